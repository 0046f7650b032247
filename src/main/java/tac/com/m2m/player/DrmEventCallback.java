package tac.com.m2m.player;

/**
 * Told of the DRM events of a DASH source. The channels of this app carry no DRM, so there are
 * none to tell.
 */
public class DrmEventCallback {
}

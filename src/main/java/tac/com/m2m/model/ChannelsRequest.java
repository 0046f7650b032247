/*
 * Immutable request body holding the auth token and the ids of the channels being bought.
 */
package tac.com.m2m.model;

/**
 * The body of a channel purchase.
 */
public class ChannelsRequest {

    final String token;
    final int[] channels;

    public ChannelsRequest(String token, int[] channels) {
        this.token = token;
        this.channels = channels;
    }
}

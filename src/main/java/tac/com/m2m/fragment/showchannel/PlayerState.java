package tac.com.m2m.fragment.showchannel;

/**
 * Page state of FullScreenTvViewPagerFragment; it returns to NONE after stopPlayer.
 */
enum PlayerState {
    NONE,
    VISIBLE,
    /**
     * After the initcomponent is call but before the page became visible.
     */
    INIT_CALLED
}

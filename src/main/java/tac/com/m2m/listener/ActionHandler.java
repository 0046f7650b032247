/*
 * Lets channel taps check and set a screen's busy state.
 */
package tac.com.m2m.listener;

/**
 * A screen that opens channels: while its loading dialog shows, taps open no other channel.
 */
public interface ActionHandler {

    boolean isDialogShowing();

    void showLoadingState();
}

/*
 * Player-to-screen reporting: progress, errors as text or as a string resource id, the active
 * player type, and unplayable channels.
 */
package tac.com.m2m.listener;

import tac.com.m2m.event.PlayerType;

/**
 * What a player reports to the screen that shows it.
 */
public interface ChannelNavigationListener {

    void showProgress();

    void hideProgress();

    void showError(String message);

    void showError(int messageId);

    void hideError();

    void setPlayerType(PlayerType type);

    /** The channel cannot be played here. */
    void markCantPlay();
}

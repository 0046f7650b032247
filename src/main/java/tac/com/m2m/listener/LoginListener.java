/*
 * Two hooks around a login begun on the login screen, one at its start and one at its end.
 */
package tac.com.m2m.listener;

/**
 * Follows a login from the login screen.
 */
public interface LoginListener {

    void onLoginStarted();

    void onLoginFinished();
}

/*
 * onResult receives the action the receiver was registered for, together with the broadcast
 * intent.
 */
package tac.com.m2m.navigation;

import android.content.Intent;

/**
 * Receives a local broadcast that a fragment registered for.
 */
public interface NavigationActionListener {

    void onResult(String action, Intent result);
}

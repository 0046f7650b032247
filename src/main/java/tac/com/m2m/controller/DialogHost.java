package tac.com.m2m.controller;

import android.support.v4.app.FragmentManager;

/**
 * Shows a dialog for a token through a fragment manager, and dismisses it again.
 */
public interface DialogHost {

    void dismiss(FragmentManager fragmentManager);

    void show(FragmentManager fragmentManager, String tag);

}

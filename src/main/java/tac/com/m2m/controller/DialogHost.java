package tac.com.m2m.controller;

import android.support.v4.app.FragmentManager;

/**
 * Lets a dialog be shown through a fragment manager, with or without a lookup tag.
 */
public interface DialogHost {

    void show(FragmentManager fragmentManager);

    void show(FragmentManager fragmentManager, String tag);

}

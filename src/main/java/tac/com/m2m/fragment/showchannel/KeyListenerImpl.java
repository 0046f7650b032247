/*
 * Forwards every key except Back and Menu to the media controller and returns its result; Back and
 * Menu return false, so normal handling runs.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.KeyEvent;
import android.view.View;

class KeyListenerImpl implements View.OnKeyListener{
    final ExoPlayerFragment fragment;
    KeyListenerImpl(ExoPlayerFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU
                ? fragment.mediaController.dispatchKeyEvent(event)
                : false;
    }
}

package tac.com.m2m.phone.fragment;

import android.view.View;

import java.util.TimerTask;

class HideGuideTask extends TimerTask {

    final TVGuideFragment fragment;

    HideGuideTask(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // The timer fires on its own thread; the guide is moved on the main thread.
        final View layout = fragment.mMainLayout;
        layout.post(new Runnable() {
            @Override
            public void run() {
                // Translating by the full screen height puts the guide entirely off screen.
                layout.animate().translationY(fragment.mScreenHeight);
                fragment.mState = TVGuideState.HIDE;
            }
        });
    }
}

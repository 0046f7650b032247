package tac.com.m2m.phone.fragment;

import java.util.TimerTask;

class HideGuideTask extends TimerTask {

    final TVGuideFragment fragment;

    HideGuideTask(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // Translating by the full screen height puts the guide entirely off screen.
        fragment.mMainLayout.animate().translationY(fragment.mScreenHeight);
        fragment.mState = TVGuideState.HIDE;
    }
}

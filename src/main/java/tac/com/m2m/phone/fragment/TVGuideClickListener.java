/*
 * A tap on the base layout brings a hidden guide back to the title strip. Before that, it reloads
 * the schedule if the program known as current has ended.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

class TVGuideClickListener implements View.OnClickListener {

    final TVGuideFragment fragment;

    TVGuideClickListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (TVGuideState.HIDE == fragment.mState) {
            // For example, with mCurrentProgramStop at 1000 and the clock at 1000 the loader
            // restarts. mChannel must be set because onCreateLoader reads its id.
            if (System.currentTimeMillis() >= fragment.mCurrentProgramStop &&
                    fragment.mChannel != null) {
                fragment.getLoaderManager().restartLoader(10, null, fragment);
            }
            fragment.collapseToTitle();
        }
    }
}

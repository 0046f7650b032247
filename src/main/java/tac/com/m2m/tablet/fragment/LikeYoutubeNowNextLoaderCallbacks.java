/*
 * Fills the now and next text lines of the full-screen view from a loaded list. It stores the
 * current program on the fragment, where the share listener reads it.
 */
package tac.com.m2m.tablet.fragment;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.Program;

class LikeYoutubeNowNextLoaderCallbacks implements ChannelLoaderCallback<List<Object>> {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeNowNextLoaderCallbacks(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(List<Object> programs) {
        // The list is read by position: index 1 is the current program and index 2 the next one,
        // so it needs at least three items, and index 0 is not read here.
        fragment.program = (Program) programs.get(1);
        Program next = (Program) programs.get(2);

        // A null program keeps both strings empty, so its line shows only a single space.
        String nowTitle = "";
        String nowTime = "";
        if (fragment.program != null) {
            nowTitle = fragment.program.getTitle();
            nowTime = fragment.createProgramTime(fragment.timeFormat, fragment.program.getStartMillis(), fragment.program.getEndMillis());
        }

        String nextTitle = "";
        String nextTime = "";
        if (next != null) {
            nextTitle = next.getTitle();
            nextTime = fragment.createProgramTime(fragment.timeFormat, next.getStartMillis(), next.getEndMillis());
        }

        fragment.mNow.setText(nowTime + " " + nowTitle);
        fragment.mNext.setText(nextTime + " " + nextTitle);
    }

    @Override
    public void onLoaderReset() {

    }
}

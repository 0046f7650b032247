/*
 * Relays a program click from the guide adapter to the phone TV guide's showProgram.
 */
package tac.com.m2m.phone.fragment;

import tac.com.m2m.adapter.GuideItemListener;
import tac.com.m2m.model.Program;

class PhoneTVGuideItemListener implements GuideItemListener {

    final PhoneTVGuide guide;

    PhoneTVGuideItemListener(PhoneTVGuide g) {
        guide = g;
    }

    @Override
    public void onProgramClick(Program p) {
        guide.showProgram(p);
    }
}

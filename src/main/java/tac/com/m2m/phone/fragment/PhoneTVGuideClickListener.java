/*
 * Click handler that opens the channel of the guide's current program through the socket manager.
 * While no program is current, a click does nothing.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import tac.com.m2m.M2MAppImpl;

class PhoneTVGuideClickListener implements View.OnClickListener {

    final PhoneTVGuide guide;

    PhoneTVGuideClickListener(PhoneTVGuide g) {
        guide = g;
    }

    @Override
    public void onClick(View view) {
        if (guide.currentProgram != null) {
            M2MAppImpl.getSocketManager().openChannel(guide.currentProgram.getChannelId());
        }
    }
}

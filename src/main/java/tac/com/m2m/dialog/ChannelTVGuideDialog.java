/*
 * Hosts a OneChannelTvGuideFragment in a dialog and hands it the dialog's arguments unchanged, so
 * the guide reads the same channel argument the dialog was given.
 */
package tac.com.m2m.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tac.m2m.R;

import tac.com.m2m.tablet.fragment.OneChannelTvGuideFragment;

/**
 * The guide of the channel of the "channel" argument, as a dialog.
 */
public class ChannelTVGuideDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(R.id.container);
        // After recreation the child fragment manager restores the guide itself, so adding it
        // again here would put a second copy in the container.
        if (savedInstanceState == null) {
            OneChannelTvGuideFragment guide = new OneChannelTvGuideFragment();
            guide.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.container, guide).commit();
        }
        return frame;
    }
}

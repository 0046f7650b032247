/*
 * Hosts a PurchaseStreamFragment inside a dialog and passes the dialog's own arguments on, so the
 * offer sees the same token. When the offer reports it is finished, by either outcome, the dialog
 * closes.
 */
package tac.com.m2m.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tac.m2m.R;

import tac.com.m2m.fragment.PurchaseStreamFragment;

/**
 * The offer of one more stream, as a dialog; its arguments go to the offer.
 */
public class BuyStreamDialog extends DialogFragment implements PurchaseStreamFragment.Callback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        // The frame needs this id because the child transaction adds the offer into
        // R.id.container.
        frame.setId(R.id.container);
        // On recreation the child fragment manager restores the offer itself, and adding it again
        // would put a second copy in the frame.
        if (savedInstanceState == null) {
            PurchaseStreamFragment offer = new PurchaseStreamFragment();
            offer.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.container, offer).commit();
        }
        return frame;
    }

    @Override
    public void onFinish(boolean cancelled) {
        dismiss();
    }
}

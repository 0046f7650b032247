/*
 * Gives content fragments one non-cancellable please-wait dialog, built on first use and shared by
 * showProgress and hideProgress.
 */
package tac.com.m2m.fragment;

import android.app.ProgressDialog;

import com.tac.m2m.R;

import tac.com.m2m.navigation.ContentFragment;

/**
 * A content fragment with a waiting dialog.
 */
public abstract class BaseFragment extends ContentFragment {

    protected ProgressDialog waitingDialog;

    public void showProgress() {
        // The dialog is built once and reused, so repeated calls show the same dialog rather than
        // stacking new ones.
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(getActivity());
            waitingDialog.setMessage(getString(R.string.please_wait));
            waitingDialog.setCancelable(false);
        }
        waitingDialog.show();
    }

    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }
}

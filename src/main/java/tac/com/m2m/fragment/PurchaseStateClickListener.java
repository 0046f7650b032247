/*
 * Closes the purchase flow through the fragment's callback. It reports false once the screen is in
 * THANK_FOR_PURCHASE and true in any other state, which here means PURCHASE.
 */
package tac.com.m2m.fragment;

import android.view.View;

class PurchaseStateClickListener implements View.OnClickListener {
    final PurchaseStreamFragment fragment;

    PurchaseStateClickListener(PurchaseStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (fragment.mState) {
            case THANK_FOR_PURCHASE:
                fragment.mCallback.onFinish(false);
                return;
            default:
                fragment.mCallback.onFinish(true);
                return;
        }
    }
}

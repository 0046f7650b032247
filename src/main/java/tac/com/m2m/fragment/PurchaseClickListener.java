/*
 * On click, shows the purchase fragment's progress overlay before starting the stream purchase.
 * The overlay stays up until the purchase status broadcast hides it.
 */
package tac.com.m2m.fragment;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseStreamFragment fragment;

    PurchaseClickListener(PurchaseStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mProgressRL.setVisibility(View.VISIBLE);
        fragment.buyStream();
    }
}

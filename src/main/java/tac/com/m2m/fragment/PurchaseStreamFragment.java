/*
 * Offers an extra stream. Buy sends a purchase with the token argument, and the result comes back
 * as buy_stream_success or buy_stream_fail local broadcasts to a receiver that lives as long as
 * the view. Success moves to a thank-you state and hides Buy. The Callback, found on the parent
 * fragment or else on the fragment in R.id.container, is told when the offer closes.
 */
package tac.com.m2m.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.purchase.BuyStreamCallback;

/**
 * Offers one more stream when the account has reached its limit of devices. The "token" argument
 * is the session token that the purchase is made with.
 */
public class PurchaseStreamFragment extends Fragment {

    /** Told when the offer is closed: cancelled, or closed after the purchase. */
    public interface Callback {
        void onFinish(boolean cancelled);
    }

    View mProgressRL;
    /**
     * Starts at PURCHASE and becomes THANK_FOR_PURCHASE after a successful purchase.
     */
    PurchaseState mState = PurchaseState.PURCHASE;
    Callback mCallback;
    private TextView mMessage;
    private Button mBuy;
    private Button mClose;
    private PurchaseStatusReceiver receiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Inside a dialog the parent fragment is the callback; otherwise the fragment in
        // R.id.container is. Whichever is found must implement Callback, or the cast throws
        // ClassCastException.
        mCallback = (Callback) (getParentFragment() != null ? getParentFragment()
                : getFragmentManager().findFragmentById(R.id.container));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_stream, container, false);
        mProgressRL = view.findViewById(R.id.progress);
        mMessage = (TextView) view.findViewById(R.id.tv_purchase_message);
        mBuy = (Button) view.findViewById(R.id.btn_buy_stream);
        mClose = (Button) view.findViewById(R.id.btn_close);
        mBuy.setOnClickListener(new PurchaseClickListener(this));
        mClose.setOnClickListener(new PurchaseStateClickListener(this));
        // Registered for each new view and removed in onDestroyView, so a result that arrives
        // while there is no view is not delivered.
        receiver = new PurchaseStatusReceiver(this);
        IntentFilter filter = new IntentFilter("buy_stream_success");
        filter.addAction("buy_stream_fail");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    void buyStream() {
        // Nothing is returned here; the result arrives through the broadcasts registered in
        // onCreateView.
        AccountApplication.getApiClient().postPurchase(getArguments().getString("token"), new BuyStreamCallback());
    }

    void onBuyStreamSuccess() {
        mState = PurchaseState.THANK_FOR_PURCHASE;
        // Buy is hidden so the stream cannot be bought twice, and Close stays as the way out.
        mMessage.setText(R.string.thank_for_purchase);
        mBuy.setVisibility(View.GONE);
    }
}

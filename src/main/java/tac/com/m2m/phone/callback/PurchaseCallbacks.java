/*
 * Callback contract signalling that a purchase finished; BuyChannelFragment casts its host
 * activity to it.
 */
package tac.com.m2m.phone.callback;

public interface PurchaseCallbacks {
    void onPurchaseDone();
}

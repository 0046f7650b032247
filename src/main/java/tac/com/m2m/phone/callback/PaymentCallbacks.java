/*
 * Callback contract signalling that a payment was requested, with no arguments.
 */
package tac.com.m2m.phone.callback;

public interface PaymentCallbacks {
    void onPaymentRequested();
}

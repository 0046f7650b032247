/*
 * The two stages of the stream purchase screen, which the close click handler branches on.
 */
package tac.com.m2m.fragment;

enum PurchaseState {
    PURCHASE,
    THANK_FOR_PURCHASE
}

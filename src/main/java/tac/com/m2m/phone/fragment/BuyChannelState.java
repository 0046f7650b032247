/*
 * The two states of the buy-channel screen, one before a purchase and one after it.
 */
package tac.com.m2m.phone.fragment;

enum BuyChannelState {
    PURCHASE,
    THANK_FOR_PURCHASE
}

/*
 * Records whether PhoneMainActivity started without a connection or ready.
 */
package tac.com.m2m.phone.activity;

enum ConnectionState {

    NONE,
    READY

}

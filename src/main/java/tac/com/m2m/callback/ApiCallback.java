/*
 * onRequestStart does nothing unless overridden; the Callback response methods stay abstract for
 * subclasses.
 */
package tac.com.m2m.callback;

import retrofit.Callback;

/**
 * A REST callback that is also told when its request starts.
 */
public abstract class ApiCallback implements Callback<Object> {

    public void onRequestStart() {
    }
}

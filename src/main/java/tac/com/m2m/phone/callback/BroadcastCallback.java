/*
 * Callback contract that hands a result Bundle back to its caller.
 */
package tac.com.m2m.phone.callback;

import android.os.Bundle;

public interface BroadcastCallback {
    public void onResult(Bundle result);
}

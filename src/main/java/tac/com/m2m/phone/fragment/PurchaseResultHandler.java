/*
 * Handles a purchase navigation result. With the error flag set, it stops loading and shows a
 * fixed toast. Otherwise it shows the buy-channel view with the result's extras and then stops
 * loading.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.navigation.NavigationActionListener;

class PurchaseResultHandler implements NavigationActionListener {
  final LiveTVFragment liveTvFragment;

  PurchaseResultHandler(LiveTVFragment liveTvFragment) {
    this.liveTvFragment = liveTvFragment;
  }

  @Override public void onResult(String action, Intent params) {
    // A missing "error" extra counts as success.
    boolean error = params.getBooleanExtra("error", false);
    if (error) {
      // show error
      liveTvFragment.stopLoading();
      Toast.makeText(liveTvFragment.getActivity(), "Sorry, you cannot buy channel right now", Toast.LENGTH_SHORT)
          .show();
    } else {
      liveTvFragment.showBuyChannel(params.getExtras());
      liveTvFragment.stopLoading();
    }
  }
}

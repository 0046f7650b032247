/*
 * Handles a channel purchase navigation result. A valid channel id starts a channel fetch with the
 * socket manager's token, and any other value stops the fragment's loading state. In both cases
 * the "description" extra is shown as a short toast.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.purchase.ChannelBuyCallback;
import tac.com.m2m.navigation.NavigationActionListener;

class ChannelPurchaseHandler implements NavigationActionListener {
  final LiveTVFragment liveTvFragment;

  ChannelPurchaseHandler(LiveTVFragment liveTvFragment) {
    this.liveTvFragment = liveTvFragment;
  }

  @Override public void onResult(String action, Intent params) {
    // The -1 default marks a missing "channel" extra and selects the stop-loading branch.
    int channelId = params.getIntExtra("channel", -1);
    if (channelId != -1) {
      AccountApplication.getApiClient().fetchChannels(AccountApplication.getSocketManager().getToken(), channelId,
          new ChannelBuyCallback());
    } else {
      liveTvFragment.stopLoading();
    }
    String description = params.getStringExtra("description");
    Toast.makeText(liveTvFragment.getActivity(), description, Toast.LENGTH_SHORT).show();
  }
}

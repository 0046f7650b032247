/*
 * Handles a channel navigation result for the overview. A channel number starts a channel fetch
 * with the socket token; without one, progress is hidden. The description extra is shown as a
 * short toast either way.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.purchase.ChannelBuyCallback;
import tac.com.m2m.navigation.NavigationActionListener;

class ChannelOverviewChannelReceiver implements NavigationActionListener {
    final ChannelOverviewFragment fragment;

    ChannelOverviewChannelReceiver(ChannelOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        int channel = result.getIntExtra("channel", -1);
        // -1 is the default for a missing extra, so a result without a channel ends the wait
        // instead of fetching.
        if (channel != -1) {
            AccountApplication.getApiClient().fetchChannels(
                    AccountApplication.getSocketManager().getToken(),
                    channel,
                    new ChannelBuyCallback());
        } else {
            fragment.hideProgress();
        }
        String description = result.getStringExtra("description");
        Toast.makeText(fragment.getActivity(), description, Toast.LENGTH_SHORT).show();
    }
}

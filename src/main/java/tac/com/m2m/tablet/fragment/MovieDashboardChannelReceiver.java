/*
 * Handles a channel navigation result on the movie dashboard. A channel number sets the WAITING
 * state and starts a channel fetch with the socket token; without one, progress is hidden. The
 * description is always toasted.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.purchase.ChannelBuyCallback;
import tac.com.m2m.event.WaitState;
import tac.com.m2m.navigation.NavigationActionListener;

class MovieDashboardChannelReceiver implements NavigationActionListener {
    final MovieDashboardFragment fragment;

    MovieDashboardChannelReceiver(MovieDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent intent) {

        int channel = intent.getIntExtra("channel", -1);
        // -1 is the default for a missing extra. MovieDashboardPurchaseErrorReceiver sets the
        // state back to NONE on a successful purchase result.
        if (channel != -1) {
            fragment.state = WaitState.WAITING;
            AccountApplication.getApiClient().fetchChannels(
                    AccountApplication.getSocketManager().getToken(),
                    channel,
                    new ChannelBuyCallback());
        } else {
            fragment.hideProgress();
        }
        String description = intent.getStringExtra("description");
        Toast.makeText(fragment.getActivity(), description, Toast.LENGTH_SHORT).show();
    }
}

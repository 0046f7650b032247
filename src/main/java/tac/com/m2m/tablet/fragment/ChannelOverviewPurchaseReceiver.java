/*
 * Shows a purchase dialog for a navigation result, passing every extra of the incoming intent as
 * the dialog's arguments. The fragment's progress indicator is hidden once the dialog is shown.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;

import tac.com.m2m.dialog.PurchaseChannelDialog;
import tac.com.m2m.navigation.NavigationActionListener;

class ChannelOverviewPurchaseReceiver implements NavigationActionListener {
    final ChannelOverviewFragment fragment;

    ChannelOverviewPurchaseReceiver(ChannelOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        PurchaseChannelDialog dialog = new PurchaseChannelDialog();
        dialog.setArguments(result.getExtras());
        dialog.show(fragment.getFragmentManager(), "");
        fragment.hideProgress();
    }
}

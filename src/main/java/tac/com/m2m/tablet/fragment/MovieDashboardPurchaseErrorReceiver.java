/*
 * Handles a purchase result on the dashboard. An error flag hides progress and shows a fixed
 * toast; otherwise the wait state returns to NONE and a purchase dialog opens with the result's
 * extras.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.widget.Toast;

import tac.com.m2m.dialog.PurchaseChannelDialog;
import tac.com.m2m.event.WaitState;
import tac.com.m2m.navigation.NavigationActionListener;

class MovieDashboardPurchaseErrorReceiver implements NavigationActionListener {
    final MovieDashboardFragment fragment;

    MovieDashboardPurchaseErrorReceiver(MovieDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        // A missing error extra counts as false and takes the dialog branch.
        boolean error = result.getBooleanExtra("error", false);
        if (error) {
            fragment.hideProgress();
            Toast.makeText(fragment.getActivity(), "Sorry, you cannot buy channel right now", Toast.LENGTH_SHORT).show();
        } else {
            fragment.state = WaitState.NONE;
            PurchaseChannelDialog dialog = new PurchaseChannelDialog();
            dialog.setArguments(result.getExtras());
            dialog.show(fragment.getFragmentManager(), "");
            fragment.hideProgress();
        }
    }
}

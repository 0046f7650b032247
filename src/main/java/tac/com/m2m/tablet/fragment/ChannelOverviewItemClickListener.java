/*
 * Opens the tapped channel over the socket manager by using the row position to look up the
 * channel in the fragment's adapter.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;
import android.widget.AdapterView;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.ChannelInfo;

class ChannelOverviewItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelOverviewFragment fragment;

    ChannelOverviewItemClickListener(ChannelOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the adapter directly, so rows and adapter entries share one
        // order.
        ChannelInfo info = fragment.adapter.getChannel(position);
        AccountApplication.getSocketManager().openChannel(info.getId());
    }
}

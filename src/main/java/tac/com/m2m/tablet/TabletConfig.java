/*
 * Tablet answers to the DeviceConfig queries: a fixed platform string, the tablet resource ids for
 * the drawer titles, channel rows, channel header, now-playing icon and item background, and new
 * dialog and navigation helpers. A channel is played by building an explicit intent for TVActivity
 * and starting it from the given context, not by returning a fragment.
 */
package tac.com.m2m.tablet;

import android.content.Context;
import android.content.Intent;

import com.tac.m2m.R;

import tac.com.m2m.DeviceConfig;
import tac.com.m2m.provider.ActivityProvider;
import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.tablet.activity.TVActivity;
import tac.com.m2m.tablet.controller.BuyStreamDialogHelper;
import tac.com.m2m.tablet.provider.DashboardNavigator;
import tac.com.m2m.util.AppUtils;

/**
 * Tablet implementation of DeviceConfig. It supplies the platform name, how a channel is launched,
 * the dialog host, the navigator, and the tablet layouts and drawables for the shared channel
 * views.
 */
public class TabletConfig implements DeviceConfig {
	@Override
	public String getPlatformName() {
		return "android_tablet";
	}

	@Override
	public void startChannel(Context context, ChannelInfo channel, String senderName) {
		Intent intent = new Intent(context, TVActivity.class);
		// SINGLE_TOP makes an already topmost TVActivity receive this intent in onNewIntent
		// instead of a second instance being created. NEW_TASK lets the call start the activity
		// from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// TVActivity passes the whole extras bundle unchanged as its fragment's arguments, on
		// first launch and again in onNewIntent, so these three keys are read there.
		intent.putExtra("channel", channel);
		intent.putExtra("sender_name", senderName);
		intent.putExtra("started_from_app", true);
		context.startActivity(intent);
	}

	@Override
	public String getAppName() {
		return AppUtils.getAppName();
	}

	@Override
	public DialogHost createDialogHost() {
		// Each call builds a new instance; nothing is cached between calls.
		return new BuyStreamDialogHelper();
	}

	@Override
	public ActivityProvider createActivityProvider() {
		return new DashboardNavigator();
	}

	@Override
	public int getDrawerTitlesRes() {
		return R.array.tablet_drawer_titles;
	}

	@Override
	public int getDefaultDrawerPosition() {
		// Index 0 is the MovieDashboardPage route in TabletNavigationPages.
		return 0;
	}

    @Override
    public int getChannelLeftRowLayout() {
        return R.layout.tv_tablet_channel_left_row;
    }

    @Override
    public int getChannelUpperHeaderLayout() {
        return R.layout.tv_tablet_channel_upper_header;
    }

    @Override
    public int getNowPlayingIcon() {
        return R.drawable.tv_channel_going_now;
    }

    @Override
    public int getChannelItemBackground() {
		return R.drawable.tv_channel_item_bg;
    }

}

/*
 * Gives the phone's answers to the DeviceConfig questions: how a channel screen is launched, which
 * dialog host and activity provider are built, and which resource ids and platform string apply.
 * startChannel is the only method with side effects. The others return fixed values or fresh
 * objects, so each create call yields a new instance that the caller must keep if it needs one
 * shared object.
 */
package tac.com.m2m.phone;

import android.content.Context;
import android.content.Intent;

import com.tac.m2m.R;

import tac.com.m2m.DeviceConfig;
import tac.com.m2m.provider.ActivityProvider;
import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.activity.TVActivity;
import tac.com.m2m.phone.provider.MainActivityProvider;
import tac.com.m2m.phone.controller.PurchaseStreamController;
import tac.com.m2m.util.AppUtils;

/**
 * Phone variant of DeviceConfig. It supplies the phone layouts, drawables, controller, adapter and
 * platform name to the shared code.
 */
public class PhoneConfig implements DeviceConfig {

    @Override
    public void startChannel(Context context, ChannelInfo channelInfo, String senderName) {
        final Intent intent = new Intent(context, TVActivity.class);
        // NEW_TASK lets a non-activity context start the screen; SINGLE_TOP makes a TVActivity
        // already on top take the new extras through onNewIntent instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // TVActivity passes this extras bundle as arguments to its pager and guide fragments, so
        // these key names must match what those fragments read.
        intent.putExtra("channel", channelInfo);
        intent.putExtra("sender_name", senderName);
        context.startActivity(intent);
    }

    @Override
    public String getAppName() {
        return AppUtils.getAppName();
    }

    @Override
    public DialogHost createDialogHost() {
        return new PurchaseStreamController();
    }

    @Override
    public ActivityProvider createActivityProvider() {
        return new MainActivityProvider();
    }

    @Override
    public int getDrawerTitlesRes() {
        // Titles are shown per drawer position, while SectionFactory keys the phone sections 0, 1
        // and 2.
        return R.array.phone_drawer_titles;
    }

    @Override
    public int getDefaultDrawerPosition() {
        // SectionFactory registers LiveTVSection, the page PhoneMainActivity starts with, under key 0.
        return 0;
    }

    @Override
    public int getChannelLeftRowLayout() {
        return R.layout.tv_channel_left_row;
    }

    @Override
    public int getChannelUpperHeaderLayout() {
        return R.layout.tv_channel_upper_header;
    }

    @Override
    public int getNowPlayingIcon() {
        return R.drawable.phone_channel_going_now;
    }

    @Override
    public int getChannelItemBackground() {
        return R.drawable.phone_channel_item_bg;
    }

    @Override
    public String getPlatformName() {
        return "android_phone";
    }

}

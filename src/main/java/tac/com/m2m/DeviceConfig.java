/*
 * Gathers every answer that depends on the build behind one interface, so code shared by both
 * builds calls these methods instead of checking which device it runs on. There are no default
 * methods, so each build's implementation must supply all eleven, including the two create methods
 * that hand back a DialogHost and an ActivityProvider.
 */
package tac.com.m2m;

import android.content.Context;

import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.provider.ActivityProvider;

/**
 * What differs between the phone and the tablet build: how a channel is started, the names the
 * device reports, the main screen and the resources of the shared views.
 */
public interface DeviceConfig {

    void startChannel(Context context, ChannelInfo channel, String senderName);

    /** The device name sent when the device is activated. */
    String getAppName();

    /** The device type sent when the device is activated. */
    String getPlatformName();

    DialogHost createDialogHost();

    ActivityProvider createActivityProvider();

    int getDrawerTitlesRes();

    int getDefaultDrawerPosition();

    int getChannelLeftRowLayout();

    int getChannelUpperHeaderLayout();

    int getNowPlayingIcon();

    int getChannelItemBackground();
}

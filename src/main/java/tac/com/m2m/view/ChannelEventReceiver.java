/*
 * Dispatches broadcast intents to ChromecastScreenPresentation by action name. An error shows its
 * description and hides progress. A token goes to the channel controller and then to the
 * presentation. A channel change releases the current player before loading the new channel. A
 * channel query is answered by rebroadcasting the current channel.
 */
package tac.com.m2m.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ChannelToken;

class ChannelEventReceiver extends BroadcastReceiver
{
	final ChromecastScreenPresentation presentation;

	ChannelEventReceiver(ChromecastScreenPresentation presentation)
	{
		this.presentation = presentation;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String intentAction = intent.getAction();

		Log.d(ChromecastScreenPresentation.TAG, "FirstScreenPresentation " + intentAction);

		if ("open_channel_error".equals(intentAction))
		{
			String errorDescription = intent.getStringExtra("description");
			presentation.showErrorText(errorDescription);
			presentation.hideProgress();
		}
		else if ("token".equals(intentAction))
		{
			// The controller learns of the token before the presentation handles it.
			presentation.channelController.onTokenReceived();

			ChannelToken token = intent.getParcelableExtra("token");
			presentation.handleToken(token);
		}
		else if ("change_channel".equals(intentAction))
		{
			presentation.releasePlayer();
			// The stored channel is replaced before loading, so a later query returns the new one.
			presentation.channel = (ChannelInfo) intent.getExtras().getParcelable("channel");
			presentation.loadChannel(presentation.channel);
		}
		else if ("get_cahnngel_from_presenter".equals(intentAction))
		{
			presentation.broadcastChannel(presentation.channel);
		}
	}
}

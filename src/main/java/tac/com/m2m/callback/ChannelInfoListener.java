/*
 * Callback interface that receives one ChannelInfo through onChannelInfo.
 */
package tac.com.m2m.callback;

import tac.com.m2m.model.ChannelInfo;

public interface ChannelInfoListener {

    void onChannelInfo(ChannelInfo channelInfo);


}

/*
 * Forwards a finished channel load to the buy-channel fragment, which displays the result through
 * showChannelInfo. A loader reset leaves the fragment unchanged.
 */
package tac.com.m2m.phone.fragment;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class BuyChannelLoaderCallback implements ChannelLoaderCallback<ChannelInfo> {

    final BuyChannelFragment fragment;

    BuyChannelLoaderCallback(BuyChannelFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadFinished(ChannelInfo result) {
        fragment.showChannelInfo(result);
    }

    @Override
    public void onLoaderReset() {

    }
}

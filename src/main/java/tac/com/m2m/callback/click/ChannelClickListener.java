/*
 * Starts opening a channel when its view is clicked. A second click within one second of the last
 * is ignored, and no request is sent while the handler reports a dialog showing. Otherwise the
 * handler shows its loading state before the shared socket manager is asked to open the channel.
 */
package tac.com.m2m.callback.click;

import android.view.View;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.listener.ActionHandler;

public class ChannelClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes the one-second check.
     */
    private long lastClickTime;

    private int channelId;

    private ActionHandler handler;


    public ChannelClickListener(int id, ActionHandler handler){
        channelId  = id;
        this.handler = handler;
        lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that follow the previous one within a second
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            // Stamped before the dialog check, so a click dropped because a dialog is showing
            // still starts a new one-second window.
            lastClickTime = System.currentTimeMillis();

            if (!handler.isDialogShowing()) {
                handler.showLoadingState();
                AccountApplication.getSocketManager().openChannel(channelId);
            }
        }
    }
}

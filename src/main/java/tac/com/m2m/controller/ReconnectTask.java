/*
 * Timer task that marks its ReconnectTimer as waiting for a token, then requests a new token for
 * the timer's stored channel on the Timer's thread.
 */
package tac.com.m2m.controller;

import java.util.TimerTask;

import tac.com.m2m.M2MAppImpl;

class ReconnectTask extends TimerTask {

    final ReconnectTimer timer;

    ReconnectTask(ReconnectTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.state = ConnectionState.WAIT_TOKEN;
        M2MAppImpl.getInstance().requestToken(timer.channelId);
    }
}

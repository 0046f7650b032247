/*
 * Runs on the fragment's handler about once a minute: it updates the adapter's current time,
 * redraws the table and reposts itself.
 */
package tac.com.m2m.fragment.base;

import java.util.Calendar;

class EpgRefreshTask implements Runnable {
    final BaseFullTVFragment fragment;

    EpgRefreshTask(BaseFullTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mAdapter.updateCurrentTime();
        fragment.mChannelTable.invalidate();
        // At 10:15:42 the delay is (60-42)*1000 = 18000 ms, which realigns every run with the next
        // minute boundary.
        fragment.mHandler.postDelayed(this, (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
    }
}

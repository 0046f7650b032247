/*
 * Tests the phone main screen. One test moves between drawer pages while the login's syncs write
 * data and passes if the Live TV row still fills. The other taps the first now-on-TV tile and
 * checks the TV activity that starts: its extras, its guide sliding away, and a single guide after
 * recreation. nowOnTv is the shared wait for that row to hold all four channels.
 */
package tac.com.m2m.phone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.activity.TVActivity;

/** On a phone of 1080x1920 px. */
@Config(shadows = SyncingContentResolver.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneMainTest extends AppTest {

    /** The main screen's now-on-TV row once it shows all of anna's channels. */
    static AdapterView<?> nowOnTv(Activity main) throws Exception {
        // Waits until the row exists and its adapter holds the account's four channels; the view
        // is looked up again each time because it can appear later.
        waitFor(() -> main.findViewById(R.id.phonenow_on_tv) != null
                && ((AdapterView<?>) main.findViewById(R.id.phonenow_on_tv)).getAdapter().getCount() == 4);
        return (AdapterView<?>) main.findViewById(R.id.phonenow_on_tv);
    }

    @Test
    public void pagesLeftWhileTheirDataChangesDoNotCrash() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("anna@example.com", "secret", false);
        // the drawer marks the page on screen: Live TV
        assertEquals(0, ((ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView())
                .getCheckedItemPosition());

        // the TV guide, before the login's syncs fill Live TV's lists
        openPage(main, 1);
        // The syncs run while the guide is on screen, so its loaders see the data change.
        SyncingContentResolver.runSyncs(AccountApplication.account);
        waitFor(() -> main.findViewById(R.id.channel_table) != null);
        // On demand, then Live TV, which asks for the channel list while the guide's loader is gone
        openPage(main, 2);
        openPage(main, 0);
        // No assertion beyond the wait: the test passes if Live TV reloads its four channels
        // without a crash.
        nowOnTv(main);
    }

    @Test
    public void aTapOnANowOnTvVideoOpensItsChannel() throws Exception {
        Activity main = logIn("anna@example.com", "secret", false);
        View tile = nowOnTv(main).getChildAt(0);
        String name = ((TextView) tile.findViewById(R.id.channel_name)).getText().toString();
        // Taps the middle of the tile's upper quarter rather than its centre.
        tap(tile, tile.getWidth() / 2f, tile.getHeight() / 4f);
        waitFor(() -> nextActivity() != null);
        assertEquals(TVActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The tile's text is compared with the upper-cased channel name, so the tile must show the
        // name in capitals.
        assertEquals(name, nextActivity().<ChannelInfo>getParcelableExtra("channel").getName().toUpperCase());

        // its guide leaves the screen after five seconds
        ActivityController<FragmentActivity> tv = open(startedActivity());
        View guide = tv.get().findViewById(R.id.ll_channel_guide);
        // A translation equal to the screen height puts the guide fully below the screen.
        waitFor(() -> guide.getTranslationY() == tv.get().getResources().getDisplayMetrics().heightPixels);
        // one guide after the screen is recreated
        tv.recreate();
        // After recreation the top container must hold exactly one child, so the guide is not
        // added a second time.
        assertEquals(1, ((ViewGroup) tv.get().findViewById(R.id.top_container)).getChildCount());
    }
}

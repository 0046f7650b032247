/*
 * Walks a channel purchase through on a tablet-sized screen. Opening channel 4 shows an offer
 * dialog with its price. The first confirm is answered with the refusal text. After the backend
 * marks the channel paid, a second confirm is answered with the thanks text, and opening the
 * channel again starts TVActivity with it. Channel 99 ends in a refusal toast. Every result is
 * awaited with waitFor rather than asserted at once, since it arrives after the click returns.
 */
package tac.com.m2m.tablet;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tac.m2m.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.tablet.activity.TVActivity;

/**
 * Robolectric picks resources for this qualifier: smallest width 600dp, 1280x800dp, landscape.
 * Resources under sw600dp and land folders are therefore the ones used.
 */
@Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
public class PurchaseTest extends AppTest {

    /**
     * Reads the dialog's body from the platform message view; a dialog without that view fails
     * here with a NullPointerException.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void buyingARefusedChannelTellsWhatBillingAnswered() throws Exception {
        logIn("ben@example.com", "letmein", false);
        // Kids is not part of ben's subscription: the tap on its tile offers it
        AccountApplication.getInstance().openChannel(4);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("EUR 1.99", ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());

        // billing answers unpaid
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String refused = RuntimeEnvironment.getApplication().getString(R.string.error_buy_channel);
        // The offer dialog stays open and only its message changes, so the same dialog object is
        // polled for each answer.
        waitFor(() -> message(offer).equals(refused));

        backend().markPaid("ben@example.com", "4");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String thanks = RuntimeEnvironment.getApplication().getString(R.string.thank_for_purchase);
        waitFor(() -> message(offer).equals(thanks));

        AccountApplication.getInstance().openChannel(4);
        waitFor(() -> nextActivity() != null);
        assertEquals(TVActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(4, nextActivity().<ChannelInfo>getParcelableExtra("channel").getId());

        // a channel the server no longer has: no price comes, and the purchase is refused
        AccountApplication.getInstance().openChannel(99);
        waitFor(() -> "Sorry, you cannot buy channel right now".equals(ShadowToast.getTextOfLatestToast()));
    }
}

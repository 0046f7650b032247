/*
 * Shows an alert built from the ApplicationJSON passed as the "application" extra and finishes
 * once the alert is dismissed, so the activity lives only as long as the dialog.
 */
package tac.com.m2m.updater.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tac.m2m.R;

import tac.com.m2m.updater.model.ApplicationJSON;

/**
 * Offers the update of the "application" extra; accepting opens its download.
 */
public class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be an ApplicationJSON; its id fills the placeholder of the
        // update_available string.
        final ApplicationJSON application = (ApplicationJSON) getIntent().getSerializableExtra("application");
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.update_available, application.getId()))
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW on the download URL lets whichever app handles that link
                        // fetch the file; the dialog then closes and the dismiss listener finishes
                        // the activity.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(application.getDownloadUrl())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, whether by either button, back or an
                        // outside tap; the cancel button has no listener of its own.
                        finish();
                    }
                })
                .show();
    }
}

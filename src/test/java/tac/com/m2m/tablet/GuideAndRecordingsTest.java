/*
 * Tests the tablet guide's program dialog and the recordings page. The programs helper collects
 * visible program cells. The guide test waits for the now line in the current half hour's header,
 * taps two cells and expects one ProgramDialog showing the first program, which OK closes. The
 * recordings test opens the first recording's player, supplies fake media and a surface, and waits
 * for the fragment's private player to play.
 */
package tac.com.m2m.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tac.m2m.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;
import tac.com.m2m.SyncingContentResolver;
import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.fragment.showchannel.ExoPlayerFragment;
import tac.com.m2m.model.Program;
import tac.com.m2m.phone.PhoneGuideTest;
import tac.com.m2m.tablet.activity.RecordedPlayerActivity;
import tac.com.m2m.util.TimeFormatter;
import tac.com.m2m.view.DynamicTableView;

@Config(shadows = SyncingContentResolver.class, qualifiers = "sw600dp-w1280dp-h800dp-land")
public class GuideAndRecordingsTest extends AppTest {

    /** The program cells of the guide on screen. */
    private static void programs(View view, List<View> found) {
        // A program-name view ends the descent; its parent, the cell, is collected in tree order,
        // and hidden names are skipped.
        if (view.getId() != R.id.txt_tv_program_name && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                programs(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view.getId() == R.id.txt_tv_program_name && view.isShown()) {
            found.add((View) view.getParent());
        }
    }

    @Test
    public void theGuideMarksNowAndShowsOneProgramDialogAtATime() throws Exception {
        FragmentActivity dashboard = DashboardTest.dashboard();
        SyncingContentResolver.runSyncs(AccountApplication.account);
        openPage(dashboard, 1);
        // the line stands within the header of the half hour it is
        waitFor(() -> PhoneGuideTest.nowLineAt(dashboard,
                TimeFormatter.format(System.currentTimeMillis() - System.currentTimeMillis() % 1800000)));
        DynamicTableView table = dashboard.findViewById(R.id.channel_table);

        List<View> cells = new ArrayList<>();
        programs(table, cells);
        // The first cell's program is read before the clicks, for comparison with the dialog.
        Program program = ((BaseGuideAdapter) table.getAdapter()).getProgram(
                (Integer) cells.get(0).getTag(R.id.tag_row), (Integer) cells.get(0).getTag(R.id.tag_column));
        cells.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each click is followed by idling, so the first dialog exists when the second cell is
        // tapped.
        cells.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int dialogs = 0;
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            dialogs += fragment instanceof ProgramDialog ? 1 : 0;
        }
        // Two taps leave exactly one ProgramDialog among the fragments.
        assertEquals(1, dialogs);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertNotNull(PhoneGuideTest.withText(shown, program.getTitle()));
        TextView message = shown.findViewById(R.id.tv_program_message);
        assertTrue(message.getText().toString().contains(program.getTimeText())
                && message.getText().toString().contains(program.getDescription()));
        View ok = shown.findViewById(R.id.btn_ok);
        // OK must be laid out at least at its minimum size, not squeezed.
        assertTrue(ok.getHeight() >= ok.getMinimumHeight() && ok.getWidth() >= ok.getMinimumWidth());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myRecordingsListsTheRecordingsAndOnePlays() throws Exception {
        FragmentActivity dashboard = DashboardTest.dashboard();
        openPage(dashboard, 3);
        waitFor(() -> dashboard.findViewById(R.id.rL_recording) != null
                && ((RecyclerView) dashboard.findViewById(R.id.rL_recording)).getChildCount() == 2);
        View first = ((RecyclerView) dashboard.findViewById(R.id.rL_recording)).getChildAt(0);
        assertEquals("Feature film", ((TextView) first.findViewById(R.id.tv_program_name)).getText().toString());

        first.findViewById(R.id.ll_first_view).performClick();
        assertEquals(RecordedPlayerActivity.class.getName(), nextActivity().getComponent().getClassName());
        Activity player = open(startedActivity()).get();
        String url = "https://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8";
        // Registered before the surface is given, so the player finds media info for its source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        waitFor(() -> player.findViewById(R.id.surface_view) != null);
        TextureView video = (TextureView) player.findViewById(R.id.surface_view);
        SurfaceTexture surface = new SurfaceTexture(0);
        video.setSurfaceTexture(surface);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1280, 720);
        // Reads the fragment's private player field by reflection; renaming that field breaks this
        // test.
        Field field = ExoPlayerFragment.class.getDeclaredField("player");
        field.setAccessible(true);
        // The video fragment sits in fl_video_content inside the child fragment manager of the
        // activity's first fragment.
        ExoPlayerFragment exo = (ExoPlayerFragment) ((FragmentActivity) player).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.fl_video_content);
        // Waits until the player exists and reports playing.
        waitFor(() -> field.get(exo) != null && ((MediaPlayer) field.get(exo)).isPlaying());
    }
}

/*
 * Turns per-channel program lists into the cells a BaseTableAdapter view asks for, measuring every
 * width in pixels from startTime at slotWidth per half hour. setData picks startTime and builds
 * the rows and slotCount; the table then reads counts and widths, and getView inflates and binds
 * each cell by its type. Neither setData nor updateCurrentTime notifies observers, so callers
 * follow them with refresh. The position getters give scroll offsets on the same pixel scale.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.Program;
import tac.com.m2m.util.TimeFormatter;

/**
 * The guide as a table: a row a channel, a cell a program, and a header of half-hour slots from
 * the half hour the guide opened in, or from the one before it when the guide is longer than 25
 * slots, so that now stands on the column TvProgramGridAdapter labels "Now". Gaps between
 * programs are filled with empty programs.
 */
public class BaseGuideAdapter extends BaseTableAdapter {

    /**
     * Half an hour in milliseconds, 1,800,000; both the header columns and the pixel scale are
     * built on it.
     */
    private static final long SLOT = 30 * 60 * 1000;

    protected final Resources resources;
    protected int rowHeight;
    /**
     * Time of the left edge of the first header column; always a multiple of SLOT, either nowSlot
     * or one slot before it.
     */
    protected long startTime;
    /**
     * Number of header columns: the span from startTime to the latest row end, rounded up to whole
     * slots; 0 before setData.
     */
    protected int slotCount;
    /**
     * Fixed at construction; setData measures the guide's length from here, not from startTime.
     */
    private final long nowSlot;
    private final LayoutInflater inflater;
    private int slotWidth;
    private int headerWidth;
    private int headerHeight;
    /**
     * Marks which program is on now; it is set once and moved only by updateCurrentTime.
     */
    private long now = System.currentTimeMillis();
    /**
     * One list per channel that has something at or after startTime, gaps filled; row indices are
     * not input channel indices, because channels with nothing left are dropped.
     */
    private List<List<Program>> rows = new ArrayList<>();
    private GuideItemListener listener;

    public BaseGuideAdapter(Context context, FragmentManager fragmentManager, long startTime) {
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        // Floors to the half hour by epoch millis, e.g. 10:47:12 gives 10:30:00.
        this.nowSlot = startTime - startTime % SLOT;
        this.startTime = nowSlot;
        init();
    }

    /**
     * Converts fixed dp sizes to pixels, e.g. at density 2 a slot is 360 px wide and a row 144 px
     * high.
     */
    public void init() {
        float density = resources.getDisplayMetrics().density;
        rowHeight = (int) (72 * density);
        slotWidth = (int) (180 * density);
        headerWidth = (int) (120 * density);
        headerHeight = (int) (40 * density);
    }

    public void setGuideItemListener(GuideItemListener listener) {
        this.listener = listener;
    }

    /** One list of programs a channel, each in the order of its start. */
    public void setData(List<List<Program>> channels) {
        // last starts at nowSlot, so an empty input or a guide that has already ended measures
        // zero slots from now.
        long last = nowSlot;
        for (List<Program> programs : channels) {
            for (Program program : programs) {
                last = Math.max(last, program.getEndMillis());
            }
        }
        // Slots from nowSlot to the last end, rounded up; e.g. a last end 13 h after nowSlot is 26
        // slots, more than 25, so the header starts one slot earlier.
        startTime = (last - nowSlot + SLOT - 1) / SLOT > 25 ? nowSlot - SLOT : nowSlot;
        rows = new ArrayList<>();
        long end = startTime;
        for (List<Program> programs : channels) {
            List<Program> row = new ArrayList<>();
            // Each row is walked from startTime; time marks how far the row is filled.
            long time = startTime;
            for (Program program : programs) {
                // Programs over before startTime, or wholly covered by an earlier one, are left
                // out.
                if (program.getEndMillis() <= time) {
                    continue;
                }
                // A gap before the program becomes an empty program from time to its start, e.g.
                // time 11:00 and a start at 11:20 add a 20-minute empty cell; a program starting
                // before time, like the first one running past startTime, is added whole.
                if (program.getStartMillis() > time) {
                    row.add(Program.empty(program.getChannelId(), program.getChannelName(), time, program.getStartMillis()));
                }
                row.add(program);
                time = program.getEndMillis();
            }
            // Channels with nothing left are dropped, and only kept rows extend end.
            if (!row.isEmpty()) {
                rows.add(row);
                end = Math.max(end, time);
            }
        }
        // Columns needed to cover the latest kept row, rounded up: 2 h 15 min after startTime
        // gives 5; no rows give 0.
        slotCount = (int) ((end - startTime + SLOT - 1) / SLOT);
    }

    /**
     * Call after setData or updateCurrentTime; neither tells the observers on its own.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void updateCurrentTime() {
        now = System.currentTimeMillis();
    }

    /**
     * column is the cell's index within the row, not a slot index; one cell can span several
     * slots.
     */
    public Program getProgram(int row, int column) {
        return rows.get(row).get(column);
    }

    /** 0 channel name, 1 time slot, 2 program, 3 the corner. */
    public int getCellType(int row, int column) {
        if (row == -1) {
            return column == -1 ? 3 : 1;
        }
        return column == -1 ? 0 : 2;
    }

    public int getLayoutResource(int row, int column) {
        switch (getCellType(row, column)) {
            case 0:
                return AccountApplication.getChannelLeftRowLayout();
            case 1:
                return AccountApplication.getChannelUpperHeaderLayout();
            case 2:
                return R.layout.tv_tablet_channel_item;
            default:
                return R.layout.tv_black_dummy_header;
        }
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // Reusing convertView relies on the caller passing only a view of the same cell type,
        // which getItemViewType makes possible.
        View view = convertView != null ? convertView
                : inflater.inflate(getLayoutResource(row, column), parent, false);
        switch (getCellType(row, column)) {
            // The channel name comes from the row's first cell; an empty program made by setData
            // carries the name too.
            case 0:
                ((TextView) view.findViewById(R.id.txt_tv_channel_name)).setText(getProgram(row, 0).getChannelName());
                break;
            case 1:
                bindChannelHeader(view, row, column);
                break;
            case 2:
                bindProgram(view, row, column);
                // final so the listener below keeps the program of this bind; a reused view gets a
                // new listener each time.
                final Program program = getProgram(row, column);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onProgramClick(program);
                        }
                    }
                });
                break;
        }
        return view;
    }

    /**
     * Column c is labelled startTime + c * 30 min, e.g. column 3 shows startTime plus 90 minutes;
     * row is not used.
     */
    protected void bindChannelHeader(View view, int row, int column) {
        ((TextView) view.findViewById(R.id.txt_tv_channel_header)).setText(TimeFormatter.format(startTime + column * SLOT));
    }

    protected void bindProgram(View cell, int row, int column) {
        Program program = getProgram(row, column);
        // Empty programs keep their width but are hidden, so the gap shows as blank space.
        if (program.isEmpty()) {
            cell.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is set back here because a recycled cell may have shown an empty program.
        cell.setVisibility(View.VISIBLE);
        ((TextView) cell.findViewById(R.id.txt_tv_program_name)).setText(program.getTitle());
        ((TextView) cell.findViewById(R.id.txt_tv_program_time)).setText(program.getTimeText());
        // Start is inclusive and end exclusive, so back-to-back programs never both count as on
        // now.
        boolean onNow = now >= program.getStartMillis() && now < program.getEndMillis();
        cell.setBackgroundResource(onNow ? AccountApplication.getNowPlayingIcon() : AccountApplication.getChannelItemBackground());
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return slotCount;
    }

    @Override
    public int getCellCount(int row) {
        return rows.get(row).size();
    }

    @Override
    public int getCellWidth(int row, int column) {
        Program program = getProgram(row, column);
        // A program that began before startTime is measured from startTime; e.g. 10:15 to 11:30
        // with startTime 10:30 and 360 px slots is 60 min, 720 px.
        return toPixels(program.getEndMillis() - Math.max(program.getStartMillis(), startTime));
    }

    @Override
    public int getRowHeaderWidth(int row) {
        return headerWidth;
    }

    @Override
    public int getColumnWidth(int column) {
        // -1 is the corner above the channel names, as wide as the row headers.
        return column == -1 ? headerWidth : slotWidth;
    }

    @Override
    public int getRowHeight(int row) {
        return row == -1 ? headerHeight : rowHeight;
    }

    @Override
    public int getMinScrollX() {
        return 0;
    }

    @Override
    public int getItemViewType(int row, int column) {
        return getCellType(row, column);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four values of getCellType, 0 to 3.
        return 4;
    }

    /** Where now is, in pixels from the first slot. */
    public int getCurrentTimePosition() {
        // E.g. now 10:47 with startTime 10:30 and 360 px slots is 17 min, 204 px; it grows by a
        // slot width when setData moved startTime back.
        return toPixels(now - startTime);
    }

    public int getTomorrowPosition() {
        return dayPosition(1);
    }

    public int getAfterTomorrowPosition() {
        return dayPosition(2);
    }

    public int getAfterAfterTomorrowPosition() {
        return dayPosition(3);
    }

    /**
     * Midnight of startTime's day in the default time zone, moved days ahead, then measured from
     * startTime; e.g. startTime 22:00 and days 1 give 2 h, 1440 px at 360 px slots.
     */
    private int dayPosition(int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startTime);
        // Only hour and minute are cleared; seconds and milliseconds stay as they are in
        // startTime.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.add(Calendar.DATE, days);
        return toPixels(day.getTimeInMillis() - startTime);
    }

    private int toPixels(long millis) {
        // Multiplies in long before dividing, so long spans neither overflow nor lose slot
        // fractions; e.g. 45 min at 360 px is 2,700,000 * 360 / 1,800,000 = 540 px. Times before
        // startTime give negative values.
        return (int) (millis * slotWidth / SLOT);
    }
}

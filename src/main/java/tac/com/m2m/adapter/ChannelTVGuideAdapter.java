/*
 * Binds each cursor row to a two-line activated list item: the title on top and the start time
 * under it in the given format. CursorAdapter is built with flags 0, so it neither requeries nor
 * watches the content; a new cursor must be swapped in.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The programs of one channel, a row each with its start time and title. The selected row shows
 * activated.
 */
public class ChannelTVGuideAdapter extends CursorAdapter {

    private final SimpleDateFormat timeFormat;
    /**
     * -1 matches no cursor position, so no row is activated until a selection is set.
     */
    private int selectedPosition = -1;

    public ChannelTVGuideAdapter(Context context, Cursor cursor, SimpleDateFormat timeFormat) {
        super(context, cursor, 0);
        this.timeFormat = timeFormat;
    }

    /**
     * Only stores the position; rows already bound keep their state until the list binds them
     * again, e.g. after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must hold a start column, in milliseconds as Date expects, and a title
        // column.
        long start = cursor.getLong(cursor.getColumnIndex("start"));
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndex("title")));
        ((TextView) view.findViewById(android.R.id.text2)).setText(timeFormat.format(new Date(start)));
        view.setActivated(cursor.getPosition() == selectedPosition);
    }
}

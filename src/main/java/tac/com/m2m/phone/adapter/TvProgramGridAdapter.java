/*
 * Binds the phone TV guide grid on top of BaseGuideAdapter: it picks a layout per cell type, sets
 * the row height, fills program cells with title, time and description, and labels each column
 * header with its slot's start time. The program airing right now gets a highlighted background,
 * and one header column is relabelled with the now title.
 */
package tac.com.m2m.phone.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.Calendar;

import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.model.Program;
import tac.com.m2m.util.TimeFormatter;

public class TvProgramGridAdapter extends BaseGuideAdapter {
	
	public TvProgramGridAdapter(Context context,FragmentManager fragment,long startTime) {
		super(context,fragment,startTime);
	}
	
	@Override
	public int getLayoutResource(int row, int col) {
		// Types 0 to 3 choose the left row, upper header, program item and black dummy header
		// layouts; any other value throws a RuntimeException.
		switch (getCellType(row, col)) {
			case 1:
				return R.layout.tv_channel_upper_header;
			case 0:
				return R.layout.tv_channel_left_row;
			case 2:
				return R.layout.tv_phone_channel_item;
			case 3:
				return R.layout.tv_black_dummy_header;
		}
		throw new RuntimeException("wtf?");
	}

	@Override
	public void init() {
		// super.init runs first, then rowHeight is overwritten with the phone program height.
		super.init();
		this.rowHeight = resources.getDimensionPixelSize(R.dimen.tv_program_height);
	}
	
	@Override
	protected void bindProgram(View cell,int row,int col) {
		Program program = getProgram(row,col);
		// A null program leaves the cell untouched.
		if (program != null) {
			if (program.isEmpty()) {
				// INVISIBLE keeps an empty program's space in the grid while hiding its text.
				cell.setVisibility(View.INVISIBLE);
			} else {
				cell.setVisibility(View.VISIBLE);
				TextView txtViewTime = (TextView) cell.findViewById(R.id.txt_tv_program_time);
				TextView txtViewName = (TextView) cell.findViewById(R.id.txt_tv_program_name);
				TextView txtViewDescription = (TextView) cell.findViewById(R.id.txt_tv_program_description);
				txtViewName.setText(program.getTitle());
				txtViewTime.setText(program.getTimeText());
				txtViewDescription.setText(program.getDescription());
				
				long calendarTime = Calendar.getInstance().getTimeInMillis();
				// Both bounds are inclusive, so the program is still highlighted at its exact end
				// millisecond.
				if (calendarTime >= program.getStartMillis() && calendarTime <= program.getEndMillis()) {
					cell.setBackgroundDrawable(resources.getDrawable(R.drawable.phone_channel_going_now));
				} else {
					cell.setBackgroundDrawable(resources.getDrawable(R.drawable.phone_channel_item_bg));
				}
			}
		}
	}
	
	@Override
	protected void bindChannelHeader(View convertView,int row,int col) {
		// Column 3, for example, shows startTime + 3 × 1,800,000 ms, one and a half hours later.
		TextView txtViewTime = (TextView) convertView.findViewById(R.id.txt_tv_channel_header);
		// each column covers a half-hour slot
		txtViewTime.setText(TimeFormatter.format((long)(this.startTime+col*1800.0*1000.0)));
		// With more than 25 slots the now title goes on column 1 of header row -1, otherwise on
		// column 0; every other header keeps its time.
		if (slotCount > 25) {
			if (row == -1 && col ==1) {
				txtViewTime.setText(resources.getString(R.string.now_title));
			}
		} else {
			if (row == -1 && col == 0) {
				txtViewTime.setText(resources.getString(R.string.now_title));
			}
		}
	}	
}

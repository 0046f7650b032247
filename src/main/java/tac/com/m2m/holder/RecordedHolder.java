/*
 * RecyclerView row that shows up to two recorded programs, one per panel. The constructor sizes
 * the row and its text from the cell and spacing sizes, injects the views and attaches a click
 * listener to each panel. bind stores the item and fills the panels. The listeners read the
 * holder's item and context fields, so those must stay visible within the package.
 */
package tac.com.m2m.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.model.RecordedItem;
import tac.com.m2m.model.RecordedProgram;
import tac.com.m2m.view.MyriadProTextView;

public class RecordedHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.main_layout)
    protected LinearLayout mLinearLayout;
    @InjectView(R.id.ll_first_view)
    protected LinearLayout mMainLayoutFirstView;
    @InjectView(R.id.iv_recorded_preview)
    protected ImageView mRecordedPreview;
    @InjectView(R.id.iv_channel_logo)
    protected ImageView mChannelLogo;
    @InjectView(R.id.tv_recorded_description)
    protected MyriadProTextView mProgramDescription;
    @InjectView(R.id.tv_program_date)
    protected MyriadProTextView mProgramDate;
    @InjectView(R.id.tv_program_time)
    protected MyriadProTextView mProgramTime;
    @InjectView(R.id.tv_program_name)
    protected MyriadProTextView mProgramName;


    @InjectView(R.id.ll_second_view)
    protected LinearLayout mMainLayoutSecondView;
    @InjectView(R.id.iv_recorded_preview_two)
    protected ImageView mRecordedPreviewTwo;
    @InjectView(R.id.iv_channel_logo_two)
    protected ImageView mChannelLogoTwo;
    @InjectView(R.id.tv_recorded_description_two)
    protected MyriadProTextView mProgramDescriptionTwo;
    @InjectView(R.id.tv_program_date_two)
    protected MyriadProTextView mProgramDateTwo;
    @InjectView(R.id.tv_program_time_two)
    protected MyriadProTextView mProgramTimeTwo;
    @InjectView(R.id.tv_program_name_two)
    protected MyriadProTextView mProgramNameTwo;

    /**
     * Taken from the item view; the click listeners use it to start the player.
     */
    Context context;

    /**
     * Row width in pixels, applied as the layout width.
     */
    private int itemWidth;
    private int spacing;
    private int textSize;

    /**
     * Set by bind and read by the click listeners, so it is null until the first bind.
     */
    RecordedItem item;

    public RecordedHolder(View itemView, int cellSize, int spaceSize) {
        super(itemView);
        itemWidth = cellSize;
        context = itemView.getContext();
        spacing = spaceSize;
        // Integer math in pixels: with cellSize 400 and spaceSize 10, this gives (100 - 30) / 3 =
        // 23.
        this.textSize = ((cellSize/4) - (spacing*3))/3;
        // Injection must come before the calls below, which use the injected fields.
        ButterKnife.inject(this,itemView);
        // Each row is exactly one cell wide and fills the parent's height.
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.MATCH_PARENT));
        mProgramName.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramNameTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramTimeTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramDateTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramNameTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        mProgramDescriptionTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // The listeners keep this holder rather than an item, so after a rebind they act on the
        // newly bound item.
        mMainLayoutFirstView.setOnClickListener(new RecordedWatchClickListener(this));
        mMainLayoutSecondView.setOnClickListener(new RecordedSecondClickListener(this));
    }

    public void bind(RecordedItem r){
        item = r;
        bindCurrent();
    }

    private void bindCurrent(){
        // getFirst must not be null; the first panel is always filled.
        bindFirstView(item.getFirst());
        RecordedProgram secondProgram = item.getSecond();
        if(secondProgram != null) {
            // Made visible explicitly because a recycled holder may still be invisible from an
            // item that had no second program.
            mMainLayoutSecondView.setVisibility(View.VISIBLE);
            bindSecondView(secondProgram);
        } else
            mMainLayoutSecondView.setVisibility(View.INVISIBLE);

    }

    private void bindSecondView(RecordedProgram program) {
        mRecordedPreviewTwo.setImageResource(program.getPreviewRes());
        mChannelLogoTwo.setImageResource(program.getLogoRes());
        mProgramNameTwo.setText(program.getName());
        mProgramTimeTwo.setText(program.getTime());
        mProgramDateTwo.setText(program.getDate());
        mProgramDescriptionTwo.setText(program.getDescription());
    }

    public void bindFirstView(RecordedProgram program){
        mRecordedPreview.setImageResource(program.getPreviewRes());
        mChannelLogo.setImageResource(program.getLogoRes());
        mProgramName.setText(program.getName());
        mProgramTime.setText(program.getTime());
        mProgramDate.setText(program.getDate());
        mProgramDescription.setText(program.getDescription());
    }


}

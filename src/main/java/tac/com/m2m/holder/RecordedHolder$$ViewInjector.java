/*
 * Looks up each of RecordedHolder's fifteen views by id in the given source and assigns it, cast
 * to the field's type, straight into the holder. reset nulls the same fifteen fields. Because the
 * fields are written directly, they must stay non-private and this class must stay in the holder's
 * package. findRequiredView fails when an id is absent instead of leaving the field null, and a
 * view of another type fails the cast.
 */
package tac.com.m2m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.view.MyriadProTextView;

public class RecordedHolder$$ViewInjector {
  public static void inject(Finder finder, RecordedHolder target, Object source) {
    View view;
    // The description string names the field in the failure message, so it should match the field
    // being assigned.
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mLinearLayout'");
    target.mLinearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_first_view, "field 'mMainLayoutFirstView'");
    target.mMainLayoutFirstView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_recorded_preview, "field 'mRecordedPreview'");
    target.mRecordedPreview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_channel_logo, "field 'mChannelLogo'");
    target.mChannelLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramName'");
    target.mProgramName = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_program_time, "field 'mProgramTime'");
    target.mProgramTime = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_program_date, "field 'mProgramDate'");
    target.mProgramDate = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_recorded_description, "field 'mProgramDescription'");
    target.mProgramDescription = (MyriadProTextView) view;
    // The second panel's views are looked up in the same source as the first panel's, so both
    // panels must exist in one layout.
    view = finder.findRequiredView(source, R.id.ll_second_view, "field 'mMainLayoutSecondView'");
    target.mMainLayoutSecondView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_recorded_preview_two, "field 'mRecordedPreviewTwo'");
    target.mRecordedPreviewTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_channel_logo_two, "field 'mChannelLogoTwo'");
    target.mChannelLogoTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_program_name_two, "field 'mProgramNameTwo'");
    target.mProgramNameTwo = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_program_time_two, "field 'mProgramTimeTwo'");
    target.mProgramTimeTwo = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_program_date_two, "field 'mProgramDateTwo'");
    target.mProgramDateTwo = (MyriadProTextView) view;
    view = finder.findRequiredView(source, R.id.tv_recorded_description_two, "field 'mProgramDescriptionTwo'");
    target.mProgramDescriptionTwo = (MyriadProTextView) view;
  }

  public static void reset(RecordedHolder target) {
    // Clearing every field drops the holder's references to the views.
    target.mLinearLayout = null;
    target.mMainLayoutFirstView = null;
    target.mRecordedPreview = null;
    target.mChannelLogo = null;
    target.mProgramName = null;
    target.mProgramTime = null;
    target.mProgramDate = null;
    target.mProgramDescription = null;
    target.mMainLayoutSecondView = null;
    target.mRecordedPreviewTwo = null;
    target.mChannelLogoTwo = null;
    target.mProgramNameTwo = null;
    target.mProgramTimeTwo = null;
    target.mProgramDateTwo = null;
    target.mProgramDescriptionTwo = null;
  }
}

package tac.com.m2m.fragment.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tac.m2m.R;

import tac.com.m2m.view.DynamicTableView;

public class BaseFullTVFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BaseFullTVFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.channel_table, "field 'mChannelTable'");
        target.mChannelTable = (DynamicTableView) view;
        view = finder.findRequiredView(source, R.id.pb_no_tv_guide, "field 'mEpgProgressBar'");
        target.mEpgProgressBar = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.fl_loading_tv_guide, "field 'mEpgLoadingFrameLayout'");
        target.mEpgLoadingFrameLayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_no_tv_guide, "field 'mEpgErrorTextView'");
        target.mEpgErrorTextView = (TextView) view;
    }

    /**
     * After reset all four fields are null. Any later use of them, including by EpgDataCallback or
     * EpgRefreshTask, sees null.
     */
    public static void reset(BaseFullTVFragment target) {
        target.mChannelTable = null;
        target.mEpgProgressBar = null;
        target.mEpgLoadingFrameLayout = null;
        target.mEpgErrorTextView = null;
    }
}

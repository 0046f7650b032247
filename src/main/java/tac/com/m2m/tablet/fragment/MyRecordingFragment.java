/*
 * Shows recorded items in a horizontal list sized from the hosting activity, which must implement
 * DashboardView. initComponents first works out the sizes, then builds the adapter with the
 * derived item width and top padding. Finally it starts loader 5, whose callback fills that
 * adapter.
 */
package tac.com.m2m.tablet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.listener.DashboardView;
import tac.com.m2m.loader.callbacks.ListLoadCallback;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.loader.LoadRecorded;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.tablet.adapter.RecordedAdapter;

public class MyRecordingFragment extends BaseFragment {
    @InjectView(R.id.tv_recording_title)
    protected TextView mRecordingTextView;
    @InjectView(R.id.rL_recording)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.ll_main_part)
    protected LinearLayout mMainPartLayoutView;
    private DashboardView sizeProvider;
    private RecordedAdapter recordingAdapter;
    private int itemWidth;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        sizeProvider = (DashboardView) activity;
    }

    @Override
    public void onDetach() {
        sizeProvider = null;

        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recording;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View layout, Bundle savedInstanceState) {
        // Must run before the adapter is built, because it sets itemWidth. Without it the adapter
        // would receive 0.
        applyLayoutSizes();

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        recordingAdapter = new RecordedAdapter(itemWidth, sizeProvider.getTopPadding());
        mRecyclerView.setAdapter(recordingAdapter);

        loadRecordings();
    }

    /**
     * Item width is a quarter of the panel width. The list is a half-width plus one item wide,
     * which is room for three items. A 1200 panel gives halfWidth 600, itemWidth 300, and a list
     * 600 tall by 900 wide. Integer division drops remainders, so a 1001 panel gives 500, 250 and
     * 750.
     */
    private void applyLayoutSizes() {
        mRecordingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeProvider.getTextSize());

        int panelWidth = sizeProvider.getLeftPanelWidth();
        int halfWidth = panelWidth / 2;

        itemWidth = halfWidth / 2;

        ViewGroup.LayoutParams recordedLayout = mRecyclerView.getLayoutParams();

        recordedLayout.height = halfWidth;
        recordedLayout.width = halfWidth + itemWidth;

        mMainPartLayoutView.getLayoutParams().width = panelWidth;
    }

    private void loadRecordings() {
        LoaderHelper.startLoader(this,
                5,
                LoadRecorded.class,
                new ListLoadCallback(recordingAdapter),
                null
        );
    }
}

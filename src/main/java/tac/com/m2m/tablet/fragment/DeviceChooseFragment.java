/*
 * Builds a device circle that accepts drags. The CircleListView gets an empty DeviceAdapter plus a
 * CircleDragListener, and the three text views get plain BaseDragListener handling. It then
 * registers a receiver for "active_devices" and asks the socket manager for activated devices.
 */
package tac.com.m2m.tablet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.ArrayList;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.drag.BaseDragListener;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.tablet.adapter.DeviceAdapter;
import tac.com.m2m.tablet.drag.CircleDragListener;
import tac.com.m2m.tablet.view.CircleListView;

public class DeviceChooseFragment extends BaseFragment {
    /**
     * Tag is the fully qualified class name.
     */
    public static final String TAG = DeviceChooseFragment.class.getName();

    DeviceAdapter adapter;

    @InjectView(R.id.circle_devices)
    protected CircleListView mCircleListView;

    @InjectView(R.id.title)
    protected TextView mTitle;

    @InjectView(R.id.second_title)
    protected TextView mSubTitle;

    @InjectView(R.id.your_device)
    protected TextView mYourDevice;


    @InjectView(R.id.drop_frame)
    protected RelativeLayout mRelativeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_data;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        adapter = new DeviceAdapter(getActivity(), new ArrayList<>());
        mCircleListView.setAdapter(adapter);
        // The same listener object serves as both the drag listener and the touch listener of the
        // circle view, so drag and touch events go through one instance.
        CircleDragListener listener = new CircleDragListener(mCircleListView);
        mCircleListView.setOnDragListener(listener);
        // The title views get only the base drag handling, with no forwarding to the circle.
        mTitle.setOnDragListener(new BaseDragListener());
        mSubTitle.setOnDragListener(new BaseDragListener());
        mYourDevice.setOnDragListener(new BaseDragListener());
        mCircleListView.setOnTouchListener(listener);
        // The receiver is in place before the devices are requested below.
        registerReceiver("active_devices", new DeviceChooseDevicesReceiver(this));
        // The user's other devices are asked for every time this view is created.
        AccountApplication.getSocketManager().requestActivatedDevices();

    }

}

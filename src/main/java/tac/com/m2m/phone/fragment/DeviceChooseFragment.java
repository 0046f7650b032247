/*
 * Screen listing active devices as drop targets. The list gets a DeviceDragListener and the
 * surrounding labels get plain BaseDragListeners. A receiver for "active_devices" is registered
 * before the socket manager is asked for activated devices.
 */
package tac.com.m2m.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.drag.BaseDragListener;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.phone.adapter.DeviceAdapter;
import tac.com.m2m.phone.drag.DeviceDragListener;

public class DeviceChooseFragment extends BaseFragment {
    public static final String TAG = DeviceChooseFragment.class.getName();

    @InjectView(R.id.title) protected TextView mTitle;
    @InjectView(R.id.second_title) protected TextView mSubTitle;
    @InjectView(R.id.your_device) protected TextView mYourDevice;
    @InjectView(R.id.lv_devices) protected ListView mDevices;

    DeviceAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_send_stream;
    }

    @Override protected void initComponents(LayoutInflater inflater, View rootView,
      Bundle savedInstanceState) {
        // Single choice is needed because DeviceDragListener checks the row under the drag and
        // reads getCheckedItemPosition on drop.
        mDevices.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        DeviceDragListener deviceDragListener = new DeviceDragListener(mDevices);
        mDevices.setOnDragListener(deviceDragListener);
        mTitle.setOnDragListener(new BaseDragListener());
        mSubTitle.setOnDragListener(new BaseDragListener());
        mYourDevice.setOnDragListener(new BaseDragListener());

        // The same object also serves as touch listener, so BaseDragListener implements
        // View.OnTouchListener as well.
        mDevices.setOnTouchListener(deviceDragListener);

        registerReceiver("active_devices", new DeviceChooseListener(this));

        // Sent after registerReceiver, so the "active_devices" receiver already exists when the
        // request goes out.
        AccountApplication.getSocketManager().requestActivatedDevices();
    }
}

/*
 * Shows devices as rows with a name and a type icon. getView inflates a row only when none is
 * recycled, caching its views in a DeviceViewHolder kept as the view's tag, then sets the name,
 * picks the icon from the lower-cased device type and attaches a new DragIgnoreListener to the
 * label, the icon and the whole row.
 */
package tac.com.m2m.phone.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.model.Device;
import tac.com.m2m.phone.drag.DragIgnoreListener;

public class DeviceAdapter extends BaseListAdapter {

	public static final String TAG = DeviceAdapter.class.getName();
	private List<Device> devices;
	protected Context context;

	public DeviceAdapter(Context context, List devices) {
		super(context, devices);
		this.context = context;
		this.devices = devices;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows; getDevice has no such check.
		return devices != null ? devices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getDevice(position);
	}

	public Device getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Log.d(TAG, "getView");
		View view = contentView;
		if (view == null) {
			view = createView();
		}
		DeviceViewHolder holder = (DeviceViewHolder) view.getTag();
		Device device = getDevice(position);
		holder.nameView.setText(device.getName());
		holder.nameView.setOnDragListener(new DragIgnoreListener());
		holder.imageView.setOnDragListener(new DragIgnoreListener());
		// Lower-casing makes the matching in setDeviceIcon case-insensitive, so "TV" becomes "tv"
		// and gets the tv icon.
		String type = device.getType().toLowerCase();
		setDeviceIcon(holder.imageView, type);
		view.setOnDragListener(new DragIgnoreListener());
		return view;
	}

	private void setDeviceIcon(ImageView view, String type) {
		// ic_ipad is the fallback: any type other than android_phone, iphone, tv or laptop keeps
		// it.
		int resId = R.drawable.ic_ipad;
		if ("android_phone".equals(type) || "iphone".equals(type)) {
			resId = R.drawable.ic_iphone;
		} else if ("tv".equals(type)) {
			resId = R.drawable.ic_tv;
		} else if ("laptop".equals(type)) {
			resId = R.drawable.ic_laptop;
		}
		view.setImageResource(resId);
	}

	private View createView() {
		DeviceViewHolder holder = new DeviceViewHolder();
		View view = inflater.inflate(R.layout.item_share_device, null);
		holder.nameView = (TextView) view.findViewById(R.id.device_name);
		holder.imageView = (ImageView) view.findViewById(R.id.device_image);
		holder.container = (LinearLayout) view.findViewById(R.id.device);
		view.setTag(holder);
		return view;
	}

}

/*
 * Adapts a list of devices into rows showing the device name and a type icon, and attaches to each
 * row a drag listener bound to that device. Rows are built by bindView rather than getView. It
 * reuses or inflates a view, rearranges the name and icon for the caller's width, then fills in
 * the data. createView stores a DeviceViewHolder as the view's tag, which bindView casts back.
 */
package tac.com.m2m.tablet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tac.m2m.R;

import java.util.List;

import tac.com.m2m.adapter.BaseListAdapter;
import tac.com.m2m.drag.DeviceDragListener;
import tac.com.m2m.model.Device;

public class DeviceAdapter extends BaseListAdapter {

	/**
	 * Holds the fully qualified class name.
	 */
	public static final String CLASS_NAME = DeviceAdapter.class.getName();

	/**
	 * Kept to construct the drag listener for each bound row.
	 */
	protected Context context;

	private List<Device> devices;

	@Override
	public Object getItem(int position) {
		return this.getDevice(position);
	}

	public DeviceAdapter(Context context, List objects) {
		super(context, objects);
		this.context = context;
		this.devices = objects;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public Device getDevice(int position) {
		return devices.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return devices != null ? devices.size() : 0;
	}

	/**
	 * Binds the device at the given position and lays it out for the given width.
	 */
	public View bindView(int position, View convertView, ViewGroup parent,
			int callerDrawableWidth) {
		if (convertView == null)
			convertView = createView();

		DeviceViewHolder viewHolder = (DeviceViewHolder) convertView.getTag();

		// Layout is applied before the data so every bind reflects the current width, even on a
		// recycled view.
		applyLayoutRules(viewHolder, callerDrawableWidth);

		Device device = getDevice(position);
		viewHolder.name.setText(device.getName());
		// The type is lowercased before matching, so "TV" and "tv" pick the same icon.
		setDeviceIcon(viewHolder.icon, device.getType().toLowerCase());
		// A fresh listener replaces the one from the view's previous device on every bind.
		convertView.setOnDragListener(new DeviceDragListener(context, device));

		return convertView;
	}

	private void setDeviceIcon(ImageView icon, String item) {
		// Any type not matched below, including an unknown one, shows ic_ipad; both phone types
		// share the ic_iphone drawable.
		int drawableResId = R.drawable.ic_ipad;

		if ("android_phone".equals(item) || "iphone".equals(item)) {
			drawableResId = R.drawable.ic_iphone;
		} else if ("tv".equals(item)) {
			drawableResId = R.drawable.ic_tv;
		} else if ("laptop".equals(item)) {
			drawableResId = R.drawable.ic_laptop;
		}

		icon.setImageResource(drawableResId);
	}

	/**
	 * Arranges the name and the icon according to the available width.
	 */
	private void applyLayoutRules(DeviceViewHolder holder, int callerDrawableWidth) {
		
		// Widths fall into bands tested from the smallest up, so the first bound that holds wins;
		// for example 100 fails 25, 50 and 75 and lands in the 114 band, which stacks the icon
		// under a centred name. The four narrowest bands place the icon to the right of the name
		// and differ only in where the name sits vertically.
		if (callerDrawableWidth <= 25) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

			holder.name.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_name);
			
			holder.icon.setLayoutParams(params);
		} else if (callerDrawableWidth <= 50) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			holder.name.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_name);
			
			holder.icon.setLayoutParams(params);
		} else if (callerDrawableWidth <= 75) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			holder.name.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_name);
			
			holder.icon.setLayoutParams(params);
	
		} else if (callerDrawableWidth <= 114) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	
			holder.name.setLayoutParams(params);
			
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, R.id.device_name);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			
			holder.icon.setLayoutParams(params);
		} else if (callerDrawableWidth <= 130) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_image);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
			holder.name.setLayoutParams(params);
		} else if (callerDrawableWidth <= 155) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_image);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			
			holder.name.setLayoutParams(params);
		} else if (callerDrawableWidth <= 180) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.device_image);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			
			holder.name.setLayoutParams(params);
		}
	}

	private View createView() {
		DeviceViewHolder viewHolder = new DeviceViewHolder();
		View v = inflater.inflate(R.layout.item_device, null);

		// Views are looked up once here so bindView reads them from the tag instead of searching
		// again.
		viewHolder.name = (TextView) v.findViewById(R.id.device_name);
		viewHolder.container = (RelativeLayout) v.findViewById(R.id.device_rl);
		viewHolder.icon = (ImageView) v.findViewById(R.id.device_image);

		v.setTag(viewHolder);

		return v;
	}
}

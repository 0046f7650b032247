/*
 * Holds a device row's name, container and icon views for reuse.
 */
package tac.com.m2m.tablet.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DeviceViewHolder {
	TextView name;
	RelativeLayout container;
	ImageView icon;
}

/*
 * Caches one device row's label, icon and container views for reuse.
 */
package tac.com.m2m.phone.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DeviceViewHolder {
  TextView nameView;
  ImageView imageView;
  LinearLayout container;
}

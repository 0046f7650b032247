/*
 * RecyclerView row holder with one image view. The injector writes that field directly, so it must
 * stay non-private.
 */
package tac.com.m2m.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.tac.m2m.R;

public class DemandHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.ondemmand_iv)
    protected ImageView mImageView;

    protected DemandHolder(View itemView) {
        super(itemView);
    }
}

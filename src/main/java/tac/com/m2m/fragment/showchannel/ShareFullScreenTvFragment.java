/*
 * Adds drag-to-share to the fullscreen player. After the base setup, initComponents shows a
 * FullScreenShowcase. startShareDrag starts a drag from the share thumbnail that carries the
 * channel id as JSON text and shows the current video frame. clearShareBitmap restores the
 * launcher icon and recycles the captured frame.
 */
package tac.com.m2m.fragment.showchannel;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tac.m2m.R;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.tutorial.FullScreenShowcase;

public class ShareFullScreenTvFragment extends FullScreenTvFragment {

    private FullScreenShowcase shareManager;
    private Bitmap shareBitmap;

    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstance) {
        super.initComponents(inflater, container, savedInstance);
        shareManager = new FullScreenShowcase(getActivity());
        shareManager.show();

    }

    public void startShareDrag() {
        JSONObject id = new JSONObject();
        try {
            // For example, channel id 42 gives the clip text {"id":42}.
            id.put("id", channelInfo.getId());
            ClipData data = ClipData.newPlainText("", id.toString());
            if(videoFragment != null) {
                // The frame replaces the thumbnail before the shadow is built; without a video
                // fragment, the shadow shows the existing image.
                shareBitmap = videoFragment.getVideoBitmap();
                mShareVideo.setImageBitmap(shareBitmap);
            }
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(mShareVideo);
            // Passing mShareVideo as local state lets drop targets in this activity reach the
            // dragged view.
            mShareVideo.startDrag(data, shadowBuilder, mShareVideo, 0);

        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }

    }

    public void clearShareBitmap(){
       if(shareBitmap!=null){
           // The image is swapped before recycle so the view never draws a recycled bitmap.
           mShareVideo.setImageResource(R.drawable.ic_launcher);
           shareBitmap.recycle();
           shareBitmap =null;
       }
    }
}

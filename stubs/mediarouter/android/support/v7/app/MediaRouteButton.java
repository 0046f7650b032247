/*
 * Stand-in for the support library's cast button (mediarouter-v7 is not served by Maven Central).
 * A tap lists the routes of the media router to pick one, or, while one is selected, offers to
 * stop casting to it. It shows as a plain placeholder, a blue box with the word "Cast", and draws
 * no cast icon.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class MediaRouteButton extends TextView {

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Cast");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * The selector is ignored, so every route is listed; the support library's button offers only
     * routes that match it.
     */
    public void setRouteSelector(MediaRouteSelector selector) {
    }

    private void showDialog() {
        final MediaRouter router = MediaRouter.getInstance(getContext());
        MediaRouter.RouteInfo selected = router.getSelectedRoute();
        if (selected != null) {
            new AlertDialog.Builder(getContext()).setTitle(selected.getName())
                    .setPositiveButton("Stop casting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            router.unselect();
                        }
                    }).show();
            return;
        }
        final List<MediaRouter.RouteInfo> routes = router.getRoutes();
        String[] names = new String[routes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = routes.get(i).getName();
        }
        new AlertDialog.Builder(getContext()).setTitle("Cast to")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        router.selectRoute(routes.get(which));
                    }
                }).show();
    }
}

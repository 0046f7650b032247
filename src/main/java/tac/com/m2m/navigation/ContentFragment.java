/*
 * Gives content fragments a shared view life cycle. onCreateView inflates getLayoutId, binds
 * annotated views with ButterKnife, then calls initComponents, which subclasses override.
 * registerReceiver wraps a listener in a local BroadcastReceiver and records it in receivers.
 * onDestroyView unregisters and clears every recorded receiver before resetting the view bindings,
 * so no receiver outlives the view it was registered for.
 */
package tac.com.m2m.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Inflates the layout of a subclass, injects its views and hands the view to initComponents. Local
 * broadcasts registered with registerReceiver reach their listener while the view exists.
 */
public abstract class ContentFragment extends Fragment {

    public static final String TAG = ContentFragment.class.getName();

    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    /** The layout to inflate; 0 means the fragment has no view. */
    protected abstract int getLayoutId();

    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returning null here skips inflation, injection and initComponents altogether.
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Injection runs before initComponents so that bound view fields are already set inside
        // it.
        ButterKnife.inject(this, view);
        initComponents(inflater, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
        for (BroadcastReceiver receiver : receivers) {
            manager.unregisterReceiver(receiver);
        }
        // Cleared so that a recreated view starts with only the receivers it registers itself.
        receivers.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Call only while the view exists, since only onDestroyView unregisters. Each call adds a new
     * receiver, so registering the same action twice delivers every broadcast twice.
     */
    protected void registerReceiver(final String action, final NavigationActionListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onResult(action, intent);
            }
        };
        receivers.add(receiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(action));
    }
}

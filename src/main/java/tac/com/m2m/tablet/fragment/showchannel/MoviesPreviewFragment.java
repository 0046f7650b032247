/*
 * Declares a ContentFragment subclass whose layout-id hook returns 0 and whose component-setup
 * hook does nothing.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import tac.com.m2m.navigation.ContentFragment;

public class MoviesPreviewFragment extends ContentFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {

    }
}

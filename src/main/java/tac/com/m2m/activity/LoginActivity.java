/*
 * Builds its content fragment from the launching intent and hands later intents to that same
 * fragment. ContentActivity decides when createContentFragment and setupToolbar run; this class
 * supplies only the fragment, the layout and the hidden header.
 */
package tac.com.m2m.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tac.m2m.R;

import tac.com.m2m.fragment.LoginFragment;
import tac.com.m2m.navigation.ContentActivity;

/**
 * Hosts LoginFragment in the tool-container layout, with the header hidden.
 */
public class LoginActivity extends ContentActivity {

    @Override
    protected Fragment createContentFragment() {
        // When the intent carries no extras, getExtras gives null and the fragment starts with no
        // arguments.
        LoginFragment fragment = new LoginFragment();
        // The launching intent's extras become the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Runs after super.setupToolbar, so the header stays hidden whatever the base class set on
        // it.
        headerView.setVisibility(View.GONE);
    }

    /**
     * getIntent returns the new intent from here on. currentFragment must be a LoginFragment, or
     * the cast throws.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Comes before handleNewIntent so that, if the fragment reads getIntent, it sees this
        // intent.
        setIntent(intent);
        ((LoginFragment) currentFragment).handleNewIntent();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tool_container;
    }

}

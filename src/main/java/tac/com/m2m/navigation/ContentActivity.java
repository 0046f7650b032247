/*
 * Sets up a toolbar activity that hosts a single content fragment in R.id.container. onCreate
 * inflates the layout, runs the injector, then sets up the toolbar. It adds a new fragment only on
 * a fresh start. After recreation it takes the fragment that the FragmentManager restored, so
 * createContentFragment is not called again.
 */
package tac.com.m2m.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tac.m2m.R;

import injection.ActivityInjector;

/**
 * An activity with a toolbar and one content fragment in R.id.container. The layout of a subclass
 * must hold R.id.toolbar, R.id.header inside it, and R.id.container.
 */
public abstract class ContentActivity extends AppCompatActivity {

    protected View headerView;
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ActivityInjector.inject(this);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            currentFragment = createContentFragment();
            // commitNow adds the fragment synchronously, so currentFragment is already attached
            // when onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment).commitNow();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    protected int getLayoutResource() {
        return R.layout.activity_tool_container;
    }

    protected abstract Fragment createContentFragment();

    /**
     * Hides the action bar's own title. headerView stays null if the toolbar holds no R.id.header.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headerView = toolbar.findViewById(R.id.header);
    }
}

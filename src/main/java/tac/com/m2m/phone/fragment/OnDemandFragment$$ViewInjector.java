/*
 * Binds the list view with id list into OnDemandFragment's mListView field, and reset clears it to
 * null.
 */
package tac.com.m2m.phone.fragment;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class OnDemandFragment$$ViewInjector {
    public static void inject(Finder finder, final OnDemandFragment target, Object source) {
        target.mListView = (ListView) finder.findRequiredView(source, R.id.list, "field 'mListView'");
    }

    public static void reset(OnDemandFragment target) {
        target.mListView = null;
    }
}

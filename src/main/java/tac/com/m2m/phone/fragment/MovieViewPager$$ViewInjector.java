/*
 * Binds the pager view with id pager into a MovieViewPager's mPager field, and reset clears it to
 * null.
 */
package tac.com.m2m.phone.fragment;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.view.InfiniteViewPager;

public class MovieViewPager$$ViewInjector {
    public static void inject(Finder finder, final MovieViewPager target, Object source) {
        target.mPager = (InfiniteViewPager) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    }

    public static void reset(MovieViewPager target) {
        target.mPager = null;
    }
}

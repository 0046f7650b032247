/*
 * Maps the pager's large internal positions onto the real pages of an InfinitePagerAdapter:
 * setting an item jumps far into the range, and reading one takes it modulo the real count. With
 * any other adapter, or an empty one, both calls behave as in a plain ViewPager.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import tac.com.m2m.adapter.InfinitePagerAdapter;

/**
 * A pager that can be swiped on past its last page to the first. Positions given to and taken
 * from it are those of the wrapped adapter.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Every new adapter starts at its first real page, placed count * 100 into the range.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        int count = getRealCount();
        // Example: 5 real pages and item 7 give 500 + 2 = 502 with no animation; item -1 gives
        // 499, which reads back as 4.
        if (count == 0) {
            super.setCurrentItem(item);
        } else {
            // Starts far from both ends, so swiping either way never reaches one.
            super.setCurrentItem(count * 100 + item % count, false);
        }
    }

    @Override
    public int getCurrentItem() {
        int count = getRealCount();
        // 502 % 5 gives back 2, and the same holds after any swipe, so callers never see the
        // internal position.
        return count == 0 ? super.getCurrentItem() : super.getCurrentItem() % count;
    }

    private int getRealCount() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : 0;
    }
}

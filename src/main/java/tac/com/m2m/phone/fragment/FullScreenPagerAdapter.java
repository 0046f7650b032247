/*
 * Pages full-screen TV fragments for the movie pager and reacts to page changes. Each page's
 * fragment is built from the bundle the pager returns for that position. There are pageCount
 * pages, which may run past channelCount. On selection it stops the neighbouring players, then
 * either restarts the current one or broadcasts the change while casting, and finally reports the
 * channel to the activity listener.
 */
package tac.com.m2m.phone.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;

import tac.com.m2m.adapter.SmartPagerAdapter;
import tac.com.m2m.controller.CastController;
import tac.com.m2m.fragment.showchannel.FullScreenTvViewPagerFragment;
import tac.com.m2m.navigation.ContentFragment;

class FullScreenPagerAdapter extends SmartPagerAdapter implements ViewPager.OnPageChangeListener {
  final MovieViewPager moviePager;

  public FullScreenPagerAdapter(MovieViewPager moviePager, FragmentManager manager) {
    super(manager);
    this.moviePager = moviePager;
  }

  @Override public Fragment createPageFragment(int position) {
    FullScreenTvViewPagerFragment fragment = new FullScreenTvViewPagerFragment();
    Bundle args = moviePager.getChannelBundle(position);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getCount() {
    return moviePager.pageCount;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    Log.d(ContentFragment.TAG, "onPageSelected called");
    // The index is taken from the pager rather than the position argument. The neighbour and
    // current lookups below all read it, so it must be updated first.
    moviePager.currentChannelIndex = moviePager.mPager.getCurrentItem();
    FullScreenTvViewPagerFragment previousFragment = previousFragment();
    if (previousFragment() != null) {
      previousFragment.stopPlayer();
    }
    FullScreenTvViewPagerFragment nextFragment = nextFragment();
    if (nextFragment() != null) {
      nextFragment.stopPlayer();
    }
    FullScreenTvViewPagerFragment currentFragment = currentFragment();
    if (currentFragment() != null) {
      // While casting, the local player is not restarted; the channel change is broadcast instead.
      if (CastController.isCasting()) {
        moviePager.broadcastChannelChange();
      } else {
        currentFragment.restartPlayer();
      }
      Log.d("initfragment", "init = " + moviePager.currentChannelIndex);
    } else {
      if (CastController.isCasting()) {
        moviePager.broadcastChannelChange();
      }
    }
    if (moviePager.activityListener != null) {
      // bring the page index back into the range of real channels
      while (moviePager.currentChannelIndex >= moviePager.channelCount) {
        // For example, with channelCount 10 a page index of 23 becomes 13 and then 3. The loop
        // rewrites currentChannelIndex itself, not a local copy.
        moviePager.currentChannelIndex -= moviePager.channelCount;
      }
      moviePager.activityListener.onChannelInfo(moviePager.queryChannelByNumber(moviePager.currentChannelIndex));
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  public FullScreenTvViewPagerFragment currentFragment() {
    return (FullScreenTvViewPagerFragment) getFragmentAt(moviePager.currentChannelIndex);
  }

  private FullScreenTvViewPagerFragment previousFragment() {
    // Wraps backwards. At index 0 the start value is getCount(), so after the decrement the last
    // page is used; with 5 pages that is page 4.
    int position = moviePager.currentChannelIndex == 0 ? getCount() : moviePager.currentChannelIndex;
    position--;
    return (FullScreenTvViewPagerFragment) getFragmentAt(position);
  }

  private FullScreenTvViewPagerFragment nextFragment() {
    int total = getCount();
    // Wraps forwards. On the last page the start value is -1, so after the increment page 0 is
    // used.
    int position = moviePager.currentChannelIndex == (total - 1) ? -1 : moviePager.currentChannelIndex;
    position++;
    return (FullScreenTvViewPagerFragment) getFragmentAt(position);
  }
}

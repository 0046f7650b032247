/*
 * When on-demand categories finish loading, loads features for the first pair's first category and
 * gives all items to the category adapter. An empty result changes nothing.
 */
package tac.com.m2m.phone.fragment;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.Category;
import tac.com.m2m.model.CategoryPair;

class OnDemandLoaderCallback implements ChannelLoaderCallback<List<Object>> {
  final OnDemandFragment onDemandFragment;

  OnDemandLoaderCallback(OnDemandFragment onDemandFragment) {
    this.onDemandFragment = onDemandFragment;
  }

  @Override public void onLoadFinished(List<Object> data) {
    if (data.size() > 0) {
      // Element 0 must be a CategoryPair, or this cast throws ClassCastException.
      Category category = ((CategoryPair) data.get(0)).getFirst();
      onDemandFragment.loadFeatures(category);
      onDemandFragment.categoryAdapter.setItems(data);
    }
  }

  @Override public void onLoaderReset() {

  }
}

/*
 * Shows one list built from two sections, features above categories, both filled by loaders.
 * Categories load once through loader 6. Picking a category reaches onChannelSelected, which runs
 * loadFeatures for it.
 */
package tac.com.m2m.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.ArrayList;

import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.loader.callbacks.ListLoadCallback;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.model.Category;
import tac.com.m2m.model.CategoryPair;
import tac.com.m2m.phone.adapter.CategoryAdapter;
import tac.com.m2m.phone.adapter.DefaultSectionedAdapter;
import tac.com.m2m.phone.adapter.FeatureAdapter;
import tac.com.m2m.phone.channelaction.ChannelActionListener;
import tac.com.m2m.phone.loader.LoadCategoryLoader;
import tac.com.m2m.phone.loader.LoadFeatureLoader;

public class OnDemandFragment extends BaseFragment implements ChannelActionListener {

    @InjectView(R.id.list)
    protected ListView mListView;

    private DefaultSectionedAdapter concatAdapter;

    private FeatureAdapter featureAdapter;

    /**
     * Receives this fragment, the ChannelActionListener whose onChannelSelected starts the feature
     * load.
     */
    CategoryAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_ondemand;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        concatAdapter = new DefaultSectionedAdapter();
        categoryAdapter = new CategoryAdapter(getActivity(), new ArrayList<CategoryPair>(), this);
        featureAdapter = new FeatureAdapter(getActivity(), new ArrayList<>());
        // Section order sets list order: features come first, then categories.
        concatAdapter.addSection(featureAdapter);
        concatAdapter.addSection(categoryAdapter);
        mListView.setAdapter(concatAdapter);
        loadCategories();
    }

    private void loadCategories() {
        // Starts loader 6 with no arguments; its callback is built with this fragment.
        LoaderHelper.initLoader(this, 6, LoadCategoryLoader.class, new OnDemandLoaderCallback(this), null);
    }

    /**
     * The category name travels to the loader under "name"; results go straight into
     * featureAdapter. Each category starts loader 7 anew, so that its name reaches the loader.
     */
    final void loadFeatures(Category category) {
        Bundle bundle = new Bundle();
        bundle.putString("name", category.getName());
        LoaderHelper.startLoader(this, 7, LoadFeatureLoader.class, new ListLoadCallback(featureAdapter), bundle);
    }

    @Override
    public void onChannelSelected(Category channelInfo) {
        // Each selection starts a fresh feature load for that category.
        loadFeatures(channelInfo);
    }
}

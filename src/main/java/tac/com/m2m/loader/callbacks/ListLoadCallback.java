/*
 * Loader callback that puts the finished data into a DataSetAdapter and tells it to refresh; a
 * loader reset leaves the adapter untouched.
 */
package tac.com.m2m.loader.callbacks;

import java.util.List;

import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.loader.ChannelLoaderCallback;

public class ListLoadCallback implements ChannelLoaderCallback<List<Object>> {

    private DataSetAdapter adapter;

    public ListLoadCallback(DataSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public void onLoadFinished(List<Object> data) {
        // Items are set before the change notification so the adapter redraws with the new list.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Feeds recorded items into a RecyclerView and binds each RecordedHolder to its item. Each holder
 * is sized by the width and height given at construction. onCreateViewHolder and onBindViewHolder
 * only delegate to createHolder and bindHolder, and setItems replaces the backing list.
 */
package tac.com.m2m.tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.adapter.DataSetAdapter;
import tac.com.m2m.holder.RecordedHolder;
import tac.com.m2m.model.RecordedItem;

public class RecordedAdapter extends RecyclerView.Adapter
        implements
        DataSetAdapter {

    private List<RecordedItem> records;
    private int width;
    private int height;

    public RecordedAdapter(int width, int height) {
        // Starts empty, so getItemCount is 0 until setItems is called.
        records = new ArrayList<RecordedItem>();
        this.width = width;
        this.height = height;
    }

    public RecordedHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recorded, parent, false);
        RecordedHolder holder = new RecordedHolder(view,
                width, height);
        return holder;
    }

    public void bindHolder(RecordedHolder holder, int position) {
        holder.bind(records.get(position));
    }

    @Override
    public void setItems(List<Object> items) {
        records = (List<RecordedItem>) (List<?>) items;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because createHolder creates every holder this adapter hands out.
        bindHolder((RecordedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createHolder(parent, viewType);
    }
}

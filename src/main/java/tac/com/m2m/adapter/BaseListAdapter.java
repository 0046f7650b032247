/*
 * Gives list adapters a shared inflater and passes ArrayAdapter a row resource of 0, so each
 * subclass must override getView to inflate its own rows.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list adapter of the app: the subclass keeps the list it shows and lays out its rows.
 */
public abstract class BaseListAdapter extends ArrayAdapter<Object> {

    protected LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public BaseListAdapter(Context context, List objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }
}

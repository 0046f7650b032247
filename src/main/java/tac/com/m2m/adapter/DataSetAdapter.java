/*
 * Lets a loader hand over a whole list and then ask for a redraw through one interface.
 */
package tac.com.m2m.adapter;

import java.util.List;

/**
 * An adapter that takes a loaded list as a whole.
 */
public interface DataSetAdapter {

    void setItems(List<Object> items);

    void notifyDataSetChanged();
}

package tac.com.m2m.phone.view;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

    final PhoneAdapterView owner;
    AdapterDataObserver(PhoneAdapterView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {

        // These make the next layout report the first item to the listener.
        owner.lastChangeTime = System.currentTimeMillis();
        owner.needsCallback = true;

        // Rebuilds from firstDataIndex. Setting lastFilledIndex one below makes fillRight
        // start there.
        owner.removeAllChildren();
        // Data that no longer reaches the first shown page restarts from its own last page.
        int count = owner.getAdapter().getCount();
        if (owner.firstDataIndex >= count) {
            owner.firstDataIndex = Math.max(0, (count - 1) / 3 * 3);
        }
        owner.lastFilledIndex = owner.firstDataIndex - 1;
        owner.requestLayout();
    }

    @Override
    public void onInvalidated() {
        // The attached children are kept, and only a layout is requested.
        owner.requestLayout();
    }
}

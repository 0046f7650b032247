/*
 * Relays change and invalidation events from a watched section adapter to the owning
 * SectionedAdapter, whose notifyDataSetChanged refreshes the combined list.
 */
package tac.com.m2m.phone.adapter;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
	final SectionedAdapter owner;

	AdapterDataObserver(SectionedAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		owner.notifyDataSetChanged();
	}
}

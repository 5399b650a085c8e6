/*
 * Binds an array of items to list rows that all inflate from one layout resource. setItems stores
 * the array and calls notifyDataSetChanged. getView then inflates a new row, passes it with the
 * ids from getChildViewIds to the inherited initialize, and sets it as the current view. Finally
 * it calls the subclass's update(position, item) to fill the row.
 */
package com.drarobex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class SingleTypeAdapter<V> extends TypeAdapter {
	
	private static final Object[] EMPTY = new Object[0];

	protected LayoutInflater inflater;

	private int layout;

	private final int[] children;

	private Object[] items;

	public SingleTypeAdapter(Activity activity, int layoutResourceId) {
		this(activity.getLayoutInflater(), layoutResourceId);
	}

	public SingleTypeAdapter(Context context, int layoutResourceId) {
		this(LayoutInflater.from(context), layoutResourceId);
	}

	public SingleTypeAdapter(LayoutInflater inflater, int layoutResourceId) {
		this.inflater = inflater;
		layout = layoutResourceId;
		// Starting with the shared empty array makes getCount return 0 before any setItems call.
		items = EMPTY;
		int[] ids = getChildViewIds();
		// A null result from the subclass is replaced by an empty array.
		if (ids == null)
			ids = new int[0];
		children = ids;
	}

	/**
	 * Leaves layout at 0, in which case getView inflates nothing and returns null.
	 */
	public SingleTypeAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
		items = EMPTY;
		int[] ids = getChildViewIds();
		if (ids == null)
			ids = new int[0];
		children = ids;
	}

	@SuppressWarnings("unchecked")
	protected List<V> getItems() {
		// Arrays.asList gives a fixed-size list backed by the current array, not a copy.
		return (List<V>) Arrays.asList(items);
	}

	public void setItems(Collection<?> items) {
		// Null and empty collections both end up as the shared empty array.
		if (items != null && !items.isEmpty())
			setItems(items.toArray());
		else
			setItems(EMPTY);
	}

	public void setItems(Object[] items) {
		if (items != null)
			this.items = items;
		else
			this.items = EMPTY;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.length;
	}

	@SuppressWarnings("unchecked")
	public V getItem(int position) {
		return (V) items[position];
	}

	public long getItemId(int position) {
		// The id is the item's hashCode widened to long.
		return items[position].hashCode();
	}

	protected View initialize(View view) {
		return super.initialize(view, children);
	}

	protected abstract int[] getChildViewIds();

	protected abstract void update(int position, V item);

	@SuppressWarnings("unchecked")
	protected void update(int position, View view, V item) {
		// The current view is set first so that update(position, item) applies to this row.
		setCurrentView(view);

		update(position, item);
	}


	/** {@inheritDoc} */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (layout != 0) {
			view = inflater.inflate(layout, null);
			view = initialize(view);
			update(position, view, getItem(position));
		}

		return view;
	}
}

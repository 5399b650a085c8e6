/*
 * Shows each search history string as one row of the search history layout, with the text set into
 * its single name view.
 */
package com.syrerel.teenager.adapter;

import android.view.LayoutInflater;

import com.syrerel.teenager.R;
import com.drarobex.SingleTypeAdapter;

public class SearchHistoryAdapter extends SingleTypeAdapter<String> {

	public SearchHistoryAdapter(LayoutInflater inflater, String[] elements) {
		super(inflater, R.layout.ad_search_history);
		setItems(elements);
	}

	/* (non-Javadoc)
	 * @see com.drarobex.SingleTypeAdapter#getChildViewIds()
	 */
	@Override
	protected int[] getChildViewIds() {
		return new int[] { R.id.tv_search_name };
	}

	/* (non-Javadoc)
	 * @see com.drarobex.SingleTypeAdapter#update(int, java.lang.Object)
	 */
	@Override
	protected void update(int position, String item) {
		// Index 0 is tv_search_name, the only id returned above.
		textView(0).setText(item);
	}
}

/*
 * Adapter base that also maps a section index to a list position.
 */
package com.syrerel.teenager.adapter;

import android.widget.BaseAdapter;

public abstract class MyAdapter extends BaseAdapter {

	public abstract int getPositionForSection(int section);
}

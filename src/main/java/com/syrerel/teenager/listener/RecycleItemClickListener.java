/*
 * Item-click callback in two forms: with position, cla and name, or without name.
 */
package com.syrerel.teenager.listener;

public interface RecycleItemClickListener {
    public void OnItemClick(int position, int cla, String name);
    public void OnItemClick1(int position, int cla);
}

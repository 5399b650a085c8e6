/*
 * Item-click callback receiving only the clicked position as an int.
 */
package com.syrerel.teenager.listener;

public interface WeekRecycleListener {
    public void onItemClick(int position);
}

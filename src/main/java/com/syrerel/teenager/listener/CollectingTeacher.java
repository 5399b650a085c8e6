/*
 * Callback invoked with a teacher id string when that teacher is collected.
 */
package com.syrerel.teenager.listener;

public interface CollectingTeacher {
    public void onCollecting(String TechID);
}

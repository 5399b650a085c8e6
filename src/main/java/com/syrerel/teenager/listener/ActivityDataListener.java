/*
 * Callback handing an untyped data object along with its string key.
 */
package com.syrerel.teenager.listener;

/**
 * Fragment to Activity put data listener
 */
public interface ActivityDataListener {
    void setData(Object data, String key);
}

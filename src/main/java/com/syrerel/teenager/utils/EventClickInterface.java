/*
 * Callback with a single method taking no arguments, for reporting a click.
 */
package com.syrerel.teenager.utils;

public interface EventClickInterface {
    void setClickListen();
}

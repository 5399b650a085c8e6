/*
 * Callback that reports a click together with a position given as a string.
 */
package com.syrerel.teenager.utils;

public interface EventMoveDeleteInterface {
    void setClickListen(String pos);
}

/*
 * Holds one public, mutable debug flag, which is true by default.
 */
package com.syrerel.teenager.utils;

public class DebugUtil {

    public static boolean isDebug = true;
}

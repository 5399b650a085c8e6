/*
 * Plain stand-in for RongCloud IM's RongIMClient (io.rong, not served): only the error codes a
 * failed send reports.
 */
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        PARAMETER_ERROR
    }
}

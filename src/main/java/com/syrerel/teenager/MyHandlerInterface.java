/*
 * Single-callback contract: implementers define UserExit to react when a user exit is signalled.
 */
package com.syrerel.teenager;

public interface MyHandlerInterface {
    void UserExit();
}

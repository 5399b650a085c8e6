/*
 * Holds one int id fixed at construction, with no getter or setter.
 */
package com.syrerel.teenager.bean;

public class UnLockWeikeBean {
    private int id;

    public UnLockWeikeBean(int id) {
        this.id = id;
    }
}

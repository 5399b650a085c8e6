/*
 * Holds one user id string, which only the constructor sets and nothing here reads back.
 */
package com.syrerel.teenager.rongim;

/**
 * description：Post for getting rongIM data's bean
 */
public class RongImPost {
    private String userId;

    public RongImPost(String userId) {
        this.userId = userId;
    }
}

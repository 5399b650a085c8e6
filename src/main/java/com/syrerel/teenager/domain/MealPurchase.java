/*
 * Holds three Strings, set_id, userBlanace and channel. They are filled all at once by the
 * three-argument constructor or left null by the empty one.
 */
package com.syrerel.teenager.domain;

public class MealPurchase {

    private String set_id;

    private String userBlanace;

    private String channel;

    /**
     * The arguments are stored as given, without null or format checks.
     */
    public MealPurchase(String set_id, String userBlanace, String channel) {
        this.set_id = set_id;
        this.userBlanace = userBlanace;
        this.channel = channel;
    }

    public MealPurchase() {
    }

    public String getSet_id() {
        return set_id;
    }

    public void setSet_id(String set_id) {
        this.set_id = set_id;
    }

    public String getUserBlanace() {
        return userBlanace;
    }

    public void setUserBlanace(String userBlanace) {
        this.userBlanace = userBlanace;
    }
}

/*
 * String constants naming two click events, one for the index and one for the account.
 */
package com.syrerel.teenager;

public class FlurryTypes {
    public static final String Click_Index = "click_index";

    public static final String Click_Account = "click_account";
}

/*
 * Holds one URI string set by its only constructor, with no accessors.
 */
package com.syrerel.teenager.bean;

public class JustalkUserUriData {

    private String justTalkUserUri;

    public JustalkUserUriData(String userUri) {
        this.justTalkUserUri = userUri;
    }

}

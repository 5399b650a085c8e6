/*
 * Holds one currentPage string that only the constructor sets; there is no getter or setter for
 * it.
 */
package com.syrerel.teenager.domain;

public class Courseed {

    private String currentPage ;

    public Courseed(String currentPage) {
        this.currentPage = currentPage;
    }
}

/*
 * Holds a Chinese name with its short and full spelling forms, all starting as empty strings
 * rather than null.
 */
package com.syrerel.teenager.Tools;

public class CountrySortToken {
    public String simpleSpell;
    public String wholeSpell;
    public String chName;
    public CountrySortToken() {
        this.simpleSpell = "";
        this.wholeSpell = "";
        this.chName = "";
    }
}

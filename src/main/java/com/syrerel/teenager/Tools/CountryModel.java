/*
 * Data holder for one country entry, with name, dial number, sort key and a drawable that the
 * constructor leaves null.
 */
package com.syrerel.teenager.Tools;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    public Drawable contactPhoto;
    public String countryNumber;
    public String simpleCountryNumber;
    public String countrySortKey;
    public CountryModel(String countryName, String countryNumber, String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        // Strips hyphens and whitespace, so "+86 10-1234" becomes "+86101234"; a null number
        // leaves simpleCountryNumber null.
        if(null != countryNumber){
        	this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
    }
}

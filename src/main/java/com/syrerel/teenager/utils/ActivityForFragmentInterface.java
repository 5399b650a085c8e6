/*
 * Callback contract that passes a catalog's id, name, hide flag and count.
 */
package com.syrerel.teenager.utils;

public interface ActivityForFragmentInterface {
    void sendDataCatalog(String catalogId, String catalogName,boolean isHide,int count);

}

/*
 * Holds one time slot: a day-time string, an invalid flag, a position and a list of string maps.
 * Equality and hashing use exactly those four fields.
 */
package com.syrerel.teenager.bean;

import java.util.List;
import java.util.Map;

public class SelectTime extends Base {

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    private String dayTime;

    public boolean isInvalid() {
        return isInvalid;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    private boolean isInvalid;


    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }

    private List<Map<String,String>> mapList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int  position;

    /**
     * Requires the same runtime class, so a subclass instance never matches. mapList is compared
     * with List.equals, and null equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectTime that = (SelectTime) o;

        if (position != that.position) return false;
        if (isInvalid != that.isInvalid) return false;
        if (mapList != null ? !mapList.equals(that.mapList) : that.mapList != null) return false;
        return dayTime != null ? dayTime.equals(that.dayTime) : that.dayTime == null;

    }

    /**
     * Example: null mapList, position 2, invalid true and null dayTime give 0, then 2, then 63,
     * then 1953. Changing mapList after the object is used as a hash key changes this value.
     */
    @Override
    public int hashCode() {
        int result = mapList != null ? mapList.hashCode() : 0;
        result = 31 * result + position;
        result = 31 * result + (isInvalid ? 1 : 0);
        result = 31 * result + (dayTime != null ? dayTime.hashCode() : 0);
        return result;
    }

    /**
     * Prints all four fields, with dayTime wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "SelectTime{" +
                "mapList=" + mapList +
                ", position=" + position +
                ", isInvalid=" + isInvalid +
                ", dayTime='" + dayTime + '\'' +
                '}';
    }
}

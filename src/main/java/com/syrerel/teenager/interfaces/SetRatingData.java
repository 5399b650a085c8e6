/*
 * Callback handing back a course star rating as an int.
 */
package com.syrerel.teenager.interfaces;

/**
 * description：回传课程评分星级
 */
public interface SetRatingData {
    void setRatingData(int star);
}

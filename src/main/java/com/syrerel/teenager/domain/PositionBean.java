/*
 * Stores a pair of int positions, hPosition and sPosition, set at construction and changeable
 * later through their setters. Because the class is Serializable, it can be passed as a whole
 * wherever Java serialization is used.
 */
package com.syrerel.teenager.domain;

import java.io.Serializable;

/**
 * 当前点击的二级条目的位置。
 */

public class PositionBean implements Serializable {
    private int hPosition;
    private int sPosition;

    public PositionBean(int hPosition, int sPosition) {
        this.hPosition = hPosition;
        this.sPosition = sPosition;
    }

    public int getsPosition() {
        return sPosition;
    }

    public void setsPosition(int sPosition) {
        this.sPosition = sPosition;
    }

    public int gethPosition() {
        return hPosition;
    }

    public void sethPosition(int hPosition) {
        this.hPosition = hPosition;
    }
}

/*
 * Gson shape of a drawing message: one stroke under trails, with the size of the sender's screen
 * and the points in drawing order.
 */
package com.syrerel.teenager.bean;

import java.util.List;

/**
 * 课堂 "drawing" 消息：老师画的一笔，点坐标按老师屏幕的宽高 deviceWidth/deviceHeight 给出。
 */
public class DrawReciver {

    private TrailsBean trails;

    public TrailsBean getTrails() {
        return trails;
    }

    public static class TrailsBean {
        /**
         * Points are in the sender's screen units. To place a point on another screen, scale x by
         * its width over deviceWidth and y the same way with heights, e.g. x 540 from a 1080-wide
         * screen lands at 360 on a 720-wide one.
         */
        private int deviceWidth;
        private int deviceHeight;
        private List<PathBean> path;

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public List<PathBean> getPath() {
            return path;
        }

        /**
         * One point of a stroke.
         */
        public static class PathBean {
            private float x;
            private float y;

            /**
             * The empty constructor lets Gson create a point before setting its fields; the
             * two-argument one builds a point in code.
             */
            public PathBean() {
            }

            public PathBean(float x, float y) {
                this.x = x;
                this.y = y;
            }

            public float getX() {
                return x;
            }

            public void setX(float x) {
                this.x = x;
            }

            public float getY() {
                return y;
            }

            public void setY(float y) {
                this.y = y;
            }
        }
    }
}

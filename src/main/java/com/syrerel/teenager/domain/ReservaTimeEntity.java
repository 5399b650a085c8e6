/*
 * Holds a result whose obj carries a list of ReservetimeEntity items, each with an int
 * reserve_time and an int is_valid, alongside mark and tip strings. Both ints default to 0 when
 * absent, and nothing here interprets is_valid beyond storing it.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class ReservaTimeEntity {

    private ObjEntity obj;
    private String mark;
    private String tip;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getMark() {
        return mark;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Declared before ObjEntity but used by it. Both are non-static inner classes, so each needs
     * an enclosing ReservaTimeEntity instance.
     */
    public class ReservetimeEntity {

        private int reserve_time;
        private int is_valid;

        public void setReserve_time(int reserve_time) {
            this.reserve_time = reserve_time;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }

        public int getReserve_time() {
            return reserve_time;
        }

        public int getIs_valid() {
            return is_valid;
        }
    }

    public class ObjEntity {
        private List<ReservetimeEntity> reservetime;

        public void setReservetime(List<ReservetimeEntity> reservetime) {
            this.reservetime = reservetime;
        }

        public List<ReservetimeEntity> getReservetime() {
            return reservetime;
        }
    }
}

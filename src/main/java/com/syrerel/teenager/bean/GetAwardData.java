/*
 * Models a response with a mark, a tip and one ObjEntity that holds a total reward, a weekly study
 * count and a bonus status.
 */
package com.syrerel.teenager.bean;

public class GetAwardData  {

    private ObjEntity obj;
    private String tip;
    private String mark;

    public void setObj(ObjEntity obj) {
        this.obj = obj;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public ObjEntity getObj() {
        return obj;
    }

    public String getTip() {
        return tip;
    }

    public String getMark() {
        return mark;
    }

    /**
     * An inner, non-static class, so outside code creates one only through an existing
     * GetAwardData, for example data.new ObjEntity().
     */
    public class ObjEntity {

        /**
         * total_reward is a double while the other two fields are ints, so fractional values
         * survive only in the reward.
         */
        private double total_reward;
        private int week_study_size;
        private int bonus_status;

        public void setWeek_study_size(int week_study_size) {
            this.week_study_size = week_study_size;
        }

        public void setTotal_reward(double total_reward) {
            this.total_reward = total_reward;
        }

        public void setBonus_status(int bonus_status) {
            this.bonus_status = bonus_status;
        }

        public int getWeek_study_size() {
            return week_study_size;
        }

        public double getTotal_reward() {
            return total_reward;
        }

        public int getBonus_status() {
            return bonus_status;
        }
    }
}

/*
 * Represents a reply whose obj holds a queue of member entries, each with ids, a state code, an
 * identifier string and a head-portrait string, while tip and mark sit beside it as strings.
 * Callers reach an entry through getObj, then getLive_member_queue, then the entry's getters.
 */
package com.syrerel.teenager.bean;

import java.util.List;

public class AllLiveStudent {

    /**
     * obj : {"live_member_queue":[]}
     * tip : success
     * mark :
     */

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
     * The sample above shows the queue arriving empty, so callers should handle a list of size
     * zero, and null before the field is set.
     */
    public class ObjEntity {
        private List<Live_member_queueEntity> live_member_queue;

        public void setLive_member_queue(List<Live_member_queueEntity> live_member_queue) {
            this.live_member_queue = live_member_queue;
        }

        public List<Live_member_queueEntity> getLive_member_queue() {
            return live_member_queue;
        }

        /**
         * Inner class of ObjEntity, so a new instance needs an ObjEntity, which itself needs an
         * AllLiveStudent; the int fields read 0 when never set.
         */
        public class Live_member_queueEntity {

            /**
             * identifier is the entry's only string key besides the portrait; the ids and the
             * state are all int.
             */
            private String identifier;
            private int live_cou_his_id;
            private int memb_id;
            private int live_memb_state;
            /**
             * Field and accessor names use the spelling live_memeb_id, distinct from memb_id, so
             * renaming it also changes the getter and setter names.
             */
            private int live_memeb_id;
            private String memb_head_portrait;

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            public void setLive_cou_his_id(int live_cou_his_id) {
                this.live_cou_his_id = live_cou_his_id;
            }

            public void setMemb_id(int memb_id) {
                this.memb_id = memb_id;
            }

            public void setLive_memb_state(int live_memb_state) {
                this.live_memb_state = live_memb_state;
            }

            public void setLive_memeb_id(int live_memeb_id) {
                this.live_memeb_id = live_memeb_id;
            }

            public void setMemb_head_portrait(String memb_head_portrait) {
                this.memb_head_portrait = memb_head_portrait;
            }

            public String getIdentifier() {
                return identifier;
            }

            public int getLive_cou_his_id() {
                return live_cou_his_id;
            }

            public int getMemb_id() {
                return memb_id;
            }

            public int getLive_memb_state() {
                return live_memb_state;
            }

            public int getLive_memeb_id() {
                return live_memeb_id;
            }

            public String getMemb_head_portrait() {
                return memb_head_portrait;
            }
        }
    }
}

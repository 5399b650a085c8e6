/*
 * Wraps message data as an obj, mark and tip layer around an inner ObjEntity. The ObjEntity holds
 * system-notice fields, a page count and a list of MessagesEntity entries, each moved through
 * accessors only.
 */
package com.syrerel.teenager.domain;

import java.util.List;

public class MessageEntity {
    /* 消息列表 */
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
     * ObjEntity is inner and owns MessagesEntity, which is inner to it. An entry is therefore
     * built as obj.new MessagesEntity() from an existing ObjEntity.
     */
    public class ObjEntity {
        /* 系统通知 */
        private long system_publish_time;
        /**
         * system_size is an int not derived from messages. It can differ from messages.size() and
         * from the sum of the entries' not_read_size values.
         */
        private int system_size;
        private String system_title;
        private String teacher;
        private int totalPage;
        private List<MessagesEntity> messages;

        /**
         * The long is returned as stored; this class neither converts it to a date nor states its
         * unit.
         */
        public long getSystem_publish_time() {
            return system_publish_time;
        }

        public void setSystem_publish_time(long system_publish_time) {
            this.system_publish_time = system_publish_time;
        }

        public int getSystem_size() {
            return system_size;
        }

        public void setSystem_size(int system_size) {
            this.system_size = system_size;
        }

        public String getSystem_title() {
            return system_title;
        }

        public void setSystem_title(String system_title) {
            this.system_title = system_title;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setMessages(List<MessagesEntity> messages) {
            this.messages = messages;
        }

        public String getTeacher() {
            return teacher;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<MessagesEntity> getMessages() {
            return messages;
        }

        /**
         * MessagesEntity declares its own teacher field, which shadows ObjEntity.teacher inside
         * this class. So this.teacher and getTeacher here reach the entry's value, not the
         * enclosing object's.
         */
        public class MessagesEntity {
            private int not_read_size;
            private int user_id;

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            private String teacher;

            public void setNot_read_size(int not_read_size) {
                this.not_read_size = not_read_size;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getNot_read_size() {
                return not_read_size;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}

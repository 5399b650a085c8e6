/*
 * Wraps a reply as a status mark, a tip text and an ObjEntity payload that carries user profile
 * and session values such as head, name, token, phone, Identifier, sig, rongCloudToken and the
 * binding reward fields. ObjEntity is a non-static inner class, so each instance is tied to an
 * enclosing ResponseInfos, and code outside must create it as outer.new ObjEntity(token). No
 * setter validates its input, and any value, including null, is stored as given.
 */
package com.syrerel.teenager.domain;

public class ResponseInfos {
    /**
     * obj is public and also has accessors, so it can be read or replaced directly without going
     * through setObj.
     */
    public ObjEntity obj;
    private String mark;
    private String tip;

    public ResponseInfos(ObjEntity obj, String mark, String tip) {
        this.obj = obj;
        this.mark = mark;
        this.tip = tip;
    }

    /**
     * An empty reply leaves obj, mark and tip null until the setters run.
     */
    public ResponseInfos() {
    }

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

    public class ObjEntity {
        private String head;
        private String name;
        private String token;
        private String phone;
        private String binding_reward_picture;
        private int binding_reward;

        public String getIdentifier() {
            return Identifier;
        }

        public void setIdentifier(String identifier) {
            Identifier = identifier;
        }

        private String Identifier;

        public String getSig() {
            return sig;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }

        private String sig;

        private String rongCloudToken;

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
        }

        /**
         * This is the only ObjEntity constructor and it takes just the token. The other strings
         * stay null and binding_reward stays 0 until they are set.
         */
        public ObjEntity(String token) {
            this.token = token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBinding_reward_picture() {
            return binding_reward_picture;
        }

        public void setBinding_reward_picture(String binding_reward_picture) {
            this.binding_reward_picture = binding_reward_picture;
        }

        public int getBinding_reward() {
            return binding_reward;
        }

        public void setBinding_reward(int binding_reward) {
            this.binding_reward = binding_reward;
        }
    }
}

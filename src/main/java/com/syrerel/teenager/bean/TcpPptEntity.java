/*
 * Models a two-part message: a HeadBean of client and request metadata, and a BodyBean carrying an
 * action, a message string and a room id. The getters for head and body create an empty part on
 * first access, so callers can chain calls such as getHead().setNtToken(...) without a null check.
 * The same part object is returned on later calls until a setter replaces it.
 */
package com.syrerel.teenager.bean;

public class TcpPptEntity {

    private HeadBean head;
    private BodyBean body;

    /**
     * Never returns null. Passing null to setHead only makes the next call create a fresh, empty
     * HeadBean, dropping any values set on the old one.
     */
    public HeadBean getHead() {
        if(head==null){
            head= new HeadBean();
        }
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        if(body==null){
            body= new BodyBean();
        }
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * HeadBean and BodyBean are static nested classes, so they can be created on their own without
     * an outer TcpPptEntity.
     */
    public static class HeadBean {

        private String ntApiVersion;
        /**
         * Kept as a raw long. This class does not fill it in, so it stays 0 unless setNtTimestamp
         * is called.
         */
        private long ntTimestamp;
        private String ntSignature;
        private int ntClientType;
        private int ntClientOSType;
        private int ntClientRole;
        private String ntToken;
        private String ntClientLanguage;

        public String getNtApiVersion() {
            return ntApiVersion;
        }

        public void setNtApiVersion(String ntApiVersion) {
            this.ntApiVersion = ntApiVersion;
        }

        public long getNtTimestamp() {
            return ntTimestamp;
        }

        public void setNtTimestamp(long ntTimestamp) {
            this.ntTimestamp = ntTimestamp;
        }

        public String getNtSignature() {
            return ntSignature;
        }

        public void setNtSignature(String ntSignature) {
            this.ntSignature = ntSignature;
        }

        public int getNtClientType() {
            return ntClientType;
        }

        public void setNtClientType(int ntClientType) {
            this.ntClientType = ntClientType;
        }

        public int getNtClientOSType() {
            return ntClientOSType;
        }

        public void setNtClientOSType(int ntClientOSType) {
            this.ntClientOSType = ntClientOSType;
        }

        public int getNtClientRole() {
            return ntClientRole;
        }

        public void setNtClientRole(int ntClientRole) {
            this.ntClientRole = ntClientRole;
        }

        public String getNtToken() {
            return ntToken;
        }

        public void setNtToken(String ntToken) {
            this.ntToken = ntToken;
        }

        public String getNtClientLanguage() {
            return ntClientLanguage;
        }

        public void setNtClientLanguage(String ntClientLanguage) {
            this.ntClientLanguage = ntClientLanguage;
        }
    }

    public static class BodyBean {

        private String action;
        private String message;
        /**
         * Defaults to 0 until set.
         */
        private int roomId;


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}

/*
 * Describes one call as a function name plus two groups of string values: six in MustParamsEntity
 * and sixteen in ParamsEntity. The getters for the two groups create the group on first access, so
 * a caller can fill a request with chains such as tcp.getParams().setPage("1") without creating
 * anything first. Both groups are inner classes, and those lazy getters build them with this
 * TcpEntity as their enclosing instance. Nothing here formats, signs or sends anything; every
 * field holds exactly the string a caller put in.
 */
package com.syrerel.teenager.domain;

public class TcpEntity {

    /**
     * These three fields are public and also have accessors. Direct writes and setter calls change
     * the same storage, so a direct write of null to mustParams or params is undone by the next
     * getter call, which makes a fresh group.
     */
    public String functionName;
    public MustParamsEntity mustParams;
    public ParamsEntity params;

    public void setMustParams(MustParamsEntity mustParams) {
        this.mustParams = mustParams;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * Lazy creation: the first call makes an empty MustParamsEntity, and later calls return that
     * same object until setMustParams replaces it. After setMustParams(null), the next call makes
     * a new, empty one, so this getter never returns null.
     */
    public MustParamsEntity getMustParams() {
        if (mustParams == null) {
            mustParams = new MustParamsEntity();
        }
        return mustParams;
    }

    /**
     * Same lazy pattern as getMustParams. A call on a fresh TcpEntity returns a ParamsEntity whose
     * sixteen fields are all null, and it never returns null.
     */
    public ParamsEntity getParams() {
        if (params == null) {
            params = new ParamsEntity();
        }
        return params;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Every field is a String, including Timestamp and version, so callers must format those
     * values themselves before setting them.
     */
    public class MustParamsEntity {

        private String SignInfo;
        private String Timestamp;
        private String client_type;
        private String token;
        private String user_type;
        private String version;

        /**
         * The parameter and field carry the capitalised name SignInfo. Accessor-based and
         * field-based mappers may therefore derive different property names for it, so keep the
         * field and the accessor names in step when changing either.
         */
        public void setSignInfo(String SignInfo) {
            this.SignInfo = SignInfo;
        }

        public void setTimestamp(String Timestamp) {
            this.Timestamp = Timestamp;
        }

        public void setClient_type(String client_type) {
            this.client_type = client_type;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSignInfo() {
            return SignInfo;
        }

        public String getTimestamp() {
            return Timestamp;
        }

        public String getClient_type() {
            return client_type;
        }

        public String getToken() {
            return token;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * Every field is a String, including page, amount and total_amount. A value that was never set
     * stays null, and nothing here fills in defaults.
     */
    public class ParamsEntity {

        private String page;
        private String tea_id;
        private String cou_id;
        private String stt_id;
        private String reserve_id;
        private String conference_password;
        private String conference_url;
        private String conference_title;
        private String open_flag;
        private String amount;
        private String total_amount;
        private String channel;
        private String orderNo;

        private String giv_id;

        /**
         * These accessors appear above the user_id declaration. Java allows a method to refer to a
         * field declared later in the class, so the position has no effect.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        private String user_id;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOpen_flag() {
            return open_flag;
        }

        public void setOpen_flag(String open_flag) {
            this.open_flag = open_flag;
        }

        public String getConference_title() {
            return conference_title;
        }

        public void setConference_title(String conference_title) {
            this.conference_title = conference_title;
        }

        public String getConference_url() {
            return conference_url;
        }

        public void setConference_url(String conference_url) {
            this.conference_url = conference_url;
        }

        public String getConference_password() {
            return conference_password;
        }

        public void setConference_password(String conference_password) {
            this.conference_password = conference_password;
        }

        public String getReserve_id() {
            return reserve_id;
        }

        public void setReserve_id(String reserve_id) {
            this.reserve_id = reserve_id;
        }

        public String getStt_id() {
            return stt_id;
        }

        public void setStt_id(String stt_id) {
            this.stt_id = stt_id;
        }

        public String getCou_id() {
            return cou_id;
        }

        public void setCou_id(String cou_id) {
            this.cou_id = cou_id;
        }

        public String getTea_id() {
            return tea_id;
        }

        public void setTea_id(String tea_id) {
            this.tea_id = tea_id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getGiv_id() {
            return giv_id;
        }

        public void setGiv_id(String giv_id) {
            this.giv_id = giv_id;
        }

        /**
         * As with user_id, the live_cou_his_id field is declared after its accessors, which Java
         * allows for fields used inside methods.
         */
        public void setLive_cou_his_id(String live_cou_his_id) {
            this.live_cou_his_id = live_cou_his_id;
        }

        public String getLive_cou_his_id() {
            return live_cou_his_id;
        }

        private String live_cou_his_id;
    }
}

/*
 * Holds five strings: tea_id, reserve_start_time, reserve_end_time, cou_id and clientTimeZoneId.
 * The one constructor sets all of them, and each setter can replace its own. Nothing here parses
 * or checks them, so the time and zone formats are left to whoever builds the object.
 */
package com.syrerel.teenager.domain;

public class AppointmentParam {

    private String tea_id;
    private String reserve_start_time;
    private String reserve_end_time;
    private String cou_id;
    private String clientTimeZoneId;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; the
     * order is tea_id, start time, end time, cou_id, then the zone id.
     */
    public AppointmentParam(String tea_id, String reserve_start_time, String reserve_end_time, String cou_id, String clientTimeZoneId) {
        this.tea_id = tea_id;
        this.reserve_start_time = reserve_start_time;
        this.reserve_end_time = reserve_end_time;
        this.cou_id = cou_id;
        this.clientTimeZoneId = clientTimeZoneId;
    }

    public String getClientTimeZoneId() {
        return clientTimeZoneId;
    }

    public void setClientTimeZoneId(String clientTimeZoneId) {
        this.clientTimeZoneId = clientTimeZoneId;
    }

    public String getTea_id() {
        return tea_id;
    }

    public void setTea_id(String tea_id) {
        this.tea_id = tea_id;
    }

    public String getReserve_start_time() {
        return reserve_start_time;
    }

    public void setReserve_start_time(String reserve_start_time) {
        this.reserve_start_time = reserve_start_time;
    }

    public String getReserve_end_time() {
        return reserve_end_time;
    }

    public void setReserve_end_time(String reserve_end_time) {
        this.reserve_end_time = reserve_end_time;
    }

    public String getCou_id() {
        return cou_id;
    }

    public void setCou_id(String cou_id) {
        this.cou_id = cou_id;
    }
}

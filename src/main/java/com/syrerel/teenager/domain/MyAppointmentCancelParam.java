/*
 * Wraps one reserve_id String, fixed at construction with no setter.
 */
package com.syrerel.teenager.domain;

public class MyAppointmentCancelParam {
    /* id */
    private String reserve_id;

    public MyAppointmentCancelParam(String reserve_id) {
        this.reserve_id = reserve_id;
    }
}

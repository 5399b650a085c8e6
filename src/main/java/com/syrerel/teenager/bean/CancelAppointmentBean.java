package com.syrerel.teenager.bean;

/**
 * Reply to cancelling an appointment; mark "0" means it was cancelled, otherwise tip says why.
 */
public class CancelAppointmentBean extends Base {
}

package com.syrerel.teenager.bean;

/**
 * Reply to a weike purchase; mark "0" means the course was paid for.
 */
public class BuyWecourseData extends Base {
}

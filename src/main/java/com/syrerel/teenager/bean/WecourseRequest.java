/*
 * Carries course query parameters, and each constructor fills one combination of them: an id, a
 * page pair, both, or a sales promotion id. Fields a constructor skips stay null, and no getters
 * are exposed.
 */
package com.syrerel.teenager.bean;

public class WecourseRequest {
    private String weike_id;
    private String currentPage;
    private String pageSize;

    /**
     * Remains 0 unless the int constructor is used.
     */
    private int salesPromotionId;

    public WecourseRequest(int salesPromotionId) {
        this.salesPromotionId = salesPromotionId;
    }

    public WecourseRequest(String weike_id) {
        this.weike_id = weike_id;
    }

    public WecourseRequest(String currentPage, String pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public WecourseRequest(String weike_id, String currentPage, String pageSize) {
        this.weike_id = weike_id;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}

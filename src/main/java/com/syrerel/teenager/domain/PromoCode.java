/*
 * Wraps the one promo-code string given to the constructor. There is no getter or setter, so the
 * value can only be read from the field itself.
 */
package com.syrerel.teenager.domain;

/**
 * 兑换优惠码的请求实体。
 */
public class PromoCode {

    private String promo_code;

    public PromoCode(String promo_code) {
        this.promo_code = promo_code;
    }
}

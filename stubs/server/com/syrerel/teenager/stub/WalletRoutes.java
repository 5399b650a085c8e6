/*
 * Wallet paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of
 * the app: the member's balance, which the wallet, the pay screens, the micro-lesson and the live purchases read.
 * Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonObject;

import java.util.Map;

final class WalletRoutes {
    private final ApiState state;

    WalletRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/3/token/member/balance", this::balance);
    }

    /** Balance {memb_balance}: the member's balance. */
    private ApiServer.Reply balance(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.add("memb_balance", c.member.get("balance"));
        obj.add("vipPrice", state.data.get("weike_vip_price"));
        return ApiServer.Reply.ok(obj);
    }
}

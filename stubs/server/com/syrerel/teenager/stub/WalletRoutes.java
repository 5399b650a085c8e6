/*
 * Wallet paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of
 * the app: the member's balance and wallet records (the seed's and new "orders"), recharge and set meal orders, the
 * set meal lists and detail page. Buying with the balance takes the price from it (refused when short) and adds the set
 * meal to the member's, an audition paid with it books the teacher's time; an order for a pay channel (Alipay, WeChat) stays unpaid, as nothing is ever paid here.
 * Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WalletRoutes {
    private static final int UNPAID = 1;
    private static final int PAID = 4;

    private final ApiState state;
    /** Where a paid audition is booked. */
    private final CourseRoutes courses;

    WalletRoutes(ApiState state) {
        this.state = state;
        this.courses = new CourseRoutes(state);
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/3/token/member/balance", this::balance);
        routes.put("/payment/token/student/wallet", this::wallet);
        routes.put("/payment/token/create/order", this::createOrder);
        routes.put("/app/1/token/member/buySetmeal", this::buySetmeal);
        routes.put("/app/1/token/member/recharge", this::recharge);
        routes.put("/app/1/token/member/callback", this::callback);
        routes.put("/app/5/member/setmeal/list", c -> meals(c, false));
        routes.put("/app/1/token/member/setmeal/unfinish", c -> meals(c, false));
        routes.put("/app/1/token/member/setmeal/finish", c -> meals(c, true));
        routes.put("/app/1/token/member/setmeal", this::allMeals);
        routes.put("/setmeal/detail", this::detail);
    }

    /** Balance {memb_balance, payactivity, vipPrice}: the member's balance, the recharge offers and the VIP year's price. */
    private ApiServer.Reply balance(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.add("memb_balance", c.member.get("balance"));
        obj.add("payactivity", state.array("payactivity").deepCopy());
        obj.add("vipPrice", state.data.get("weike_vip_price"));
        return ApiServer.Reply.ok(obj);
    }

    /** RechargeMode {currentPage}: obj.bills {totalPage, data}, the member's wallet records, newest first. */
    private ApiServer.Reply wallet(ApiServer.Call c) {
        long now = System.currentTimeMillis();
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject o : state.where("orders", "memb_id", c.member.get("memb_id").getAsString())) {
            JsonObject b = ApiState.pick(o, "actionName", "goodsCategoryCode", "amount", "actionType", "paymentStatus");
            b.addProperty("createOrderTime", time(o, now));
            bills.add(b);
        }
        bills.sort((a, b) -> Long.compare(b.get("createOrderTime").getAsLong(), a.get("createOrderTime").getAsLong()));
        JsonObject obj = new JsonObject();
        obj.add("bills", TeacherDetailRoutes.page(bills, c, "data"));
        return ApiServer.Reply.ok(obj);
    }

    /**
     * BuyWecourseRequest {goodsId, channel, goodsCategoryCode (course: a set meal; recharge), payType (wallet,
     * thirdpart, multiple), money}: a wallet purchase is paid from the balance; otherwise an unpaid order and its
     * charge. The tip has six characters: PaymentActivity cuts the charge from the text at 43.
     */
    private ApiServer.Reply createOrder(ApiServer.Call c) {
        if (!c.param("listen_price").isEmpty()) {
            return listen(c);
        }
        String category = c.param("goodsCategoryCode");
        if ("recharge".equals(category)) {
            return charge(c, "订单创建成功", "充值", "recharge", 0, c.param("money"), 1, c.param("channel"));
        }
        if ("sys_course".equals(category) || "sys_course_vip_year".equals(category)) {
            return lessonOrder(c, "sys_course_vip_year".equals(category));
        }
        JsonObject meal = "course".equals(category) ? state.find("setmeals", "set_id", TeacherDetailRoutes.number(c.param("goodsId"), 0)) : null;
        if (meal == null) {
            return ApiServer.Reply.fail("-1", "商品不存在");
        }
        if ("wallet".equals(c.param("payType"))) {
            return payFromBalance(c.member, meal);
        }
        return charge(c, "订单创建成功", meal.get("set_name").getAsString(), "course", meal.get("set_id").getAsInt(),
                c.param("money"), 2, c.param("channel"));
    }

    /**
     * TryCourseParam {cou_id, tea_id, listen_price, reserve_start_time, reserve_end_time, userBlanace, channel}: an
     * audition paid with the balance: the teacher's time is booked as CourseRoutes books a lesson, and listen_price
     * comes off the balance; refused when the balance is short or the time can't be booked.
     */
    private ApiServer.Reply listen(ApiServer.Call c) {
        JsonObject m = c.member;
        int price = TeacherDetailRoutes.number(c.param("listen_price"), -1);
        double balance = m.get("balance").getAsDouble();
        if (price < 0) {
            return ApiServer.Reply.fail("-1", "商品不存在");
        }
        if (balance < price) {
            return ApiServer.Reply.fail("2", "您的余额不足");
        }
        return courses.book(c, false, () -> {
            m.addProperty("balance", balance - price);
            order(m, "试听课", "listen", TeacherDetailRoutes.number(c.param("cou_id"), 0), price, 2, "wallet")
                    .addProperty("paymentStatus", PAID);
        });
    }

    /**
     * BuyWecourseRequest {goodsId, goodsCategoryCode "sys_course" (a micro-lesson) or "sys_course_vip_year" (the VIP
     * year), payType, channel, money}: paid with the balance ("wallet") the lesson, or the year, is the member's at
     * once (BuyWecourseData); else an unpaid order and its charge, as for a set meal.
     */
    private ApiServer.Reply lessonOrder(ApiServer.Call c, boolean year) {
        JsonObject lesson = year ? null : state.find("weikes", "id", TeacherDetailRoutes.number(c.param("goodsId"), 0));
        if (!year && lesson == null) {
            return ApiServer.Reply.fail("-1", "商品不存在");
        }
        String name = year ? "微课VIP" : lesson.get("title").getAsString();
        int goodsId = year ? 0 : lesson.get("id").getAsInt();
        String category = year ? "sys_course_vip_year" : "sys_course";
        if (!"wallet".equals(c.param("payType"))) {
            return charge(c, "订单创建成功", name, category, goodsId, c.param("money"), 2, c.param("channel"));
        }
        JsonObject m = c.member;
        double price = year ? state.data.get("weike_vip_price").getAsDouble() : lesson.get("student_price").getAsDouble();
        double balance = m.get("balance").getAsDouble();
        if (balance < price) {
            return ApiServer.Reply.fail("2", "您的余额不足");
        }
        m.addProperty("balance", balance - price);
        if (year) {
            m.addProperty("vip_until", System.currentTimeMillis() + 365 * ApiState.DAY);
        } else {
            WeCourseRoutes.add(m, "weikes", goodsId);
        }
        order(m, name, category, goodsId, price, 2, "wallet").addProperty("paymentStatus", PAID);
        JsonObject obj = new JsonObject();
        obj.add("memb_balance", m.get("balance"));
        return ApiServer.Reply.ok("购买成功", obj);
    }

    /**
     * MealPurchase {set_id, userBlanace ("0" the balance, "1" a pay channel), channel}. The tip has four characters:
     * MealPurchaseActivity cuts the charge from the text at 41.
     */
    private ApiServer.Reply buySetmeal(ApiServer.Call c) {
        JsonObject meal = state.find("setmeals", "set_id", TeacherDetailRoutes.number(c.param("set_id"), 0));
        if (meal == null) {
            return ApiServer.Reply.fail("-1", "套餐不存在");
        }
        if ("0".equals(c.param("userBlanace"))) {
            return payFromBalance(c.member, meal);
        }
        return charge(c, "下单成功", meal.get("set_name").getAsString(), "course", meal.get("set_id").getAsInt(),
                meal.get("set_amout").getAsString(), 2, c.param("channel"));
    }

    /** RechargeOfMoney {mfchg_change_amount, channel}: an unpaid recharge order (tip of four characters, as above). */
    private ApiServer.Reply recharge(ApiServer.Call c) {
        return charge(c, "下单成功", "充值", "recharge", 0, c.param("mfchg_change_amount"), 1, c.param("channel"));
    }

    /** RechargeCallBack {mfchg_number}: Balance once the order is paid; an unpaid one is refused. */
    private ApiServer.Reply callback(ApiServer.Call c) {
        for (JsonObject o : state.where("orders", "order_no", c.param("mfchg_number"))) {
            if (o.get("memb_id").getAsInt() == c.member.get("memb_id").getAsInt() && o.get("paymentStatus").getAsInt() == PAID) {
                return balance(c);
            }
        }
        return ApiServer.Reply.fail("1", "订单未支付");
    }

    /** The price comes off the balance and the set meal joins the member's, or "您的余额不足" when it is short. */
    private ApiServer.Reply payFromBalance(JsonObject member, JsonObject meal) {
        double price = meal.get("set_amout").getAsDouble();
        double balance = member.get("balance").getAsDouble();
        if (balance < price) {
            return ApiServer.Reply.fail("2", "您的余额不足");
        }
        member.addProperty("balance", balance - price);
        long now = System.currentTimeMillis();
        JsonObject bought = new JsonObject();
        bought.add("set_id", meal.get("set_id"));
        bought.addProperty("set_finish_size", 0);
        bought.addProperty("buy_time", now);
        bought.addProperty("end_time", now + meal.get("set_time").getAsLong() * ApiState.DAY);
        member.getAsJsonArray("setmeals").add(bought);
        JsonObject order = order(member, meal.get("set_name").getAsString(), "course", meal.get("set_id").getAsInt(), price, 2, "wallet");
        order.addProperty("paymentStatus", PAID);
        JsonObject obj = new JsonObject();
        obj.add("orderNo", order.get("order_no"));
        obj.add("memb_balance", member.get("balance"));
        return ApiServer.Reply.ok("购买成功", obj);
    }

    /** An unpaid order and {"charge": {...}} for the pay screen; the charge is the last field of the reply. */
    private ApiServer.Reply charge(ApiServer.Call c, String tip, String name, String category, int goodsId, String money,
            int actionType, String channel) {
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount <= 0 || channel.isEmpty()) {
            return ApiServer.Reply.fail("-1", "金额或支付方式有误");
        }
        JsonObject order = order(c.member, name, category, goodsId, amount, actionType, channel);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + order.get("order_no").getAsString());
        charge.add("orderNo", order.get("order_no"));
        charge.addProperty("amount", Math.round(amount * 100));
        charge.addProperty("channel", channel);
        charge.addProperty("subject", name);
        charge.addProperty("paid", false);
        JsonObject obj = new JsonObject();
        obj.add("charge", charge);
        return ApiServer.Reply.ok(tip, obj);
    }

    /** A new wallet record of the member, unpaid. */
    private JsonObject order(JsonObject member, String name, String category, int goodsId, double amount, int actionType, String channel) {
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "S" + String.format("%04d", state.array("orders").size() + 1));
        o.add("memb_id", member.get("memb_id"));
        o.addProperty("actionName", name);
        o.addProperty("goodsCategoryCode", category);
        o.addProperty("goodsId", goodsId);
        o.addProperty("amount", amount);
        o.addProperty("actionType", actionType);
        o.addProperty("paymentStatus", UNPAID);
        o.addProperty("channel", channel);
        o.addProperty("createOrderTime", System.currentTimeMillis());
        state.array("orders").add(o);
        return o;
    }

    /**
     * MyMealUnFinish / MyMealFinish: setmeals (all, as recommendations) and tdNtMembSetmealLists, the member's set meals
     * with lessons and days left (or, finished, those without); mark "1" when the member has none.
     */
    private ApiServer.Reply meals(ApiServer.Call c, boolean finished) {
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray mine = new JsonArray();
        JsonArray bought = c.member == null ? new JsonArray() : c.member.getAsJsonArray("setmeals");
        for (JsonElement e : bought) {
            JsonObject b = e.getAsJsonObject();
            JsonObject meal = state.find("setmeals", "set_id", b.get("set_id").getAsInt());
            int left = meal.get("set_size").getAsInt() - b.get("set_finish_size").getAsInt();
            if ((left <= 0 || b.get("end_time").getAsLong() < now) != finished) {
                continue;
            }
            JsonObject m = ApiState.pick(meal, "set_id", "set_name", "set_picture", "set_amout", "original_price");
            int minutes = state.find("courses", "cou_id", meal.get("cou_id").getAsInt()).get("cou_minutes").getAsInt();
            m.addProperty("surplus_time", Math.max(0, left) * minutes);
            m.addProperty("minute_amout", meal.get("set_amout").getAsDouble() / (meal.get("set_size").getAsInt() * minutes));
            m.addProperty("buy_time", day.format(new Date(b.get("buy_time").getAsLong())));
            m.addProperty("end_time", day.format(new Date(b.get("end_time").getAsLong())));
            m.addProperty("state", finished ? 3 : 1);
            mine.add(m);
        }
        JsonObject obj = new JsonObject();
        obj.add("setmeals", setmeals());
        obj.add("tdNtMembSetmealLists", mine);
        return mine.size() == 0 ? ApiServer.Reply.json(200, ApiServer.Reply.result("1", "没有套餐", obj)) : ApiServer.Reply.ok(obj);
    }

    /** MyMealUnFinish {setmeals}: every set meal on sale. */
    private ApiServer.Reply allMeals(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.add("setmeals", setmeals());
        return ApiServer.Reply.ok(obj);
    }

    private JsonArray setmeals() {
        JsonArray out = new JsonArray();
        for (JsonObject meal : state.list("setmeals")) {
            JsonObject m = ApiState.pick(meal, "set_id", "set_limit", "set_picture", "set_amout", "original_price", "set_name", "set_type", "set_size", "set_time");
            m.add("size", meal.get("set_size"));
            out.add(m);
        }
        return out;
    }

    /** The set meal's page (set_id in the query) for MealPurchaseActivity's web view. */
    private ApiServer.Reply detail(ApiServer.Call c) {
        JsonObject meal = state.find("setmeals", "set_id", TeacherDetailRoutes.number(c.param("set_id"), 0));
        if (meal == null) {
            return new ApiServer.Reply(404, "text/plain;charset=utf-8", new byte[0]);
        }
        return ApiServer.Reply.html("<h1>" + meal.get("set_name").getAsString() + "</h1><p>"
                + meal.get("set_synopis").getAsString() + "</p><p>￥" + meal.get("set_amout").getAsString() + "</p>");
    }

    /** When the record was made: its time, or the seed's days_ago before now. */
    private static long time(JsonObject o, long now) {
        return o.has("createOrderTime") ? o.get("createOrderTime").getAsLong() : now - o.get("days_ago").getAsLong() * ApiState.DAY;
    }
}

/*
 * Live paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of
 * the app: lives by tab and category (paged, rows as TeacherDetailRoutes builds them), comments, buying a live from the
 * balance (third-party payment answers a charge that the payment stand-in leaves unpaid), the member's bought lives,
 * gifts given, a live's popularity ranking and the weekly ranking (from the stored gifts and likes) with its reward,
 * received once a week. Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LiveRoutes {
    static final long WEEK = 7 * ApiState.DAY;

    private final ApiState state;
    private final TeacherDetailRoutes rows;

    LiveRoutes(ApiState state) {
        this.state = state;
        this.rows = new TeacherDetailRoutes(state);
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/9/live/his/all", this::all);
        routes.put("/app/9/live/his/selection", c -> lives(c, c.param("dict_id").trim(), false));
        routes.put("/app/9/live/his/hot", c -> lives(c, "", true));
        routes.put("/app/9/live/his/finish", c -> lives(c, "3", false));
        routes.put("/app/9/token/live/his/me", c -> bought(c, null));
        routes.put("/app/6/token/live/his/member/list/unfinished", c -> bought(c, false));
        routes.put("/app/6/token/live/his/member/list/finished", c -> bought(c, true));
        routes.put("/app/9/live/his/category", this::category);
        routes.put("/app/9/live/his/comment", this::comment);
        routes.put("/app/5/token/live/his/buy", this::buy);
        routes.put("/app/6/token/giving/his/list", this::givings);
        routes.put("/app/6/live/his/popularity/Ranking", this::popularityRanking);
        routes.put("/app/8/token/week/ranking/list", this::weekRanking);
        routes.put("/app/8/token/week/ranking/reward/data", this::rewardData);
        routes.put("/app/8/token/week/ranking/reward/receive", this::rewardReceive);
    }

    /** LearnRecord {currentPage}: LiveListInfo obj {totalPage, lives (latest first), live_type (the categories), share}. */
    private ApiServer.Reply all(ApiServer.Call c) {
        JsonObject obj = livesPage(c, "", false);
        JsonArray types = new JsonArray();
        for (JsonObject cat : state.list("categories")) {
            JsonObject t = new JsonObject();
            t.add("dict_id", cat.get("cate_id"));
            t.add("code_name", cat.get("cate_name"));
            t.add("code_eng_name", cat.get("cate_img"));
            types.add(t);
        }
        obj.add("live_type", types);
        return reply(obj);
    }

    /**
     * CurrencyRequest {currentPage, dict_id} or LearnRecord: LiveListInfo, the lives in the given state ("1" coming,
     * "2" on now, "3" ended; "": all), latest first, or by popularity (likes and gifts) when hot.
     */
    private ApiServer.Reply lives(ApiServer.Call c, String liveState, boolean hot) {
        return reply(livesPage(c, liveState, hot));
    }

    private JsonObject livesPage(ApiServer.Call c, String liveState, boolean hot) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : latest(state.list("lives"))) {
            if (liveState.isEmpty() || liveState.equals(ApiState.liveState(l, now))) {
                found.add(l);
            }
        }
        if (hot) {
            found.sort(Comparator.comparingInt((JsonObject l) -> popularity(l)).reversed());
        }
        return page(found, c, now);
    }

    /** {currentPage}: LiveListInfo, the lives the member bought: all (null), ended (true) or not yet ended (false). */
    private ApiServer.Reply bought(ApiServer.Call c, Boolean finished) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : boughtIds(c.member)) {
            JsonObject l = state.find("lives", "live_cou_his_id", e.getAsInt());
            if (finished == null || finished == "3".equals(ApiState.liveState(l, now))) {
                found.add(l);
            }
        }
        return reply(page(latest(found), c, now));
    }

    /** LiveListRequest {id: dict_id, currentPage}: MyTeacherLiveResponse {totalPage, lives}, the category's lives. */
    private ApiServer.Reply category(ApiServer.Call c) {
        return reply(page(latest(state.where("lives", "cate_id", c.param("id").trim())), c, System.currentTimeMillis()));
    }

    /** LiveCommentRequest {tea_id, live_cou_his_id, com_content}: stores the member's comment on the live. */
    private ApiServer.Reply comment(ApiServer.Call c) {
        if (c.member == null) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        JsonObject l = live(c.param("live_cou_his_id"));
        if (l == null) {
            return ApiServer.Reply.fail("1", "直播不存在");
        }
        if (c.param("com_content").trim().isEmpty()) {
            return ApiServer.Reply.fail("1", "至少说点什么吧!");
        }
        JsonObject o = new JsonObject();
        o.addProperty("com_id", state.array("live_comments").size() + 1);
        o.add("memb_id", c.member.get("memb_id"));
        o.add("tea_id", l.get("tea_id"));
        o.add("live_cou_his_id", l.get("live_cou_his_id"));
        o.addProperty("com_content", c.param("com_content"));
        o.addProperty("com_time", System.currentTimeMillis());
        state.array("live_comments").add(o);
        return ApiServer.Reply.ok("评论成功", null);
    }

    /**
     * OpenLiveEntity {live_cou_his_id, userBlanace, channel}: userBlanace "0" takes the price from the balance (refused
     * when short or already bought); else answers a charge for the channel, bought only once paid.
     */
    private ApiServer.Reply buy(ApiServer.Call c) {
        JsonObject l = live(c.param("live_cou_his_id"));
        if (l == null) {
            return ApiServer.Reply.fail("1", "直播不存在");
        }
        int id = l.get("live_cou_his_id").getAsInt();
        for (JsonElement e : boughtIds(c.member)) {
            if (e.getAsInt() == id) {
                return ApiServer.Reply.fail("1", "您已购买该直播");
            }
        }
        double price = l.get("live_cou_system_amount").getAsDouble();
        if (!"0".equals(c.param("userBlanace").trim())) {
            JsonObject charge = new JsonObject();
            charge.addProperty("order_no", "live-" + id + "-" + c.member.get("memb_id").getAsInt());
            charge.addProperty("channel", c.param("channel"));
            charge.addProperty("amount", Math.round(price * 100));
            charge.addProperty("paid", false);
            JsonObject obj = new JsonObject();
            obj.add("charge", charge);
            return ApiServer.Reply.ok(obj);
        }
        double balance = c.member.get("balance").getAsDouble();
        if (balance < price) {
            return ApiServer.Reply.fail("1", "您的余额不足");
        }
        c.member.addProperty("balance", Math.round((balance - price) * 100) / 100.0);
        boughtIds(c.member).add(id);
        return ApiServer.Reply.ok("购买成功", null);
    }

    /** TeachDetailSet {currentPage}: GivingGift obj {totalPage, givings}, the gifts the member gave, latest first. */
    private ApiServer.Reply givings(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> gifts = state.where("gifts", "memb_id", c.member.get("memb_id").getAsString());
        gifts.sort(Comparator.comparingLong((JsonObject g) -> g.get("his_time").getAsLong()).reversed());
        for (JsonObject g : gifts) {
            JsonObject o = ApiState.pick(g, "his_time", "giv_name", "tea_id", "giv_amount", "giv_icon");
            JsonObject t = state.find("teachers", "tea_id", g.get("tea_id").getAsInt());
            o.add("tea_name", t.get("tea_name"));
            o.add("tea_head_portrait", t.get("tea_head_portrait"));
            out.add(o);
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无送出的礼物" : "", TeacherDetailRoutes.page(out, c, "givings"));
    }

    /**
     * TeachDetailSet {obj: live_cou_his_id, currentPage}: StudyCourse obj {totalPage, list}, the members by the
     * popularity they gave the live (their gifts' popularity, one for a like), highest first.
     */
    private ApiServer.Reply popularityRanking(ApiServer.Call c) {
        JsonObject l = live(c.param("obj"));
        if (l == null) {
            return ApiServer.Reply.fail("1", "直播不存在");
        }
        Map<Integer, Integer> points = new HashMap<>();
        for (JsonObject g : state.where("gifts", "live_cou_his_id", l.get("live_cou_his_id").getAsString())) {
            points.merge(g.get("memb_id").getAsInt(), g.get("popularity").getAsInt(), Integer::sum);
        }
        for (JsonElement e : TeacherDetailRoutes.likers(l)) {
            points.merge(e.getAsInt(), 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ranked(points)) {
            JsonObject o = ApiState.pick(m, "memb_name", "memb_head_portrait");
            o.addProperty("memb_id", m.get("memb_id").getAsString());
            o.addProperty("popularity", points.get(m.get("memb_id").getAsInt()));
            out.add(o);
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "list"));
    }

    /**
     * RankListResponse obj {weekRankingList (ranking from 1, ranking_size the points, is_ranking 0 for the member),
     * week_study_size (the member's points), share}: the members by the popularity of the gifts they gave within the
     * week and the lives they liked within it.
     */
    private ApiServer.Reply weekRanking(ApiServer.Call c) {
        Map<Integer, Integer> points = weekPoints();
        JsonArray list = new JsonArray();
        List<JsonObject> ranked = ranked(points);
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject m = ranked.get(i);
            JsonObject o = ApiState.pick(m, "memb_name", "memb_head_portrait");
            o.addProperty("ranking", i + 1);
            o.addProperty("ranking_size", points.get(m.get("memb_id").getAsInt()));
            o.addProperty("is_ranking", m.get("memb_id").equals(c.member.get("memb_id")) ? 0 : 1);
            list.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.add("weekRankingList", list);
        obj.addProperty("week_study_size", points.getOrDefault(c.member.get("memb_id").getAsInt(), 0));
        obj.addProperty("share_name", "本周排行榜");
        obj.addProperty("share_content", "快来看看本周排行榜");
        obj.addProperty("share_url", "http://app.example/ranking");
        obj.addProperty("share_picutre", "");
        return ApiServer.Reply.ok(obj);
    }

    /**
     * GetAwardData obj {week_study_size, total_reward, bonus_status: 0 received this week, 1 to receive, 2 not among
     * the rewarded places}; tip the member's place.
     */
    private ApiServer.Reply rewardData(ApiServer.Call c) {
        Map<Integer, Integer> points = weekPoints();
        int place = ranked(points).indexOf(c.member) + 1;
        JsonObject obj = new JsonObject();
        obj.addProperty("week_study_size", points.getOrDefault(c.member.get("memb_id").getAsInt(), 0));
        obj.addProperty("total_reward", c.member.has("total_reward") ? c.member.get("total_reward").getAsDouble() : 0);
        obj.addProperty("bonus_status", received(c.member) ? 0 : reward(place) > 0 ? 1 : 2);
        return ApiServer.Reply.ok(place > 0 ? "本周第" + place + "名" : "本周未上榜", obj);
    }

    /** Adds the reward of the member's place to the balance, once a week. */
    private ApiServer.Reply rewardReceive(ApiServer.Call c) {
        if (received(c.member)) {
            return ApiServer.Reply.fail("1", "本周奖励已领取");
        }
        double reward = reward(ranked(weekPoints()).indexOf(c.member) + 1);
        if (reward <= 0) {
            return ApiServer.Reply.fail("1", "未上榜，暂无奖励");
        }
        c.member.addProperty("balance", c.member.get("balance").getAsDouble() + reward);
        c.member.addProperty("total_reward", (c.member.has("total_reward") ? c.member.get("total_reward").getAsDouble() : 0) + reward);
        c.member.addProperty("reward_week", System.currentTimeMillis() / WEEK);
        return ApiServer.Reply.ok("领取成功", null);
    }

    /** Page currentPage of the lives as rows, with the share fields. */
    private JsonObject page(List<JsonObject> lives, ApiServer.Call c, long now) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lives) {
            out.add(rows.liveRow(l, c.member, now));
        }
        JsonObject obj = TeacherDetailRoutes.page(out, c, "lives");
        obj.addProperty("share_name", "直播");
        obj.addProperty("share_content", "一起来看直播：");
        obj.addProperty("share_url", "http://app.example/live?id=");
        return obj;
    }

    private static ApiServer.Reply reply(JsonObject page) {
        return ApiServer.Reply.ok(page.getAsJsonArray("lives").size() == 0 ? "暂无直播" : "", page);
    }

    private static List<JsonObject> latest(List<JsonObject> lives) {
        lives.sort(Comparator.comparingLong((JsonObject l) -> l.get("live_cou_his_time").getAsLong()).reversed());
        return lives;
    }

    /** A live's likes and the popularity of its gifts. */
    private int popularity(JsonObject live) {
        int n = TeacherDetailRoutes.likers(live).size();
        for (JsonObject g : state.where("gifts", "live_cou_his_id", live.get("live_cou_his_id").getAsString())) {
            n += g.get("popularity").getAsInt();
        }
        return n;
    }

    /** Each member's points of the week: the popularity of the gifts given within 7 days, one a live liked within them. */
    private Map<Integer, Integer> weekPoints() {
        long since = System.currentTimeMillis() - WEEK;
        Map<Integer, Integer> points = new HashMap<>();
        for (JsonObject g : state.list("gifts")) {
            if (g.get("his_time").getAsLong() >= since) {
                points.merge(g.get("memb_id").getAsInt(), g.get("popularity").getAsInt(), Integer::sum);
            }
        }
        for (JsonObject l : state.list("lives")) {
            for (JsonElement e : TeacherDetailRoutes.likers(l)) {
                JsonElement at = TeacherDetailRoutes.likeTimes(l).get(e.getAsString());
                if (at != null && at.getAsLong() >= since) {
                    points.merge(e.getAsInt(), 1, Integer::sum);
                }
            }
        }
        return points;
    }

    /** The members with points, most first. */
    private List<JsonObject> ranked(Map<Integer, Integer> points) {
        List<JsonObject> out = new ArrayList<>();
        for (int memb : points.keySet()) {
            out.add(state.find("members", "memb_id", memb));
        }
        out.sort(Comparator.comparingInt((JsonObject m) -> points.get(m.get("memb_id").getAsInt())).reversed());
        return out;
    }

    /** The seed's reward of a place (from 1), 0 past the rewarded places or off the ranking. */
    private double reward(int place) {
        JsonArray rewards = state.array("week_rewards");
        return place >= 1 && place <= rewards.size() ? rewards.get(place - 1).getAsDouble() : 0;
    }

    private static boolean received(JsonObject member) {
        return member.has("reward_week") && member.get("reward_week").getAsLong() == System.currentTimeMillis() / WEEK;
    }

    private static JsonArray boughtIds(JsonObject member) {
        if (!member.has("bought_lives")) {
            member.add("bought_lives", new JsonArray());
        }
        return member.getAsJsonArray("bought_lives");
    }

    private JsonObject live(String id) {
        return state.find("lives", "live_cou_his_id", TeacherDetailRoutes.number(id, -1));
    }
}

/*
 * Service paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part
 * of the app: feedback, learning demands, promo codes, system messages, the member's notes and recordings, the help
 * centre's articles (list and pages) and the invitation. Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class ServiceRoutes {
    /** Most teachers /demand/write recommends. */
    private static final int RECOMMEND = 6;

    private final ApiState state;

    ServiceRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/1/token/feedback/add", this::feedback);
        routes.put("/app/8/token/demand/write", this::demand);
        routes.put("/app/2/token/promo/receive", this::promo);
        routes.put("/app/8/token/system/message/list", this::messages);
        routes.put("/app/10/token/note/list", this::notes);
        routes.put("/app/10/token/note/update", this::noteUpdate);
        routes.put("/app/10/token/note/delete", this::noteDelete);
        routes.put("/app/11/token/member/recording", this::recordings);
        routes.put("/app/11/token/member/update/recording", this::recordingUpdate);
        routes.put("/article/helpCenter", this::helpCenter);
        routes.put("/article/detail", this::article);
        routes.put("/app/1/token/member/invitation", this::invitation);
    }

    /** FeedBack {feed_content}: kept with the member and the time, at least five characters. */
    private ApiServer.Reply feedback(ApiServer.Call c) {
        String content = c.param("feed_content").trim();
        if (content.length() < 5 || content.length() > 500) {
            return ApiServer.Reply.fail("1", "意见需5到500字");
        }
        JsonObject o = new JsonObject();
        o.addProperty("feed_id", state.array("feedbacks").size() + 1);
        o.add("memb_id", c.member.get("memb_id"));
        o.addProperty("feed_content", content);
        o.addProperty("feed_time", System.currentTimeMillis());
        state.array("feedbacks").add(o);
        return ApiServer.Reply.ok("提交成功", null);
    }

    /**
     * {demands: [{dict_id}]}: keeps the member's learning demands and answers the teachers (RandomFollowTeacher) whose
     * labels meet most of them, then by fans.
     */
    private ApiServer.Reply demand(ApiServer.Call c) {
        JsonElement sent = c.body.get("demands");
        List<String> wanted = new ArrayList<>();
        JsonArray ids = new JsonArray();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("dict_id") : null;
                JsonObject d = id == null || !id.isJsonPrimitive() || !id.getAsString().matches("\\d{1,9}") ? null
                        : state.find("demands", "dict_id", id.getAsInt());
                if (d == null) {
                    return ApiServer.Reply.fail("1", "需求不存在");
                }
                wanted.add(d.get("code_name").getAsString());
                ids.add(d.get("dict_id"));
            }
        }
        if (wanted.isEmpty()) {
            return ApiServer.Reply.fail("1", "请至少选择一个需求");
        }
        c.member.add("demands", ids);
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            if (meets(t, wanted) > 0) {
                teachers.add(t);
            }
        }
        teachers.sort(Comparator.comparingInt((JsonObject t) -> meets(t, wanted)).thenComparingInt(state::fans).reversed());
        JsonArray obj = new JsonArray();
        for (JsonObject t : teachers.subList(0, Math.min(RECOMMEND, teachers.size()))) {
            JsonObject o = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "dict_id");
            o.add("university", t.get("dict_id"));
            o.add("country", t.get("nationality"));
            obj.add(o);
        }
        return ApiServer.Reply.ok(obj);
    }

    /** PromoCode {promo_code}: a seeded code adds its amount to the balance, once per member. */
    private ApiServer.Reply promo(ApiServer.Call c) {
        String code = c.param("promo_code").trim();
        JsonObject promo = null;
        for (JsonObject p : state.list("promo_codes")) {
            if (p.get("promo_code").getAsString().equalsIgnoreCase(code)) {
                promo = p;
            }
        }
        if (promo == null) {
            return ApiServer.Reply.fail("1", "优惠码不存在");
        }
        if (!promo.has("received_by")) {
            promo.add("received_by", new JsonArray());
        }
        JsonArray by = promo.getAsJsonArray("received_by");
        if (by.contains(c.member.get("memb_id"))) {
            return ApiServer.Reply.fail("1", "该优惠码已兑换");
        }
        by.add(c.member.get("memb_id"));
        int amount = promo.get("amount").getAsInt();
        c.member.addProperty("balance", c.member.get("balance").getAsDouble() + amount);
        JsonObject obj = new JsonObject();
        obj.add("promo_code", promo.get("promo_code"));
        obj.addProperty("amount", amount);
        obj.add("memb_balance", c.member.get("balance"));
        return ApiServer.Reply.ok("兑换成功，" + amount + "元已计入余额", obj);
    }

    /** PagerRequest {currentPage}: {systemMessages, totalPage}, newest first. */
    private ApiServer.Reply messages(ApiServer.Call c) {
        List<JsonObject> all = newest(state.list("system_messages"), "sys_publish_time");
        return ApiServer.Reply.ok(page(c, all, "systemMessages",
                m -> ApiState.pick(m, "sys_mes_title", "sys_mes_url", "sys_mes_banner", "sys_publish_time")));
    }

    /** CurrencyRequest {currentPage}: the member's notes (NoteResponse {notes, totalPage}), last updated first. */
    private ApiServer.Reply notes(ApiServer.Call c) {
        List<JsonObject> mine = newest(state.where("notes", "memb_id", memberId(c)), "note_update_time");
        return ApiServer.Reply.ok(page(c, mine, "notes",
                n -> ApiState.pick(n, "note_id", "note_title", "note_content", "note_update_time")));
    }

    /** CurrencyRequest {note_id, note_title, note_content}: the member's note gets the new title and content. */
    private ApiServer.Reply noteUpdate(ApiServer.Call c) {
        JsonObject note = mine(c, "notes", "note_id");
        if (note == null) {
            return ApiServer.Reply.fail("1", "笔记不存在");
        }
        String title = c.param("note_title").trim();
        String content = c.param("note_content");
        if (title.isEmpty() || title.length() > 50) {
            return ApiServer.Reply.fail("1", "标题不能为空，且不超过50字");
        }
        if (content.length() > 5000) {
            return ApiServer.Reply.fail("1", "内容不超过5000字");
        }
        note.addProperty("note_title", title);
        note.addProperty("note_content", content);
        note.addProperty("note_update_time", System.currentTimeMillis());
        return ApiServer.Reply.ok("保存成功", null);
    }

    /** CurrencyRequest {note_id}: removes the member's note. */
    private ApiServer.Reply noteDelete(ApiServer.Call c) {
        JsonObject note = mine(c, "notes", "note_id");
        if (note == null) {
            return ApiServer.Reply.fail("1", "笔记不存在");
        }
        state.array("notes").remove(note);
        return ApiServer.Reply.ok("删除成功", null);
    }

    /** RecordParam {currentPage}: the member's class recordings (RecordData {recordingLists, totalPage}), latest first. */
    private ApiServer.Reply recordings(ApiServer.Call c) {
        List<JsonObject> mine = newest(state.where("recordings", "memb_id", memberId(c)), "start_time");
        return ApiServer.Reply.ok(page(c, mine, "recordingLists", r -> {
            JsonObject o = ApiState.pick(r, "stt_id", "start_time", "recording_url", "comment_type");
            JsonObject t = state.find("teachers", "tea_id", r.get("tea_id").getAsInt());
            o.add("tea_name", t.get("tea_name"));
            o.add("tea_head_portrait", t.get("tea_head_portrait"));
            o.add("cou_name", state.find("courses", "cou_id", r.get("cou_id").getAsInt()).get("cou_name"));
            return o;
        }));
    }

    /**
     * UpdataRecordParam {stt_id, state}: state "1" shows the member's recording (comment_type 0 hidden becomes 1 shown;
     * 2 is shown with a comment), state "2" deletes it.
     */
    private ApiServer.Reply recordingUpdate(ApiServer.Call c) {
        JsonObject rec = mine(c, "recordings", "stt_id");
        if (rec == null) {
            return ApiServer.Reply.fail("1", "录音不存在");
        }
        switch (c.param("state")) {
            case "1":
                if (rec.get("comment_type").getAsInt() != 0) {
                    return ApiServer.Reply.fail("1", "录音已展示");
                }
                rec.addProperty("comment_type", 1);
                return ApiServer.Reply.ok("展示成功", null);
            case "2":
                state.array("recordings").remove(rec);
                return ApiServer.Reply.ok("删除成功", null);
            default:
                return ApiServer.Reply.fail("1", "操作不正确");
        }
    }

    /** The help centre's articles (HelpCenter {articles: [{arti_id, arti_name}]}), in the seed's order. */
    private ApiServer.Reply helpCenter(ApiServer.Call c) {
        JsonArray articles = new JsonArray();
        for (JsonElement id : state.array("help_center")) {
            JsonObject a = state.find("articles", "arti_id", id.getAsInt());
            if (a != null) {
                articles.add(ApiState.pick(a, "arti_id", "arti_name"));
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("articles", articles);
        return ApiServer.Reply.ok(obj);
    }

    /** GET ?arti_id=: the article as the page a WebView shows, title and paragraphs. */
    private ApiServer.Reply article(ApiServer.Call c) {
        JsonObject a = c.param("arti_id").matches("\\d{1,9}") ? state.find("articles", "arti_id", Integer.parseInt(c.param("arti_id"))) : null;
        if (a == null) {
            ApiServer.Reply none = ApiServer.Reply.html("<p>文章不存在</p>");
            return new ApiServer.Reply(404, none.type, none.bytes);
        }
        StringBuilder body = new StringBuilder("<h3>").append(escape(a.get("arti_name").getAsString())).append("</h3>");
        for (String p : a.get("arti_content").getAsString().split("\n")) {
            body.append("<p>").append(escape(p)).append("</p>");
        }
        return ApiServer.Reply.html(body.toString());
    }

    /** InviteFriends: the seed's invitation with the member's own code, stable per member, and its link. */
    private ApiServer.Reply invitation(ApiServer.Call c) {
        String code = "T" + Integer.toString(1_000_000 + c.member.get("memb_id").getAsInt() * 7_919, 36).toUpperCase();
        JsonObject obj = new JsonObject();
        for (Map.Entry<String, JsonElement> e : state.data.getAsJsonObject("invitation").entrySet()) {
            obj.addProperty(e.getKey(), e.getValue().getAsString().replace("{code}", code)
                    .replace("{name}", ApiState.text(c.member, "memb_name")));
        }
        obj.addProperty("invite_code", code);
        obj.addProperty("invite_url", "http://app.example/download.html?invite_code=" + code);
        return ApiServer.Reply.ok(obj);
    }

    /** How many of the wanted demands the teacher's labels name. */
    private static int meets(JsonObject teacher, List<String> wanted) {
        int n = 0;
        for (JsonElement l : teacher.getAsJsonArray("labels")) {
            n += wanted.contains(l.getAsJsonObject().get("lab_cn_name").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static String memberId(ApiServer.Call c) {
        return c.member.get("memb_id").getAsString();
    }

    /** The item of list name whose idField is the request's idField and that belongs to the member, or null. */
    private JsonObject mine(ApiServer.Call c, String name, String idField) {
        String id = c.param(idField).trim();
        JsonObject o = id.matches("\\d{1,9}") ? state.find(name, idField, Integer.parseInt(id)) : null;
        return o != null && o.get("memb_id").getAsString().equals(memberId(c)) ? o : null;
    }

    private static List<JsonObject> newest(List<JsonObject> items, String timeField) {
        items.sort(Comparator.comparingLong((JsonObject o) -> o.get(timeField).getAsLong()).reversed());
        return items;
    }

    /** Page currentPage (from 1; 1 when absent or bad) of items, shaped, under name, with totalPage. */
    static JsonObject page(ApiServer.Call c, List<JsonObject> items, String name, Function<JsonObject, JsonObject> shape) {
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject o : items) {
            shaped.add(shape.apply(o));
        }
        return TeacherDetailRoutes.page(shaped, c, name);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

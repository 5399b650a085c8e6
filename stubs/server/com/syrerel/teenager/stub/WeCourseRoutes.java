/*
 * Micro-lesson (weike) and discover paths of the stand-in for the app's backend (see ApiServer), for the tests and the
 * start command; not part of the app. Registered by ApiRoutes; state in ApiState: the seed's weikes, weike_comments and
 * sales_promotions; a member's unlocked or bought lessons in its "weikes", the audio it played in "weike_played", the
 * promotions it closed in "closed_promotions". Lessons are bought through the payment screens, which answer unpaid, so
 * a paid lesson stays locked here until it is in the member's "weikes".
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class WeCourseRoutes {
    /** Lessons the discover page shows in its today's choice and hot rows. */
    static final int TODAY_SIZE = 4;
    static final int HOT_SIZE = 6;

    private final ApiState state;

    WeCourseRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/11/live/his/type", this::types);
        routes.put("/v4.2/student/find/index", this::index);
        routes.put("/v4.2/student/find/today-boutique/all", this::today);
        routes.put("/v4.2/student/hot/list", this::hot);
        routes.put("/v4.2/student/boutique/list", this::boutique);
        routes.put("/v4.2/student/find/weike", this::byCategory);
        routes.put("/v4.2/student/find/detail", this::detail);
        routes.put("/v4.2/student/token/find/content", this::content);
        routes.put("/v4.2/student/find/comments", this::comments);
        routes.put("/v4.2/student/token/save/comment", this::saveComment);
        routes.put("/v4.2/student/unlockWeike", this::unlock);
        routes.put("/v4.2/student/token/my/weike", this::mine);
        routes.put("/v4.3/student/token/content/audio/play/status/receive", this::played);
        routes.put("/v4.2/student/salesPromotion/close", this::closePromotion);
    }

    /** LearnRecord: MainFindTypeInfo obj {live_type}, the categories as {dict_id, code_name, code_eng_name (image)}. */
    private ApiServer.Reply types(ApiServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : state.list("categories")) {
            JsonObject o = new JsonObject();
            o.add("dict_id", cat.get("cate_id"));
            o.add("code_name", cat.get("cate_name"));
            o.add("code_eng_name", cat.get("cate_img"));
            out.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.add("live_type", out);
        return ApiServer.Reply.ok(obj);
    }

    /** SystemLesson obj {vipUrl, vipIntroLink, todayBoutique, hotWeike, weikeList {data: the first page of all lessons}}. */
    private ApiServer.Reply index(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.addProperty("vipUrl", "/upload/weike/vip.png");
        obj.addProperty("vipIntroLink", "http://app.example/weike/vip.html");
        JsonArray today = new JsonArray();
        for (JsonObject w : todays()) {
            if (today.size() < TODAY_SIZE) {
                today.add(todayItem(w, c.member));
            }
        }
        obj.add("todayBoutique", today);
        JsonArray hot = new JsonArray();
        for (JsonObject w : hottest()) {
            if (hot.size() < HOT_SIZE) {
                hot.add(hotItem(w, c.member));
            }
        }
        obj.add("hotWeike", hot);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject w : state.list("weikes")) {
            all.add(courseItem(w, c.member));
        }
        JsonObject first = TeacherDetailRoutes.page(all, c, "data");
        first.remove("totalPage");
        obj.add("weikeList", first);
        return ApiServer.Reply.ok(obj);
    }

    /** TodayChoiceData obj: all of today's choice (the boutique lessons, best scored first). */
    private ApiServer.Reply today(ApiServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject w : todays()) {
            out.add(todayItem(w, c.member));
        }
        return ApiServer.Reply.ok(out);
    }

    /** AllCourseRequest {currentPage}: AllHostWecourseData obj {data, totalPage}, the most viewed lessons first. */
    private ApiServer.Reply hot(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : hottest()) {
            out.add(hotItem(w, c.member));
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "data"));
    }

    /** AllCourseRequest {currentPage, category_id ("0": all)}: WecourseChoiceData obj {data, totalPage}, the boutique lessons. */
    private ApiServer.Reply boutique(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ofCategory(c.param("category_id"))) {
            if (w.get("boutique").getAsInt() == 1) {
                out.add(choiceItem(w, c.member));
            }
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无微课" : "", TeacherDetailRoutes.page(out, c, "data"));
    }

    /** AllCourseRequest {currentPage, category_id (absent or "0": all)}: AllCourseData obj {data, totalPage}. */
    private ApiServer.Reply byCategory(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ofCategory(c.param("category_id"))) {
            out.add(courseItem(w, c.member));
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无微课" : "", TeacherDetailRoutes.page(out, c, "data"));
    }

    /**
     * WecourseRequest {weike_id}: WecourseData obj, the lesson with its teacher, its parts (isStudy: the audio of the
     * part the member played), bought 1 when the member unlocked or bought it, the member's comment (commented,
     * my_score) and the first sales promotion the member has not closed, on a paid lesson.
     */
    private ApiServer.Reply detail(ApiServer.Call c) {
        JsonObject w = weike(c.param("weike_id"));
        if (w == null) {
            return ApiServer.Reply.fail("1", "微课不存在");
        }
        JsonObject t = state.find("teachers", "tea_id", w.get("tea_id").getAsInt());
        int id = w.get("id").getAsInt();
        JsonObject obj = ApiState.pick(w, "title", "cover_url", "is_video", "score");
        obj.addProperty("intro", "<p>" + w.get("title").getAsString() + "，共" + w.get("course_count").getAsInt() + "节。</p>");
        obj.addProperty("intro_video", "");
        obj.add("price", w.get("student_price"));
        obj.addProperty("bought", bought(c.member, id) ? 1 : 0);
        obj.addProperty("subscribed", vip(c.member) ? 1 : 0);
        obj.addProperty("subscriptionDesc", "订阅微课VIP：一年内畅听全部微课，" + state.data.get("weike_vip_price").getAsString() + "元/年");
        JsonObject mine = c.member == null ? null : myComment(id, c.member);
        obj.addProperty("commented", mine == null ? 0 : 1);
        obj.addProperty("my_score", mine == null ? 0 : mine.get("com_grade").getAsInt());
        obj.add("buy_count", w.get("buy_number"));
        obj.add("update_course", w.get("course_count"));
        obj.add("share_name", w.get("title"));
        obj.add("share_content", w.get("category_name"));
        obj.addProperty("share_url", "http://app.example/weike.html?id=" + id);
        obj.add("share_picture", w.get("cover_url"));
        JsonObject teacher = new JsonObject();
        teacher.add("teacher_id", t.get("tea_id"));
        teacher.add("teacher_name", t.get("tea_name"));
        teacher.add("teacher_avatar_url", t.get("tea_head_portrait"));
        teacher.addProperty("teacher_valid", 1);
        JsonArray labels = new JsonArray();
        for (JsonElement l : t.getAsJsonArray("labels")) {
            labels.add(l.getAsJsonObject().get("lab_cn_name"));
        }
        teacher.add("labels", labels);
        obj.add("teacher", teacher);
        if (c.member != null && w.get("student_price").getAsDouble() > 0) {
            for (JsonObject p : state.list("sales_promotions")) {
                if (!obj.has("memberSalesPromotion") && !has(c.member, "closed_promotions", p.get("id").getAsInt())) {
                    obj.add("memberSalesPromotion", ApiState.pick(p, "id", "desc"));
                }
            }
        }
        JsonArray parts = new JsonArray();
        for (int p = 1; p <= w.get("course_count").getAsInt(); p++) {
            JsonObject part = new JsonObject();
            part.addProperty("title", "第" + p + "节");
            part.addProperty("duration", partSeconds(w));
            part.addProperty("update_date", System.currentTimeMillis() - (w.get("course_count").getAsInt() - p) * ApiState.DAY);
            part.addProperty("isStudy", has(c.member, "weike_played", audioId(id, p)) ? 1 : 0);
            parts.add(part);
        }
        obj.add("parts", parts);
        return ApiServer.Reply.ok(obj);
    }

    /**
     * WecourseRequest {weike_id}: WecourseDetailData obj {weike_id, images, parts (each with an audio and a text
     * content), weike_video, studentScore}. A free lesson, or one the member unlocked or bought, answers all its
     * parts; a paid one the member has not bought answers only its first part, the trial, and no video.
     */
    private ApiServer.Reply content(ApiServer.Call c) {
        JsonObject w = weike(c.param("weike_id"));
        if (w == null) {
            return ApiServer.Reply.fail("1", "微课不存在");
        }
        int id = w.get("id").getAsInt();
        boolean open = w.get("student_price").getAsDouble() == 0 || bought(c.member, id);
        int count = open ? w.get("course_count").getAsInt() : 1;
        JsonObject obj = new JsonObject();
        obj.addProperty("weike_id", id);
        obj.add("teacher_avatar_url", state.find("teachers", "tea_id", w.get("tea_id").getAsInt()).get("tea_head_portrait"));
        obj.addProperty("weike_video", open && w.get("is_video").getAsInt() == 1 ? "upload/weike/w" + id + ".mp4" : "");
        obj.add("weike_video_img", w.get("cover_url"));
        JsonObject mine = myComment(id, c.member);
        obj.addProperty("studentScore", mine == null ? 0 : mine.get("com_grade").getAsInt());
        JsonArray images = new JsonArray();
        JsonArray parts = new JsonArray();
        for (int p = 1; p <= count; p++) {
            JsonObject image = new JsonObject();
            image.addProperty("part", p);
            image.addProperty("sort", p);
            image.addProperty("url", "/upload/weike/w" + id + "_" + p + ".png");
            images.add(image);
            JsonObject audio = new JsonObject();
            audio.addProperty("id", audioId(id, p));
            audio.addProperty("type", "audio");
            audio.addProperty("content", "upload/weike/w" + id + "_" + p + ".mp3");
            audio.addProperty("duration", partSeconds(w));
            audio.addProperty("play_number", has(c.member, "weike_played", audioId(id, p)) ? 1 : 0);
            audio.addProperty("part_sort", p);
            audio.addProperty("sort", 1);
            JsonObject text = new JsonObject();
            text.addProperty("id", audioId(id, p) + 1);
            text.addProperty("type", "text");
            text.addProperty("content", w.get("title").getAsString() + " 第" + p + "节要点");
            text.addProperty("part_sort", p);
            text.addProperty("sort", 2);
            JsonArray contents = new JsonArray();
            contents.add(audio);
            contents.add(text);
            JsonObject part = new JsonObject();
            part.addProperty("sort", p);
            part.addProperty("title", "第" + p + "节");
            part.add("contents", contents);
            parts.add(part);
        }
        obj.add("images", images);
        obj.add("parts", parts);
        return ApiServer.Reply.ok(obj);
    }

    /** WecourseRequest {weike_id, currentPage}: WecourseEvaData obj {data, totalPage}, newest first. */
    private ApiServer.Reply comments(ApiServer.Call c) {
        JsonObject w = weike(c.param("weike_id"));
        if (w == null) {
            return ApiServer.Reply.fail("1", "微课不存在");
        }
        List<JsonObject> found = state.where("weike_comments", "weike_id", w.get("id").getAsString());
        found.sort(Comparator.comparingLong(WeCourseRoutes::time).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : found) {
            JsonObject m = state.find("members", "memb_id", o.get("memb_id").getAsInt());
            JsonObject e = ApiState.pick(o, "com_grade", "com_content");
            e.addProperty("com_time", String.valueOf(time(o)));
            e.add("memb_name", m.get("memb_name"));
            e.add("memb_head_portrait", m.get("memb_head_portrait"));
            out.add(e);
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "data"));
    }

    /**
     * CommentWecourse {weike_id, content, score}: the member's comment on a lesson it may open (free, unlocked or
     * bought), once; refused when empty or the score is not 1 to 5.
     */
    private ApiServer.Reply saveComment(ApiServer.Call c) {
        JsonObject w = weike(c.param("weike_id"));
        if (w == null) {
            return ApiServer.Reply.fail("1", "微课不存在");
        }
        int id = w.get("id").getAsInt();
        String content = c.param("content").trim();
        int score = TeacherDetailRoutes.number(c.param("score"), 0);
        if (content.isEmpty()) {
            return ApiServer.Reply.fail("1", "请填写评价内容");
        }
        if (score < 1 || score > 5) {
            return ApiServer.Reply.fail("1", "请选择评分");
        }
        if (w.get("student_price").getAsDouble() > 0 && !bought(c.member, id)) {
            return ApiServer.Reply.fail("1", "购买后才能评价");
        }
        if (myComment(id, c.member) != null) {
            return ApiServer.Reply.fail("1", "您已评价过该微课");
        }
        JsonObject o = new JsonObject();
        int max = 0;
        for (JsonObject e : state.list("weike_comments")) {
            max = Math.max(max, e.get("com_id").getAsInt());
        }
        o.addProperty("com_id", max + 1);
        o.addProperty("weike_id", id);
        o.add("memb_id", c.member.get("memb_id"));
        o.addProperty("com_grade", score);
        o.addProperty("com_content", content);
        o.addProperty("com_time", System.currentTimeMillis());
        state.array("weike_comments").add(o);
        return ApiServer.Reply.ok("评价成功", null);
    }

    /** UnLockWeikeBean {id}: the member, having shared a free lesson, unlocks it; a paid lesson must be bought. */
    private ApiServer.Reply unlock(ApiServer.Call c) {
        if (c.member == null) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        JsonObject w = weike(c.param("id"));
        if (w == null) {
            return ApiServer.Reply.fail("1", "微课不存在");
        }
        if (w.get("student_price").getAsDouble() > 0) {
            return ApiServer.Reply.fail("1", "付费微课需购买后观看");
        }
        add(c.member, "weikes", w.get("id").getAsInt());
        return ApiServer.Reply.ok("解锁成功", null);
    }

    /** WecourseRequest {currentPage}: WecourseChoiceData obj {data, totalPage}, the lessons the member unlocked or bought. */
    private ApiServer.Reply mine(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(c.member, "weikes")) {
            out.add(choiceItem(state.find("weikes", "id", e.getAsInt()), c.member));
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无微课" : "", TeacherDetailRoutes.page(out, c, "data"));
    }

    /** receiverStatu {weike_id, weike_content_id}: the member played the audio content for the first time. */
    private ApiServer.Reply played(ApiServer.Call c) {
        JsonObject w = weike(c.param("weike_id"));
        int content = TeacherDetailRoutes.number(c.param("weike_content_id"), -1);
        if (w == null || content / 100 != w.get("id").getAsInt()) {
            return ApiServer.Reply.fail("1", "内容不存在");
        }
        add(c.member, "weike_played", content);
        return ApiServer.Reply.ok(null);
    }

    /** WecourseRequest {salesPromotionId}: the member no longer sees the promotion. */
    private ApiServer.Reply closePromotion(ApiServer.Call c) {
        if (c.member == null) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        JsonObject p = state.find("sales_promotions", "id", TeacherDetailRoutes.number(c.param("salesPromotionId"), -1));
        if (p == null) {
            return ApiServer.Reply.fail("1", "活动不存在");
        }
        add(c.member, "closed_promotions", p.get("id").getAsInt());
        return ApiServer.Reply.ok("已关闭", null);
    }

    private JsonObject weike(String id) {
        return state.find("weikes", "id", TeacherDetailRoutes.number(id, -1));
    }

    private List<JsonObject> ofCategory(String category) {
        String cat = category.trim();
        return cat.isEmpty() || cat.equals("0") ? state.list("weikes") : state.where("weikes", "category_id", cat);
    }

    /** Today's choice: the boutique lessons, best scored first. */
    private List<JsonObject> todays() {
        List<JsonObject> out = state.where("weikes", "boutique", "1");
        out.sort(Comparator.comparingDouble((JsonObject w) -> w.get("score").getAsDouble()).reversed());
        return out;
    }

    private List<JsonObject> hottest() {
        List<JsonObject> out = state.list("weikes");
        out.sort(Comparator.comparingInt((JsonObject w) -> w.get("viewer_count").getAsInt()).reversed());
        return out;
    }

    /** is_lock 0 when the member may open the lesson without paying or sharing (unlocked or bought), else 1. */
    private int lock(JsonObject w, JsonObject member) {
        return bought(member, w.get("id").getAsInt()) ? 0 : 1;
    }

    private String teacherName(JsonObject w) {
        return state.find("teachers", "tea_id", w.get("tea_id").getAsInt()).get("tea_name").getAsString();
    }

    /** A lesson as CourseEntity (the all-lessons lists). */
    private JsonObject courseItem(JsonObject w, JsonObject member) {
        JsonObject o = ApiState.pick(w, "title", "score", "student_price", "buy_number", "tea_id");
        o.add("weikeId", w.get("id"));
        o.add("cover_url_student", w.get("cover_url"));
        o.add("update_lesson_count", w.get("course_count"));
        o.addProperty("teacher_name", teacherName(w));
        o.addProperty("teacher_valid", 1);
        o.add("tea_head_portrait", state.find("teachers", "tea_id", w.get("tea_id").getAsInt()).get("tea_head_portrait"));
        o.add("flag_name", w.get("category_name"));
        o.addProperty("is_lock", lock(w, member));
        return o;
    }

    /** A lesson as TodayBoutiqueEntity. */
    private JsonObject todayItem(JsonObject w, JsonObject member) {
        JsonObject o = ApiState.pick(w, "id", "title", "cover_url", "tea_id", "category_id", "viewer_count", "boutique");
        o.add("ref_id", w.get("id"));
        o.add("price", w.get("student_price"));
        o.addProperty("today_boutique", 1);
        o.addProperty("course_type", "weike");
        o.addProperty("teacher_name", teacherName(w));
        o.addProperty("is_lock", lock(w, member));
        return o;
    }

    /** A lesson as SystemLesson.ObjBean.HotWeikeBean. */
    private JsonObject hotItem(JsonObject w, JsonObject member) {
        JsonObject o = ApiState.pick(w, "id", "cover_url", "title", "student_price");
        o.addProperty("teacher_name", teacherName(w));
        o.addProperty("is_lock", lock(w, member));
        return o;
    }

    /** A lesson as WecourseChoiceData's DataEntity (boutique list, my lessons). */
    private JsonObject choiceItem(JsonObject w, JsonObject member) {
        JsonObject o = ApiState.pick(w, "id", "title", "cover_url", "category_id", "category_name", "score", "student_price", "viewer_count");
        o.addProperty("is_video", w.get("is_video").getAsString());
        o.addProperty("teacher_name", teacherName(w));
        o.add("teacher_avatar_url", state.find("teachers", "tea_id", w.get("tea_id").getAsInt()).get("tea_head_portrait"));
        o.addProperty("commented", member != null && myComment(w.get("id").getAsInt(), member) != null ? 1 : 0);
        return o;
    }

    private JsonObject myComment(int weikeId, JsonObject member) {
        for (JsonObject o : state.where("weike_comments", "weike_id", String.valueOf(weikeId))) {
            if (member != null && o.get("memb_id").getAsInt() == member.get("memb_id").getAsInt()) {
                return o;
            }
        }
        return null;
    }

    private static long time(JsonObject comment) {
        return comment.has("com_time") ? comment.get("com_time").getAsLong()
                : System.currentTimeMillis() - (long) (comment.get("days_ago").getAsDouble() * ApiState.DAY);
    }

    private static int partSeconds(JsonObject w) {
        return w.get("duration").getAsInt() / w.get("course_count").getAsInt();
    }

    /** The id of the audio content of part p of lesson id (the text content is the next id). */
    private static int audioId(int id, int p) {
        return id * 100 + p * 2;
    }

    private static JsonArray list(JsonObject member, String field) {
        if (!member.has(field)) {
            member.add(field, new JsonArray());
        }
        return member.getAsJsonArray(field);
    }

    private static boolean has(JsonObject member, String field, int id) {
        if (member != null && member.has(field)) {
            for (JsonElement e : member.getAsJsonArray(field)) {
                if (e.getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The member may open the lesson without paying: it unlocked or bought it, or holds the VIP year. */
    private static boolean bought(JsonObject member, int id) {
        return has(member, "weikes", id) || vip(member);
    }

    /** The VIP year (bought with the balance in WalletRoutes) has not run out. */
    private static boolean vip(JsonObject member) {
        return member != null && member.has("vip_until") && member.get("vip_until").getAsLong() > System.currentTimeMillis();
    }

    static void add(JsonObject member, String field, int id) {
        if (!has(member, field, id)) {
            list(member, field).add(id);
        }
    }
}

/*
 * Teacher detail paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command;
 * not part of the app: a teacher's detail, pictures, evaluations (paged, with the lessons' recordings and their play
 * counts), fans, courses, lives (with likes) and weikes, the member's followed teachers with their online reminders,
 * and whether the member has bought anything. Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TeacherDetailRoutes {
    private final ApiState state;

    TeacherDetailRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/8/teacher/detail", this::detail);
        routes.put("/app/10/teacher/detail/comment", this::comments);
        routes.put("/app/8/teacher/detail/comment", this::comments);
        routes.put("/app/11/comment/update/recording/playSize", this::playSize);
        routes.put("/app/10/teacher/detail/picture", this::pictures);
        routes.put("/app/3/teachers/funslist", this::fans);
        routes.put("/app/3/teachers/listCourseInfo", this::courseInfo);
        routes.put("/app/3/token/teachers/attentionlist", this::attentionList);
        routes.put("/app/3/collection/online", this::online);
        routes.put("/app/9/live/his/teacher/list", this::lives);
        routes.put("/app/9/live/his/likes", this::like);
        routes.put("/app/2/token/study/teacher", this::studyTeacher);
        routes.put("/v4.2/student/find/list/for/teacher", this::weikes);
        routes.put("/v4.2/student/token/ispurchased", this::purchased);
    }

    /**
     * BeLoadingToTeacherSet {tea_id}: TeacherDetailResponse obj {teacher_detail, funsnumber, comment_size,
     * collection_flag ("0" while the member follows), live_courses, comments (the latest three), courses (of the
     * teacher's categories), share fields, is_reserve, picture_size}; mark "1" for an unknown teacher.
     */
    private ApiServer.Reply detail(ApiServer.Call c) {
        JsonObject t = teacher(c.param("tea_id"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        int teaId = t.get("tea_id").getAsInt();
        JsonObject d = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "tea_sex", "tea_synopsis",
                "tea_cn_synopsis", "tea_sound_synopsis", "tea_score", "state", "tea_total_times", "dict_id", "nationality",
                "tea_label", "labels", "tea_intro_image", "tea_intro_video", "tea_intro_video_cover");
        d.addProperty("tea_intro_video_is_show", t.has("tea_intro_video") ? 1 : 0);
        JsonArray courses = new JsonArray();
        double min = 0;
        for (JsonObject course : courses(t)) {
            courses.add(ApiState.pick(course, "cou_id", "cou_name", "cou_size", "stand", "remark", "study_size",
                    "catalog_size", "commont_size", "cou_amount", "cou_minutes"));
            double amount = course.get("cou_amount").getAsDouble();
            min = min == 0 || amount < min ? amount : min;
        }
        d.addProperty("min_amount", min);
        JsonObject obj = new JsonObject();
        obj.addProperty("teacher", "teacher");
        obj.addProperty("video", ApiState.text(t, "tea_intro_video"));
        obj.add("teacher_detail", d);
        obj.addProperty("funsnumber", state.fans(t));
        List<JsonObject> comments = comments(teaId);
        obj.addProperty("comment_size", comments.size());
        obj.addProperty("collection_flag", state.collects(c.member, teaId) ? "0" : "1");
        JsonArray lives = new JsonArray();
        for (JsonObject l : state.where("lives", "tea_id", String.valueOf(teaId))) {
            lives.add(ApiState.pick(l, "live_cou_his_id", "live_cou_his_name", "live_cou_his_picture", "live_cou_size"));
        }
        obj.add("live_courses", lives);
        JsonArray latest = new JsonArray();
        for (JsonObject o : comments.subList(0, Math.min(3, comments.size()))) {
            latest.add(comment(o));
        }
        obj.add("comments", latest);
        obj.add("courses", courses);
        obj.addProperty("share", "0");
        obj.addProperty("share_name", t.get("tea_name").getAsString());
        obj.addProperty("share_content", ApiState.text(t, "tea_synopsis"));
        obj.add("share_picutre", t.get("tea_head_portrait"));
        obj.addProperty("share_url", "http://app.example/teacher.html?tea_id=" + teaId);
        obj.addProperty("is_reserve", state.find("teacher_schedule", "tea_id", teaId) != null ? 1 : 0);
        obj.addProperty("picture_size", state.where("teacher_pictures", "tea_id", String.valueOf(teaId)).size());
        return ApiServer.Reply.ok(obj);
    }

    /** TeachDetailSet {obj: tea_id, currentPage}: CommentAndPageResponse {comments, totalPage}, newest first. */
    private ApiServer.Reply comments(ApiServer.Call c) {
        JsonObject t = teacher(c.param("obj"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : comments(t.get("tea_id").getAsInt())) {
            out.add(comment(o));
        }
        return ApiServer.Reply.ok(page(out, c, "comments"));
    }

    /** PlayId {stt_id}: one more play of the shown recording of a comment; answers its play_size. */
    private ApiServer.Reply playSize(ApiServer.Call c) {
        JsonObject rec = state.find("recordings", "stt_id", number(c.param("stt_id"), -1));
        if (rec == null || rec.get("comment_type").getAsInt() == 0) {
            return ApiServer.Reply.fail("1", "录音不存在");
        }
        rec.addProperty("play_size", playCount(rec) + 1);
        return ApiServer.Reply.ok(ApiState.pick(rec, "stt_id", "play_size"));
    }

    /** TeacherId {tea_id}: TeacherPhoto obj, the teacher's pictures {tea_pic_id, pic_url}. */
    private ApiServer.Reply pictures(ApiServer.Call c) {
        JsonObject t = teacher(c.param("tea_id"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : state.where("teacher_pictures", "tea_id", t.get("tea_id").getAsString())) {
            out.add(ApiState.pick(p, "tea_pic_id", "pic_url"));
        }
        return ApiServer.Reply.ok(out);
    }

    /** TeachDetailSet {obj: tea_id, currentPage}: TeachersFansList {totalPage, funsList}, the members following now. */
    private ApiServer.Reply fans(ApiServer.Call c) {
        JsonObject t = teacher(c.param("obj"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : state.list("members")) {
            if (state.collects(m, t.get("tea_id").getAsInt())) {
                found.add(ApiState.pick(m, "memb_id", "memb_name", "memb_head_portrait", "memb_sex", "memb_synopsis"));
            }
        }
        JsonObject obj = page(found, c, "funsList");
        return found.isEmpty() ? ApiServer.Reply.json(200, ApiServer.Reply.result("1", "暂无粉丝", obj)) : ApiServer.Reply.ok(obj);
    }

    /**
     * TeachDetailSet {obj: tea_id, currentPage}: TeacherInfo obj {teacher, fansnumber, commentSize, course (the
     * courses of the teacher's categories, three a page, cou_min_amount the price a minute: the course's price over its
     * minutes; cou_size and stand for the rows of TeachersSubjectActivity), totalPage}.
     */
    private ApiServer.Reply courseInfo(ApiServer.Call c) {
        JsonObject t = teacher(c.param("obj"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : courses(t)) {
            JsonObject o = ApiState.pick(course, "cou_id", "cou_name", "cate_id", "study_size", "cou_size", "stand");
            double minutes = course.get("cou_size").getAsInt() * course.get("cou_minutes").getAsInt();
            o.addProperty("cou_min_amount", String.valueOf(Math.round(course.get("cou_amount").getAsDouble() * 100 / minutes) / 100.0));
            o.add("cou_grade", course.get("stand"));
            o.add("cou_synopsis", course.get("remark"));
            o.add("cou_english_name", course.get("cou_name"));
            o.addProperty("study_time", course.get("cou_minutes").getAsString());
            o.add("banner_img_url", state.find("categories", "cate_id", course.get("cate_id").getAsInt()).get("cate_img"));
            out.add(o);
        }
        JsonObject obj = page(out, c, "course", 3);
        obj.add("teacher", teacherEntity(t));
        obj.addProperty("fansnumber", state.fans(t));
        obj.addProperty("commentSize", comments(t.get("tea_id").getAsInt()).size());
        obj.add("teacher_id", t.get("tea_id"));
        return ApiServer.Reply.ok(obj);
    }

    /**
     * LearnRecord {currentPage}: TeachersAttentionList {totalPage, attentionList}, the teachers the member follows (in
     * the order followed), each with go_online "0" while the member asked to be told when the teacher is online.
     */
    private ApiServer.Reply attentionList(ApiServer.Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.member.getAsJsonArray("collect_teachers")) {
            JsonObject t = state.find("teachers", "tea_id", e.getAsInt());
            JsonObject o = teacherEntity(t);
            for (String f : new String[] {"tea_label", "labels", "dict_id"}) {
                o.add(f, t.get(f));
            }
            o.addProperty("fans_size", state.fans(t));
            o.addProperty("collection_flag", "0");
            o.addProperty("go_online", reminds(c.member, e.getAsInt()) ? "0" : "1");
            found.add(o);
        }
        return ApiServer.Reply.ok(found.isEmpty() ? "暂无关注的老师" : "", page(found, c, "attentionList"));
    }

    /** {tea_id, go_online (or collection_flag)}: "0" tells the member when a followed teacher is online, "1" stops. */
    private ApiServer.Reply online(ApiServer.Call c) {
        if (c.member == null) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        int teaId = number(c.param("tea_id"), -1);
        if (!state.collects(c.member, teaId)) {
            return ApiServer.Reply.fail("1", "未关注该老师");
        }
        String flag = c.param("go_online").isEmpty() ? c.param("collection_flag") : c.param("go_online");
        if (!c.member.has("online_reminders")) {
            c.member.add("online_reminders", new JsonArray());
        }
        JsonArray reminders = c.member.getAsJsonArray("online_reminders");
        for (int i = reminders.size() - 1; i >= 0; i--) {
            if (reminders.get(i).getAsInt() == teaId) {
                reminders.remove(i);
            }
        }
        if (flag.equals("0")) {
            reminders.add(teaId);
        }
        return ApiServer.Reply.ok(flag.equals("0") ? "已开启上线提醒" : "已关闭上线提醒", null);
    }

    /**
     * LiveListRequest {id: tea_id, currentPage}: MyTeacherLiveResponse {totalPage, lives}, latest first, each with its
     * state, the teacher, its likes and is_like 0 when the member liked it (else 1).
     */
    private ApiServer.Reply lives(ApiServer.Call c) {
        JsonObject t = teacher(c.param("id"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        long now = System.currentTimeMillis();
        List<JsonObject> lives = state.where("lives", "tea_id", t.get("tea_id").getAsString());
        lives.sort(Comparator.comparingLong((JsonObject l) -> l.get("live_cou_his_time").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lives) {
            out.add(liveRow(l, c.member, now));
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无直播" : "", page(out, c, "lives"));
    }

    /**
     * A live as LivesEntity has it: its state, its teacher (followed: collection_flag "0"), category, likes (is_like 0
     * when the member liked it, else 1) and comments.
     */
    JsonObject liveRow(JsonObject l, JsonObject member, long now) {
        JsonObject t = state.find("teachers", "tea_id", l.get("tea_id").getAsInt());
        JsonObject o = ApiState.pick(l, "live_cou_his_id", "tea_id", "live_cou_his_name", "live_cou_his_picture",
                "live_cou_synopsis", "live_cou_size", "live_cou_system_amount", "live_cou_his_time");
        o.add("live_cou_id", l.get("live_cou_his_id"));
        o.add("live_cou_time", l.get("minutes"));
        o.addProperty("live_cou_state", ApiState.liveState(l, now));
        o.add("tea_name", t.get("tea_name"));
        o.add("tea_head_portrait", t.get("tea_head_portrait"));
        JsonObject cat = state.find("categories", "cate_id", l.get("cate_id").getAsInt());
        o.add("category_id", cat.get("cate_id"));
        o.add("category_name", cat.get("cate_name"));
        o.add("labels", t.get("labels"));
        o.addProperty("collection_flag", state.collects(member, t.get("tea_id").getAsInt()) ? "0" : "1");
        o.addProperty("likes_size", likers(l).size());
        o.addProperty("is_like", member != null && likes(l, member) ? 0 : 1);
        o.addProperty("comment_size", state.where("live_comments", "live_cou_his_id", l.get("live_cou_his_id").getAsString()).size());
        return o;
    }

    /** LikeRequest {tea_id, live_cou_his_id}: the member likes the live, or takes the like back; answers the likes. */
    private ApiServer.Reply like(ApiServer.Call c) {
        if (c.member == null) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        JsonObject l = state.find("lives", "live_cou_his_id", number(c.param("live_cou_his_id"), -1));
        if (l == null) {
            return ApiServer.Reply.fail("1", "直播不存在");
        }
        JsonArray likers = likers(l);
        int memb = c.member.get("memb_id").getAsInt();
        boolean liked = likes(l, c.member);
        for (int i = likers.size() - 1; i >= 0; i--) {
            if (likers.get(i).getAsInt() == memb) {
                likers.remove(i);
            }
        }
        if (!liked) {
            likers.add(memb);
            likeTimes(l).addProperty("" + memb, System.currentTimeMillis());
        }
        JsonObject obj = ApiState.pick(l, "live_cou_his_id");
        obj.addProperty("likes_size", likers.size());
        obj.addProperty("is_like", liked ? 1 : 0);
        return ApiServer.Reply.ok(liked ? "已取消点赞" : "点赞成功", obj);
    }

    /** BeLoadingToTeacherSet {tea_id}: TalkAboutSeeInfo obj {teacher}. */
    private ApiServer.Reply studyTeacher(ApiServer.Call c) {
        JsonObject t = teacher(c.param("tea_id"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        JsonObject obj = new JsonObject();
        obj.add("teacher", teacherEntity(t));
        return ApiServer.Reply.ok(obj);
    }

    /** TeacherWecourseRequest {currentPage, pageSize, tea_id}: WecourseListData {data, totalPage}, the teacher's weikes. */
    private ApiServer.Reply weikes(ApiServer.Call c) {
        JsonObject t = teacher(c.param("tea_id"));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : state.where("weikes", "tea_id", t.get("tea_id").getAsString())) {
            out.add(ApiState.pick(w, "id", "title", "cover_url", "duration", "course_count", "buy_number", "student_price",
                    "viewer_count", "score", "category_name"));
        }
        JsonObject obj = page(out, c, "data", Math.max(1, number(c.param("pageSize"), TeacherRoutes.PAGE_SIZE)));
        return ApiServer.Reply.ok(obj);
    }

    /** PurchaseHistoryData obj {isPurchased}: how many set meals the member has bought (0: none). */
    private ApiServer.Reply purchased(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.addProperty("isPurchased", c.member.getAsJsonArray("setmeals").size());
        return ApiServer.Reply.ok(obj);
    }

    /** The teacher whose tea_id the text is, or null. */
    private JsonObject teacher(String id) {
        return state.find("teachers", "tea_id", number(id, -1));
    }

    /** The courses of the teacher's categories. */
    private List<JsonObject> courses(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement cate : t.getAsJsonArray("cate_ids")) {
            out.addAll(state.where("courses", "cate_id", cate.getAsString()));
        }
        return out;
    }

    /** The teacher's comments, newest first. */
    private List<JsonObject> comments(int teaId) {
        List<JsonObject> out = state.where("teacher_comments", "tea_id", String.valueOf(teaId));
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("com_time").getAsLong()).reversed());
        return out;
    }

    /** A comment as the lists show one: its member, its course, and its lesson's recording while the member shows it. */
    private JsonObject comment(JsonObject o) {
        JsonObject out = ApiState.pick(o, "com_id", "com_grade", "com_content", "com_reply_content", "com_time");
        JsonObject m = state.find("members", "memb_id", o.get("memb_id").getAsInt());
        out.add("memb_name", m.get("memb_name"));
        out.add("memb_head_portrait", m.get("memb_head_portrait"));
        JsonObject course = state.find("courses", "cou_id", o.get("cou_id").getAsInt());
        out.add("course_name", course.get("cou_name"));
        out.addProperty("course_type", "course");
        JsonObject rec = o.has("stt_id") ? state.find("recordings", "stt_id", o.get("stt_id").getAsInt()) : null;
        if (rec != null && rec.get("comment_type").getAsInt() != 0) {
            out.add("stt_id", rec.get("stt_id"));
            out.add("recording_url", rec.get("recording_url"));
            out.add("record", rec.get("recording_url"));
            out.addProperty("play_size", playCount(rec));
            out.addProperty("state", 1);
        } else {
            out.addProperty("state", 0);
        }
        return out;
    }

    /** A teacher as TeacherEntity (TeacherInfo, TalkAboutSeeInfo, the attention list) has one. */
    private static JsonObject teacherEntity(JsonObject t) {
        JsonObject o = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "tea_sex", "tea_synopsis",
                "tea_sound_synopsis", "tea_score", "state", "tea_total_times", "dict_id");
        o.add("country", t.get("nationality"));
        o.add("university", t.get("dict_id"));
        o.add("tc_state", t.get("state"));
        return o;
    }

    private static int playCount(JsonObject rec) {
        return rec.has("play_size") ? rec.get("play_size").getAsInt() : 0;
    }

    static JsonArray likers(JsonObject live) {
        if (!live.has("liked_by")) {
            live.add("liked_by", new JsonArray());
        }
        return live.getAsJsonArray("liked_by");
    }

    /** When each member in likers liked the live: member id to millis. */
    static JsonObject likeTimes(JsonObject live) {
        if (!live.has("liked_at")) {
            live.add("liked_at", new JsonObject());
        }
        return live.getAsJsonObject("liked_at");
    }

    private static boolean likes(JsonObject live, JsonObject member) {
        for (JsonElement e : likers(live)) {
            if (e.getAsInt() == member.get("memb_id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static boolean reminds(JsonObject member, int teaId) {
        if (member.has("online_reminders")) {
            for (JsonElement e : member.getAsJsonArray("online_reminders")) {
                if (e.getAsInt() == teaId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Page currentPage (from 1) of items as listField, with the page count as totalPage. */
    static JsonObject page(List<JsonObject> items, ApiServer.Call c, String listField) {
        return page(items, c, listField, TeacherRoutes.PAGE_SIZE);
    }

    /** The same with size items a page. */
    static JsonObject page(List<JsonObject> items, ApiServer.Call c, String listField, int size) {
        int from = Math.min(items.size(), (Math.max(1, number(c.param("currentPage"), 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject o : items.subList(from, Math.min(from + size, items.size()))) {
            list.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("totalPage", (items.size() + size - 1) / size);
        obj.add(listField, list);
        return obj;
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

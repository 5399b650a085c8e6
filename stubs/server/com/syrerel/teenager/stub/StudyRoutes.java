/*
 * Study paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of
 * the app: the learn centre, the member's courses, study records, timetables and appointments, computed from the
 * member's set meals and reserves (state U booked, F finished, C cancelled). A course's timetable is named by its
 * cou_id (book_cou_id), the member being the token's; the weekly free times that AddScheduleActivity sends are kept in
 * book_courses. Cancelling follows cancel_rule. Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StudyRoutes {
    private final ApiState state;

    StudyRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/3/learn/center", this::learnCenter);
        routes.put("/app/2/token/member/course", this::studyCourses);
        routes.put("/app/1/token/member/studyTeach", this::records);
        routes.put("/app/1/token/member/studyTeach/detail", this::recordDetail);
        routes.put("/app/1/token/member/studyTeach/tocomment", this::toComment);
        routes.put("/app/1/token/member/oneToOne/comment", this::comment);
        routes.put("/app/7/token/book/insert", this::bookInsert);
        routes.put("/app/7/token/book/connect", this::connect);
        routes.put("/app/7/token/book/canConnect", this::canConnect);
        routes.put("/app/7/token/book/connect/week", this::week);
        routes.put("/app/7/token/book/connect/week/his", this::weekHis);
        routes.put("/app/7/token/teacher/reserve/list/unfinish", c -> reserveList(c, false));
        routes.put("/app/7/token/teacher/reserve/list/finish", c -> reserveList(c, true));
        routes.put("/app/7/token/teacher/reserve/cancel", this::cancel);
        routes.put("/app/11/get/cancel/rule", this::cancelRule);
    }

    /**
     * Me obj of the learn centre: course 0 with the first bought set meal's course and progress (size of totalSize
     * lessons), 1 when the member has bought none; video_switch.
     */
    private ApiServer.Reply learnCenter(ApiServer.Call c) {
        if (c.header("token") == null || c.header("token").isEmpty()) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        if (c.member == null) {
            return ApiServer.Reply.fail("101", "登录已失效，请重新登录");
        }
        JsonObject obj = new JsonObject();
        obj.add("video_switch", c.member.get("video_switch"));
        List<JsonObject> courses = courses(c.member);
        obj.addProperty("course", courses.isEmpty() ? 1 : 0);
        if (!courses.isEmpty()) {
            JsonObject first = courses.get(0);
            for (String f : new String[] {"cou_id", "cate_id", "cou_name", "picture", "size", "totalSize"}) {
                obj.add(f, first.get(f));
            }
        }
        return ApiServer.Reply.ok(obj);
    }

    /** StudyCourse obj {totalPage, list}: the courses of the member's set meals with their progress. */
    private ApiServer.Reply studyCourses(ApiServer.Call c) {
        List<JsonObject> out = courses(c.member);
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无课程" : "", TeacherDetailRoutes.page(out, c, "list"));
    }

    /** LearnRecords obj {studyTeachLists, currentPage, totalRecord, totalPage}: the member's finished lessons, newest first. */
    private ApiServer.Reply records(ApiServer.Call c) {
        List<JsonObject> finished = reserves(c.member, "F");
        finished.sort(Comparator.comparingLong((JsonObject r) -> r.get("reserve_start_time").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : finished) {
            JsonObject course = course(r);
            JsonObject o = new JsonObject();
            o.add("stt_id", r.get("reserve_id"));
            o.add("study_time", r.get("minutes"));
            o.add("study_amount", course.get("cou_amount"));
            o.add("study_cou_name", course.get("cou_name"));
            o.add("study_cou_picture", picture(course));
            out.add(o);
        }
        JsonObject obj = TeacherDetailRoutes.page(out, c, "studyTeachLists");
        obj.addProperty("currentPage", Math.max(1, TeacherDetailRoutes.number(c.param("currentPage"), 1)));
        obj.addProperty("totalRecord", out.size());
        return out.isEmpty() ? ApiServer.Reply.fail("1", "暂无学习记录") : ApiServer.Reply.ok(obj);
    }

    /** LearnDetailSet {reserve_id}: LearnDetail obj {studyTeach}, one finished lesson of the member with its comment. */
    private ApiServer.Reply recordDetail(ApiServer.Call c) {
        JsonObject r = reserve(c.member, c.param("reserve_id"));
        if (r == null || !"F".equals(ApiState.text(r, "state"))) {
            return ApiServer.Reply.fail("1", "学习记录不存在");
        }
        JsonObject course = course(r);
        JsonObject t = teacher(r);
        JsonObject st = new JsonObject();
        st.add("stt_id", r.get("reserve_id"));
        st.add("study_time", r.get("minutes"));
        st.add("study_amount", course.get("cou_amount"));
        st.add("study_cou_name", course.get("cou_name"));
        st.add("cou_name", course.get("cou_name"));
        st.add("study_cou_picture", picture(course));
        st.add("tea_name", t.get("tea_name"));
        st.add("tea_head_portrait", t.get("tea_head_portrait"));
        st.addProperty("start_time", r.get("reserve_start_time").getAsString());
        st.addProperty("study_number", r.get("roomId").getAsString());
        JsonObject comment = comment(r);
        st.addProperty("study_comment", comment == null ? "" : comment.get("com_content").getAsString());
        JsonObject obj = new JsonObject();
        obj.add("studyTeach", st);
        return ApiServer.Reply.ok(obj);
    }

    /** MyAppointmentCancelParam {reserve_id}: ToScoroInfo obj {studyteach}, a finished lesson of the member not yet scored. */
    private ApiServer.Reply toComment(ApiServer.Call c) {
        JsonObject r = reserve(c.member, c.param("reserve_id"));
        String refused = unscorable(r);
        if (refused != null) {
            return ApiServer.Reply.fail("1", refused);
        }
        JsonObject t = teacher(r);
        JsonObject s = ApiState.pick(r, "reserve_id", "tea_id", "memb_id", "cou_id", "reserve_start_time", "reserve_end_time");
        s.addProperty("type", r.has("experience") ? 1 : 0);
        s.add("amout", course(r).get("cou_amount"));
        s.add("tea_url", t.get("tea_head_portrait"));
        s.add("tea_name", t.get("tea_name"));
        s.add("tea_score", t.get("tea_score"));
        s.add("cou_name", course(r).get("cou_name"));
        s.addProperty("collection_flag", state.collects(c.member, t.get("tea_id").getAsInt()) ? "0" : "1");
        JsonObject obj = new JsonObject();
        obj.add("studyteach", s);
        return ApiServer.Reply.ok(obj);
    }

    /** ToScoreAddInfo {reserve_id, com_grade 1-5, com_content}: stores the member's comment on a finished lesson, once. */
    private ApiServer.Reply comment(ApiServer.Call c) {
        JsonObject r = reserve(c.member, c.param("reserve_id"));
        String refused = unscorable(r);
        int grade = TeacherDetailRoutes.number(c.param("com_grade"), 0);
        if (refused != null || grade < 1 || grade > 5) {
            return ApiServer.Reply.fail("1", refused != null ? refused : "请先为本节课评分");
        }
        int id = 0;
        for (JsonObject o : state.list("teacher_comments")) {
            id = Math.max(id, o.get("com_id").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("com_id", id + 1);
        o.add("tea_id", r.get("tea_id"));
        o.add("memb_id", c.member.get("memb_id"));
        o.add("cou_id", r.get("cou_id"));
        o.addProperty("com_grade", grade);
        o.addProperty("com_content", c.param("com_content").trim());
        o.addProperty("com_reply_content", "");
        o.addProperty("com_time", System.currentTimeMillis());
        o.add("stt_id", r.get("reserve_id"));
        state.array("teacher_comments").add(o);
        return ApiServer.Reply.ok("评价成功", null);
    }

    /** {cou_id, week: [{week 1-7 (7 Sunday), week_free_time 1-3}]}: keeps the member's weekly free times for the course. */
    private ApiServer.Reply bookInsert(ApiServer.Call c) {
        JsonObject course = state.find("courses", "cou_id", TeacherDetailRoutes.number(c.param("cou_id"), -1));
        if (course == null) {
            return ApiServer.Reply.fail("1", "课程不存在");
        }
        JsonArray weeks = new JsonArray();
        if (c.body != null && c.body.has("week") && c.body.get("week").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("week")) {
                JsonObject w = e.getAsJsonObject();
                int week = w.get("week").getAsInt();
                int time = w.get("week_free_time").getAsInt();
                if (week >= 1 && week <= 7 && time >= 1 && time <= 3) {
                    weeks.add(ApiState.pick(w, "week", "week_free_time"));
                }
            }
        }
        if (weeks.size() == 0) {
            return ApiServer.Reply.fail("1", "请选择上课时间");
        }
        JsonObject book = book(c.member, course.get("cou_id").getAsInt());
        if (book == null) {
            book = new JsonObject();
            book.add("memb_id", c.member.get("memb_id"));
            book.add("cou_id", course.get("cou_id"));
            state.array("book_courses").add(book);
        }
        book.addProperty("insert_time", System.currentTimeMillis());
        book.add("week", weeks);
        return ApiServer.Reply.ok("设置成功", null);
    }

    /**
     * Courseed {currentPage[, state]}: without state, MyCourseBean obj {totalPage, setmeals} of the member's bought set
     * meals; with state "2" (lessons booked) or "3" (all booked lessons finished), OrderListInfo obj {totalPage, book}.
     */
    private ApiServer.Reply connect(ApiServer.Call c) {
        String wanted = c.param("state").trim();
        if (wanted.isEmpty()) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : c.member.getAsJsonArray("setmeals")) {
                JsonObject bought = e.getAsJsonObject();
                JsonObject meal = state.find("setmeals", "set_id", bought.get("set_id").getAsInt());
                JsonObject course = state.find("courses", "cou_id", meal.get("cou_id").getAsInt());
                JsonObject o = ApiState.pick(meal, "set_id", "set_name", "set_picture", "set_type", "cou_id", "set_amout");
                o.add("cou_name", course.get("cou_name"));
                o.add("cou_size", meal.get("set_size"));
                o.add("set_finish_size", bought.get("set_finish_size"));
                o.addProperty("buy_time", bought.get("buy_time").getAsString());
                o.addProperty("end_time", bought.get("end_time").getAsString());
                o.addProperty("additional", 0);
                out.add(o);
            }
            return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "setmeals"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : state.list("courses")) {
            if (wanted.equals(bookState(c.member, course))) {
                out.add(bookEntity(c.member, course, wanted));
            }
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "book"));
    }

    /** LearnRecord {currentPage}: OrderListInfo obj {totalPage, book}, the courses whose free times wait for lessons (state "1"). */
    private ApiServer.Reply canConnect(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject course : state.list("courses")) {
            if ("1".equals(bookState(c.member, course))) {
                out.add(bookEntity(c.member, course, "1"));
            }
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "book"));
    }

    /** {book_cou_id}: CurriculumEntity obj {week}, the member's weekly free times for the course. */
    private ApiServer.Reply week(ApiServer.Call c) {
        JsonObject book = book(c.member, TeacherDetailRoutes.number(c.param("book_cou_id"), -1));
        JsonArray weeks = new JsonArray();
        if (book != null) {
            for (JsonElement e : book.getAsJsonArray("week")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                w.add("book_cou_id", book.get("cou_id"));
                weeks.add(w);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("week", weeks);
        return ApiServer.Reply.ok(obj);
    }

    /**
     * {book_cou_id}: CurriculumEntity obj {week, tea_name, tea_head_portrait}, the member's lessons of the course (not
     * cancelled) in this week, Sunday to Saturday: week 1-6 Monday to Saturday, 7 Sunday; week_free_time 1 morning,
     * 2 afternoon, 3 evening; start_time the hour.
     */
    private ApiServer.Reply weekHis(ApiServer.Call c) {
        int couId = TeacherDetailRoutes.number(c.param("book_cou_id"), -1);
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - from.get(Calendar.DAY_OF_WEEK));
        long start = from.getTimeInMillis();
        from.add(Calendar.DAY_OF_MONTH, 7);
        long end = from.getTimeInMillis();
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject r : state.where("reserves", "memb_id", c.member.get("memb_id").getAsString())) {
            long at = r.get("reserve_start_time").getAsLong();
            if (r.get("cou_id").getAsInt() == couId && !"C".equals(ApiState.text(r, "state")) && at >= start && at < end) {
                lessons.add(r);
            }
        }
        lessons.sort(Comparator.comparingLong((JsonObject r) -> r.get("reserve_start_time").getAsLong()));
        JsonArray weeks = new JsonArray();
        Calendar at = Calendar.getInstance();
        for (JsonObject r : lessons) {
            at.setTimeInMillis(r.get("reserve_start_time").getAsLong());
            int day = at.get(Calendar.DAY_OF_WEEK) - 1;
            int hour = at.get(Calendar.HOUR_OF_DAY);
            JsonObject w = new JsonObject();
            w.add("reserve_id", r.get("reserve_id"));
            w.add("reserve_time", r.get("reserve_start_time"));
            w.addProperty("week", day == 0 ? 7 : day);
            w.addProperty("week_free_time", hour < 12 ? 1 : hour < 18 ? 2 : 3);
            w.addProperty("start_time", hour);
            w.addProperty("book_cou_id", couId);
            weeks.add(w);
        }
        JsonObject obj = new JsonObject();
        obj.add("week", weeks);
        if (!lessons.isEmpty()) {
            JsonObject t = teacher(lessons.get(0));
            obj.add("tea_name", t.get("tea_name"));
            obj.add("tea_head_portrait", t.get("tea_head_portrait"));
        }
        return ApiServer.Reply.ok(obj);
    }

    /**
     * LearnRecord {currentPage}: OrderListInfo obj {totalPage, reserveList}. Unfinished: the booked lessons (state "1"),
     * soonest first. Finished: the finished ("2" to score, "4" scored) and cancelled ("3") ones, newest first.
     */
    private ApiServer.Reply reserveList(ApiServer.Call c, boolean finished) {
        List<JsonObject> mine = finished ? reserves(c.member, "F") : reserves(c.member, "U");
        if (finished) {
            mine.addAll(reserves(c.member, "C"));
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong((JsonObject r) -> r.get("reserve_start_time").getAsLong());
        mine.sort(finished ? byStart.reversed() : byStart);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine) {
            JsonObject t = teacher(r);
            JsonObject o = ApiState.pick(r, "reserve_id", "tea_id", "cou_id", "reserve_start_time", "reserve_end_time", "roomId");
            String s = ApiState.text(r, "state");
            o.addProperty("state", "U".equals(s) ? "1" : "C".equals(s) ? "3" : comment(r) == null ? "2" : "4");
            o.add("cou_name", course(r).get("cou_name"));
            o.add("amout", course(r).get("cou_amount"));
            o.add("tea_name", t.get("tea_name"));
            o.add("head_portrait", t.get("tea_head_portrait"));
            out.add(o);
        }
        return ApiServer.Reply.ok(TeacherDetailRoutes.page(out, c, "reserveList"));
    }

    /**
     * MyAppointmentCancelParam {reserve_id}: cancels a booked lesson of the member under cancel_rule: refused within
     * no_cancel_minutes of the start, the fee taken from the balance within fee_minutes, free before that.
     */
    private ApiServer.Reply cancel(ApiServer.Call c) {
        JsonObject r = reserve(c.member, c.param("reserve_id"));
        if (r == null || !"U".equals(ApiState.text(r, "state"))) {
            return ApiServer.Reply.fail("1", "预约不存在或已取消");
        }
        JsonObject rule = state.data.getAsJsonObject("cancel_rule");
        long left = r.get("reserve_start_time").getAsLong() - System.currentTimeMillis();
        if (left <= rule.get("no_cancel_minutes").getAsLong() * ApiState.MINUTE) {
            return ApiServer.Reply.fail("1", "开始前" + rule.get("no_cancel_minutes").getAsInt() / 60 + "个小时不能取消预约");
        }
        if (left <= rule.get("fee_minutes").getAsLong() * ApiState.MINUTE) {
            double fee = rule.get("fee").getAsDouble();
            if (c.member.get("balance").getAsDouble() < fee) {
                return ApiServer.Reply.fail("1", "余额不足，无法支付取消费用");
            }
            c.member.addProperty("balance", c.member.get("balance").getAsDouble() - fee);
        }
        r.addProperty("state", "C");
        return ApiServer.Reply.ok("取消预约成功", null);
    }

    /** AppointmentRuleBean obj {cancelRule}: cancel_rule in words, lines split by "\n". */
    private ApiServer.Reply cancelRule(ApiServer.Call c) {
        JsonObject rule = state.data.getAsJsonObject("cancel_rule");
        JsonObject obj = new JsonObject();
        obj.addProperty("cancelRule", "开课前" + rule.get("fee_minutes").getAsInt() / 60 + "小时以上取消预约免费；\n开课前"
                + rule.get("no_cancel_minutes").getAsInt() / 60 + "至" + rule.get("fee_minutes").getAsInt() / 60 + "小时取消需收取取消费用"
                + rule.get("fee").getAsInt() + "元；\n开课前" + rule.get("no_cancel_minutes").getAsInt() / 60 + "小时内不能取消预约。");
        return ApiServer.Reply.ok(obj);
    }

    /** Why the reserve can't be scored (not the member's, not finished, scored already), or null. */
    private String unscorable(JsonObject r) {
        return r == null || !"F".equals(ApiState.text(r, "state")) ? "课程未完成，不能评价" : comment(r) != null ? "您已评价过该课程" : null;
    }

    /** The courses of the member's bought set meals: cou_id, cate_id, cou_name, picture, size (lessons taken), totalSize. */
    private List<JsonObject> courses(JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : member.getAsJsonArray("setmeals")) {
            JsonObject bought = e.getAsJsonObject();
            JsonObject meal = state.find("setmeals", "set_id", bought.get("set_id").getAsInt());
            JsonObject course = state.find("courses", "cou_id", meal.get("cou_id").getAsInt());
            JsonObject o = ApiState.pick(course, "cou_id", "cate_id", "cou_name");
            o.add("picture", meal.get("set_picture"));
            o.add("size", bought.get("set_finish_size"));
            o.add("totalSize", meal.get("set_size"));
            out.add(o);
        }
        return out;
    }

    /**
     * A course's timetable state for the member: "2" while a lesson of it is booked, "3" when its lessons are all
     * finished, "1" when only free times are set, else null.
     */
    String bookState(JsonObject member, JsonObject course) {
        boolean finished = false;
        for (JsonObject r : state.where("reserves", "memb_id", member.get("memb_id").getAsString())) {
            if (r.get("cou_id").getAsInt() == course.get("cou_id").getAsInt()) {
                if ("U".equals(ApiState.text(r, "state"))) {
                    return "2";
                }
                finished |= "F".equals(ApiState.text(r, "state"));
            }
        }
        return finished ? "3" : book(member, course.get("cou_id").getAsInt()) != null ? "1" : null;
    }

    /**
     * OrderListInfo's BookEntity: the course, its state and its lesson: the next booked one ("2"), else the latest
     * finished one ("3"), with its teacher and its start as insert_time; a course only waiting for lessons ("1") has
     * no teacher yet, and its insert_time is when its free times were set.
     */
    JsonObject bookEntity(JsonObject member, JsonObject course, String bookState) {
        JsonObject o = new JsonObject();
        o.add("book_cou_id", course.get("cou_id"));
        o.addProperty("state", bookState);
        o.add("cou_name", course.get("cou_name"));
        boolean next = "2".equals(bookState);
        JsonObject lesson = null;
        for (JsonObject r : reserves(member, next ? "U" : "F")) {
            long at = r.get("reserve_start_time").getAsLong();
            if (r.get("cou_id").getAsInt() == course.get("cou_id").getAsInt() && (lesson == null
                    || (next ? at < lesson.get("reserve_start_time").getAsLong() : at > lesson.get("reserve_start_time").getAsLong()))) {
                lesson = r;
            }
        }
        JsonObject book = book(member, course.get("cou_id").getAsInt());
        if (lesson != null) {
            o.add("tea_name", teacher(lesson).get("tea_name"));
            o.add("tea_head_portrait", teacher(lesson).get("tea_head_portrait"));
            o.add("insert_time", lesson.get("reserve_start_time"));
        } else if (book != null) {
            o.add("insert_time", book.get("insert_time"));
        }
        return o;
    }

    JsonObject book(JsonObject member, int couId) {
        for (JsonObject b : state.where("book_courses", "memb_id", member.get("memb_id").getAsString())) {
            if (b.get("cou_id").getAsInt() == couId) {
                return b;
            }
        }
        return null;
    }

    private List<JsonObject> reserves(JsonObject member, String reserveState) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.where("reserves", "memb_id", member.get("memb_id").getAsString())) {
            if (reserveState.equals(ApiState.text(r, "state"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The member's reserve with that id, or null. */
    private JsonObject reserve(JsonObject member, String id) {
        JsonObject r = state.find("reserves", "reserve_id", TeacherDetailRoutes.number(id, -1));
        return r != null && r.get("memb_id").getAsInt() == member.get("memb_id").getAsInt() ? r : null;
    }

    /** The member's comment on the reserve, or null. */
    private JsonObject comment(JsonObject r) {
        for (JsonObject o : state.where("teacher_comments", "stt_id", r.get("reserve_id").getAsString())) {
            if (o.get("memb_id").getAsInt() == r.get("memb_id").getAsInt()) {
                return o;
            }
        }
        return null;
    }

    private JsonObject course(JsonObject r) {
        return state.find("courses", "cou_id", r.get("cou_id").getAsInt());
    }

    private JsonObject teacher(JsonObject r) {
        return state.find("teachers", "tea_id", r.get("tea_id").getAsInt());
    }

    /** A course's picture: that of its set meal. */
    private JsonElement picture(JsonObject course) {
        JsonObject meal = state.find("setmeals", "set_id", course.get("set_id").getAsInt());
        return meal == null ? null : meal.get("set_picture");
    }
}

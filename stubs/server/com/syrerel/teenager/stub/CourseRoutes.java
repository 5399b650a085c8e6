/*
 * Course paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part
 * of the app. Registered by ApiRoutes; state in ApiState. Bookings are added to the seed's reserves list (state U).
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

final class CourseRoutes {
    /** Hours a teacher takes bookings on the days of the schedule. */
    static final int FIRST_HOUR = 9;
    static final int LAST_HOUR = 21;
    /** Pages of courseware a lesson (catalog entry) of a course covers. */
    private static final int PAGES = 10;

    private final ApiState state;
    /** Where the member's timetable of a course (book_course) is worked out. */
    private final StudyRoutes study;

    CourseRoutes(ApiState state) {
        this.state = state;
        this.study = new StudyRoutes(state);
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/9/course/list", this::list);
        routes.put("/app/7/course/index", this::detail);
        routes.put("/app/11/course/set/choose", this::setChoose);
        routes.put("/app/1/token/member/studyTeach/membSetMeal", this::membSetMeal);
        routes.put("/app/10/course/comment/list", this::comments);
        routes.put("/app/3/course/teachers", this::teachersOfCategory);
        routes.put("/app/11/search/course/teacher", this::teachersOfCourse);
        routes.put("/app/11/teacher/reservetime", this::reserveTime);
        routes.put("/app/7/token/reserve/insert", c -> book(c, false, null));
        routes.put("/v4.3.1/student/appointment/token/add", c -> book(c, false, null));
        routes.put("/app/10/token/reserve/experience", c -> book(c, true, null));
        routes.put("/app/12/token/newmember/check/course/category", this::trialCategories);
    }

    /** TasteCourseData obj: the categories whose courses the member may try, all of them until the trial is taken. */
    private ApiServer.Reply trialCategories(ApiServer.Call c) {
        JsonArray out = new JsonArray();
        if (c.member.get("is_trial").getAsInt() == 0) {
            for (JsonObject cate : state.list("categories")) {
                out.add(ApiState.pick(cate, "cate_id", "cate_img", "cate_name"));
            }
        }
        return ApiServer.Reply.ok(out.size() == 0 ? "暂无体验课" : "", out);
    }

    /** CourseListRequest {cate_id}: ListCourseResponse {course}, the category's courses. */
    private ApiServer.Reply list(ApiServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject course : state.where("courses", "cate_id", c.param("cate_id").trim())) {
            out.add(course.deepCopy());
        }
        JsonObject obj = new JsonObject();
        obj.add("course", out);
        return ApiServer.Reply.ok(out.size() == 0 ? "暂无课程" : "", obj);
    }

    /**
     * EnglishTeachingSet {cou_id}: EnglishTeaching obj {course, setmeal, levelDetail, level (lessons by level name),
     * comment, totalPage (of the comments), coursePicture (the course's seeded pictures), isTrial "0" while the member
     * may take a trial, else "1", studySize: the last courseware page of the member's finished lessons of the course,
     * free "0" when its set meal costs nothing (bookable in the teachers' hours free_start-free_end), share "0" with
     * the share fields when it has a picture to share, book_course: the timetable the signed-in member arranged for
     * the course (AddScheduleActivity), as StudyRoutes works it out}.
     */
    private ApiServer.Reply detail(ApiServer.Call c) {
        JsonObject course = course(c.param("cou_id"));
        if (course == null) {
            return ApiServer.Reply.fail("1", "课程不存在");
        }
        JsonObject obj = new JsonObject();
        JsonObject co = ApiState.pick(course, "cou_id", "cate_id", "cou_name", "remark");
        co.add("cou_english_name", course.get("cou_name"));
        co.add("cou_introduce", course.get("remark"));
        co.addProperty("cou_teaching_objectives", course.get("stand").getAsString() + " " + course.get("cou_name").getAsString());
        co.addProperty("cou_suitable_object", state.find("categories", "cate_id", course.get("cate_id").getAsInt()).get("cate_name").getAsString());
        co.addProperty("cou_order_attention", "每课时" + course.get("cou_minutes").getAsInt() + "分钟");
        co.addProperty("video_url", "");
        co.addProperty("cou_video_picture", "");
        obj.add("course", co);
        if (c.member != null && study.book(c.member, course.get("cou_id").getAsInt()) != null) {
            obj.add("book_course", study.bookEntity(c.member, course, study.bookState(c.member, course)));
        }
        JsonObject meal = state.find("setmeals", "set_id", course.get("set_id").getAsInt());
        if (meal != null) {
            JsonObject m = ApiState.pick(meal, "set_id", "set_limit", "set_picture", "set_amout", "set_name", "set_type", "set_size", "set_time");
            m.add("size", meal.get("set_size"));
            obj.add("setmeal", m);
        }
        JsonArray levels = new JsonArray();
        JsonObject level = new JsonObject();
        JsonObject lv = new JsonObject();
        lv.addProperty("level_id", 1);
        lv.addProperty("level_name", course.get("stand").getAsString());
        lv.addProperty("level_english_name", course.get("stand").getAsString());
        lv.addProperty("level_sort", 1);
        lv.add("cou_id", course.get("cou_id"));
        levels.add(lv);
        JsonArray lessons = new JsonArray();
        int catalogs = course.get("catalog_size").getAsInt();
        for (int i = 1; i <= catalogs; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("cata_id", course.get("cou_id").getAsInt() * 100 + i);
            l.addProperty("cata_name", "Unit " + i);
            l.addProperty("cata_english_name", "Unit " + i);
            l.addProperty("cata_sort", i);
            l.addProperty("start_page", (i - 1) * PAGES + 1);
            l.addProperty("end_page", i * PAGES);
            l.add("cou_id", course.get("cou_id"));
            l.add("study_time", course.get("cou_minutes"));
            l.add("tdNtCourseCatalogSonIndices", new JsonArray());
            lessons.add(l);
        }
        level.add(course.get("stand").getAsString(), lessons);
        obj.add("levelDetail", levels);
        obj.add("level", level);
        obj.addProperty("studySize", c.member == null ? 0 : Math.min(catalogs, lessonsTaken(c.member, course)) * PAGES);
        obj.add("study_size", course.get("study_size"));
        JsonArray comments = new JsonArray();
        for (JsonObject o : comments(course)) {
            comments.add(comment(o));
        }
        obj.add("comment", comments);
        obj.addProperty("totalPage", (comments.size() + TeacherRoutes.PAGE_SIZE - 1) / TeacherRoutes.PAGE_SIZE);
        JsonArray pictures = new JsonArray();
        if (course.has("pictures")) {
            for (JsonElement url : course.getAsJsonArray("pictures")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("pic_id", pictures.size() + 1);
                pic.add("img_url", url);
                pictures.add(pic);
            }
        }
        obj.add("coursePicture", pictures);
        obj.addProperty("coursePictureSize", pictures.size());
        JsonObject ownMeal = state.find("setmeals", "set_id", course.get("set_id").getAsInt());
        boolean free = ownMeal != null && ownMeal.get("set_amout").getAsDouble() == 0;
        obj.addProperty("free", free ? "0" : "1");
        obj.addProperty("free_start", String.format("%02d:00", FIRST_HOUR));
        obj.addProperty("free_end", String.format("%02d:00", LAST_HOUR + 1));
        obj.addProperty("share", pictures.size() > 0 ? "0" : "1");
        obj.add("share_name", course.get("cou_name"));
        obj.add("share_content", course.get("remark"));
        obj.add("share_picutre", pictures.size() > 0 ? pictures.get(0).getAsJsonObject().get("img_url") : null);
        obj.addProperty("share_url", "http://app.example/course.html?cou_id=" + course.get("cou_id").getAsInt());
        obj.addProperty("teacher", "teacher");
        obj.addProperty("isTrial", c.member != null && c.member.get("is_trial").getAsInt() == 0 ? "0" : "1");
        return ApiServer.Reply.ok(obj);
    }

    /** CourseInfo {cou_id}: CurseInfoBean obj {cateId, setmeals}, the set meals of the course. */
    private ApiServer.Reply setChoose(ApiServer.Call c) {
        JsonObject course = course(c.param("cou_id"));
        if (course == null) {
            return ApiServer.Reply.fail("1", "课程不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject meal : state.list("setmeals")) {
            boolean own = meal.get("set_id").getAsInt() == course.get("set_id").getAsInt();
            if (own || meal.get("cou_id").getAsInt() == course.get("cou_id").getAsInt()) {
                JsonObject m = ApiState.pick(meal, "set_id", "set_name", "set_amout", "set_time", "set_limit", "set_picture", "set_type", "set_size");
                m.add("cou_time", course.get("cou_minutes"));
                m.add("cou_size", meal.get("set_size"));
                m.add("size", meal.get("set_size"));
                m.addProperty("is_trial", meal.get("set_type").getAsInt() == 1 ? 1 : 0);
                out.add(m);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("cateId", course.get("cate_id"));
        obj.add("setmeals", out);
        return ApiServer.Reply.ok(obj);
    }

    /** EnglishTeachingSet {cou_id}: EnglishTeachingForCouId obj {membSetmeal (the bought set meal with most left), banlance}. */
    private ApiServer.Reply membSetMeal(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        JsonObject best = null;
        for (JsonElement e : c.member.getAsJsonArray("setmeals")) {
            JsonObject bought = e.getAsJsonObject();
            JsonObject meal = state.find("setmeals", "set_id", bought.get("set_id").getAsInt());
            JsonObject m = ApiState.pick(meal, "set_id", "set_limit", "set_amout", "set_name", "set_picture", "set_type", "set_time", "cou_id", "set_synopis");
            m.addProperty("surplus_time", meal.get("set_size").getAsInt() - bought.get("set_finish_size").getAsInt());
            m.add("size", meal.get("set_size"));
            m.add("memb_id", c.member.get("memb_id"));
            if (best == null || m.get("surplus_time").getAsInt() > best.get("surplus_time").getAsInt()) {
                best = m;
            }
        }
        if (best != null) {
            obj.add("membSetmeal", best);
        }
        obj.add("banlance", c.member.get("balance"));
        obj.add("amount", c.member.get("balance"));
        return ApiServer.Reply.ok(obj);
    }

    /** TeachDetailCommentSet {obj: cou_id, currentPage}: TeachDetailComment obj {totalPage, comments}, newest first. */
    private ApiServer.Reply comments(ApiServer.Call c) {
        JsonObject course = course(c.param("obj"));
        if (course == null) {
            return ApiServer.Reply.fail("1", "课程不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : comments(course)) {
            out.add(comment(o));
        }
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无评价" : "", TeacherDetailRoutes.page(out, c, "comments"));
    }

    /** TeachDetailSet {obj: cate_id, currentPage}: TeacherInfos obj {totalPage, tdNtTeacherCourses}, the category's teachers. */
    private ApiServer.Reply teachersOfCategory(ApiServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teachersOf(c.param("obj").trim())) {
            JsonObject o = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "tea_sex", "tea_synopsis",
                    "tea_sound_synopsis", "tea_score", "state", "tea_total_times", "dict_id");
            o.add("country", t.get("nationality"));
            o.add("university", t.get("dict_id"));
            o.add("tc_state", t.get("state"));
            o.addProperty("fans_size", state.fans(t));
            o.addProperty("collection_flag", state.collects(c.member, t.get("tea_id").getAsInt()) ? "0" : "1");
            out.add(o);
        }
        JsonObject obj = TeacherDetailRoutes.page(out, c, "tdNtTeacherCourses");
        obj.add("tdNtTeacherRounds", new JsonArray());
        return ApiServer.Reply.ok(out.isEmpty() ? "暂无老师" : "", obj);
    }

    /** CouTeachInfo {obj: cou_id, currentPage}: CouTeacherListEntity obj {tea_totalPage, teachers, teacher}. */
    private ApiServer.Reply teachersOfCourse(ApiServer.Call c) {
        JsonObject course = course(c.param("obj"));
        if (course == null) {
            return ApiServer.Reply.fail("1", "课程不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teachersOf(course.get("cate_id").getAsString())) {
            out.add(ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "tea_total_times", "tea_label", "nationality", "state", "dict_id"));
        }
        JsonObject obj = TeacherDetailRoutes.page(out, c, "teachers");
        obj.add("tea_totalPage", obj.remove("totalPage"));
        obj.addProperty("teacher", "teacher");
        return ApiServer.Reply.ok(obj);
    }

    /**
     * Lessoned / CourseAppointmentParam {tea_id, date[, cou_id]}: CourseAppointmentBean obj {weekReservetime, courses,
     * courseSize}: the teacher's hours of the seven days from date on the days of the schedule, is_valid 0 while free,
     * 2 when booked; courseSize the lessons the member has left.
     */
    private ApiServer.Reply reserveTime(ApiServer.Call c) {
        JsonObject t = state.find("teachers", "tea_id", TeacherDetailRoutes.number(c.param("tea_id"), -1));
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        long now = System.currentTimeMillis();
        long from = c.param("date").trim().isEmpty() ? now : Long.parseLong(c.param("date").trim());
        JsonArray slots = new JsonArray();
        List<JsonObject> schedule = state.where("teacher_schedule", "tea_id", t.get("tea_id").getAsString());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = 0; d < 7; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int week = day.get(Calendar.DAY_OF_WEEK) - 1;
            if (schedule.isEmpty() || !works(schedule.get(0), week == 0 ? 7 : week)) {
                continue;
            }
            for (int h = FIRST_HOUR; h <= LAST_HOUR; h++) {
                long start = day.getTimeInMillis() + h * 60 * ApiState.MINUTE;
                if (start <= now) {
                    continue;
                }
                JsonObject s = new JsonObject();
                s.addProperty("reserve_time", h);
                s.addProperty("reserve_week", week);
                s.addProperty("date", start);
                s.addProperty("is_valid", taken(t.get("tea_id").getAsInt(), start, start + 50 * ApiState.MINUTE, "tea_id") ? 2 : 0);
                slots.add(s);
            }
        }
        JsonArray courses = new JsonArray();
        for (JsonElement cate : t.getAsJsonArray("cate_ids")) {
            for (JsonObject course : state.where("courses", "cate_id", cate.getAsString())) {
                JsonObject o = ApiState.pick(course, "cou_id", "cou_name", "cate_id", "stand", "study_size");
                o.add("cou_english_name", course.get("cou_name"));
                o.add("cou_grade", course.get("stand"));
                courses.add(o);
            }
        }
        JsonObject obj = new JsonObject();
        obj.add("weekReservetime", slots);
        obj.add("courses", courses);
        obj.addProperty("courseSize", c.member == null ? -1 : lessonsLeft(c.member));
        return ApiServer.Reply.ok(obj);
    }

    /**
     * {tea_id, cou_id (100 the free topic 自由话题, a course of no category), reserve_start_time, reserve_end_time}:
     * books the member a lesson with the teacher (an audition
     * when experience, once per member; a paid one when pay is given, run once the time is free; else one of the lessons
     * left of the bought set meals), refused when the time
     * is past, off the teacher's schedule or overlaps a booking of the teacher or the member.
     */
    ApiServer.Reply book(ApiServer.Call c, boolean experience, Runnable pay) {
        JsonObject t = state.find("teachers", "tea_id", TeacherDetailRoutes.number(c.param("tea_id"), -1));
        JsonObject course = course(c.param("cou_id"));
        if (t == null || course == null) {
            return ApiServer.Reply.fail("1", t == null ? "老师不存在" : "课程不存在");
        }
        long start;
        long end;
        try {
            start = Long.parseLong(c.param("reserve_start_time").trim());
            end = c.param("reserve_end_time").trim().isEmpty() ? start + course.get("cou_minutes").getAsLong() * ApiState.MINUTE
                    : Long.parseLong(c.param("reserve_end_time").trim());
        } catch (NumberFormatException e) {
            return ApiServer.Reply.fail("1", "请选择预约时间");
        }
        if (start <= System.currentTimeMillis() || end <= start) {
            return ApiServer.Reply.fail("1", "该时间不可预约");
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(start);
        List<JsonObject> schedule = state.where("teacher_schedule", "tea_id", t.get("tea_id").getAsString());
        int week = at.get(Calendar.DAY_OF_WEEK) - 1;
        if (schedule.isEmpty() || !works(schedule.get(0), week == 0 ? 7 : week)) {
            return ApiServer.Reply.fail("1", "老师该时间不上课");
        }
        if (taken(t.get("tea_id").getAsInt(), start, end, "tea_id")) {
            return ApiServer.Reply.fail("1", "该时间已被预约");
        }
        int memb = c.member.get("memb_id").getAsInt();
        if (taken(memb, start, end, "memb_id")) {
            return ApiServer.Reply.fail("1", "您在该时间已有预约");
        }
        if (experience) {
            for (JsonObject r : state.where("reserves", "memb_id", String.valueOf(memb))) {
                if (r.has("experience") && !"C".equals(ApiState.text(r, "state"))) {
                    return ApiServer.Reply.fail("1", "您已预约过试听课");
                }
            }
        } else if (pay == null && lessonsLeft(c.member) <= 0) {
            return ApiServer.Reply.fail("1", "课时不足，请先购买课程");
        }
        int id = 0;
        for (JsonObject r : state.list("reserves")) {
            id = Math.max(id, r.get("reserve_id").getAsInt());
        }
        JsonObject r = new JsonObject();
        r.addProperty("reserve_id", id + 1);
        r.addProperty("memb_id", memb);
        r.add("tea_id", t.get("tea_id"));
        r.add("cou_id", course.get("cou_id"));
        r.addProperty("roomId", 9000 + id + 1);
        r.addProperty("state", "U");
        r.addProperty("minutes", (end - start) / ApiState.MINUTE);
        r.addProperty("reserve_start_time", start);
        r.addProperty("reserve_end_time", end);
        if (experience) {
            r.addProperty("experience", true);
            c.member.addProperty("is_trial", 1);
        }
        if (pay != null) {
            pay.run();
            r.addProperty("paid", true);
        }
        state.array("reserves").add(r);
        return ApiServer.Reply.ok("预约成功", ApiState.pick(r, "reserve_id", "tea_id", "cou_id", "reserve_start_time", "reserve_end_time"));
    }

    /** The member's finished lessons of the course. */
    private int lessonsTaken(JsonObject member, JsonObject course) {
        int taken = 0;
        for (JsonObject r : state.where("reserves", "memb_id", member.get("memb_id").getAsString())) {
            if ("F".equals(ApiState.text(r, "state")) && r.get("cou_id").getAsInt() == course.get("cou_id").getAsInt()) {
                taken++;
            }
        }
        return taken;
    }

    /** Lessons of the member's set meals not yet taken nor booked. */
    private int lessonsLeft(JsonObject member) {
        int left = 0;
        for (JsonElement e : member.getAsJsonArray("setmeals")) {
            JsonObject bought = e.getAsJsonObject();
            left += state.find("setmeals", "set_id", bought.get("set_id").getAsInt()).get("set_size").getAsInt()
                    - bought.get("set_finish_size").getAsInt();
        }
        for (JsonObject r : state.where("reserves", "memb_id", member.get("memb_id").getAsString())) {
            if ("U".equals(ApiState.text(r, "state")) && !r.has("experience") && !r.has("paid")) {
                left--;
            }
        }
        return left;
    }

    /** Whether a booked (state U) reserve whose field is id overlaps start..end. */
    private boolean taken(int id, long start, long end, String field) {
        for (JsonObject r : state.where("reserves", field, String.valueOf(id))) {
            if ("U".equals(ApiState.text(r, "state")) && r.get("reserve_start_time").getAsLong() < end
                    && start < r.get("reserve_end_time").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static boolean works(JsonObject schedule, int weekday) {
        for (JsonElement e : schedule.getAsJsonArray("weekdays")) {
            if (e.getAsInt() == weekday) {
                return true;
            }
        }
        return false;
    }

    private JsonObject course(String id) {
        return state.find("courses", "cou_id", TeacherDetailRoutes.number(id, -1));
    }

    private List<JsonObject> teachersOf(String cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            for (JsonElement e : t.getAsJsonArray("cate_ids")) {
                if (e.getAsString().equals(cateId)) {
                    out.add(t);
                    break;
                }
            }
        }
        return out;
    }

    /** The course's comments, newest first. */
    private List<JsonObject> comments(JsonObject course) {
        List<JsonObject> out = state.where("teacher_comments", "cou_id", course.get("cou_id").getAsString());
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("com_time").getAsLong()).reversed());
        return out;
    }

    private JsonObject comment(JsonObject o) {
        JsonObject out = ApiState.pick(o, "com_id", "com_grade", "com_content", "com_reply_content", "com_time");
        JsonObject m = state.find("members", "memb_id", o.get("memb_id").getAsInt());
        out.add("memb_name", m.get("memb_name"));
        out.add("memb_head_portrait", m.get("memb_head_portrait"));
        return out;
    }

}

/*
 * Teachers paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part
 * of the app: the teachers tab's paged lists (filtered by language, category, school and keyword, sorted by teaching
 * time or rating), popular teachers, the teacher languages and course categories, search with its history and hot
 * words, follow/unfollow, the member's next lesson, trial courses, and the recommended content with its click count.
 * Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeacherRoutes {
    static final int PAGE_SIZE = 10;

    private final ApiState state;

    TeacherRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/11/search/index/teacher", this::indexTeachers);
        routes.put("/app/12/search/index/teacher/language", this::languages);
        routes.put("/app/14/index/teacher/recommend", this::hotTeachers);
        routes.put("/app/10/search/teacher", this::categoryTeachers);
        routes.put("/app/8/teacher/search/list", this::searchTeachers);
        routes.put("/app/13/search", this::search);
        routes.put("/app/8/search/list", this::searchHistory);
        routes.put("/app/10/search/hot", this::hotWords);
        routes.put("/app/3/token/collection/collect", this::collect);
        routes.put("/app/14/token/index/appointment/upcoming", this::upcoming);
        routes.put("/app/15/courseTeaLaberList", this::categoryLabels);
        routes.put("/app/1/university/list", this::schools);
        routes.put("/app/15/token/experience/courseList", this::experienceCourses);
        routes.put("/v4.3/student/index/recomend", this::recommend);
        routes.put("/v4.3/student/index/recomend/click", this::recommendClick);
    }

    /**
     * CurrentPage {currentPage, teacher_language_id ("0" all), dict_id (0 seed order, 1 teaching time, 2 rating),
     * categoryId (0 all)}: MainTeachInfo obj {totalPage, teachers}; totalPage 0 with a tip when none match.
     */
    private ApiServer.Reply indexTeachers(ApiServer.Call c) {
        String language = c.param("teacher_language_id");
        int category = TeacherDetailRoutes.number(c.param("categoryId"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            if ((language.isEmpty() || language.equals("0") || language.equals(String.valueOf(languageOf(t))))
                    && (category == 0 || teaches(t, category))) {
                found.add(t);
            }
        }
        sort(found, TeacherDetailRoutes.number(c.param("dict_id"), 0));
        JsonObject obj = page(found, c, c.member, "teachers", "totalPage");
        return ApiServer.Reply.ok(found.isEmpty() ? "暂无符合条件的老师" : "", obj);
    }

    /** GetLanguageData: the teacher languages, foreign teachers first (the tab's first button). */
    private ApiServer.Reply languages(ApiServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject l : state.list("teacher_languages")) {
            out.add(ApiState.pick(l, "teacher_language_id", "name", "name_en"));
        }
        return ApiServer.Reply.ok(out);
    }

    /** HotTeacher: the six teachers with the most fans now (teaching time breaks ties). */
    private ApiServer.Reply hotTeachers(ApiServer.Call c) {
        List<JsonObject> teachers = state.list("teachers");
        teachers.sort(Comparator.comparingInt((JsonObject t) -> state.fans(t))
                .thenComparingInt(t -> t.get("tea_total_times").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : teachers.subList(0, Math.min(6, teachers.size()))) {
            out.add(ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait"));
        }
        return ApiServer.Reply.ok(out);
    }

    /**
     * CurrencyRequest {currentPage, obj: cate_id ("0" or none: all), dict_id: 0 seed order, 1 teaching time,
     * 2 rating, 3 Chinese teachers only}: TeacherSortResponse {teachers, tea_totalPage}.
     */
    private ApiServer.Reply categoryTeachers(ApiServer.Call c) {
        int category = TeacherDetailRoutes.number(c.param("obj"), 0);
        int order = TeacherDetailRoutes.number(c.param("dict_id"), 0);
        int foreign = state.list("teacher_languages").get(0).get("teacher_language_id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            if ((category == 0 || teaches(t, category)) && (order != 3 || languageOf(t) != foreign)) {
                found.add(t);
            }
        }
        sort(found, order);
        return ApiServer.Reply.ok(found.isEmpty() ? "暂无老师" : "", page(found, c, c.member, "teachers", "tea_totalPage"));
    }

    /** TeacherSearchRequest {currentPage, obj: keyword, dict_id: school ("0" all)}: TeacherListResponse {totalPage, teachers}. */
    private ApiServer.Reply searchTeachers(ApiServer.Call c) {
        List<JsonObject> found = inSchool(matchingTeachers(c.param("obj")), c.param("dict_id"));
        return ApiServer.Reply.ok(found.isEmpty() ? "没有找到相关老师" : "", page(found, c, c.member, "teachers", "totalPage"));
    }

    /**
     * CurrencyRequest {obj: keyword, currentPage, dict_id: school ("0" all)}: SearchResponse {teachers, tea_totalPage, courses, cou_totalPage}, one
     * page of each; courses are the courses of a category and weikes whose name (or category name) holds the keyword. Mark "1" when
     * nothing matches; else a first-page search goes into the search log (hot words, and the member's history).
     */
    private ApiServer.Reply search(ApiServer.Call c) {
        String keyword = c.param("obj").trim();
        if (keyword.isEmpty()) {
            return ApiServer.Reply.fail("1", "请输入搜索内容");
        }
        List<JsonObject> teachers = inSchool(matchingTeachers(keyword), c.param("dict_id"));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : state.list("courses")) {
            JsonObject cat = state.find("categories", "cate_id", course.get("cate_id").getAsInt());
            if (cat != null && (holds(course.get("cou_name").getAsString(), keyword) || holds(cat.get("cate_name").getAsString(), keyword))) {
                JsonObject o = ApiState.pick(course, "cou_id", "cou_name", "cou_minutes", "cate_id");
                o.addProperty("ref_id", course.get("cou_id").getAsInt());
                o.add("name", course.get("cou_name"));
                o.addProperty("course_type", "course");
                o.add("price", course.get("cou_amount"));
                o.addProperty("cou_amount", Math.round(course.get("cou_amount").getAsDouble()));
                o.add("min_cou_size", course.get("cou_size"));
                courses.add(o);
            }
        }
        for (JsonObject w : state.list("weikes")) {
            if (holds(w.get("title").getAsString(), keyword) || holds(w.get("category_name").getAsString(), keyword)) {
                JsonObject o = new JsonObject();
                o.add("ref_id", w.get("id"));
                o.add("name", w.get("title"));
                o.addProperty("course_type", "weike");
                o.add("price", w.get("student_price"));
                o.add("min_cou_size", w.get("course_count"));
                o.add("cate_id", w.get("category_id"));
                courses.add(o);
            }
        }
        JsonObject obj = page(teachers, c, c.member, "teachers", "tea_totalPage");
        JsonObject coursePage = page(courses, c, null, "courses", "cou_totalPage");
        obj.add("courses", coursePage.get("courses"));
        obj.add("cou_totalPage", coursePage.get("cou_totalPage"));
        if (teachers.isEmpty() && courses.isEmpty()) {
            return ApiServer.Reply.json(200, ApiServer.Reply.result("1", "没有找到相关内容", obj));
        }
        if (TeacherDetailRoutes.number(c.param("currentPage"), 1) == 1) {
            JsonObject entry = new JsonObject();
            entry.addProperty("memb_id", c.member == null ? 0 : c.member.get("memb_id").getAsInt());
            entry.addProperty("sea_content", keyword);
            state.array("searches").add(entry);
        }
        return ApiServer.Reply.ok(obj);
    }

    /** SearchKeyWord list: the signed-in member's last ten different keywords, oldest first (none without a member). */
    private ApiServer.Reply searchHistory(ApiServer.Call c) {
        List<String> words = new ArrayList<>();
        if (c.member != null) {
            String memb = c.member.get("memb_id").getAsString();
            for (JsonObject s : state.where("searches", "memb_id", memb)) {
                words.remove(s.get("sea_content").getAsString());
                words.add(s.get("sea_content").getAsString());
            }
        }
        JsonArray out = new JsonArray();
        for (String w : words.subList(Math.max(0, words.size() - 10), words.size())) {
            JsonObject o = new JsonObject();
            o.addProperty("sea_content", w);
            out.add(o);
        }
        return ApiServer.Reply.ok(out);
    }

    /** HotKeyWord list: the eight keywords searched most often by anyone (the earlier first on a tie). */
    private ApiServer.Reply hotWords(ApiServer.Call c) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : state.list("searches")) {
            counts.merge(s.get("sea_content").getAsString(), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(8, ranked.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("sea_content", e.getKey());
            out.add(o);
        }
        return ApiServer.Reply.ok(out);
    }

    /**
     * CollectionSet {tea_id, collection_flag}: "0" follows the teacher, "1" stops following; later lists show
     * collection_flag "0" and one more fan while the member follows. Answers the teacher's new flag and fans.
     */
    private ApiServer.Reply collect(ApiServer.Call c) {
        JsonObject t = state.find("teachers", "tea_id", TeacherDetailRoutes.number(c.param("tea_id"), -1));
        String flag = c.param("collection_flag");
        if (t == null) {
            return ApiServer.Reply.fail("1", "老师不存在");
        }
        int teaId = t.get("tea_id").getAsInt();
        boolean follows = state.collects(c.member, teaId);
        JsonArray collected = c.member.getAsJsonArray("collect_teachers");
        String tip;
        if (flag.equals("0")) {
            if (follows) {
                return ApiServer.Reply.fail("1", "已关注该老师");
            }
            collected.add(teaId);
            tip = "关注成功";
        } else if (flag.equals("1")) {
            if (!follows) {
                return ApiServer.Reply.fail("1", "未关注该老师");
            }
            for (int i = collected.size() - 1; i >= 0; i--) {
                if (collected.get(i).getAsInt() == teaId) {
                    collected.remove(i);
                }
            }
            tip = "已取消关注";
        } else {
            return ApiServer.Reply.fail("1", "参数错误");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("tea_id", teaId);
        obj.addProperty("collection_flag", flag);
        obj.addProperty("fans_size", state.fans(t));
        return ApiServer.Reply.ok(tip, obj);
    }

    /**
     * InTheClass: the member's booked lesson (reserves not cancelled, state "C") that ends next and has not ended:
     * {roomId, courseName, teacherName, teacherAvatarUrl, endTime}; mark "1" without obj when there is none.
     */
    private ApiServer.Reply upcoming(ApiServer.Call c) {
        long now = System.currentTimeMillis();
        JsonObject next = null;
        for (JsonObject r : state.where("reserves", "memb_id", c.member.get("memb_id").getAsString())) {
            if (!"C".equals(ApiState.text(r, "state")) && r.get("reserve_end_time").getAsLong() > now
                    && (next == null || r.get("reserve_start_time").getAsLong() < next.get("reserve_start_time").getAsLong())) {
                next = r;
            }
        }
        if (next == null) {
            return ApiServer.Reply.fail("1", "暂无待上的课程");
        }
        JsonObject t = state.find("teachers", "tea_id", next.get("tea_id").getAsInt());
        JsonObject obj = new JsonObject();
        obj.add("roomId", next.get("roomId"));
        obj.add("courseName", state.find("courses", "cou_id", next.get("cou_id").getAsInt()).get("cou_name"));
        obj.add("teacherName", t.get("tea_name"));
        obj.add("teacherAvatarUrl", t.get("tea_head_portrait"));
        obj.add("endTime", next.get("reserve_end_time"));
        return ApiServer.Reply.ok(obj);
    }

    /** CourseCateGoryListBean: the course categories as selector tags {code_name, dict_id: cate_id}. */
    private ApiServer.Reply categoryLabels(ApiServer.Call c) {
        JsonArray categories = new JsonArray();
        for (JsonObject cat : state.list("categories")) {
            JsonObject o = new JsonObject();
            o.add("code_name", cat.get("cate_name"));
            o.add("dict_id", cat.get("cate_id"));
            categories.add(o);
        }
        JsonObject obj = new JsonObject();
        obj.add("categories", categories);
        return ApiServer.Reply.ok(obj);
    }

    /** BaseListResult of TeacherSchoolActivity.School: the teachers' schools, once each {dict_id, code_name: the school}. */
    private ApiServer.Reply schools(ApiServer.Call c) {
        JsonArray schools = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            String school = ApiState.text(t, "dict_id");
            if (!school.isEmpty() && !seen.contains(school)) {
                seen.add(school);
                JsonObject o = new JsonObject();
                o.addProperty("dict_id", school);
                o.addProperty("code_name", school);
                schools.add(o);
            }
        }
        return ApiServer.Reply.ok(schools);
    }

    /**
     * CategoryId {categoryId}: CourseList, the category's courses as trial lessons {courseId, courseName, coverUrl (the
     * category's picture), studyNumber, isStudied: 1 when the member has had a lesson of it (a reserve, not cancelled,
     * already ended)}.
     */
    private ApiServer.Reply experienceCourses(ApiServer.Call c) {
        long now = System.currentTimeMillis();
        String memb = c.member.get("memb_id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject course : state.where("courses", "cate_id", c.param("categoryId").trim())) {
            int couId = course.get("cou_id").getAsInt();
            int studied = 0;
            for (JsonObject r : state.where("reserves", "memb_id", memb)) {
                if (r.get("cou_id").getAsInt() == couId && !"C".equals(ApiState.text(r, "state"))
                        && r.get("reserve_end_time").getAsLong() <= now) {
                    studied = 1;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("courseId", couId);
            o.add("courseName", course.get("cou_name"));
            o.add("coverUrl", state.find("categories", "cate_id", course.get("cate_id").getAsInt()).get("cate_img"));
            o.add("studyNumber", course.get("study_size"));
            o.addProperty("isStudied", studied);
            out.add(o);
        }
        return ApiServer.Reply.ok(out);
    }

    /**
     * RecomendData: the first seeded recommendation the member has not clicked yet, with the title and cover of the
     * weike or course it points to; no obj once the member has clicked them all.
     */
    private ApiServer.Reply recommend(ApiServer.Call c) {
        for (JsonObject r : state.list("recommends")) {
            if (!clicked(c.member, r.get("recommend_id").getAsInt())) {
                JsonObject o = ApiState.pick(r, "recommend_id", "type", "content_id", "from");
                int id = r.get("content_id").getAsInt();
                if ("weike".equals(r.get("type").getAsString())) {
                    JsonObject w = state.find("weikes", "id", id);
                    o.add("title", w.get("title"));
                    o.add("cover_url", w.get("cover_url"));
                } else {
                    JsonObject course = state.find("courses", "cou_id", id);
                    o.add("title", course.get("cou_name"));
                    o.add("cover_url", state.find("categories", "cate_id", course.get("cate_id").getAsInt()).get("cate_img"));
                }
                return ApiServer.Reply.ok(o);
            }
        }
        return ApiServer.Reply.ok("暂无推荐", null);
    }

    /** ClickRequest {recommend_id}: counts the click, and marks it clicked for the signed-in member. */
    private ApiServer.Reply recommendClick(ApiServer.Call c) {
        int id = TeacherDetailRoutes.number(c.param("recommend_id"), -1);
        JsonObject r = state.find("recommends", "recommend_id", id);
        if (r == null) {
            return ApiServer.Reply.fail("1", "推荐内容不存在");
        }
        r.addProperty("click_count", r.get("click_count").getAsInt() + 1);
        if (c.member != null && !clicked(c.member, id)) {
            if (!c.member.has("clicked_recommends")) {
                c.member.add("clicked_recommends", new JsonArray());
            }
            c.member.getAsJsonArray("clicked_recommends").add(id);
        }
        return ApiServer.Reply.ok(ApiState.pick(r, "recommend_id", "click_count"));
    }

    /** Page currentPage (from 1) of items as listField, with the page count as countField; teachers with member's flags. */
    private JsonObject page(List<JsonObject> items, ApiServer.Call c, JsonObject member, String listField, String countField) {
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject o : items) {
            shaped.add(listField.equals("teachers") ? teacher(o, member) : o);
        }
        JsonObject obj = TeacherDetailRoutes.page(shaped, c, listField);
        obj.add(countField, obj.remove("totalPage"));
        return obj;
    }

    /**
     * A teacher as the lists show one: collection_flag "0" when the member follows the teacher, else "1";
     * reserve_state "2" when the schedule has today, "1" a later day of this week, else "0" (today_is_valid "1"/"0").
     */
    private JsonObject teacher(JsonObject t, JsonObject member) {
        JsonObject o = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "state", "dict_id", "tea_total_times",
                "nationality", "tea_label", "labels");
        int teaId = t.get("tea_id").getAsInt();
        o.addProperty("fans_size", state.fans(t));
        o.addProperty("collection_flag", state.collects(member, teaId) ? "0" : "1");
        int today = LocalDate.now().getDayOfWeek().getValue();
        String reserve = "0";
        JsonObject schedule = state.find("teacher_schedule", "tea_id", teaId);
        if (schedule != null) {
            for (JsonElement d : schedule.getAsJsonArray("weekdays")) {
                reserve = d.getAsInt() == today ? "2" : d.getAsInt() > today && reserve.equals("0") ? "1" : reserve;
            }
        }
        o.addProperty("reserve_state", reserve);
        o.addProperty("today_is_valid", reserve.equals("2") ? "1" : "0");
        return o;
    }

    /** Teachers whose name, school, nationality or a label holds the keyword (all for an empty keyword). */
    private List<JsonObject> matchingTeachers(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : state.list("teachers")) {
            boolean match = holds(t.get("tea_name").getAsString(), keyword) || holds(ApiState.text(t, "dict_id"), keyword)
                    || holds(ApiState.text(t, "nationality"), keyword);
            for (JsonElement l : t.getAsJsonArray("labels")) {
                match |= holds(l.getAsJsonObject().get("lab_cn_name").getAsString(), keyword);
            }
            if (match) {
                found.add(t);
            }
        }
        return found;
    }

    /** The teachers of the school (a dict_id as the schools list gives it; all for "0" or none). */
    private static List<JsonObject> inSchool(List<JsonObject> teachers, String school) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : teachers) {
            if (school.isEmpty() || school.equals("0") || school.equals(ApiState.text(t, "dict_id"))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The teacher_language_id of the teacher: the language naming its nationality, else the first (foreign). */
    private int languageOf(JsonObject teacher) {
        List<JsonObject> languages = state.list("teacher_languages");
        for (JsonObject l : languages) {
            if (ApiState.text(l, "nationality").equals(ApiState.text(teacher, "nationality"))) {
                return l.get("teacher_language_id").getAsInt();
            }
        }
        return languages.get(0).get("teacher_language_id").getAsInt();
    }

    private static boolean teaches(JsonObject teacher, int cateId) {
        for (JsonElement e : teacher.getAsJsonArray("cate_ids")) {
            if (e.getAsInt() == cateId) {
                return true;
            }
        }
        return false;
    }

    /** 1: most teaching time first, 2: best rating first, else the seed's order. */
    private static void sort(List<JsonObject> teachers, int order) {
        if (order == 1) {
            teachers.sort(Comparator.comparingInt((JsonObject t) -> t.get("tea_total_times").getAsInt()).reversed());
        } else if (order == 2) {
            teachers.sort(Comparator.comparingDouble((JsonObject t) -> t.get("tea_score").getAsDouble()).reversed());
        }
    }

    private boolean clicked(JsonObject member, int recommendId) {
        if (member != null && member.has("clicked_recommends")) {
            for (JsonElement e : member.getAsJsonArray("clicked_recommends")) {
                if (e.getAsInt() == recommendId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean holds(String text, String keyword) {
        return text.toLowerCase().contains(keyword.trim().toLowerCase());
    }
}

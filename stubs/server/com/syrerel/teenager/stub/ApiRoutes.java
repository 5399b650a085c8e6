/*
 * Paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of the app.
 * One map from path to handler: a later screen adds its paths in the constructor. Answers are computed from ApiState
 * and the request, in the shapes the app's beans parse (mark, tip, obj). Paths under /stub/ are for tests only.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ApiRoutes {
    interface Handler {
        ApiServer.Reply handle(ApiServer.Call c) throws Exception;
    }

    final ApiState state;
    private final Map<String, Handler> routes = new HashMap<>();

    ApiRoutes(ApiState state) {
        this.state = state;
        // start
        routes.put("/app/11/get/version", this::version);
        routes.put("/app/6/start", this::start);
        routes.put("/app/10/index", this::index);
        routes.put("/app/9/course/index", this::courseIndex);
        routes.put("/app/11/token/member/deviceid/update", this::deviceUpdate);
        routes.put("/download.html", this::download);
        // account
        routes.put("/app/8/token/member/me", this::me);
        routes.put("/app/1/member/registerSms", this::registerSms);
        routes.put("/app/1/member/register", this::register);
        routes.put("/app/1/member/login", this::login);
        new AccountRoutes(state).addTo(routes);
        new ServiceRoutes(state).addTo(routes);
        new TeacherRoutes(state).addTo(routes);
        new TeacherDetailRoutes(state).addTo(routes);
        new CourseRoutes(state).addTo(routes);
        new WalletRoutes(state).addTo(routes);
        new LiveRoutes(state).addTo(routes);
        new StudyRoutes(state).addTo(routes);
        new ClassroomRoutes(state).addTo(routes);
        new WeCourseRoutes(state).addTo(routes);
        // for tests only
        routes.put("/stub/sms", this::stubSms);
        routes.put("/stub/version", this::stubVersion);
        routes.put("/stub/reset", this::stubReset);
        routes.put("/stub/reserve", this::stubReserve);
    }

    Handler get(String path) {
        return routes.get(path);
    }

    private ApiServer.Reply version(ApiServer.Call c) {
        return ApiServer.Reply.ok(state.data.getAsJsonObject("version").deepCopy());
    }

    private ApiServer.Reply start(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.add("start", ApiState.pick(state.data.getAsJsonObject("start"), "stp_picture_url", "stp_start_time", "stp_end_time"));
        return ApiServer.Reply.ok(obj);
    }

    /** Home page: banners, top teachers, lives not yet ended, categories, teachers (with the caller's follow flags). */
    private ApiServer.Reply index(ApiServer.Call c) {
        long now = System.currentTimeMillis();
        JsonObject obj = new JsonObject();
        obj.add("banner", banners("index"));
        List<JsonObject> teachers = state.list("teachers");
        List<JsonObject> byFans = new ArrayList<>(teachers);
        byFans.sort(Comparator.comparingInt((JsonObject t) -> state.fans(t)).reversed());
        JsonArray rounds = new JsonArray();
        for (JsonObject t : byFans.subList(0, Math.min(5, byFans.size()))) {
            rounds.add(ApiState.pick(t, "tea_id", "tea_head_portrait", "tea_name"));
        }
        obj.add("teacherRounds", rounds);
        JsonArray lives = new JsonArray();
        for (JsonObject l : state.list("lives")) {
            String liveState = ApiState.liveState(l, now);
            if (!"3".equals(liveState) && lives.size() < 4) {
                JsonObject o = ApiState.pick(l, "live_cou_his_id", "live_cou_his_name", "live_cou_his_picture", "live_cou_his_time", "live_cou_size");
                o.addProperty("live_cou_state", liveState);
                o.addProperty("tea_name", state.find("teachers", "tea_id", l.get("tea_id").getAsInt()).get("tea_name").getAsString());
                lives.add(o);
            }
        }
        obj.add("lives", lives);
        obj.add("category", categories());
        JsonArray list = new JsonArray();
        for (JsonObject t : teachers.subList(0, Math.min(10, teachers.size()))) {
            list.add(teacher(t, c.member));
        }
        obj.add("teachers", list);
        obj.addProperty("hasReserved", hasReserved(c.member));
        obj.addProperty("syrerelIntroVideoUrl", state.data.get("intro_video").getAsString());
        return ApiServer.Reply.ok(obj);
    }

    private ApiServer.Reply courseIndex(ApiServer.Call c) {
        JsonObject obj = new JsonObject();
        obj.add("course", categories());
        obj.add("video", state.array("videos").deepCopy());
        obj.add("banner", banners("course"));
        return ApiServer.Reply.ok(obj);
    }

    private ApiServer.Reply deviceUpdate(ApiServer.Call c) {
        c.member.addProperty("equ_client_id", c.param("equ_client_id"));
        c.member.addProperty("equ_type", c.param("equ_type"));
        return ApiServer.Reply.ok("更新成功", null);
    }

    private ApiServer.Reply download(ApiServer.Call c) {
        JsonObject v = state.data.getAsJsonObject("version");
        return ApiServer.Reply.html("<h1>下载最新版本 " + v.get("version").getAsString() + "</h1><p>"
                + v.get("instruction").getAsString().replace("\n", "<br>") + "</p>");
    }

    /** The signed-in member's profile, in the fields of both Me and MeInfo; the first bought set meal is buyCourseTop1. */
    private ApiServer.Reply me(ApiServer.Call c) {
        JsonObject m = c.member;
        JsonObject obj = ApiState.pick(m, "memb_name", "memb_sex", "memb_phone", "memb_phone_area", "memb_head_portrait",
                "video_switch", "is_trial", "rongCloudToken");
        obj.add("picture", m.get("memb_head_portrait"));
        int hours = 0;
        int finished = 0;
        JsonObject top = null;
        for (JsonElement e : m.getAsJsonArray("setmeals")) {
            JsonObject bought = e.getAsJsonObject();
            JsonObject meal = state.find("setmeals", "set_id", bought.get("set_id").getAsInt());
            hours += meal.get("set_size").getAsInt();
            finished += bought.get("set_finish_size").getAsInt();
            if (top == null) {
                JsonObject course = state.find("courses", "cou_id", meal.get("cou_id").getAsInt());
                top = ApiState.pick(meal, "set_id", "set_name", "set_amout", "set_picture", "set_type", "cou_id");
                for (String f : new String[] {"buy_time", "end_time", "set_finish_size"}) {
                    top.add(f, bought.get(f));
                }
                top.add("cou_size", meal.get("set_size"));
                top.add("cou_name", course.get("cou_name"));
                obj.addProperty("course", 1);
                for (String f : new String[] {"cou_id", "cou_name", "cate_id"}) {
                    obj.add(f, course.get(f));
                }
            }
        }
        obj.addProperty("buyCourseSize", m.getAsJsonArray("setmeals").size());
        if (top != null) {
            obj.add("buyCourseTop1", top);
        }
        obj.addProperty("allClassHours", hours);
        obj.addProperty("allClassHoursFinished", finished);
        obj.addProperty("totalSize", hours);
        obj.addProperty("size", finished);
        return ApiServer.Reply.ok(obj);
    }

    /** Sends (keeps) a new code for a phone that has no member yet. */
    private ApiServer.Reply registerSms(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        if (!phone.matches("\\d{5,15}")) {
            return ApiServer.Reply.fail("1", "请输入正确的手机号");
        }
        if (state.memberByPhone(phone) != null) {
            return ApiServer.Reply.fail("1", "该手机号已注册");
        }
        state.newSmsCode(phone);
        return ApiServer.Reply.ok("验证码已发送", null);
    }

    private ApiServer.Reply register(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        String password = c.param("memb_password");
        if (state.memberByPhone(phone) != null) {
            return ApiServer.Reply.fail("1", "该手机号已注册");
        }
        String code = state.smsCodes.get(phone);
        if (code == null || !code.equals(c.param("code").trim())) {
            return ApiServer.Reply.fail("1", "验证码错误");
        }
        if (password.length() < 6) {
            return ApiServer.Reply.fail("1", "密码不能少于6位");
        }
        state.smsCodes.remove(phone);
        JsonObject m = state.addMember(phone, c.param("memb_phone_area"), password);
        m.addProperty("equ_client_id", c.param("equ_client_id"));
        return ApiServer.Reply.ok("注册成功", null);
    }

    private ApiServer.Reply login(ApiServer.Call c) {
        JsonObject m = state.memberByPhone(c.param("memb_phone").trim());
        if (m == null) {
            return ApiServer.Reply.fail("1", "该手机号未注册");
        }
        if (!m.get("memb_password").getAsString().equals(c.param("memb_password"))) {
            return ApiServer.Reply.fail("1", "密码错误");
        }
        m.addProperty("equ_client_id", c.param("equ_client_id"));
        return ApiServer.Reply.ok("登录成功", state.session(m, "0"));
    }

    /** GET /stub/sms?phone=...: the last code sent to that phone, as obj. */
    private ApiServer.Reply stubSms(ApiServer.Call c) {
        String code = state.smsCodes.get(c.param("phone"));
        return code == null ? ApiServer.Reply.fail("1", "no code sent") : ApiServer.Reply.ok(new JsonPrimitive(code));
    }

    /** POST /stub/version with any of androidNeedUpdate, version, instruction: changes what /app/11/get/version answers. */
    private ApiServer.Reply stubVersion(ApiServer.Call c) {
        JsonObject v = state.data.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        return version(c);
    }

    /** POST /stub/reset: state back to the seed (members, tokens, codes, version). */
    private ApiServer.Reply stubReset(ApiServer.Call c) throws Exception {
        state.reset();
        return ApiServer.Reply.ok(null);
    }

    /** POST /stub/reserve {reserve_id, starts_in_minutes}: the booking starts that many minutes from now. */
    private ApiServer.Reply stubReserve(ApiServer.Call c) {
        JsonObject r = state.find("reserves", "reserve_id", Integer.parseInt(c.param("reserve_id")));
        long begin = System.currentTimeMillis() + Long.parseLong(c.param("starts_in_minutes")) * ApiState.MINUTE;
        r.addProperty("reserve_start_time", begin);
        r.addProperty("reserve_end_time", begin + r.get("minutes").getAsLong() * ApiState.MINUTE);
        return ApiServer.Reply.ok(null);
    }

    private JsonArray banners(String place) {
        JsonArray out = new JsonArray();
        for (JsonObject b : state.where("banners", "place", place)) {
            out.add(ApiState.pick(b, "img_src", "img_link", "img_name"));
        }
        return out;
    }

    /** Categories with their courses (CourseItemResponse with TsNtCourseInfoIndices). */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonObject cat : state.list("categories")) {
            JsonObject o = cat.deepCopy();
            JsonArray courses = new JsonArray();
            for (JsonObject course : state.where("courses", "cate_id", cat.get("cate_id").getAsString())) {
                courses.add(course.deepCopy());
            }
            o.add("tsNtCourseInfoIndices", courses);
            out.add(o);
        }
        return out;
    }

    /** A teacher as lists show one: collection_flag "0" when the member follows the teacher, else "1". */
    private JsonObject teacher(JsonObject t, JsonObject member) {
        JsonObject o = ApiState.pick(t, "tea_id", "tea_name", "tea_head_portrait", "state", "dict_id", "tea_total_times",
                "nationality", "tea_label", "labels");
        o.addProperty("fans_size", state.fans(t));
        o.addProperty("collection_flag", state.collects(member, t.get("tea_id").getAsInt()) ? "0" : "1");
        return o;
    }

    /** 0: no member or no trial taken (free trial offered); 1: trial taken, nothing bought; 2: has bought set meals. */
    private int hasReserved(JsonObject member) {
        return member == null ? 0 : member.getAsJsonArray("setmeals").size() > 0 ? 2 : member.get("is_trial").getAsInt();
    }
}

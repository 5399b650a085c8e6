/*
 * Classroom paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part
 * of the app: entering the classroom of a booked lesson (room, teacher, student, the course's courseware pages and
 * the page the teacher last showed, which ClassroomServer keeps) and leaving it. Registered by ApiRoutes; state in
 * ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class ClassroomRoutes {
    private final ApiState state;

    ClassroomRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/v4.3.1/student/appointment/token/intoClassRoom", this::intoClassRoom);
        routes.put("/v4.3.1/student/appointment/token/leaveClassRoom", this::leaveClassRoom);
        routes.put("/stub/classroom", this::stubClassroom);
    }

    /** The member's booked (state U) reserve whose roomId the request names, or null. */
    private JsonObject booked(ApiServer.Call c) {
        for (JsonObject r : state.where("reserves", "roomId", c.param("roomId").trim())) {
            if (r.get("memb_id").getAsInt() == c.member.get("memb_id").getAsInt() && "U".equals(r.get("state").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /**
     * ClassRoom {roomId}: IntoClassRoom obj {room {roomId}, teacher {teacherId, name, avatarUrl}, student {studentId,
     * name, avatarUrl}, courseInfo {lastPage, ppts: one picture a unit of the course}}; mark "1" for a room not booked.
     */
    private ApiServer.Reply intoClassRoom(ApiServer.Call c) {
        JsonObject r = booked(c);
        if (r == null) {
            return ApiServer.Reply.fail("1", "您没有预约这节课");
        }
        JsonObject obj = new JsonObject();
        JsonObject room = new JsonObject();
        room.add("roomId", r.get("roomId"));
        obj.add("room", room);
        JsonObject t = state.find("teachers", "tea_id", r.get("tea_id").getAsInt());
        JsonObject teacher = new JsonObject();
        teacher.add("teacherId", t.get("tea_id"));
        teacher.add("name", t.get("tea_name"));
        teacher.add("avatarUrl", t.get("tea_head_portrait"));
        obj.add("teacher", teacher);
        JsonObject student = new JsonObject();
        student.add("studentId", c.member.get("memb_id"));
        student.add("name", c.member.get("memb_name"));
        student.add("avatarUrl", c.member.get("memb_head_portrait"));
        obj.add("student", student);
        JsonObject course = state.find("courses", "cou_id", r.get("cou_id").getAsInt());
        JsonArray ppts = new JsonArray();
        for (int i = 1; i <= course.get("catalog_size").getAsInt(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("pictureUrl", "/upload/courseware/" + course.get("cou_id").getAsInt() + "/" + i + ".png");
            ppts.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("lastPage", r.has("last_page") ? r.get("last_page").getAsInt() : 0);
        info.add("ppts", ppts);
        obj.add("courseInfo", info);
        return ApiServer.Reply.ok(obj);
    }

    /** leaveChannel {roomId, reason}: keeps the reason on the booked reserve; mark "1" for a room not booked. */
    private ApiServer.Reply leaveClassRoom(ApiServer.Call c) {
        JsonObject r = booked(c);
        if (r == null) {
            return ApiServer.Reply.fail("1", "您没有预约这节课");
        }
        r.addProperty("leave_reason", c.param("reason"));
        return ApiServer.Reply.ok("已离开教室", null);
    }

    /** GET /stub/classroom?roomId=...: the reason the member gave on leaving that room, as tip ("" if none). */
    private ApiServer.Reply stubClassroom(ApiServer.Call c) {
        JsonObject r = state.where("reserves", "roomId", c.param("roomId")).get(0);
        return ApiServer.Reply.ok(r.has("leave_reason") ? r.get("leave_reason").getAsString() : "", null);
    }
}

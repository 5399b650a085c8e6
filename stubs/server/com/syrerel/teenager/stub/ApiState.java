/*
 * State of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of the app.
 * Held in memory and seeded from stubs/server-data.json: its lists keep the field names the app's beans read, and times
 * given there relative to the start (starts_in_minutes, valid_days, bought_days_ago,
 * days_ago) become epoch milliseconds here.
 * Callers hold the lock (the dispatcher synchronizes on this object).
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class ApiState {
    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;

    private final File seed;
    private final Random random = new SecureRandom();
    /** The seed's lists and objects (members included), changed in place by the routes. */
    JsonObject data;
    /** Signed-in tokens to their member. */
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** The last SMS code sent to each phone number. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files (head portraits) by the path they are served at. */
    final Map<String, byte[]> uploads = new HashMap<>();

    ApiState(File seed) throws IOException {
        this.seed = seed;
        reset();
    }

    /** Back to the seed: members, tokens and codes as at start. */
    void reset() throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        tokens.clear();
        smsCodes.clear();
        uploads.clear();
        long now = System.currentTimeMillis();
        JsonObject start = data.getAsJsonObject("start");
        start.addProperty("stp_start_time", now);
        start.addProperty("stp_end_time", now + start.get("valid_days").getAsLong() * DAY);
        for (JsonObject live : list("lives")) {
            long begin = now + live.get("starts_in_minutes").getAsLong() * MINUTE;
            live.addProperty("live_cou_his_time", begin);
            live.addProperty("live_cou_his_end_time", begin + live.get("minutes").getAsLong() * MINUTE);
        }
        for (JsonObject r : list("reserves")) {
            long begin = now + r.get("starts_in_minutes").getAsLong() * MINUTE;
            r.addProperty("reserve_start_time", begin);
            r.addProperty("reserve_end_time", begin + r.get("minutes").getAsLong() * MINUTE);
        }
        for (JsonObject m : list("members")) {
            for (JsonElement e : m.getAsJsonArray("setmeals")) {
                JsonObject bought = e.getAsJsonObject();
                long buy = now - bought.get("bought_days_ago").getAsLong() * DAY;
                bought.addProperty("buy_time", buy);
                bought.addProperty("end_time", buy + find("setmeals", "set_id", bought.get("set_id").getAsInt()).get("set_time").getAsLong() * DAY);
            }
        }
        String[][] ago = {{"system_messages", "sys_publish_time"}, {"notes", "note_update_time"}, {"recordings", "start_time"},
                {"teacher_comments", "com_time"}, {"live_comments", "com_time"}, {"gifts", "his_time"}};
        for (String[] a : ago) {
            for (JsonObject o : list(a[0])) {
                o.addProperty(a[1], now - (long) (o.get("days_ago").getAsDouble() * DAY));
            }
        }
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The item of list name whose idField is id, or null. */
    JsonObject find(String name, String idField, int id) {
        for (JsonObject o : list(name)) {
            if (o.has(idField) && o.get(idField).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** Items of list name whose field holds value (compared as text). */
    List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject memberByPhone(String phone) {
        List<JsonObject> found = phone.isEmpty() ? new ArrayList<>() : where("members", "memb_phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The member whose third-party account field (wx_num, qq_num, sinaWeibo_num) is id, or null. */
    JsonObject memberByThird(String field, String id) {
        List<JsonObject> found = where("members", field, id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A new member: the seed's new_member fields (name + last four digits of the phone, or the memb_id without phone), the next memb_id. */
    JsonObject addMember(String phone, String area, String password) {
        int id = 0;
        for (JsonObject m : list("members")) {
            id = Math.max(id, m.get("memb_id").getAsInt());
        }
        JsonObject m = data.getAsJsonObject("new_member").deepCopy();
        m.addProperty("memb_id", id + 1);
        m.addProperty("memb_phone", phone);
        if (!area.isEmpty()) {
            m.addProperty("memb_phone_area", area);
        }
        m.addProperty("memb_password", password);
        m.addProperty("memb_name", m.get("memb_name").getAsString() + (phone.isEmpty() ? String.valueOf(id + 1) : phone.substring(Math.max(0, phone.length() - 4))));
        array("members").add(m);
        return m;
    }

    /** A new token for the member (each sign-in adds one; earlier ones stay valid until signed out). */
    String signIn(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        member.addProperty("rongCloudToken", "im-" + member.get("memb_id").getAsInt() + "-" + token.substring(0, 8));
        return token;
    }

    /**
     * Signs the member in (loginType "0" phone, else the thirdParty_type) and answers as login does: the phone is "" when
     * none is bound; binding_reward is 1 while the register reward waits for a member with a phone.
     */
    JsonObject session(JsonObject m, String loginType) {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", signIn(m));
        m.addProperty("now_login_type", loginType);
        obj.addProperty("phone", text(m, "memb_phone"));
        obj.add("name", m.get("memb_name"));
        obj.add("head", m.get("memb_head_portrait"));
        obj.addProperty("Identifier", "memb" + m.get("memb_id").getAsInt());
        obj.add("rongCloudToken", m.get("rongCloudToken"));
        boolean reward = !text(m, "memb_phone").isEmpty() && !(m.has("reward_received") && m.get("reward_received").getAsBoolean());
        obj.addProperty("binding_reward", reward ? 1 : 0);
        obj.add("binding_reward_picture", data.getAsJsonObject("register_reward").get("picture"));
        return obj;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    boolean collects(JsonObject member, int teaId) {
        if (member != null) {
            for (JsonElement e : member.getAsJsonArray("collect_teachers")) {
                if (e.getAsInt() == teaId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The teacher's fans: the seed's count plus the members who follow the teacher now. */
    int fans(JsonObject teacher) {
        int teaId = teacher.get("tea_id").getAsInt();
        int n = teacher.get("fans_size").getAsInt();
        for (JsonObject m : list("members")) {
            n += collects(m, teaId) ? 1 : 0;
        }
        return n;
    }

    /** "1" not started, "2" live now, "3" ended, from the live's times. */
    static String liveState(JsonObject live, long now) {
        if (now < live.get("live_cou_his_time").getAsLong()) {
            return "1";
        }
        return now < live.get("live_cou_his_end_time").getAsLong() ? "2" : "3";
    }

    /** The field as text, "" when absent or null. */
    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object with the named fields of src that it has. */
    static JsonObject pick(JsonObject src, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            if (src.has(n)) {
                o.add(n, src.get(n).deepCopy());
            }
        }
        return o;
    }
}

/*
 * Account paths of the stand-in for the app's backend (see ApiServer), for the tests and the start command; not part of
 * the app: password reset, profile edits, head portrait upload, sign out, phone and third-party bindings, third-party
 * sign-in, the register reward, the video switch, the ranking report, and QQ's oauth2.0/me (a plain stand-in of that
 * sign-in service: it names the account a QQ access token stands for). Registered by ApiRoutes; state in ApiState.
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Map;

final class AccountRoutes {
    /** thirdParty_type to the member field prefix of that platform's account: 1 WeChat, 2 QQ, 3 Sina Weibo. */
    private static final String[] PLATFORMS = {null, "wx", "qq", "sinaWeibo"};

    private final ApiState state;

    AccountRoutes(ApiState state) {
        this.state = state;
    }

    void addTo(Map<String, ApiRoutes.Handler> routes) {
        routes.put("/app/1/member/retrievePsdSms", this::retrievePsdSms);
        routes.put("/app/1/member/retrievePsd", this::retrievePsd);
        routes.put("/app/1/token/member/data", this::data);
        routes.put("/app/1/token/member/headPortrait", this::headPortrait);
        routes.put("/app/1/token/member/out", this::out);
        routes.put("/app/1/token/member/upateMembBirthday", this::birthday);
        routes.put("/app/1/token/member/upateMembPsd", this::password);
        routes.put("/app/1/token/member/upateMembSynopsis", c -> text(c, "memb_synopsis", 200, "简介"));
        routes.put("/app/1/token/member/updateMembSex", this::sex);
        routes.put("/app/1/token/member/updateMembName", c -> text(c, "memb_name", 20, "昵称"));
        routes.put("/app/11/token/member/bind/info", this::bindInfo);
        routes.put("/app/11/token/member/thirdParty/bind", this::bindThird);
        routes.put("/app/11/token/member/thirdParty/unbind", this::unbindThird);
        routes.put("/app/6/member/third/register", this::thirdRegister);
        routes.put("/app/6/token/member/binding/sendMsg", this::bindingSms);
        routes.put("/app/6/token/member/binding", this::bindPhone);
        routes.put("/app/6/token/member/register/reward/receive", this::reward);
        routes.put("/app/2/token/member/return/reportPage", this::reportPage);
        routes.put("/app/3/learn/center/videoswitch", this::videoSwitch);
        routes.put("/oauth2.0/me", this::qqMe);
    }

    /** Sends (keeps) a new code for a phone that has a member. */
    private ApiServer.Reply retrievePsdSms(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        if (state.memberByPhone(phone) == null) {
            return ApiServer.Reply.fail("1", "该手机号未注册");
        }
        state.newSmsCode(phone);
        return ApiServer.Reply.ok("验证码已发送", null);
    }

    private ApiServer.Reply retrievePsd(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        JsonObject m = state.memberByPhone(phone);
        if (m == null) {
            return ApiServer.Reply.fail("1", "该手机号未注册");
        }
        ApiServer.Reply bad = checkCode(phone, c.param("code"));
        if (bad == null && c.param("memb_password").length() < 6) {
            bad = ApiServer.Reply.fail("1", "密码不能少于6位");
        }
        if (bad != null) {
            return bad;
        }
        state.smsCodes.remove(phone);
        m.addProperty("memb_password", c.param("memb_password"));
        return ApiServer.Reply.ok("密码已重置", null);
    }

    /** The profile (PersonalInfo): the same member fields that /app/8/token/member/me reads. */
    private ApiServer.Reply data(ApiServer.Call c) {
        return ApiServer.Reply.ok(ApiState.pick(c.member, "memb_name", "memb_sex", "memb_birthday", "memb_synopsis",
                "memb_head_portrait", "memb_phone", "memb_phone_area"));
    }

    /** Multipart upload, field headPortrait: kept as a new file path that the member's profile names from now on. */
    private ApiServer.Reply headPortrait(ApiServer.Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return ApiServer.Reply.fail("1", "请选择图片");
        }
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            String head = end < 0 ? "" : part.substring(0, end);
            if (head.contains("name=\"headPortrait\"")) {
                byte[] bytes = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (bytes.length == 0) {
                    break;
                }
                String ext = head.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*") ? head.replaceAll("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1") : "png";
                String path = "/upload/member/m" + c.member.get("memb_id").getAsInt() + "_" + (state.uploads.size() + 1) + "." + ext.toLowerCase();
                state.uploads.put(path, bytes);
                c.member.addProperty("memb_head_portrait", path);
                JsonObject obj = new JsonObject();
                obj.addProperty("head", path);
                return ApiServer.Reply.ok("上传成功", obj);
            }
        }
        return ApiServer.Reply.fail("1", "请选择图片");
    }

    /** Signs out the token of the request (the member's other sign-ins stay). */
    private ApiServer.Reply out(ApiServer.Call c) {
        state.tokens.remove(c.header("token"));
        return ApiServer.Reply.ok("已退出登录", null);
    }

    private ApiServer.Reply birthday(ApiServer.Call c) {
        LocalDate day;
        try {
            day = LocalDate.parse(c.param("memb_birthday").trim());
        } catch (RuntimeException e) {
            return ApiServer.Reply.fail("1", "生日格式不正确");
        }
        if (day.isAfter(LocalDate.now())) {
            return ApiServer.Reply.fail("1", "生日不能晚于今天");
        }
        c.member.addProperty("memb_birthday", day.toString());
        return ApiServer.Reply.ok("修改成功", null);
    }

    /** New password of at least six characters; the old one, when sent, must match. */
    private ApiServer.Reply password(ApiServer.Call c) {
        String old = c.param("old_memb_password");
        if (!old.isEmpty() && !old.equals(c.member.get("memb_password").getAsString())) {
            return ApiServer.Reply.fail("1", "原密码错误");
        }
        if (c.param("memb_password").length() < 6) {
            return ApiServer.Reply.fail("1", "密码不能少于6位");
        }
        c.member.addProperty("memb_password", c.param("memb_password"));
        return ApiServer.Reply.ok("修改成功", null);
    }

    private ApiServer.Reply sex(ApiServer.Call c) {
        String sex = c.param("memb_sex");
        if (!sex.equals("1") && !sex.equals("2")) {
            return ApiServer.Reply.fail("1", "性别不正确");
        }
        c.member.addProperty("memb_sex", sex);
        return ApiServer.Reply.ok("修改成功", null);
    }

    /** A text field of the profile: not empty, at most max characters. */
    private ApiServer.Reply text(ApiServer.Call c, String field, int max, String what) {
        String value = c.param(field).trim();
        if (value.isEmpty() || value.length() > max) {
            return ApiServer.Reply.fail("1", what + "不能为空，且不超过" + max + "字");
        }
        c.member.addProperty(field, value);
        return ApiServer.Reply.ok("修改成功", null);
    }

    /** UserAccountEntity: 1 bound, 0 not, per platform and phone, with the bound ids. */
    private ApiServer.Reply bindInfo(ApiServer.Call c) {
        JsonObject m = c.member;
        JsonObject obj = new JsonObject();
        for (int i = 1; i < PLATFORMS.length; i++) {
            String id = ApiState.text(m, PLATFORMS[i] + "_num");
            obj.addProperty(PLATFORMS[i] + "_isBunding", id.isEmpty() ? 0 : 1);
            obj.addProperty(PLATFORMS[i] + "_num", id);
        }
        String phone = ApiState.text(m, "memb_phone");
        obj.addProperty("phone_isBunding", phone.isEmpty() ? 0 : 1);
        obj.addProperty("memb_phone", phone);
        obj.addProperty("nowLoginType", ApiState.text(m, "now_login_type"));
        return ApiServer.Reply.ok(obj);
    }

    /** OtherAccount {thirdParty_type, third_token}: binds that platform account unless another member holds it. */
    private ApiServer.Reply bindThird(ApiServer.Call c) {
        String field = platformField(c);
        String id = c.param("third_token").trim();
        if (field == null || id.isEmpty()) {
            return ApiServer.Reply.fail("1", "绑定失败");
        }
        JsonObject holder = state.memberByThird(field, id);
        if (holder != null && holder != c.member) {
            return ApiServer.Reply.fail("1", "该账号已绑定其他用户");
        }
        c.member.addProperty(field, id);
        return ApiServer.Reply.ok("绑定成功", null);
    }

    /** UnBindType {thirdParty_type}: a member with no phone keeps at least one sign-in account. */
    private ApiServer.Reply unbindThird(ApiServer.Call c) {
        String field = platformField(c);
        if (field == null || ApiState.text(c.member, field).isEmpty()) {
            return ApiServer.Reply.fail("1", "未绑定该账号");
        }
        int accounts = ApiState.text(c.member, "memb_phone").isEmpty() ? 0 : 1;
        for (int i = 1; i < PLATFORMS.length; i++) {
            accounts += ApiState.text(c.member, PLATFORMS[i] + "_num").isEmpty() ? 0 : 1;
        }
        if (accounts < 2) {
            return ApiServer.Reply.fail("1", "请先绑定手机号");
        }
        c.member.addProperty(field, "");
        return ApiServer.Reply.ok("解绑成功", null);
    }

    /** Third-party sign-in: the member bound to that platform account, else a new one without phone; answers like login. */
    private ApiServer.Reply thirdRegister(ApiServer.Call c) {
        String field = platformField(c);
        String id = c.param("third_token").trim();
        if (field == null || id.isEmpty()) {
            return ApiServer.Reply.fail("1", "登录失败");
        }
        JsonObject m = state.memberByThird(field, id);
        if (m == null) {
            m = state.addMember("", "", "");
            m.addProperty(field, id);
        }
        m.addProperty("equ_client_id", c.param("equ_client_id"));
        return ApiServer.Reply.ok("登录成功", state.session(m, c.param("thirdParty_type")));
    }

    /** A code for a phone that no other member has. */
    private ApiServer.Reply bindingSms(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        if (!phone.matches("\\d{5,15}")) {
            return ApiServer.Reply.fail("1", "请输入正确的手机号");
        }
        ApiServer.Reply bad = phoneTaken(c.member, phone);
        if (bad != null) {
            return bad;
        }
        state.newSmsCode(phone);
        return ApiServer.Reply.ok("验证码已发送", null);
    }

    /** RegisterSms {memb_phone, memb_phone_area, code, memb_password}: binds (or changes) the member's phone; a member without password must send one. */
    private ApiServer.Reply bindPhone(ApiServer.Call c) {
        String phone = c.param("memb_phone").trim();
        String password = c.param("memb_password");
        ApiServer.Reply bad = phoneTaken(c.member, phone);
        if (bad == null) {
            bad = checkCode(phone, c.param("code"));
        }
        if (bad == null && (password.isEmpty() ? ApiState.text(c.member, "memb_password").isEmpty() : password.length() < 6)) {
            bad = ApiServer.Reply.fail("1", "请设置不少于6位的密码");
        }
        if (bad != null) {
            return bad;
        }
        state.smsCodes.remove(phone);
        c.member.addProperty("memb_phone", phone);
        if (!c.param("memb_phone_area").isEmpty()) {
            c.member.addProperty("memb_phone_area", c.param("memb_phone_area"));
        }
        if (!password.isEmpty()) {
            c.member.addProperty("memb_password", password);
        }
        return ApiServer.Reply.ok("绑定成功", null);
    }

    /** The seed's register reward, once, to a member with a bound phone: added to the balance (Balance shape). */
    private ApiServer.Reply reward(ApiServer.Call c) {
        JsonObject m = c.member;
        if (ApiState.text(m, "memb_phone").isEmpty()) {
            return ApiServer.Reply.fail("1", "请先绑定手机号");
        }
        if (m.has("reward_received") && m.get("reward_received").getAsBoolean()) {
            return ApiServer.Reply.fail("1", "奖励已领取");
        }
        int amount = state.data.getAsJsonObject("register_reward").get("amount").getAsInt();
        m.addProperty("reward_received", true);
        m.addProperty("balance", m.get("balance").getAsDouble() + amount);
        JsonObject obj = new JsonObject();
        obj.addProperty("amount", amount);
        obj.add("memb_balance", m.get("balance"));
        return ApiServer.Reply.ok("领取成功", obj);
    }

    /** The member's place among all members by finished class hours. */
    private ApiServer.Reply reportPage(ApiServer.Call c) {
        int mine = finished(c.member);
        int rank = 1;
        for (JsonObject m : state.list("members")) {
            rank += finished(m) > mine ? 1 : 0;
        }
        JsonObject obj = ApiState.pick(c.member, "memb_name", "memb_head_portrait");
        obj.addProperty("allClassHoursFinished", mine);
        obj.addProperty("rank", rank);
        obj.addProperty("memberSize", state.array("members").size());
        return ApiServer.Reply.ok(obj);
    }

    /** Turns the member's teaching video switch over ("1" on, "0" off); the path has no /token/ but needs one. */
    private ApiServer.Reply videoSwitch(ApiServer.Call c) {
        String token = c.header("token");
        if (token == null || token.isEmpty()) {
            return ApiServer.Reply.fail("100", "请先登录");
        }
        if (c.member == null) {
            return ApiServer.Reply.fail("101", "登录已失效，请重新登录");
        }
        c.member.addProperty("video_switch", "0".equals(ApiState.text(c.member, "video_switch")) ? "1" : "0");
        JsonObject obj = new JsonObject();
        obj.add("video_switch", c.member.get("video_switch"));
        return ApiServer.Reply.ok(obj);
    }

    /**
     * QQ's GET oauth2.0/me?access_token=…[&unionid=1], in its callback text. The account is the part of the token before
     * its first '.' (the whole token when it has none): the unionid is that account, the openid a digest of it for this app.
     */
    private ApiServer.Reply qqMe(ApiServer.Call c) throws Exception {
        String token = c.param("access_token");
        JsonObject o = new JsonObject();
        if (token.isEmpty()) {
            o.addProperty("error", 100016);
            o.addProperty("error_description", "access token check failed");
        } else {
            String account = token.contains(".") ? token.substring(0, token.indexOf('.')) : token;
            String clientId = state.data.get("qq_client_id").getAsString();
            byte[] digest = MessageDigest.getInstance("MD5").digest((clientId + ":" + account).getBytes(StandardCharsets.UTF_8));
            o.addProperty("client_id", clientId);
            o.addProperty("openid", String.format("%032X", new BigInteger(1, digest)));
            if ("1".equals(c.param("unionid"))) {
                o.addProperty("unionid", account);
            }
        }
        return new ApiServer.Reply(200, "text/html;charset=utf-8", ("callback( " + o + " );\n").getBytes(StandardCharsets.UTF_8));
    }

    /** The member field of the request's thirdParty_type, or null. */
    private static String platformField(ApiServer.Call c) {
        String type = c.param("thirdParty_type");
        return type.matches("[1-3]") ? PLATFORMS[Integer.parseInt(type)] + "_num" : null;
    }

    private ApiServer.Reply phoneTaken(JsonObject member, String phone) {
        JsonObject holder = state.memberByPhone(phone);
        if (holder == member) {
            return ApiServer.Reply.fail("1", "已绑定该手机号");
        }
        return holder != null ? ApiServer.Reply.fail("1", "该手机号已绑定其他账号") : null;
    }

    private ApiServer.Reply checkCode(String phone, String code) {
        String sent = state.smsCodes.get(phone);
        return sent != null && sent.equals(code.trim()) ? null : ApiServer.Reply.fail("1", "验证码错误");
    }

    private static int finished(JsonObject m) {
        int n = 0;
        for (JsonElement e : m.getAsJsonArray("setmeals")) {
            n += e.getAsJsonObject().get("set_finish_size").getAsInt();
        }
        return n;
    }
}

// Stand-in for the app's user center (the japi server's /uc/ endpoints): password and SMS code
// sign-in, phone binding, password reset and account cancellation over the users the backend
// stand-in keeps. SMS codes are "sent" by keeping the newest code per phone number, which a test
// reads as the phone would. A user with "msgType" gets that message with each login (2: change the
// password). Installs report their activation by device id; each sign-in starts a session of its
// own (a new token), and a session is kicked out once its token is no longer the user's. Carrier one-key tokens and WeChat codes can't be checked here (no
// carrier, no WeChat server): both are refused.
// A kick-out answer carries the message the app shows the user (msginfo).
package com.velrono.data.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the registered /uc/ paths from in-memory state, each request handled under the
 * BackendStandIn class lock. handle reads the request's parameters, answer picks a branch by path
 * and builds a JSON reply whose rCode is 0 on success, and every reply is sent with HTTP status
 * 200 whatever rCode says. Users are the JsonObjects in BackendStandIn's list and are changed in
 * place. SMS codes and activated device ids live in this class's static collections, which
 * register empties, so codes sent before a new register call no longer match. A code works once,
 * because useCode removes it as soon as it matches.
 */
public final class UserCenterStandIn {

    public static final int CODE_WRONG_PASSWORD = 1001;
    public static final int CODE_NO_USER = 1002;
    public static final int CODE_WRONG_SMS_CODE = 1003;
    public static final int CODE_PHONE_TAKEN = 1004;
    public static final int CODE_BAD_REQUEST = 1005;
    public static final int CODE_SESSION_EXPIRED = 206;

    private static final String[] PATHS = {"/uc/login", "/uc/sendSmsCode", "/uc/smsLogin", "/uc/bindPhone",
            "/uc/bindThird", "/uc/checkSmsCode", "/uc/userExist", "/uc/resetPassword", "/uc/userCanLogoff",
            "/uc/userLogoff", "/uc/mobileLogin", "/uc/wxLogin", "/uc/activate", "/uc/userInfo",
            "/uc/updateUserInfo", "/uc/checkKickout", "/uc/userAgentDicList"};
    /** The profile fields that /uc/updateUserInfo saves and /uc/userInfo (type 0) answers. */
    private static final String[] PROFILE_FIELDS = {"nickName", "email", "sex", "birthday", "applyPlace", "education",
            "professional", "graduationTime", "industry", "position", "yearOfEmployment"};

    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Set<String> activatedDevices = new HashSet<>();
    private static final SecureRandom random = new SecureRandom();

    private UserCenterStandIn() {
    }

    static void register(HttpServer server) {
        smsCodes.clear();
        activatedDevices.clear();
        for (String path : PATHS) {
            server.createContext(path, UserCenterStandIn::handle);
        }
    }

    /** The newest SMS code sent to phone and not used yet, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (BackendStandIn.class) {
            return smsCodes.get(phone);
        }
    }

    /** The user the server keeps under phone, or null. */
    public static JsonObject userByPhone(String phone) {
        synchronized (BackendStandIn.class) {
            return find("phone", phone);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        synchronized (BackendStandIn.class) {
            reply = answer(exchange.getRequestURI().getPath(), BackendStandIn.params(exchange));
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, Map<String, String> p) {
        JsonObject user;
        switch (path) {
            case "/uc/login":
                user = find("phone", p.get("account"));
                if (user == null) {
                    user = find("name", p.get("account"));
                }
                if (user == null || !str(user, "password").equals(p.get("password"))) {
                    return refuse(CODE_WRONG_PASSWORD, "账号或密码错误");
                }
                return signIn(user, false);
            case "/uc/sendSmsCode": {
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty()) {
                    user = find("uid", p.get("uid"));
                    phone = user == null ? "" : str(user, "phone");
                    if (phone.isEmpty()) {
                        return refuse(CODE_NO_USER, "该账号未绑定手机号");
                    }
                }
                if (!phone.matches("1\\d{10}")) {
                    return refuse(CODE_BAD_REQUEST, "手机号格式不正确");
                }
                smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
                return refuse(0, "ok");
            }
            case "/uc/smsLogin":
                if (!useCode(p.get("phone"), p.get("code"))) {
                    return refuse(CODE_WRONG_SMS_CODE, "验证码错误或已失效");
                }
                user = find("phone", p.get("phone"));
                boolean registered = user == null;
                if (registered) {
                    user = newUser(p.get("phone"));
                }
                return signIn(user, registered);
            case "/uc/bindPhone":
                user = find("uid", p.get("uid"));
                if (user == null || !str(user, "token").equals(p.get("passport"))) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                JsonObject holder = find("phone", p.get("phone"));
                if (holder != null && holder != user) {
                    return refuse(CODE_PHONE_TAKEN, "该手机号已被绑定");
                }
                if (!useCode(p.get("phone"), p.get("code"))) {
                    return refuse(CODE_WRONG_SMS_CODE, "验证码错误或已失效");
                }
                user.addProperty("phone", p.get("phone"));
                return login(user, false);
            case "/uc/bindThird":
                user = find("uid", p.get("uid"));
                if (user == null || !str(user, "token").equals(p.get("loginType"))) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                user.addProperty("openIds", p.get("openIds"));
                return refuse(0, "ok");
            case "/uc/checkSmsCode":
                user = p.containsKey("uid") ? find("uid", p.get("uid")) : find("token", p.get("passport"));
                if (user == null || !useCode(str(user, "phone"), p.get("code"))) {
                    return refuse(CODE_WRONG_SMS_CODE, "验证码错误或已失效");
                }
                return login(user, false);
            case "/uc/userExist":
                user = find("phone", p.get("phone"));
                if (user == null) {
                    return refuse(CODE_NO_USER, "该手机号未注册");
                }
                JsonObject exists = refuse(0, "ok");
                JsonObject data = new JsonObject();
                data.add("uid", user.get("uid"));
                exists.add("data", data);
                return exists;
            case "/uc/resetPassword":
                user = find("uid", p.get("uid"));
                if (user == null || !useCode(str(user, "phone"), p.get("code"))) {
                    return refuse(CODE_WRONG_SMS_CODE, "验证码错误或已失效");
                }
                user.addProperty("password", p.get("password"));
                return refuse(0, "ok");
            case "/uc/userCanLogoff":
                user = find("token", p.get("passport"));
                if (user == null) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                JsonObject can = refuse(0, "ok");
                can.addProperty("data", true);
                return can;
            case "/uc/userLogoff":
                user = find("token", p.get("passport"));
                if (user == null) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                if (!useCode(str(user, "phone"), p.get("code"))) {
                    return refuse(CODE_WRONG_SMS_CODE, "验证码错误或已失效");
                }
                BackendStandIn.users().remove(user);
                return refuse(0, "ok");
            case "/uc/mobileLogin":
                return refuse(CODE_BAD_REQUEST, "本机号码校验失败");
            case "/uc/activate":
                if (p.get("deviceId") == null || p.get("deviceId").isEmpty()) {
                    return refuse(CODE_BAD_REQUEST, "缺少设备信息");
                }
                activatedDevices.add(p.get("deviceId"));
                return refuse(0, "ok");
            case "/uc/userInfo": {
                user = find("token", p.get("passport"));
                if (user == null || !str(user, "uid").equals(p.get("uid"))) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                JsonObject info = new JsonObject();
                if (user.has("thirdAddInfo")) {
                    info.add("thirdAddInfo", user.get("thirdAddInfo"));
                }
                if ("0".equals(p.get("type"))) {
                    JsonObject profile = new JsonObject();
                    for (String field : PROFILE_FIELDS) {
                        if (user.has(field)) {
                            profile.add(field, user.get(field));
                        }
                    }
                    profile.addProperty("faceUrl", str(user, "avatar"));
                    info.add("userInfo", profile);
                }
                JsonObject reply = refuse(0, "ok");
                reply.add("data", info);
                return reply;
            }
            case "/uc/updateUserInfo":
                user = find("token", p.get("passport"));
                if (user == null || !str(user, "uid").equals(p.get("uid"))) {
                    return refuse(CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
                }
                for (String field : new String[]{"birthday", "email", "idCard", "name"}) {
                    if (p.get(field) != null) {
                        user.addProperty(field, p.get(field));
                    }
                }
                for (String field : PROFILE_FIELDS) {
                    if (p.get(field) != null) {
                        user.addProperty(field, p.get(field));
                    }
                }
                if (p.get("faceUrl") != null) {
                    user.addProperty("avatar", p.get("faceUrl"));
                }
                return login(user, false);
            case "/uc/checkKickout": {
                // A session is ended when its token is no longer the user's current one.
                user = find("uid", p.get("uid"));
                JsonObject kick = new JsonObject();
                kick.addProperty("doKick", user == null || !str(user, "token").equals(p.get("secToken")) ? 1 : 0);
                if (kick.get("doKick").getAsInt() == 1) {
                    // the message the app shows the kicked-out user (MsgInfo)
                    JsonObject msg = new JsonObject();
                    msg.addProperty("title", "下线通知");
                    msg.addProperty("msg", "账号已在其他设备登录，请重新登录");
                    kick.add("msginfo", msg);
                }
                JsonObject reply = refuse(0, "ok");
                reply.add("data", kick);
                return reply;
            }
            case "/uc/userAgentDicList": {
                // Each seed row names the list it belongs to (eduList, positionList...) and its dicName.
                JsonObject lists = new JsonObject();
                for (JsonElement e : BackendStandIn.rows("userAgentDics")) {
                    JsonObject row = e.getAsJsonObject();
                    String list = str(row, "list");
                    if (!lists.has(list)) {
                        lists.add(list, new com.google.gson.JsonArray());
                    }
                    lists.getAsJsonArray(list).add(row);
                }
                JsonObject dics = new JsonObject();
                dics.add("userAgentDicMap", lists);
                JsonObject reply = refuse(0, "ok");
                reply.add("data", dics);
                return reply;
            }
            // /uc/wxLogin is registered but has no case of its own, so it ends here and gets code
            // 1005 with the WeChat-authorization failure message; any other path without a case
            // gets the same reply.
            default:
                return refuse(CODE_BAD_REQUEST, "微信授权失败");
        }
    }

    private static boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static JsonObject newUser(String phone) {
        long uid = 0;
        for (JsonElement e : BackendStandIn.users()) {
            uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("name", phone);
        user.addProperty("nickName", "学员" + phone.substring(phone.length() - 4));
        user.addProperty("phone", phone);
        user.addProperty("avatar", "");
        BackendStandIn.users().add(user);
        return user;
    }

    /** A new session for user: the sessions signed in before it are now signed in elsewhere. */
    private static JsonObject signIn(JsonObject user, boolean registered) {
        user.addProperty("token", UUID.randomUUID().toString());
        return login(user, registered);
    }

    private static JsonObject login(JsonObject user, boolean registered) {
        JsonObject data = new JsonObject();
        data.add("uid", user.get("uid"));
        data.add("token", user.get("token"));
        data.add("secToken", user.get("token"));
        data.addProperty("phone", str(user, "phone"));
        data.addProperty("isMobileVerified", str(user, "phone").isEmpty() ? 0 : 1);
        data.addProperty("uName", str(user, "name"));
        data.addProperty("nickName", str(user, "nickName"));
        data.addProperty("faceUrl", str(user, "avatar"));
        data.addProperty("devToken", "dev-" + str(user, "uid"));
        data.addProperty("loginReg", registered);
        if (user.has("msgType")) {
            JsonObject msg = new JsonObject();
            msg.add("type", user.get("msgType"));
            msg.add("msg", user.get("msg"));
            data.add("msginfo", msg);
        }
        JsonObject reply = refuse(0, "ok");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject find(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : BackendStandIn.users()) {
            JsonObject user = e.getAsJsonObject();
            if (value.equals(str(user, field))) {
                return user;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject refuse(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rCode", code);
        reply.addProperty("rMsg", msg);
        return reply;
    }
}

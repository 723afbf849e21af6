package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in server's routes for accounts: login, registration, SMS codes, passwords, profiles,
 * uploads, feedback, unread counts, invite share, Tianya binding (not part of the app). Users are
 * "users" [{userid, phone, password, access_token, nick_name, avatar_url, gender, city, email,
 * time_horizon, interested_in, user_type, rank, role, invited_user_type, self_invited_code,
 * notifications_count, tradingring_count}]. A login issues a new access_token, so the token of
 * an earlier login goes stale. SMS codes are kept in "sms_codes" [{mobile, code}] and are good
 * for one use. Tianya identities are "third_accounts" [{code, thirdId, thirdType, userName,
 * headimg, userid once bound}]; the code is the one the sign-in page puts in its redirect.
 */
class AccountRoutes {

    /** What Update_Profile_new may change. */
    private static final String[] PROFILE = { "nick_name", "gender", "city", "email", "time_horizon",
            "interested_in", "avatar_url" };
    /** What a login answers about the user (UserInfoBean). */
    private static final String[] INFO = { "userid", "access_token", "nick_name", "avatar_url", "user_type", "rank",
            "role", "invited_user_type", "self_invited_code" };

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.find("users", "phone", r.param("username"));
                if (user == null || !Store.text(user, "password").equals(r.param("password")))
                    return HttpStandIn.answer(0, "用户名或密码错误", null);
                return HttpStandIn.ok(login(user));
            }
        }, "login");
        http.route(r -> {
            synchronized (store) {
                boolean known = store.find("users", "phone", r.param("mobile")) != null;
                if ("0".equals(r.param("verify_type")) && known)
                    return HttpStandIn.answer(0, "该手机号已注册", null);
                if ("3".equals(r.param("verify_type")) && !known)
                    return HttpStandIn.answer(0, "该手机号未注册", null);
                JsonObject sms = new JsonObject();
                sms.addProperty("mobile", r.param("mobile"));
                sms.addProperty("code", String.format("%04d", new Random().nextInt(10000)));
                store.list("sms_codes").add(sms);
                return HttpStandIn.ok(null);
            }
        }, "RequestVerifycode");
        http.route(r -> {
            synchronized (store) {
                String refused = newUserRefused(store, r);
                if (refused != null)
                    return HttpStandIn.answer(0, refused, null);
                newUser(store, r);
                return HttpStandIn.ok(null);
            }
        }, "Register");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.find("users", "phone", r.param("mobile"));
                if (user == null)
                    return HttpStandIn.answer(0, "该手机号未注册", null);
                if (!useCode(store, r.param("mobile"), r.param("verify_code")))
                    return HttpStandIn.answer(0, "验证码错误", null);
                user.addProperty("password", r.param("new_passwd"));
                return HttpStandIn.ok(null);
            }
        }, "reset");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.user(r.param("userid"), r.param("access_token"));
                if (user == null)
                    return StartRoutes.badToken();
                user.addProperty("access_token", "");
                return HttpStandIn.ok(null);
            }
        }, "Logout");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.user(r.param("userid"), r.param("access_token"));
                JsonObject target = store.find("users", "userid", r.param("profileuserid"));
                if (!r.param("userid").equals(r.param("profileuserid")))
                    return null; // another user's profile, with the viewer's remark: LiveRoutes
                if (user == null)
                    return StartRoutes.badToken();
                if (target == null)
                    return HttpStandIn.answer(0, "用户不存在", null);
                JsonObject profile = new JsonObject();
                for (String field : PROFILE)
                    profile.addProperty(field, Store.text(target, field));
                profile.addProperty("mobile", Store.text(target, "phone"));
                profile.addProperty("username", Store.text(target, "phone"));
                profile.addProperty("userid", Store.text(target, "userid"));
                JsonObject data = new JsonObject();
                data.add("result_list", profile);
                return HttpStandIn.ok(data);
            }
        }, "Profile_new");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.user(r.param("userid"), r.param("access_token"));
                JsonObject target = store.find("users", "userid", r.param("update_target_userid"));
                if (r.params.containsKey("target"))
                    return null; // a staff member's remark on a customer: LiveRoutes
                if (user == null)
                    return StartRoutes.badToken();
                if (target == null)
                    return HttpStandIn.answer(0, "用户不存在", null);
                for (String field : PROFILE)
                    if (r.params.containsKey(field))
                        target.addProperty(field, r.param(field));
                return HttpStandIn.ok(null);
            }
        }, "Update_Profile_new");
        http.route(r -> {
            byte[] picture = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (picture == null)
                return HttpStandIn.answer(0, "没有图片", null);
            synchronized (store) {
                JsonObject upload = new JsonObject();
                upload.addProperty("imgtype", r.param("imgtype"));
                long id = store.add("uploads", "id", upload);
                String name = "upload-" + id + ".jpg";
                File file = store.file(name);
                Files.write(file.toPath(), picture);
                file.deleteOnExit();
                store.object("files").addProperty(name, name);
                upload.addProperty("img_name", name);
                upload.addProperty("img_url", "http://img.app-host.example/upload/" + name);
                return HttpStandIn.ok(upload);
            }
        }, "UpLoadImg");
        http.route(r -> StartRoutes.record(store, "guestbook", r), "User_Guestbook");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.user(r.param("userid"), r.param("access_token"));
                if (user == null)
                    return StartRoutes.badToken();
                JsonObject data = new JsonObject();
                data.addProperty("notifications_count", number(user, "notifications_count"));
                data.addProperty("tradingring_count", number(user, "tradingring_count"));
                return HttpStandIn.ok(data);
            }
        }, "unread_data");
        http.route(r -> {
            synchronized (store) {
                JsonObject user = store.user(r.param("userid"), r.param("access_token"));
                if (user == null)
                    return StartRoutes.badToken();
                user.addProperty(r.param("reset_item"), 0);
                return HttpStandIn.ok(null);
            }
        }, "reset_unread_data");
        http.route(r -> HttpStandIn.ok(store.object("invite_share")), "invite_share_info");
        http.route(r -> {
            synchronized (store) {
                JsonObject third = store.find("third_accounts", "code", r.param("code"));
                if (third == null)
                    return HttpStandIn.answer(0, "授权失败", null);
                JsonObject user = store.find("users", "userid", Store.text(third, "userid"));
                JsonObject answer = new JsonObject();
                answer.addProperty("retcode", 1);
                answer.addProperty("retmsg", "OK");
                answer.addProperty("bind", String.valueOf(user != null));
                JsonObject data = new JsonObject();
                if (user != null) {
                    data = login(user);
                } else {
                    for (String field : new String[] { "headimg", "userName", "thirdId", "thirdType" })
                        data.addProperty(field, Store.text(third, field));
                }
                answer.add("data", data);
                return answer.toString();
            }
        }, "getUserInfo");
        http.route(r -> {
            synchronized (store) {
                JsonObject third = store.find("third_accounts", "thirdId", r.param("thirdId"));
                String refused = third == null ? "授权失败" : newUserRefused(store, r);
                if (refused != null)
                    return HttpStandIn.answer(0, refused, null);
                JsonObject user = newUser(store, r);
                third.addProperty("userid", Store.text(user, "userid"));
                return HttpStandIn.ok(login(user));
            }
        }, "registerUser");
        http.route(r -> {
            synchronized (store) {
                JsonObject third = store.find("third_accounts", "thirdId", r.param("thirdId"));
                JsonObject user = store.find("users", "phone", r.param("username"));
                if (third == null)
                    return HttpStandIn.answer(0, "授权失败", null);
                if (user == null || !Store.text(user, "password").equals(r.param("password")))
                    return HttpStandIn.answer(0, "用户名或密码错误", null);
                third.addProperty("userid", Store.text(user, "userid"));
                return HttpStandIn.ok(login(user));
            }
        }, "existsUser");
    }

    /** A new token for the user, the earlier one going stale; answers what the app keeps of the user. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("access_token", UUID.randomUUID().toString());
        JsonObject info = new JsonObject();
        for (String field : INFO)
            info.addProperty(field, Store.text(user, field));
        info.addProperty("username", Store.text(user, "phone"));
        for (String field : new String[] { "user_type", "rank", "role" })
            info.addProperty(field, number(user, field));
        if (Store.text(user, "invited_user_type").isEmpty())
            info.addProperty("invited_user_type", "0");
        return info;
    }

    /** Why a new account for r's mobile is refused, or null; uses up the SMS code when it is right. */
    private static String newUserRefused(Store store, HttpStandIn.Request r) {
        if (store.find("users", "phone", r.param("mobile")) != null)
            return "该手机号已注册";
        if (!useCode(store, r.param("mobile"), r.param("verify_code")))
            return "验证码错误";
        return null;
    }

    private static JsonObject newUser(Store store, HttpStandIn.Request r) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", r.param("mobile"));
        user.addProperty("password", r.param("password"));
        user.addProperty("nick_name", "");
        user.addProperty("invite_code", r.param("invite_code"));
        store.add("users", "userid", user);
        return user;
    }

    /** True when the code is the one issued for the mobile, which it then no longer is. */
    private static boolean useCode(Store store, String mobile, String code) {
        for (JsonElement e : store.list("sms_codes")) {
            JsonObject sms = e.getAsJsonObject();
            if (mobile.equals(Store.text(sms, "mobile")) && code.equals(Store.text(sms, "code"))) {
                store.list("sms_codes").remove(e);
                return true;
            }
        }
        return false;
    }

    private static int number(JsonObject o, String field) {
        String text = Store.text(o, field);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}

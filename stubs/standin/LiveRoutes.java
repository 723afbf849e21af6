package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server's routes for text live, questions, chat history, addresses, call requests,
 * unread counts (not part of the app). Store: "analysts" [{teacher_id, teacher_name,
 * teacher_introduce, image_url}], "live_items" [{live_id, teacher_id, live_content, show_time,
 * question_id}] (an analyst's answer to a question), "questions" [{question_id, userid, teacher_id,
 * question_content, question_time}], "live" {url}, "relations" [{userid, belong_invited_userid,
 * mark}] (a customer, the staff member they belong to and that member's remark on them), "calls"
 * [{userid, to_userid, time, status}] (status "0", unanswered, unless given),
 * "chat_reads" {"me/other": last chat_id read}, "users" (with mobile and addtime), and the chat
 * stand-in's "chat_messages".
 */
class LiveRoutes {

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> HttpStandIn.ok(StartRoutes.resultList(store, "analysts", null, null)), "analystTeacherList");
        http.route(r -> liveQuestions(store, r), "live_question");
        http.route(r -> {
            JsonObject user = store.user(r.param("userid"), r.param("access_token"));
            if (user == null)
                return StartRoutes.badToken();
            JsonObject q = new JsonObject();
            q.addProperty("userid", r.param("userid"));
            q.addProperty("teacher_id", r.param("teacher_id"));
            q.addProperty("question_content", r.param("question_content"));
            q.addProperty("question_time", now());
            store.add("questions", "question_id", q);
            return HttpStandIn.ok(null);
        }, "questionSumbit");
        http.route(r -> myQuestions(store, r), "my_question");
        http.route(r -> HttpStandIn.ok(store.object("live")), "liveUrl");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            return HttpStandIn.ok(chatHistory(store, r.param("from_userid"), r.param("to_userid"),
                    r.intParam("startid", 0), r.intParam("page_size", 10)));
        }, "chat_history");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            JsonObject relation = store.find("relations", "userid", r.param("userid"));
            if (relation == null)
                return HttpStandIn.answer(0, "无关联客服", null);
            JsonObject call = new JsonObject();
            call.addProperty("userid", r.param("userid"));
            call.addProperty("to_userid", Store.text(relation, "belong_invited_userid"));
            call.addProperty("time", now());
            store.add("calls", "call_id", call);
            return HttpStandIn.ok(null);
        }, "call_remind");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            JsonArray members = new JsonArray();
            for (String id : contacts(store, r.param("userid")))
                members.add(member(store, r.param("userid"), id));
            return HttpStandIn.ok(members);
        }, "addresslist");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            return HttpStandIn.ok(recentUsers(store, r.param("userid")));
        }, "recently_userlist");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            List<JsonObject> calls = new ArrayList<JsonObject>();
            synchronized (store) {
                for (JsonElement e : store.list("calls"))
                    if (r.param("userid").equals(Store.text(e.getAsJsonObject(), "to_userid")))
                        calls.add(0, e.getAsJsonObject());
            }
            JsonArray items = new JsonArray();
            int index = r.intParam("page_index", 0), size = r.intParam("page_size", 10);
            for (int i = index * size; i < calls.size() && i < (index + 1) * size; i++) {
                JsonObject item = member(store, r.param("userid"), Store.text(calls.get(i), "userid"));
                item.addProperty("time", Store.text(calls.get(i), "time"));
                String status = Store.text(calls.get(i), "status");
                item.addProperty("status", status.isEmpty() ? "0" : status);
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("page_info", pageInfo(index, size, calls.size()));
            data.add("result_list", items);
            return HttpStandIn.ok(data);
        }, "call_historylist");
        http.route(r -> {
            // a staff member's remark on a customer (ChangeUserMarkFragment sends it as "target")
            if (!r.params.containsKey("target"))
                return null;
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                JsonObject relation = store.find("relations", "userid", r.param("update_target_userid"));
                if (relation == null || !r.param("userid").equals(Store.text(relation, "belong_invited_userid")))
                    return HttpStandIn.answer(0, "不是您的客户", null);
                relation.addProperty("mark", r.param("target"));
            }
            return HttpStandIn.ok(null);
        }, "Update_Profile_new");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            JsonObject user = store.find("users", "userid", r.param("profileuserid"));
            if (user == null)
                return HttpStandIn.answer(0, "用户不存在", null);
            JsonObject profile = user.deepCopy();
            profile.remove("access_token");
            profile.remove("password");
            profile.addProperty("mobile", Store.text(user, "phone"));
            profile.addProperty("mark", Store.text(member(store, r.param("userid"), r.param("profileuserid")), "mark"));
            JsonObject data = new JsonObject();
            data.add("result_list", profile);
            return HttpStandIn.ok(data);
        }, "Profile_new");
    }

    /** Live answers by startId and direction (latest: the next page above startId, history: below it), newest first. */
    static String liveQuestions(Store store, HttpStandIn.Request r) {
        int start = r.intParam("startId", 0), size = r.intParam("pagesize", 10);
        boolean history = "history".equals(r.param("direction"));
        List<JsonObject> page = new ArrayList<JsonObject>();
        int latest = 0;
        synchronized (store) {
            JsonArray items = store.list("live_items");
            for (JsonElement e : items)
                latest = Math.max(latest, e.getAsJsonObject().get("live_id").getAsInt());
            if (history) {
                for (int i = items.size() - 1; i >= 0 && page.size() < size; i--)
                    if (items.get(i).getAsJsonObject().get("live_id").getAsInt() < start)
                        page.add(items.get(i).getAsJsonObject());
            } else {
                // the newest page for 0, else the page just above startId (the app asks again if more are newer)
                for (int i = 0; i < items.size(); i++)
                    if (items.get(i).getAsJsonObject().get("live_id").getAsInt() > start)
                        page.add(0, items.get(i).getAsJsonObject());
                page = page.subList(start == 0 ? 0 : Math.max(0, page.size() - size),
                        start == 0 ? Math.min(size, page.size()) : page.size());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : page) {
            JsonObject o = item.deepCopy();
            JsonObject teacher = store.find("analysts", "teacher_id", Store.text(item, "teacher_id"));
            if (teacher != null)
                for (String f : new String[] { "teacher_name", "teacher_introduce", "image_url" })
                    o.addProperty(f, Store.text(teacher, f));
            JsonObject question = new JsonObject();
            JsonObject q = store.find("questions", "question_id", Store.text(item, "question_id"));
            if (q != null) {
                JsonObject asker = store.find("users", "userid", Store.text(q, "userid"));
                question.addProperty("user_name", asker == null ? "" : Store.text(asker, "nick_name"));
                question.addProperty("time", Store.text(q, "question_time"));
                question.addProperty("question_content", Store.text(q, "question_content"));
            }
            o.add("related_question", question);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("latest_live_id", latest);
        data.addProperty("direction", r.param("direction"));
        data.add("result_list", list);
        return HttpStandIn.ok(data);
    }

    /** The user's questions, newest first, each with the analyst's answer (a live item naming it) or {}. */
    static String myQuestions(Store store, HttpStandIn.Request r) {
        JsonObject user = store.user(r.param("userid"), r.param("access_token"));
        if (user == null)
            return StartRoutes.badToken();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        synchronized (store) {
            for (JsonElement e : store.list("questions"))
                if (r.param("userid").equals(Store.text(e.getAsJsonObject(), "userid")))
                    mine.add(0, e.getAsJsonObject());
        }
        int index = r.intParam("page_index", 0), size = r.intParam("page_size", 10);
        JsonArray list = new JsonArray();
        for (int i = index * size; i < mine.size() && i < (index + 1) * size; i++) {
            JsonObject q = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("question_content", Store.text(q, "question_content"));
            o.addProperty("question_time", Store.text(q, "question_time"));
            o.addProperty("photo_url", Store.text(user, "avatar_url"));
            JsonObject answer = new JsonObject();
            JsonObject live = store.find("live_items", "question_id", Store.text(q, "question_id"));
            if (live != null) {
                JsonObject teacher = store.find("analysts", "teacher_id", Store.text(live, "teacher_id"));
                answer.addProperty("answer_teacher_id", Store.text(live, "teacher_id"));
                answer.addProperty("answer_content", Store.text(live, "live_content"));
                answer.addProperty("answer_time", Store.text(live, "show_time"));
                if (teacher != null) {
                    answer.addProperty("answer_teacher_name", Store.text(teacher, "teacher_name"));
                    answer.addProperty("answer_teacher_Introduce", Store.text(teacher, "teacher_introduce"));
                    answer.addProperty("answer_teacher_ImgUrl", Store.text(teacher, "image_url"));
                }
            }
            o.add("related_answer", answer);
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("retcode", 1);
        body.addProperty("retmsg", "OK");
        body.add("data", list);
        body.add("page_info", pageInfo(index, size, mine.size()));
        return body.toString();
    }

    static JsonObject pageInfo(int index, int size, int total) {
        JsonObject page = new JsonObject();
        page.addProperty("page_index", index);
        page.addProperty("page_size", size);
        page.addProperty("page_total", total);
        return page;
    }

    /** Private messages between the two, newest first, below startid (0: the newest); reading marks the other's messages read. */
    static JsonObject chatHistory(Store store, String me, String other, int startid, int size) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            JsonArray messages = store.list("chat_messages");
            long read = 0;
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                long id = m.get("chat_id").getAsLong();
                if (!between(m, me, other))
                    continue;
                if (Store.text(m, "from_userid").equals(other))
                    read = Math.max(read, id);
                if (list.size() < size && (startid == 0 || id < startid))
                    list.add(m);
            }
            store.object("chat_reads").addProperty(me + "/" + other, Math.max(read, lastRead(store, me, other)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("startid", String.valueOf(startid));
        page.addProperty("page_size", String.valueOf(size));
        JsonObject data = new JsonObject();
        data.add("page_info", page);
        data.add("result_list", list);
        return data;
    }

    /** The last of the other's messages that the user has read. */
    static long lastRead(Store store, String me, String other) {
        JsonObject reads = store.object("chat_reads");
        return reads.has(me + "/" + other) ? reads.get(me + "/" + other).getAsLong() : 0;
    }

    static boolean between(JsonObject m, String a, String b) {
        String from = Store.text(m, "from_userid"), to = Store.text(m, "to_userid");
        return "private".equals(Store.text(m, "chat_room")) && (from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a));
    }

    /** Who the user may chat with: a staff member's customers, or a customer's staff member. */
    static List<String> contacts(Store store, String userid) {
        List<String> ids = new ArrayList<String>();
        synchronized (store) {
            for (JsonElement e : store.list("relations")) {
                JsonObject rel = e.getAsJsonObject();
                if (userid.equals(Store.text(rel, "belong_invited_userid")))
                    ids.add(Store.text(rel, "userid"));
                else if (userid.equals(Store.text(rel, "userid")))
                    ids.add(Store.text(rel, "belong_invited_userid"));
            }
        }
        return ids;
    }

    /** A contact as the address list shows it, with the viewer's remark on them. */
    static JsonObject member(Store store, String viewer, String id) {
        JsonObject user = store.find("users", "userid", id);
        JsonObject rel = store.find("relations", "userid", id);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        for (String f : new String[] { "username", "nick_name", "avatar_url", "addtime" })
            o.addProperty(f, user == null ? "" : Store.text(user, f));
        o.addProperty("moblie", user == null ? "" : Store.text(user, "phone"));
        o.addProperty("mark", rel != null && viewer.equals(Store.text(rel, "belong_invited_userid"))
                ? Store.text(rel, "mark") : "");
        return o;
    }

    /** The user's conversations, newest first, with the last message and the count not yet read. */
    static JsonArray recentUsers(Store store, String me) {
        JsonArray rooms = new JsonArray();
        List<String> seen = new ArrayList<String>();
        synchronized (store) {
            JsonArray messages = store.list("chat_messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                String from = Store.text(m, "from_userid"), to = Store.text(m, "to_userid");
                String other = from.equals(me) ? to : from;
                if (!"private".equals(Store.text(m, "chat_room")) || !(from.equals(me) || to.equals(me))
                        || seen.contains(other))
                    continue;
                seen.add(other);
                JsonObject room = member(store, me, other);
                JsonObject content = m.getAsJsonObject("content");
                room.addProperty("time", Store.text(m, "time"));
                room.addProperty("lastchatcontent",
                        "3".equals(Store.text(content, "type")) ? "图片" : Store.text(content, "data"));
                room.addProperty("isdeleted", 0);
                long read = lastRead(store, me, other);
                int unread = 0;
                for (JsonElement e : messages) {
                    JsonObject n = e.getAsJsonObject();
                    if (between(n, me, other) && Store.text(n, "from_userid").equals(other)
                            && n.get("chat_id").getAsLong() > read)
                        unread++;
                }
                room.addProperty("unsend_count", unread);
                rooms.add(room);
            }
        }
        return rooms;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

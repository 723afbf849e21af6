package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server's routes for the start and the home page (not part of the app): ads by
 * position, notices, special topics, street comments, install and activity stats, the
 * customer relation, and the version file.
 */
class StartRoutes {

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> HttpStandIn.ok(resultList(store, "ads", "ad_position", r.param("ad_position"))),
                "index_adapp");
        http.route(r -> HttpStandIn.ok(resultList(store, "notices", null, null)), "index_gonggao");
        http.route(r -> HttpStandIn.ok(store.object("subjects")), "index_subject");
        http.route(r -> HttpStandIn.ok(store.object("street_comments")), "index_comment");
        http.route(r -> record(store, "installs", r), "installed");
        http.route(r -> record(store, "actives", r), "active");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return badToken();
            JsonObject relation = store.find("relations", "userid", r.param("userid"));
            return relation == null ? HttpStandIn.answer(0, "无关联客服", null) : HttpStandIn.ok(relation);
        }, "Relation_custom");
        http.route(r -> store.object("version").toString(), "version.json");
    }

    /** {"result_list": items whose field has the value}, all items when field is null. */
    static JsonObject resultList(Store store, String name, String field, String value) {
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonElement item : store.list(name))
                if (field == null || value.equals(Store.text(item.getAsJsonObject(), field)))
                    result.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("result_list", result);
        return data;
    }

    /** Keeps what the app sent in the collection. */
    static String record(Store store, String name, HttpStandIn.Request r) {
        JsonObject item = new JsonObject();
        for (java.util.Map.Entry<String, String> p : r.params.entrySet())
            item.addProperty(p.getKey(), p.getValue());
        synchronized (store) {
            store.list(name).add(item);
        }
        return HttpStandIn.ok(null);
    }

    /** The answer to a stale or unknown token: the app logs the user out (retcode -200..-299). */
    static String badToken() {
        return HttpStandIn.answer(-201, "您的账号已在其他设备登录，请重新登录", null);
    }
}

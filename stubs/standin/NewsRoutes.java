package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server's routes for news: articles, flash news, collections, strategies, notifications
 * (not part of the app). Articles ("articles") list by category_id/channel_id with the channel's
 * "headlines"; category 7 is the asking user's collection ("collects" {userid, article_id});
 * "likes" keeps who liked what; flash news ("flash") pages by startId and direction.
 */
class NewsRoutes {

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> {
            JsonArray items = new JsonArray();
            synchronized (store) {
                if ("7".equals(r.param("category_id"))) {
                    if (store.user(r.param("userid"), r.param("access_token")) == null)
                        return StartRoutes.badToken();
                    for (JsonElement c : store.list("collects")) {
                        JsonObject article = store.find("articles", "article_id",
                                Store.text(c.getAsJsonObject(), "article_id"));
                        if (article != null && r.param("userid").equals(Store.text(c.getAsJsonObject(), "userid")))
                            items.add(article);
                    }
                } else {
                    items = channel(store, "articles", r);
                }
            }
            JsonObject data = page(items, r);
            if (r.intParam("page_index", 0) == 0)
                data.add("headline_list", channel(store, "headlines", r));
            return HttpStandIn.ok(data);
        }, "article_list");
        http.route(r -> {
            JsonObject data;
            synchronized (store) {
                JsonObject article = store.find("articles", "article_id", r.param("article_id"));
                if (article == null)
                    return HttpStandIn.answer(0, "文章不存在", null);
                data = article.deepCopy();
                data.addProperty("has_collect", mine(store, "collects", r) == null ? 0 : 1);
                data.addProperty("has_like", mine(store, "likes", r) == null ? 0 : 1);
            }
            return HttpStandIn.ok(data);
        }, "article_show");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                JsonObject old = mine(store, "collects", r);
                if ("add".equals(r.param("action")) && old == null)
                    store.list("collects").add(mark(r));
                else if ("del".equals(r.param("action")) && old != null)
                    store.list("collects").remove(old);
            }
            return HttpStandIn.ok(null);
        }, "collect");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                JsonObject article = store.find("articles", "article_id", r.param("article_id"));
                if (article == null || mine(store, "likes", r) != null)
                    return HttpStandIn.answer(0, "不能重复赞", null);
                store.list("likes").add(mark(r));
                article.addProperty("like", article.has("like") ? article.get("like").getAsInt() + 1 : 1);
            }
            return HttpStandIn.ok(null);
        }, "like");
        http.route(r -> {
            // latest from 0: the newest page; latest from an id: what is newer; history: what is older
            int start = r.intParam("startId", 0);
            boolean history = "history".equals(r.param("direction"));
            java.util.List<JsonObject> items = new java.util.ArrayList<JsonObject>();
            synchronized (store) {
                for (JsonElement e : store.list("flash")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    if (history ? id < start : id > start)
                        items.add(e.getAsJsonObject());
                }
            }
            items.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject item : items.subList(0, Math.min(items.size(), r.intParam("pagesize", 20))))
                list.add(item);
            JsonObject data = new JsonObject();
            data.addProperty("direction", history ? "history" : "latest");
            data.add("result_list", list);
            return HttpStandIn.ok(data);
        }, "app_flash");
        http.route(r -> HttpStandIn.ok(page(store.list("strategy_categories"), r)), "strategy_category_list");
        http.route(r -> HttpStandIn.ok(page(StartRoutes.resultList(store, "strategies", "category_id",
                r.param("category_id")).getAsJsonArray("result_list"), r)), "strategy_list");
        http.route(r -> HttpStandIn.ok(page(StartRoutes.resultList(store, "follow_ups", "category_id",
                r.param("category_id")).getAsJsonArray("result_list"), r)), "follow_up");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            return HttpStandIn.ok(page(StartRoutes.resultList(store, "notifications", "userid",
                    r.param("userid")).getAsJsonArray("result_list"), r));
        }, "notifications");
    }

    /** The items of the collection in the request's category and channel. */
    private static JsonArray channel(Store store, String name, HttpStandIn.Request r) {
        JsonArray items = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list(name)) {
                JsonObject o = e.getAsJsonObject();
                if (r.param("category_id").equals(Store.text(o, "category_id"))
                        && r.param("channel_id").equals(Store.text(o, "channel_id")))
                    items.add(o);
            }
        }
        return items;
    }

    /** {"page_info":{page_index,page_size,page_total},"result_list":the page's items}. */
    private static JsonObject page(JsonArray items, HttpStandIn.Request r) {
        int index = r.intParam("page_index", 0);
        int size = r.intParam("page_size", 10);
        JsonArray list = new JsonArray();
        for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++)
            list.add(items.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("page_index", index);
        info.addProperty("page_size", size);
        info.addProperty("page_total", (items.size() + size - 1) / size);
        JsonObject data = new JsonObject();
        data.add("page_info", info);
        data.add("result_list", list);
        return data;
    }

    /** The asking user's entry for the article in the collection, or null. */
    private static JsonObject mine(Store store, String name, HttpStandIn.Request r) {
        for (JsonElement e : store.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (r.param("userid").equals(Store.text(o, "userid"))
                    && r.param("article_id").equals(Store.text(o, "article_id")))
                return o;
        }
        return null;
    }

    private static JsonObject mark(HttpStandIn.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", r.param("userid"));
        o.addProperty("article_id", r.param("article_id"));
        return o;
    }
}

package standin;

import com.google.gson.JsonObject;

/**
 * Stand-in server's routes for favourite codes (not part of the app): save_custom_property keeps
 * a user's property (e.g. FavoriteCode, the codes joined by commas) in "custom_properties", and
 * download_custom_property gives it back to the same user, on any install.
 */
class QuoteRoutes {

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                JsonObject property = property(store, r);
                if (property == null) {
                    property = new JsonObject();
                    property.addProperty("userid", r.param("userid"));
                    property.addProperty("property_type", r.param("property_type"));
                    property.addProperty("property_name", r.param("property_name"));
                    store.list("custom_properties").add(property);
                }
                property.addProperty("property_value", r.param("property_value"));
            }
            return HttpStandIn.ok(null);
        }, "save_custom_property");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                JsonObject property = property(store, r);
                return property == null ? HttpStandIn.answer(0, "无自定义属性", null) : HttpStandIn.ok(property);
            }
        }, "download_custom_property");
    }

    /** The user's property named by the request's type and name, or null. */
    private static JsonObject property(Store store, HttpStandIn.Request r) {
        for (com.google.gson.JsonElement e : store.list("custom_properties")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.text(o, "userid").equals(r.param("userid"))
                    && Store.text(o, "property_type").equals(r.param("property_type"))
                    && Store.text(o, "property_name").equals(r.param("property_name")))
                return o;
        }
        return null;
    }
}

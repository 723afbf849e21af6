package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in server's routes for the trading server (ZhWebLogin2.php, ZhWebRegUser2.php, /api/v1/trade/...)
 * (not part of the app). It keeps, in the store: "exchanges" {exchange_id, exchange_name, exchange_short_name};
 * "trading_accounts" {userid, exchange_id, trading_account, password, capital_password, phone, trading_status,
 * bank_status, capital, name, tkey (the session key that 9003 hands out)}; "commodities" {code, name, quote, mul,
 * open_state, can_trade, min_unit, contract_unit, spread, spread_max, min_lots, max_lots, fee, fee_mode, margin,
 * margin_mode, stop_loss_spread, profit_spread, limit_spread}, priced from the quote stand-in's "quotes" (last/mul,
 * buy = last + spread); "positions", "orders" and "deals" that orders leave; "banks" {bid, bankCode, bankName,
 * exchangeId, inMoney, inTime, outMoney, outTime, ...tips} per exchange; "capital_flows" that deposits and withdrawals
 * leave; "vcodes" it issues per phone (each fits once); "id_cards" {phone, name, address, identity} that the ID photo
 * (kept in "id_photos") is read against; accounts that opening creates; "monitor_logs" uploaded. Answers come in the
 * R0..R4 row layout; a stale TKEY gets 5802 (session expired), an account without session 5805 (dropped).
 */
class TradeRoutes {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(final HttpStandIn http) {
        final Store store = http.store;
        http.route(r -> {
            synchronized (store) {
                return login(store, r);
            }
        }, "ZhWebLogin2.php", "ZhWebRegUser2.php");
        http.route(r -> {
            JsonObject user = store.user(r.param("userid"), r.param("access_token"));
            if (user == null)
                return StartRoutes.badToken();
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("exchanges")) {
                    JsonObject x = e.getAsJsonObject().deepCopy();
                    JsonObject a = account(store, Store.text(user, "userid"), Store.text(x, "exchange_id"));
                    x.addProperty("trading_account", a == null ? "" : Store.text(a, "trading_account"));
                    x.addProperty("trading_status", a == null ? 0 : a.get("trading_status").getAsInt());
                    x.addProperty("bank_status", a == null || !a.has("bank_status") ? 0 : a.get("bank_status").getAsInt());
                    x.addProperty("telephone", a == null ? "" : Store.text(a, "phone"));
                    x.addProperty("bank_account", a == null ? "" : Store.text(a, "bank_account"));
                    x.addProperty("bank_code", a == null ? "" : Store.text(a, "bank_code"));
                    list.add(x);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_name", Store.text(user, "username"));
            data.addProperty("last_exchange_id", user.has("last_exchange_id") ? user.get("last_exchange_id").getAsInt() : 0);
            data.add("exchange_list", list);
            return HttpStandIn.ok(data);
        }, "my_trading_account");
        http.route(r -> {
            JsonObject user = store.user(r.param("userid"), r.param("access_token"));
            if (user == null)
                return StartRoutes.badToken();
            synchronized (store) {
                user.addProperty("last_exchange_id", r.intParam("exchange_id", 0));
            }
            return HttpStandIn.ok(null);
        }, "last_exchange");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonElement e : store.list("banks")) {
                    JsonObject b = e.getAsJsonObject();
                    if (r.param("exchange_id").equals(Store.text(b, "exchangeId"))
                            && (r.param("bank_code").isEmpty() || r.param("bank_code").equals(Store.text(b, "bankCode"))))
                        list.add(b);
                }
            }
            return HttpStandIn.ok(list);
        }, "exchange_banks");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            JsonObject code = new JsonObject();
            code.addProperty("phone", r.param("phone"));
            code.addProperty("operation", r.param("operation"));
            code.addProperty("code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            synchronized (store) {
                store.add("vcodes", "id", code);
            }
            return HttpStandIn.ok(null);
        }, "vcode");
        http.route(r -> {
            JsonObject user = store.user(r.param("userid"), r.param("access_token"));
            if (user == null)
                return StartRoutes.badToken();
            synchronized (store) {
                if (!codeFits(store, r.param("phone"), r.param("vcode"), true))
                    return HttpStandIn.answer(0, "验证码不对", null);
                if (account(store, r.param("userid"), r.param("exchange_id")) != null)
                    return HttpStandIn.answer(0, "注册的手机已经开户", null);
                JsonObject a = new JsonObject();
                String[][] fields = { { "userid", "userid" }, { "exchange_id", "exchange_id" }, { "phone", "phone" },
                        { "name", "name" }, { "password", "tradpwd" }, { "capital_password", "moneypwd" },
                        { "identity", "identity" }, { "id_address", "id_address" }, { "contact_address", "contact_address" } };
                for (String[] f : fields)
                    a.addProperty(f[0], r.param(f[1]));
                a.addProperty("trading_status", 1);
                a.addProperty("bank_status", 0);
                a.addProperty("capital", 0);
                a.addProperty("trading_account", "A" + (9000 + store.list("trading_accounts").size()));
                store.list("trading_accounts").add(a);
                JsonObject data = new JsonObject();
                data.addProperty("exchange_account", Store.text(a, "trading_account"));
                data.addProperty("exchange_id", a.get("exchange_id").getAsInt());
                return HttpStandIn.ok(data);
            }
        }, "open_account");
        http.route(r -> {
            if (store.user(r.param("userid"), r.param("access_token")) == null)
                return StartRoutes.badToken();
            synchronized (store) {
                if (!codeFits(store, r.param("phone"), r.param("vcode"), true))
                    return HttpStandIn.answer(0, "验证码不对", null);
                JsonObject a = account(store, r.param("userid"), r.param("exchange_id"));
                if (a == null)
                    return HttpStandIn.answer(0, "交易用户不存在", null);
                a.addProperty("bank_status", 1);
                a.addProperty("bank_id", r.param("bank_id"));
                a.addProperty("bank_account", r.param("bank_account"));
                a.addProperty("cardholder", r.param("cardholder"));
                JsonObject data = new JsonObject();
                data.addProperty("exchange_id", a.get("exchange_id").getAsInt());
                return HttpStandIn.ok(data);
            }
        }, "bind_bank");
        http.route(r -> {
            StartRoutes.record(store, "monitor_logs", r);
            return HttpStandIn.answer(1, "OK!", null);
        }, "upload_data");
    }

    /** Whether the phone's latest code is this one; a used code fits no more. */
    static boolean codeFits(Store store, String phone, String code, boolean use) {
        JsonObject last = null;
        for (JsonElement e : store.list("vcodes"))
            if (phone.equals(Store.text(e.getAsJsonObject(), "phone")))
                last = e.getAsJsonObject();
        if (last == null || last.has("used") || !code.equals(Store.text(last, "code")))
            return false;
        if (use)
            last.addProperty("used", true);
        return true;
    }

    /** The user's account on the exchange, or null. */
    static JsonObject account(Store store, String userid, String exchangeId) {
        for (JsonElement e : store.list("trading_accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (userid.equals(Store.text(a, "userid")) && exchangeId.equals(Store.text(a, "exchange_id")))
                return a;
        }
        return null;
    }

    /** The trading server: T1 picks the command; all but login, code check, password reset and photo need T3 and its TKEY. */
    static String login(Store store, HttpStandIn.Request r) {
        int t1 = r.intParam("T1", -1);
        if ("ZhWebRegUser2.php".equals(r.name()))
            return register(store, r, t1);
        if (t1 == 18) { // a new password by SMS code: T4 password, T5 phone, T6 ID number, T7 1 trade / 4 capital, T8 code
            JsonObject a = store.find("trading_accounts", "phone", r.param("T5"));
            if (a == null)
                return fail(r, "28001");
            if (!r.param("T6").equals(Store.text(a, "identity")) || !codeFits(store, r.param("T5"), r.param("T8"), true))
                return fail(r, "9089");
            a.addProperty("4".equals(r.param("T7")) ? "capital_password" : "password", r.param("T4"));
            return answer(r, new JsonPrimitive("")).toString();
        }
        JsonObject a = store.find("trading_accounts", "trading_account", r.param("T3"));
        if (t1 == 1) {
            if (a == null)
                return fail(r, "28001");
            if (!r.param("T4").equals(Store.text(a, "password")))
                return fail(r, "28002");
            if (a.get("trading_status").getAsInt() == -1)
                return fail(r, "28003");
            String key = UUID.randomUUID().toString();
            a.addProperty("tkey", key);
            JsonObject o = answer(r, new JsonPrimitive(""));
            o.addProperty("TKEY", key);
            return o.toString();
        }
        if (a == null)
            return fail(r, "22037");
        if (!a.has("tkey"))
            return fail(r, "5805"); // the server dropped the session
        if (!Store.text(a, "tkey").equals(r.param("TKEY")))
            return fail(r, "5802"); // a stale key
        String account = Store.text(a, "trading_account");
        switch (t1) {
        case 2:
            return answer(r, capitalRow(store, a)).toString();
        case 3: {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("commodities"))
                rows.add(commodityRow(e.getAsJsonObject()));
            return answer(r, rows).toString();
        }
        case 21: {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("commodities")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray row = row(10);
                double last = price(store, c, 0), buy = price(store, c, 1);
                row.set(0, num(last));
                row.set(1, num(buy));
                row.set(2, num(last));
                row.set(3, num(Math.max(buy, last)));
                row.set(4, num(last));
                row.set(9, new JsonPrimitive(Store.text(c, "code")));
                rows.add(row);
            }
            return answer(r, rows).toString();
        }
        case 4: {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("positions")) {
                JsonObject p = e.getAsJsonObject();
                if (account.equals(Store.text(p, "trading_account")))
                    rows.add(positionRow(store, p));
            }
            return answer(r, rows).toString();
        }
        case 5: {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (account.equals(Store.text(o, "trading_account")) && o.get("status").getAsInt() == 2)
                    rows.add(orderRow(o));
            }
            return answer(r, rows).toString();
        }
        case 7:
        case 56:
            return answer(r, records(store, "orders", account, r, t1 == 56)).toString();
        case 8:
        case 57:
            return answer(r, records(store, "deals", account, r, t1 == 57)).toString();
        case 30:
            return capitalInOut(store, r, a);
        case 31: {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.list("capital_flows")) {
                JsonObject f = e.getAsJsonObject();
                String day = Store.text(f, "time").substring(0, 10);
                if (account.equals(Store.text(f, "trading_account")) && day.compareTo(r.param("T4")) >= 0
                        && day.compareTo(r.param("T5")) <= 0) {
                    JsonArray row = new JsonArray();
                    for (String field : new String[] { "type", "status", "bank_id", "id", "id", "amount", "balance", "time",
                            "name", "remarks" })
                        row.add(f.has(field) ? f.get(field) : new JsonPrimitive(""));
                    rows.add(row);
                }
            }
            return answer(r, rows).toString();
        }
        case 100:
            return market(store, r, a);
        case 101:
            return limit(store, r, a);
        default:
            return fail(r, "0");
        }
    }

    /** 9006: a market order fills at the current price, opening a position ("A") or closing one ("O"). */
    static String market(Store store, HttpStandIn.Request r, JsonObject a) {
        String account = Store.text(a, "trading_account");
        boolean close = "O".equals(r.param("T6"));
        JsonObject p = close ? position(store, account, r.param("T8")) : null;
        if (close && p == null)
            return fail(r, "26002");
        JsonObject c = store.find("commodities", "code", close ? Store.text(p, "code") : r.param("T7"));
        if (c == null)
            return fail(r, "22010");
        String check = tradable(c, r.intParam("T10", 0));
        if (check != null)
            return fail(r, check);
        boolean buy = "b".equals(r.param("T9"));
        double price = price(store, c, buy ? 1 : 0);
        int lots = r.intParam("T10", 0);
        double fee = fee(c, price) * lots * c.get("contract_unit").getAsDouble();
        double margin = margin(c, price) * lots * c.get("contract_unit").getAsDouble();
        double profit = 0;
        if (close) {
            if (lots > p.get("lots").getAsInt())
                return fail(r, "20021");
            double open = p.get("price").getAsDouble();
            profit = (buy ? open - price : price - open) * lots * c.get("contract_unit").getAsDouble();
            double released = p.get("margin").getAsDouble() * lots / p.get("lots").getAsInt();
            p.addProperty("margin", p.get("margin").getAsDouble() - released);
            p.addProperty("lots", p.get("lots").getAsInt() - lots);
            if (p.get("lots").getAsInt() == 0)
                store.list("positions").remove(p);
            margin = released;
        } else {
            if (margin + fee > free(store, a))
                return fail(r, "20001");
            p = new JsonObject();
            p.addProperty("trading_account", account);
            p.addProperty("code", Store.text(c, "code"));
            p.addProperty("direction", buy ? "B" : "S");
            p.addProperty("lots", lots);
            p.addProperty("price", price);
            p.addProperty("margin", margin);
            p.addProperty("stop_loss", 0);
            p.addProperty("take_profit", 0);
            p.addProperty("time", now());
            store.add("positions", "id", p);
        }
        a.addProperty("capital", a.get("capital").getAsDouble() + profit - fee);
        a.addProperty("fees", (a.has("fees") ? a.get("fees").getAsDouble() : 0) + fee);
        a.addProperty("profit", (a.has("profit") ? a.get("profit").getAsDouble() : 0) + profit);
        JsonObject o = order(store, account, c, buy, lots, price, 1, close ? 2 : 1, 1);
        JsonObject d = new JsonObject();
        d.addProperty("trading_account", account);
        d.addProperty("order_id", Store.text(o, "id"));
        d.addProperty("position_id", Store.text(p, "id"));
        d.addProperty("kind", 1);
        d.addProperty("order_type", close ? 2 : 1);
        d.addProperty("direction", buy ? "B" : "S");
        d.addProperty("price", price);
        d.addProperty("fee", fee);
        d.addProperty("lots", lots);
        d.addProperty("code", Store.text(c, "code"));
        d.addProperty("time", now());
        d.addProperty("margin", margin);
        d.addProperty("profit", profit);
        store.add("deals", "id", d);
        return answer(r, new JsonPrimitive(Store.text(o, "id"))).toString();
    }

    /** The ID-card photo (T1 6: the photo kept, the card's data from "id_cards" by phone) and the SMS code check (T1 4). */
    static String register(Store store, HttpStandIn.Request r, int t1) {
        if (t1 == 4)
            return codeFits(store, r.param("T3"), r.param("T4"), false) ? answer(r, new JsonPrimitive("")).toString()
                    : fail(r, "9089").replace("\"R2\":\"9089\"", "\"R2\":\"验证码不对\"");
        if (t1 != 6 || !codeFits(store, r.param("T3"), r.param("T4"), false))
            return fail(r, "9097");
        JsonObject photo = new JsonObject();
        photo.addProperty("phone", r.param("T3"));
        photo.addProperty("side", r.param("T5"));
        photo.addProperty("photo", r.param("T9"));
        store.add("id_photos", "id", photo);
        JsonObject card = store.find("id_cards", "phone", r.param("T3"));
        if (card == null)
            return fail(r, "9099");
        JsonObject o = answer(r, new JsonPrimitive(0));
        o.addProperty("R5", "1".equals(r.param("T5")));
        o.addProperty("R6", Store.text(card, "name"));
        o.addProperty("R7", "");
        o.addProperty("R8", "");
        o.addProperty("R9", "");
        o.addProperty("R10", Store.text(card, "address"));
        o.addProperty("R11", Store.text(card, "identity"));
        return o.toString();
    }

    /** 9020/9021 (T1 30, T4 2 in / 1 out): T6 the amount, T7 the capital password; the flow is kept in "capital_flows". */
    static String capitalInOut(Store store, HttpStandIn.Request r, JsonObject a) {
        if (!r.param("T7").equals(Store.text(a, "capital_password")))
            return fail(r, "28002");
        boolean in = "2".equals(r.param("T4"));
        double amount = Double.parseDouble(r.param("T6"));
        if (!in && amount > free(store, a))
            return fail(r, "20001");
        a.addProperty("capital", a.get("capital").getAsDouble() + (in ? amount : -amount));
        JsonObject f = new JsonObject();
        f.addProperty("trading_account", Store.text(a, "trading_account"));
        f.addProperty("type", in ? "入金" : "出金");
        f.addProperty("status", "1"); // 已成交
        f.addProperty("bank_id", r.intParam("T5", 0));
        f.addProperty("amount", amount);
        f.addProperty("balance", a.get("capital").getAsDouble());
        f.addProperty("time", now());
        f.addProperty("name", Store.text(a, "name"));
        f.addProperty("remarks", "");
        store.add("capital_flows", "id", f);
        return answer(r, new JsonPrimitive(Store.text(f, "id"))).toString();
    }

    /** The account's orders or deals of today, or of the days from T4 to T5 (yyyy-MM-dd) for the history. */
    static JsonArray records(Store store, String name, String account, HttpStandIn.Request r, boolean history) {
        String today = now().substring(0, 10);
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list(name)) {
            JsonObject o = e.getAsJsonObject();
            String day = Store.text(o, "time").substring(0, 10);
            if (account.equals(Store.text(o, "trading_account")) && (history
                    ? day.compareTo(r.param("T4")) >= 0 && day.compareTo(r.param("T5")) <= 0 : day.equals(today)))
                rows.add("orders".equals(name) ? orderRow(o) : dealRow(o));
        }
        return rows;
    }

    static JsonArray dealRow(JsonObject d) {
        JsonArray row = row(21);
        String[][] columns = { { "0", "id" }, { "1", "order_id" }, { "2", "position_id" }, { "3", "kind" },
                { "4", "order_type" }, { "5", "direction" }, { "6", "price" }, { "7", "fee" }, { "8", "lots" },
                { "10", "code" }, { "11", "time" }, { "13", "margin" }, { "16", "position_id" }, { "18", "profit" },
                { "20", "margin" } };
        for (String[] column : columns)
            row.set(Integer.parseInt(column[0]), d.get(column[1]));
        return row;
    }

    /** 9007: a limit order ("E") rests; "T" cancels it; "N" sets stop-loss and take-profit on a position, "U"/"V" cancel them. */
    static String limit(Store store, HttpStandIn.Request r, JsonObject a) {
        String account = Store.text(a, "trading_account");
        String kind = r.param("T6");
        if ("E".equals(kind)) {
            JsonObject c = store.find("commodities", "code", r.param("T7"));
            if (c == null)
                return fail(r, "22010");
            String check = tradable(c, r.intParam("T10", 0));
            if (check != null)
                return fail(r, check);
            double price = Double.parseDouble(r.param("T11"));
            int lots = r.intParam("T10", 0);
            if ((margin(c, price) + fee(c, price)) * lots * c.get("contract_unit").getAsDouble() > free(store, a))
                return fail(r, "20001");
            JsonObject o = order(store, account, c, "b".equals(r.param("T9")), lots, price, 2, 1, 2);
            o.addProperty("stop_loss", r.param("T12").isEmpty() ? 0 : Double.parseDouble(r.param("T12")));
            o.addProperty("take_profit", r.param("T13").isEmpty() ? 0 : Double.parseDouble(r.param("T13")));
            return answer(r, new JsonPrimitive(Store.text(o, "id"))).toString();
        }
        if ("T".equals(kind)) {
            JsonObject o = store.find("orders", "id", r.param("T8"));
            if (o == null || !account.equals(Store.text(o, "trading_account")) || o.get("status").getAsInt() != 2)
                return fail(r, "26001");
            o.addProperty("status", 3);
            return answer(r, new JsonPrimitive(Store.text(o, "id"))).toString();
        }
        JsonObject p = position(store, account, r.param("T8"));
        if (p == null)
            return fail(r, "26002");
        if ("N".equals(kind)) {
            p.addProperty("stop_loss", Double.parseDouble(r.param("T12")));
            p.addProperty("take_profit", Double.parseDouble(r.param("T13")));
        } else if ("U".equals(kind)) {
            p.addProperty("stop_loss", 0);
        } else if ("V".equals(kind)) {
            p.addProperty("take_profit", 0);
        } else {
            return fail(r, "22002");
        }
        return answer(r, new JsonPrimitive(Store.text(p, "id"))).toString();
    }

    /** The error code for a commodity that takes no order of these lots, or null. */
    static String tradable(JsonObject c, int lots) {
        if (c.get("open_state").getAsInt() != 1)
            return "22003";
        if (c.get("can_trade").getAsInt() != 1)
            return "22010";
        if (lots < c.get("min_lots").getAsInt())
            return "22051";
        if (lots > c.get("max_lots").getAsInt())
            return "22050";
        return null;
    }

    static JsonObject order(Store store, String account, JsonObject c, boolean buy, int lots, double price, int kind,
            int orderType, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("trading_account", account);
        o.addProperty("code", Store.text(c, "code"));
        o.addProperty("direction", buy ? "B" : "S");
        o.addProperty("lots", lots);
        o.addProperty("price", price);
        o.addProperty("kind", kind);
        o.addProperty("order_type", orderType);
        o.addProperty("status", status);
        o.addProperty("time", now());
        store.add("orders", "id", o);
        return o;
    }

    static JsonObject position(Store store, String account, String id) {
        JsonObject p = store.find("positions", "id", id);
        return p != null && account.equals(Store.text(p, "trading_account")) ? p : null;
    }

    /** Price of a commodity from the quote table: 0 last (the sell price), 1 the buy price (last + spread). */
    static double price(Store store, JsonObject c, int side) {
        JsonObject q = store.find("quotes", "code", Store.text(c, "quote"));
        double last = q == null ? 0 : q.get("last").getAsDouble() / (c.has("mul") ? c.get("mul").getAsDouble() : 1);
        return side == 1 && c.has("spread") ? last + c.get("spread").getAsDouble() : last;
    }

    static double fee(JsonObject c, double price) {
        return c.get("fee_mode").getAsInt() == 1 ? price * c.get("fee").getAsDouble() : c.get("fee").getAsDouble();
    }

    static double margin(JsonObject c, double price) {
        return c.get("margin_mode").getAsInt() == 1 ? price * c.get("margin").getAsDouble() : c.get("margin").getAsDouble();
    }

    /** Margin held by the account's positions (0) or resting orders (1). */
    static double held(Store store, String account, int which) {
        double sum = 0;
        if (which == 0) {
            for (JsonElement e : store.list("positions"))
                if (account.equals(Store.text(e.getAsJsonObject(), "trading_account")))
                    sum += e.getAsJsonObject().get("margin").getAsDouble();
            return sum;
        }
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (account.equals(Store.text(o, "trading_account")) && o.get("status").getAsInt() == 2) {
                JsonObject c = store.find("commodities", "code", Store.text(o, "code"));
                sum += margin(c, o.get("price").getAsDouble()) * o.get("lots").getAsInt() * c.get("contract_unit").getAsDouble();
            }
        }
        return sum;
    }

    static double free(Store store, JsonObject a) {
        String account = Store.text(a, "trading_account");
        return a.get("capital").getAsDouble() - held(store, account, 0) - held(store, account, 1);
    }

    /** Floating profit of a position at the current price (a buy closes at the sell price, a sell at the buy price). */
    static double floating(Store store, JsonObject p) {
        JsonObject c = store.find("commodities", "code", Store.text(p, "code"));
        boolean buy = "B".equals(Store.text(p, "direction"));
        double open = p.get("price").getAsDouble(), now = price(store, c, buy ? 0 : 1);
        return (buy ? now - open : open - now) * p.get("lots").getAsInt() * c.get("contract_unit").getAsDouble();
    }

    static JsonArray capitalRow(Store store, JsonObject a) {
        String account = Store.text(a, "trading_account");
        double floating = 0;
        for (JsonElement e : store.list("positions"))
            if (account.equals(Store.text(e.getAsJsonObject(), "trading_account")))
                floating += floating(store, e.getAsJsonObject());
        JsonArray row = row(27);
        JsonObject x = store.find("exchanges", "exchange_id", Store.text(a, "exchange_id"));
        row.set(0, new JsonPrimitive(account));
        row.set(1, new JsonPrimitive(Store.text(a, "name")));
        row.set(2, new JsonPrimitive(x == null ? "" : Store.text(x, "exchange_name")));
        row.set(7, new JsonPrimitive(account));
        row.set(8, num(a.get("capital").getAsDouble()));
        row.set(16, num(free(store, a)));
        row.set(17, num(held(store, account, 1)));
        row.set(18, num(held(store, account, 0)));
        row.set(21, num(0));
        row.set(24, num(a.has("fees") ? a.get("fees").getAsDouble() : 0));
        row.set(25, num(a.has("profit") ? a.get("profit").getAsDouble() : 0));
        row.set(26, num(floating));
        return row;
    }

    static JsonArray commodityRow(JsonObject c) {
        JsonArray row = row(60);
        String[][] columns = { { "0", "code" }, { "1", "name" }, { "5", "min_unit" }, { "8", "open_state" },
                { "9", "can_trade" }, { "11", "contract_unit" }, { "15", "spread_max" }, { "18", "min_lots" },
                { "19", "max_lots" }, { "20", "max_positions" }, { "27", "fee" }, { "29", "margin" },
                { "32", "fee_mode" }, { "33", "fee_times" }, { "34", "margin_mode" }, { "35", "extension_fee_mode" },
                { "36", "stop_loss_spread" }, { "37", "profit_spread" }, { "38", "limit_spread" }, { "59", "quote" } };
        for (String[] column : columns)
            if (c.has(column[1]))
                row.set(Integer.parseInt(column[0]), c.get(column[1]));
        return row;
    }

    static JsonArray positionRow(Store store, JsonObject p) {
        JsonArray row = row(37);
        row.set(1, new JsonPrimitive(Store.text(p, "id")));
        row.set(11, p.get("lots"));
        row.set(13, p.get("price"));
        row.set(14, p.get("lots"));
        row.set(15, p.get("price"));
        row.set(20, p.get("stop_loss"));
        row.set(21, p.get("take_profit"));
        row.set(25, num(floating(store, p)));
        row.set(28, p.get("direction"));
        row.set(33, p.get("code"));
        row.set(36, p.get("time"));
        return row;
    }

    /** An order in the layout of the limit list and the entrust records. */
    static JsonArray orderRow(JsonObject o) {
        JsonArray row = row(24);
        row.set(0, new JsonPrimitive(Store.text(o, "id")));
        row.set(1, o.get("price"));
        row.set(2, o.get("lots"));
        row.set(3, o.get("status"));
        row.set(8, new JsonPrimitive(Store.text(o, "id")));
        row.set(10, o.has("take_profit") ? o.get("take_profit") : num(0));
        row.set(11, o.has("stop_loss") ? o.get("stop_loss") : num(0));
        row.set(12, o.get("direction"));
        row.set(13, o.get("order_type"));
        row.set(14, o.get("kind"));
        row.set(18, num(3));
        row.set(20, o.get("code"));
        row.set(23, o.get("time"));
        return row;
    }

    static JsonArray row(int size) {
        JsonArray row = new JsonArray();
        for (int i = 0; i < size; i++)
            row.add(0);
        return row;
    }

    static JsonPrimitive num(double value) {
        return new JsonPrimitive(Math.round(value * 10000) / 10000.0);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.getDefault()).format(new Date());
    }

    /** R0 0 and R1 true with the rows (or value) in R4. */
    static JsonObject answer(HttpStandIn.Request r, JsonElement r4) {
        JsonObject o = new JsonObject();
        o.addProperty("R0", 0);
        o.addProperty("R1", true);
        o.addProperty("R2", "");
        o.addProperty("R3", r.param("T0"));
        o.add("R4", r4);
        return o;
    }

    /** R1 false with the error code in R4 (the app shows its text for the code). */
    static String fail(HttpStandIn.Request r, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("R0", Integer.parseInt(code));
        o.addProperty("R1", false);
        o.addProperty("R2", code);
        o.addProperty("R3", r.param("T0"));
        o.addProperty("R4", code);
        return o.toString();
    }
}

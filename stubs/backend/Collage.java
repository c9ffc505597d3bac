// The server stand-in's group purchase (拼单) paths (get_my_signle_list: what a user joined), and get_user_info. Purchases and merchants are
// catalogue data ("collages", "collage_merchants"); joins come only from initiate_single. sta and the
// countdown come from the real time and each purchase's start_time/end_time ("yyyy-MM-dd HH:mm:ss").
package backend;

import static backend.Backend.byId;
import static backend.Backend.number;
import static backend.Backend.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Collage {
    /** Joins shown on the details page; the rest are on get_single_user_list. */
    private static final int DETAIL_JOINS = 4;

    /** One join of a purchase. */
    private static class Join {
        Backend.User user;
        int num;
        String mobile;
        long time;    // when, Unix seconds
    }

    private final Backend backend;
    private final Map<Integer, List<Join>> joins = new HashMap<>();    // purchase id -> joins, oldest first
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Collage(Backend b) {
        backend = b;
        b.routes.put("get_collage_list", this::list);
        b.routes.put("search_collage", this::search);
        b.routes.put("get_collage_detail", this::detail);
        b.routes.put("get_single_user_list", this::joined);
        b.routes.put("initiate_single", this::join);
        b.routes.put("get_my_signle_list", this::mine);
        b.routes.put("get_user_info", this::userInfo);
    }

    private long seconds(JsonObject c, String key) {
        try {
            return format.parse(c.get(key).getAsString()).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException("catalogue.json: bad " + key + " of collage " + c.get("id"), e);
        }
    }

    /** 0 not started yet, 1 running, 2 ended. */
    private int sta(JsonObject c, long now) {
        return now < seconds(c, "start_time") ? 0 : now < seconds(c, "end_time") ? 1 : 2;
    }

    private List<Join> joinsOf(JsonObject c) {
        return joins.computeIfAbsent(c.get("id").getAsInt(), k -> new ArrayList<>());
    }

    /** The page asked for (from 1) of the items, with current_page and last_page. */
    private static JsonObject page(List<? extends JsonElement> items, int page, int size) {
        size = Math.max(1, size);
        int last = Math.max(1, (items.size() + size - 1) / size);
        page = Math.max(1, page);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("total", items.size());
        return o;
    }

    /** A purchase as the lists show it. */
    private JsonObject row(JsonObject c, long now) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "photo", "unit", "symbol", "discounts"}) o.add(k, c.get(k));
        o.add("nums", c.get("num"));
        o.addProperty("sta", sta(c, now));
        return o;
    }

    private JsonObject list(Map<String, String> f) {
        long now = System.currentTimeMillis() / 1000;
        String city = f.get("room_city");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("collages")) {
            if (Ads.inCity(city, c.get("room_city").getAsString())) found.add(row(c, now));
        }
        return Backend.reply(200, "获取成功", page(found, number(f.get("page"), 1), number(f.get("pagenum"), 10)));
    }

    private JsonObject search(Map<String, String> f) {
        long now = System.currentTimeMillis() / 1000;
        String key = f.getOrDefault("key", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("collages")) {
            if (c.get("title").getAsString().contains(key) || c.get("description").getAsString().contains(key)) found.add(row(c, now));
        }
        return Backend.reply(200, "获取成功", page(found, number(f.get("now_page"), 1), 10));
    }

    /** Who joined (name and avatar only) and how many. */
    private static JsonObject player(Join j) {
        JsonObject user = new JsonObject();
        user.addProperty("name", j.user.name);
        user.addProperty("img", j.user.img);
        JsonObject o = new JsonObject();
        o.addProperty("num", j.num);
        o.add("userinfo", user);
        return o;
    }

    /** The joins of a purchase, newest first. */
    private List<JsonObject> players(JsonObject c) {
        List<JsonObject> players = new ArrayList<>();
        List<Join> all = joinsOf(c);
        for (int i = all.size() - 1; i >= 0; i--) players.add(player(all.get(i)));
        return players;
    }

    private JsonObject detail(Map<String, String> f) {
        JsonObject c = byId("collages", "id", f.get("g_id"));
        if (c == null) return Backend.fail(404, "拼单不存在");
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "content", "images", "goods_images", "num", "unit", "symbol", "discounts"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("sta", sta(c, now));
        o.addProperty("newtime", now);
        o.addProperty("etimes", seconds(c, "end_time"));
        int joined = 0;
        for (Join j : joinsOf(c)) joined += j.num;
        o.addProperty("signle_num", joined);
        List<JsonObject> players = players(c);
        JsonArray shown = new JsonArray();
        for (JsonObject p : players.subList(0, Math.min(DETAIL_JOINS, players.size()))) shown.add(p);
        o.add("single_list", shown);
        for (JsonObject m : rows("collage_merchants")) {
            if (m.get("id").equals(c.get("merchant_id"))) {
                JsonObject merchant = m.deepCopy();
                merchant.remove("id");
                o.add("merchant", merchant);
            }
        }
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject joined(Map<String, String> f) {
        JsonObject c = byId("collages", "id", f.get("g_id"));
        if (c == null) return Backend.fail(404, "拼单不存在");
        return Backend.reply(200, "获取成功", page(players(c), number(f.get("page"), 1), number(f.get("pagenum"), 10)));
    }

    private JsonObject join(Map<String, String> f) {
        Backend.User u = backend.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        JsonObject c = byId("collages", "id", f.get("g_id"));
        if (c == null) return Backend.fail(404, "拼单不存在");
        int sta = sta(c, System.currentTimeMillis() / 1000);
        if (sta != 1) return Backend.fail(400, sta == 0 ? "拼单未开始" : "拼单已结束");
        if (Backend.blank(f.get("mobile"))) return Backend.fail(400, "请输入联系方式");
        int num = number(f.get("num"), 0);
        if (num <= 0) return Backend.fail(400, "请输入正确的拼单数量");
        Join j = new Join();
        j.user = u;
        j.num = num;
        j.mobile = f.get("mobile").trim();
        j.time = System.currentTimeMillis() / 1000;
        joinsOf(c).add(j);
        return Backend.fail(200, "拼单成功");
    }

    /** The user's joins, newest first: when (ctime), the purchase, and once it ended status 5 (enough joined) or 10. */
    private JsonObject mine(Map<String, String> f) {
        Backend.User u = backend.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        long now = System.currentTimeMillis() / 1000;
        List<Join> mine = new ArrayList<>();
        Map<Join, JsonObject> of = new HashMap<>();
        for (JsonObject c : rows("collages")) {
            for (Join j : joinsOf(c)) {
                if (j.user == u) {
                    mine.add(j);
                    of.put(j, c);
                }
            }
        }
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        List<JsonObject> rows = new ArrayList<>();
        for (Join j : mine) {
            JsonObject c = of.get(j), goods = row(c, now), o = new JsonObject();
            goods.addProperty("etimes", seconds(c, "end_time"));
            int joined = joinsOf(c).stream().mapToInt(x -> x.num).sum();
            o.addProperty("ctime", Backend.time(j.time * 1000));
            o.addProperty("status", sta(c, now) != 2 ? 0 : joined >= c.get("num").getAsInt() ? 5 : 10);
            o.add("goodsinfo", goods);
            rows.add(o);
        }
        JsonObject data = page(rows, number(f.get("page"), 1), number(f.get("pagenum"), 10));
        data.addProperty("newtime", now);
        return Backend.reply(200, "获取成功", data);
    }

    private JsonObject userInfo(Map<String, String> f) {
        Backend.User u = backend.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        return Backend.reply(200, "获取成功", u.toJson(false));
    }
}

// The server stand-in's classified ads (分类信息): publishing each kind of ad, listing and opening
// them, the publisher's own lists of them and deleting one, collecting one (set_flog) and the lists of
// what a user collected (get_flog), the design institutes, and the brand picker's list (Brick serves
// the option pickers' lists). Ads and collections come only from requests; the option lists, brands,
// cities and design institutes are catalogue data. A deleted ad is kept, marked, and gone from every
// path. help_see_reply is the operators' answer to a project query (its attachments), and
// drawing_part_file attaches files to a tender; no app screen sends either.
package backend;

import static backend.Backend.byId;
import static backend.Backend.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

class Ads {

    /** A kind of ad: its collect code ("" when it cannot be collected), the detail's id field and time key. */
    private enum Kind {
        CLEARANCE("1", "id", "created_at"), JOB("2", "id", "created_at"), RENT("3", "id", "created_at"),
        BROADCAST("4", "id", "created_at"), PURCHASE("5", "g_id", "ctimes"), SUPPORTING("6", "g_id", "ctime"),
        TENDERING("7", "g_id", "ctimes"), AGENT("", "id", "created_at"), QUERY("", "g_id", "ctime");

        /** The kind whose collect code is types, or null. */
        static Kind collected(String types) {
            for (Kind k : values()) if (!k.types.isEmpty() && k.types.equals(types)) return k;
            return null;
        }

        final String types, idField, timeKey;

        Kind(String types, String idField, String timeKey) {
            this.types = types;
            this.idField = idField;
            this.timeKey = timeKey;
        }
    }

    /** One published ad: what the details show (row), who published it and for which city; deleted ones stay, marked. */
    private static class Ad {
        int id;
        Backend.User owner;
        String city;
        boolean deleted;
        JsonObject row = new JsonObject();
    }

    /** A collection (set_flog): who collected which item of which kind (types); its own id is get_flog's rows' id. */
    private static class Collected {
        int id, flogId;
        String types;
        Backend.User user;
    }

    private final Backend backend;
    private final Map<Kind, List<Ad>> ads = new HashMap<>();
    private final List<Collected> collections = new ArrayList<>();    // the newest last
    private int collectionIds;

    Ads(Backend b) {
        backend = b;
        publish(b, "set_clearing_houses", Kind.CLEARANCE, this::clearance);
        publish(b, "set_job_recruits", Kind.JOB, this::job);
        publish(b, "set_getrent_setrents", Kind.RENT, this::rent);
        publish(b, "set_search_bricks", Kind.BROADCAST, this::broadcast);
        publish(b, "procurement_insert", Kind.PURCHASE, this::purchase);
        publish(b, "project_cooperation", Kind.SUPPORTING, this::supporting);
        publish(b, "drawing_part", Kind.TENDERING, this::tendering);
        publish(b, "set_agents", Kind.AGENT, this::agent);
        publish(b, "help_see", Kind.QUERY, this::query);
        // these five paths list a kind's ads, or open one when asked with an id
        open(b, "get_clearing_houses", "get_clearing_houses", Kind.CLEARANCE);
        open(b, "get_job_recruits", "get_job_recruits", Kind.JOB);
        open(b, "get_getrent_setrents", "get_getrent_setrents", Kind.RENT);
        open(b, "get_search_bricks", "get_search_bricks", Kind.BROADCAST);
        open(b, "get_agents", "get_agents", Kind.AGENT);
        open(b, "procurement_list", "procurement_detail", Kind.PURCHASE);
        open(b, "project_cooperation_list", "project_cooperation_detail", Kind.SUPPORTING);
        open(b, "drawing_part_list", "drawing_part_detail", Kind.TENDERING);
        open(b, "help_see_list", "help_see_detail", Kind.QUERY);
        // the publisher's own ads of a kind, and deleting one
        mine(b, "get_my_clearing_houses", "del_my_clearing_houses", Kind.CLEARANCE);
        mine(b, "get_my_job_recruits", "del_my_job_recruits", Kind.JOB);
        mine(b, "get_my_getrent_setrents", "del_my_getrent_setrents", Kind.RENT);
        mine(b, "get_my_search_bricks", "del_my_search_bricks", Kind.BROADCAST);
        mine(b, "my_procurement", "my_procurement_del", Kind.PURCHASE);
        mine(b, "my_project_cooperation_list", "my_project_cooperation_del", Kind.SUPPORTING);
        mine(b, "my_drawing_part_list", "my_drawing_part_del", Kind.TENDERING);
        mine(b, "get_my_agents", "del_my_agents", Kind.AGENT);
        mine(b, "my_help_see_list", "my_help_see_del", Kind.QUERY);
        b.routes.put("get_design_institute_list", this::designList);
        b.routes.put("get_design_institute_detail", this::designDetail);
        b.routes.put("set_flog", this::collect);
        b.routes.put("get_flog", this::collectedList);
        b.routes.put("help_see_reply", f -> attach(Kind.QUERY, f));
        b.routes.put("drawing_part_file", f -> attach(Kind.TENDERING, f));
        b.routes.put("brand", f -> Backend.reply(200, "获取成功", Forum.sorted("brands")));
    }

    // ---- catalogue ---------------------------------------------------------------------------

    /** The value of the catalogue row whose key field equals the given value, or "". */
    private static String lookUp(String list, String key, String value, String field) {
        JsonObject row = byId(list, key, value);
        return row == null ? "" : row.get(field).getAsString();
    }

    /** A picker option's name by id. */
    private static String option(String list, String id) {
        return lookUp(list, "id", id, "name");
    }

    /** A brand's name by id; 0 is 不限 and -1 其他 (BrandActivity's own choices). */
    private static String brand(String id) {
        String v = id == null ? "" : id.trim();
        return v.equals("0") ? "不限" : v.equals("-1") ? "其他" : option("brands", v);
    }

    /** The n-th (from 1) text of a job option list, the form sending the index. */
    private static String jobOption(String list, String index) {
        JsonArray labels = Backend.catalogue().getAsJsonObject("job_options").getAsJsonArray(list);
        int i = number(index, 0);
        return i >= 1 && i <= labels.size() ? labels.get(i - 1).getAsString() : "";
    }

    // ---- publishing --------------------------------------------------------------------------

    /** Registers a publish path: a logged-in user, the pictures, then the kind's own fields. */
    private void publish(Backend b, String path, Kind kind, BiConsumer<Map<String, String>, Ad> fields) {
        b.routes.put(path, f -> {
            Backend.User u = backend.userByToken(f.get("api_token"));
            if (u == null) return Backend.fail(401, "请先登录");
            JsonArray pictures = pictures(f);
            if (pictures.size() == 0) return Backend.fail(400, "请选择图片");
            List<Ad> list = ads.computeIfAbsent(kind, k -> new ArrayList<>());
            Ad ad = new Ad();
            ad.id = list.size() + 1;
            ad.owner = u;
            ad.city = f.getOrDefault("room_city", "").trim();
            ad.row.addProperty("id", ad.id);
            ad.row.add(kind == Kind.PURCHASE || kind == Kind.SUPPORTING || kind == Kind.TENDERING || kind == Kind.QUERY
                    ? "images" : "photo", pictures);
            ad.row.addProperty(kind.timeKey, System.currentTimeMillis() / 1000);
            fields.accept(f, ad);
            list.add(ad);
            JsonObject made = new JsonObject();
            made.addProperty("id", ad.id);
            return Backend.reply(200, "发布成功", made);
        });
    }

    /** The uploaded pictures' names, sent as a JSON list in photo, js_images or images. */
    private static JsonArray pictures(Map<String, String> f) {
        JsonArray out = new JsonArray();
        for (String key : new String[]{"photo", "js_images", "images"}) {
            if (Backend.blank(f.get(key))) continue;
            try {
                for (JsonElement e : JsonParser.parseString(f.get(key)).getAsJsonArray()) {
                    if (!Backend.blank(e.getAsString())) out.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                return new JsonArray();
            }
        }
        return out;
    }

    /** Copies the form's fields as text. */
    private static void copy(Map<String, String> f, Ad ad, String... keys) {
        for (String k : keys) ad.row.addProperty(k, f.getOrDefault(k, "").trim());
    }

    /** Copies the form's fields as whole numbers (0 when missing). */
    private static void copyNumbers(Map<String, String> f, Ad ad, String... keys) {
        for (String k : keys) ad.row.addProperty(k, number(f.getOrDefault(k, ""), 0));
    }

    private void clearance(Map<String, String> f, Ad ad) {
        copy(f, ad, "size", "brand", "category", "univalent", "address", "remarks", "contacts_name", "contacts_tel");
        copyNumbers(f, ad, "unit", "number", "company", "mode", "invoice");
    }

    private void job(Map<String, String> f, Ad ad) {
        copy(f, ad, "company", "position", "experience", "experience_info", "sketch", "address", "job_time", "sleep_time",
                "shebao", "g_maney", "contacts_name", "contacts_tel");
        copyNumbers(f, ad, "type");
        ad.row.addProperty("education", jobOption("education", f.get("education")));
        ad.row.addProperty("salary", jobOption("salary", f.get("salary")));
        ad.row.addProperty("station_time", jobOption("station_time", f.get("station_time")));
    }

    private void rent(Map<String, String> f, Ad ad) {
        copy(f, ad, "shop", "acreage", "money", "set_money", "start_time", "address", "matching", "contacts_name", "contacts_tel");
        copyNumbers(f, ad, "type");
    }

    private void broadcast(Map<String, String> f, Ad ad) {
        copy(f, ad, "title", "sketch", "contacts_name", "contacts_tel");
        ad.row.addProperty("specifications", option("specifications", f.get("specifications")));
        ad.row.addProperty("category", option("categories", f.get("category")));
        ad.row.addProperty("style", option("materials", f.get("style")));
        ad.row.addProperty("brands_id", brand(f.get("brands_id")));
    }

    private void purchase(Map<String, String> f, Ad ad) {
        copy(f, ad, "area", "address", "contacts_name", "contacts_tel");
        copyNumbers(f, ad, "brick_time");
        ad.row.addProperty("brand_name", brand(f.get("brand")));
        ad.row.addProperty("type_name", option("categories", f.get("type")));
        ad.row.addProperty("models_name", option("specifications", f.get("models")));
        ad.row.addProperty("material_name", option("materials", f.get("material")));
        ad.row.addProperty("room_name", lookUp("cities", "area_code", ad.city, "area_name"));
    }

    /** The form asks for title, scope (content) and place only: the contact is the publishing user. */
    private void supporting(Map<String, String> f, Ad ad) {
        copy(f, ad, "title", "content", "address", "desc", "contacts_job");
        ad.row.addProperty("contacts_name", ad.owner.name);
        ad.row.addProperty("contacts_tel", ad.owner.tel);
    }

    /** The form's description is the tender's; area, unit and date stay empty, attachments until drawing_part_file. */
    private void tendering(Map<String, String> f, Ad ad) {
        copy(f, ad, "title", "address", "number", "unit", "s_time", "file_address");
        ad.row.addProperty("desc", f.getOrDefault("content", "").trim());
        ad.row.add("file", new JsonArray());
    }

    private void agent(Map<String, String> f, Ad ad) {
        copy(f, ad, "company", "brand", "show_address", "policy", "acreage", "contacts_name", "contacts_tel");
        copyNumbers(f, ad, "type");
    }

    /** From the project query form (desc), or from the three-module form (content); unanswered. */
    private void query(Map<String, String> f, Ad ad) {
        copy(f, ad, "title", "nail", "second", "address");
        ad.row.addProperty("desc", f.getOrDefault("desc", f.getOrDefault("content", "")).trim());
        ad.row.addProperty("status", 0);
        ad.row.add("file", new JsonArray());
    }

    // ---- opening, collecting -----------------------------------------------------------------

    /** The ad of that kind and id, or null when there is none or it was deleted. */
    private Ad find(Kind kind, String id) {
        List<Ad> list = ads.getOrDefault(kind, new ArrayList<>());
        int i = number(id, 0);
        return i >= 1 && i <= list.size() && !list.get(i - 1).deleted ? list.get(i - 1) : null;
    }

    /** A kind's ads that are not deleted, newest first. */
    private List<Ad> live(Kind kind) {
        List<Ad> all = ads.getOrDefault(kind, new ArrayList<>()), out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (!all.get(i).deleted) out.add(all.get(i));
        return out;
    }

    /** The user's collection of that item, or null. */
    private Collected collection(Backend.User u, String types, int id) {
        for (Collected c : collections) if (c.user == u && c.types.equals(types) && c.flogId == id) return c;
        return null;
    }

    /** 1 when the token's user has collected that item, else 0. */
    private int collectState(Map<String, String> f, String types, int id) {
        Backend.User u = backend.userByToken(f.get("api_token"));
        return u != null && collection(u, types, id) != null ? 1 : 0;
    }

    /** An ad as the details and lists show it: with the asker's collect state and the server's time. */
    private JsonObject shown(Kind kind, Ad ad, Map<String, String> f) {
        JsonObject o = ad.row.deepCopy();
        if (!kind.types.isEmpty()) o.addProperty("c_type", collectState(f, kind.types, ad.id));
        o.addProperty("now_time", System.currentTimeMillis() / 1000);
        return o;
    }

    private void open(Backend b, String listPath, String detailPath, Kind kind) {
        b.routes.put(detailPath, f -> {
            if (listPath.equals(detailPath) && f.get("id") == null) return list(kind, f);
            Ad ad = find(kind, f.get(kind.idField));
            return ad == null ? Backend.fail(404, "信息不存在") : Backend.reply(200, "获取成功", shown(kind, ad, f));
        });
        if (!listPath.equals(detailPath)) b.routes.put(listPath, f -> list(kind, f));
    }

    /** The user's own ads of a kind, newest first (now_page, 10 a page; or page and pagenum), and their deletion. */
    private void mine(Backend b, String listPath, String deletePath, Kind kind) {
        b.routes.put(listPath, f -> {
            Backend.User u = backend.userByToken(f.get("api_token"));
            if (u == null) return Backend.fail(401, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (Ad ad : live(kind)) if (ad.owner == u) rows.add(shown(kind, ad, f));
            boolean paged = f.containsKey("page");
            int size = paged ? number(f.get("pagenum"), -1) : -1;
            return Backend.reply(200, "获取成功", Forum.page(rows, f.get(paged ? "page" : "now_page"), size < 1 ? 10 : size, "data", r -> r));
        });
        b.routes.put(deletePath, f -> {
            Backend.User u = backend.userByToken(f.get("api_token"));
            if (u == null) return Backend.fail(401, "请先登录");
            Ad ad = find(kind, f.get(kind.idField));
            if (ad == null) return Backend.fail(404, "信息不存在");
            if (ad.owner != u) return Backend.fail(400, "只能删除自己发布的信息");
            ad.deleted = true;
            return Backend.fail(200, "删除成功");
        });
    }

    /** Whether a city filter lets a row through: none, "0" (全国) or the row's own city. */
    static boolean inCity(String filter, String city) {
        return Backend.blank(filter) || filter.trim().equals("0") || filter.trim().equals(city);
    }

    /** A kind's ads, newest first, by city and by type when asked (job and rent lists ask for type 2). */
    private JsonObject list(Kind kind, Map<String, String> f) {
        List<JsonElement> rows = new ArrayList<>();
        String type = f.get("type");
        for (Ad ad : live(kind)) {
            if (!inCity(f.get("room_city"), ad.city)) continue;
            if (!Backend.blank(type) && ad.row.has("type") && ad.row.get("type").getAsInt() != number(type, 0)) continue;
            rows.add(shown(kind, ad, f));
        }
        return Backend.reply(200, "获取成功", page(rows, f));
    }

    /** The page asked for (now_page or page, from 1; pagenum rows, 10 if not sent), with current_page and last_page. */
    private static JsonObject page(List<JsonElement> rows, Map<String, String> f) {
        int size = Math.max(1, number(f.getOrDefault("pagenum", ""), 10));
        int last = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.max(1, number(f.getOrDefault("now_page", f.getOrDefault("page", "")), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        return o;
    }

    /** A design institute as the list and details show it, with the asker's collect state. */
    private JsonObject shownDesign(JsonObject d, Map<String, String> f) {
        JsonObject o = d.deepCopy();
        o.remove("room_city");
        o.remove("scale");
        o.addProperty("c_type", collectState(f, "8", d.get("id").getAsInt()));
        o.addProperty("now_time", System.currentTimeMillis() / 1000);
        return o;
    }

    private JsonObject designDetail(Map<String, String> f) {
        JsonObject d = byId("design_institutes", "id", f.get("g_id"));
        return d == null ? Backend.fail(404, "信息不存在") : Backend.reply(200, "获取成功", shownDesign(d, f));
    }

    /** The design institutes of a city (city_id, or room_city when searching), of a staff size, with a keyword in the name or address. */
    private JsonObject designList(Map<String, String> f) {
        String key = f.getOrDefault("keywords", "").trim();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : Backend.catalogue().getAsJsonArray("design_institutes")) {
            JsonObject d = e.getAsJsonObject();
            if (!inCity(f.containsKey("city_id") ? f.get("city_id") : f.get("room_city"), d.get("room_city").getAsString())) continue;
            if (!Backend.blank(f.get("scale")) && d.get("scale").getAsInt() != number(f.get("scale"), 0)) continue;
            if (!d.get("title").getAsString().contains(key) && !d.get("address").getAsString().contains(key)) continue;
            rows.add(shownDesign(d, f));
        }
        return Backend.reply(200, "获取成功", page(rows, f));
    }

    /**
     * Collects (c_type 1) or uncollects (0) an ad of the kind whose code is types (a missing or deleted
     * one is answered before the asker is checked), or a design institute (8).
     */
    private JsonObject collect(Map<String, String> f) {
        String types = f.getOrDefault("types", "").trim(), id = f.getOrDefault("flog_id", "").trim();
        Kind kind = Kind.collected(types);
        if (kind != null && find(kind, id) == null) return Backend.fail(404, "信息不存在");
        Backend.User u = backend.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        if (kind == null && !(types.equals("8") && byId("design_institutes", "id", id) != null)) {
            return Backend.fail(404, "信息不存在");
        }
        collections.remove(collection(u, types, number(id, 0)));
        if ("1".equals(f.getOrDefault("c_type", "").trim())) {
            Collected c = new Collected();
            c.id = ++collectionIds;
            c.flogId = number(id, 0);
            c.types = types;
            c.user = u;
            collections.add(c);
            return Backend.fail(200, "收藏成功");
        }
        return Backend.fail(200, "已取消收藏");
    }

    /**
     * The items of a kind (types; 8 the design institutes) the user collected, newest first, 10 a page:
     * each as its detail shows it to the user, with flog_id the item's id and id the collection's own.
     */
    private JsonObject collectedList(Map<String, String> f) {
        Backend.User u = backend.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        String types = f.getOrDefault("types", "").trim();
        Kind kind = Kind.collected(types);
        if (kind == null && !types.equals("8")) return Backend.fail(400, "参数错误");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = collections.size() - 1; i >= 0; i--) {
            Collected c = collections.get(i);
            if (c.user != u || !c.types.equals(types)) continue;
            Ad ad = kind == null ? null : find(kind, "" + c.flogId);
            JsonObject design = kind == null ? byId("design_institutes", "id", "" + c.flogId) : null;
            if (ad == null && design == null) continue;
            JsonObject row = ad != null ? shown(kind, ad, f) : shownDesign(design, f);
            row.addProperty("id", c.id);
            row.addProperty("flog_id", c.flogId);
            rows.add(row);
        }
        return Backend.reply(200, "获取成功", Forum.page(rows, f.get("now_page"), 10, "data", r -> r));
    }

    /**
     * The operators attach files (names under uploads/, comma-separated) to a tender, or answer a
     * project query with them (status 1).
     */
    private JsonObject attach(Kind kind, Map<String, String> f) {
        Ad ad = find(kind, f.get("g_id"));
        if (ad == null) return Backend.fail(404, "信息不存在");
        JsonArray files = new JsonArray();
        for (String name : f.getOrDefault("file", "").split(",")) if (!name.trim().isEmpty()) files.add(name.trim());
        if (kind == Kind.QUERY) ad.row.addProperty("status", 1);
        ad.row.add("file", files);
        return Backend.fail(200, kind == Kind.QUERY ? "已回复" : "已添加附件");
    }
}

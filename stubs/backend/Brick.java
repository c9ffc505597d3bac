// The server stand-in's brick paths: option lists, products (filtered, searched, by class, by
// photo), brands (info, introduction, the evaluations published), product details, dealer calls and
// shares, and the users' search history. Options, products, brand details and dealers are catalogue
// data ("tile_options" names the option lists, whose ids differ across lists; "tiles",
// "brand_details", "dealers"; brands are the forum's "brands"); Backend serves their pictures.
// Calls and searches come only from requests; the evaluations are those the user's area (Mine) took.
package backend;

import static backend.Backend.byId;
import static backend.Backend.number;
import static backend.Backend.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class Brick {
    private static final int SEARCH_ROWS = 15, EVALUATION_ROWS = 10, HISTORY = 10;
    /** A photo search match scores at least this (0..1). */
    private static final double MATCH = 0.6;

    private final Backend backend;
    private final Map<String, Integer> calls = new HashMap<>();                      // phone -> dealer calls
    private final Map<Backend.User, Map<String, LinkedList<String>>> history = new HashMap<>(); // status -> keys, newest first
    private final Map<String, double[]> features = new HashMap<>();                  // product picture -> features

    Brick(Backend b) {
        backend = b;
        for (JsonObject table : rows("tile_options")) { // also the lists of the ad forms' pickers
            b.routes.put(table.get("path").getAsString(), f -> Backend.reply(200, "获取成功", options(table)));
        }
        b.routes.put("get_tile_type_list", this::typeList);
        b.routes.put("get_tile_search", this::tileSearch);
        b.routes.put("search_evaluate", this::search);
        b.routes.put("images_search", this::imagesSearch);
        b.routes.put("brand_info", this::brandInfo);
        b.routes.put("brand_introduce", this::brandIntroduce);
        b.routes.put("brand_evaluate", this::brandEvaluate);
        b.routes.put("get_tile_detail", this::detail);
        b.routes.put("click_tel", this::clickTel);
        b.routes.put("tiles_share", this::share);
        b.routes.put("history_search", this::historySearch);
        // Each search (status 1 forum, 2 brick, 3 group purchase) goes into the searcher's history.
        for (String path : new String[]{"search_forum", "search_evaluate", "search_collage"}) {
            Backend.Handler search = b.routes.get(path);
            if (search != null) b.routes.put(path, f -> remember(f, search.handle(f)));
        }
    }

    // ---- catalogue ---------------------------------------------------------------------------

    /** An option list's rows (id, name). */
    private static JsonArray options(JsonObject table) {
        return Backend.catalogue().getAsJsonArray(table.get("key").getAsString());
    }

    private String uploads() {
        return "http://127.0.0.1:" + backend.port() + "/uploads/";
    }

    /** The page asked for (from 1; 0 counts as 1) under "data", with current_page, last_page and total. */
    private static JsonObject page(List<JsonObject> items, int page, int size) {
        size = Math.max(1, size);
        page = Math.max(1, page);
        JsonArray data = new JsonArray();
        items.stream().skip((long) (page - 1) * size).limit(size).forEach(data::add);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (items.size() + size - 1) / size));
        o.addProperty("total", items.size());
        return o;
    }

    /** A product as the lists show it: id, name and its picture's address. */
    private JsonObject row(JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("name", t.get("name"));
        o.addProperty("img", uploads() + t.get("picture").getAsString());
        return o;
    }

    private List<JsonObject> products(Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : rows("tiles")) if (which.test(t)) found.add(row(t));
        return found;
    }

    /**
     * Whether the product has the chosen options: the comma list of option ids may mix the lists
     * (specifications, category ...); within one list any chosen option will do, and every list
     * with a choice must be met.
     */
    private static boolean hasOptions(JsonObject t, String categories) {
        Set<Integer> has = new HashSet<>();
        for (JsonElement id : t.getAsJsonArray("options")) has.add(id.getAsInt());
        Set<Integer> chosen = new HashSet<>();
        for (String id : (categories == null ? "" : categories).split(",")) if (!id.trim().isEmpty()) chosen.add(number(id, -1));
        for (JsonObject table : rows("tile_options")) {
            boolean asked = false, met = false;
            for (JsonElement option : options(table)) {
                int id = option.getAsJsonObject().get("id").getAsInt();
                if (chosen.remove(id)) {
                    asked = true;
                    met |= has.contains(id);
                }
            }
            if (asked && !met) return false;
        }
        return chosen.isEmpty(); // an id of no list matches nothing
    }

    // ---- products ----------------------------------------------------------------------------

    /** The products of a class (type 1 new, 2 popular brands, 3 custom, 4 discounted, 5 trendy). */
    private JsonObject typeList(Map<String, String> f) {
        int type = number(f.getOrDefault("type", ""), -1);
        List<JsonObject> found = products(t -> {
            boolean inClass = false;
            for (JsonElement c : t.getAsJsonArray("classes")) inClass |= c.getAsInt() == type;
            return inClass && hasOptions(t, f.get("categories"));
        });
        return Backend.reply(200, "获取成功", page(found, number(f.getOrDefault("page", ""), 1), number(f.getOrDefault("pagenum", ""), 15)));
    }

    /** Products of a brand (brand_id 0: any) having the chosen options; total counts them all. */
    private JsonObject tileSearch(Map<String, String> f) {
        int brand = number(f.getOrDefault("brand_id", ""), 0);
        List<JsonObject> found = products(t -> (brand == 0 || t.get("brand_id").getAsInt() == brand) && hasOptions(t, f.get("categories")));
        return Backend.reply(200, "获取成功", page(found, number(f.getOrDefault("page", ""), 1), number(f.getOrDefault("pagenum", ""), 15)));
    }

    /** Products whose name, description or brand holds the key. */
    private JsonObject search(Map<String, String> f) {
        String key = f.getOrDefault("key", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return Backend.fail(400, "请输入要搜索的内容");
        List<JsonObject> found = products(t -> {
            JsonObject brand = byId("brands", "id", t.get("brand_id").getAsString());
            String text = t.get("name").getAsString() + " " + t.get("description").getAsString() + " "
                    + (brand == null ? "" : brand.get("name").getAsString());
            return text.toLowerCase(Locale.ROOT).contains(key);
        });
        return Backend.reply(200, "获取成功", page(found, number(f.getOrDefault("now_page", ""), 1), SEARCH_ROWS));
    }

    /**
     * The products whose picture looks like the uploaded one, best first: each scores the mean of
     * its average-hash likeness and its colour-histogram overlap with the upload. The answer's
     * "xiangsi" holds the page of matches (each product as JSON in "brief") and has_more.
     */
    private JsonObject imagesSearch(Map<String, String> f) {
        String name = f.get("images");
        byte[] upload = Backend.blank(name) ? null : backend.file("/uploads/" + name);
        if (upload == null) return Backend.fail(400, "请选择图片");
        double[] wanted = features(upload);
        if (wanted == null) return Backend.fail(400, "图片无法识别");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject t : rows("tiles")) {
            String file = t.get("picture").getAsString();
            double score = similarity(wanted, features.computeIfAbsent(file, k -> features(Backend.picture(k))));
            if (score < MATCH) continue;
            JsonObject brief = new JsonObject();
            brief.add("id", t.get("id"));
            brief.add("name", t.get("name"));
            brief.add("img", t.get("picture"));
            JsonObject m = new JsonObject();
            m.addProperty("brief", brief.toString());
            m.addProperty("score", Math.round(score * 10000) / 10000.0);
            matches.add(m);
        }
        matches.sort(Comparator.comparingDouble((JsonObject m) -> m.get("score").getAsDouble()).reversed());
        int size = Math.max(1, number(f.getOrDefault("pagenum", ""), 15)), page = Math.max(1, number(f.getOrDefault("page", ""), 1));
        JsonArray result = new JsonArray();
        matches.stream().skip((long) (page - 1) * size).limit(size).forEach(result::add);
        JsonObject found = new JsonObject();
        found.add("result", result);
        found.addProperty("has_more", (long) page * size < matches.size());
        JsonObject answer = Backend.reply(200, "获取成功", null);
        answer.add("xiangsi", found);
        return answer;
    }

    /** An 8x8 average hash (64 values, 0 or 1) then a 4x4x4 colour histogram (64 shares); null if no picture. */
    private static double[] features(byte[] bytes) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        double[] grey = new double[64], out = new double[128];
        int[] cells = new int[64];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                int cell = y * 8 / h * 8 + x * 8 / w;
                grey[cell] += 0.299 * r + 0.587 * g + 0.114 * b;
                cells[cell]++;
                out[64 + (r / 64) * 16 + (g / 64) * 4 + b / 64] += 1.0 / (w * h);
            }
        }
        double mean = 0;
        for (int i = 0; i < 64; i++) mean += (grey[i] /= Math.max(1, cells[i])) / 64;
        for (int i = 0; i < 64; i++) out[i] = grey[i] > mean ? 1 : 0;
        return out;
    }

    private static double similarity(double[] a, double[] b) {
        double same = 0, overlap = 0;
        for (int i = 0; i < 64; i++) same += a[i] == b[i] ? 1 : 0;
        for (int i = 64; i < 128; i++) overlap += Math.min(a[i], b[i]);
        return (same / 64 + overlap) / 2;
    }

    /** A product's details: pictures, atlas, attributes, and its brand with the dealers in room_city (all for "0"). */
    private JsonObject detail(Map<String, String> f) {
        JsonObject t = byId("tiles", "id", f.get("g_id"));
        if (t == null) return Backend.fail(401, "该瓷砖已下架");
        JsonObject o = row(t);
        o.add("description", t.get("description"));
        o.add("api_images", pictures(t.getAsJsonArray("pictures")));
        o.add("api_photos", pictures(t.getAsJsonArray("atlas")));
        JsonArray attributes = new JsonArray();
        for (JsonObject table : rows("tile_options")) {
            JsonArray values = new JsonArray();
            for (JsonElement option : options(table)) {
                if (t.getAsJsonArray("options").contains(option.getAsJsonObject().get("id"))) values.add(option.getAsJsonObject().get("name"));
            }
            if (values.size() == 0) continue;
            JsonObject a = new JsonObject();
            a.add("name", table.get("name"));
            a.add("values", values);
            attributes.add(a);
        }
        o.add("categories", attributes);
        JsonObject brand = byId("brands", "id", t.get("brand_id").getAsString()), details = brandDetails(t.get("brand_id").getAsString());
        JsonObject b = new JsonObject();
        b.add("name", brand.get("name"));
        b.add("trade_mark", brand.get("trade_mark"));
        b.add("service_tel", details.get("service_tel"));
        JsonArray dealers = new JsonArray();
        String city = f.getOrDefault("room_city", "0").trim();
        for (JsonObject d : rows("dealers")) {
            if (d.get("brand_id").equals(t.get("brand_id")) && (city.equals("0") || city.equals(d.get("room_city").getAsString()))) dealers.add(d);
        }
        b.add("dealers", dealers);
        o.add("brand", b);
        return Backend.reply(200, "获取成功", o);
    }

    private JsonArray pictures(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject p = new JsonObject();
            p.add("name", e.getAsJsonObject().get("name"));
            p.addProperty("s_img", uploads() + e.getAsJsonObject().get("file").getAsString());
            p.addProperty("b_img", uploads() + e.getAsJsonObject().get("file").getAsString());
            out.add(p);
        }
        return out;
    }

    /** A call to a dealer's phone (f 0 from a product page), counted per phone. */
    private JsonObject clickTel(Map<String, String> f) {
        String tel = f.get("tel");
        if (Backend.blank(tel)) return Backend.fail(400, "缺少电话号码");
        calls.merge(tel.trim(), 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("tel", tel.trim());
        o.addProperty("num", calls.get(tel.trim()));
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject share(Map<String, String> f) {
        JsonObject t = byId("tiles", "id", f.get("id"));
        if (t == null) return Backend.fail(401, "该瓷砖已下架");
        JsonObject o = new JsonObject();
        o.addProperty("link", "http://127.0.0.1:" + backend.port() + "/tiles/" + t.get("id").getAsString());
        o.add("name", t.get("name"));
        o.addProperty("img", uploads() + t.get("picture").getAsString());
        o.add("description", t.get("description"));
        return Backend.reply(200, "获取成功", o);
    }

    // ---- brands ------------------------------------------------------------------------------

    /** A brand's own page data; a brand without it gets empty fields. */
    private static JsonObject brandDetails(String brandId) {
        JsonObject d = byId("brand_details", "brand_id", brandId);
        if (d != null) return d;
        d = new JsonObject();
        d.add("images", new JsonArray());
        d.add("honors", new JsonArray());
        for (String key : new String[]{"description", "link", "service_tel"}) d.addProperty(key, "");
        return d;
    }

    private static String grade(double g) {
        return String.format(Locale.ROOT, "%.1f", g);
    }

    private JsonObject brandInfo(Map<String, String> f) {
        JsonObject brand = byId("brands", "id", f.get("brand_id"));
        if (brand == null) return Backend.fail(404, "品牌不存在");
        JsonObject o = brand.deepCopy();
        o.add("images", brandDetails(f.get("brand_id")).get("images"));
        double sum = 0;
        int n = 0;
        for (Mine.Evaluation e : backend.mine.evaluations) {
            if (e.brand == brand.get("id").getAsInt()) {
                sum += Double.parseDouble(e.grade);
                n++;
            }
        }
        o.addProperty("avg_evaluate", grade(n == 0 ? 0 : sum / n));
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject brandIntroduce(Map<String, String> f) {
        if (byId("brands", "id", f.get("brand_id")) == null) return Backend.fail(404, "品牌不存在");
        JsonObject d = brandDetails(f.get("brand_id")), o = new JsonObject();
        for (String key : new String[]{"description", "link", "service_tel", "honors"}) o.add(key, d.get(key));
        return Backend.reply(200, "获取成功", o);
    }

    private static JsonObject json(Mine.Evaluation e) {
        JsonObject o = new JsonObject();
        o.addProperty("img", e.user.img);
        o.addProperty("name", e.user.name);
        o.addProperty("content", e.content);
        o.addProperty("created_at", e.created);
        o.addProperty("grade", grade(Double.parseDouble(e.grade)));
        return o;
    }

    /** A brand's evaluations, newest first, a page under "list". */
    private JsonObject brandEvaluate(Map<String, String> f) {
        JsonObject brand = byId("brands", "id", f.get("brand_id"));
        if (brand == null) return Backend.fail(404, "品牌不存在");
        List<Mine.Evaluation> all = backend.mine.evaluations;
        List<JsonObject> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).brand == brand.get("id").getAsInt()) found.add(json(all.get(i)));
        }
        JsonObject o = page(found, number(f.getOrDefault("now_page", ""), 1), EVALUATION_ROWS);
        o.add("list", o.remove("data"));
        return Backend.reply(200, "获取成功", o);
    }

    // ---- search history ----------------------------------------------------------------------

    /** Keeps a successful search's key at the front of its user's history for that status. */
    private JsonObject remember(Map<String, String> f, JsonObject answer) {
        Backend.User user = backend.userByToken(f.get("api_token"));
        String key = f.getOrDefault("key", "").trim(), status = f.getOrDefault("status", "").trim();
        if (user != null && !key.isEmpty() && answer.get("code").getAsInt() == 200) {
            LinkedList<String> keys = history.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(status, s -> new LinkedList<>());
            keys.remove(key);
            keys.addFirst(key);
            if (keys.size() > HISTORY) keys.removeLast();
        }
        return answer;
    }

    private JsonObject historySearch(Map<String, String> f) {
        Backend.User user = backend.userByToken(f.get("api_token"));
        JsonArray list = new JsonArray();
        if (user != null) {
            for (String key : history.getOrDefault(user, new HashMap<>()).getOrDefault(f.getOrDefault("status", "").trim(), new LinkedList<>())) {
                JsonObject o = new JsonObject();
                o.add("key", new JsonPrimitive(key));
                list.add(o);
            }
        }
        return Backend.reply(200, "获取成功", list);
    }
}

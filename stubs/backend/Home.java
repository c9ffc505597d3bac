// The server stand-in's paths of the main screen's tabs: banners, the home feed (random posts of the
// forum), the advert, big shots, the hot cities, the often-visited forum sections, the version check
// and the brick tab's main products. Banners, adverts, big shots and hot cities are catalogue data
// ("banners", "adverts", "big_shots", "hot_cities"; "nationwide" is the 全国 choice, area code "0",
// among the hot cities and answered by cities_info); posts and visits come from requests.
package backend;

import static backend.Backend.byId;
import static backend.Backend.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Home {
    private static final int FEED = 10, OFTEN = 6;

    private final Backend b;
    private final Map<Backend.User, Map<String, Integer>> visits = new HashMap<>(); // "parent_type/type" -> count
    private int adverts;

    Home(Backend b) {
        this.b = b;
        b.routes.put("sowing_map", this::banners);
        b.routes.put("random_forum", this::randomForum);
        b.routes.put("advertising", this::advert);
        b.routes.put("recommend_show", f -> Backend.reply(200, "获取成功", Backend.catalogue().getAsJsonArray("big_shots")));
        b.routes.put("recommend_get_show", this::bigShot);
        b.routes.put("get_offten_go", this::oftenGo);
        b.routes.put("version", this::version);
        b.routes.put("get_main_list", this::mainProducts);
        Backend.Handler cities = b.routes.get("cities");
        b.routes.put("cities", f -> {
            JsonObject answer = cities.handle(f);
            if (answer.get("code").getAsInt() == 200) answer.getAsJsonObject("data").add("hot_city", hotCities());
            return answer;
        });
        Backend.Handler cityInfo = b.routes.get("cities_info");
        b.routes.put("cities_info", f -> nationwide().get("area_name").getAsString().equals(f.get("city_name"))
                ? Backend.reply(200, "获取成功", nationwide()) : cityInfo.handle(f));
        Backend.Handler forumList = b.routes.get("forum_list");
        b.routes.put("forum_list", f -> {
            JsonObject answer = forumList.handle(f);
            Backend.User u = b.userByToken(f.get("api_token"));
            if (u != null && answer.get("code").getAsInt() == 200 && Backend.blank(f.get("id"))
                    && !Backend.blank(f.get("parent_type")) && !Backend.blank(f.get("type"))) {
                visits.computeIfAbsent(u, k -> new HashMap<>()).merge(f.get("parent_type").trim() + "/" + f.get("type").trim(), 1, Integer::sum);
            }
            return answer;
        });
    }

    /** The banner pictures of a type (1 home, 2 forum). */
    private JsonObject banners(Map<String, String> f) {
        String type = f.getOrDefault("type", "").trim();
        if (type.isEmpty()) return Backend.fail(400, "缺少轮播图类型");
        JsonArray pictures = new JsonArray();
        for (JsonObject row : rows("banners")) if (row.get("type").getAsString().equals(type)) pictures.add(row);
        JsonObject data = new JsonObject();
        data.add("carousel_data", pictures);
        return Backend.reply(200, "获取成功", data);
    }

    /** Up to ten of the posts the caller may see, in random order; each call draws again. */
    private JsonObject randomForum(Map<String, String> f) {
        List<JsonObject> posts = Forum.allPages(b.routes.get("hot_forum"), f.get("api_token"));
        Collections.shuffle(posts);
        JsonArray list = new JsonArray();
        posts.stream().limit(FEED).forEach(list::add);
        return Backend.reply(200, "获取成功", list);
    }

    /** The adverts take turns, one a request. */
    private JsonObject advert(Map<String, String> f) {
        List<JsonObject> all = rows("adverts");
        if (all.isEmpty()) return Backend.reply(200, "暂无广告", null);
        return Backend.reply(200, "获取成功", all.get(adverts++ % all.size()));
    }

    private JsonObject bigShot(Map<String, String> f) {
        JsonObject row = byId("big_shots", "id", f.get("id"));
        return row == null ? Backend.fail(404, "该大咖不存在") : Backend.reply(200, "获取成功", row);
    }

    private static JsonObject nationwide() {
        return Backend.catalogue().getAsJsonObject("nationwide");
    }

    private static JsonArray hotCities() {
        List<JsonObject> places = rows("cities");
        places.add(nationwide());
        JsonArray hot = new JsonArray();
        for (JsonElement code : Backend.catalogue().getAsJsonArray("hot_cities")) {
            for (JsonObject city : places) if (city.get("area_code").getAsString().equals(code.getAsString())) hot.add(city);
        }
        return hot;
    }

    /** The forum sections the user has opened most (brand 2, region 3, theme 4), as section rows. */
    private JsonObject oftenGo(Map<String, String> f) {
        Backend.User u = b.userByToken(f.get("api_token"));
        List<Map.Entry<String, Integer>> seen = new ArrayList<>(visits.getOrDefault(u, new LinkedHashMap<>()).entrySet());
        seen.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : seen) {
            String[] key = e.getKey().split("/");
            String name = key[1].matches("\\d+") && key[0].matches("[234]") ? Forum.sectionName(Integer.parseInt(key[0]), key[1]) : null;
            if (name == null || list.size() == OFTEN) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(key[1]));
            row.addProperty("parent_type", Integer.parseInt(key[0]));
            row.addProperty("name", name);
            list.add(row);
        }
        return Backend.reply(200, "获取成功", list);
    }

    /** The first pagenum products (the brick search's rows, of any brand and option). */
    private JsonObject mainProducts(Map<String, String> f) {
        Map<String, String> form = new HashMap<>();
        form.put("brand_id", "0");
        form.put("categories", "");
        form.put("page", "1");
        form.put("pagenum", f.getOrDefault("pagenum", ""));
        JsonObject answer = b.routes.get("get_tile_search").handle(form);
        if (answer.get("code").getAsInt() != 200) return answer;
        return Backend.reply(200, "获取成功", answer.getAsJsonObject("data").getAsJsonArray("data"));
    }

    /** Code 201 with data 1 when the app's version differs from the current one of its platform (num, as in "about"), else 200 with 0. */
    private JsonObject version(Map<String, String> f) {
        String version = f.getOrDefault("version", "").trim();
        if (version.isEmpty()) return Backend.fail(400, "缺少版本号");
        JsonObject row = byId("about", "num", f.get("num"));
        if (row == null) return Backend.fail(400, "参数错误");
        boolean old = !row.get("now_version_a").getAsString().equals(version);
        return Backend.reply(old ? 201 : 200, old ? "发现新版本，请前往更新" : "已是最新版本", new com.google.gson.JsonPrimitive(old ? 1 : 0));
    }
}

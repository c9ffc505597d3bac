// The server stand-in's "my published …" and "my collected …" paths: the lists of the ads and forum
// posts a user published (page by page) and their deletion, the forum posts' review state, and the
// lists of what the user collected. The ads and posts themselves are kept by Ads and Forum: this
// class reads them through those classes' own handlers (wrapped here), keeps who published which ad,
// and hides a deleted ad or post from their paths. examine_forum is the operators' review of a post
// (1 approved, 2 rejected; every post starts under review, 0), which no app screen sends.
package backend;

import static backend.Backend.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Manage {
    private static final int ROWS = 10;

    /**
     * A kind of ad: its publish, detail (with the detail's id field) and public list paths (the
     * detail path lists when sent no id), my list and delete paths, its collect code.
     */
    private static final class Kind {
        final String publish, detail, idField, all, list, del, types;

        Kind(String publish, String detail, String idField, String all, String list, String del, String types) {
            this.publish = publish;
            this.detail = detail;
            this.idField = idField;
            this.all = all;
            this.list = list;
            this.del = del;
            this.types = types;
        }
    }

    private static final Kind[] KINDS = {
            new Kind("set_clearing_houses", "get_clearing_houses", "id", "get_clearing_houses", "get_my_clearing_houses", "del_my_clearing_houses", "1"),
            new Kind("set_job_recruits", "get_job_recruits", "id", "get_job_recruits", "get_my_job_recruits", "del_my_job_recruits", "2"),
            new Kind("set_getrent_setrents", "get_getrent_setrents", "id", "get_getrent_setrents", "get_my_getrent_setrents", "del_my_getrent_setrents", "3"),
            new Kind("set_search_bricks", "get_search_bricks", "id", "get_search_bricks", "get_my_search_bricks", "del_my_search_bricks", "4"),
            new Kind("procurement_insert", "procurement_detail", "g_id", "procurement_list", "my_procurement", "my_procurement_del", "5"),
            new Kind("project_cooperation", "project_cooperation_detail", "g_id", "project_cooperation_list", "my_project_cooperation_list", "my_project_cooperation_del", "6"),
            new Kind("drawing_part", "drawing_part_detail", "g_id", "drawing_part_list", "my_drawing_part_list", "my_drawing_part_del", "7"),
            new Kind("set_agents", "get_agents", "id", "get_agents", "get_my_agents", "del_my_agents", ""),
            new Kind("help_see", "help_see_detail", "g_id", "help_see_list", "my_help_see_list", "my_help_see_del", ""),
    };

    /** A published ad: its kind, its id there, who published it; deleted ones stay, marked. */
    private static final class Mine {
        Kind kind;
        int id;
        Backend.User owner;
        boolean deleted;
    }

    /** A collection (set_flog): who collected which item of which kind; its own id is the list rows' id. */
    private static final class Collected {
        int id, flogId;
        String types;
        Backend.User user;
    }

    private final Backend b;
    private final List<Mine> published = new ArrayList<>();
    private final List<Collected> collections = new ArrayList<>();
    private final Map<Integer, Integer> examine = new HashMap<>();          // post id -> 1 approved, 2 rejected
    private final Set<Integer> deletedPosts = new HashSet<>();
    private final Map<Integer, Set<Backend.User>> postCollectors = new HashMap<>();
    private int collectionIds;

    Manage(Backend b) {
        this.b = b;
        for (Kind k : KINDS) {
            Backend.Handler publish = b.routes.get(k.publish), detail = b.routes.get(k.detail);
            b.routes.put(k.publish, f -> {
                JsonObject answer = publish.handle(f);
                if (ok(answer)) {
                    Mine m = new Mine();
                    m.kind = k;
                    m.id = answer.getAsJsonObject("data").get("id").getAsInt();
                    m.owner = b.userByToken(f.get("api_token"));
                    published.add(m);
                }
                return answer;
            });
            // A deleted ad is gone: opened by id, or from a page of the kind's list.
            b.routes.put(k.detail, f -> f.get(k.idField) == null ? withoutDeleted(k, detail.handle(f))
                    : find(k, f.get(k.idField)) == null ? Backend.fail(404, "信息不存在") : detail.handle(f));
            Backend.Handler all = b.routes.get(k.all);
            if (!k.all.equals(k.detail) && all != null) b.routes.put(k.all, f -> withoutDeleted(k, all.handle(f)));
            b.routes.put(k.list, f -> myAds(k, detail, f));
            b.routes.put(k.del, f -> deleteAd(k, f));
        }
        Backend.Handler collect = b.routes.get("set_flog");
        b.routes.put("set_flog", f -> collect(collect, f));
        b.routes.put("get_flog", this::collectedAds);

        Backend.Handler forumList = b.routes.get("forum_list"), collectPost = b.routes.get("collection_content");
        b.routes.put("manage", f -> myPosts(forumList, f, p -> true, "users_id"));
        b.routes.put("get_myColl", f -> myPosts(forumList, f, p -> p.get("collection_yes_or_no").getAsInt() == 0, null));
        b.routes.put("del_forum", f -> deletePost(forumList, collectPost, f));
        b.routes.put("examine_forum", f -> examinePost(forumList, f));
        b.routes.put("collection_content", f -> {
            JsonObject answer = postGone(f.get("id")) ? Backend.fail(404, "帖子不存在") : collectPost.handle(f);
            if (ok(answer)) {
                Set<Backend.User> who = postCollectors.computeIfAbsent(number(f.get("id"), -1), id -> new HashSet<>());
                if ("1".equals(f.get("f"))) who.add(b.userByToken(f.get("api_token")));
                else who.remove(b.userByToken(f.get("api_token")));
            }
            return answer;
        });
        // A deleted post is gone from the forum's own paths: opened by id, or in their lists.
        for (String[] byId : new String[][]{{"forum_list", "id"}, {"show_comment", "forum_id"}, {"one_comment", "forum_id"},
                {"fabulous", "id"}, {"forums_share", "id"}, {"rule_forum", "id"}}) {
            Backend.Handler inner = b.routes.get(byId[0]);
            b.routes.put(byId[0], f -> postGone(f.get(byId[1])) ? Backend.fail(404, "帖子不存在") : withoutDeleted(inner.handle(f)));
        }
        for (String path : new String[]{"hot_forum", "search_forum"}) {
            Backend.Handler inner = b.routes.get(path);
            b.routes.put(path, f -> withoutDeleted(inner.handle(f)));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static boolean ok(JsonObject answer) {
        return answer.get("code").getAsInt() == 200;
    }

    private static Map<String, String> form(Backend.User u, String key, String value) {
        Map<String, String> f = new HashMap<>();
        f.put("api_token", u.token);
        f.put(key, value);
        return f;
    }

    /** The page (from 1) of rows as BaseListForDataBean reads it: data, current_page, last_page. */
    private static JsonObject page(List<JsonObject> rows, String nowPage, String pageSize) {
        int size = number(pageSize, -1);
        if (size < 1) size = ROWS;
        int last = Math.max(1, (rows.size() + size - 1) / size), page = Math.max(1, number(nowPage, -1));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("total", rows.size());
        return Backend.reply(200, "获取成功", o);
    }

    // ---- ads -------------------------------------------------------------------------------

    /** The ad of that kind and id that is not deleted, or null. */
    private Mine find(Kind k, String id) {
        int n = number(id, -1);
        for (Mine m : published) if (m.kind == k && m.id == n && !m.deleted) return m;
        return null;
    }

    /** The user's ads of a kind, newest first, as their detail path shows them; now_page (10 a page) or page and pagenum. */
    private JsonObject myAds(Kind k, Backend.Handler detail, Map<String, String> f) {
        Backend.User u = b.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = published.size() - 1; i >= 0; i--) {
            Mine m = published.get(i);
            if (m.kind == k && m.owner == u && !m.deleted) rows.add(detail.handle(form(u, k.idField, "" + m.id)).getAsJsonObject("data"));
        }
        return f.containsKey("page") ? page(rows, f.get("page"), f.get("pagenum")) : page(rows, f.get("now_page"), null);
    }

    /** A list answer's page (data.data) without the kind's deleted ads. */
    private JsonObject withoutDeleted(Kind k, JsonObject answer) {
        JsonElement data = answer.get("data");
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("data")) return answer;
        JsonArray kept = new JsonArray();
        for (JsonElement row : data.getAsJsonObject().getAsJsonArray("data")) {
            if (find(k, row.getAsJsonObject().get("id").getAsString()) != null) kept.add(row);
        }
        data.getAsJsonObject().add("data", kept);
        return answer;
    }

    private JsonObject deleteAd(Kind k, Map<String, String> f) {
        Backend.User u = b.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        Mine m = find(k, f.get(k.idField));
        if (m == null) return Backend.fail(404, "信息不存在");
        if (m.owner != u) return Backend.fail(400, "只能删除自己发布的信息");
        m.deleted = true;
        return Backend.fail(200, "删除成功");
    }

    /** set_flog for an ad that is not deleted; a change is recorded, the newest collection last. */
    private JsonObject collect(Backend.Handler inner, Map<String, String> f) {
        String types = f.getOrDefault("types", "").trim();
        for (Kind k : KINDS) {
            if (!k.types.isEmpty() && k.types.equals(types) && find(k, f.get("flog_id")) == null) return Backend.fail(404, "信息不存在");
        }
        JsonObject answer = inner.handle(f);
        if (ok(answer)) {
            Backend.User u = b.userByToken(f.get("api_token"));
            int flogId = number(f.getOrDefault("flog_id", ""), -1);
            collections.removeIf(c -> c.user == u && c.types.equals(types) && c.flogId == flogId);
            if ("1".equals(f.getOrDefault("c_type", "").trim())) {
                Collected c = new Collected();
                c.id = ++collectionIds;
                c.flogId = flogId;
                c.types = types;
                c.user = u;
                collections.add(c);
            }
        }
        return answer;
    }

    /**
     * The items of a kind (types; 8 the design institutes) the user collected, newest first: each as
     * its detail path shows it to the user (still collected there, c_type 1), with flog_id the
     * item's id and id the collection's own.
     */
    private JsonObject collectedAds(Map<String, String> f) {
        Backend.User u = b.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        String types = f.getOrDefault("types", "").trim(), path = null, idField = "g_id";
        for (Kind k : KINDS) {
            if (!k.types.isEmpty() && k.types.equals(types)) {
                path = k.detail;
                idField = k.idField;
            }
        }
        if (types.equals("8")) path = "get_design_institute_detail";
        if (path == null) return Backend.fail(400, "参数错误");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = collections.size() - 1; i >= 0; i--) {
            Collected c = collections.get(i);
            if (c.user != u || !c.types.equals(types)) continue;
            JsonObject answer = b.routes.get(path).handle(form(u, idField, "" + c.flogId));
            if (!ok(answer) || answer.getAsJsonObject("data").get("c_type").getAsInt() != 1) continue;
            JsonObject row = answer.getAsJsonObject("data").deepCopy();
            row.addProperty("id", c.id);
            row.addProperty("flog_id", c.flogId);
            rows.add(row);
        }
        return page(rows, f.get("now_page"), null);
    }

    // ---- forum posts -------------------------------------------------------------------------

    private boolean postGone(String id) {
        return id != null && deletedPosts.contains(number(id, -1));
    }

    /** An answer of the forum's with the deleted posts taken out of its page (list or data). */
    private JsonObject withoutDeleted(JsonObject answer) {
        JsonElement data = answer.get("data");
        if (data == null || !data.isJsonObject()) return answer;
        for (String key : new String[]{"list", "data"}) {
            JsonElement rows = data.getAsJsonObject().get(key);
            if (rows == null || !rows.isJsonArray()) continue;
            JsonArray kept = new JsonArray();
            for (JsonElement row : rows.getAsJsonArray()) {
                if (!deletedPosts.contains(row.getAsJsonObject().get("id").getAsInt())) kept.add(row);
            }
            data.getAsJsonObject().add(key, kept);
        }
        return answer;
    }

    /** Every post the user sees in the forum (newest first), as the forum lists show it to them, with its review state. */
    private List<JsonObject> postsSeenBy(Backend.Handler forumList, Backend.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Forum.allPages(forumList, u == null ? null : u.token)) {
            if (deletedPosts.contains(p.get("id").getAsInt())) continue;
            p.addProperty("examine", examine.getOrDefault(p.get("id").getAsInt(), 0));
            out.add(p);
        }
        return out;
    }

    /** manage (the user's own posts, by users_id) and get_myColl (the posts they collected). */
    private JsonObject myPosts(Backend.Handler forumList, Map<String, String> f, Predicate<JsonObject> which, String ownerField) {
        Backend.User u = b.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : postsSeenBy(forumList, u)) {
            if (which.test(p) && (ownerField == null || p.get(ownerField).getAsInt() == u.userId)) rows.add(p);
        }
        return page(rows, f.get("now_page"), null);
    }

    /** The author deletes a post: its collections are undone, then it is gone from every path. */
    private JsonObject deletePost(Backend.Handler forumList, Backend.Handler collectPost, Map<String, String> f) {
        Backend.User u = b.userByToken(f.get("api_token"));
        if (u == null) return Backend.fail(401, "请先登录");
        int id = number(f.getOrDefault("id", ""), -1);
        if (postsSeenBy(forumList, u).stream().noneMatch(p -> p.get("id").getAsInt() == id && p.get("users_id").getAsInt() == u.userId)) {
            return Backend.fail(404, "帖子不存在");
        }
        for (Backend.User who : postCollectors.getOrDefault(id, new HashSet<>())) {
            Map<String, String> undo = form(who, "id", "" + id);
            undo.put("f", "0");
            collectPost.handle(undo);
        }
        postCollectors.remove(id);
        deletedPosts.add(id);
        return Backend.fail(200, "删除成功");
    }

    /** The operators approve (examine 1) or reject (2) a post that everyone may see. */
    private JsonObject examinePost(Backend.Handler forumList, Map<String, String> f) {
        int id = number(f.getOrDefault("id", ""), -1), state = number(f.getOrDefault("examine", ""), -1);
        if (postsSeenBy(forumList, null).stream().noneMatch(p -> p.get("id").getAsInt() == id)) return Backend.fail(404, "帖子不存在");
        if (state != 1 && state != 2) return Backend.fail(400, "参数错误");
        examine.put(id, state);
        return Backend.fail(200, "审核完成");
    }
}

// The server stand-in's forum paths: posts, comments, likes, collections and drafts, all made by
// requests; brands, cities and themes (the forum's sections) come from catalogue.json. Also the
// "my posts" paths: the user's own posts with their review state and the posts they collected, and
// the author's deleting of a post (kept, marked, and gone from every path). examine_forum is the
// operators' review of a post (1 approved, 2 rejected; every post starts under review, 0), which no
// app screen sends.
package backend;

import static backend.Backend.byId;
import static backend.Backend.now;
import static backend.Backend.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Forum {
    private static final int ROWS = 10;

    /** A post; parent_type 2 brand, 3 region, 4 theme, type the brand id, area code or theme id; examine its review state. */
    private static class Post {
        int id, parentType, views, whoSee, isComment, examine;
        boolean deleted;
        Backend.User author;
        String type, title, content, roomCity, created;
        List<String> photos = new ArrayList<>();
        final Set<Backend.User> likes = new HashSet<>(), collectors = new HashSet<>();
    }

    /** A comment on a post (parent null) or a reply to a comment. */
    private static class Comment {
        int id;
        Post post;
        Comment parent;
        Backend.User author;
        String content, created;
        final Set<Backend.User> likes = new HashSet<>();
    }

    private final Backend b;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Backend.User, String[]> drafts = new HashMap<>();

    Forum(Backend b) {
        this.b = b;
        b.routes.put("brand_forum", f -> Backend.reply(200, "获取成功", sorted("brands")));
        b.routes.put("cities", f -> {
            JsonObject data = new JsonObject();
            data.add("list", sorted("cities"));
            return Backend.reply(200, "获取成功", data);
        });
        b.routes.put("cities_info", this::citiesInfo);
        b.routes.put("theme", f -> Backend.reply(200, "获取成功", Backend.catalogue().getAsJsonArray("themes")));
        b.routes.put("forum_list", this::forumList);
        b.routes.put("hot_forum", this::hotForum);
        b.routes.put("search_forum", this::searchForum);
        b.routes.put("show_comment", this::showComment);
        b.routes.put("one_comment_info", this::oneCommentInfo);
        b.routes.put("two_page_comment", this::twoPageComment);
        b.routes.put("one_comment", this::oneComment);
        b.routes.put("two_comment", this::twoComment);
        b.routes.put("fabulous", f -> toggle(f, "点赞成功", "已取消点赞", p -> p.likes));
        b.routes.put("collection_content", f -> toggle(f, "收藏成功", "已取消收藏", p -> p.collectors));
        b.routes.put("set_fabulou", this::setFabulou);
        b.routes.put("forums_share", this::forumsShare);
        b.routes.put("release", this::release);
        b.routes.put("setDraft", this::setDraft);
        b.routes.put("getDraft", this::getDraft);
        b.routes.put("delDraft", this::delDraft);
        b.routes.put("rule_forum", this::ruleForum);
        b.routes.put("my_collection", this::myCollection);
        b.routes.put("manage", f -> myPosts(f, (p, u) -> p.author.userId == u.userId));
        b.routes.put("get_myColl", f -> myPosts(f, (p, u) -> p.collectors.contains(u)));
        b.routes.put("del_forum", this::deletePost);
        b.routes.put("examine_forum", this::examinePost);
    }

    // ---- sections (catalogue) ------------------------------------------------------------------

    /** A catalogue list by initial, letters A–Z first (the brand and city pickers, the user's brands). */
    static JsonArray sorted(String key) {
        List<JsonElement> rows = new ArrayList<>();
        Backend.catalogue().getAsJsonArray(key).forEach(rows::add);
        rows.sort(Comparator.comparing(r -> {
            String initial = r.getAsJsonObject().get("initial").getAsString().toUpperCase();
            return (initial.matches("[A-Z]") ? "0" : "1") + initial;
        }));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** The section's name (a region's with 论坛), or null when there is no such section. */
    static String sectionName(int parentType, String type) {
        String key = parentType == 2 ? "brands" : parentType == 3 ? "cities" : parentType == 4 ? "themes" : null;
        JsonObject row = key == null ? null : byId(key, parentType == 3 ? "area_code" : "id", type);
        if (row == null) return null;
        return parentType == 3 ? row.get("area_name").getAsString() + "论坛" : row.get("name").getAsString();
    }

    private JsonObject citiesInfo(Map<String, String> f) {
        JsonObject city = byId("cities", "area_name", f.get("city_name"));
        return city == null ? Backend.fail(400, "暂未开通该城市") : Backend.reply(200, "获取成功", city);
    }

    // ---- posts ---------------------------------------------------------------------------------

    private Backend.User viewer(Map<String, String> f) {
        return b.userByToken(f.get("api_token"));
    }

    /** A post only its author may see (who_see 2) is hidden from everyone else. */
    private static boolean visible(Post p, Backend.User viewer) {
        return p.whoSee == 1 || p.author == viewer;
    }

    /** The post with that id, or null when there is none or it was deleted. */
    private Post post(String id) {
        int n = number(id, -1);
        for (Post p : posts) if (p.id == n && !p.deleted) return p;
        return null;
    }

    /** Whether id is of a deleted post, which the paths that check the asker first answer as gone before that. */
    private boolean gone(String id) {
        int n = number(id, -1);
        return posts.stream().anyMatch(p -> p.id == n && p.deleted);
    }

    private long replies(Post p) {
        return comments.stream().filter(c -> c.post == p).count();
    }

    private JsonObject json(Post p, Backend.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("users_id", p.author.userId);
        o.addProperty("parent_type", p.parentType);
        o.addProperty("type", p.type);
        o.addProperty("name", sectionName(p.parentType, p.type));
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        o.addProperty("created_at", p.created);
        o.addProperty("browse_num", p.views);
        o.addProperty("replies_num", String.valueOf(replies(p)));
        JsonArray photos = new JsonArray();
        p.photos.forEach(photos::add);
        o.add("photo", photos);
        o.addProperty("photo_status", Math.min(p.photos.size(), 2));
        o.addProperty("who_see", p.whoSee);
        o.addProperty("is_comment", p.isComment);
        o.addProperty("room_city", p.roomCity);
        o.addProperty("fabulous_num", p.likes.size());
        o.addProperty("fabulous_yes_or_no", p.likes.contains(viewer) ? 0 : 1);
        o.addProperty("collection_yes_or_no", p.collectors.contains(viewer) ? 0 : 1);
        return o;
    }

    /** The page now_page (from 1) of rows, under key, with current_page, last_page and total. */
    static <T> JsonObject page(List<T> rows, String nowPage, int size, String key, Function<T, JsonElement> json) {
        int last = Math.max(1, (rows.size() + size - 1) / size), page = Math.max(1, number(nowPage, 1));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * size).limit(size).map(json).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add(key, list);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        o.addProperty("total", rows.size());
        return o;
    }

    /** Every post a list path of the forum's (hot_forum, forum_list) shows the user with that token, page after page. */
    static List<JsonObject> allPages(Backend.Handler list, String token) {
        List<JsonObject> rows = new ArrayList<>();
        for (int page = 1, last = 1; page <= last; page++) {
            Map<String, String> f = new HashMap<>();
            f.put("api_token", token);
            f.put("now_page", "" + page);
            JsonObject data = list.handle(f).getAsJsonObject("data");
            last = data.get("last_page").getAsInt();
            data.getAsJsonArray("list").forEach(e -> rows.add(e.getAsJsonObject()));
        }
        return rows;
    }

    /** The posts that are not deleted and pass which, newest first. */
    private List<Post> newest(Predicate<Post> which) {
        List<Post> rows = posts.stream().filter(p -> !p.deleted && which.test(p)).collect(Collectors.toList());
        rows.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        return rows;
    }

    /** One post by id (its views counted), else a page of a section's posts (all when blank). */
    private JsonObject forumList(Map<String, String> f) {
        Backend.User viewer = viewer(f);
        if (!Backend.blank(f.get("id"))) {
            Post p = post(f.get("id"));
            if (p == null) return Backend.fail(404, "帖子不存在");
            if (!visible(p, viewer)) return Backend.fail(401, "该帖子仅作者可见");
            p.views++;
            return Backend.reply(200, "获取成功", json(p, viewer));
        }
        String parentType = f.getOrDefault("parent_type", "").trim(), type = f.getOrDefault("type", "").trim();
        List<Post> rows = newest(p -> visible(p, viewer)
                && (parentType.isEmpty() || String.valueOf(p.parentType).equals(parentType))
                && (type.isEmpty() || p.type.equals(type)));
        return Backend.reply(200, "获取成功", page(rows, f.get("now_page"), ROWS, "list", p -> json(p, viewer)));
    }

    /** Posts by likes, then comments, then newest. */
    private JsonObject hotForum(Map<String, String> f) {
        Backend.User viewer = viewer(f);
        List<Post> rows = newest(p -> visible(p, viewer));
        rows.sort(Comparator.comparingInt((Post p) -> p.likes.size()).thenComparingLong(this::replies).reversed());
        return Backend.reply(200, "获取成功", page(rows, f.get("now_page"), ROWS, "list", p -> json(p, viewer)));
    }

    private JsonObject searchForum(Map<String, String> f) {
        Backend.User viewer = viewer(f);
        String key = f.getOrDefault("key", "").trim().toLowerCase();
        if (key.isEmpty()) return Backend.fail(400, "请输入要搜索的内容");
        List<Post> rows = newest(p -> visible(p, viewer)
                && (p.title.toLowerCase().contains(key) || p.content.toLowerCase().contains(key)));
        return Backend.reply(200, "获取成功", page(rows, f.get("now_page"), ROWS, "data", p -> json(p, viewer)));
    }

    /** Likes (f 1) or unlikes (f 0) a post, or collects / uncollects it: which set is named by set. */
    private JsonObject toggle(Map<String, String> f, String on, String off, Function<Post, Set<Backend.User>> set) {
        if (gone(f.get("id"))) return Backend.fail(404, "帖子不存在");
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        Post p = post(f.get("id"));
        if (p == null || !visible(p, user)) return Backend.fail(404, "帖子不存在");
        if ("1".equals(f.get("f"))) {
            set.apply(p).add(user);
            return Backend.reply(200, on, null);
        }
        set.apply(p).remove(user);
        return Backend.reply(200, off, null);
    }

    private JsonObject forumsShare(Map<String, String> f) {
        Post p = post(f.get("id"));
        if (p == null || p.whoSee != 1) return Backend.fail(404, "帖子不存在");
        JsonObject o = new JsonObject();
        o.addProperty("link", b.apiBase().replaceAll("api/$", "") + "forum/" + p.id);
        o.addProperty("title", p.title);
        o.addProperty("photo", p.photos.isEmpty() ? "" : p.photos.get(0));
        o.addProperty("content", p.content.length() > 60 ? p.content.substring(0, 60) : p.content);
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject release(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        String title = f.getOrDefault("title", "").trim(), content = f.getOrDefault("content", "").trim();
        if (title.isEmpty()) return Backend.fail(400, "请输入标题");
        if (content.isEmpty()) return Backend.fail(400, "请输入内容");
        if (title.length() < 6 || title.length() > 30) return Backend.fail(400, "标题请在6-30字之内");
        if (content.length() > 10000) return Backend.fail(400, "正文字数不得超过1万字");
        int parentType = number(f.getOrDefault("parent_type", ""), 0);
        if (sectionName(parentType, f.get("type")) == null) return Backend.fail(400, "请选择要发布的论坛");
        List<String> photos = new ArrayList<>();
        try {
            JsonParser.parseString(f.getOrDefault("photo", "[]")).getAsJsonArray().forEach(e -> photos.add(e.getAsString()));
        } catch (RuntimeException e) {
            return Backend.fail(400, "图片格式错误");
        }
        if (photos.size() > 6) return Backend.fail(400, "最多上传6张图片");
        Post p = new Post();
        p.id = posts.size() + 1;
        p.author = user;
        p.parentType = parentType;
        p.type = f.get("type").trim();
        p.title = title;
        p.content = content;
        p.photos = photos;
        p.roomCity = f.getOrDefault("room_city", "0");
        p.whoSee = "2".equals(f.get("who_see")) ? 2 : 1;
        p.isComment = "0".equals(f.get("is_comment")) ? 0 : 1;
        p.created = now();
        posts.add(p);
        return Backend.reply(200, "发布成功", null);
    }

    /** The author changes who sees the post (f 1, rule 1 all / 2 only the author) or comments (f 0, rule 1 on / 0 off). */
    private JsonObject ruleForum(Map<String, String> f) {
        if (gone(f.get("id"))) return Backend.fail(404, "帖子不存在");
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        Post p = post(f.get("id"));
        if (p == null || p.author != user) return Backend.fail(400, "只能修改自己的帖子");
        String rule = f.getOrDefault("rule", "");
        if ("1".equals(f.get("f")) && rule.matches("[12]")) p.whoSee = Integer.parseInt(rule);
        else if ("0".equals(f.get("f")) && rule.matches("[01]")) p.isComment = Integer.parseInt(rule);
        else return Backend.fail(400, "参数错误");
        return Backend.reply(200, "修改成功", null);
    }

    /** The sections of the posts the user has collected. */
    private JsonObject myCollection(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        Map<String, JsonObject> sections = new LinkedHashMap<>();
        for (Post p : posts) {
            if (!p.collectors.contains(user)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", number(p.type, 0));
            o.addProperty("parent_type", p.parentType);
            o.addProperty("name", sectionName(p.parentType, p.type));
            sections.putIfAbsent(p.parentType + "/" + p.type, o);
        }
        JsonArray data = new JsonArray();
        sections.values().forEach(data::add);
        return Backend.reply(200, "获取成功", data);
    }

    // ---- my posts --------------------------------------------------------------------------------

    /** manage (the user's own posts) and get_myColl (the posts they collected): those they may see, newest first, with their review state. */
    private JsonObject myPosts(Map<String, String> f, BiPredicate<Post, Backend.User> which) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(401, "请先登录");
        List<Post> rows = newest(p -> visible(p, user) && which.test(p, user));
        return Backend.reply(200, "获取成功", page(rows, f.get("now_page"), ROWS, "data", p -> {
            JsonObject o = json(p, user);
            o.addProperty("examine", p.examine);
            return o;
        }));
    }

    /** The author deletes a post: its collections are undone, then it is gone from every path. */
    private JsonObject deletePost(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(401, "请先登录");
        Post p = post(f.getOrDefault("id", ""));
        if (p == null || p.author.userId != user.userId) return Backend.fail(404, "帖子不存在");
        p.collectors.clear();
        p.deleted = true;
        return Backend.fail(200, "删除成功");
    }

    /** The operators approve (examine 1) or reject (2) a post that everyone may see. */
    private JsonObject examinePost(Map<String, String> f) {
        Post p = post(f.getOrDefault("id", ""));
        int state = number(f.getOrDefault("examine", ""), -1);
        if (p == null || !visible(p, null)) return Backend.fail(404, "帖子不存在");
        if (state != 1 && state != 2) return Backend.fail(400, "参数错误");
        p.examine = state;
        return Backend.fail(200, "审核完成");
    }

    // ---- drafts --------------------------------------------------------------------------------

    private JsonObject setDraft(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        drafts.put(user, new String[]{f.getOrDefault("title", ""), f.getOrDefault("content", "")});
        return Backend.reply(200, "保存成功", null);
    }

    private JsonObject getDraft(Map<String, String> f) {
        String[] draft = drafts.get(viewer(f));
        if (draft == null) return Backend.fail(400, "暂无草稿");
        JsonObject o = new JsonObject();
        o.addProperty("title", draft[0]);
        o.addProperty("content", draft[1]);
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject delDraft(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        drafts.remove(user);
        return Backend.reply(200, "删除成功", null);
    }

    // ---- comments ------------------------------------------------------------------------------

    private List<Comment> repliesTo(Comment c) {
        return comments.stream().filter(r -> r.parent == c).collect(Collectors.toList());
    }

    private Comment comment(String id) {
        int n = number(id, -1);
        for (Comment c : comments) if (c.id == n && c.parent == null) return c;
        return null;
    }

    private JsonObject json(Comment c, Backend.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("one_id", c.parent == null ? c.id : c.parent.id);
        o.addProperty("one_users_id", (c.parent == null ? c : c.parent).author.userId);
        o.addProperty("forum_id", String.valueOf(c.post.id));
        o.addProperty("name", c.author.name);
        o.addProperty("img", c.author.img);
        o.addProperty("content", c.content);
        o.addProperty("created_at", c.created);
        if (c.parent != null) {
            JsonObject user = new JsonObject();
            user.addProperty("name", c.author.name);
            user.addProperty("img", c.author.img);
            o.add("userinfo", user);
            return o;
        }
        List<Comment> replies = repliesTo(c);
        o.addProperty("fabulou_num", c.likes.size());
        o.addProperty("yse_no_fabulous", c.likes.contains(viewer) ? 1 : 0);
        o.addProperty("sum_comment", replies.size());
        JsonObject two = new JsonObject();
        JsonArray first = new JsonArray();
        replies.stream().limit(3).forEach(r -> first.add(json(r, viewer)));
        two.add("info", first);
        two.addProperty("count", replies.size());
        o.add("two_comment", two);
        return o;
    }

    /** A page of a post's comments, newest first, each with its first three replies. */
    private JsonObject showComment(Map<String, String> f) {
        Backend.User viewer = viewer(f);
        Post p = post(f.get("forum_id"));
        if (p == null || !visible(p, viewer)) return Backend.fail(404, "帖子不存在");
        List<Comment> rows = comments.stream().filter(c -> c.post == p && c.parent == null).collect(Collectors.toList());
        rows.sort(Comparator.comparingInt((Comment c) -> c.id).reversed());
        return Backend.reply(200, "获取成功", page(rows, f.get("now_page"), ROWS, "info", c -> json(c, viewer)));
    }

    private JsonObject oneCommentInfo(Map<String, String> f) {
        Comment c = comment(f.get("id"));
        if (c == null) return Backend.fail(404, "评论不存在");
        return Backend.reply(200, "获取成功", json(c, viewer(f)));
    }

    /** A page of a comment's replies, oldest first, size rows a page. */
    private JsonObject twoPageComment(Map<String, String> f) {
        Comment c = comment(f.get("parent_id"));
        if (c == null) return Backend.fail(404, "评论不存在");
        int size = Math.min(50, Math.max(1, number(f.getOrDefault("size", ""), ROWS)));
        return Backend.reply(200, "获取成功", page(repliesTo(c), f.get("now_page"), size, "info", r -> json(r, null)));
    }

    private JsonObject addComment(Backend.User user, Post p, Comment parent, String content, String done) {
        if (user == null) return Backend.fail(400, "请先登录");
        if (p == null || !visible(p, user)) return Backend.fail(404, "帖子不存在");
        if (p.isComment != 1) return Backend.fail(400, "作者关闭了评论功能");
        if (Backend.blank(content)) return Backend.fail(400, "请输入你要发表的评论");
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.post = p;
        c.parent = parent;
        c.author = user;
        c.content = content.trim();
        c.created = now();
        comments.add(c);
        return Backend.reply(200, done, json(c, user));
    }

    private JsonObject oneComment(Map<String, String> f) {
        if (gone(f.get("forum_id"))) return Backend.fail(404, "帖子不存在");
        return addComment(viewer(f), post(f.get("forum_id")), null, f.get("content"), "评论成功");
    }

    private JsonObject twoComment(Map<String, String> f) {
        Comment parent = comment(f.get("parent_id"));
        if (parent == null) return Backend.fail(404, "评论不存在");
        return addComment(viewer(f), parent.post, parent, f.get("content"), "回复成功");
    }

    private JsonObject setFabulou(Map<String, String> f) {
        Backend.User user = viewer(f);
        if (user == null) return Backend.fail(400, "请先登录");
        Comment c = comment(f.get("one_comment_id"));
        if (c == null) return Backend.fail(404, "评论不存在");
        if ("1".equals(f.get("yse_no_fabulou"))) {
            c.likes.add(user);
            return Backend.reply(200, "点赞成功", null);
        }
        c.likes.remove(user);
        return Backend.reply(200, "已取消点赞", null);
    }
}

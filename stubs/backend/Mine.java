// The server stand-in's paths of the user's own area: the profile, messages, brand evaluations,
// complaints, feedback and the about text. Replies and likes on a user's forum posts (and replies to
// the user's comments) become that user's messages as the forum's own paths accept them; system
// messages ("sys_messages") and the about text ("about") are catalogue data.
package backend;

import static backend.Backend.byId;
import static backend.Backend.now;
import static backend.Backend.number;
import static backend.Backend.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Mine {
    private static final int ROWS = 10;

    /** A reply (comment is the comment to reply under) or a like, addressed to the user with id to. */
    private static class Message {
        int to, comment;
        Backend.User from;
        String post, title, content, created;
        boolean read;
    }

    /** A user's evaluation of a brand, also shown on the brand's pages (Brick); grade is the text sent. */
    static class Evaluation {
        Backend.User user;
        int brand;
        String content, grade, created;
        JsonArray photos;
    }

    private final Backend b;
    private final List<Message> replies = new ArrayList<>(), likes = new ArrayList<>();
    private final Map<Backend.User, Set<Integer>> readSystem = new HashMap<>();
    final List<Evaluation> evaluations = new ArrayList<>(); // oldest first
    private final List<JsonObject> suggestions = new ArrayList<>(), feedback = new ArrayList<>();

    Mine(Backend b) {
        this.b = b;
        b.routes.put("users_info_edit", this::editInfo);
        b.routes.put("get_sys_message", this::systemList);
        b.routes.put("get_sys_message_detail", this::systemDetail);
        b.routes.put("see_no_read_comment", f -> list(f, replies, this::replyRow));
        b.routes.put("see_no_read", f -> list(f, likes, this::likeRow));
        b.routes.put("get_message_num", this::messageNum);
        b.routes.put("no_read_comment", f -> unreadNum(f, replies));
        b.routes.put("no_read", f -> unreadNum(f, likes));
        b.routes.put("set_brand_evaluate", this::evaluate);
        b.routes.put("my_b", this::myBrands);
        b.routes.put("my_p", this::myEvaluations);
        b.routes.put("sum_p", this::evaluationNum);
        b.routes.put("suggestions_add", this::suggest);
        b.routes.put("addfeedback", this::addFeedback);
        b.routes.put("about_us", this::about);
        Backend.Handler userInfo = b.routes.get("get_user_info");
        b.routes.put("get_user_info", f -> {
            Backend.User u = user(f);
            if (u != null) u.unreadNum = unreadSystem(u) + unread(replies, u) + unread(likes, u);
            return userInfo.handle(f);
        });
        after("one_comment", this::commented);
        after("two_comment", this::replied);
        after("fabulous", this::liked);
    }

    private Backend.User user(Map<String, String> f) {
        return b.userByToken(f.get("api_token"));
    }

    /** The page asked for (from 1) of the rows under key, with current_page and last_page. */
    private static <T> JsonObject page(List<T> rows, int page, int size, String key, Function<T, JsonObject> json) {
        size = Math.max(1, size);
        int last = Math.max(1, (rows.size() + size - 1) / size);
        page = Math.max(1, page);
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * size).limit(size).map(json).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add(key, list);
        o.addProperty("current_page", page);
        o.addProperty("last_page", last);
        return o;
    }

    /** A JSON list of picture names sent as text, blanks left out; null when it is not one. */
    private static JsonArray photos(String text) {
        JsonArray names = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(Backend.blank(text) ? "[]" : text).getAsJsonArray()) {
                if (!Backend.blank(e.getAsString())) names.add(e.getAsString().trim());
            }
        } catch (RuntimeException e) {
            return null;
        }
        return names;
    }

    // ---- profile -------------------------------------------------------------------------------

    private JsonObject editInfo(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        if (Backend.blank(f.get("img"))) return Backend.fail(400, "请添加头像");
        if (Backend.blank(f.get("name"))) return Backend.fail(400, "请输入用户名");
        u.img = f.get("img").trim();
        u.name = f.get("name").trim();
        return Backend.reply(200, "修改成功", u.toJson(false));
    }

    // ---- messages from the forum ---------------------------------------------------------------

    /** Runs the forum's own path, then notes what its success means for someone's messages. */
    private void after(String path, BiConsumer<Map<String, String>, JsonObject> note) {
        Backend.Handler forum = b.routes.get(path);
        b.routes.put(path, f -> {
            JsonObject answer = forum.handle(f);
            if (answer.get("code").getAsInt() == 200) note.accept(f, answer);
            return answer;
        });
    }

    /** A post as the forum's hot list shows it to the user with this token (author, title), or null. */
    private JsonObject post(String id, String token) {
        for (JsonObject p : Forum.allPages(b.routes.get("hot_forum"), token)) if (p.get("id").getAsString().equals(id)) return p;
        return null;
    }

    /** The message about the post to the user with id to (its author when 0), unless that is the sender. */
    private Message message(Map<String, String> f, String postId, int to) {
        Backend.User from = user(f);
        if (from == null) return null;
        JsonObject post = post(postId, f.get("api_token"));
        if (post == null) return null;
        if (to == 0) to = post.get("users_id").getAsInt();
        if (from.userId == to) return null;
        Message m = new Message();
        m.to = to;
        m.from = from;
        m.post = postId;
        m.title = post.get("title").getAsString();
        m.created = now();
        return m;
    }

    /** A comment on a post is a reply to the post's author. */
    private void commented(Map<String, String> f, JsonObject answer) {
        JsonObject c = answer.getAsJsonObject("data");
        Message m = message(f, c.get("forum_id").getAsString(), 0);
        if (m == null) return;
        m.comment = c.get("one_id").getAsInt();
        m.content = c.get("content").getAsString();
        replies.add(m);
    }

    /** A reply under a comment goes to whom it answers (one_users_id), else to the comment's author. */
    private void replied(Map<String, String> f, JsonObject answer) {
        JsonObject c = answer.getAsJsonObject("data");
        int to = number(f.getOrDefault("one_users_id", ""), 0);
        Message m = message(f, c.get("forum_id").getAsString(), to > 0 ? to : c.get("one_users_id").getAsInt());
        if (m == null) return;
        m.comment = c.get("one_id").getAsInt();
        m.content = c.get("content").getAsString();
        replies.add(m);
    }

    /** A like (f 1) of a post is a message to its author until it is taken back (f 0). */
    private void liked(Map<String, String> f, JsonObject answer) {
        Backend.User from = user(f);
        String postId = f.get("id").trim();
        likes.removeIf(m -> m.from == from && m.post.equals(postId));
        Message m = "1".equals(f.get("f")) ? message(f, postId, 0) : null;
        if (m != null) likes.add(m);
    }

    private static int unread(List<Message> messages, Backend.User u) {
        return (int) messages.stream().filter(m -> m.to == u.userId && !m.read).count();
    }

    /** A page of the user's messages of one kind, newest first; the rows sent are then read. */
    private JsonObject list(Map<String, String> f, List<Message> messages, Function<Message, JsonObject> row) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        List<Message> mine = messages.stream().filter(m -> m.to == u.userId).collect(Collectors.toList());
        Collections.reverse(mine);
        JsonObject data = page(mine, number(f.getOrDefault("now_page", ""), 1), ROWS, "data", m -> {
            JsonObject o = row.apply(m);
            m.read = true;
            return o;
        });
        return Backend.reply(200, "获取成功", data);
    }

    private JsonObject row(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("forum_id", m.post);
        o.addProperty("users_id", m.from.userId);
        o.addProperty("name", m.from.name);
        o.addProperty("img", m.from.img);
        o.addProperty("title", m.title);
        o.addProperty("created_at", m.created);
        o.addProperty("look", m.read ? 1 : 0);
        return o;
    }

    /** A reply with the replies under its comment so far (the forum's first three). */
    private JsonObject replyRow(Message m) {
        JsonObject o = row(m);
        o.addProperty("id", m.comment);
        o.addProperty("content", m.content);
        Map<String, String> form = new HashMap<>();
        form.put("id", String.valueOf(m.comment));
        JsonObject comment = b.routes.get("one_comment_info").handle(form).getAsJsonObject("data");
        o.add("children", comment == null ? new JsonArray() : comment.getAsJsonObject("two_comment").getAsJsonArray("info"));
        return o;
    }

    private JsonObject likeRow(Message m) {
        JsonObject o = row(m);
        o.addProperty("id", number(m.post, 0));
        return o;
    }

    private JsonObject count(String key, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(key, n);
        return Backend.reply(200, "获取成功", o);
    }

    private JsonObject unreadNum(Map<String, String> f, List<Message> messages) {
        Backend.User u = user(f);
        return u == null ? Backend.fail(401, "请先登录") : count("num", unread(messages, u));
    }

    /** Unread system messages (sys_mes), replies and likes (num), and all of them (sum). */
    private JsonObject messageNum(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        JsonObject o = new JsonObject();
        int system = unreadSystem(u), forum = unread(replies, u) + unread(likes, u);
        o.addProperty("sys_mes", system);
        o.addProperty("num", forum);
        o.addProperty("sum", system + forum);
        return Backend.reply(200, "获取成功", o);
    }

    // ---- system messages (catalogue) -----------------------------------------------------------

    private Set<Integer> readBy(Backend.User u) {
        return readSystem.computeIfAbsent(u, k -> new HashSet<>());
    }

    private int unreadSystem(Backend.User u) {
        return (int) rows("sys_messages").stream().filter(m -> !readBy(u).contains(m.get("id").getAsInt())).count();
    }

    private JsonObject systemRow(JsonObject m, Backend.User u) {
        JsonObject o = m.deepCopy();
        o.addProperty("look", readBy(u).contains(m.get("id").getAsInt()) ? 1 : 0);
        return o;
    }

    /** A page (page, pagenum) of the system messages, newest first. */
    private JsonObject systemList(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        List<JsonObject> rows = rows("sys_messages").stream()
                .sorted(Comparator.comparing((JsonObject m) -> m.get("created_at").getAsString()).reversed())
                .collect(Collectors.toList());
        return Backend.reply(200, "获取成功", page(rows, number(f.getOrDefault("page", ""), 1),
                number(f.getOrDefault("pagenum", ""), ROWS), "data", m -> systemRow(m, u)));
    }

    /** One system message, which is then read. */
    private JsonObject systemDetail(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        int id = number(f.getOrDefault("g_id", ""), -1);
        for (JsonObject m : rows("sys_messages")) {
            if (m.get("id").getAsInt() == id) {
                readBy(u).add(id);
                return Backend.reply(200, "获取成功", systemRow(m, u));
            }
        }
        return Backend.fail(404, "消息不存在");
    }

    // ---- brand evaluations ---------------------------------------------------------------------

    private JsonObject evaluate(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        int brand = number(f.getOrDefault("brand_id", ""), -1);
        if (byId("brands", "id", String.valueOf(brand)) == null) return Backend.fail(404, "品牌不存在");
        String content = f.getOrDefault("content", "").trim();
        if (content.isEmpty()) return Backend.fail(400, "请输入评论内容");
        if (content.length() < 8) return Backend.fail(400, "评论内容不得少于8个字");
        String text = f.getOrDefault("grade", "").trim();
        float grade;
        try {
            grade = Float.parseFloat(text);
        } catch (RuntimeException e) {
            grade = 0;
        }
        if (grade < 1 || grade > 5) return Backend.fail(400, "请打分");
        JsonArray photos = photos(f.get("photo"));
        if (photos == null) return Backend.fail(400, "图片格式错误");
        if (photos.size() > 5) return Backend.fail(400, "最多上传5张图片");
        Evaluation e = new Evaluation();
        e.user = u;
        e.brand = brand;
        e.content = content;
        e.grade = text;
        e.photos = photos;
        e.created = now();
        evaluations.add(e);
        return Backend.reply(200, "评价成功", null);
    }

    private List<Evaluation> evaluationsOf(Backend.User u, Predicate<Evaluation> which) {
        List<Evaluation> rows = evaluations.stream().filter(e -> e.user == u && which.test(e)).collect(Collectors.toList());
        Collections.reverse(rows);
        return rows;
    }

    /** The brands the user evaluated, by initial (letters A–Z first). */
    private JsonObject myBrands(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        Set<Integer> ids = evaluationsOf(u, e -> true).stream().map(e -> e.brand).collect(Collectors.toSet());
        JsonArray data = new JsonArray();
        for (JsonElement brand : Forum.sorted("brands")) if (ids.contains(brand.getAsJsonObject().get("id").getAsInt())) data.add(brand);
        return Backend.reply(200, "获取成功", data);
    }

    /** A page of the user's evaluations of one brand, newest first. */
    private JsonObject myEvaluations(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        int brand = number(f.getOrDefault("brand_id", ""), -1);
        return Backend.reply(200, "获取成功", page(evaluationsOf(u, e -> e.brand == brand),
                number(f.getOrDefault("now_page", ""), 1), ROWS, "list", e -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("img", e.user.img);
                    o.addProperty("name", e.user.name);
                    o.addProperty("content", e.content);
                    o.addProperty("created_at", e.created);
                    o.addProperty("grade", String.valueOf(Float.parseFloat(e.grade)));
                    o.add("photo", e.photos);
                    return o;
                }));
    }

    /** How many evaluations the user made (sum) and of how many brands (brand_num). */
    private JsonObject evaluationNum(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        List<Evaluation> mine = evaluationsOf(u, e -> true);
        JsonObject o = new JsonObject();
        o.addProperty("sum", mine.size());
        o.addProperty("brand_num", mine.stream().map(e -> e.brand).distinct().count());
        return Backend.reply(200, "获取成功", o);
    }

    // ---- complaints, feedback, about -----------------------------------------------------------

    private JsonObject suggest(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        if (Backend.blank(f.get("title"))) return Backend.fail(400, "请输入主题");
        if (Backend.blank(f.get("content"))) return Backend.fail(400, "请输入反馈描述");
        String type = f.getOrDefault("type", "").trim();
        if (!type.matches("[12]")) return Backend.fail(400, "请选择投诉或建议");
        JsonArray photos = photos(f.get("photo"));
        if (photos == null || photos.size() == 0) return Backend.fail(400, "请选择图片");
        JsonObject o = new JsonObject();
        o.addProperty("users_id", u.userId);
        o.addProperty("title", f.get("title").trim());
        o.addProperty("content", f.get("content").trim());
        o.addProperty("type", Integer.parseInt(type));
        o.add("photo", photos);
        suggestions.add(o);
        return Backend.reply(200, "提交成功", null);
    }

    private JsonObject addFeedback(Map<String, String> f) {
        Backend.User u = user(f);
        if (u == null) return Backend.fail(401, "请先登录");
        if (Backend.blank(f.get("content"))) return Backend.fail(400, "请输入您遇到的问题");
        if (Backend.blank(f.get("mobile"))) return Backend.fail(400, "请输入您的联系电话");
        JsonObject o = new JsonObject();
        o.addProperty("users_id", u.userId);
        o.addProperty("content", f.get("content").trim());
        o.addProperty("mobile", f.get("mobile").trim());
        o.addProperty("type", f.getOrDefault("type", ""));
        feedback.add(o);
        return Backend.reply(200, "感谢您的反馈", null);
    }

    private JsonObject about(Map<String, String> f) {
        int num = number(f.getOrDefault("num", ""), 1);
        for (JsonObject about : rows("about")) {
            if (about.get("num").getAsInt() == num) return Backend.reply(200, "获取成功", about);
        }
        return Backend.fail(404, "暂无内容");
    }
}

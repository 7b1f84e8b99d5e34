/*
 * Backend stand-in (stubs/server), community part: groups, topics, replies and replies to
 * replies, collections, reports and visits, the dynamics feed with diaries and their replies,
 * health tips by tag, banners, today's topic and the Community tab's recommendations.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.MqStubServer.Fail;
import static server.MqStubServer.NEWEST;
import static server.MqStubServer.Req;
import static server.MqStubServer.arr;
import static server.MqStubServer.iso;
import static server.MqStubServer.ms;
import static server.MqStubServer.newId;
import static server.MqStubServer.num;
import static server.MqStubServer.obj;
import static server.MqStubServer.page;
import static server.MqStubServer.str;

class Community {

    final MqStubServer s;
    final Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> topics = new LinkedHashMap<String, JsonObject>();
    /** Replies to topics; a reply to a reply carries "parent". */
    final Map<String, JsonObject> replies = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> diaries = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> diaryReplies = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> dynamics = new ArrayList<JsonObject>();
    final Map<String, JsonObject> tips = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> tags = new ArrayList<JsonObject>();
    final List<JsonObject> banners = new ArrayList<JsonObject>();
    /** "userId/kind/id" of collected topics and tips, in collecting order. */
    final Set<String> collects = new java.util.LinkedHashSet<String>();
    final List<JsonObject> reports = new ArrayList<JsonObject>();
    final Map<String, Integer> visits = new LinkedHashMap<String, Integer>();

    Community(MqStubServer server) {
        this.s = server;
        String[][] g = {{"减重瘦身", "要坚信，瘦下来你就是女神。"}, {"穿搭显瘦", "穿衣巧选，镜子将不再嘲笑你。"}, {"带队打卡", "减肥者联盟，在此约瘦。"}};
        for (String[] x : g) {
            String id = newId();
            JsonArray photos = new JsonArray();
            photos.add(s.picture("group" + groups.size() + ".png", 0x4caf50 + 0x30 * groups.size()));
            groups.put(id, obj("_id", id, "name", x[0], "description", x[1], "photos", photos, "imageText", 0,
                    "ruleDes", "友善发言，分享减重心得。", "editor_nickname", "小编"));
        }
        String[][] t = {{"饮食", "早餐吃什么最健康", "一份好的早餐包括谷物、蛋白质和蔬果。", "早餐"},
                {"饮食", "晚餐七分饱的秘密", "晚餐吃到七分饱，有助于控制一天的总热量。", "晚餐"},
                {"运动", "每天快走三十分钟", "快走是最容易坚持的有氧运动。", "快走"},
                {"运动", "跳绳燃脂入门", "从每组一百个开始，循序渐进。", "跳绳"}};
        Map<String, String> tagIds = new LinkedHashMap<String, String>();
        for (String[] x : t) {
            if (!tagIds.containsKey(x[0])) {
                tagIds.put(x[0], newId());
                tags.add(obj("_id", tagIds.get(x[0]), "name", x[0], "cover", null, "children", new JsonArray(), "optional", 0));
            }
            String id = newId();
            JsonArray tipTags = new JsonArray();
            tipTags.add(x[0]);
            tipTags.add(x[3]);
            // The tag class lists its tips' own tags as its children.
            tags.get(tags.size() - 1).getAsJsonArray("children").add(x[3]);
            tips.put(id, obj("_id", id, "title", x[1], "summary", x[2], "cover", s.picture("tip" + tips.size() + ".png", 0xff9800), "tags", tipTags, "status", 1,
                    "created_at", iso(System.currentTimeMillis())));
        }
        JsonObject firstGroup = groups.values().iterator().next();
        // "place" is the slider a banner shows in (the query's type: 0 Community tab and groups, 1 points
        // exchange); "type" is what a click opens (0 tip, 1 group, 2 topic, 3 in-app page, 4 feedback, 5 browser).
        banners.add(obj("_id", newId(), "place", 0, "type", 0, "title", "今日小贴士", "cover", s.picture("banner0.png", 0x2196f3),
                "url", tips.keySet().iterator().next()));
        banners.add(obj("_id", newId(), "place", 0, "type", 1, "title", firstGroup.get("name"), "cover", s.picture("banner1.png", 0x9c27b0),
                "topicGroup", firstGroup));
        banners.add(obj("_id", newId(), "place", 1, "type", 3, "title", "积分兑换", "cover", s.picture("banner2.png", 0xe91e63),
                "url", "http://127.0.0.1:" + s.port() + "/3.4/public/webview/score/rule"));

        // groups and topics
        s.on("GET", "topicGroups", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject x : groups.values()) {
                list.add(group(x));
            }
            int offset = r.q("offset") != null ? r.qi("offset", 0) : r.qi("lastTime", 0);
            return arr(Accounts.slice(list, offset, r.qi("size", 20)));
        });
        s.on("GET", "topicGroups/:id", r -> {
            JsonObject v = group(needGroup(r.p("id")));
            v.add("recommend", recommendUsers(r));
            return v;
        });
        s.on("GET", "topicGroups/:id/recommend", r -> obj("recommend", recommendUsers(r)));
        s.on("GET", "topicGroups/:id/topics/best", r -> {
            List<JsonObject> best = new ArrayList<JsonObject>();
            for (JsonObject x : topics.values()) {
                if (r.p("id").equals(str(x, "topicGroup")) && isBest(x)) {
                    best.add(x);
                }
            }
            best.sort((a, b) -> num(b, "comments") - num(a, "comments"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject x : Accounts.slice(best, r.qi("offset", 0), r.qi("size", 20))) {
                out.add(topic(x, r.me));
            }
            return arr(out);
        });
        s.on("GET", "topicGroups/:id/topics", r -> {
            needGroup(r.p("id"));
            JsonArray list = arr(topicList(r, x -> true));
            if (r.ql("lastTime") > 0) {
                return list;
            }
            return obj("topic", list, "top", arr(topicList(r, x -> num(x, "priority") > 0)));
        });
        s.on("POST", "topicGroups/:id/topics", r -> {
            Accounts.User u = r.user();
            JsonObject grp = needGroup(r.p("id"));
            if (r.b("title") == null || r.b("title").trim().isEmpty()) {
                throw new Fail(2, "请填写标题");
            }
            JsonObject x = r.body.deepCopy();
            String id = newId();
            long now = System.currentTimeMillis();
            x.addProperty("_id", id);
            x.addProperty("user", u.id);
            x.addProperty("topicGroup", str(grp, "_id"));
            x.addProperty("created_at", iso(now));
            x.addProperty("lastReplyTime", iso(now));
            x.addProperty("comments", 0);
            x.addProperty("priority", "0");
            if (!x.has("photos")) {
                x.add("photos", new JsonArray());
            }
            topics.put(id, x);
            dynamics.add(obj("_id", newId(), "type", 4, "user", u.id, "topic", id, "isOpen", true,
                    "content", str(x, "title"), "created_at", iso(now)));
            return topic(x, u);
        });
        s.on("GET", "topics/user/:type", r -> {
            // type: the user whose topics are listed, "me" or an id; the answer names the user too.
            Accounts.User u = "me".equals(r.p("type")) || r.p("type").length() != 24 ? r.user() : s.accounts.need(r.p("type"));
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject x : topics.values()) {
                if (u.id.equals(str(x, "user"))) {
                    mine.add(x);
                }
            }
            mine.sort(NEWEST);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject x : page(mine, r, false)) {
                out.add(topic(x, r.me));
            }
            return obj("topics", arr(out), "user", s.accounts.view(u, r.me));
        });
        s.on("GET", "topicsReplies/user/:userId", r -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject x : replies.values()) {
                if (r.p("userId").equals(str(x, "user"))) {
                    mine.add(x);
                }
            }
            mine.sort(NEWEST);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject x : page(mine, r, false)) {
                JsonObject v = reply(x);
                v.addProperty("topic_title", topics.containsKey(str(x, "topic")) ? str(v.getAsJsonObject("topic"), "title") : "话题已删除");
                out.add(v);
            }
            return arr(out);
        });
        s.on("GET", "topics/reply/:rid/locate", r -> {
            JsonObject rep = needReply(r.p("rid"));
            JsonObject v = topic(needTopic(str(rep, "topic")), r.me);
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject x : topReplies(str(rep, "topic"), false)) {
                if (ms(x) >= ms(rep)) {
                    list.add(reply(x));
                }
            }
            v.add("topicReplies", arr(Accounts.slice(list, 0, r.qi("size", 20))));
            v.addProperty("position", num(rep, "position"));
            return v;
        });
        s.on("GET", "topics/reply/:rid/replies", r -> {
            JsonObject rep = needReply(r.p("rid"));
            List<JsonObject> subs = new ArrayList<JsonObject>();
            for (JsonObject x : replies.values()) {
                if (rep.get("_id").getAsString().equals(str(x, "parent"))) {
                    subs.add(x);
                }
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject x : page(subs, r, true)) {
                out.add(reply(x));
            }
            JsonObject v = reply(rep);
            v.add("topicReplyReplies", arr(out));
            return v;
        });
        s.on("GET", "topics/:id/replies", r -> topicWithReplies(r, false));
        s.on("GET", "topics/:id/replies/own", r -> topicWithReplies(r, true));
        s.on("POST", "topics/:id/replies", r -> addReply(r, null, null));
        s.on("POST", "topics/:id/:rid/replies", r -> addReply(r, r.p("rid"), null));
        s.on("POST", "topics/:id/:rid/:to/replies", r -> addReply(r, r.p("rid"), r.p("to")));
        s.on("DELETE", "topics/reply/:rid", r -> {
            JsonObject rep = needReply(r.p("rid"));
            JsonObject tp = topics.get(str(rep, "topic"));
            if (!r.user().id.equals(str(rep, "user")) && (tp == null || !r.user().id.equals(str(tp, "user")))) {
                throw new Fail(2, "只能删除自己的回复");
            }
            replies.values().removeIf(x -> r.p("rid").equals(str(x, "parent")));
            replies.remove(r.p("rid"));
            if (tp != null) {
                tp.addProperty("comments", topReplies(str(tp, "_id"), false).size());
            }
            return obj("_id", r.p("rid"));
        });
        s.on("DELETE", "topics/:id", r -> {
            JsonObject tp = needTopic(r.p("id"));
            if (!r.user().id.equals(str(tp, "user"))) {
                throw new Fail(2, "只能删除自己的话题");
            }
            topics.remove(r.p("id"));
            replies.values().removeIf(x -> r.p("id").equals(str(x, "topic")));
            dynamics.removeIf(d -> r.p("id").equals(str(d, "topic")));
            return obj("_id", r.p("id"));
        });
        s.on("GET", "topics/:id/checkCollect", r -> new com.google.gson.JsonPrimitive(
                collects.contains(r.user().id + "/topic/" + needTopic(r.p("id")).get("_id").getAsString()) ? 1 : 0));
        s.on("GET", "topics/:id/collect", r -> collect(r, "topic", needTopic(r.p("id")), true));
        s.on("GET", "topics/:id/uncollect", r -> collect(r, "topic", needTopic(r.p("id")), false));
        s.on("GET", "myTopicSet", r -> arr(collected(r, "topic", topics)));
        s.on("POST", "report", r -> {
            JsonObject rep = r.body.deepCopy();
            rep.addProperty("user", r.user().id);
            rep.addProperty("created_at", iso(System.currentTimeMillis()));
            reports.add(rep);
            return obj("reports", reports.size());
        });
        s.on("GET", "sta/visit", r -> {
            String key = r.q("type") + "/" + r.q("id");
            visits.put(key, visits.containsKey(key) ? visits.get(key) + 1 : 1);
            return obj("visits", visits.get(key));
        });
        s.on("GET", "share/collect", r -> {
            String key = "share/" + r.q("type") + "/" + r.q("id");
            visits.put(key, visits.containsKey(key) ? visits.get(key) + 1 : 1);
            return obj("shares", visits.get(key));
        });

        // feed and diaries
        s.on("GET", "dynamics/new", r -> {
            long seen = r.me == null || !lastFeed.containsKey(r.me.id) ? 0 : lastFeed.get(r.me.id);
            int n = 0;
            for (JsonObject d : feed(r.me, null)) {
                n += ms(d) > seen ? 1 : 0;
            }
            return obj("hasNew", n > 0 ? 1 : 0);
        });
        s.on("GET", "dynamics", r -> {
            List<JsonObject> list = feed(r.me, r.q("userId"));
            if (r.me != null && r.q("userId") == null) {
                lastFeed.put(r.me.id, System.currentTimeMillis());
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject d : page(list, r, false)) {
                out.add(dynamic(d, r.me));
            }
            return arr(out);
        });
        s.on("POST", "dynamic", r -> {
            Accounts.User u = r.user();
            long now = System.currentTimeMillis();
            boolean open = num(r.body, "isOpen") == 1 || "true".equals(r.b("isOpen"));
            String id = r.b("id");
            if (id != null && topics.containsKey(id)) {
                JsonObject d = obj("_id", newId(), "type", 3, "user", u.id, "topic", id, "isOpen", open,
                        "content", r.b("content"), "created_at", iso(now));
                dynamics.add(d);
                return dynamic(d, u);
            }
            String diaryId = newId();
            JsonObject content = obj("say", r.b("content"));
            for (String k : new String[]{"food", "sportArr", "weight", "eat"}) {
                if (r.body.has(k)) {
                    content.add(k, r.body.get(k));
                }
            }
            JsonObject diary = obj("_id", diaryId, "user", u.id, "content", content,
                    "photos", r.body.has("photos") ? r.body.get("photos") : new JsonArray(), "isOpen", open ? 1 : 0,
                    "comments", 0, "created_at", iso(now));
            if (r.body.has("recordDate")) {
                diary.add("recordDate", r.body.get("recordDate"));
            }
            if (r.b("mission") != null) {
                JsonObject m = s.points.mission(r.b("mission"));
                diary.add("mission", m != null ? s.points.missionView(m) : r.body.get("mission"));
                diary.add("subtask", obj("_id", r.b("task"), "todo", r.b("taskName"), "mets", r.b("mets")));
            }
            diaries.put(diaryId, diary);
            JsonObject d = obj("_id", newId(), "type", diary.has("mission") ? 2 : 1, "user", u.id, "diary", diaryId,
                    "isOpen", open, "content", r.b("content"), "created_at", iso(now));
            dynamics.add(d);
            return dynamic(d, u);
        });
        s.on("POST", "dynamics/:id/delete", r -> {
            Accounts.User u = r.user();
            for (JsonObject d : dynamics) {
                boolean hit = r.p("id").equals(str(d, "_id")) || r.p("id").equals(str(d, "diary"));
                if (hit && u.id.equals(str(d, "user"))) {
                    dynamics.remove(d);
                    if (d.has("diary")) {
                        diaries.remove(str(d, "diary"));
                    }
                    return obj("_id", r.p("id"));
                }
            }
            throw new Fail(2, "动态不存在");
        });
        s.on("GET", "diaries/:id", r -> {
            JsonObject v = diary(needDiary(r.p("id")));
            v.add("replies", arr(page(diaryReplyList(r.p("id")), r, true)));
            return v;
        });
        s.on("POST", "diaries/:id/delete", r -> {
            JsonObject d = needDiary(r.p("id"));
            if (!r.user().id.equals(str(d, "user"))) {
                throw new Fail(2, "只能删除自己的动态");
            }
            diaries.remove(r.p("id"));
            dynamics.removeIf(x -> r.p("id").equals(str(x, "diary")));
            diaryReplies.values().removeIf(x -> r.p("id").equals(str(x, "diary")));
            return obj("_id", r.p("id"));
        });
        s.on("GET", "diaries/:id/replies", r -> {
            needDiary(r.p("id"));
            return arr(page(diaryReplyList(r.p("id")), r, true));
        });
        s.on("POST", "diaries/:id/reply", r -> addDiaryReply(r, null));
        s.on("POST", "diaries/:id/:to/reply", r -> addDiaryReply(r, r.p("to")));
        s.on("GET", "replies/:rid", r -> {
            JsonObject rep = diaryReplies.get(r.p("rid"));
            if (rep == null) {
                throw new Fail(2, "回复已删除");
            }
            JsonObject v = diary(needDiary(str(rep, "diary")));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject x : diaryReplyList(str(rep, "diary"))) {
                if (ms(x) >= ms(rep)) {
                    list.add(x);
                }
            }
            v.add("replies", arr(Accounts.slice(list, 0, r.qi("size", 20))));
            return v;
        });
        s.on("DELETE", "replies/:rid", r -> {
            JsonObject rep = diaryReplies.get(r.p("rid"));
            if (rep == null || !r.user().id.equals(str(rep.getAsJsonObject("user"), "_id"))) {
                throw new Fail(2, "只能删除自己的回复");
            }
            diaryReplies.remove(r.p("rid"));
            JsonObject d = diaries.get(str(rep, "diary"));
            if (d != null) {
                d.addProperty("comments", diaryReplyList(str(d, "_id")).size());
            }
            return obj("_id", r.p("rid"));
        });

        // tips
        s.on("GET", "tags", r -> arr(tags));
        s.on("GET", "tags/tips", r -> arr(tipList(r, x -> x.getAsJsonArray("tags").toString().contains("\"" + r.text("name") + "\""))));
        s.on("GET", "tags/:id/tips", r -> arr(tipList(r, x -> x.getAsJsonArray("tags").toString().contains("\"" + tagName(r.p("id")) + "\""))));
        s.on("GET", "tips/search", r -> arr(tipList(r, x -> r.q("word") == null
                || str(x, "title").contains(r.text("word")) || str(x, "summary").contains(r.text("word")))));
        s.on("GET", "tips/desktop/random", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>(tips.values());
            if (r.q("isToday") != null) {
                // the day's tip: the same all day, chosen from the date
                int day = (int) (java.time.LocalDate.now().toEpochDay() % Math.max(1, all.size()));
                return arr(Accounts.slice(all, day, 1));
            }
            java.util.Collections.shuffle(all);
            return arr(Accounts.slice(all, 0, 3));
        });
        s.on("GET", "tips/:id", r -> {
            JsonObject tip = needTip(r.p("id"));
            JsonObject v = tipView(tip, r.me);
            List<JsonObject> more = tipList(r, x -> x != tip && x.getAsJsonArray("tags").get(0).equals(tip.getAsJsonArray("tags").get(0)));
            v.add("recommend", arr(more));
            return v;
        });
        s.on("GET", "tips/:id/collect", r -> collect(r, "tip", needTip(r.p("id")), true));
        s.on("GET", "tips/:id/uncollect", r -> collect(r, "tip", needTip(r.p("id")), false));
        s.on("GET", "myTips", r -> arr(collected(r, "tip", tips)));

        s.on("GET", "banners", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject bg = b.getAsJsonObject("topicGroup");
                if ((r.q("type") == null || r.q("type").equals(str(b, "place")))
                        && (r.q("topicGroup") == null || bg != null && r.q("topicGroup").equals(str(bg, "_id")))) {
                    out.add(b);
                }
            }
            return out;
        });
        s.on("GET", "topicTag", r -> {
            // Today's topic: the group with the newest topic (the first group while there is none).
            JsonObject grp = groups.values().iterator().next();
            List<JsonObject> all = new ArrayList<JsonObject>(topics.values());
            all.sort(NEWEST);
            if (!all.isEmpty()) {
                grp = groups.get(str(all.get(0), "topicGroup"));
            }
            return obj("_id", str(grp, "_id"), "name", "今日话题：" + str(grp, "name"), "icon", s.picture("today.png", 0xffc107),
                    "topicGroup", group(grp));
        });
        s.on("GET", "recommends", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>(topics.values());
            all.sort((a, b) -> num(b, "comments") - num(a, "comments"));
            JsonArray out = new JsonArray();
            for (JsonObject x : all) {
                JsonArray photos = x.getAsJsonArray("photos");
                if (photos != null && photos.size() > 0) {
                    out.add(obj("_id", str(x, "_id"), "title", str(x, "title"), "href_type", 1, "cover", photos.get(0), "href_url", str(x, "_id")));
                }
            }
            for (JsonObject x : tips.values()) {
                out.add(obj("_id", str(x, "_id"), "title", str(x, "title"), "href_type", 0, "cover", str(x, "cover"), "href_url", str(x, "_id")));
            }
            JsonArray cut = new JsonArray();
            for (int i = 0; i < out.size() && i < r.qi("size", 4); i++) {
                cut.add(out.get(i));
            }
            return cut;
        });
    }

    /** A group's recommended users: the authors of its topics, other than the viewer. */
    private JsonArray recommendUsers(Req r) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<String>();
        for (JsonObject x : topics.values()) {
            String uid = str(x, "user");
            if (r.p("id").equals(str(x, "topicGroup")) && seen.add(uid) && (r.me == null || !uid.equals(r.me.id))) {
                out.add(s.accounts.view(s.accounts.users.get(uid), r.me));
            }
        }
        return out;
    }

    private final Map<String, Long> lastFeed = new LinkedHashMap<String, Long>();

    int count(Collection<JsonObject> items, String userId) {
        int n = 0;
        for (JsonObject x : items) {
            n += userId.equals(str(x, "user")) ? 1 : 0;
        }
        return n;
    }

    private interface Filter {
        boolean ok(JsonObject x);
    }

    private JsonObject group(JsonObject x) {
        JsonObject v = x.deepCopy();
        List<JsonObject> in = new ArrayList<JsonObject>();
        for (JsonObject tp : topics.values()) {
            if (str(x, "_id").equals(str(tp, "topicGroup"))) {
                in.add(tp);
            }
        }
        in.sort(NEWEST);
        JsonArray brief = new JsonArray();
        int hot = 0;
        for (JsonObject tp : in) {
            if (brief.size() < 5) {
                brief.add(obj("_id", str(tp, "_id"), "title", str(tp, "title")));
            }
            hot += 1 + num(tp, "comments");
        }
        v.add("topics", brief);
        v.addProperty("total", in.size());
        v.addProperty("totalDesc", "热门指数：" + hot);
        return v;
    }

    JsonObject topic(JsonObject x, Accounts.User me) {
        JsonObject v = x.deepCopy();
        v.add("user", s.accounts.author(x));
        JsonObject g = groups.get(str(x, "topicGroup"));
        v.add("topicGroup", g == null ? null : obj("_id", str(g, "_id"), "name", str(g, "name"), "photos", g.get("photos")));
        if (x.has("topicActivity")) {
            v.add("topicActivity", obj("id", str(x, "topicActivity"), "name", str(x, "preTitle")));
        }
        v.addProperty("isCollect", me != null && collects.contains(me.id + "/topic/" + str(x, "_id")) ? 1 : 0);
        v.addProperty("best", isBest(x) ? 1 : 0);
        return v;
    }

    /** An essence topic, as topics/best lists and topic() marks them: one with replies. */
    private static boolean isBest(JsonObject x) {
        return num(x, "comments") > 0;
    }

    private List<JsonObject> topicList(Req r, Filter f) {
        List<JsonObject> in = new ArrayList<JsonObject>();
        for (JsonObject x : topics.values()) {
            if (r.p("id").equals(str(x, "topicGroup")) && f.ok(x)) {
                in.add(x);
            }
        }
        in.sort(NEWEST);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : page(in, r, false)) {
            out.add(topic(x, r.me));
        }
        return out;
    }

    /** Direct replies of a topic, by floor. */
    private List<JsonObject> topReplies(String topicId, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject x : replies.values()) {
            if (topicId.equals(str(x, "topic")) && !x.has("parent")) {
                list.add(x);
            }
        }
        if (newestFirst) {
            list.sort(NEWEST);
        }
        return list;
    }

    private JsonObject reply(JsonObject x) {
        JsonObject v = x.deepCopy();
        v.add("user", s.accounts.author(x));
        Accounts.User to = x.has("to") ? s.accounts.users.get(str(x, "to")) : null;
        v.add("to", to == null ? null : s.accounts.brief(to));
        JsonObject tp = topics.get(str(x, "topic"));
        if (tp != null) {
            v.add("topic", obj("_id", str(tp, "_id"), "title", str(tp, "title"), "user", str(tp, "user")));
        }
        if (!x.has("parent")) {
            JsonArray subs = new JsonArray();
            for (JsonObject y : replies.values()) {
                if (str(x, "_id").equals(str(y, "parent"))) {
                    subs.add(reply(y));
                }
            }
            v.add("topicReplyReplies", subs);
            v.addProperty("innerComments", subs.size());
        }
        return v;
    }

    private JsonObject topicWithReplies(Req r, boolean own) {
        JsonObject tp = needTopic(r.p("id"));
        JsonObject v = topic(tp, r.me);
        boolean newest = "1".equals(r.q("type"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject x : topReplies(r.p("id"), newest)) {
            if (!own || str(tp, "user").equals(str(x, "user"))) {
                list.add(x);
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : page(list, r, !newest)) {
            out.add(reply(x));
        }
        v.add("topicReplies", arr(out));
        return v;
    }

    private JsonObject addReply(Req r, String parentId, String toUserId) {
        Accounts.User u = r.user();
        JsonObject tp = needTopic(r.p("id"));
        JsonObject parent = parentId == null ? null : needReply(parentId);
        if ((r.b("content") == null || r.b("content").trim().isEmpty()) && !r.body.has("photos")) {
            throw new Fail(2, "请填写回复内容");
        }
        long now = System.currentTimeMillis();
        JsonObject x = obj("_id", newId(), "topic", str(tp, "_id"), "user", u.id, "content", r.b("content"),
                "photos", r.body.has("photos") ? r.body.get("photos") : new JsonArray(), "created_at", iso(now));
        if (parent != null) {
            x.addProperty("parent", parentId);
            x.addProperty("toReply", parentId);
            x.addProperty("to", toUserId != null ? toUserId : str(parent, "user"));
        }
        int position = parent == null ? topReplies(str(tp, "_id"), false).size() + 1 : 0;
        x.addProperty("position", position);
        replies.put(str(x, "_id"), x);
        tp.addProperty("comments", topReplies(str(tp, "_id"), false).size());
        tp.addProperty("lastReplyTime", iso(now));
        String to = parent != null ? str(x, "to") : str(tp, "user");
        Accounts.User target = s.accounts.users.get(to);
        if (target != null && target != u) {
            JsonObject rep = obj("_id", str(x, "_id"), "content", r.b("content"));
            if (parent != null) {
                rep.addProperty("toReply", parentId);
            }
            s.accounts.notice(target, "topicNotice", obj("_id", newId(), "type", 0, "from", s.accounts.brief(u),
                    "topic", topic(tp, null), "topicReply", rep, "content", r.b("content"), "created_at", iso(now)));
        }
        JsonObject v = reply(x);
        v.addProperty("position", position);
        return v;
    }

    private List<JsonObject> feed(Accounts.User me, String userId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject d : dynamics) {
            String owner = str(d, "user");
            boolean mine = me != null && me.id.equals(owner);
            boolean open = d.get("isOpen").getAsBoolean();
            if (userId != null ? userId.equals(owner) && (open || mine)
                    : mine || (open && (me == null || me.follows.contains(owner)))) {
                list.add(d);
            }
        }
        list.sort(NEWEST);
        return list;
    }

    private JsonObject dynamic(JsonObject d, Accounts.User me) {
        JsonObject v = d.deepCopy();
        v.add("user", s.accounts.author(d));
        if (d.has("diary")) {
            JsonObject diary = diaries.get(str(d, "diary"));
            v.add("diary", diary == null ? null : diary(diary));
            List<JsonObject> reps = diaryReplyList(str(d, "diary"));
            v.add("reply", arr(Accounts.slice(reps, Math.max(0, reps.size() - 3), 3)));
        }
        if (d.has("topic")) {
            JsonObject tp = topics.get(str(d, "topic"));
            v.add("topic", tp == null ? null : topic(tp, me));
        }
        return v;
    }

    private JsonObject diary(JsonObject x) {
        JsonObject v = x.deepCopy();
        v.add("user", s.accounts.author(x));
        return v;
    }

    private List<JsonObject> diaryReplyList(String diaryId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject x : diaryReplies.values()) {
            if (diaryId.equals(str(x, "diary"))) {
                list.add(x);
            }
        }
        return list;
    }

    private JsonObject addDiaryReply(Req r, String toUserId) {
        Accounts.User u = r.user();
        JsonObject d = needDiary(r.p("id"));
        if (r.b("content") == null || r.b("content").trim().isEmpty()) {
            throw new Fail(2, "请填写回复内容");
        }
        Accounts.User to = toUserId == null ? null : s.accounts.need(toUserId);
        long now = System.currentTimeMillis();
        JsonObject x = obj("_id", newId(), "diary", str(d, "_id"), "user", s.accounts.brief(u),
                "to", to == null ? null : s.accounts.brief(to), "content", r.b("content"),
                "position", diaryReplyList(str(d, "_id")).size() + 1, "status", 1, "created_at", iso(now));
        diaryReplies.put(str(x, "_id"), x);
        d.addProperty("comments", diaryReplyList(str(d, "_id")).size());
        Accounts.User target = to != null ? to : s.accounts.users.get(str(d, "user"));
        if (target != null && target != u) {
            s.accounts.notice(target, "diaryNotice", obj("_id", newId(), "type", 1, "from", s.accounts.brief(u),
                    "diary", diary(d), "content", r.b("content"), "created_at", iso(now)));
        }
        return x;
    }

    private JsonObject tipView(JsonObject tip, Accounts.User me) {
        JsonObject v = tip.deepCopy();
        v.addProperty("own", me != null && collects.contains(me.id + "/tip/" + str(tip, "_id")) ? 1 : 0);
        return v;
    }

    private List<JsonObject> tipList(Req r, Filter f) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : tips.values()) {
            if (f.ok(x)) {
                out.add(tipView(x, r.me));
            }
        }
        return Accounts.slice(out, r.qi("offset", 0), r.qi("size", 20));
    }

    private String tagName(String id) {
        for (JsonObject t : tags) {
            if (id.equals(str(t, "_id"))) {
                return str(t, "name");
            }
        }
        throw new Fail(2, "分类不存在");
    }

    private JsonElement collect(Req r, String kind, JsonObject item, boolean on) {
        String key = r.user().id + "/" + kind + "/" + str(item, "_id");
        if (on) {
            collects.add(key);
        } else {
            collects.remove(key);
        }
        return new com.google.gson.JsonPrimitive(on ? "收藏成功" : "已取消收藏");
    }

    private List<JsonObject> collected(Req r, String kind, Map<String, JsonObject> items) {
        String prefix = r.user().id + "/" + kind + "/";
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (String key : collects) {
            JsonObject x = key.startsWith(prefix) ? items.get(key.substring(prefix.length())) : null;
            if (x != null) {
                out.add(0, kind.equals("tip") ? tipView(x, r.me) : topic(x, r.me));
            }
        }
        return Accounts.slice(out, r.qi("offset", 0), r.qi("size", 20));
    }

    private JsonObject needGroup(String id) {
        return need(groups, id, "小组不存在");
    }

    private JsonObject needTopic(String id) {
        return need(topics, id, "话题已删除");
    }

    private JsonObject needReply(String id) {
        return need(replies, id, "回复已删除");
    }

    private JsonObject needDiary(String id) {
        return need(diaries, id, "动态已删除");
    }

    private JsonObject needTip(String id) {
        return need(tips, id, "文章不存在");
    }

    static JsonObject need(Map<String, JsonObject> m, String id, String message) {
        JsonObject x = m.get(id);
        if (x == null) {
            throw new Fail(2, message);
        }
        return x;
    }
}

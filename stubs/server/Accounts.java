/*
 * Backend stand-in (stubs/server), accounts part: registration with a text-message code, log in
 * by password or third party, tokens, profile, binding, follows and fans, body info and goals,
 * expert applications, the notices that other users' actions (or an operator) leave for a user,
 * and the feedback that the feedback service's screen sends, with the developers' answers.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static server.MqStubServer.Fail;
import static server.MqStubServer.arr;
import static server.MqStubServer.iso;
import static server.MqStubServer.newId;
import static server.MqStubServer.num;
import static server.MqStubServer.obj;
import static server.MqStubServer.str;

class Accounts {

    static class User {
        final String id = newId();
        final long created = System.currentTimeMillis();
        String phone;
        String mail;
        String password;
        final JsonObject profile = new JsonObject();
        /** Third-party accounts: type ("qq", "wechat", "weibo") to uid and nickname. */
        final Map<String, String[]> third = new HashMap<String, String[]>();
        final Set<String> follows = new LinkedHashSet<String>();
        JsonObject beQuiet;
        JsonObject goal;
        int expertStatus = 1;
        String expertInfo = "";
        /** Notices waiting for the next "system/notices", by kind (topicNotice, followNotice...). */
        final Map<String, JsonArray> notices = new LinkedHashMap<String, JsonArray>();
        /** Developers' answers to the user's feedback that no feedback push has fetched yet. */
        final List<String> answers = new ArrayList<String>();
    }

    private static final String[] THIRD = {null, "weibo", "qq", "wechat"};
    private static final String[] BIND = {null, "phone", "qq", "wechat", "weibo"};

    final MqStubServer s;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, User> byToken = new HashMap<String, User>();
    final Map<String, String> codes = new HashMap<String, String>();
    /** Feedback as sent: content, remark (the app puts the user's id under "用户ID"), created_at, answers. */
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    /** The operator that operators' notices come from. */
    private final JsonObject operator = obj("_id", newId(), "profile", obj("nickname", "小秘书"));
    private final Random random = new Random();

    Accounts(MqStubServer server) {
        this.s = server;
        s.on("POST", "oauth/token", r -> {
            User u = byAccount(r.b("account"));
            if (u == null || u.password == null || !u.password.equals(r.b("password"))) {
                throw new Fail(2, "账号或密码错误");
            }
            return login(u);
        });
        s.on("POST", "register", r -> {
            String account = r.b("account") != null ? r.b("account") : r.b("mail");
            if (account == null || account.isEmpty() || r.b("password") == null) {
                throw new Fail(2, "请填写账号和密码");
            }
            if (byAccount(account) != null) {
                throw new Fail(2, "该账号已注册");
            }
            if (!account.contains("@")) {
                useCode(account, r.b("code"));
            }
            checkNickname(r.b("nickname"), null);
            User u = new User();
            if (account.contains("@")) {
                u.mail = account;
            } else {
                u.phone = account;
            }
            u.password = r.b("password");
            u.profile.addProperty("nickname", r.b("nickname"));
            users.put(u.id, u);
            return login(u);
        });
        s.on("POST", "oauth/thirdParty", r -> {
            int type = num(r.body, "type");
            if (type < 1 || type > 3 || r.b("uid") == null) {
                throw new Fail(2, "不支持的登录方式");
            }
            User u = byThird(THIRD[type], r.b("uid"));
            if (u == null) {
                u = new User();
                u.third.put(THIRD[type], new String[]{r.b("uid"), r.b("nickname")});
                u.profile.addProperty("nickname", r.b("nickname"));
                u.profile.addProperty("icon", r.b("icon"));
                users.put(u.id, u);
            }
            return login(u);
        });
        s.on("GET", "logout", r -> {
            User u = r.user();
            byToken.values().remove(u);
            return obj("_id", u.id);
        });
        s.on("POST", "verify", r -> {
            if (byAccount(r.b("phone")) != null) {
                throw new Fail(2, "该手机号已注册，请直接登录");
            }
            return sendCode(r.b("phone"));
        });
        s.on("POST", "phone/bind/verify", r -> {
            User other = byAccount(r.b("phone"));
            if (other != null && other != r.user()) {
                throw new Fail(3, "该手机号已绑定其他账号");
            }
            return sendCode(r.b("phone"));
        });
        s.on("POST", "forget", r -> {
            if (byAccount(r.b("account")) == null) {
                throw new Fail(2, "该账号还没有注册");
            }
            return sendCode(r.b("account"));
        });
        s.on("POST", "reset", r -> {
            User u = byAccount(r.b("account"));
            if (u == null) {
                throw new Fail(2, "该账号还没有注册");
            }
            useCode(r.b("account"), r.b("code"));
            u.password = r.b("password");
            return obj("_id", u.id);
        });
        s.on("POST", "setPassword", r -> {
            User u = r.user();
            if (u.password != null && !u.password.equals(r.b("old"))) {
                throw new Fail(2, "原密码错误");
            }
            u.password = r.b("password");
            return obj("_id", u.id);
        });
        s.on("POST", "setNickName", r -> {
            User u = r.user();
            checkNickname(r.b("nickname"), u);
            u.profile.addProperty("nickname", r.b("nickname"));
            return view(u, u);
        });
        s.on("POST", "setUserIcon", r -> {
            User u = r.user();
            u.profile.addProperty("icon", r.b("icon"));
            return view(u, u);
        });
        s.on("POST", "setUserConfig", r -> {
            User u = r.user();
            u.beQuiet = obj("isOpen", num(r.body, "isOpen"), "beginTime", r.b("beginTime"), "endTime", r.b("endTime"));
            return u.beQuiet;
        });
        s.on("POST", "account/bind", r -> {
            User u = r.user();
            int type = num(r.body, "type");
            if (type < 1 || type > 4) {
                throw new Fail(2, "不支持的绑定方式");
            }
            if (type == 1) {
                User other = byAccount(r.b("phone"));
                if (other != null && other != u) {
                    throw new Fail(3, "该手机号已绑定其他账号");
                }
                useCode(r.b("phone"), r.b("code"));
                u.phone = r.b("phone");
                if (r.b("password") != null) {
                    u.password = r.b("password");
                }
            } else {
                User other = byThird(BIND[type], r.b("uid"));
                if (other != null && other != u) {
                    throw new Fail(3, "该账号已绑定其他用户");
                }
                u.third.put(BIND[type], new String[]{r.b("uid"), r.b("nickname")});
            }
            return view(u, u);
        });
        s.on("POST", "account/unbind", r -> {
            User u = r.user();
            int type = num(r.body, "type");
            // type 1 is the mail here, 2-4 the third-party accounts
            if (type < 1 || type > 4 || (type == 1 ? u.mail == null : !u.third.containsKey(BIND[type]))) {
                throw new Fail(2, "没有绑定该账号");
            }
            if ((u.phone == null ? 0 : 1) + (u.mail == null ? 0 : 1) + u.third.size() == 1) {
                throw new Fail(3, "这是唯一的登录方式，请先绑定手机号");
            }
            if (type == 1) {
                u.mail = null;
            } else {
                u.third.remove(BIND[type]);
            }
            return view(u, u);
        });
        s.on("GET", "loginUserInfo", r -> login(r.user()));
        s.on("GET", "users/:id", r -> view(need(r.p("id")), r.me));
        s.on("GET", "user/recommend", r -> recommend(r.me, 10));
        s.on("GET", "user/search", r -> {
            String word = r.text("nickname") == null ? "" : r.text("nickname");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (User u : users.values()) {
                String nick = str(u.profile, "nickname");
                if (nick != null && nick.contains(word)) {
                    found.add(view(u, r.me));
                }
            }
            return arr(slice(found, r.qi("offset", 0), r.qi("size", 20)));
        });
        s.on("POST", "follow", r -> {
            User me = r.user();
            for (JsonElement id : ids(r.body)) {
                User u = need(id.getAsString());
                if (u != me && me.follows.add(u.id)) {
                    notice(u, "followNotice", obj("_id", newId(), "type", 2, "from", brief(me),
                            "content", "关注了你", "created_at", iso(System.currentTimeMillis())));
                }
            }
            return obj("idols", me.follows.size());
        });
        s.on("POST", "unfollow", r -> {
            User me = r.user();
            for (JsonElement id : ids(r.body)) {
                me.follows.remove(id.getAsString());
            }
            return obj("idols", me.follows.size());
        });
        s.on("GET", "users/:id/attentions", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (String id : need(r.p("id")).follows) {
                list.add(view(users.get(id), r.me));
            }
            return arr(slice(list, r.qi("offset", 0), r.qi("size", 20)));
        });
        s.on("GET", "users/:id/followers", r -> {
            User u = need(r.p("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (User f : users.values()) {
                if (f.follows.contains(u.id)) {
                    list.add(0, view(f, r.me));
                }
            }
            return arr(slice(list, r.qi("offset", 0), r.qi("size", 20)));
        });
        s.on("GET", "expert", r -> {
            User u = r.user();
            return obj("expertStatus", u.expertStatus, "expertInfo", u.expertInfo);
        });
        s.on("POST", "expert", r -> {
            User u = r.user();
            if (u.expertStatus == 2) {
                throw new Fail(2, "申请正在审核中");
            }
            u.expertStatus = 2;
            u.expertInfo = r.b("content") != null ? r.b("content") : r.body.toString();
            return obj("expertStatus", u.expertStatus, "expertInfo", u.expertInfo);
        });
        s.on("POST", "synchronous/goal", r -> {
            User u = r.user();
            JsonObject g = u.goal;
            if (g == null || !(eq(r.b("code"), str(g, "uuid")) || eq(r.b("goalId"), str(g, "_id")))) {
                g = obj("_id", newId());
            }
            g.addProperty("uuid", r.b("code"));
            for (String k : new String[]{"goalWeight", "startWeight", "height"}) {
                g.addProperty(k, r.b(k));
            }
            for (String k : new String[]{"degree", "days", "sex", "activyIntensity", "status"}) {
                g.addProperty(k, num(r.body, k));
            }
            if (r.body.has("birthday")) {
                g.addProperty("birthday", iso(r.body.get("birthday").getAsLong()).substring(0, 10));
                u.profile.addProperty("birthday", str(g, "birthday"));
            }
            if (r.body.has("startTime")) {
                g.addProperty("start_at", iso(r.body.get("startTime").getAsLong()));
            }
            g.addProperty("updated_at", iso(System.currentTimeMillis()));
            u.goal = g;
            u.profile.addProperty("sex", num(g, "sex"));
            u.profile.addProperty("height", str(g, "height"));
            u.profile.addProperty("activyIntensity", num(g, "activyIntensity"));
            if (str(u.profile, "weight") == null) {
                u.profile.addProperty("weight", str(g, "startWeight"));
            }
            return obj("id", str(g, "_id"));
        });
        s.on("GET", "bodyinfos/goal", r -> {
            User u = r.user();
            return obj("goal", u.goal, "bodyinfo", u.profile);
        });
        s.on("POST", "bodyinfos/goal/finish", r -> {
            User u = r.user();
            if (u.goal == null) {
                throw new Fail(2, "还没有设定目标");
            }
            u.goal.addProperty("status", 1);
            u.goal.addProperty("end_at", iso(System.currentTimeMillis()));
            return u.goal;
        });
        s.on("GET", "system/notices", r -> {
            User u = r.user();
            JsonObject out = new JsonObject();
            for (String kind : new String[]{"system", "diaryNotice", "topicNotice", "followNotice", "customNotice",
                    "feedbackNotice", "systemToOnes", "shoppingNotice"}) {
                JsonArray a = u.notices.remove(kind);
                out.add(kind, a == null ? new JsonArray() : a);
            }
            return out;
        });
        s.on("POST", "system/notices/suggest", r -> {
            // The feedback push tells the app that developers answered: their answers become notices.
            User u = r.user();
            JsonArray out = new JsonArray();
            for (String answer : u.answers) {
                JsonObject n = obj("_id", newId(), "type", 2, "content", answer, "created_at", iso(System.currentTimeMillis()));
                notice(u, "feedbackNotice", n);
                out.add(n);
            }
            u.answers.clear();
            return out;
        });
        s.on("POST", "feedback", r -> {
            if (r.b("content") == null || r.b("content").trim().isEmpty()) {
                throw new Fail(2, "请填写反馈内容");
            }
            JsonObject f = obj("content", r.b("content"), "remark", r.body.get("remark"), "created_at",
                    iso(System.currentTimeMillis()), "answers", new JsonArray());
            feedback.add(f);
            return f;
        });
    }

    /** The login answer: the user with token, firstLogin (1 while the server holds no goal) and sync flag. */
    JsonObject login(User u) {
        String token = null;
        for (Map.Entry<String, User> e : byToken.entrySet()) {
            if (e.getValue() == u) {
                token = e.getKey();
            }
        }
        if (token == null) {
            token = MqStubServer.newToken();
            byToken.put(token, u);
        }
        JsonObject v = view(u, u);
        v.addProperty("token", token);
        v.addProperty("firstLogin", u.goal == null ? 1 : 0);
        v.addProperty("isSyncFail", 0);
        return v;
    }

    /** A user as the app reads it: _id, profile, roles, counts, bindings, beQuiet and isFollow for the viewer. */
    JsonObject view(User u, User viewer) {
        JsonObject v = brief(u);
        int fans = 0;
        for (User f : users.values()) {
            fans += f.follows.contains(u.id) ? 1 : 0;
        }
        v.addProperty("fans", fans);
        v.addProperty("idols", u.follows.size());
        v.addProperty("topics", s.community.count(s.community.topics.values(), u.id));
        v.addProperty("diaries", s.community.count(s.community.diaries.values(), u.id));
        v.addProperty("isFollow", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
        if (viewer == u) {
            v.addProperty("phone", u.phone);
            v.addProperty("mail", u.mail);
            for (String t : new String[]{"qq", "wechat", "weibo"}) {
                v.addProperty(t, u.third.containsKey(t) ? u.third.get(t)[1] : null);
            }
            v.add("beQuiet", u.beQuiet);
        }
        v.addProperty("status", 1);
        return v;
    }

    /** The embedded form of a user inside topics, replies, feeds and notices. */
    JsonObject brief(User u) {
        JsonObject profile = u.profile.deepCopy();
        profile.addProperty("expert", u.expertStatus == 4 ? 1 : 0);
        return obj("_id", u.id, "profile", profile, "roles", new JsonArray(), "created_at", iso(u.created));
    }

    /** The embedded form of the user an item names in "user", null once that user is gone. */
    JsonObject author(JsonObject x) {
        User u = users.get(str(x, "user"));
        return u == null ? null : brief(u);
    }

    User need(String id) {
        User u = users.get(id);
        if (u == null) {
            throw new Fail(2, "用户不存在");
        }
        return u;
    }

    void notice(User to, String kind, JsonObject n) {
        JsonArray a = to.notices.get(kind);
        if (a == null) {
            to.notices.put(kind, a = new JsonArray());
        }
        a.add(n);
    }

    /**
     * A notice as an operator posts it: a "system" broadcast (type 0) from the operator as manager,
     * a "customNotice" from the operator about a topic, or a "systemToOnes" reminder (the app types the last two).
     */
    void operatorNotice(User to, String kind, String content, JsonObject topic) {
        JsonObject n = obj("_id", newId(), "content", content, "created_at", iso(System.currentTimeMillis()));
        if (topic != null) {
            n.add("topic", topic);
        }
        if (kind.equals("system")) {
            n.addProperty("type", 0);
        }
        n.add(kind.equals("system") ? "manager" : "from", operator);
        notice(to, kind, n);
    }

    /** A developer's answer to the user's latest feedback: kept with it and waiting for the feedback push. */
    String answer(String userId, String text) {
        for (int i = feedback.size() - 1; i >= 0; i--) {
            JsonObject f = feedback.get(i);
            JsonElement remark = f.get("remark");
            if (remark != null && remark.isJsonObject() && userId.equals(str(remark.getAsJsonObject(), "用户ID"))) {
                f.getAsJsonArray("answers").add(text);
                need(userId).answers.add(text);
                return str(f, "content");
            }
        }
        return null;
    }

    private JsonArray recommend(User me, int size) {
        List<User> list = new ArrayList<User>(users.values());
        list.sort((a, b) -> Integer.compare(num(view(b, null), "fans"), num(view(a, null), "fans")));
        JsonArray out = new JsonArray();
        for (User u : list) {
            if (u != me && (me == null || !me.follows.contains(u.id)) && out.size() < size) {
                out.add(view(u, me));
            }
        }
        return out;
    }

    private JsonObject sendCode(String account) {
        if (account == null || account.isEmpty()) {
            throw new Fail(2, "请填写手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        // The code is only printed to standard output here and is not sent as a text message, so a
        // test has to read it from that output or from the codes map before calling register,
        // reset or account/bind.
        System.out.println("stand-in text message to " + account + ": " + code);
        return obj("account", account);
    }

    private void useCode(String account, String code) {
        if (code == null || !code.equals(codes.get(account))) {
            throw new Fail(2, "验证码错误");
        }
        codes.remove(account);
    }

    private void checkNickname(String nickname, User self) {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new Fail(2, "请填写昵称");
        }
        for (User u : users.values()) {
            if (u != self && nickname.equals(str(u.profile, "nickname"))) {
                throw new Fail(2, "昵称已被使用");
            }
        }
    }

    private User byAccount(String account) {
        for (User u : users.values()) {
            if (account != null && (account.equals(u.phone) || account.equals(u.mail))) {
                return u;
            }
        }
        return null;
    }

    private User byThird(String type, String uid) {
        for (User u : users.values()) {
            String[] t = u.third.get(type);
            if (t != null && t[0].equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private static JsonArray ids(JsonObject body) {
        JsonElement e = body.get("users");
        if (e == null || e.isJsonNull()) {
            throw new Fail(2, "没有选择用户");
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    static <T> List<T> slice(List<T> list, int offset, int size) {
        return offset >= list.size() ? new ArrayList<T>() : new ArrayList<T>(list.subList(offset, Math.min(list.size(), offset + size)));
    }
}

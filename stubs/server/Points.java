/*
 * Backend stand-in (stubs/server), points part: missions with daily tasks, points earned by
 * actions and spent on prize activities (exchange, draw, lucky wheel), awards with delivery
 * addresses and regions, the shop list, and the app-level calls (config, version check against
 * the published release, splash, launch, activation).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static server.MqStubServer.Fail;
import static server.MqStubServer.NEWEST;
import static server.MqStubServer.Req;
import static server.MqStubServer.arr;
import static server.MqStubServer.iso;
import static server.MqStubServer.newId;
import static server.MqStubServer.num;
import static server.MqStubServer.obj;
import static server.MqStubServer.page;
import static server.MqStubServer.str;

class Points {

    /** type, name, points, times a day (0 = no limit). */
    private static final Object[][] RULES = {{0, "每日签到", 5, 1}, {1, "发表话题", 5, 1}, {2, "回复话题", 2, 5},
            {3, "分享", 3, 3}, {6, "删除话题", -5, 0}, {7, "删除回复", -2, 0}, {10, "抢到沙发", 5, 1}, {11, "抢到板凳", 3, 1}};

    final MqStubServer s;
    final Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> missions = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> userMissions = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> activities = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> awards = new LinkedHashMap<String, JsonObject>();
    /** The points ledger: entries with user, type, name, score and created_at. */
    final List<JsonObject> ledger = new ArrayList<JsonObject>();
    final Map<String, Map<String, JsonObject>> addresses = new HashMap<String, Map<String, JsonObject>>();
    final Set<String> popupShown = new HashSet<String>();
    final List<JsonObject> devices = new ArrayList<JsonObject>();
    final Map<String, JsonObject> regions = new LinkedHashMap<String, JsonObject>();
    private final Random random = new Random();
    /** The published release: version (the app's own until a newer one is published), force (1 or 2) and content. */
    JsonObject release = obj("version", "3.4.0", "force", 1, "content", "");
    private final String scratchId = newId();
    private final long scratchBegin = System.currentTimeMillis() - 86400000L;

    Points(MqStubServer server) {
        this.s = server;
        String[][] m = {{"饮食", "21天早餐计划", "每天吃一顿营养早餐", "吃一份谷物加蛋白质的早餐", "21"},
                {"饮食", "晚餐少吃一口", "晚餐只吃七分饱", "晚餐七分饱，饭后散步十分钟", "14"},
                {"运动", "每日快走", "每天快走三十分钟", "快走三十分钟", "30"}};
        for (String[] x : m) {
            if (!categories.containsKey(x[0])) {
                categories.put(x[0], obj("_id", newId(), "name", x[0]));
            }
            String id = newId();
            JsonArray tasks = new JsonArray();
            // The first mission's task opens at midnight, so it can be done at any hour of the day.
            tasks.add(obj("task", "t1", "todo", x[3], "mets", x[0].equals("运动") ? -120 : 0, "time", missions.isEmpty() ? "00:00" : "08:00", "icon", null));
            missions.put(id, obj("_id", id, "code", "m" + (missions.size() + 1), "title", x[1], "description", x[2],
                    "method", x[3], "cover", s.picture("mission" + missions.size() + ".png", 0x009688), "totalDays", Integer.parseInt(x[4]), "category", str(categories.get(x[0]), "_id"),
                    "tasks", tasks));
        }
        // name, type, points, remain, picture colour
        Object[][] a = {{"计步手环", 1, 300, 5, 0x03a9f4}, {"运动水杯", 2, 5, 20, 0x8bc34a}, {"幸运大转盘", 3, 5, 100, 0xffc107},
                {"限量瑜伽垫", 4, 200, 2, 0xff5722}};
        for (Object[] x : a) {
            String id = newId();
            JsonArray pics = new JsonArray();
            for (int i = 0; i < ((Integer) x[1] == 3 ? 5 : 1); i++) {
                pics.add(s.picture("prize" + activities.size() + "-" + i + ".png", (Integer) x[4] - 0x1000 * i));
            }
            // the turntable has no thumbnail, so its entry keeps the app's own 大转盘 picture
            activities.put(id, obj("_id", id, "name", x[0], "title", x[0], "type", x[1], "useScore", x[2], "score", x[2],
                    "remain", x[3], "picUrl", pics, "thumbnail", (Integer) x[1] == 3 ? null : pics.get(0), "showPic", pics.get(0), "desc", x[0] + "，数量有限。",
                    "detailPic", new JsonArray(), "links", new JsonArray(),
                    "created_at", iso(System.currentTimeMillis())));
        }
        String[][] area = {{"北京市", "北京市", "朝阳区", "海淀区"}, {"上海市", "上海市", "浦东新区", "徐汇区"},
                {"广东省", "广州市", "天河区", "越秀区"}};
        for (String[] x : area) {
            JsonObject city = obj("_id", newId(), "name", x[1], "children", arr(java.util.Arrays.asList(
                    obj("_id", newId(), "name", x[2]), obj("_id", newId(), "name", x[3]))));
            JsonObject province = obj("_id", newId(), "name", x[0], "children", arr(java.util.Collections.singletonList(city)));
            regions.put(str(province, "_id"), province);
        }

        // missions
        s.on("GET", "missioncategories", r -> arr(categories.values()));
        s.on("GET", "missioncategories/:id/missions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : missions.values()) {
                if (r.p("id").equals(str(x, "category"))) {
                    JsonObject v = missionView(x);
                    if (r.me != null && joined(r.me, str(x, "_id")) != null) {
                        v.addProperty("progress", 1);
                    }
                    out.add(v);
                }
            }
            return out;
        });
        s.on("GET", "missions/recommend", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : missions.values()) {
                if (r.me == null || joined(r.me, str(x, "_id")) == null) {
                    out.add(missionView(x));
                }
            }
            return obj("recommend", out);
        });
        s.on("GET", "missions/:id", r -> missionView(needMission(r.p("id"))));
        s.on("GET", "missions/:id/isUserMission", r -> {
            JsonObject um = joined(r.user(), str(needMission(r.p("id")), "_id"));
            return obj("isUserMission", um == null ? 0 : 1, "usermission", um == null ? null : str(um, "_id"));
        });
        s.on("GET", "missions/:id/rank", r -> {
            // The share of the mission's users, in percent, whose degree is below this one.
            String id = str(needMission(r.p("id")), "_id");
            int users = 0;
            int behind = 0;
            for (JsonObject um : userMissions.values()) {
                users += id.equals(str(um, "mission")) ? 1 : 0;
                behind += id.equals(str(um, "mission")) && num(um, "degree") < r.qi("degree", 0) ? 1 : 0;
            }
            return obj("rank", users == 0 ? 0 : behind * 100 / users);
        });
        s.on("GET", "missions/:id/diaries", r -> {
            JsonObject mi = needMission(r.p("id"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject d : s.community.diaries.values()) {
                JsonObject dm = d.has("mission") && d.get("mission").isJsonObject() ? d.getAsJsonObject("mission") : null;
                if (dm != null && str(mi, "_id").equals(str(dm, "_id")) && num(d, "isOpen") == 1) {
                    JsonObject v = d.deepCopy();
                    v.add("user", s.accounts.author(d));
                    list.add(v);
                }
            }
            list.sort(NEWEST);
            return obj("mission", missionView(mi), "diaries", arr(page(list, r, false)));
        });
        s.on("POST", "missions/:id/join", r -> {
            Accounts.User u = r.user();
            JsonObject mi = needMission(r.p("id"));
            if (joined(u, str(mi, "_id")) != null) {
                throw new Fail(2, "已经参加了这个任务");
            }
            long now = System.currentTimeMillis();
            String id = newId();
            JsonObject um = obj("_id", id, "usermissionId", id, "user", u.id, "mission", str(mi, "_id"), "status", 0,
                    "degree", 0, "started_at", iso(now), "creatime", now, "done", new JsonObject());
            userMissions.put(id, um);
            JsonObject v = userMissionView(um);
            v.addProperty("usermission", id);
            return v;
        });
        s.on("GET", "userMissions", r -> {
            Accounts.User u = r.reader();
            JsonArray doing = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonObject um : userMissions.values()) {
                if (u.id.equals(str(um, "user"))) {
                    (num(um, "status") == 0 ? doing : done).add(userMissionView(um));
                }
            }
            return obj("do", doing, "done", done);
        });
        s.on("GET", "userMissions/:id", r -> userMissionView(mineMission(r)));
        s.on("POST", "userMissions/:id/done", r -> {
            JsonObject um = mineMission(r);
            if (num(um, "status") != 0) {
                throw new Fail(2, "任务已结束");
            }
            JsonObject mi = missions.get(str(um, "mission"));
            JsonObject task = task(mi, r.b("task"));
            if (task == null) {
                throw new Fail(2, "没有这个任务");
            }
            String today = Records.day(System.currentTimeMillis());
            JsonObject done = um.getAsJsonObject("done");
            if (done.has(today + "/" + r.b("task"))) {
                throw new Fail(2, "今天已经完成了");
            }
            done.addProperty(today + "/" + r.b("task"), System.currentTimeMillis());
            Set<String> days = new HashSet<String>();
            for (String k : done.keySet()) {
                days.add(k.substring(0, 8));
            }
            // the degree is the share of the mission's days done, in percent
            um.addProperty("degree", days.size() * 100 / num(mi, "totalDays"));
            if (days.size() >= num(mi, "totalDays")) {
                um.addProperty("status", 1);
                um.addProperty("ended_at", iso(System.currentTimeMillis()));
            }
            return obj("degree", num(um, "degree"), "status", num(um, "status"));
        });
        s.on("POST", "userMissions/:id/giveup", r -> {
            JsonObject um = mineMission(r);
            um.addProperty("status", 2);
            um.addProperty("ended_at", iso(System.currentTimeMillis()));
            return userMissionView(um);
        });
        s.on("POST", "userMissions/:id/delete", r -> {
            userMissions.remove(str(mineMission(r), "_id"));
            return obj("_id", r.p("id"));
        });

        // points
        s.on("GET", "synchronous/todayScore", r -> {
            Accounts.User u = r.user();
            JsonArray today = new JsonArray();
            for (Object[] rule : RULES) {
                int done = doneToday(u, (Integer) rule[0]);
                // numPerDay -1 is "no limit"; mark 1 would flag a task with an icon
                today.add(obj("type", rule[0], "name", rule[1], "score", rule[2], "numPerDay", (Integer) rule[3] == 0 ? -1 : rule[3],
                        "done", done, "mark", 0, "visible", (Integer) rule[2] > 0 ? "1" : "0", "date", Records.day(System.currentTimeMillis()),
                        "recordtime", System.currentTimeMillis()));
            }
            List<String> week = new ArrayList<String>();
            int streak = streak(u);
            for (int i = 0; i < 7; i++) {
                // each day's points of the streak's week, written in hexadecimal as the app reads them
                week.add(Integer.toHexString(5 + Math.min(i, 5)));
            }
            return obj("score", balance(u), "signInCount", streak, "signInScore", week, "todayscore", today);
        });
        s.on("POST", "score/done", r -> {
            Accounts.User u = r.user();
            int type = num(r.body, "type");
            Object[] rule = null;
            for (Object[] x : RULES) {
                rule = (Integer) x[0] == type ? x : rule;
            }
            if (rule == null) {
                throw new Fail(2, "没有这种积分");
            }
            if ((Integer) rule[3] > 0 && doneToday(u, type) >= (Integer) rule[3]) {
                throw new Fail(2, "今天的次数已用完");
            }
            int score = (Integer) rule[2] + (type == 0 ? Math.min(streak(u), 5) : 0);
            book(u, type, (String) rule[1], score);
            return obj("score", score, "total", balance(u), "days", type == 0 ? streak(u) : null,
                    "scores", type == 0 ? weekScores(u) : null);
        });
        // the scratch-card promotion: a few cards a user, each worth 1 to 10 points
        s.on("GET", "scratch", r -> obj("_id", scratchId, "title", "刮刮乐送金币", "beginTime", scratchBegin,
                "endTime", scratchBegin + 30L * 86400000, "perUserCnt", r.me == null ? 3 : 3 - scratched(r.me)));
        s.on("POST", "scratch/:id/score", r -> {
            Accounts.User u = r.user();
            if (!scratchId.equals(r.p("id")) || scratched(u) >= 3) {
                throw new Fail(2, "刮奖机会已用完");
            }
            int score = 1 + random.nextInt(10);
            book(u, 20, "刮刮乐", score);
            return obj("score", score, "count", 3 - scratched(u));
        });
        s.on("POST", "scratch/:id/done", r -> obj("_id", r.p("id"), "count", 3 - scratched(r.user())));
        s.on("GET", "score/list", r -> arr(page(ledgerOf(r.user(), 0), r, false)));
        s.on("GET", "score/payRecord", r -> arr(page(ledgerOf(r.user(), -1), r, false)));

        // prize activities and awards
        s.on("GET", "prizeactivities", r -> {
            JsonObject out = obj("turntable", null, "special", null, "exchange", new JsonArray(), "lottery", new JsonArray());
            for (JsonObject x : activities.values()) {
                int type = num(x, "type");
                if (type == 1 || type == 2) {
                    // type 1 is drawn (ProductDetailActivity draws it at once), type 2 is exchanged
                    out.getAsJsonArray(type == 1 ? "lottery" : "exchange").add(x);
                } else {
                    out.add(type == 3 ? "turntable" : "special", x);
                }
            }
            return out;
        });
        s.on("GET", "prizeactivities/:id", r -> needActivity(r.p("id")));
        s.on("POST", "prizeactivities/:id/exchange", r -> {
            Accounts.User u = r.user();
            JsonObject act = spend(u, needActivity(r.p("id")), "兑换");
            JsonObject award = award(u, act);
            return obj("score", balance(u), "awardId", str(award, "_id"), "remain", num(act, "remain"));
        });
        s.on("POST", "prizeactivities/:id/lottery", r -> draw(r, 4));
        s.on("POST", "prizeactivities/:id/turntable", r -> draw(r, 6));
        s.on("GET", "awards/unfinished", r -> {
            int n = 0;
            for (JsonObject aw : myAwards(r.user())) {
                n += aw.has("addressId") ? 0 : 1;
            }
            return obj("unFinished", n);
        });
        s.on("GET", "awards", r -> arr(page(myAwards(r.user()), r, false)));
        s.on("GET", "awards/:id", r -> needAward(r));
        s.on("POST", "awards/submit", r -> {
            JsonObject aw = needAward(r);
            JsonObject ad = mine(r.me).get(r.b("addressId"));
            if (ad == null) {
                throw new Fail(2, "请选择收货地址");
            }
            aw.addProperty("addressId", str(ad, "_id"));
            aw.addProperty("realName", str(ad, "realName"));
            aw.addProperty("telephone", str(ad, "telephone"));
            aw.addProperty("address", str(ad.getAsJsonObject("province"), "name") + str(ad.getAsJsonObject("city"), "name")
                    + str(ad.getAsJsonObject("county"), "name") + str(ad, "address"));
            aw.addProperty("status", 1);
            aw.add("orderInfo", obj("orderNumber", str(aw, "_id").substring(12), "orderDelivery", "待发货"));
            s.accounts.notice(r.me, "shoppingNotice", obj("_id", newId(), "award", str(aw, "_id"),
                    "content", "你的奖品" + str(aw, "name") + "已提交，等待发货", "created_at", iso(System.currentTimeMillis())));
            return aw;
        });
        s.on("GET", "products/new", r -> {
            long newest = 0;
            for (JsonObject x : activities.values()) {
                newest = Math.max(newest, MqStubServer.ms(x));
            }
            return obj("updated_at", newest);
        });
        s.on("GET", "products", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject x : activities.values()) {
                list.add(obj("_id", str(x, "_id"), "name", str(x, "name"), "picUrl", x.getAsJsonArray("picUrl").get(0),
                        "productUrl", "http://127.0.0.1:" + s.port() + "/3.4/public/share/products/" + str(x, "_id")));
            }
            return arr(Accounts.slice(list, r.qi("offset", 0), r.qi("limit", r.qi("size", 20))));
        });

        // addresses and regions
        s.on("GET", "userAddress", r -> arr(mine(r.user()).values()));
        s.on("POST", "userAddress", r -> {
            Map<String, JsonObject> mine = mine(r.user());
            String id = r.b("addressId") != null && mine.containsKey(r.b("addressId")) ? r.b("addressId") : newId();
            JsonObject ad = obj("_id", id, "id", id, "realName", r.b("realName") != null ? r.b("realName") : r.b("name"),
                    "telephone", r.b("telephone"), "address", r.b("address"), "isDefault", num(r.body, "isDefault"));
            for (String k : new String[]{"province", "city", "county"}) {
                // A region comes as <k>Id (its name is looked up here) and goes back as {_id, name}.
                ad.add(k, obj("_id", r.b(k + "Id"), "name", regionName(r.b(k + "Id"))));
            }
            ad.addProperty("isDefault", mine.isEmpty() ? 1 : num(ad, "isDefault"));
            for (JsonObject other : num(ad, "isDefault") == 1 ? mine.values() : new ArrayList<JsonObject>()) {
                other.addProperty("isDefault", 0);
            }
            mine.put(id, ad);
            return ad;
        });
        s.on("POST", "userAddress/default", r -> {
            Map<String, JsonObject> mine = mine(r.user());
            if (!mine.containsKey(r.b("addressId"))) {
                throw new Fail(2, "地址不存在");
            }
            for (JsonObject ad : mine.values()) {
                ad.addProperty("isDefault", str(ad, "_id").equals(r.b("addressId")) ? 1 : 0);
            }
            return mine.get(r.b("addressId"));
        });
        s.on("POST", "userAddress/delete", r -> {
            if (mine(r.user()).remove(r.b("addressId")) == null) {
                throw new Fail(2, "地址不存在");
            }
            return obj("_id", r.b("addressId"));
        });
        s.on("GET", "province", r -> areas(regions.values()));
        s.on("GET", "province/:id/city", r -> areas(children(regions.values(), r.p("id"))));
        s.on("GET", "city/:id/county", r -> {
            List<JsonObject> cities = new ArrayList<JsonObject>();
            for (JsonObject p : regions.values()) {
                for (JsonElement c : p.getAsJsonArray("children")) {
                    cities.add(c.getAsJsonObject());
                }
            }
            return areas(children(cities, r.p("id")));
        });

        // app-level calls
        s.on("GET", "appconfig", r -> obj("isOpenShop", activities.isEmpty() ? 0 : 1, "shopIsNew", 0));
        s.on("GET", "checkVersion", r -> older(r.q("version"), str(release, "version")) ? release
                : obj("force", 0, "content", "", "version", str(release, "version")));
        s.on("GET", "launch", r -> obj("launchTime", System.currentTimeMillis()));
        s.on("POST", "active", r -> {
            devices.add(r.body.deepCopy());
            return obj("devices", devices.size());
        });
        s.on("POST", "correlate", r -> {
            JsonObject d = r.body.deepCopy();
            d.addProperty("user", r.me == null ? null : r.me.id);
            devices.add(d);
            return obj("devices", devices.size());
        });
        // One splash ad, shown at launch for the default time (displayTimes 1).
        String splashPhoto = s.picture("splash.png", 0xFF8A65);
        s.on("GET", "splash", r -> {
            JsonArray photo = new JsonArray();
            photo.add(obj("_id", "splash1", "type", 1, "url", splashPhoto));
            return obj("splash", obj("title", "开屏", "channel", r.q("channel"), "platform", "android",
                    "status", 1, "photo", photo, "displayTimes", 1));
        });
        s.on("GET", "app", r -> new JsonArray());
        s.on("GET", "turntablePopup", r -> {
            JsonObject wheel = null;
            for (JsonObject x : activities.values()) {
                wheel = num(x, "type") == 3 ? x : wheel;
            }
            boolean popup = r.me != null && wheel != null && popupShown.add(r.me.id);
            return obj("popup", popup ? 1 : 0, "prizeActivity", wheel == null ? null : obj("_id", str(wheel, "_id"), "picUrl", wheel.get("picUrl")));
        });
    }

    /** A mission by its id or code, or the mission of a user mission id. */
    JsonObject mission(String idOrCode) {
        if (userMissions.containsKey(idOrCode)) {
            idOrCode = str(userMissions.get(idOrCode), "mission");
        }
        for (JsonObject x : missions.values()) {
            if (str(x, "_id").equals(idOrCode) || str(x, "code").equals(idOrCode)) {
                return x;
            }
        }
        return null;
    }

    JsonObject task(JsonObject mission, String code) {
        if (mission != null) {
            for (JsonElement t : mission.getAsJsonArray("tasks")) {
                // A day's task is "<task>-<day>": each day's task has a code of its own.
                if (code != null && str(t.getAsJsonObject(), "task").equals(code.replaceAll("-\\d+$", ""))) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject missionView(JsonObject x) {
        JsonObject v = x.deepCopy();
        int users = 0;
        for (JsonObject um : userMissions.values()) {
            users += str(x, "_id").equals(str(um, "mission")) ? 1 : 0;
        }
        int diaries = 0;
        for (JsonObject d : s.community.diaries.values()) {
            diaries += d.has("mission") && d.get("mission").isJsonObject()
                    && str(x, "_id").equals(str(d.getAsJsonObject("mission"), "_id")) ? 1 : 0;
        }
        v.addProperty("totalUsers", users);
        v.addProperty("diariescnt", diaries);
        return v;
    }

    /** A user mission with the mission's fields and per-day progress of its tasks. */
    private JsonObject userMissionView(JsonObject um) {
        JsonObject mi = missions.get(str(um, "mission"));
        JsonObject v = um.deepCopy();
        v.remove("done");
        for (String k : new String[]{"title", "cover", "description", "method", "totalDays", "code"}) {
            v.add(k, mi.get(k));
        }
        JsonArray progress = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(um.get("creatime").getAsLong());
        for (int day = 1; day <= num(mi, "totalDays"); day++) {
            JsonArray tasks = new JsonArray();
            String key = Records.day(c.getTimeInMillis());
            for (JsonElement t : mi.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject().deepCopy();
                task.addProperty("day", day);
                task.addProperty("task", str(task, "task") + "-" + day);
                task.addProperty("missionId", str(um, "_id"));
                task.addProperty("start_date", key);
                task.addProperty("status", um.getAsJsonObject("done").has(key + "/" + str(task, "task")) ? 1 : 0);
                tasks.add(task);
            }
            progress.add(obj("day", day, "tasks", tasks));
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        v.add("progress", progress);
        return v;
    }

    /** The user's done tasks as day records (for the record sync). */
    List<JsonObject> doneTasks(Accounts.User u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject um : userMissions.values()) {
            JsonObject mi = missions.get(str(um, "mission"));
            if (!u.id.equals(str(um, "user")) || mi == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : um.getAsJsonObject("done").entrySet()) {
                JsonObject t = task(mi, e.getKey().substring(9));
                long at = e.getValue().getAsLong();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(at);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                out.add(obj("_id", str(um, "_id") + e.getKey(), "date", c.getTimeInMillis(), "title", str(mi, "title"),
                        "todo", t == null ? null : str(t, "todo"), "mets", t == null ? 0 : num(t, "mets"), "created_at", iso(at)));
            }
        }
        return out;
    }

    private JsonObject joined(Accounts.User u, String missionId) {
        for (JsonObject um : userMissions.values()) {
            if (u.id.equals(str(um, "user")) && missionId.equals(str(um, "mission")) && num(um, "status") == 0) {
                return um;
            }
        }
        return null;
    }

    private JsonObject needMission(String id) {
        JsonObject m = mission(id);
        if (m == null) {
            throw new Fail(2, "任务不存在");
        }
        return m;
    }

    private JsonObject mineMission(Req r) {
        JsonObject um = userMissions.get(r.p("id"));
        // The settings screen names the mission itself: then it is the user's latest one of it.
        for (JsonObject x : um == null ? userMissions.values() : new ArrayList<JsonObject>()) {
            um = r.p("id").equals(str(x, "mission")) && r.user().id.equals(str(x, "user")) ? x : um;
        }
        if (um == null || !r.user().id.equals(str(um, "user"))) {
            throw new Fail(2, "任务不存在");
        }
        return um;
    }

    private int doneToday(Accounts.User u, int type) {
        String today = Records.day(System.currentTimeMillis());
        int n = 0;
        for (JsonObject e : ledger) {
            n += u.id.equals(str(e, "user")) && num(e, "type") == type && today.equals(str(e, "day")) ? 1 : 0;
        }
        return n;
    }

    /** Days signed in one after another, up to yesterday or today. */
    private int streak(Accounts.User u) {
        Set<String> signed = new HashSet<String>();
        for (JsonObject e : ledger) {
            if (u.id.equals(str(e, "user")) && num(e, "type") == 0) {
                signed.add(str(e, "day"));
            }
        }
        Calendar c = Calendar.getInstance();
        if (!signed.contains(Records.day(c.getTimeInMillis()))) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        int n = 0;
        while (signed.contains(Records.day(c.getTimeInMillis()))) {
            n++;
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        return n;
    }

    /** The points of each day of the streak's week (day k of a streak earns 5 + min(k, 5)): the days signed and those to come. */
    private JsonArray weekScores(Accounts.User u) {
        int first = (streak(u) - 1) / 7 * 7;
        JsonArray week = new JsonArray();
        for (int day = first; day < first + 7; day++) {
            week.add((Integer) RULES[0][2] + Math.min(day, 5));
        }
        return week;
    }

    private int scratched(Accounts.User u) {
        int n = 0;
        for (JsonObject e : ledger) {
            n += u.id.equals(str(e, "user")) && num(e, "type") == 20 ? 1 : 0;
        }
        return n;
    }

    int balance(Accounts.User u) {
        int total = 0;
        for (JsonObject e : ledger) {
            total += u.id.equals(str(e, "user")) ? num(e, "score") : 0;
        }
        return total;
    }

    private void book(Accounts.User u, int type, String name, int score) {
        long now = System.currentTimeMillis();
        ledger.add(obj("_id", newId(), "user", u.id, "type", type, "name", name, "score", score,
                "date", now, "day", Records.day(now), "created_at", iso(now)));
    }

    /** The user's ledger, newest first: sign 0 = all entries, -1 = spending only. */
    private List<JsonObject> ledgerOf(Accounts.User u, int sign) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject e : ledger) {
            if (u.id.equals(str(e, "user")) && (sign == 0 || num(e, "type") >= 100)) {
                out.add(e);
            }
        }
        out.sort(NEWEST);
        return out;
    }

    private JsonObject needActivity(String id) {
        return Community.need(activities, id, "活动不存在");
    }

    /** Takes the activity's points from the user (ledger types 100+ are spending). */
    private JsonObject spend(Accounts.User u, JsonObject a, String what) {
        if (num(a, "type") != 3 && num(a, "remain") <= 0) {
            throw new Fail(2, "已经被抢光了");
        }
        if (balance(u) < num(a, "useScore")) {
            throw new Fail(2, "积分不足");
        }
        book(u, 100 + num(a, "type"), what + "：" + str(a, "name"), -num(a, "useScore"));
        return a;
    }

    private JsonObject award(Accounts.User u, JsonObject a) {
        if (num(a, "type") != 3) {
            a.addProperty("remain", num(a, "remain") - 1);
        }
        JsonObject aw = obj("_id", newId(), "user", u.id, "activity", str(a, "_id"), "name", str(a, "name"),
                "type", num(a, "type"), "useScore", num(a, "useScore"), "thumbnail", str(a, "thumbnail"), "status", 0,
                "created_at", System.currentTimeMillis()); // ms, as the prize list reads it
        awards.put(str(aw, "_id"), aw);
        return aw;
    }

    /** A draw: pays the points, then wins one time in `odds`; a win becomes an award. */
    private JsonObject draw(Req r, int odds) {
        Accounts.User u = r.user();
        JsonObject a = spend(u, needActivity(r.p("id")), "抽奖");
        if (random.nextInt(odds) == 0) {
            JsonObject aw = award(u, a);
            return obj("win", 1, "awardId", str(aw, "_id"), "name", str(aw, "name"), "score", balance(u));
        }
        return obj("win", 0, "awardId", null, "score", balance(u));
    }

    private List<JsonObject> myAwards(Accounts.User u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject aw : awards.values()) {
            if (u.id.equals(str(aw, "user"))) {
                out.add(aw);
            }
        }
        out.sort(NEWEST);
        return out;
    }

    private JsonObject needAward(Req r) {
        JsonObject aw = awards.get(r.p("id") != null ? r.p("id") : r.b("awardId"));
        if (aw == null || !r.user().id.equals(str(aw, "user"))) {
            throw new Fail(2, "奖品不存在");
        }
        return aw;
    }

    private Map<String, JsonObject> mine(Accounts.User u) {
        return Records.mine(addresses, u.id);
    }

    /** The name of a province, city or county by its id. */
    private String regionName(String id) {
        for (JsonObject p : regions.values()) {
            for (JsonElement c : p.getAsJsonArray("children")) {
                for (JsonElement k : c.getAsJsonObject().getAsJsonArray("children")) {
                    for (JsonObject x : new JsonObject[]{p, c.getAsJsonObject(), k.getAsJsonObject()}) {
                        if (str(x, "_id").equals(id)) {
                            return str(x, "name");
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Whether version a is older than b, compared part by part as numbers ("3.4.0" < "3.10"). */
    static boolean older(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? part(x[i]) : 0, i < y.length ? part(y[i]) : 0);
            if (d != 0) {
                return d < 0;
            }
        }
        return false;
    }

    private static int part(String p) {
        try {
            return Integer.parseInt(p.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> children(Iterable<JsonObject> parents, String id) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : parents) {
            if (id.equals(str(p, "_id"))) {
                for (JsonElement c : p.getAsJsonArray("children")) {
                    out.add(c.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static JsonArray areas(Iterable<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject x : items) {
            out.add(obj("_id", str(x, "_id"), "id", str(x, "_id"), "name", str(x, "name")));
        }
        return out;
    }
}

/*
 * Backend stand-in (stubs/server), records part: the meal, sport, girth and weight records the
 * app's sync posts and pulls back by day, weight history, the pedometer's hourly steps, food and
 * sport search over a small data set, and each user's custom foods and sports.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.MqStubServer.Fail;
import static server.MqStubServer.Req;
import static server.MqStubServer.arr;
import static server.MqStubServer.iso;
import static server.MqStubServer.newId;
import static server.MqStubServer.num;
import static server.MqStubServer.obj;
import static server.MqStubServer.str;

class Records {

    private static final String[] MEALS = {"breakfast", "lunch", "dinner", "snack"};

    final MqStubServer s;
    /** user id -> "yyyyMMdd/type" -> the last posted record of that day and type. */
    final Map<String, Map<String, JsonObject>> records = new HashMap<String, Map<String, JsonObject>>();
    /** user id -> day start (ms) -> hour -> steps. */
    final Map<String, Map<Long, JsonObject>> steps = new HashMap<String, Map<Long, JsonObject>>();
    /** user id -> uniqueId -> custom food or sport. */
    final Map<String, Map<String, JsonObject>> customFoods = new HashMap<String, Map<String, JsonObject>>();
    final Map<String, Map<String, JsonObject>> customSports = new HashMap<String, Map<String, JsonObject>>();
    final List<JsonObject> foods = new ArrayList<JsonObject>();
    final List<JsonObject> sports = new ArrayList<JsonObject>();

    Records(MqStubServer server) {
        this.s = server;
        // name, kcal per 100 g, unit, grams per unit, category, then protein, fat and carbohydrate in g per 100 g
        Object[][] f = {{"米饭", 116, "碗", 150, "主食", 2.6, 0.3, 25.9}, {"馒头", 223, "个", 100, "主食", 7.0, 1.1, 47.0},
                {"全麦面包", 246, "片", 40, "主食", 8.5, 3.4, 46.0}, {"鸡蛋", 144, "个", 50, "蛋奶", 13.3, 8.8, 2.8},
                {"牛奶", 54, "盒", 250, "蛋奶", 3.0, 3.2, 3.4}, {"苹果", 52, "个", 200, "水果", 0.2, 0.2, 13.5},
                {"香蕉", 91, "根", 120, "水果", 1.4, 0.2, 22.0}, {"鸡胸肉", 133, "块", 150, "肉类", 19.4, 5.0, 2.5},
                {"西兰花", 36, "份", 150, "蔬菜", 4.1, 0.6, 4.3}, {"番茄炒蛋", 86, "盘", 250, "菜肴", 5.0, 6.0, 3.6}};
        for (Object[] x : f) {
            String id = newId();
            JsonObject unit = obj("name", x[2], "weight", x[3], "eatingWeight", x[3],
                    "calory", Math.round((Integer) x[1] * (Integer) x[3] / 100f), "food_id", id);
            JsonArray units = new JsonArray();
            units.add(unit);
            units.add(obj("name", "克", "weight", 1, "eatingWeight", 1, "calory", (Integer) x[1] / 100f, "food_id", id));
            foods.add(obj("_id", id, "name", x[0], "calory", x[1], "gram", 100, "resource", 1, "defaultUnit", x[2],
                    "units", units, "category", x[4], "nutrientInfoArr", nutrients(x)));
        }
        // name, kcal per kg of body weight and hour, as in the bundled activities table
        Object[][] sp = {{"散步", 2.5f}, {"快走", 3.5f}, {"慢跑", 7.0f}, {"游泳", 6.0f}, {"骑自行车", 4.0f}, {"跳绳", 10.0f},
                {"瑜伽", 2.5f}, {"爬楼梯", 8.0f}, {"羽毛球", 5.5f}, {"篮球", 6.5f}};
        for (Object[] x : sp) {
            sports.add(obj("_id", newId(), "name", x[0], "kcalPerKg", x[1], "time", 60, "resource", 1));
        }

        s.on("POST", "synchronous/record", r -> {
            Accounts.User u = r.user();
            int type = num(r.body, "type");
            if (type < 0 || type > 6 || !r.body.has("date")) {
                throw new Fail(2, "记录格式不对");
            }
            JsonObject rec = r.body.deepCopy();
            rec.addProperty("_id", newId());
            rec.addProperty("created_at", iso(System.currentTimeMillis()));
            mine(records, u.id).put(day(rec.get("date").getAsLong()) + "/" + type, rec);
            if (type == 6) {
                u.profile.addProperty("weight", str(rec, "weight"));
            }
            r.extra.add("data", rec);
            return rec;
        });
        s.on("GET", "synchronous/getRecords", r -> {
            Accounts.User u = r.user();
            Map<String, JsonObject> food = new TreeMap<String, JsonObject>();
            JsonObject out = obj("foodGroupByDay", new JsonObject(), "exerciseGroupByDay", new JsonObject(),
                    "weightGroupByDay", new JsonObject(), "girthGroupByDay", new JsonObject());
            for (JsonObject rec : mine(records, u.id).values()) {
                long date = rec.get("date").getAsLong();
                if (!inWindow(r, date)) {
                    continue;
                }
                String key = day(date);
                int type = num(rec, "type");
                if (type <= 3) {
                    JsonObject d = food.get(key);
                    if (d == null) {
                        food.put(key, d = obj("date", date));
                    }
                    d.add(MEALS[type], rec.get("food"));
                } else {
                    JsonObject item = type == 4 ? obj("sports", rec.get("sports"))
                            : type == 5 ? rec.getAsJsonObject("girth").deepCopy() : obj("weight", rec.get("weight"));
                    item.addProperty("date", date);
                    JsonArray a = new JsonArray();
                    a.add(item);
                    out.getAsJsonObject(type == 4 ? "exerciseGroupByDay" : type == 5 ? "girthGroupByDay" : "weightGroupByDay").add(key, a);
                }
            }
            for (Map.Entry<String, JsonObject> e : food.entrySet()) {
                JsonArray a = new JsonArray();
                a.add(e.getValue());
                out.getAsJsonObject("foodGroupByDay").add(e.getKey(), a);
            }
            r.extra.add("data", out);
            return out;
        });
        s.on("GET", "synchronous/getMyComments", r -> {
            // Old dynamics: the user's own diaries of the window, with their day.
            Accounts.User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : s.community.diaries.values()) {
                long date = d.has("recordDate") ? d.get("recordDate").getAsLong() : MqStubServer.ms(d);
                if (u.id.equals(str(d, "user")) && inWindow(r, date) && !d.has("mission")) {
                    out.add(obj("_id", str(d, "_id"), "date", date, "say", str(d.getAsJsonObject("content"), "say"),
                            "photos", d.get("photos")));
                }
            }
            r.extra.add("data", out);
            return out;
        });
        s.on("GET", "synchronous/getMyMissions", r -> {
            Accounts.User u = r.user();
            JsonArray posts = new JsonArray();
            for (JsonObject done : s.points.doneTasks(u)) {
                if (inWindow(r, done.get("date").getAsLong())) {
                    posts.add(done);
                }
            }
            JsonObject out = obj("posts", posts);
            r.extra.add("data", out);
            return out;
        });
        s.on("GET", "bodyinfos/weight", r -> {
            Accounts.User u = r.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> e : new TreeMap<String, JsonObject>(mine(records, u.id)).entrySet()) {
                if (e.getKey().endsWith("/6")) {
                    JsonObject rec = e.getValue();
                    // No date_key: the app keys each weight by its created_at day, as it keys its own.
                    out.add(obj("_id", str(rec, "_id"), "weight", str(rec, "weight"),
                            "created_at", iso(rec.get("date").getAsLong()), "update_at", str(rec, "created_at")));
                }
            }
            return obj("records", out);
        });
        s.on("GET", "pedometer", r -> {
            Accounts.User u = r.reader();
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, JsonObject> e : new TreeMap<Long, JsonObject>(mine(steps, u.id)).entrySet()) {
                if (e.getKey() >= r.ql("lastTime") - 86400000L) {
                    out.add(obj("date", e.getKey(), "steps", e.getValue()));
                }
            }
            return out;
        });
        s.on("POST", "pedometer", r -> {
            Accounts.User u = r.user();
            Map<Long, JsonObject> mine = mine(steps, u.id);
            for (Map.Entry<String, JsonElement> day : r.body.entrySet()) {
                long d = Long.parseLong(day.getKey());
                JsonObject hours = mine.get(d);
                if (hours == null) {
                    mine.put(d, hours = new JsonObject());
                }
                for (Map.Entry<String, JsonElement> h : day.getValue().getAsJsonObject().entrySet()) {
                    hours.add(h.getKey(), h.getValue());
                }
            }
            return obj("days", mine.size());
        });

        s.on("GET", "food", r -> arr(search(foods, r.text("food_name"), r)));
        s.on("GET", "food/recommend", r -> arr(Accounts.slice(foods, r.qi("offset", 0), r.qi("size", 20))));
        s.on("GET", "foodcategories", r -> categories(foods));
        s.on("GET", "food/recommend/:id/foods", r -> arr(inCategory(foods, r)));
        s.on("GET", "food/:id/detail", r -> {
            for (JsonObject o : foods) {
                if (o.get("_id").getAsString().equals(r.p("id"))) {
                    return o;
                }
            }
            throw new Fail(2, "没有找到这个食物");
        });
        s.on("GET", "sport", r -> arr(search(sportsFor(r), r.text("act_name"), r)));
        s.on("GET", "sport/recommend", r -> arr(Accounts.slice(sportsFor(r), r.qi("offset", 0), r.qi("size", 20))));
        s.on("GET", "sportcategories", r -> categories(sports));
        s.on("GET", "sport/recommend/:id/sports", r -> arr(inCategory(sportsFor(r), r)));
        custom("food", customFoods);
        custom("sport", customSports);
    }

    /** GET, POST and POST .../delete of one user's custom foods or sports, keyed by the app's uniqueId. */
    private void custom(String kind, final Map<String, Map<String, JsonObject>> store) {
        s.on("GET", kind + "/custom", r -> arr(mine(store, r.user().id).values()));
        s.on("POST", kind + "/custom", r -> {
            Accounts.User u = r.user();
            if (r.b("name") == null || r.b("uniqueId") == null) {
                throw new Fail(2, "请填写名称");
            }
            JsonObject o = r.body.deepCopy();
            o.addProperty("_id", r.b("uniqueId"));
            o.addProperty("userId", u.id);
            if (kind.equals("food")) {
                o.addProperty("takeInCalory", num(o, "calory"));
                o.addProperty("foodNum", o.has("num") ? o.get("num").getAsFloat() : 1f);
                o.addProperty("foodUnit", str(o, "unit"));
            }
            mine(store, u.id).put(r.b("uniqueId"), o);
            return o;
        });
        s.on("POST", kind + "/custom/delete", r -> {
            Map<String, JsonObject> mine = mine(store, r.user().id);
            int n = 0;
            if (r.body.has("ids")) {
                for (JsonElement id : r.body.getAsJsonArray("ids")) {
                    n += mine.remove(id.getAsString()) == null ? 0 : 1;
                }
            }
            return obj("deleted", n);
        });
    }

    private static List<JsonObject> search(List<JsonObject> all, String word, Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            if (word == null || str(o, "name").contains(word)) {
                found.add(o);
            }
        }
        return Accounts.slice(found, r.qi("offset", 0), r.qi("size", 20));
    }

    private static JsonArray categories(List<JsonObject> all) {
        Map<String, JsonObject> cats = new LinkedHashMap<String, JsonObject>();
        for (JsonObject o : all) {
            String c = str(o, "category") == null ? "常见" : str(o, "category");
            if (!cats.containsKey(c)) {
                cats.put(c, obj("_id", Integer.toHexString(c.hashCode()), "name", c));
            }
        }
        return arr(cats.values());
    }

    private static List<JsonObject> inCategory(List<JsonObject> all, Req r) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject o : all) {
            String c = str(o, "category") == null ? "常见" : str(o, "category");
            if (Integer.toHexString(c.hashCode()).equals(r.p("id"))) {
                found.add(o);
            }
        }
        return Accounts.slice(found, r.qi("offset", 0), r.qi("size", 20));
    }

    /**
     * The sports with each one's kcal per hour for the requesting user's weight, reckoned as the app
     * does offline (FoodSportDBHelper.querySports): 61.36 kg when none is known, rounded half up.
     */
    private List<JsonObject> sportsFor(Req r) {
        String weight = r.me == null || str(r.me.profile, "weight") == null ? "61.36" : str(r.me.profile, "weight");
        double w = Double.valueOf(weight.split("Kg")[0]);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : sports) {
            JsonObject v = o.deepCopy();
            String kcal = new BigDecimal(o.get("kcalPerKg").getAsFloat() * w).setScale(0, RoundingMode.HALF_UP).toString();
            v.addProperty("calory", kcal);
            v.addProperty("amountOfExercise", Integer.parseInt(kcal));
            out.add(v);
        }
        return out;
    }

    /** A food's nutrients per 100 g as plain numbers (the rows name the unit). */
    private static JsonArray nutrients(Object[] food) {
        JsonArray a = new JsonArray();
        a.add(obj("nutrient", "热量(千卡)", "content", food[1]));
        a.add(obj("nutrient", "蛋白质(克)", "content", food[5]));
        a.add(obj("nutrient", "脂肪(克)", "content", food[6]));
        a.add(obj("nutrient", "碳水化合物(克)", "content", food[7]));
        return a;
    }

    static boolean inWindow(Req r, long date) {
        long from = r.ql("fromDate");
        long to = r.ql("toDate");
        return (from == 0 || date >= from) && (to == 0 || date <= to);
    }

    /** The device's day key for a local-midnight date (server and app share this machine's zone). */
    static String day(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    static <K> Map<K, JsonObject> mine(Map<String, Map<K, JsonObject>> store, String userId) {
        Map<K, JsonObject> m = store.get(userId);
        if (m == null) {
            store.put(userId, m = new LinkedHashMap<K, JsonObject>());
        }
        return m;
    }
}

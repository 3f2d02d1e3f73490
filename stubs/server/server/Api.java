/*
 * Part of the stand-in for the app's backend (see BackendServer): the in-memory state, seeded from
 * seed.json, and the handler of every path. Each answer is computed from that state and the request.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

final class Api {
    static final Map<String, Object> NOT_FOUND = Collections.unmodifiableMap(env(0, "接口不存在", null));
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Paths whose callers parse {code, msg, data} instead of the resultCode envelope. */
    private static final Set<String> RAW = Set.of("card/getCards", "snapUpNew/getNewBanner",
            "snapUpNew/getSnapUpDetails", "snapUpNew/buy");

    /** A failed call: resultCode 0 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** An answer sent as it is, without the envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** Request parameters (query, form or JSON body, all as strings) and the user of the token. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String base;
        User user;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return (int) Math.round(Double.parseDouble(s(k)));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface H {
        Object run(Req r);
    }

    static final class User {
        String uid, wxId, name, imgUrl, telephone = "", token, type;
        long regTime;
        int integral, activity, clockSkin;
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final List<LocalDate> clockDays = new ArrayList<>();
        final Map<Integer, Integer> fragments = new TreeMap<>();
        final Set<Integer> collects = new LinkedHashSet<>();
        final Set<String> flags = new HashSet<>();
        final Map<String, Integer> daily = new HashMap<>();
        final List<Map<String, Object>> scoreLog = new ArrayList<>();
    }

    static final class Draw {
        int id;
        JsonObject info;
        final List<Take> takes = new ArrayList<>();
        boolean open;
        long lotteryTime;
    }

    static final class Take {
        int id, prize;
        Draw draw;
        User user, inviter;
        String shareCode;
        boolean exchanged;
    }

    /** One user's bargain on one campaign (24 hours). */
    static final class Part {
        int id;
        JsonObject act;
        User user;
        String shareCode;
        long createTime;
        double jd;
        boolean done;
        final List<Object[]> helps = new ArrayList<>(); // {User, Double amount, Long time}
    }

    /** An exchange/compound record queued in the ranking: status 1 queued, 2 reward ready, 3 done, 4 expired. */
    static final class Rec {
        int id, pid, type, cost, ranking, status = 1;
        User user;
        String kind, name, img, account = "";
        long time;
        final Set<User> helpers = new LinkedHashSet<>();
    }

    /** A compensation for an expired record: status 1 to claim, 2 paid. */
    static final class Old {
        int id, integral, status = 1;
        User user;
        String name;
        long time;
    }

    static final class Goods {
        int id, price, round;
        JsonObject info;
        User leader;
        long endTime;
    }

    long clockShift;
    private final JsonObject seed;
    private final Random random;
    private final Map<String, H> open = new HashMap<>(), tok = new HashMap<>();
    private int seq = 1000;
    private final Map<String, User> byToken = new HashMap<>(), byWx = new LinkedHashMap<>();
    private final List<User> seedUsers = new ArrayList<>();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final List<Draw> draws = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    private final List<Object[]> helpLog = new ArrayList<>(); // {User helper, Double amount, Part}, oldest first
    private final List<Rec> recs = new ArrayList<>();
    private final List<Old> olds = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Object[]> bids = new ArrayList<>(); // {Goods, Integer round, User, Integer price, Long time}
    private final Map<String, User> bidWinners = new HashMap<>();
    private final Map<String, Integer> reads = new HashMap<>(), snapSold = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    static JsonObject loadSeed() {
        try {
            Path file = Path.of("stubs/server/seed.json");
            if (!Files.exists(file)) {
                file = Path.of("stubs/server/server/seed.json");
            }
            if (Files.exists(file)) {
                return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            }
            try (InputStream in = Api.class.getResourceAsStream("seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("seed.json not found (stubs/server/server/seed.json or classpath /server/seed.json)");
                }
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Api(JsonObject seed) {
        this.seed = seed;
        this.random = new Random(seed.get("randomSeed").getAsLong());
        routes();
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            seedUsers.add(login(u.get("wxId").getAsString(), u.get("name").getAsString(), u.get("imgUrl").getAsString(), "0"));
        }
        for (JsonElement e : arr(seed, "products")) {
            products.put(e.getAsJsonObject().get("pid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "draws")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonArray takers = (JsonArray) o.remove("takers");
            Draw d = newDraw(o, o.get("id").getAsInt());
            for (JsonElement t : takers) {
                take(d, seedUsers.get(t.getAsInt()), null);
            }
        }
        for (JsonElement e : arr(seed.getAsJsonObject("knife"), "seeds")) {
            JsonObject o = e.getAsJsonObject();
            Part p = newPart(seedUsers.get(o.get("user").getAsInt()), knifeAct(o.get("activityId").getAsInt()));
            for (JsonElement h : o.getAsJsonArray("helpers")) {
                cut(p, seedUsers.get(h.getAsInt()));
            }
        }
        for (JsonElement e : arr(seed.getAsJsonObject("clockIn"), "seeds")) {
            User u = seedUsers.get(e.getAsJsonObject().get("user").getAsInt());
            for (int d = e.getAsJsonObject().get("days").getAsInt(); d >= 1; d--) {
                u.clockDays.add(today().minusDays(d));
            }
        }
        for (JsonElement e : arr(seed, "bidding")) {
            Goods g = new Goods();
            g.info = e.getAsJsonObject();
            g.id = g.info.get("id").getAsInt();
            restartGoods(g);
            goods.add(g);
        }
    }

    private void routes() {
        // account
        open.put("app/appLogin", r -> {
            failIf(r.s("wxId").isEmpty(), "登录失败：缺少账号标识");
            return userOut(login(r.s("wxId"), r.s("name"), r.s("imgUrl"), r.s("type")));
        });
        tok.put("app/getUserInfo", r -> userOut(r.user));
        tok.put("app/updatePhone", this::updatePhone);
        open.put("app/getCommonConfig", r -> seed.get("commonConfig"));
        open.put("app/getWaterfallFlowGroup", r -> m("list", seed.get("waterfallFlowGroup")));
        open.put("app/getVersionInfo", r -> {
            JsonObject v = seed.getAsJsonObject("version").deepCopy();
            int mine = r.i("version_code", r.i("versionCode", 0));
            v.addProperty("hasNew", v.get("versionCode").getAsInt() > mine);
            return v;
        });
        tok.put("app/feedback", r -> {
            failIf(r.s("content").isEmpty(), "请输入反馈内容");
            feedback.add(m("id", ++seq, "uid", r.user.uid, "content", r.s("content"), "contact", r.s("contact"), "time", fmt(now())));
            return feedback.get(feedback.size() - 1);
        });
        tok.put("app/getFeedbackList", r -> m("list", filter(feedback, f -> r.user.uid.equals(f.get("uid")))));
        // coins and activity
        tok.put("score/addScore", this::addScore);
        tok.put("score/consumeScore", r -> {
            int amount = amount(r.s("score"));
            failIf(amount <= 0, "金币数量有误");
            failIf(r.user.integral < amount, "金币不足，赶紧赚金币吧");
            r.user.integral -= amount;
            log(r.user, r.s("id"), "consume", -amount);
            return scoreOut(r.user, amount);
        });
        tok.put("score/getUserScoreInfo", r -> scoreOut(r.user, 0));
        tok.put("score/getScoreRecord", r -> m("list", reversed(r.user.scoreLog)));
        tok.put("score/exchangeCode", this::exchangeCode);
        tok.put("active/addActive", this::addActive);
        tok.put("active/getUserActivity", r -> activeOut(r.user, 0));
        // welfare and exchange
        open.put("app/getIntegralType", r -> m("list", seed.get("welfareTypes")));
        open.put("app/getIntegralActivities", r -> {
            int type = r.i("id", 0);
            return m("list", page(r, filter(new ArrayList<>(products.values()), p -> type == 0 || p.getAsJsonArray("types").contains(new JsonPrimitive(type))), p -> productOut(p, r.user)));
        });
        open.put("app/searchProducts", r -> m("list", page(r, filter(new ArrayList<>(products.values()),
                p -> p.get("name").getAsString().contains(r.s("keyword"))), p -> productOut(p, r.user))));
        open.put("app/gameConfig", r -> {
            JsonObject all = seed.getAsJsonObject("gameConfigs");
            return m("list", all.has(r.s("type")) ? all.get(r.s("type")) : all.get("default"));
        });
        tok.put("app/miniExchangeGoods", this::exchangeGoods);
        open.put("app/getExchangeDetail", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = recs.size() - 1; i >= 0 && list.size() < 30; i--) {
                Rec c = recs.get(i);
                list.add(m("id", c.id, "name", c.name, "img", c.img, "userName", c.user.name, "imgUrl", c.user.imgUrl, "time", fmt(c.time)));
            }
            return m("list", list);
        });
        tok.put("collect/getCollectState", r -> {
            int pid = r.i("pid", 0);
            failIf(!products.containsKey(pid), "商品不存在");
            boolean now = r.s("isCollect").isEmpty() ? !r.user.collects.contains(pid) : !Boolean.parseBoolean(r.s("isCollect"));
            if (now) {
                r.user.collects.add(pid);
            } else {
                r.user.collects.remove(pid);
            }
            return m("pid", pid, "collect", now);
        });
        tok.put("collect/getCollectList", r -> {
            List<Object> list = new ArrayList<>();
            for (int pid : r.user.collects) {
                list.add(productOut(products.get(pid), r.user));
            }
            return m("list", list);
        });
        open.put("snapUpNew/getNewBanner", r -> {
            JsonObject s = seed.getAsJsonObject("snapUp");
            return raw(m("id", (int) session(), "countdown", countdown(), "name", s.get("name"), "img", s.get("img")));
        });
        open.put("snapUpNew/getSnapUpDetails", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : arr(seed.getAsJsonObject("snapUp"), "goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("stock", stockLeft(g));
                list.add(g);
            }
            return raw(m("id", (int) session(), "countdown", countdown(), "goods", list));
        });
        tok.put("snapUpNew/buy", this::snapUpBuy);
        open.put("news/add_read_count", r -> {
            failIf(r.s("id").isEmpty(), "缺少文章id");
            return m("id", r.s("id"), "readCount", reads.merge(r.s("id"), 1, Integer::sum));
        });
        open.put("card/getCards", r -> raw(seed.get("cards")));
        // sign-in, fragments, compounds
        tok.put("sign/getSigns", r -> signData(r.user));
        tok.put("sign/signIn", r -> {
            failIf(r.user.signDays.contains(today()), "今日已签到，明天再来吧");
            r.user.signDays.add(today());
            return signReward(r.user);
        });
        tok.put("sign/supSign", r -> {
            List<LocalDate> missed = missed(r.user);
            failIf(missed.isEmpty(), "没有可以补签的日期");
            r.user.signDays.add(missed.get(missed.size() - 1));
            return signReward(r.user);
        });
        tok.put("sign/getFragmentList", r -> {
            List<Object> list = new ArrayList<>();
            r.user.fragments.forEach((id, count) -> {
                JsonObject f = fragment(id);
                if (count > 0) {
                    list.add(m("id", id, "fragmentId", id, "name", f.get("name"), "img", f.get("img"), "count", count, "amount", f.get("amount")));
                }
            });
            return m("list", list);
        });
        tok.put("sign/toRanking", this::toRanking);
        tok.put("sign/getCompoundedList", r -> {
            settle(r.user);
            List<Object> list = new ArrayList<>();
            for (Rec c : recs) {
                if (c.user == r.user && c.kind.equals("compound") && c.status != 4) {
                    list.add(m("id", c.id, "name", c.name, "img", c.img, "status", c.status, "ranking", c.ranking,
                            "canTake", c.status == 1 && c.ranking <= cfg("ranking", "takeLine")));
                }
            }
            return m("list", list);
        });
        // clock-in
        tok.put("clockIn/getClockInInfo", r -> clockOut(r.user));
        tok.put("clockIn/clockIn", r -> {
            User u = clockSettle(r.user);
            failIf(u.clockDays.contains(today()), "今日已打卡，明天再来吧");
            failIf(u.clockDays.size() >= cfg("clockIn", "days"), "打卡已完成，快去领取皮肤吧");
            if (u.clockDays.isEmpty()) {
                chooseSkin(u, r);
            }
            u.clockDays.add(today());
            return clockOut(u);
        });
        tok.put("clockIn/restart", r -> {
            r.user.clockDays.clear();
            chooseSkin(r.user, r);
            return clockOut(r.user);
        });
        // ranking (exchange records)
        tok.put("ranking/getExchangeList", r -> {
            settle(r.user);
            List<Object> list = new ArrayList<>();
            for (int i = recs.size() - 1; i >= 0; i--) {
                if (recs.get(i).user == r.user && recs.get(i).status != 4) {
                    list.add(recOut(recs.get(i)));
                }
            }
            return m("list", list);
        });
        tok.put("ranking/receiveReward", r -> {
            Rec c = rec(r, true);
            failIf(c.status != 2, c.status == 3 ? "奖励已领取" : "排名未到，暂不可领取");
            c.status = 3;
            int reward = cfg("ranking", "reward");
            r.user.integral += reward;
            log(r.user, String.valueOf(c.id), "ranking", reward);
            return m("getIntegral", reward, "integral", r.user.integral);
        });
        tok.put("ranking/getExchangeHistoryList", r -> {
            settle(r.user);
            List<Object> list = new ArrayList<>();
            for (Old o : olds) {
                if (o.user == r.user) {
                    list.add(m("id", o.id, "name", o.name, "integral", o.integral, "status", o.status, "time", fmt(o.time)));
                }
            }
            return m("list", list);
        });
        tok.put("ranking/receiveOlderReward", r -> {
            Old o = olds.stream().filter(x -> x.user == r.user && String.valueOf(x.id).equals(r.s("id"))).findFirst()
                    .orElseThrow(() -> new Fail("记录不存在"));
            failIf(o.status != 1, "本次补偿已发放");
            o.status = 2;
            r.user.integral += o.integral;
            log(r.user, String.valueOf(o.id), "compensation", o.integral);
            return m("getIntegral", o.integral, "integral", r.user.integral);
        });
        tok.put("ranking/getHasOldRecord", r -> {
            settle(r.user);
            return m("hasOldRecord", olds.stream().anyMatch(o -> o.user == r.user && o.status == 1));
        });
        open.put("ranking/getHelpInfo", r -> {
            Rec c = rec(r, false);
            return m("id", c.id, "name", c.user.name, "imgUrl", c.user.imgUrl, "recordName", c.name, "ranking", c.ranking);
        });
        tok.put("ranking/help", r -> {
            Rec c = rec(r, false);
            failIf(c.user == r.user, "不可以自己给自己助力哦");
            failIf(c.status != 1, "TA已完成排队，无需助力了");
            failIf(!c.helpers.add(r.user), "您已经为TA助力过了");
            c.ranking = Math.max(1, c.ranking - cfg("ranking", "helpStep"));
            if (c.ranking == 1) {
                c.status = 2;
            }
            return "success";
        });
        tok.put("ranking/getRankingInfo", r -> {
            Rec c = rec(r, false);
            Map<String, Object> out = recOut(c);
            out.put("helps", people(new ArrayList<>(c.helpers)));
            out.put("helpCount", c.helpers.size());
            return out;
        });
        tok.put("ranking/getTowerPop", r -> {
            settle(r.user);
            Rec worst = null;
            for (Rec c : recs) {
                if (c.user == r.user && c.status == 1 && (worst == null || c.ranking > worst.ranking)) {
                    worst = c;
                }
            }
            return worst == null ? null : m("id", worst.id, "pid", worst.pid, "name", worst.name, "img", worst.img, "position", worst.ranking);
        });
        tok.put("ranking/hasTowerCount", r -> {
            settle(r.user);
            long n = recs.stream().filter(c -> c.user == r.user && c.status == 2).count();
            failIf(n == 0, "暂无待领取的奖励");
            return m("count", n);
        });
        // lucky draws
        open.put("app/getDrawType", r -> m("list", seed.get("drawTypes")));
        open.put("app/getDrawInfoListByType", r -> {
            List<Object> list = new ArrayList<>();
            for (Draw d : draws) {
                if (!d.open && d.info.get("type").getAsInt() == r.i("id", 0)) {
                    list.add(drawItem(d, null));
                }
            }
            return m("list", list);
        });
        tok.put("app/getDrawInfo", r -> drawDetail(draw(r.i("id", 0)), r.user));
        tok.put("app/takeDraw", r -> {
            Draw d = draw(r.i("id", 0));
            failIf(mine(d, r.user) != null, "您已参与过该抽奖，请耐心等待开奖");
            failIf(d.open, "该抽奖已开奖，去看看其他抽奖吧");
            take(d, r.user, r.s("shareCode"));
            return drawDetail(d, r.user);
        });
        tok.put("app/getDrawUsers", r -> {
            List<User> takers = new ArrayList<>();
            draw(r.i("drawId", r.i("id", 0))).takes.forEach(t -> takers.add(0, t.user));
            return m("list", page(r, people(takers), x -> x), "count", takers.size());
        });
        open.put("app/getDrawedList", r -> {
            List<Draw> done = filter(draws, d -> d.open);
            done.sort(Comparator.comparingLong((Draw d) -> d.lotteryTime).reversed());
            return m("list", page(r, done, d -> drawItem(d, null)));
        });
        tok.put("app/getMyDrawList", r -> {
            List<Take> mine = new ArrayList<>();
            for (Draw d : draws) {
                Take t = mine(d, r.user);
                if (t != null && (r.i("type", 1) != 2 || t.prize > 0)) {
                    mine.add(t);
                }
            }
            mine.sort(Comparator.comparingInt((Take t) -> t.id).reversed());
            return m("list", page(r, mine, t -> drawItem(t.draw, t)));
        });
        tok.put("app/getOutDrawInfo", r -> {
            Draw d = draw(r.i("drawId", 0));
            failIf(!d.open, "该抽奖尚未开奖");
            Take t = mine(d, r.user);
            return m("drawInfo", drawInfo(d), "partake", t != null, "userDrawInfo", t == null ? null
                    : m("id", t.id, "drawId", d.id, "prize", t.prize, "exchange", t.exchanged ? 1 : 0), "winList", winners(d, 2));
        });
        tok.put("app/getWinListByDrawId", r -> {
            Draw d = draw(r.i("drawId", 0));
            return m("list", winners(d, 2), "firstList", winners(d, 1));
        });
        tok.put("app/new_exchange", r -> {
            Take t = null;
            for (Draw d : draws) {
                for (Take x : d.takes) {
                    if (x.user == r.user && String.valueOf(x.id).equals(r.s("id"))) {
                        t = x;
                    }
                }
            }
            failIf(t == null, "中奖记录不存在");
            failIf(t.prize != 2, "您未中二等奖，无法兑换金币");
            failIf(t.exchanged, "您已兑换过金币了哦~");
            t.exchanged = true;
            int score = t.draw.info.get("secondPrizeScore").getAsInt();
            r.user.integral += score;
            log(r.user, String.valueOf(t.id), "draw", score);
            return m("allScore", r.user.integral, "rewardScore", score);
        });
        // bargains
        open.put("app/getActivities", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : arr(seed.getAsJsonObject("knife"), "activities")) {
                JsonObject a = e.getAsJsonObject();
                Part p = r.user == null ? null : livePart(r.user, a);
                long joined = parts.stream().filter(x -> x.act == a).count();
                double pct = p == null ? 0 : round2(p.jd * 100 / target(p));
                list.add(m("id", a.get("id"), "img", a.get("img"), "title", a.get("title"), "type", a.get("type"),
                        "hasJoin", p != null, "jd", pct, "jdStr", p == null ? "" : p.done ? "砍价成功" : "已砍" + pct + "%",
                        "createTime", p == null ? 0L : p.createTime, "countStr", "已有" + joined + "人参与"));
            }
            return m("activities", list);
        });
        tok.put("app/getShareCode", r -> {
            JsonObject a = knifeAct(r.i("activityId", 0));
            Part p = livePart(r.user, a);
            return partOut(p != null ? p : newPart(r.user, a));
        });
        tok.put("app/getShareInfo", r -> partOut(part(r.s("shareCode"))));
        tok.put("app/help", r -> {
            Part p = part(r.s("shareCode"));
            failIf(now() - p.createTime > hours(), "该砍价已结束");
            failIf(p.done, "该砍价已完成，无需再砍啦");
            long mineCount = p.helps.stream().filter(h -> h[0] == r.user).count();
            failIf(p.user == r.user && mineCount >= cfg("knife", "selfCutLimit"), "自己最多砍" + mineCount + "刀，快邀请好友帮忙吧");
            failIf(p.user != r.user && mineCount > 0, "您已经帮TA砍过了");
            double amount = cut(p, r.user);
            Map<String, Object> out = partOut(p);
            out.put("amount", amount);
            return out;
        });
        open.put("app/getSharePeoples", r -> {
            List<Object> users = new ArrayList<>();
            for (int i = helpLog.size() - 1; i >= 0 && users.size() < 20; i--) {
                User u = (User) helpLog.get(i)[0];
                Part p = (Part) helpLog.get(i)[2];
                String unit = p.act.get("type").getAsInt() == 2 ? "金币" : "元";
                users.add(m("name", u.name, "imgUrl", u.imgUrl, "amount", helpLog.get(i)[1], "activityName", p.act.get("title"),
                        "content", u.name + "帮" + (u == p.user ? "自己" : p.user.name) + "砍了" + helpLog.get(i)[1] + unit));
            }
            return m("users", users);
        });
        // zero bidding
        open.put("bidding/getBiddingGoods", r -> {
            settleBids();
            List<Object> list = new ArrayList<>();
            for (Goods g : goods) {
                list.add(goodsOut(g, r.user));
            }
            return m("list", list);
        });
        tok.put("bidding/bid", r -> {
            settleBids();
            Goods g = goods.stream().filter(x -> x.id == r.i("id", 0)).findFirst().orElseThrow(() -> new Fail("竞拍商品不存在"));
            int cost = g.info.get("bidCost").getAsInt();
            failIf(g.leader == r.user, "您已是当前最高出价");
            failIf(r.user.integral < cost, "金币不足，赶紧赚金币吧");
            r.user.integral -= cost;
            log(r.user, "bid" + g.id, "bidding", -cost);
            g.price += g.info.get("step").getAsInt();
            g.leader = r.user;
            bids.add(new Object[]{g, g.round, r.user, g.price, now()});
            Map<String, Object> out = goodsOut(g, r.user);
            out.put("integral", r.user.integral);
            return out;
        });
        tok.put("bidding/getBiddingList", r -> {
            settleBids();
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Object[] b : bids) {
                Goods g = (Goods) b[0];
                int round = (Integer) b[1];
                if (b[2] != r.user) {
                    continue;
                }
                User winner = bidWinners.get(g.id + ":" + round);
                int status = round == g.round ? (g.leader == r.user ? 1 : 2) : (winner == r.user ? 3 : 4);
                latest.remove(g.id + ":" + round);
                latest.put(g.id + ":" + round, m("id", g.id, "round", round, "name", g.info.get("name"), "img", g.info.get("img"),
                        "price", b[3], "status", status, "statusStr", new String[]{"", "领先", "已被超越", "竞拍成功", "未拍中"}[status], "time", fmt((Long) b[4])));
            }
            List<Object> list = new ArrayList<>(latest.values());
            Collections.reverse(list);
            return m("list", list);
        });
    }

    Object handle(String path, Req r) {
        H h = open.get(path);
        boolean needsUser = h == null;
        if (h == null) {
            h = tok.get(path);
        }
        if (h == null) {
            return NOT_FOUND;
        }
        try {
            r.user = byToken.get(r.s("token"));
            failIf(needsUser && r.user == null, r.s("token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            Object body = h.run(r);
            return body instanceof Raw ? body : env(1, "成功", body);
        } catch (Fail f) {
            return RAW.contains(path) ? new Raw(m("code", 0, "msg", f.getMessage(), "data", null)) : env(0, f.getMessage(), null);
        }
    }

    // ---- accounts, coins, activity ----

    private User login(String wxId, String name, String imgUrl, String type) {
        User u = byWx.get(wxId);
        if (u == null) {
            u = new User();
            u.wxId = wxId;
            u.uid = String.valueOf(10001 + byWx.size());
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.regTime = now();
            u.integral = cfg("newUser", "integral");
            u.activity = cfg("newUser", "activity");
            u.name = "用户" + u.uid;
            u.imgUrl = "img/head.png";
            byWx.put(wxId, u);
            byToken.put(u.token, u);
        }
        if (!name.isEmpty()) {
            u.name = name;
        }
        if (!imgUrl.isEmpty()) {
            u.imgUrl = imgUrl;
        }
        u.type = type;
        return u;
    }

    private Object updatePhone(Req r) {
        String phone = r.s("telephone");
        failIf(!phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号");
        for (User o : byWx.values()) {
            failIf(o != r.user && phone.equals(o.telephone), "该手机号已绑定其他账号");
        }
        r.user.telephone = phone;
        return userOut(r.user);
    }

    /** Params: id (reward slot), score, type ("11" share: 5 a day; "12" bind phone: once, needs a phone). */
    private Object addScore(Req r) {
        User u = r.user;
        int amount = amount(r.s("score"));
        failIf(amount <= 0 || amount > cfg("score", "maxAdd"), "金币数量有误");
        if (r.s("type").equals("11")) {
            String key = "share|" + today();
            failIf(u.daily.getOrDefault(key, 0) >= cfg("score", "shareDailyLimit"), "今日分享奖励已达上限，明天再来吧");
            u.daily.merge(key, 1, Integer::sum);
        }
        if (r.s("type").equals("12")) {
            failIf(u.telephone.isEmpty(), "请先绑定手机号");
            failIf(!u.flags.add("bindPhoneReward"), "绑定手机奖励已领取过了");
        }
        u.integral += amount;
        log(u, r.s("id"), r.s("type"), amount);
        return scoreOut(u, amount);
    }

    private Object exchangeCode(Req r) {
        for (JsonElement e : arr(seed, "codes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equalsIgnoreCase(r.s("code"))) {
                failIf(!r.user.flags.add("code:" + c.get("code").getAsString()), "该兑换码已使用过了");
                int score = c.get("score").getAsInt();
                r.user.integral += score;
                log(r.user, r.s("code"), "code", score);
                return scoreOut(r.user, score);
            }
        }
        throw new Fail("兑换码无效");
    }

    /** Params: type, active (amount), add ("false" spends activity). */
    private Object addActive(Req r) {
        int amount = r.i("active", r.i("amount", 0));
        boolean add = !r.s("add").equalsIgnoreCase("false") && !r.s("add").equals("0");
        failIf(amount <= 0 || amount > 1000, "活跃度数量有误");
        failIf(!add && r.user.activity < amount, "活跃度不足，赶紧去赚活跃度吧");
        r.user.activity += add ? amount : -amount;
        r.user.scoreLog.add(m("id", r.s("type"), "type", "active", "active", add ? amount : -amount, "activity", r.user.activity, "time", fmt(now())));
        return activeOut(r.user, add ? amount : -amount);
    }

    private void log(User u, String id, String type, int score) {
        u.scoreLog.add(m("id", id, "type", type, "score", score, "integral", u.integral, "time", fmt(now())));
    }

    private Map<String, Object> userOut(User u) {
        return m("uid", u.uid, "wxId", u.wxId, "regTime", u.regTime, "name", u.name, "imgUrl", u.imgUrl,
                "telephone", u.telephone, "token", u.token, "integral", u.integral, "activity", u.activity, "type", u.type);
    }

    private Map<String, Object> scoreOut(User u, int reward) {
        return m("rewardScore", reward, "integral", u.integral, "activity", u.activity);
    }

    private Map<String, Object> activeOut(User u, int reward) {
        return m("rewardActive", reward, "activity", u.activity, "integral", u.integral);
    }

    // ---- products, exchanges, ranking ----

    private Object productOut(JsonObject p, User u) {
        JsonObject o = p.deepCopy();
        o.addProperty("collect", u != null && u.collects.contains(p.get("pid").getAsInt()));
        return o;
    }

    /** Params: pid, gameType, loginType, serviceArea, gameId (account), num (order), type (1 coins; 3 sign 20 days; 4 clock-in; 6 sign 12 days). */
    private Object exchangeGoods(Req r) {
        User u = r.user;
        JsonObject p = products.get(r.i("pid", 0));
        failIf(p == null, "商品不存在");
        failIf(r.s("gameId").isEmpty(), "请输入游戏账号");
        String type = r.s("type").isEmpty() ? "1" : r.s("type");
        int cost = 0;
        switch (type) {
            case "3":
                failIf(u.signDays.size() < 20 || u.flags.contains("seven"), u.flags.contains("seven") ? "签到奖励已兑换过了" : "签到满20天才可以免费兑换哦");
                u.flags.add("seven");
                break;
            case "4":
                failIf(clockSettle(u).clockDays.size() < cfg("clockIn", "days"), "打卡满" + cfg("clockIn", "days") + "天才可以免费领取哦");
                u.clockDays.clear();
                break;
            case "6":
                failIf(u.signDays.size() < 12 || u.flags.contains("six"), u.flags.contains("six") ? "签到奖励已兑换过了" : "签到满12天才可以兑换哦");
                u.flags.add("six");
                break;
            default:
                cost = p.get("amount").getAsInt();
                int limit = cfg("commonConfig", "activityLimit");
                failIf(u.integral < cost, "兑换失败，您的金币不足");
                failIf(u.activity < limit, "兑换失败，需要" + limit + "活跃度，您的活跃度不足");
                u.integral -= cost;
                log(u, String.valueOf(p.get("pid")), "exchange", -cost);
        }
        p.addProperty("convertCount", p.get("convertCount").getAsInt() + 1);
        Rec c = newRec(u, "exchange", p.get("pid").getAsInt(), p.get("name").getAsString(), p.get("img").getAsString(), r.i("type", 1), cost);
        c.account = r.s("gameId") + (r.s("serviceArea").isEmpty() ? "" : "/" + r.s("serviceArea"));
        return m("integral", u.integral, "activity", u.activity, "id", c.id, "num", r.s("num"));
    }

    private Object snapUpBuy(Req r) {
        JsonObject g = null;
        for (JsonElement e : arr(seed.getAsJsonObject("snapUp"), "goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.i("id", 0)) {
                g = e.getAsJsonObject();
            }
        }
        failIf(g == null, "秒杀商品不存在");
        failIf(stockLeft(g) <= 0, "手慢了，本场已抢光");
        failIf(!r.user.flags.add("snap:" + session() + ":" + g.get("id")), "本场您已抢购过了");
        int price = g.get("price").getAsInt();
        if (r.user.integral < price) {
            r.user.flags.remove("snap:" + session() + ":" + g.get("id"));
            throw new Fail("金币不足，赶紧赚金币吧");
        }
        r.user.integral -= price;
        log(r.user, "snap" + g.get("id"), "snapUp", -price);
        snapSold.merge(session() + ":" + g.get("id"), 1, Integer::sum);
        Rec c = newRec(r.user, "snapup", g.get("pid").getAsInt(), g.get("name").getAsString(), g.get("img").getAsString(), 1, price);
        return raw(m("integral", r.user.integral, "recordId", c.id, "stock", stockLeft(g)));
    }

    private Object toRanking(Req r) {
        int id = r.i("fragmentId", 0);
        JsonObject f = fragment(id);
        failIf(r.s("account").isEmpty(), "请输入账号");
        int amount = f.get("amount").getAsInt();
        failIf(r.user.fragments.getOrDefault(id, 0) < amount, "碎片数量不足，无法合成");
        r.user.fragments.merge(id, -amount, Integer::sum);
        Rec c = newRec(r.user, "compound", 0, f.get("product").getAsString(), f.get("img").getAsString(), r.i("type", 1), 0);
        c.account = r.s("account");
        return "success";
    }

    private Rec newRec(User u, String kind, int pid, String name, String img, int type, int cost) {
        Rec c = new Rec();
        c.id = ++seq;
        c.user = u;
        c.kind = kind;
        c.pid = pid;
        c.name = name;
        c.img = img;
        c.type = type;
        c.cost = cost;
        c.time = now();
        c.ranking = cfg("ranking", "start") + (int) recs.stream().filter(x -> x.status == 1 && x.name.equals(name)).count();
        recs.add(c);
        return c;
    }

    private Rec rec(Req r, boolean own) {
        for (Rec c : recs) {
            if (String.valueOf(c.id).equals(r.s("id")) && (!own || c.user == r.user)) {
                return c;
            }
        }
        throw new Fail("记录不存在");
    }

    private Map<String, Object> recOut(Rec c) {
        String[] status = {"", "排队中", "待领取", "已完成", "已过期"};
        return m("id", c.id, "pid", c.pid, "name", c.name, "img", c.img, "kind", c.kind, "status", c.status,
                "statusStr", status[c.status], "type", c.type, "ranking", c.ranking, "account", c.account, "time", fmt(c.time));
    }

    /** Records still queued after expireHours expire; their cost (or the ranking reward) becomes a compensation to claim. */
    private void settle(User u) {
        for (Rec c : recs) {
            if (c.user == u && c.status == 1 && now() - c.time > cfg("ranking", "expireHours") * 3600_000L) {
                c.status = 4;
                Old o = new Old();
                o.id = ++seq;
                o.user = u;
                o.name = c.name;
                o.integral = c.cost > 0 ? c.cost : cfg("ranking", "reward");
                o.time = now();
                olds.add(o);
            }
        }
    }

    // ---- sign-in, clock-in ----

    private Map<String, Object> signData(User u) {
        List<String> days = new ArrayList<>();
        u.signDays.forEach(d -> days.add(d.toString()));
        return m("sign", u.signDays.size(), "userDays", u.signDays.size(), "todaySign", u.signDays.contains(today()),
                "supSign", missed(u).size(), "sixHasExchange", u.flags.contains("six"), "sevenHasExchange", u.flags.contains("seven"), "days", days);
    }

    /** Unsigned days since the first sign-in, within the last supDays days. */
    private List<LocalDate> missed(User u) {
        List<LocalDate> out = new ArrayList<>();
        if (u.signDays.isEmpty()) {
            return out;
        }
        LocalDate from = u.signDays.first().isAfter(today().minusDays(cfg("sign", "supDays")))
                ? u.signDays.first() : today().minusDays(cfg("sign", "supDays"));
        for (LocalDate d = from; d.isBefore(today()); d = d.plusDays(1)) {
            if (!u.signDays.contains(d)) {
                out.add(d);
            }
        }
        return out;
    }

    private Map<String, Object> signReward(User u) {
        JsonArray rewards = arr(seed.getAsJsonObject("sign"), "rewards");
        JsonObject rw = rewards.get((u.signDays.size() - 1) % rewards.size()).getAsJsonObject();
        int score = rw.get("getIntegral").getAsInt(), active = rw.get("activity").getAsInt();
        if (u.signDays.size() >= 12 && u.signDays.size() < 20 && !u.flags.contains("six")) {
            score = 0; // the 12-day reward, a free type-6 exchange, is paid instead until it is taken
            active = 0;
        }
        u.integral += score;
        u.activity += active;
        log(u, "sign", "sign", score);
        List<Object> frags = new ArrayList<>();
        for (JsonElement e : rw.getAsJsonArray("fragments")) {
            int id = e.getAsJsonObject().get("fragmentId").getAsInt(), count = e.getAsJsonObject().get("count").getAsInt();
            u.fragments.merge(id, count, Integer::sum);
            frags.add(m("fragmentId", id, "name", fragment(id).get("name"), "img", fragment(id).get("img"), "count", count));
        }
        return m("getIntegral", score, "activity", active, "userDays", u.signDays.size(), "integral", u.integral,
                "totalActivity", u.activity, "fragments", frags);
    }

    /** A ten-day run that missed a day starts over. */
    private User clockSettle(User u) {
        List<LocalDate> d = u.clockDays;
        if (!d.isEmpty() && d.size() < cfg("clockIn", "days") && d.get(d.size() - 1).isBefore(today().minusDays(1))) {
            d.clear();
        }
        return u;
    }

    private void chooseSkin(User u, Req r) {
        JsonArray skins = arr(seed.getAsJsonObject("clockIn"), "skins");
        for (int i = 0; i < skins.size(); i++) {
            if (skins.get(i).getAsJsonObject().get("pid").getAsInt() == r.i("pid", -1)) {
                u.clockSkin = i;
            }
        }
    }

    private Map<String, Object> clockOut(User u) {
        clockSettle(u);
        int total = cfg("clockIn", "days");
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            list.add(m("day", i + 1, "done", i < u.clockDays.size()));
        }
        JsonArray skins = arr(seed.getAsJsonObject("clockIn"), "skins");
        return m("days", u.clockDays.size(), "total", total, "todayClockIn", u.clockDays.contains(today()),
                "finished", u.clockDays.size() >= total, "skin", skins.get(u.clockSkin), "skins", skins, "list", list);
    }

    // ---- draws ----

    private Draw newDraw(JsonObject info, int id) {
        Draw d = new Draw();
        d.id = id;
        d.info = info;
        draws.add(d);
        return d;
    }

    private Draw draw(int id) {
        return draws.stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> new Fail("抽奖不存在"));
    }

    private Take mine(Draw d, User u) {
        return d.takes.stream().filter(t -> t.user == u).findFirst().orElse(null);
    }

    /** Joins; the share code of another taker of any draw makes that taker the inviter. A full draw opens. */
    private void take(Draw d, User u, String shareCode) {
        Take t = new Take();
        t.id = ++seq;
        t.draw = d;
        t.user = u;
        t.shareCode = "D" + t.id + Integer.toString(random.nextInt(1 << 20), 36).toUpperCase();
        for (Draw x : draws) {
            for (Take o : x.takes) {
                if (o.shareCode.equalsIgnoreCase(shareCode == null ? "" : shareCode) && o.user != u) {
                    t.inviter = o.user;
                }
            }
        }
        d.takes.add(t);
        if (d.takes.size() >= d.info.get("countLimit").getAsInt()) {
            openDraw(d);
        }
    }

    private void openDraw(Draw d) {
        List<Take> pool = new ArrayList<>(d.takes);
        Collections.shuffle(pool, random);
        int first = d.info.get("firstPrizeCount").getAsInt(), second = d.info.get("secondPrizeCount").getAsInt();
        for (int i = 0; i < pool.size(); i++) {
            pool.get(i).prize = i < first ? 1 : i < first + second ? 2 : 0;
            if (i < first) {
                newRec(pool.get(i).user, "draw", 0, d.info.get("firstPrize").getAsString(), d.info.get("img").getAsString(), 1, 0);
            }
        }
        d.open = true;
        d.lotteryTime = now();
        newDraw(d.info, ++seq); // the next round of the same draw
    }

    private JsonObject drawInfo(Draw d) {
        JsonObject o = d.info.deepCopy();
        o.addProperty("id", d.id);
        o.addProperty("count", d.takes.size());
        o.addProperty("status", d.open ? 1 : 0);
        o.addProperty("lotteryTimeStr", d.open ? fmt(d.lotteryTime) : "满" + d.info.get("countLimit") + "人自动开奖");
        for (Take t : d.takes) {
            if (t.prize == 1 && !o.has("firstName")) {
                o.addProperty("firstName", t.user.name);
                o.addProperty("firstImg", t.user.imgUrl);
            }
        }
        return o;
    }

    private JsonObject drawItem(Draw d, Take t) {
        JsonObject o = drawInfo(d);
        o.addProperty("itemType", d.open ? 1 : 2);
        o.addProperty("drawId", d.id);
        if (t != null) {
            o.addProperty("takeId", t.id);
            o.addProperty("prize", t.prize);
        }
        return o;
    }

    private Map<String, Object> drawDetail(Draw d, User u) {
        Take t = mine(d, u);
        List<User> helps = new ArrayList<>(), takers = new ArrayList<>();
        for (Take x : d.takes) {
            takers.add(0, x.user);
            if (u != null && x.inviter == u) {
                helps.add(x.user);
            }
        }
        return m("drawInfo", drawInfo(d), "count", d.takes.size(), "isDraw", t != null, "helps", people(helps),
                "takeUsers", people(takers), "info", t == null ? null : m("id", t.id, "drawId", d.id, "shareCode", t.shareCode));
    }

    private List<Object> winners(Draw d, int prize) {
        List<User> list = new ArrayList<>();
        for (Take t : d.takes) {
            if (t.prize == prize) {
                list.add(t.user);
            }
        }
        return people(list);
    }

    private List<Object> people(List<User> users) {
        List<Object> out = new ArrayList<>();
        for (User u : users) {
            out.add(m("uid", u.uid, "wxId", u.wxId, "name", u.name, "imgUrl", u.imgUrl));
        }
        return out;
    }

    // ---- bargains ----

    private JsonObject knifeAct(int id) {
        for (JsonElement e : arr(seed.getAsJsonObject("knife"), "activities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("砍价活动不存在");
    }

    private long hours() {
        return cfg("knife", "hours") * 3600_000L;
    }

    private double target(Part p) {
        return p.act.get("target").getAsDouble();
    }

    /** The user's bargain on this campaign that is still running (or finished within its 24 hours). */
    private Part livePart(User u, JsonObject act) {
        for (int i = parts.size() - 1; i >= 0; i--) {
            Part p = parts.get(i);
            if (p.user == u && p.act == act && now() - p.createTime <= hours()) {
                return p;
            }
        }
        return null;
    }

    private Part newPart(User u, JsonObject act) {
        Part p = new Part();
        p.id = ++seq;
        p.user = u;
        p.act = act;
        p.createTime = now();
        p.shareCode = "K" + p.id + Integer.toString(random.nextInt(1 << 20), 36).toUpperCase();
        parts.add(p);
        return p;
    }

    private Part part(String code) {
        return parts.stream().filter(p -> p.shareCode.equalsIgnoreCase(code)).findFirst().orElseThrow(() -> new Fail("分享码无效"));
    }

    /** One cut: large at first, smaller later; the last small rest finishes it. A finished coin bargain pays the coins. */
    private double cut(Part p, User helper) {
        boolean coins = p.act.get("type").getAsInt() == 2;
        double unit = coins ? 1 : 0.01, balance = target(p) - p.jd;
        double share = p.helps.isEmpty() ? 0.3 + 0.3 * random.nextDouble() : 0.05 + 0.2 * random.nextDouble();
        double amount = Math.max(unit, Math.round(balance * share / unit) * unit);
        if (balance <= target(p) * 0.02 || amount > balance) {
            amount = balance;
        }
        amount = round2(amount);
        p.jd = round2(p.jd + amount);
        p.helps.add(new Object[]{helper, amount, now()});
        helpLog.add(new Object[]{helper, amount, p});
        if (p.jd >= target(p)) {
            p.done = true;
            if (coins) {
                p.user.integral += (int) target(p);
                log(p.user, "knife" + p.id, "bargain", (int) target(p));
            } else {
                newRec(p.user, "bargain", 0, p.act.get("title").getAsString(), p.act.get("img").getAsString(), 1, 0);
            }
        }
        return amount;
    }

    private Map<String, Object> partOut(Part p) {
        List<Object> helps = new ArrayList<>();
        for (int i = p.helps.size() - 1; i >= 0; i--) {
            Object[] h = p.helps.get(i);
            User u = (User) h[0];
            helps.add(m("wxId", u.wxId, "name", u.name, "imgUrl", u.imgUrl, "amount", h[1], "time", fmt((Long) h[2])));
        }
        String title = p.act.get("title").getAsString();
        return m("id", p.id, "activityId", p.act.get("id"), "shareCode", p.shareCode, "createTimeX", p.createTime,
                "activityName", title, "actiivityName", title, "activityImg", p.act.get("img"), "type", p.act.get("type"),
                "jd", p.jd, "balance", round2(target(p) - p.jd), "done", p.done, "name", p.user.name, "imgUrl", p.user.imgUrl,
                "wxId", p.user.wxId, "helpList", helps);
    }

    // ---- zero bidding ----

    private void restartGoods(Goods g) {
        g.round++;
        g.price = g.info.get("startPrice").getAsInt();
        g.leader = null;
        g.endTime = now() + g.info.get("minutes").getAsLong() * 60_000L;
    }

    /** A round past its end goes to its leader (an exchange record) and the next round starts. */
    private void settleBids() {
        for (Goods g : goods) {
            if (now() >= g.endTime) {
                if (g.leader != null) {
                    bidWinners.put(g.id + ":" + g.round, g.leader);
                    newRec(g.leader, "bidding", 0, g.info.get("name").getAsString(), g.info.get("img").getAsString(), 1, g.price);
                }
                restartGoods(g);
            }
        }
    }

    private Map<String, Object> goodsOut(Goods g, User u) {
        return m("id", g.id, "round", g.round, "name", g.info.get("name"), "img", g.info.get("img"), "price", g.price,
                "step", g.info.get("step"), "bidCost", g.info.get("bidCost"), "leaderName", g.leader == null ? "" : g.leader.name,
                "isLeader", u != null && g.leader == u, "countdown", Math.max(0, (g.endTime - now()) / 1000));
    }

    // ---- helpers ----

    private long now() {
        return System.currentTimeMillis() + clockShift;
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate();
    }

    private String fmt(long t) {
        return TIME.format(Instant.ofEpochMilli(t).atZone(ZONE));
    }

    private long session() {
        return now() / 1000 / cfg("snapUp", "periodSeconds");
    }

    private int countdown() {
        int period = cfg("snapUp", "periodSeconds");
        return (int) (period - now() / 1000 % period);
    }

    private int stockLeft(JsonObject g) {
        return g.get("stock").getAsInt() - snapSold.getOrDefault(session() + ":" + g.get("id"), 0);
    }

    private JsonObject fragment(int id) {
        for (JsonElement e : arr(seed, "fragments")) {
            if (e.getAsJsonObject().get("fragmentId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("碎片不存在");
    }

    private int cfg(String section, String key) {
        return seed.getAsJsonObject(section).get(key).getAsInt();
    }

    private static void failIf(boolean cond, String msg) {
        if (cond) {
            throw new Fail(msg);
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static int amount(String s) {
        try {
            return (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** Page "page" (from 1) of "pageSize" (default 20) items. */
    private static <T> List<Object> page(Req r, List<T> all, java.util.function.Function<T, Object> out) {
        int size = Math.max(1, r.i("pageSize", 20)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(out.apply(all.get(i)));
        }
        return list;
    }

    private static Raw raw(Object data) {
        return new Raw(m("code", 1, "msg", "成功", "data", data));
    }

    static Map<String, Object> env(int code, String msg, Object body) {
        return m("resultCode", code, "resultMsg", msg, "resultBody", body);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }
}

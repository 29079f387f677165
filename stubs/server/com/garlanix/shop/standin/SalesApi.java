// Part of the backend stand-in (stubs/server): statistics, charts, sales maps, bonuses and rankings (O4-O14).
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

/**
 * Every figure is computed from the stored orders, members and visits. A sale is an order in state
 * 5, 9 or 19 (its salesAmount, dated by addTime); commission is commissionRate of a sale that has a
 * recommender (a clerk, or an advisor: a member with isDist); "apply" is the part already paid out.
 */
final class SalesApi {
    private final Store st;

    SalesApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("GET", "order/stat/{shopId}/{period}", this::orderStat);
        r.add("GET", "order/statChart/{shopId}/{period}", this::chart);
        r.add("GET", "salesMap/boss/{userId}/{sort}", this::bossMap);
        r.add("GET", "salesMap/manager/{shopId}", this::managerMap);
        r.add("GET", "salesMap/clerk/{shopId}/{clerkId}/{sort}", this::clerkMap);
        r.add("GET", "salesBonus/boss/{userId}/{shopId}", this::bossBonus);
        r.add("GET", "salesBonus/manager/{shopId}/{type}", this::managerBonus);
        r.add("GET", "salesBonus/clerk/{clerkId}/{type}", this::clerkBonus);
        r.add("GET", "salesBonus/noBelongClerk/{shopId}", this::noBelongBonus);
        r.add("GET", "salesRank/goods/{id}/{range}", this::goodsRank);
        r.add("GET", "salesRank/shop/{id}/{range}", this::shopRank);
    }

    /** The shops an id stands for (see Store.scopeShops); null when it names no shop and no user. */
    private List<JsonObject> known(String id) {
        return st.shop(id) == null && st.user(id) == null ? null : st.scopeShops(id);
    }

    /** The answer for an id that names no shop and no user. */
    private static JsonObject unknown() {
        return fail("1", "店铺或用户不存在");
    }

    private List<JsonObject> members(Set<String> shopIds) {
        return st.list("members").stream().filter(m -> shopIds.contains(s(m, "shopId"))).collect(Collectors.toList());
    }

    private List<JsonObject> advisors(Set<String> shopIds) {
        return members(shopIds).stream().filter(m -> b(m, "isDist")).collect(Collectors.toList());
    }

    /** O8: order figures of a shop (or a boss's shops) for the period T, y, W, M or Y. */
    private Object orderStat(Router.Req q) {
        List<JsonObject> shops = known(q.arg("shopId"));
        if (shops == null) return unknown();
        Set<String> ids = ids(shops);
        long[] r = range(q.arg("period"));
        List<JsonObject> os = st.orders(shops);
        int qty = 0;
        Set<String> buyers = new HashSet<>();
        for (JsonObject o : os) {
            if (!sold(o) || !in(o, "addTime", r)) continue;
            buyers.add(s(o, "memberId"));
            for (JsonElement it : o.getAsJsonArray("items")) qty += i(it.getAsJsonObject(), "qty");
        }
        int visitors = 0;
        for (JsonObject v : st.list("visits")) if (ids.contains(s(v, "shopId")) && in(v, "addTime", r)) visitors += i(v, "count");
        return ok(obj("todoVerify", os.stream().filter(o -> todo(o) && in(o, "addTime", r)).count(),
                "alreadyVerify", os.stream().filter(o -> i(o, "state") == 19 && in(o, "verifiTime", r)).count(),
                "orderTotal", os.stream().filter(o -> in(o, "addTime", r)).count(),
                "goodsQty", qty, "goodsAmount", soldAmount(os, r), "buyMemberQty", buyers.size(), "visitorQty", visitors,
                "memberQty", members(ids).stream().filter(m -> in(m, "addTime", r)).count()));
    }

    /**
     * O5: one point per day (W: 7, M: 30, T/y: 1) or per month of this year (Y), newest first:
     * sales count and amount, awaiting-verification count and amount, new members.
     */
    private Object chart(Router.Req q) {
        List<JsonObject> shops = known(q.arg("shopId"));
        if (shops == null) return unknown();
        List<JsonObject> os = st.orders(shops);
        List<JsonObject> ms = members(ids(shops));
        String p = q.arg("period");
        Map<String, long[]> buckets = new LinkedHashMap<>();
        LocalDate today = LocalDate.now(ZONE);
        if ("Y".equals(p)) {
            for (int m = today.getMonthValue(); m >= 1; m--) {
                LocalDate s = today.withMonth(m).withDayOfMonth(1);
                buckets.put(s.format(DateTimeFormatter.ofPattern("yyyy-MM")),
                        new long[]{s.atStartOfDay(ZONE).toInstant().toEpochMilli(), s.plusMonths(1).atStartOfDay(ZONE).toInstant().toEpochMilli()});
            }
        } else {
            int n = "W".equals(p) ? 7 : "M".equals(p) ? 30 : 1, first = "y".equals(p) ? 1 : 0;
            for (int d = first; d < first + n; d++) {
                buckets.put(today.minusDays(d).toString(), new long[]{startOfDay(d), d == 0 ? Long.MAX_VALUE : startOfDay(d - 1)});
            }
        }
        List<Object> keys = new ArrayList<>(), qty = new ArrayList<>(), qtyTodo = new ArrayList<>(),
                amount = new ArrayList<>(), amountTodo = new ArrayList<>(), member = new ArrayList<>();
        for (Map.Entry<String, long[]> e : buckets.entrySet()) {
            long[] r = e.getValue();
            keys.add(e.getKey());
            qty.add(os.stream().filter(o -> sold(o) && in(o, "addTime", r)).count());
            qtyTodo.add(os.stream().filter(o -> todo(o) && in(o, "addTime", r)).count());
            amount.add(soldAmount(os, r));
            amountTodo.add(sum(os, o -> todo(o) && in(o, "addTime", r), o -> d(o, "salesAmount")));
            member.add(ms.stream().filter(m -> in(m, "addTime", r)).count());
        }
        return ok(obj("keyList", keys, "qtyValueList", qty, "qtyTodoValueList", qtyTodo,
                "amountValueList", amount, "amountTodoValueList", amountTodo, "memberValueList", member));
    }

    private double soldBy(List<JsonObject> os, Set<String> recommenders) {
        return sum(os, o -> sold(o) && recommenders.contains(s(o, "recomandUserId")), o -> d(o, "salesAmount"));
    }

    /** O9: sales of each of the boss's shops, sorted by amount. */
    private Object bossMap(Router.Req q) {
        if (st.user(q.arg("userId")) == null) return unknown();
        List<JsonObject> shops = st.bossShops(q.arg("userId"));
        List<JsonObject> rows = new ArrayList<>();
        int clerks = 0;
        for (JsonObject s : shops) {
            rows.add(obj("shopId", s(s, "shopInfoID"), "shopName", s(s, "shopName"),
                    "amount", soldAmount(st.orders(Collections.singletonList(s)), range(""))));
            clerks += st.clerks(s(s, "shopInfoID")).size();
        }
        sortBy(rows, "amount", q.arg("sort"));
        return ok(obj("amountTotal", soldAmount(st.orders(shops), range("")), "shopTotal", shops.size(),
                "assistantTotal", clerks, "advisorTotal", advisors(ids(shops)).size(), "sales", rows));
    }

    /** O4: a shop's clerks, its advisors' count and its sales. */
    private Object managerMap(Router.Req q) {
        JsonObject s = st.shop(q.arg("shopId"));
        if (s == null) return fail("1", "店铺不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.clerks(s(s, "shopInfoID"))) {
            rows.add(obj("shopInfoID", s(s, "shopInfoID"), "shopName", s(s, "shopName"), "userId", s(c, "userID"),
                    "userName", s(c, "nickName", "userName")));
        }
        return ok(obj("advisorTotal", advisors(ids(Collections.singletonList(s))).size(),
                "amountTotal", soldAmount(st.orders(Collections.singletonList(s)), range("")), "shop", rows));
    }

    /** O6: a clerk's advisors with the sales each brought, sorted; the total adds the clerk's own. */
    private Object clerkMap(Router.Req q) {
        String clerk = q.arg("clerkId");
        List<JsonObject> shops = known(q.arg("shopId"));
        if (shops == null || st.user(clerk) == null) return unknown();
        List<JsonObject> os = st.orders(shops);
        List<JsonObject> rows = new ArrayList<>();
        Set<String> all = new HashSet<>(Collections.singleton(clerk));
        for (JsonObject m : advisors(ids(shops))) {
            if (!clerk.equals(s(m, "recomUserId"))) continue;
            all.add(s(m, "memberId"));
            rows.add(obj("Id", s(m, "memberId"), "phone", s(m, "phone"),
                    "amount", soldBy(os, Collections.singleton(s(m, "memberId")))));
        }
        sortBy(rows, "amount", q.arg("sort"));
        return ok(obj("advisorTotal", rows.size(), "amountTotal", soldBy(os, all), "employee", rows));
    }

    private static JsonObject totals(JsonObject o, double[] b) {
        o.addProperty("total", b[0]);
        o.addProperty("apply", b[1]);
        o.addProperty("waitApply", b[2]);
        return o;
    }

    private Set<String> recommenders(List<JsonObject> os) {
        return os.stream().filter(o -> o.has("recomandUserId")).map(o -> s(o, "recomandUserId")).collect(Collectors.toSet());
    }

    /** O10: commission over the boss's shops ({shopId} "0" = all) and the list of his shops. */
    private Object bossBonus(Router.Req q) {
        if (st.user(q.arg("userId")) == null) return unknown();
        List<JsonObject> shops = st.bossShops(q.arg("userId"));
        String only = q.arg("shopId");
        List<JsonObject> scope = "0".equals(only) || blank(only) ? shops
                : shops.stream().filter(s -> only.equals(s(s, "shopInfoID"))).collect(Collectors.toList());
        List<JsonObject> os = st.orders(scope);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : shops) rows.add(obj("shopId", s(s, "shopInfoID"), "shopName", s(s, "shopName")));
        return ok(totals(obj("shopList", rows), st.bonus(os, recommenders(os))));
    }

    /** O11: commission over a shop and the list of its clerks. */
    private Object managerBonus(Router.Req q) {
        List<JsonObject> shops = known(q.arg("shopId"));
        if (shops == null) return unknown();
        List<JsonObject> os = st.orders(shops);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : shops) {
            for (JsonObject c : st.clerks(s(s, "shopInfoID"))) rows.add(obj("id", s(c, "userID"), "name", s(c, "nickName", "userName")));
        }
        return ok(totals(obj("shopAssistantList", rows), st.bonus(os, recommenders(os))));
    }

    /** O12: row 0 is the clerk's own commission, then one row per advisor he recruited; totals over all rows. */
    private Object clerkBonus(Router.Req q) {
        String clerkId = q.arg("clerkId");
        JsonObject clerk = st.user(clerkId);
        if (clerk == null) return unknown();
        List<JsonObject> shops = st.scopeShops(clerkId);
        List<JsonObject> os = st.orders(shops);
        List<JsonObject> rows = new ArrayList<>();
        Set<String> all = new HashSet<>(Collections.singleton(clerkId));
        rows.add(totals(obj("id", clerkId, "name", s(clerk, "nickName", "userName")),
                st.bonus(os, Collections.singleton(clerkId))));
        for (JsonObject m : advisors(ids(shops))) {
            if (!clerkId.equals(s(m, "recomUserId"))) continue;
            all.add(s(m, "memberId"));
            rows.add(totals(obj("id", s(m, "memberId"), "name", s(m, "nickName")), st.bonus(os, Collections.singleton(s(m, "memberId")))));
        }
        return ok(totals(obj("distributionList", rows), st.bonus(os, all)));
    }

    /** O7: advisors of a shop that no clerk of it recruited, with their commission and verified sales. */
    private Object noBelongBonus(Router.Req q) {
        List<JsonObject> shops = known(q.arg("shopId"));
        if (shops == null) return unknown();
        List<JsonObject> os = st.orders(shops);
        Set<String> clerks = new HashSet<>();
        for (JsonObject s : shops) for (JsonObject c : st.clerks(s(s, "shopInfoID"))) clerks.add(s(c, "userID"));
        List<JsonObject> rows = new ArrayList<>();
        Set<String> all = new HashSet<>();
        for (JsonObject m : advisors(ids(shops))) {
            if (clerks.contains(s(m, "recomUserId"))) continue;
            all.add(s(m, "memberId"));
            double[] b = st.bonus(os, Collections.singleton(s(m, "memberId")));
            JsonObject row = totals(obj("id", s(m, "memberId"), "name", s(m, "nickName")), b);
            row.addProperty("verifiAmount", b[3]);
            rows.add(row);
        }
        double[] b = st.bonus(os, all);
        JsonObject r = totals(obj("list", rows), b);
        r.addProperty("verifiAmount", b[3]);
        return ok(r);
    }

    /** O13: goods by sales amount in the period over the id's shops (a boss: all of his; else the shop). */
    private Object goodsRank(Router.Req q) {
        long[] r = range(q.arg("range"));
        List<JsonObject> shops = known(q.arg("id"));
        if (shops == null) return unknown();
        Map<String, double[]> amount = new LinkedHashMap<>();
        for (JsonObject o : st.orders(shops)) {
            if (!sold(o) || !in(o, "addTime", r)) continue;
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                amount.computeIfAbsent(s(it, "giID"), k -> new double[1])[0] += d(it, "price") * i(it, "qty");
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : amount.entrySet()) {
            JsonObject g = st.goods(e.getKey());
            rows.add(obj("goodsName", g == null ? e.getKey() : s(g, "goodsName"), "amount", round2(e.getValue()[0])));
        }
        sortBy(rows, "amount", "desc");
        return ok(rows);
    }

    /** O14: the shops of the business (of a boss, or of the given shop) by sales amount in the period. */
    private Object shopRank(Router.Req q) {
        String id = q.arg("id");
        if (known(id) == null) return unknown();
        long[] r = range(q.arg("range"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : st.bossShops(st.businessOf(id))) {
            rows.add(obj("od_sellerID", s(s, "shopInfoID"), "od_sellerName", s(s, "shopName"),
                    "amount", soldAmount(st.orders(Collections.singletonList(s)), r)));
        }
        sortBy(rows, "amount", "desc");
        return ok(rows);
    }
}

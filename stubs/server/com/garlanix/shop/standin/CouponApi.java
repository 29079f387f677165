// Part of the backend stand-in (stubs/server): coupons, marketing tools, fan statistics and the gold price (C1-C3, P1).
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

/** Coupons, tools and fans belong to a business (bizId = the boss's userID); their dates are day offsets from today. */
final class CouponApi {
    private final Store st;

    CouponApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("POST", "h5Coupon/list", this::coupons);
        r.add("POST", "api/pub", this::fans);
        r.add("POST", "api/app", this::tools);
        r.add("GET", "goldPrice/diagram", q -> goldPrice());
    }

    private static String day(JsonObject o, String k) {
        return LocalDate.now(ZONE).plusDays(i(o, k)).toString();
    }

    private Object coupons(Router.Req q) {
        String id = s(q.json(), "userId", "userID", "bizId");
        if (id == null) return fail("1", "userId");
        String biz = st.businessOf(id);
        return ok(st.all("coupons", "bizId", biz).stream()
                .map(c -> obj("cp_couponInfoID", s(c, "cp_couponInfoID"), "cp_couponName", s(c, "cp_couponName"),
                        "cp_startTime", day(c, "startDay"), "cp_endTime", day(c, "endDay"),
                        "cp_expensive", s(c, "cp_expensive"), "cp_random", s(c, "cp_random")))
                .collect(Collectors.toList()));
    }

    private static JsonObject wx(Object msg) {
        return obj("status", 1, "code", "10000", "msg", msg);
    }

    /** C2: fans of the business who followed / unfollowed in the last {day} days, and the current total. */
    private Object fans(Router.Req q) {
        String id = q.arg("userId");
        int days = toInt(q.arg("day"), 1);
        if (blank(id) || days < 1) return obj("status", 0, "code", "40001");
        long from = startOfDay(days - 1);
        int add = 0, cancel = 0, total = 0;
        for (JsonObject f : st.all("fans", "bizId", st.businessOf(id))) {
            if (l(f, "addTime") >= from) add++;
            if (f.has("cancelTime") && l(f, "cancelTime") >= from) cancel++;
            if (!f.has("cancelTime")) total++;
        }
        return wx(obj("add_num", String.valueOf(add), "cancel_num", String.valueOf(cancel), "jing_num", add - cancel,
                "total_num", String.valueOf(total)));
    }

    /** C3: the business's campaigns of one type (stonefish_scratch, mon_egg, wdl_bigwheel). */
    private Object tools(Router.Req q) {
        String id = q.arg("userId"), type = q.arg("type");
        if (blank(id) || blank(type)) return obj("status", 0, "code", "40002");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.all("tools", "bizId", st.businessOf(id))) {
            if (!type.equals(s(t, "type"))) continue;
            rows.add(obj("name", s(t, "name"), "des", s(t, "des"), "img", s(t, "img"), "url", s(t, "url"),
                    "starttime", day(t, "startDay"), "endtime", day(t, "endDay")));
        }
        return wx(rows);
    }

    /** P1: the stored daily prices (index = days ago), newest first. */
    private Object goldPrice() {
        List<String> dates = new ArrayList<>(), prices = new ArrayList<>();
        int n = 0;
        if (st.meta.has("goldPrices")) {
            for (JsonElement e : st.meta.getAsJsonArray("goldPrices")) {
                dates.add(LocalDate.now(ZONE).minusDays(n++).toString());
                prices.add(money(e.getAsDouble()));
            }
        }
        return ok(obj("todayPrice", prices.isEmpty() ? "0.00" : prices.get(0), "dateList", dates, "priceList", prices));
    }
}

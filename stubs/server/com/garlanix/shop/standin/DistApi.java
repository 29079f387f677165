// Part of the backend stand-in (stubs/server): the distribution centre, downline advisors and commission (D1-D5).
package com.garlanix.shop.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

/**
 * A user's downline: for a clerk, the advisors (members with isDist) he recruited; for a manager or
 * boss, all advisors of the shop. His commission comes from sales recommended by himself or his downline.
 */
final class DistApi {
    private final Store st;

    DistApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("POST", "commission/distributor/cnt/V1", q -> ok(downline(s(q.json(), "recomUserId", "userId"), s(q.json(), "shopId")).size()));
        r.add("GET", "account/achievement/statistics/base/V1/{userId}/{shopId}", this::home);
        r.add("POST", "commission/distributor/list/V1", this::members);
        r.add("GET", "commission/distributor/amount/V1/{userId}/{shopId}", q -> ok(bonus(q.arg("userId"), q.arg("shopId"))[0]));
        r.add("POST", "account/detail/V1", this::details);
    }

    private List<JsonObject> downline(String userId, String shopId) {
        JsonObject u = st.user(userId);
        boolean all = u != null && i(u, "userType") != 7;
        return st.list("members").stream()
                .filter(m -> b(m, "isDist") && (shopId == null || shopId.equals(s(m, "shopId"))))
                .filter(m -> all || (userId != null && userId.equals(s(m, "recomUserId"))))
                .collect(Collectors.toList());
    }

    private Set<String> recommenders(String userId, String shopId) {
        Set<String> r = new HashSet<>();
        if (userId != null) r.add(userId);
        for (JsonObject m : downline(userId, shopId)) r.add(s(m, "memberId"));
        return r;
    }

    private List<JsonObject> orders(String shopId) {
        return shopId == null ? st.list("orders") : st.all("orders", "shopId", shopId);
    }

    private double[] bonus(String userId, String shopId) {
        return st.bonus(orders(shopId), recommenders(userId, shopId));
    }

    private Object home(Router.Req q) {
        double[] b = bonus(q.arg("userId"), q.arg("shopId"));
        return ok(obj("commissionTotal", b[0], "alreadyTotal", b[1], "canTotal", b[2]));
    }

    private Object members(Router.Req q) {
        JsonObject b = q.json();
        String shopId = s(b, "shopId");
        List<JsonObject> os = orders(shopId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : downline(s(b, "recomUserId", "userId"), shopId)) {
            Set<String> one = new HashSet<>();
            one.add(s(m, "memberId"));
            rows.add(obj("sonName", s(m, "nickName"), "phone", s(m, "phone"), "amount", st.bonus(os, one)[0]));
        }
        int size = i(b, "pageSize") > 0 ? i(b, "pageSize") : 10;
        return ok(obj("list", page(rows, Math.max(1, i(b, "pageNO")), size), "pages", pages(rows.size(), size)));
    }

    /** D5: one row per commission-bearing sale, newest first. */
    private Object details(Router.Req q) {
        JsonObject b = q.json();
        String shopId = s(b, "shopId");
        Set<String> rec = recommenders(s(b, "userId", "recomUserId"), shopId);
        List<JsonObject> rows = orders(shopId).stream()
                .filter(o -> sold(o) && rec.contains(s(o, "recomandUserId")))
                .sorted(Comparator.comparingLong((JsonObject o) -> l(o, "addTime")).reversed())
                .map(o -> obj("addTime", String.valueOf(l(o, "addTime")), "account", st.commission(o)))
                .collect(Collectors.toList());
        int size = i(b, "pageSize") > 0 ? i(b, "pageSize") : 10;
        return ok(obj("list", page(rows, Math.max(1, i(b, "pageNO")), size), "pages", pages(rows.size(), size)));
    }
}

// Part of the backend stand-in (stubs/server): the order list, verification and delivery (O1-O3).
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

/**
 * Order states: 1 unpaid (payType 1) or awaiting verification (payType 2), 5 to ship, 9 shipped,
 * 19 verified, 30 expired. The list's "status" 0 means all, 2 awaiting verification, any other
 * value that state.
 */
final class OrderApi {
    private final Store st;

    OrderApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("POST", "order/list", this::list);
        r.add("POST", "order/verify", this::verify);
        r.add("POST", "order/delivery", this::delivery);
    }

    private JsonObject member(JsonObject o) {
        return st.find("members", "memberId", s(o, "memberId"));
    }

    private Object list(Router.Req q) {
        JsonObject b = q.json();
        String objID = s(b, "objID");
        if (blank(objID)) return fail("1", "objID");
        Set<String> shops = ids(st.scopeShops(objID));
        int status = i(b, "status"), orderType = i(b, "orderType");
        String kw = s(b, "condition");
        long from = time(s(b, "startTime"), Long.MIN_VALUE), to = time(s(b, "endTime"), Long.MAX_VALUE);
        List<JsonObject> os = st.list("orders").stream()
                .filter(o -> shops.contains(s(o, "shopId")))
                .filter(o -> status == 0 || (status == 2 ? todo(o) : i(o, "state") == status))
                .filter(o -> orderType == 0 || i(o, "orderType") == orderType)
                .filter(o -> l(o, "addTime") >= from && l(o, "addTime") <= to)
                .filter(o -> kw == null || text(o).contains(kw))
                .sorted(Comparator.comparingLong((JsonObject o) -> l(o, "addTime")).reversed())
                .collect(Collectors.toList());
        int pageNum = Math.max(1, i(b, "pageNum")), pageSize = i(b, "pageSize") > 0 ? i(b, "pageSize") : 10;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : page(os, pageNum, pageSize)) rows.add(view(o));
        return ok(obj("pages", pages(os.size(), pageSize), "dataInfo", rows));
    }

    /** Epoch ms, or yyyy-MM-dd[ HH:mm[:ss]]; dflt when absent or unreadable. */
    private static long time(String v, long dflt) {
        if (blank(v)) return dflt;
        if (v.matches("\\d{10,}")) return Long.parseLong(v);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                long t = new SimpleDateFormat(f).parse(v.trim()).getTime();
                return f.length() == 10 && dflt == Long.MAX_VALUE ? t + DAY - 1 : t;
            } catch (java.text.ParseException ignored) {
                // next format
            }
        }
        return dflt;
    }

    /** What a keyword search looks at: order number, buyer, goods, verify code, tracking number. */
    private String text(JsonObject o) {
        StringBuilder t = new StringBuilder();
        JsonObject m = member(o);
        t.append(s(o, "orderNo")).append('|').append(s(o, "orderID")).append('|').append(s(o, "verifiCode")).append('|')
                .append(s(o, "expressNumber")).append('|');
        if (m != null) t.append(s(m, "nickName")).append('|').append(s(m, "phone")).append('|');
        for (JsonElement it : o.getAsJsonArray("items")) {
            JsonObject g = st.goods(s(it.getAsJsonObject(), "giID"));
            if (g != null) t.append(s(g, "goodsName")).append('|');
        }
        return t.toString();
    }

    JsonObject view(JsonObject o) {
        int state = i(o, "state");
        JsonObject m = member(o);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = st.goods(s(it, "giID"));
            items.add(obj("giID", s(it, "giID"), "goodsName", g == null ? null : s(g, "goodsName"), "goodsImg", g == null ? null : s(g, "goodsImg"),
                    "qty", i(it, "qty"), "price", d(it, "price"), "amount", round2(d(it, "price") * i(it, "qty")),
                    "goodsSku", obj("k", "规格", "v", s(it, "sku") == null ? "默认" : s(it, "sku")).toString()));
        }
        long codeTime = state == 9 && o.has("shipTime") ? l(o, "shipTime") : state == 19 && o.has("verifiTime") ? l(o, "verifiTime") : l(o, "addTime");
        JsonObject r = obj("orderID", s(o, "orderID"), "orderNo", s(o, "orderNo"), "addTime", l(o, "addTime"),
                "orderAmount", d(o, "orderAmount"), "salesAmount", d(o, "salesAmount"), "state", state, "payType", i(o, "payType"),
                "orderType", i(o, "orderType"), "userName", m == null ? null : s(m, "nickName"),
                "recomandUserId", s(o, "recomandUserId"), "codeTime", String.valueOf(codeTime), "sellerID", s(o, "shopId"),
                "expressCompany", s(o, "expressCompany"), "expressNumber", s(o, "expressNumber"), "orderItemList", items);
        if (o.has("verifiCode")) {
            r.add("verifyInfo", obj("verifiCode", s(o, "verifiCode"), "verifiUserName", s(o, "verifiUserName"),
                    "verifiTime", o.has("verifiTime") ? l(o, "verifiTime") : 0, "verifiState", state == 19 ? 2 : state == 30 ? 3 : 1));
        }
        return r;
    }

    /** O3: an order awaiting verification, with its own code, verified by staff of its shop. */
    private Object verify(Router.Req q) {
        JsonObject b = q.json();
        JsonObject o = st.find("orders", "orderID", s(b, "orderid", "orderID"));
        if (o == null) return fail("1", "订单不存在");
        if (!todo(o)) return fail("2", "该订单不是待核销状态");
        String code = s(b, "verificode", "verifiCode");
        if (code == null || !code.equals(s(o, "verifiCode"))) return fail("3", "核销码不正确");
        JsonObject u = st.user(s(b, "userId", "userID"));
        if (!st.isStaff(u, st.shop(s(o, "shopId")))) return fail("4", "无权核销该订单");
        o.addProperty("state", 19);
        o.addProperty("verifiTime", System.currentTimeMillis());
        o.addProperty("verifiUserId", s(u, "userID"));
        o.addProperty("verifiUserName", blank(s(b, "userName")) ? s(u, "userName") : s(b, "userName"));
        return ok("核销成功");
    }

    /** O1: ships an order that waits for delivery and records the courier and tracking number. */
    private Object delivery(Router.Req q) {
        JsonObject b = q.json();
        JsonObject o = st.find("orders", "orderID", s(b, "orderID", "orderId"));
        String company = s(b, "expressCompany"), number = s(b, "expressNumber");
        if (o == null) return fail("1", "订单不存在");
        if (i(o, "state") != 5) return fail("2", "该订单不是待发货状态");
        if (blank(company) || company.length() > 20) return fail("3", "请输入正确快递名称");
        if (number == null || number.length() < 2 || number.length() > 20) return fail("4", "请输入正确快递单号");
        String seller = s(b, "sellerID");
        if (seller != null && !seller.equals(s(o, "shopId"))) return fail("5", "订单不属于该店铺");
        JsonObject u = st.user(s(b, "userID", "userId"));
        if (!st.isStaff(u, st.shop(s(o, "shopId")))) return fail("6", "无权操作该订单");
        o.addProperty("state", 9);
        o.addProperty("expressCompany", company);
        o.addProperty("expressNumber", number);
        o.addProperty("shipTime", System.currentTimeMillis());
        o.addProperty("shipUserId", s(u, "userID"));
        o.addProperty("shipUserName", blank(s(b, "userName")) ? s(u, "userName") : s(b, "userName"));
        return ok("发货成功");
    }
}

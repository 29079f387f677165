// Part of the backend stand-in (stubs/server): shops, their staff, shop creation and join applications (S1-S12).
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

final class ShopApi {
    static final String REVIEW = "审核中", PASSED = "审核通过";
    private final Store st;

    ShopApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("POST", "shopUser/listInfo", this::list);
        r.add("GET", "stopShop", this::stop);
        r.add("GET", "shopUser/sales", this::sales);
        r.add("POST", "isRegister/1", this::beforeAdd);
        r.add("POST", "shopUser", this::addStaff);
        r.add("GET", "shopUser/update", this::updateClerk);
        r.add("GET", "shopUser/del/{shopuserID}", this::deleteClerk);
        r.add("GET", "shopUser/list/{shopId}", this::clerks);
        r.add("POST", "template/copy", this::addShop);
        r.add("POST", "shopInfo/addOrUpdate", this::background);
        r.add("POST", "applyBusiness", this::apply);
        r.add("GET", "settled/{userId}", this::settled);
    }

    /** S1: the user's shops (a boss: all his; staff: their shop), filtered by "condition", paged when asked. */
    private Object list(Router.Req q) {
        JsonObject b = q.json();
        String kw = s(b, "condition", "shopName", "keyword");
        List<JsonObject> shops = st.scopeShops(s(b, "userID", "userId")).stream()
                .filter(s -> kw == null || s(s, "shopName").contains(kw)).collect(Collectors.toList());
        int pageNum = i(b, "pageNum"), pageSize = i(b, "pageSize");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : page(shops, pageNum, pageSize)) rows.add(row(s));
        return ok(obj("pages", pageSize > 0 ? pages(shops.size(), pageSize) : 1, "result", rows));
    }

    JsonObject row(JsonObject s) {
        String id = s(s, "shopInfoID");
        JsonObject m = st.manager(id);
        List<JsonObject> os = st.all("orders", "shopId", id);
        JsonObject o = obj("sso_shopInfoID", id, "sso_shopName", s(s, "shopName"), "sso_logo", s(s, "logo"),
                "sso_background", s(s, "background"), "sso_address", s(s, "address"), "sso_isStop", i(s, "isStop"),
                "sso_province", (long) d(s, "province"), "sso_city", (long) d(s, "city"), "sso_district", (long) d(s, "district"),
                "sales", soldAmount(os, range("T")), "salesTotal", soldAmount(os, range("")), "inventory", st.inventory(id));
        if (m != null) {
            o.addProperty("sso_userID", s(m, "userID"));
            o.addProperty("sso_name", s(m, "nickName", "userName"));
            o.addProperty("sso_phone", s(m, "phone"));
        }
        return o;
    }

    /** S2: isStop=1 opens a stopped shop, isStop=0 stops it and detaches its manager (as the client means it). */
    private Object stop(Router.Req q) {
        JsonObject s = st.shop(q.arg("shopId"));
        String v = q.arg("isStop");
        if (s == null) return fail("1", "店铺不存在", 0);
        if ("1".equals(v)) {
            s.addProperty("isStop", 0);
        } else if ("0".equals(v)) {
            s.addProperty("isStop", 1);
            st.list("shopUsers").removeIf(m -> s(s, "shopInfoID").equals(s(m, "shopInfoID")) && i(m, "shopUserType") == 1);
        } else {
            return fail("2", "isStop", 0);
        }
        return ok(1);
    }

    /** S3: month / today / total sales, stock, orders to verify and members of the user's shop(s). */
    private Object sales(Router.Req q) {
        JsonObject u = st.user(q.arg("userId"));
        if (u == null) return fail("1", "用户不存在");
        List<JsonObject> shops = st.scopeShops(s(u, "userID"));
        List<JsonObject> os = st.orders(shops);
        int stock = 0, members = 0;
        for (JsonObject s : shops) {
            stock += st.inventory(s(s, "shopInfoID"));
            members += st.all("members", "shopId", s(s, "shopInfoID")).size();
        }
        String shopName = isBoss(u) && !blank(s(u, "companyName")) ? s(u, "companyName")
                : shops.isEmpty() ? "" : s(shops.get(0), "shopName");
        return ok(obj("name", s(u, "nickName", "userName"), "shopName", shopName,
                "monthVolume", soldAmount(os, new long[]{monthStart(), Long.MAX_VALUE}),
                "sales", soldAmount(os, range("T")), "salesTotal", soldAmount(os, range("")),
                "inventory", stock, "todoVerify", os.stream().filter(Store::todo).count(), "userTotal", members));
    }

    /**
     * S4: a new phone gets an account with the sent password (result 0); a known phone with the same
     * name and a staff role is reused (result 1); any other known phone is someone else's (result 2).
     */
    private Object beforeAdd(Router.Req q) {
        JsonObject b = q.json();
        String name = s(b, "userName"), phone = s(b, "phone");
        if (blank(name) || !isMobile(phone)) return fail("1", "姓名或电话不正确");
        JsonObject u = st.userByLogin(phone);
        if (u != null) {
            boolean same = name.equals(s(u, "nickName")) || name.equals(s(u, "userName"));
            int t = i(u, "userType");
            return ok(obj("result", same && (t == 1 || t == 7) ? 1 : 2, "userId", s(u, "userID")));
        }
        String md5 = st.decrypt(s(b, "passWord"));
        if (md5 == null) return fail("3", "密码无法解密");
        String id = st.newId("u");
        st.list("users").add(obj("userID", id, "userName", phone, "phone", phone, "nickName", name, "pwd", md5,
                "userType", 7, "applyType", 0, "addTime", System.currentTimeMillis()));
        return ok(obj("result", 0, "userId", id));
    }

    /** S5: links a user to a shop as manager (1, replacing the old one) or clerk (2). */
    private Object addStaff(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.user(s(b, "userID", "userId", "utoId"));
        JsonObject s = st.shop(s(b, "shopInfoID", "shopId", "shopID"));
        int type = toInt(s(b, "shopUserType", "shopType", "type"), 0);
        if (u == null) return fail("1", "用户不存在");
        if (s == null) return fail("2", "店铺不存在");
        if (type != 1 && type != 2) return fail("3", "shopUserType");
        if (isBoss(u) || i(u, "userType") == 8) return fail("4", "此手机号码己使用");
        String uid = s(u, "userID"), sid = s(s, "shopInfoID");
        st.list("shopUsers").removeIf(m -> uid.equals(s(m, "userID")) || (type == 1 && sid.equals(s(m, "shopInfoID")) && i(m, "shopUserType") == 1));
        st.list("shopUsers").add(obj("shopuserID", st.newId("su"), "shopInfoID", sid, "userID", uid, "shopUserType", type));
        u.addProperty("userType", type == 1 ? 1 : 7);
        u.addProperty("businessId", s(s, "businessID"));
        return ok(1);
    }

    /** S6: changes a clerk's name and phone (a phone of someone else is refused). */
    private Object updateClerk(Router.Req q) {
        JsonObject u = st.user(q.arg("userId"));
        String name = q.arg("name"), phone = q.arg("phone");
        if (u == null) return fail("1", "用户不存在");
        if (!blank(phone) && !phone.equals(s(u, "phone"))) {
            if (!isMobile(phone)) return fail("2", "手机号码不正确");
            if (st.userByLogin(phone) != null) return fail("3", "此手机号码己使用");
            if (s(u, "phone") != null && s(u, "phone").equals(s(u, "userName"))) u.addProperty("userName", phone);
            u.addProperty("phone", phone);
        }
        if (!blank(name)) u.addProperty("nickName", name.trim());
        return ok(1);
    }

    /** S7: removes a membership (the user keeps his account). */
    private Object deleteClerk(Router.Req q) {
        JsonObject m = st.find("shopUsers", "shopuserID", q.arg("shopuserID"));
        if (m == null) return fail("1", "店员不存在", 0);
        st.list("shopUsers").remove(m);
        return ok(1);
    }

    /** S8: the shop's staff (manager and clerks), filtered by name and phone when given. */
    private Object clerks(Router.Req q) {
        String name = q.arg("name"), phone = q.arg("phone");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.all("shopUsers", "shopInfoID", q.arg("shopId"))) {
            JsonObject u = st.user(s(m, "userID"));
            if (u == null) continue;
            String n = s(u, "nickName", "userName"), p = s(u, "phone");
            if (!blank(name) && (n == null || !n.contains(name))) continue;
            if (!blank(phone) && (p == null || !p.contains(phone))) continue;
            rows.add(obj("sso_shopuserID", s(m, "shopuserID"), "sso_shopInfoID", s(m, "shopInfoID"), "sso_userID", s(u, "userID"),
                    "sso_shopUserType", i(m, "shopUserType"), "sso_name", n, "sso_phone", p, "sso_img", s(u, "img")));
        }
        return ok(rows);
    }

    private static String fileName(String v) {
        return v == null ? null : v.substring(v.lastIndexOf('/') + 1);
    }

    /** S9: creates a shop (a name in use is refused with errorCode 3) and stocks the picked and template goods. */
    private Object addShop(Router.Req q) {
        JsonObject b = q.json();
        JsonObject boss = st.user(s(b, "businessID", "businessId", "userID"));
        String name = s(b, "shopName");
        if (!isBoss(boss)) return fail("1", "商家不存在");
        if (blank(name)) return fail("2", "请输入店铺名称");
        if (st.find("shops", "shopName", name) != null) return fail("3", "店铺名称已存在");
        String id = st.newId("s");
        JsonObject s = obj("shopInfoID", id, "shopName", name, "businessID", s(boss, "userID"),
                "logo", fileName(s(b, "logo")), "background", fileName(s(b, "background")), "address", s(b, "address"),
                "province", num(s(b, "province"), 0), "city", num(s(b, "city"), 0), "district", num(s(b, "district"), 0),
                "longitude", num(s(b, "longitude"), 0), "latitude", num(s(b, "latitude"), 0),
                "brand", s(b, "brand"), "brandName", s(b, "brandName"), "templateID", s(b, "templateID"),
                "isStop", 0, "addTime", System.currentTimeMillis());
        st.list("shops").add(s);
        Set<String> giids = new LinkedHashSet<>();
        JsonElement params = b.get("params");
        if (params != null && params.isJsonPrimitive()) {
            try {
                params = new JsonParser().parse(params.getAsString());
            } catch (RuntimeException e) {
                params = null;
            }
        }
        if (params != null && params.isJsonObject() && params.getAsJsonObject().has("goodArray")) {
            JsonElement ga = params.getAsJsonObject().get("goodArray");
            if (ga.isJsonArray()) for (JsonElement g : ga.getAsJsonArray()) giids.add(g.getAsString());
            else for (String g : ga.getAsString().split(",")) giids.add(g.trim());
        }
        String tpl = s(b, "templateID");
        if (!blank(tpl)) for (JsonObject g : st.list("goods")) if (GoodsApi.inTemplate(g, tpl)) giids.add(s(g, "giid"));
        for (String giid : giids) {
            JsonObject g = st.goods(giid);
            if (g != null) st.list("shopGoods").add(obj("shopId", id, "giid", giid, "inventory", i(g, "inventory"), "price", s(g, "minPrice")));
        }
        return ok(1);
    }

    /** S10: sets the background of the shop the given manager runs. */
    private Object background(Router.Req q) {
        JsonObject b = q.json();
        String uid = s(b, "userID", "userId");
        JsonObject m = st.find("shopUsers", "userID", uid);
        JsonObject s = m == null || i(m, "shopUserType") != 1 ? null : st.shop(s(m, "shopInfoID"));
        if (s == null) return fail("1", "请先设置店长再设置店铺背景", 0);
        if (blank(s(b, "background"))) return fail("2", "background", 0);
        s.addProperty("background", fileName(s(b, "background")));
        return ok(1);
    }

    /** S11: stores the join application under review (type 1 company, 2 personal). */
    private Object apply(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.user(s(b, "userID", "userId"));
        int type = i(b, "type");
        if (u == null) return fail("1", "用户不存在", 0);
        JsonObject old = st.find("applications", "userID", s(u, "userID"));
        if (old != null && PASSED.equals(s(old, "audit"))) return fail("2", "已入驻", 0);
        if (type != 1 && type != 2) return fail("3", "入驻类型不正确", 0);
        for (String k : type == 1 ? new String[]{"shortName", "userName", "card", "license", "frontUrl", "inverseUrl"}
                : new String[]{"userName", "card", "frontUrl", "inverseUrl"}) {
            if (blank(s(b, k))) return fail("4", "资料不完整: " + k, 0);
        }
        if (old != null) st.list("applications").remove(old);
        JsonObject a = pick(b, "userName", "card", "frontUrl", "inverseUrl", "license", "shortName");
        a.addProperty("userID", s(u, "userID"));
        a.addProperty("type", type);
        a.addProperty("audit", REVIEW);
        a.addProperty("addTime", System.currentTimeMillis());
        if (type == 2) {
            a.remove("license");
            a.remove("shortName");
        }
        st.list("applications").add(a);
        u.addProperty("legalName", s(b, "userName"));
        u.addProperty("applyType", type);
        if (type == 1) u.addProperty("companyName", s(b, "shortName"));
        return ok(1);
    }

    /** S12: the user's application, or {} when there is none. */
    private Object settled(Router.Req q) {
        JsonObject u = st.user(q.arg("userId"));
        if (u == null) return fail("1", "用户不存在");
        JsonObject a = st.find("applications", "userID", s(u, "userID"));
        if (a == null) return ok(new JsonObject());
        return ok(obj("creatTime", l(a, "addTime"), "idCard", s(a, "card"), "legalName", s(a, "userName"),
                "license", s(a, "license"), "shortName", s(a, "shortName"), "reason", s(a, "reason"), "audit", s(a, "audit"),
                "frontUrl", s(a, "frontUrl"), "inverseUrl", s(a, "inverseUrl"), "type", i(a, "type") == 1 ? "企业入驻" : "个人入驻"));
    }
}

// Part of the backend stand-in (stubs/server): brands, categories, styles, templates, catalogue and shop goods (G1-G10).
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.garlanix.shop.standin.Store.*;

final class GoodsApi {
    private final Store st;

    GoodsApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("GET", "bdBrand/all", q -> ok(st.list("brands").stream().map(b -> pick(b, "bd_brandID", "bd_bdChnName")).collect(Collectors.toList())));
        r.add("GET", "bdBrand/allNoStop", q -> ok(st.list("brands").stream().filter(b -> i(b, "isStop") == 0)
                .map(b -> pick(b, "bd_brandID", "bd_bdChnName", "bd_brandLogo", "bd_authTime", "bd_operateType",
                        "bd_ownerCompanyID", "bd_ownerCompanyName", "bd_source")).collect(Collectors.toList())));
        r.add("GET", "template/webAll/{status}", q -> ok(st.all("templates", "status", q.arg("status")).stream()
                .map(t -> pick(t, "templateID", "templateName", "templateImg", "background", "logo", "brandID", "brandName"))
                .collect(Collectors.toList())));
        r.add("POST", "goods/searchCondition/{pageNum}/{pageSize}", this::supplyGoods);
        r.add("POST", "picstore/mglist", this::brandTemplateGoods);
        r.add("POST", "goods/whole/page", this::recommendGoods);
        r.add("POST", "searchBar", this::search);
        r.add("GET", "manage/shopInfo/shop/{shopId}", this::shopBrands);
        r.add("GET", "classify/list/{code}", q -> ok(st.list("categories").stream()
                .filter(c -> q.arg("code").equals(s(c, "clazztype")))
                .map(c -> pick(c, "clazzid", "clazzname", "clazzcode", "clazzparentid", "clazzremark", "clazztype", "isstop"))
                .collect(Collectors.toList())));
        r.add("GET", "classify/relationlist/{id}", q -> ok(st.all("styles", "clazzid", q.arg("id")).stream()
                .map(c -> pick(c, "gd_styleID", "gd_styleName", "gd_styleCode", "gd_styleRemark", "gd_styleType"))
                .collect(Collectors.toList())));
    }

    static boolean inTemplate(JsonObject g, String templateID) {
        if (templateID == null || !g.has("templates")) return false;
        for (JsonElement t : g.getAsJsonArray("templates")) if (templateID.equals(t.getAsString())) return true;
        return false;
    }

    private String brandName(JsonObject g) {
        return st.nameOf("brands", "bd_brandID", s(g, "brandID"), "bd_bdChnName");
    }

    private String clazzName(JsonObject g) {
        return st.nameOf("categories", "clazzid", s(g, "clazzID"), "clazzname");
    }

    private String styleName(JsonObject g) {
        return st.nameOf("styles", "gd_styleID", s(g, "styleID"), "gd_styleName");
    }

    /** Units of a catalogue item sold (over all shops, or one shop when shopId is given). */
    private int soldQty(String giid, String shopId) {
        int n = 0;
        for (JsonObject o : st.list("orders")) {
            if (!sold(o) || (shopId != null && !shopId.equals(s(o, "shopId")))) continue;
            for (JsonElement it : o.getAsJsonArray("items")) if (giid.equals(s(it.getAsJsonObject(), "giID"))) n += i(it.getAsJsonObject(), "qty");
        }
        return n;
    }

    /** G3: the goods of a supply template, paged by the path. */
    private Object supplyGoods(Router.Req q) {
        JsonObject b = q.json();
        JsonObject info = b.has("goodsInfo") && b.get("goodsInfo").isJsonObject() ? b.getAsJsonObject("goodsInfo") : new JsonObject();
        String tpl = s(info, "goodssellerid");
        if (tpl == null) tpl = s(b, "goodssellerid");
        final String t = tpl;
        List<JsonObject> all = st.list("goods").stream().filter(g -> t == null || inTemplate(g, t)).collect(Collectors.toList());
        int pageNum = toInt(q.arg("pageNum"), 1), pageSize = toInt(q.arg("pageSize"), 10);
        List<JsonObject> rows = new ArrayList<>();
        String tplName = st.nameOf("templates", "templateID", t, "templateName");
        for (JsonObject g : page(all, pageNum, pageSize)) {
            rows.add(obj("scid", s(g, "giid"), "giid", s(g, "giid"), "goodsname", s(g, "goodsName"), "goodsimg", s(g, "goodsImg"),
                    "brandid", s(g, "brandID"), "brandname", brandName(g), "goodslabelid", s(g, "labelID"), "goodslabelname", s(g, "labelName"),
                    "goodspricetype", i(g, "priceType"), "goodssellerid", t, "goodssellername", tplName,
                    "goodssales", soldQty(s(g, "giid"), null), "goodsinventory", i(g, "inventory"), "ifEdit", 0,
                    "bizid", s(g, "bizID"), "bizname", s(g, "bizName"), "goodsprice", d(g, "minPrice"),
                    "minWholePrice", s(g, "minWholePrice"), "highPrice", s(g, "highPrice"), "goodsaddtime", s(g, "addTime")));
        }
        return ok(obj("total", all.size(), "pages", pages(all.size(), pageSize), "data", rows));
    }

    /** G4: the goods of a brand template. */
    private Object brandTemplateGoods(Router.Req q) {
        JsonObject b = q.json();
        String tpl = s(b, "templateID", "templateId");
        List<JsonObject> all = st.list("goods").stream().filter(g -> tpl == null || inTemplate(g, tpl)).collect(Collectors.toList());
        int pageNum = Math.max(1, i(b, "pageNum")), pageSize = i(b, "pageSize") > 0 ? i(b, "pageSize") : 10;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : page(all, pageNum, pageSize)) {
            rows.add(obj("id", s(g, "giid"), "img", s(g, "goodsImg"), "name", s(g, "goodsName"), "brandname", brandName(g),
                    "clazzname", clazzName(g), "selfclazzname", styleName(g), "addTime", l(g, "addTime"),
                    "auditState", i(g, "auditState"), "type", i(g, "priceType")));
        }
        return ok(obj("pages", pages(all.size(), pageSize), "totals", all.size(), "dataInfo", rows));
    }

    /** G5: the recommended-goods catalogue, filtered by brand, category, style, name and price; a blank filter (the drawer's reset) filters nothing. */
    private Object recommendGoods(Router.Req q) {
        JsonObject b = q.json();
        boolean rec = b.has("ifRecommend") && b.get("ifRecommend").getAsBoolean();
        String brand = s(b, "brandID"), clazz = s(b, "firstClazz", "secondClazz", "threeClazz", "fourClazz"),
                style = s(b, "styleID"), name = s(b, "name", "goodsName"), biz = s(b, "bizID");
        double min = num(s(b, "minWholePrice"), -1), max = num(s(b, "maxWholePrice"), -1);
        List<JsonObject> all = st.list("goods").stream()
                .filter(g -> !rec || b(g, "recommend"))
                .filter(g -> blank(brand) || brand.equals(s(g, "brandID")))
                .filter(g -> clazz == null || clazz.equals(s(g, "clazzID")))
                .filter(g -> blank(style) || style.equals(s(g, "styleID")))
                .filter(g -> blank(biz) || biz.equals(s(g, "bizID")))
                .filter(g -> name == null || s(g, "goodsName").contains(name))
                .filter(g -> min < 0 || d(g, "minWholePrice") >= min)
                .filter(g -> max < 0 || d(g, "minWholePrice") <= max)
                .collect(Collectors.toList());
        int pageNum = toInt(s(b, "pageNum"), 1), pageSize = toInt(s(b, "pageSize"), 10);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : page(all, Math.max(1, pageNum), pageSize > 0 ? pageSize : 10)) {
            rows.add(obj("giid", s(g, "giid"), "goodsName", s(g, "goodsName"), "goodsImg", s(g, "goodsImg"),
                    "minPrice", s(g, "minPrice"), "minWholePrice", s(g, "minWholePrice"), "goodsPriceType", i(g, "priceType"),
                    "brandName", brandName(g), "bizID", s(g, "bizID"), "bizName", s(g, "bizName"), "clazzID", s(g, "clazzID"),
                    "clazzName", clazzName(g), "goodsInventory", String.valueOf(i(g, "inventory")), "ifGood", s(g, "ifGood"),
                    "isSelect", false));
        }
        return ok(obj("pages", pages(all.size(), pageSize > 0 ? pageSize : 10), "totals", all.size(), "dataInfo", rows));
    }

    /**
     * G6: goods of the listed shops (none for an empty list: a boss without shops; all shops when
     * no list is sent). "query" matches when a name (goods, shop, brand, category, style)
     * contains it, or when it is made up only of such names (the filter drawer concatenates them).
     * Sorted by sales, inventory or price; pageNum is an item offset.
     */
    private Object search(Router.Req q) {
        JsonObject b = q.json();
        Set<String> shops = new HashSet<>();
        boolean listed = b.has("shopIdList") && b.get("shopIdList").isJsonArray();
        if (listed) {
            for (JsonElement e : b.getAsJsonArray("shopIdList")) if (!e.isJsonNull() && !blank(e.getAsString())) shops.add(e.getAsString());
        }
        String query = s(b, "query");
        String qn = query == null ? "" : query.replace("null", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sg : st.list("shopGoods")) {
            String shopId = s(sg, "shopId");
            JsonObject g = st.goods(s(sg, "giid"));
            if (g == null || (listed && !shops.contains(shopId))) continue;
            String[] names = {s(g, "goodsName"), st.nameOf("shops", "shopInfoID", shopId, "shopName"), brandName(g), clazzName(g), styleName(g)};
            if (!qn.isEmpty() && !matches(qn, names)) continue;
            String price = s(sg, "price");
            rows.add(obj("goodsId", s(g, "giid"), "goodsName", s(g, "goodsName"), "goodsUrl", s(g, "goodsImg"),
                    "price", blank(price) ? "-1" : price, "inventory", i(sg, "inventory"),
                    "sales", soldQty(s(g, "giid"), shopId), "shopId", shopId));
        }
        String sort = s(b, "sort");
        String key = "inventory".equals(sort) ? "inventory" : "price".equals(sort) ? "price" : "sales";
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> d(o, key));
        rows.sort("asc".equalsIgnoreCase(s(b, "sortOrder")) ? c : c.reversed());
        int from = Math.max(0, i(b, "pageNum")), size = i(b, "pageSize") > 0 ? i(b, "pageSize") : 10;
        return ok(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size))));
    }

    static boolean matches(String q, String[] names) {
        for (String n : names) if (n != null && n.contains(q)) return true;
        String rest = q;
        List<String> sorted = new ArrayList<>();
        for (String n : names) if (!blank(n)) sorted.add(n);
        sorted.sort(Comparator.comparingInt(String::length).reversed());
        for (String n : sorted) rest = rest.replace(n, "");
        return rest.trim().isEmpty();
    }

    /** G7: the shop record with its main brands (brandName, comma-separated). */
    private Object shopBrands(Router.Req q) {
        JsonObject s = st.shop(q.arg("shopId"));
        if (s == null) return fail("1", "店铺不存在");
        JsonObject m = st.manager(s(s, "shopInfoID"));
        return ok(obj("shopInfoID", s(s, "shopInfoID"), "shopName", s(s, "shopName"), "businessID", s(s, "businessID"),
                "brand", s(s, "brand"), "brandName", s(s, "brandName"), "logo", s(s, "logo"), "address", s(s, "address"),
                "province", (int) d(s, "province"), "city", (int) d(s, "city"), "district", (int) d(s, "district"),
                "latitude", d(s, "latitude"), "longitude", d(s, "longitude"), "isStop", i(s, "isStop"), "isAudit", 1,
                "addTime", l(s, "addTime"), "shopTime", l(s, "addTime"), "type", "1", "typeName", "自营",
                "userID", m == null ? null : s(m, "userID"), "contacts", m == null ? null : s(m, "nickName"),
                "contactPhone", m == null ? null : s(m, "phone")));
    }
}

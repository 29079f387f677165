// Part of the backend stand-in (stubs/server): the in-memory state, loaded from seed.json, and shared helpers.
package com.garlanix.shop.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every collection of seed.json (an array of objects) becomes a list of records; other top-level
 * values (appVersion, commissionRate, goldPrices) go to {@link #meta}. A field "daysAgo" becomes
 * "addTime" and "xxxDaysAgo" becomes "xxxTime" (epoch ms): the whole part counts days back from
 * today, the fraction is the time of day (2.5 = two days ago at noon); for today it is that share of
 * the time gone since midnight, so today's times stay in the past and in order.
 * Users' plain "password" is kept as its md5 hex in "pwd".
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final long DAY = 86_400_000L;
    static final SecureRandom RND = new SecureRandom();

    final Map<String, List<JsonObject>> data = new HashMap<>();
    JsonObject meta = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> seedImages = new HashSet<>();
    // SMS: issued tokens by time, last code per phone, phones that passed isRight
    final Map<Long, String> smsTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsCodeTime = new HashMap<>();
    final Map<String, Long> verifiedPhones = new HashMap<>();
    long lastSmsTime;
    private final Map<String, Integer> seq = new HashMap<>();

    final KeyPair keys;
    final String rasId;

    Store() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024, RND);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        rasId = "k" + Long.toString(System.currentTimeMillis(), 36);
        load();
    }

    /** (Re)loads the seed and forgets everything done since. */
    void load() {
        data.clear();
        meta = new JsonObject();
        files.clear();
        seedImages.clear();
        smsTokens.clear();
        smsCodes.clear();
        smsCodeTime.clear();
        verifiedPhones.clear();
        seq.clear();
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        collectImages(seed);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonObject()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement x : v.getAsJsonArray()) {
                    JsonObject o = x.getAsJsonObject();
                    for (String k : new ArrayList<>(keys(o))) {
                        if (k.equals("daysAgo")) o.addProperty("addTime", timeOf(o.get(k).getAsDouble(), now));
                        else if (k.endsWith("DaysAgo")) o.addProperty(k.substring(0, k.length() - 7) + "Time", timeOf(o.get(k).getAsDouble(), now));
                    }
                    list.add(o);
                }
                data.put(e.getKey(), list);
            } else {
                meta.add(e.getKey(), v);
            }
        }
        for (JsonObject u : list("users")) {
            if (u.has("password")) u.addProperty("pwd", md5(s(u, "password")));
            u.remove("password");
        }
        for (JsonObject o : list("orders")) {
            double total = 0;
            for (JsonElement it : o.getAsJsonArray("items")) {
                JsonObject i = it.getAsJsonObject();
                total += d(i, "price") * i(i, "qty");
            }
            o.addProperty("orderAmount", round2(total));
            o.addProperty("salesAmount", round2(total - d(o, "discount")));
            if (!o.has("orderType")) o.addProperty("orderType", o.has("recomandUserId") ? 2 : 1);
        }
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectImages(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectImages(x);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            String n = v.substring(v.lastIndexOf('/') + 1).toLowerCase();
            if (n.matches("[^./]+\\.(jpg|jpeg|png)")) seedImages.add(v.substring(v.lastIndexOf('/') + 1));
        }
    }

    // ---- time ----

    static long startOfDay(int daysAgo) {
        return LocalDate.now(ZONE).minusDays(daysAgo).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static long timeOf(double daysAgo, long now) {
        int days = (int) Math.floor(daysAgo);
        double frac = daysAgo - days;
        if (days > 0) return startOfDay(days) + (long) (frac * DAY);
        long s0 = startOfDay(0);
        return s0 + (long) ((now - s0) * frac);     // today: the same share of the time gone so far
    }

    /** [from, to) of a period code: T today, y yesterday, W last 7 days, M last 30 days, Y this year; else all time. */
    static long[] range(String period) {
        String p = period == null ? "" : period;
        switch (p) {
            case "T": return new long[]{startOfDay(0), Long.MAX_VALUE};
            case "y": return new long[]{startOfDay(1), startOfDay(0)};
            case "W": return new long[]{startOfDay(6), Long.MAX_VALUE};
            case "M": return new long[]{startOfDay(29), Long.MAX_VALUE};
            case "Y": return new long[]{LocalDate.now(ZONE).withDayOfYear(1).atStartOfDay(ZONE).toInstant().toEpochMilli(), Long.MAX_VALUE};
            default: return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
    }

    static boolean in(JsonObject o, String timeKey, long[] r) {
        if (!o.has(timeKey)) return false;
        long t = l(o, timeKey);
        return t >= r[0] && t < r[1];
    }

    static long monthStart() {
        return LocalDate.now(ZONE).withDayOfMonth(1).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    // ---- records ----

    List<JsonObject> list(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> all(String coll, String field, String value) {
        return list(coll).stream().filter(o -> value != null && value.equals(s(o, field))).collect(Collectors.toList());
    }

    JsonObject find(String coll, String field, String value) {
        for (JsonObject o : list(coll)) if (value != null && value.equals(s(o, field))) return o;
        return null;
    }

    String newId(String prefix) {
        String id;
        do {
            id = prefix + seq.merge(prefix, 10001, (a, b) -> a + 1);
        } while (find("users", "userID", id) != null || find("shops", "shopInfoID", id) != null
                || find("shopUsers", "shopuserID", id) != null);
        return id;
    }

    JsonObject user(String id) {
        return find("users", "userID", id);
    }

    JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    /** By phone or account name. */
    JsonObject userByLogin(String name) {
        JsonObject u = userByPhone(name);
        return u != null ? u : find("users", "userName", name);
    }

    static boolean isBoss(JsonObject u) {
        return u != null && (i(u, "userType") == 0 || i(u, "userType") == 2);
    }

    JsonObject shop(String id) {
        return find("shops", "shopInfoID", id);
    }

    List<JsonObject> bossShops(String userId) {
        return all("shops", "businessID", userId);
    }

    /** The shop a manager or clerk belongs to. */
    JsonObject shopOfUser(String userId) {
        JsonObject m = find("shopUsers", "userID", userId);
        return m == null ? null : shop(s(m, "shopInfoID"));
    }

    JsonObject manager(String shopId) {
        for (JsonObject m : all("shopUsers", "shopInfoID", shopId)) if (i(m, "shopUserType") == 1) return user(s(m, "userID"));
        return null;
    }

    List<JsonObject> clerks(String shopId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : all("shopUsers", "shopInfoID", shopId)) {
            JsonObject u = user(s(m, "userID"));
            if (i(m, "shopUserType") == 2 && u != null) r.add(u);
        }
        return r;
    }

    /** The business (boss user id) an id belongs to: a boss, a shop or a shop's staff; else the id itself. */
    String businessOf(String id) {
        JsonObject s = shop(id);
        if (s != null) return s(s, "businessID");
        JsonObject u = user(id);
        if (u == null || isBoss(u)) return id;
        JsonObject sh = shopOfUser(id);
        return sh == null ? (u.has("businessId") ? s(u, "businessId") : id) : s(sh, "businessID");
    }

    /** The shops an id stands for: a shop id, a boss (all his shops) or a manager or clerk (his shop). */
    List<JsonObject> scopeShops(String id) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject s = shop(id);
        if (s != null) {
            r.add(s);
            return r;
        }
        JsonObject u = user(id);
        if (u == null) return r;
        if (isBoss(u)) return bossShops(id);
        JsonObject sh = shopOfUser(id);
        if (sh != null) r.add(sh);
        return r;
    }

    /** True when the user may act for the shop: its boss, manager or clerk. */
    boolean isStaff(JsonObject u, JsonObject shop) {
        if (u == null || shop == null) return false;
        if (s(u, "userID").equals(s(shop, "businessID"))) return true;
        JsonObject sh = shopOfUser(s(u, "userID"));
        return sh != null && s(sh, "shopInfoID").equals(s(shop, "shopInfoID"));
    }

    static Set<String> ids(Collection<JsonObject> shops) {
        Set<String> r = new LinkedHashSet<>();
        for (JsonObject s : shops) r.add(s(s, "shopInfoID"));
        return r;
    }

    JsonObject goods(String giid) {
        return find("goods", "giid", giid);
    }

    String nameOf(String coll, String idField, String id, String nameField) {
        JsonObject o = find(coll, idField, id);
        return o == null ? null : s(o, nameField);
    }

    // ---- orders and figures ----

    /** Counted as a sale: paid and shipped or to ship, or verified. */
    static boolean sold(JsonObject o) {
        int st = i(o, "state");
        return st == 5 || st == 9 || st == 19;
    }

    /** Awaiting verification. */
    static boolean todo(JsonObject o) {
        return i(o, "state") == 1 && i(o, "payType") == 2;
    }

    List<JsonObject> orders(Collection<JsonObject> shops) {
        Set<String> ids = ids(shops);
        return list("orders").stream().filter(o -> ids.contains(s(o, "shopId"))).collect(Collectors.toList());
    }

    static double sum(Collection<JsonObject> os, Predicate<JsonObject> p, Function<JsonObject, Double> f) {
        double t = 0;
        for (JsonObject o : os) if (p.test(o)) t += f.apply(o);
        return round2(t);
    }

    static double soldAmount(Collection<JsonObject> os, long[] r) {
        return sum(os, o -> sold(o) && in(o, "addTime", r), o -> d(o, "salesAmount"));
    }

    double commission(JsonObject o) {
        double rate = meta.has("commissionRate") ? meta.get("commissionRate").getAsDouble() : 0;
        return sold(o) && o.has("recomandUserId") ? round2(d(o, "salesAmount") * rate) : 0;
    }

    /** Commission of the sold orders whose recommender is in ids: total, apply (paid out), waitApply, verifiAmount. */
    double[] bonus(Collection<JsonObject> orders, Collection<String> recommenders) {
        double total = 0, apply = 0, verified = 0;
        for (JsonObject o : orders) {
            if (!sold(o) || !recommenders.contains(s(o, "recomandUserId"))) continue;
            double c = commission(o);
            total += c;
            if (b(o, "commissionPaid")) apply += c;
            if (i(o, "state") == 19) verified += d(o, "salesAmount");
        }
        return new double[]{round2(total), round2(apply), round2(total - apply), round2(verified)};
    }

    int inventory(String shopId) {
        int n = 0;
        for (JsonObject g : all("shopGoods", "shopId", shopId)) n += i(g, "inventory");
        return n;
    }

    // ---- passwords, RSA ----

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject rasKeyData() {
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        return obj("rasId", rasId, "modulus", pub.getModulus().toString(16),
                "exponent", Base64.getEncoder().encodeToString(pub.getEncoded()));
    }

    /** Decrypts the client's Base64 RSA cipher (PKCS#1, else raw taking the last 32 bytes); null when it can't. */
    String decrypt(String b64) {
        if (b64 == null || b64.trim().isEmpty()) return null;
        byte[] c;
        try {
            c = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        try {
            Cipher ci = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            ci.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(ci.doFinal(c), StandardCharsets.US_ASCII).trim().toLowerCase();
        } catch (Exception e) {
            try {
                Cipher ci = Cipher.getInstance("RSA/ECB/NoPadding");
                ci.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                byte[] p = ci.doFinal(c);
                if (p.length < 32) return null;
                String s = new String(Arrays.copyOfRange(p, p.length - 32, p.length), StandardCharsets.US_ASCII);
                return s.matches("[0-9a-fA-F]{32}") ? s.toLowerCase() : null;
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** True when the phone passed isRight in the last 30 minutes. */
    boolean phoneVerified(String phone) {
        Long t = phone == null ? null : verifiedPhones.get(phone);
        return t != null && System.currentTimeMillis() - t < 30 * 60_000L;
    }

    static boolean isMobile(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    // ---- JSON helpers ----

    static Set<String> keys(JsonObject o) {
        Set<String> k = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) k.add(e.getKey());
        return k;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first non-blank of several keys. */
    static String s(JsonObject o, String... ks) {
        for (String k : ks) {
            String v = s(o, k);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    static int i(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        try {
            String v = s(o, k);
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k), 0);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static double num(String v, double dflt) {
        try {
            return v == null ? dflt : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static int toInt(String v, int dflt) {
        return (int) num(v, dflt);
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        if (v instanceof Object[]) return tree(Arrays.asList((Object[]) v));
        return GSON.toJsonTree(v);
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** A copy of a record with only the given keys. */
    static JsonObject pick(JsonObject src, String... ks) {
        JsonObject o = new JsonObject();
        for (String k : ks) if (src.has(k) && !src.get(k).isJsonNull()) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonObject ok(Object data) {
        return obj("isSuccess", 1, "data", data);
    }

    static JsonObject fail(String code, String desc) {
        return obj("isSuccess", 0, "errorCode", code, "errorDesc", desc);
    }

    /** A failure that still carries data (for clients that unbox an Integer data first). */
    static JsonObject fail(String code, String desc, Object data) {
        JsonObject o = fail(code, desc);
        o.add("data", tree(data));
        return o;
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) return all;
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pages(int n, int pageSize) {
        return pageSize < 1 ? 1 : (n + pageSize - 1) / pageSize;
    }

    /** Sorts by a number, descending unless "asc"; ties keep their order. */
    static void sortBy(List<JsonObject> l, String key, String order) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> d(o, key));
        l.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
    }
}

// Part of the backend stand-in (stubs/server): users, accounts, login, passwords and SMS codes (U1-U19).
package com.garlanix.shop.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.garlanix.shop.standin.Store.*;

final class UserApi {
    private final Store st;

    UserApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("GET", "appKey", q -> rasKey());
        r.add("GET", "rasKey", q -> rasKey());
        r.add("POST", "appLogin", this::login);
        r.add("POST", "appRegister/1", this::register);
        r.add("POST", "appPassWord", this::password);
        r.add("GET", "userName/{name}", q -> ok(st.userByLogin(q.arg("name")) != null ? 0 : 1));
        r.add("GET", "sms/register", q -> smsToken());
        r.add("GET", "sms/{mobile}/{content}/{md5}/{time}", this::sendSms);
        r.add("GET", "isRight", this::isRight);
        r.add("POST", "userInfo/phone", this::changePhone);
        r.add("GET", "userInfo/nickName", this::nickName);
        r.add("GET", "utilsCon/appVersion/apk", q -> ok(st.meta.get("appVersion")));
        r.add("GET", "account", this::accounts);
        r.add("GET", "shopMember/business/{businessId}/{type}", this::bossMembers);
        r.add("GET", "shopMember/shop/{shopId}/{type}", this::shopMembers);
        r.add("GET", "priceSystem/{phone}", q -> ok(st.userByPhone(q.arg("phone")) != null ? "1" : "0"));
        r.add("POST", "userInfo", this::updateUser);
        r.add("POST", "user/singleAccount", this::updateUser);
        r.add("GET", "checkPhone/{phone}", q -> st.userByPhone(q.arg("phone")) != null ? ok("1") : fail("1", "该手机号码未注册", "0"));
    }

    private JsonObject rasKey() {
        return obj("isSuccess", 1, "data", st.rasKeyData());
    }

    /** UserInfo as the login answer gives it: the user plus his shop(s). */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = pick(u, "userID", "userName", "nickName", "img", "phone", "userType", "applyType", "legalName", "companyName");
        String id = s(u, "userID");
        if (isBoss(u)) {
            List<JsonObject> shops = st.bossShops(id);
            List<String> names = new ArrayList<>(), ids = new ArrayList<>();
            for (JsonObject s : shops) {
                names.add(s(s, "shopName"));
                ids.add(s(s, "shopInfoID"));
            }
            o.add("shopNamesArr", tree(names));
            o.add("shopIdsArr", tree(ids));
            o.addProperty("businessId", id);
            if (!shops.isEmpty()) addShop(o, shops.get(0));
        } else {
            JsonObject s = st.shopOfUser(id);
            if (s != null) {
                addShop(o, s);
                o.addProperty("businessId", s(s, "businessID"));
            }
        }
        return o;
    }

    private static void addShop(JsonObject o, JsonObject s) {
        o.addProperty("shopId", s(s, "shopInfoID"));
        o.addProperty("shopName", s(s, "shopName"));
        if (s.has("logo")) o.addProperty("shopLogo", s(s, "logo"));
    }

    private Object login(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.userByLogin(s(b, "userName"));
        if (u == null) return fail("1", "该用户未注册");
        String md5 = st.decrypt(s(b, "passWord"));
        if (md5 == null) return fail("3", "密码无法解密");
        if (!md5.equalsIgnoreCase(s(u, "pwd"))) return fail("2", "用户名或密码不正确");
        return ok(userInfo(u));
    }

    private static JsonObject result(String ok, String code, String desc) {
        return obj("isSuccess", ok, "data", ok, "errorCode", code, "errorDesc", desc);
    }

    /** U4: needs the phone verified by SMS just before; the new user is an applicant (type 8). */
    private Object register(Router.Req q) {
        JsonObject b = q.json();
        String phone = s(b, "phone", "account", "userName");
        String account = s(b, "account", "phone", "userName");
        if (!isMobile(phone)) return result("0", "1", "手机号码不正确");
        if (st.userByLogin(phone) != null || st.userByLogin(account) != null) return result("0", "2", "该手机号码已注册");
        if (!st.phoneVerified(phone)) return result("0", "4", "手机号码未验证");
        String md5 = st.decrypt(s(b, "passWord"));
        if (md5 == null) return result("0", "3", "密码无法解密");
        st.list("users").add(obj("userID", st.newId("u"), "userName", account, "phone", phone, "pwd", md5,
                "userType", 8, "applyType", 0, "addTime", System.currentTimeMillis()));
        st.verifiedPhones.remove(phone);
        return result("1", null, null);
    }

    /** U5: with oldPassWord it changes a password, without it resets one (phone verified by SMS first). */
    private Object password(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.userByLogin(s(b, "userName", "phone"));
        if (u == null) return fail("1", "该用户未注册", 0);
        String md5 = st.decrypt(s(b, "passWord"));
        if (md5 == null) return fail("3", "密码无法解密", 0);
        if (!blank(s(b, "oldPassWord"))) {
            String old = st.decrypt(s(b, "oldPassWord"));
            if (old == null || !old.equalsIgnoreCase(s(u, "pwd"))) return fail("2", "旧密码不正确", 0);
        } else {
            if (!st.phoneVerified(s(u, "phone"))) return fail("4", "手机号码未验证", 0);
            st.verifiedPhones.remove(s(u, "phone"));
        }
        u.addProperty("pwd", md5);
        return ok(1);
    }

    private Object smsToken() {
        long now = System.currentTimeMillis();
        long time = Math.max(now, st.lastSmsTime + 1);
        st.lastSmsTime = time;
        String token = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
        st.smsTokens.put(time, token);
        return obj("token", token, "time", time);
    }

    /** U8: checks md5(token+time) for a token this server issued, then "sends" a 6-digit code (logged). */
    private Object sendSms(Router.Req q) {
        long time;
        try {
            time = Long.parseLong(q.arg("time"));
        } catch (NumberFormatException e) {
            return obj("isSuccess", "0", "errorCode", "1", "errorDesc", "time");
        }
        String token = st.smsTokens.get(time);
        String mobile = q.arg("mobile");
        if (token == null || System.currentTimeMillis() - time > 10 * 60_000L || !md5(token + time).equalsIgnoreCase(q.arg("md5"))) {
            return obj("isSuccess", "0", "errorCode", "2", "errorDesc", "签名不正确");
        }
        if (!isMobile(mobile)) return obj("isSuccess", "0", "errorCode", "3", "errorDesc", "手机号码不正确");
        st.smsTokens.remove(time);
        String code = String.format("%06d", RND.nextInt(1_000_000));
        st.smsCodes.put(mobile, code);
        st.smsCodeTime.put(mobile, System.currentTimeMillis());
        System.out.println("SMS to " + mobile + ": " + q.arg("content") + code);
        return obj("isSuccess", "1");
    }

    private Object isRight(Router.Req q) {
        String mobile = q.arg("mobile"), code = q.arg("codes");
        String sent = st.smsCodes.get(mobile);
        Long at = st.smsCodeTime.get(mobile);
        if (sent != null && sent.equals(code) && at != null && System.currentTimeMillis() - at < 10 * 60_000L) {
            st.verifiedPhones.put(mobile, System.currentTimeMillis());
            return obj("isSuccess", "1", "data", "1");
        }
        return obj("isSuccess", "1", "data", "0", "errorCode", "1", "errorDesc", "手机号码与验证码不匹配");
    }

    /** U10: the new phone must have passed isRight and be nobody else's. */
    private Object changePhone(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.user(s(b, "userID", "userId"));
        String phone = s(b, "phone", "newPhone");
        if (u == null) return fail("1", "用户不存在", 0);
        if (!isMobile(phone)) return fail("3", "手机号码不正确", 0);
        JsonObject other = st.userByLogin(phone);
        if (other != null && other != u) return fail("5", "该手机号码已注册", 0);
        if (!st.phoneVerified(phone)) return fail("4", "手机号码未验证", 0);
        String old = s(u, "phone");
        if (old != null && old.equals(s(u, "userName"))) u.addProperty("userName", phone);
        u.addProperty("phone", phone);
        st.verifiedPhones.remove(phone);
        return ok(1);
    }

    private Object nickName(Router.Req q) {
        JsonObject u = st.user(q.arg("userId"));
        String name = q.arg("name");
        if (u == null) return fail("1", "用户不存在", 0);
        if (blank(name)) return fail("2", "请输入新昵称", 0);
        u.addProperty("nickName", name.trim());
        return ok(1);
    }

    private Object accounts(Router.Req q) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject u = st.user(q.arg("userID"));
        if (u != null) {
            r.add(obj("sso_userID", s(u, "userID"), "sso_name", s(u, "userName"), "sso_nickName", s(u, "nickName"),
                    "sso_phone", s(u, "phone"), "sso_img", s(u, "img"), "sso_legalRepresentative", s(u, "legalName")));
        }
        return ok(r);
    }

    /** U14: members per shop of a boss, sorted by count ({type} = asc/desc). */
    private Object bossMembers(Router.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (JsonObject s : st.bossShops(q.arg("businessId"))) {
            int n = st.all("members", "shopId", s(s, "shopInfoID")).size();
            total += n;
            rows.add(obj("memberNum", n, "shopID", s(s, "shopInfoID"), "shopName", s(s, "shopName")));
        }
        sortBy(rows, "memberNum", q.arg("type"));
        return ok(obj("total", total, "business", rows));
    }

    /** U15: a shop's members with what each spent there, sorted by spending ({type} = asc/desc). */
    private Object shopMembers(Router.Req q) {
        String shopId = q.arg("shopId");
        List<JsonObject> orders = st.all("orders", "shopId", shopId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.all("members", "shopId", shopId)) {
            String id = s(m, "memberId");
            double spent = sum(orders, o -> sold(o) && id.equals(s(o, "memberId")), o -> d(o, "salesAmount"));
            rows.add(obj("userID", id, "phone", s(m, "phone"), "nickName", s(m, "nickName"), "spending", spent));
        }
        sortBy(rows, "spending", q.arg("type"));
        return ok(obj("total", rows.size(), "shop", rows));
    }

    /** U18 (and U17): stores the profile fields that are sent. */
    private Object updateUser(Router.Req q) {
        JsonObject b = q.json();
        JsonObject u = st.user(s(b, "userID", "userId"));
        if (u == null) return fail("1", "用户不存在");
        for (String k : new String[]{"img", "nickName", "legalName", "companyName"}) {
            String v = s(b, k);
            if (!blank(v)) u.addProperty(k, k.equals("img") ? v.substring(v.lastIndexOf('/') + 1) : v);
        }
        return ok(1);
    }
}

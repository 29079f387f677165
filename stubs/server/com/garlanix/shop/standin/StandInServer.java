// Part of the backend stand-in (stubs/server): starts the HTTP server that stands in for the app's backend.
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: one HTTP server on 127.0.0.1 that every http:// host of the app reaches
 * through the JVM's http.proxyHost/http.proxyPort. API calls are routed by path whatever the host
 * (no two paths of the contract collide); files are served under /file/ on any host.
 * State lives in memory, loaded from seed.json; {@link #reset()} reloads it. SMS codes are written
 * to System.out ("SMS to phone: content+code") and returned by {@link #smsCode(String)}.
 * Set -Dstandin.verbose=true to log each request.
 *
 * <p>Seed users (login by phone or account name): boss u1001 goldboss 13800000001 boss1234 (type 0,
 * shops s2001 open with manager and clerks, s2002 open without manager, s2003 stopped); manager
 * u1002 shopmgr 13800000002 mgr12345 (type 1, s2001); clerks u1003 clerk01 13800000003 clerk123 and
 * u1004 clerk02 13800000004 clerk456 (type 7, s2001); applicants (type 8) u1005 applicant
 * 13800000005 apply123 (under review), u1006 rejected 13800000006 apply456 (rejected), u1007
 * newcomer 13800000007 apply789 (no application), u1008 approved 13800000008 apply000 (approved).
 * <p>Boss u1801 emptyboss 13800000081 boss8181 (type 0) owns no shop.
 */
public final class StandInServer {
    private static StandInServer instance;

    private final HttpServer http;
    private final Store store = new Store();
    private final Router router = new Router();
    private final boolean verbose = Boolean.getBoolean("standin.verbose");

    private StandInServer() throws IOException {
        new UserApi(store).routes(router);
        new ShopApi(store).routes(router);
        new GoodsApi(store).routes(router);
        new OrderApi(store).routes(router);
        new SalesApi(store).routes(router);
        new DistApi(store).routes(router);
        new CouponApi(store).routes(router);
        new FileApi(store).routes(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits daemon status from the thread that starts it: a daemon, so
        // that a JVM running tests or the app can end while the server is up.
        Thread starter = new Thread(http::start, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server once (later calls return the same one) and points http.proxyHost/Port at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reloads the seed data: every change, upload and SMS code since is forgotten (the RSA key stays). */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** A copy of a user found by userID, phone or account name (its "pwd" is the md5 of the password); null if none. */
    public JsonObject user(String idPhoneOrName) {
        synchronized (store) {
            JsonObject u = store.user(idPhoneOrName);
            return copy(u != null ? u : store.userByLogin(idPhoneOrName));
        }
    }

    /** A copy of a shop by id, with its current manager id ("managerID") and stock ("inventory"); null if none. */
    public JsonObject shop(String shopInfoID) {
        synchronized (store) {
            JsonObject s = copy(store.shop(shopInfoID));
            if (s != null) {
                JsonObject m = store.manager(shopInfoID);
                if (m != null) s.addProperty("managerID", Store.s(m, "userID"));
                s.addProperty("inventory", store.inventory(shopInfoID));
            }
            return s;
        }
    }

    /**
     * Copies of the records of a collection whose field equals value (all records when field is null).
     * Collections: users, shops, shopUsers, brands, categories, styles, templates, goods, shopGoods,
     * members, orders, applications, coupons, tools, fans, visits.
     */
    public List<JsonObject> records(String collection, String field, String value) {
        synchronized (store) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : store.list(collection)) {
                if (field == null || (value != null && value.equals(Store.s(o, field)))) r.add(o.deepCopy());
            }
            return r;
        }
    }

    /** Publishes a release of the app: until the next reset the version check (utilsCon/appVersion/apk) answers it. */
    public void publishApp(String version, String versionName, boolean force) {
        synchronized (store) {
            JsonObject v = store.meta.getAsJsonObject("appVersion");
            v.addProperty("version", version);
            v.addProperty("versionName", versionName);
            v.addProperty("isForce", force ? "1" : "0");
        }
    }

    /** The bytes of an uploaded file by its name, or null. */
    public byte[] file(String fileName) {
        synchronized (store) {
            byte[] b = store.files.get(fileName);
            return b == null ? null : b.clone();
        }
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.contains(":")) host = host.substring(0, host.lastIndexOf(':'));
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Router.Req q = new Router.Req(ex.getRequestMethod(), uri.getRawPath(), uri.getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Object res;
            try {
                synchronized (store) {
                    res = router.dispatch(q);
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = new Router.Raw(500, "application/json;charset=UTF-8",
                        Store.fail("500", e.toString()).toString().getBytes(StandardCharsets.UTF_8));
            }
            if (res == null) {
                res = new Router.Raw(404, "application/json;charset=UTF-8",
                        Store.fail("404", "no such path: " + q.method + " " + q.path()).toString().getBytes(StandardCharsets.UTF_8));
            }
            Router.Raw raw = res instanceof Router.Raw ? (Router.Raw) res
                    : new Router.Raw(200, "application/json;charset=UTF-8", Store.GSON.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8));
            status = raw.status;
            if (verbose || status == 404) System.out.println("stand-in: " + q.method + " http://" + host + "/" + q.path() + " -> " + status);
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        } finally {
            ex.close();
        }
    }
}

// Part of the backend stand-in (stubs/server): a small router, method + path pattern with {params}.
package com.garlanix.shop.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Routes a request by method and path; "{name}" matches one segment, a final "**" the rest (maybe none). */
final class Router {

    interface Handler {
        /** Returns a JsonElement (sent as JSON) or a {@link Raw}. */
        Object handle(Req q) throws Exception;
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One request: path segments, query, path parameters and body. */
    static final class Req {
        final String method, contentType;
        final List<String> segs;
        final Map<String, String> query;
        final Map<String, String> params = new HashMap<>();
        final byte[] body;
        private JsonObject json;
        private Map<String, String> form;

        Req(String method, String rawPath, String rawQuery, String contentType, byte[] body) {
            this.method = method;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body == null ? new byte[0] : body;
            List<String> s = new ArrayList<>();
            for (String p : (rawPath == null ? "" : rawPath).split("/")) {
                if (!p.isEmpty()) s.add(decode(p.replace("+", "%2B")));
            }
            segs = Collections.unmodifiableList(s);
            query = parseForm(rawQuery);
        }

        String path() {
            return String.join("/", segs);
        }

        /** A path parameter, else a query parameter, else a form field. */
        String arg(String k) {
            if (params.containsKey(k)) return params.get(k);
            if (query.containsKey(k)) return query.get(k);
            return form().get(k);
        }

        /** The body as a JSON object; an empty object when the body is empty or no object. */
        JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                try {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    if (e != null && e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: stays empty
                }
            }
            return json;
        }

        /** The body as application/x-www-form-urlencoded fields. */
        Map<String, String> form() {
            if (form == null) {
                form = contentType.toLowerCase().startsWith("multipart/") ? new HashMap<>()
                        : parseForm(new String(body, StandardCharsets.UTF_8));
            }
            return form;
        }

        static Map<String, String> parseForm(String s) {
            Map<String, String> m = new HashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
            return m;
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), h));
    }

    /** Runs the first matching route; null when none matches. */
    Object dispatch(Req q) throws Exception {
        for (Route r : routes) {
            if (!r.method.equals(q.method)) continue;
            Map<String, String> found = match(r.pattern, q.segs);
            if (found != null) {
                q.params.clear();
                q.params.putAll(found);
                return r.handler.handle(q);
            }
        }
        return null;
    }

    private static Map<String, String> match(String[] pat, List<String> segs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].equals("**")) {
                m.put("**", String.join("/", segs.subList(Math.min(i, segs.size()), segs.size())));
                return i <= segs.size() ? m : null;
            }
            if (i >= segs.size()) return null;
            if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                m.put(pat[i].substring(1, pat[i].length() - 1), segs.get(i));
            } else if (!pat[i].equals(segs.get(i))) {
                return null;
            }
        }
        return pat.length == segs.size() ? m : null;
    }
}

/*
 * Replacement of the app's API server (the host can't be had here), for the tests and the start command.
 * A small HTTP server on 127.0.0.1: content comes from data.json beside it, users' tokens and whatever the
 * app sends are kept in memory, and every answer is computed from that store and the request, wrapped in
 * the envelope {"code":0,"message":"…","data":…} (a non-zero code carries the message the app shows).
 */
package cn.rentebex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    /** A business error: answered with its code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final JSONObject store;
    final Map<String, Integer> tokens = new HashMap<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            store = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh store and points the app's "api.host" setting at it. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        System.setProperty("api.host", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Signs a user in as POST /frontend/auth does and returns the token. */
    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject(true);
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseBody(exchange));
            Object data = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params);
            envelope.put("code", 0);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("data", null);
        }
        byte[] body = JSON.toJSONString(envelope, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    Object route(String method, String path, Map<String, String> p) {
        String route = method + " " + path;
        if (route.equals("GET /channel")) {
            return page(store.getJSONArray("channels"), p);
        } else if (route.equals("GET /user/0")) {
            return publicUser(currentUser(p));
        }
        throw new ApiError(404, "接口不存在：" + route);
    }

    /** The user the request's auth_token belongs to; a missing or unknown token is an error. */
    JSONObject currentUser(Map<String, String> p) {
        Integer id = tokens.get(p.get("auth_token"));
        if (id == null) {
            throw new ApiError(401, "请先登录");
        }
        return find(store.getJSONArray("users"), id);
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        return copy;
    }

    static JSONObject find(JSONArray items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getIntValue("id") == id) {
                return items.getJSONObject(i);
            }
        }
        throw new ApiError(404, "内容不存在");
    }

    /** The asked page (page from 1, count per page) of items. */
    static JSONArray page(JSONArray items, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int count = intParam(p, "count", 20);
        int from = Math.min(items.size(), (page - 1) * count);
        return new JSONArray(items.subList(from, Math.min(items.size(), from + count)));
    }

    static int intParam(Map<String, String> p, String name, int def) {
        String value = p.get(name);
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    private static Map<String, String> parseBody(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        if (type.startsWith("application/json") && !body.isEmpty()) {
            for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(body));
        }
        return params;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Replacement of the app's API server (the host can't be had here), for the tests and the start command.
 * A small HTTP server on 127.0.0.1: content comes from data.json beside it, users' tokens and whatever the
 * app sends are kept in memory, and every answer is computed from that store and the request, wrapped in
 * the envelope {"code":0,"message":"…","data":…} (a non-zero code carries the message the app shows).
 * Images are served from GET /file/{ref}: an upload's bytes, or for a content image named in data.json a
 * plain PNG drawn from its name. What a real service would do outside the app (the SMS, the payment
 * webhook) is reached through public methods: lastCode, expireCode, confirmPayment.
 */
package cn.rentebex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    /** A business error: answered with its code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is not an envelope (an image, a page). */
    static class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    final JSONObject store;
    final Map<String, Integer> tokens = new HashMap<>();
    /** One-time tokens of the SMS flows: mobile_token → mobile, password_token → user id. */
    final Map<String, String> mobileTokens = new HashMap<>();
    final Map<String, Integer> passwordTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            store = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        }
        for (String name : new String[]{"comments", "actions", "orders", "requests", "codes", "taobao_orders"}) {
            if (!store.containsKey(name)) {
                store.put(name, new JSONArray());
            }
        }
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

    /** The code last sent by SMS to a mobile (what the user would read on the phone), or null. */
    public synchronized String lastCode(String mobile) {
        JSONObject code = lastCodeEntry(mobile);
        return code == null ? null : code.getString("code");
    }

    /** Lets the codes sent to a mobile run out, as time would. */
    public synchronized void expireCode(String mobile) {
        for (JSONObject code : where("codes", c -> c.getString("mobile").equals(mobile))) {
            code.put("expires", System.currentTimeMillis() - 1);
        }
    }

    /** What the payment service's webhook does once an order is paid: the order becomes 已支付. */
    public synchronized void confirmPayment(int orderId) {
        JSONObject order = find(list("orders"), orderId);
        order.put("status", "已支付");
        order.put("updated_at", now());
    }

    /** A table of the store (users, comments, actions, orders, requests, codes, taobao_orders, …), live. */
    public synchronized JSONArray records(String name) {
        return list(name);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject(true);
        Object data = null;
        try {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseBody(exchange));
            data = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params);
            envelope.put("code", 0);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("data", null);
        }
        byte[] body;
        if (data instanceof Raw) {
            body = ((Raw) data).body;
            exchange.getResponseHeaders().add("Content-Type", ((Raw) data).type);
        } else {
            body = JSON.toJSONString(envelope, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    Object route(String method, String path, Map<String, String> p) {
        // A number in the path is the resource id: "/video/12" is routed as "/video/{id}".
        String[] parts = path.split("/");
        int id = 0;
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].matches("\\d+")) {
                id = Integer.parseInt(parts[i]);
                parts[i] = "{id}";
            }
        }
        String route = method + " " + String.join("/", parts);
        if (path.startsWith("/file/") && !path.equals("/file/form")) {
            route = method + " /file/{ref}";
        } else if (path.startsWith("/web/")) {
            route = method + " /web/{page}";
        }
        switch (route) {
            // Channel, home and content
            case "GET /channel":
                return page(list("channels"), p);
            case "GET /loop":
                return list("loops");
            case "GET /frontend/extra":
                return extra(p);
            case "GET /video":
                return videos(p);
            case "GET /video/{id}":
                return videoDetail(find(list("videos"), id), optUser(p));
            case "GET /course":
                return page(map(where("courses", c -> !p.containsKey("channel") || c.getIntValue("channel_id") == intParam(p, "channel", 0)),
                        c -> course(c, optUser(p))), p);
            case "GET /course/{id}":
                return course(find(list("courses"), id), optUser(p));
            case "GET /mj":
                return page(map(where("manicurists", m -> intParam(p, "recommend", 0) == 0 || m.getBooleanValue("recommend")),
                        m -> manicurist(m, optUser(p))), p);
            case "GET /mj/{id}":
                return manicurist(find(list("manicurists"), id), optUser(p));
            case "GET /grade":
                return list("grades");
            case "GET /grade/{id}":
                return find(list("grades"), id);
            case "GET /user/grade":
                return diplomas(currentUser(p));
            case "GET /file/{ref}":
                return file(path.substring("/file/".length()), p);
            case "GET /web/{page}":
                String html = store.getJSONObject("pages").getString(path.substring("/web/".length()));
                if (html == null) {
                    throw new ApiError(404, "页面不存在");
                }
                return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            // Account
            case "POST /frontend/auth":
                return login(p);
            case "PUT /frontend/auth":
                currentUser(p);
                tokens.remove(p.get("auth_token"));
                return null;
            case "POST /frontend/mobile":
                if (findUser("mobile", mobile(p)) != null) {
                    throw new ApiError(409, "该手机号已注册");
                }
                return token("code_token", sendCode(mobile(p), "register"));
            case "POST /frontend/code":
                return token("mobile_token", newToken(mobileTokens, checkCode(p, "register").getString("mobile")));
            case "POST /user":
                return register(p);
            case "GET /user/{id}":
                if (id != 0) {
                    throw new ApiError(404, "用户不存在");
                }
                return publicUser(currentUser(p));
            case "PUT /user/{id}":
                if (id != 0) {
                    throw new ApiError(403, "只能修改自己的资料");
                }
                return updateUser(currentUser(p), p);
            case "POST /forgot/mobile":
            case "PUT /forgot/mobile":
                if (findUser("mobile", mobile(p)) == null) {
                    throw new ApiError(404, "该手机号未注册");
                }
                return token("code_token", sendCode(mobile(p), "forgot"));
            case "POST /forgot/code":
            case "PUT /forgot/code":
                JSONObject user = findUser("mobile", checkCode(p, "forgot").getString("mobile"));
                return token("password_token", newToken(passwordTokens, user.getIntValue("id")));
            case "POST /forgot/password":
            case "PUT /forgot/password":
                Integer userId = passwordTokens.get(p.get("password_token"));
                if (userId == null) {
                    throw new ApiError(400, "验证已失效，请重新获取验证码");
                }
                find(list("users"), userId).put("password", need(p, "password", "请输入新密码"));
                passwordTokens.remove(p.get("password_token"));
                return null;
            case "POST /file/form":
                return need(p, "image", "请选择图片");
            // Actions, history and collection
            case "POST /user/do":
                return act(p);
            case "GET /user/do":
                JSONObject me = currentUser(p);
                List<JSONObject> records = where("actions", a -> a.getIntValue("user_id") == me.getIntValue("id")
                        && a.getIntValue("video_id") != 0 && a.getString("b").equals(p.get("b")));
                records.sort(Comparator.comparing((JSONObject a) -> a.getString("updated_at")).thenComparing(a -> a.getIntValue("id")).reversed());
                return page(map(records, a -> obj("id", a.get("id"), "_video", video(find(list("videos"), a.getIntValue("video_id")), me))), p);
            case "POST /user/do/{id}":
                JSONObject record = find(list("actions"), id);
                if (record.getIntValue("user_id") != currentUser(p).getIntValue("id")) {
                    throw new ApiError(403, "只能删除自己的记录");
                }
                list("actions").remove(record);
                return null;
            case "POST /user/do/clean":
                int mine = currentUser(p).getIntValue("id");
                String b = need(p, "b", "请指定要清空的记录");
                list("actions").removeIf(a -> ((JSONObject) a).getIntValue("user_id") == mine && ((JSONObject) a).getString("b").equals(b)
                        && ((JSONObject) a).getIntValue("video_id") != 0);
                return null;
            // Comments and messages
            case "GET /comment":
                Predicate<JSONObject> target = target(p);
                List<JSONObject> top = where("comments", c -> c.getIntValue("comment_id") == 0 && target.test(c));
                return page(map(newestFirst(top), this::comment), p);
            case "POST /comment":
                return postComment(currentUser(p), p);
            case "DELETE /comment/{id}":
                JSONObject comment = find(list("comments"), id);
                if (comment.getIntValue("user_id") != currentUser(p).getIntValue("id")) {
                    throw new ApiError(403, "只能删除自己的评论");
                }
                list("comments").removeIf(c -> c == comment || ((JSONObject) c).getIntValue("comment_id") == comment.getIntValue("id"));
                return null;
            case "GET /comment/tome":
                int to = currentUser(p).getIntValue("id");
                return page(map(newestFirst(where("comments", c -> c.getIntValue("user_id") != to && (c.getIntValue("to_user_id") == to
                        || c.getIntValue("comment_id") != 0 && c.getIntValue("to_user_id") == 0
                        && find(list("comments"), c.getIntValue("comment_id")).getIntValue("user_id") == to))), this::comment), p);
            case "GET /comment/mine":
                int from = currentUser(p).getIntValue("id");
                return page(map(newestFirst(where("comments", c -> c.getIntValue("user_id") == from)), this::comment), p);
            case "GET /message":
                int reader = currentUser(p).getIntValue("id");
                return page(map(newestFirst(where("messages", m -> m.getIntValue("user_id") == 0 || m.getIntValue("user_id") == reader)),
                        m -> obj("id", m.get("id"), "content", m.get("content"), "created_at", m.get("created_at"), "video_id", m.get("video_id"),
                                "_video", m.getIntValue("video_id") == 0 ? null : obj("image", find(list("videos"), m.getIntValue("video_id")).get("image")),
                                "subcomments_count", 0, "subcomments", new JSONArray())), p);
            // Orders and applications
            case "POST /order":
                return createOrder(currentUser(p), find(list("courses"), intParam(p, "goods_id", 0)));
            case "GET /order":
                int buyer = currentUser(p).getIntValue("id");
                List<JSONObject> orders = where("orders", o -> o.getIntValue("user_id") == buyer
                        && (!p.containsKey("status") || o.getString("status").equals(p.get("status"))));
                orders.sort(Comparator.comparing((JSONObject o) -> o.getString("updated_at")).thenComparing(o -> o.getIntValue("id")).reversed());
                return page(map(orders, this::order), p);
            case "GET /order/{id}":
                return order(ownOrder(currentUser(p), id));
            case "GET /order/charge":
                return charge(ownOrder(currentUser(p), intParam(p, "id", 0)), p.get("channel"));
            case "POST /order/taobaocallback":
                find(list("videos"), intParam(p, "video_id", 0));
                JSONObject buyerOf = optUser(p);
                list("taobao_orders").add(obj("id", nextId(list("taobao_orders")), "user_id", buyerOf == null ? 0 : buyerOf.get("id"),
                        "video_id", intParam(p, "video_id", 0), "orderno", need(p, "orderno", "缺少订单号"),
                        "amount", intParam(p, "amount", 0), "created_at", now()));
                return null;
            case "POST /request":
                return apply(currentUser(p), p);
        }
        throw new ApiError(404, "接口不存在：" + route);
    }

    // ---- account

    Object login(Map<String, String> p) {
        JSONObject user;
        if (p.containsKey("platform")) {
            // No platform can confirm its token here: only a uid already bound to a user signs in.
            String uid = need(p, "uid", "授权信息不完整");
            need(p, "access_token", "授权信息不完整");
            user = first(where("users", u -> u.getJSONArray("socials") != null && u.getJSONArray("socials").stream().anyMatch(s ->
                    ((JSONObject) s).getString("platform").equalsIgnoreCase(p.get("platform")) && ((JSONObject) s).getString("uid").equals(uid))));
            if (user == null) {
                throw new ApiError(403, "该第三方账号尚未绑定，请先用手机号注册登录");
            }
        } else {
            String what = need(p, "what", "请输入账号");
            String password = need(p, "password", "请输入密码");
            user = findUser("mobile", what);
            if (user == null) {
                user = findUser("name", what);
            }
            if (user == null || !password.equals(user.getString("password"))) {
                throw new ApiError(403, "账号或密码错误");
            }
        }
        user.put("phone_id", p.get("phone_id"));
        return token("auth_token", issueToken(user.getIntValue("id")));
    }

    Object register(Map<String, String> p) {
        String mobile = mobileTokens.get(p.get("mobile_token"));
        if (mobile == null) {
            throw new ApiError(400, "验证已失效，请重新验证手机号");
        }
        if (findUser("mobile", mobile) != null) {
            throw new ApiError(409, "该手机号已注册");
        }
        String name = need(p, "name", "请输入昵称");
        if (findUser("name", name) != null) {
            throw new ApiError(409, "该昵称已被使用");
        }
        JSONObject user = obj("id", nextId(list("users")), "name", name, "mobile", mobile,
                "password", need(p, "password", "请输入密码"), "avatar", null, "phone_id", p.get("phone_id"));
        list("users").add(user);
        mobileTokens.remove(p.get("mobile_token"));
        return token("auth_token", issueToken(user.getIntValue("id")));
    }

    Object updateUser(JSONObject user, Map<String, String> p) {
        if (p.containsKey("password")) {
            if (!String.valueOf(p.get("old_password")).equals(user.getString("password"))) {
                throw new ApiError(403, "原密码错误");
            }
            user.put("password", need(p, "password", "请输入新密码"));
        }
        if (p.containsKey("name")) {
            String name = need(p, "name", "昵称不能为空");
            JSONObject other = findUser("name", name);
            if (other != null && other != user) {
                throw new ApiError(409, "该昵称已被使用");
            }
            user.put("name", name);
        }
        if (p.containsKey("avatar")) {
            user.put("avatar", need(p, "avatar", "请选择头像"));
        }
        return publicUser(user);
    }

    static String mobile(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        return mobile;
    }

    /** Sends a fresh 6-digit code to a mobile (kept in the store) and returns its code_token. */
    String sendCode(String mobile, String purpose) {
        JSONObject code = obj("id", nextId(list("codes")), "mobile", mobile, "purpose", purpose,
                "code", String.format("%06d", random.nextInt(1000000)), "code_token", UUID.randomUUID().toString().replace("-", ""),
                "expires", System.currentTimeMillis() + CODE_LIFETIME, "used", false);
        list("codes").add(code);
        return code.getString("code_token");
    }

    /** The code the request answers: by its code_token, else the last one sent to its mobile; it must match and be fresh. */
    JSONObject checkCode(Map<String, String> p, String purpose) {
        String codeToken = p.get("code_token");
        JSONObject code = codeToken != null ? first(where("codes", c -> c.getString("code_token").equals(codeToken)))
                : p.get("mobile") == null ? null : lastCodeEntry(p.get("mobile"));
        if (code == null || !code.getString("purpose").equals(purpose)
                || p.get("mobile") != null && !p.get("mobile").equals(code.getString("mobile"))) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (code.getBooleanValue("used") || code.getLongValue("expires") < System.currentTimeMillis()) {
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        if (!code.getString("code").equals(p.get("code"))) {
            throw new ApiError(400, "验证码错误");
        }
        code.put("used", true);
        return code;
    }

    JSONObject lastCodeEntry(String mobile) {
        List<JSONObject> codes = where("codes", c -> c.getString("mobile").equals(mobile));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    <T> String newToken(Map<String, T> tokens, T value) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, value);
        return token;
    }

    JSONObject findUser(String key, String value) {
        return first(where("users", u -> value.equals(u.getString(key))));
    }

    // ---- content

    /** A video as lists show it, with its link locked ("未支付") when it is in a paid course the user hasn't bought. */
    JSONObject video(JSONObject v, JSONObject user) {
        JSONObject course = v.getIntValue("course_id") == 0 ? null : find(list("courses"), v.getIntValue("course_id"));
        boolean charged = course != null && course.getIntValue("price") > 0;
        return obj("id", v.get("id"), "name", v.get("name"), "whose", v.get("whose"), "image", v.get("image"),
                "link", charged && !paid(user, course) ? "未支付" : v.get("link"),
                "liked", did(user, "video_id", v, "like"), "like_count", count("video_id", v, "like"), "fake_like_count", v.getIntValue("fake_like_count"),
                "is_in_charge_course", charged, "channel_id", v.get("channel_id"), "category_id", v.get("category_id"),
                "course_id", v.get("course_id"), "created_at", v.get("created_at"));
    }

    JSONObject videoDetail(JSONObject v, JSONObject user) {
        JSONObject detail = video(v, user);
        detail.put("play_count", v.getIntValue("play_count"));
        detail.put("fake_play_count", v.getIntValue("fake_play_count"));
        detail.put("keep_count", count("video_id", v, "keep"));
        detail.put("fake_keep_count", v.getIntValue("fake_keep_count"));
        detail.put("keeped", did(user, "video_id", v, "keep"));
        detail.put("share_count", v.getIntValue("share_count"));
        detail.put("fake_share_count", v.getIntValue("fake_share_count"));
        detail.put("_course", v.getIntValue("course_id") == 0 ? null : course(find(list("courses"), v.getIntValue("course_id")), user));
        JSONArray goods = new JSONArray();
        for (Object goodsId : v.getJSONArray("goods") == null ? new JSONArray() : v.getJSONArray("goods")) {
            goods.add(find(list("goods"), (Integer) goodsId));
        }
        detail.put("_tbgds", goods);
        return detail;
    }

    Object videos(Map<String, String> p) {
        JSONObject user = optUser(p);
        List<JSONObject> videos = where("videos", v -> matches(p, "channel_id", v) && matches(p, "category_id", v)
                && matches(p, "course_id", v) && matches(p, "grade_id", v)
                && (intParam(p, "recommend", 0) == 0 || v.getBooleanValue("recommend"))
                && (intParam(p, "in_course", 0) == 0 || v.getIntValue("course_id") != 0
                && find(list("courses"), v.getIntValue("course_id")).getIntValue("price") > 0));
        if (!p.containsKey("course_id") && !p.containsKey("grade_id")) {
            videos = newestFirst(videos);
        }
        return page(map(videos, v -> video(v, user)), p);
    }

    /** The Discover page of a channel: its newest videos, the videos of its paid courses, its categories with their videos. */
    Object extra(Map<String, String> p) {
        int channel = find(list("channels"), intParam(p, "channel_id", 0)).getIntValue("id");
        int size = intParam(p, "count", 4);
        List<JSONObject> inChannel = newestFirst(where("videos", v -> v.getIntValue("channel_id") == channel));
        JSONArray categories = new JSONArray();
        for (JSONObject category : where("categories", c -> c.getIntValue("channel_id") == channel)) {
            List<JSONObject> own = where("videos", v -> v.getIntValue("category_id") == category.getIntValue("id"));
            own.sort(Comparator.comparing((JSONObject v) -> !v.getBooleanValue("recommend")));
            categories.add(obj("id", category.get("id"), "name", category.get("name"), "channel_id", channel,
                    "_category_recommend", head(map(own, v -> video(v, null)), size)));
        }
        return obj("recent_update", head(map(inChannel, v -> video(v, null)), size),
                "charge_recommend", head(map(inChannel, v -> video(v, null)).stream()
                        .filter(v -> v.getBooleanValue("is_in_charge_course")).collect(java.util.stream.Collectors.toList()), size),
                "categories", categories);
    }

    JSONObject course(JSONObject c, JSONObject user) {
        JSONObject course = (JSONObject) c.clone();
        course.put("video_count", where("videos", v -> v.getIntValue("course_id") == c.getIntValue("id")).size());
        course.put("user_count", where("orders", o -> o.getIntValue("goods_id") == c.getIntValue("id")
                && o.getString("status").equals("已支付")).size() + c.getIntValue("fake_user_count"));
        course.put("paied", paid(user, c));
        course.remove("fake_user_count");
        return course;
    }

    boolean paid(JSONObject user, JSONObject course) {
        return user != null && !where("orders", o -> o.getIntValue("user_id") == user.getIntValue("id")
                && o.getIntValue("goods_id") == course.getIntValue("id") && o.getString("status").equals("已支付")).isEmpty();
    }

    JSONObject manicurist(JSONObject m, JSONObject user) {
        JSONObject manicurist = (JSONObject) m.clone();
        manicurist.put("request_count", count("mj_id", m, "request"));
        manicurist.put("requested", did(user, "mj_id", m, "request"));
        return manicurist;
    }

    Object diplomas(JSONObject user) {
        return map(list("grades").toJavaList(JSONObject.class), g -> {
            List<JSONObject> videos = where("videos", v -> v.getIntValue("grade_id") == g.getIntValue("id"));
            int played = (int) videos.stream().filter(v -> did(user, "video_id", v, "play")).count();
            JSONObject diploma = (JSONObject) g.clone();
            diploma.put("finish_count", videos.size());
            diploma.put("played_video_count", played);
            return diploma;
        });
    }

    Object file(String ref, Map<String, String> p) {
        byte[] bytes = uploads.get(ref);
        if (bytes == null && store.toJSONString().contains("\"" + ref + "\"")) {
            bytes = png(intParam(p, "width", 64), intParam(p, "height", 64), ref.hashCode());
        }
        if (bytes == null) {
            throw new ApiError(404, "图片不存在");
        }
        return new Raw(bytes, bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png");
    }

    // ---- actions

    Object act(Map<String, String> p) {
        JSONObject user = optUser(p);
        String b = need(p, "b", "缺少操作");
        String key = p.containsKey("mj_id") ? "mj_id" : "video_id";
        JSONObject item = find(list(key.equals("mj_id") ? "manicurists" : "videos"), intParam(p, key, 0));
        if (!(key.equals("mj_id") ? b.equals("request") : b.matches("play|like|keep|share"))) {
            throw new ApiError(400, "不支持的操作");
        }
        if (user == null && !b.matches("play|share")) {
            throw new ApiError(401, "请先登录");
        }
        // play and share count every time (guests too); like, keep and request are one record per user.
        if (b.matches("play|share")) {
            item.put(b + "_count", item.getIntValue(b + "_count") + 1);
        }
        if (user != null) {
            JSONObject record = first(where("actions", a -> a.getIntValue("user_id") == user.getIntValue("id")
                    && a.getIntValue(key) == item.getIntValue("id") && a.getString("b").equals(b)));
            if (record == null) {
                record = obj("id", nextId(list("actions")), "user_id", user.get("id"), "video_id", 0, "mj_id", 0, "b", b, "created_at", now());
                record.put(key, item.get("id"));
                list("actions").add(record);
            }
            record.put("updated_at", now());
        }
        return null;
    }

    boolean did(JSONObject user, String key, JSONObject item, String b) {
        return user != null && !where("actions", a -> a.getIntValue("user_id") == user.getIntValue("id")
                && a.getIntValue(key) == item.getIntValue("id") && a.getString("b").equals(b)).isEmpty();
    }

    int count(String key, JSONObject item, String b) {
        return where("actions", a -> a.getIntValue(key) == item.getIntValue("id") && a.getString("b").equals(b)).size();
    }

    // ---- comments

    Predicate<JSONObject> target(Map<String, String> p) {
        if (p.containsKey("video_id")) {
            int video = find(list("videos"), intParam(p, "video_id", 0)).getIntValue("id");
            return c -> c.getIntValue("video_id") == video;
        } else if (p.containsKey("mj_id")) {
            int mj = find(list("manicurists"), intParam(p, "mj_id", 0)).getIntValue("id");
            return c -> c.getIntValue("mj_id") == mj;
        }
        throw new ApiError(400, "缺少评论对象");
    }

    /** A comment as the app shows it: with its authors and, for a top-level one, all its replies (oldest first). */
    JSONObject comment(JSONObject c) {
        JSONObject comment = (JSONObject) c.clone();
        comment.put("_user", shortUser(c.getIntValue("user_id")));
        comment.put("_to_user", c.getIntValue("to_user_id") == 0 ? null : shortUser(c.getIntValue("to_user_id")));
        JSONObject on = c.getIntValue("video_id") != 0 ? find(list("videos"), c.getIntValue("video_id"))
                : find(list("manicurists"), c.getIntValue("mj_id"));
        comment.put("_video", obj("image", on.containsKey("avatar") ? on.get("avatar") : on.get("image")));
        List<JSONObject> replies = c.getIntValue("comment_id") != 0 ? new ArrayList<>()
                : where("comments", r -> r.getIntValue("comment_id") == c.getIntValue("id"));
        comment.put("subcomments", map(replies, this::comment));
        comment.put("subcomments_count", replies.size());
        return comment;
    }

    Object postComment(JSONObject user, Map<String, String> p) {
        Predicate<JSONObject> target = target(p);
        JSONObject comment = obj("id", nextId(list("comments")), "user_id", user.get("id"),
                "video_id", intParam(p, "video_id", 0), "mj_id", intParam(p, "mj_id", 0), "comment_id", 0, "to_user_id", 0,
                "content", p.containsKey("content") ? p.get("content") : "", "image", p.get("image"), "created_at", now(), "updated_at", now());
        if (intParam(p, "comment_id", 0) != 0) {
            JSONObject parent = find(list("comments"), intParam(p, "comment_id", 0));
            if (parent.getIntValue("comment_id") != 0 || !target.test(parent)) {
                throw new ApiError(400, "只能回复该内容下的评论");
            }
            comment.put("comment_id", parent.get("id"));
        }
        if (intParam(p, "to_user_id", 0) != 0) {
            comment.put("to_user_id", find(list("users"), intParam(p, "to_user_id", 0)).get("id"));
        }
        if (comment.getString("content").trim().isEmpty() && comment.getString("image") == null) {
            throw new ApiError(400, "评论内容不能为空");
        }
        if (comment.getString("image") != null && !uploads.containsKey(comment.getString("image"))) {
            throw new ApiError(400, "图片不存在，请重新上传");
        }
        list("comments").add(comment);
        return null;
    }

    JSONObject shortUser(int id) {
        JSONObject user = find(list("users"), id);
        return obj("id", user.get("id"), "name", user.get("name"), "avatar", user.get("avatar"));
    }

    // ---- orders and applications

    Object createOrder(JSONObject user, JSONObject course) {
        if (paid(user, course)) {
            throw new ApiError(409, "您已加入该课程");
        }
        JSONObject order = first(where("orders", o -> o.getIntValue("user_id") == user.getIntValue("id")
                && o.getIntValue("goods_id") == course.getIntValue("id") && o.getString("status").equals("未支付")));
        if (order == null) {
            int id = nextId(list("orders"));
            order = obj("id", id, "orderno", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%06d", id),
                    "user_id", user.get("id"), "goods_id", course.get("id"), "amount", course.getIntValue("price"),
                    "status", "未支付", "channel", null, "created_at", now(), "updated_at", now());
            list("orders").add(order);
        }
        order.put("amount", course.getIntValue("price"));
        if (order.getIntValue("amount") == 0) {
            order.put("status", "已支付");
        }
        return order(order);
    }

    JSONObject ownOrder(JSONObject user, int id) {
        JSONObject order = first(where("orders", o -> o.getIntValue("id") == id && o.getIntValue("user_id") == user.getIntValue("id")));
        if (order == null) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    JSONObject order(JSONObject o) {
        JSONObject order = (JSONObject) o.clone();
        order.put("_course", course(find(list("courses"), o.getIntValue("goods_id")), find(list("users"), o.getIntValue("user_id"))));
        return order;
    }

    /** The payment service's charge for an order on a channel; the order stays unpaid until the payment is confirmed. */
    Object charge(JSONObject order, String channel) {
        if (channel == null || !channel.matches("alipay|wx")) {
            throw new ApiError(400, "请选择支付方式");
        }
        if (!order.getString("status").equals("未支付")) {
            throw new ApiError(409, "订单已支付");
        }
        JSONObject course = find(list("courses"), order.getIntValue("goods_id"));
        long created = System.currentTimeMillis() / 1000;
        order.put("channel", channel);
        JSONObject credential = obj("object", "credential");
        credential.put(channel, channel.equals("wx")
                ? obj("appId", "wx_rentebex", "partnerId", "rentebex", "prepayId", "wx" + order.getString("orderno"),
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", created, "packageValue", "Sign=WXPay")
                : obj("orderInfo", "out_trade_no=" + order.getString("orderno") + "&total_fee=" + order.getIntValue("amount") / 100.0
                + "&subject=" + course.getString("name")));
        return obj("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), "object", "charge",
                "created", created, "livemode", false, "paid", false, "refunded", false, "app", "app_rentebex",
                "channel", channel, "order_no", order.getString("orderno"), "client_ip", "127.0.0.1",
                "amount", order.getIntValue("amount"), "amount_settle", order.getIntValue("amount"), "currency", "cny",
                "subject", course.getString("name"), "body", course.getString("desc"), "time_paid", null,
                "time_expire", created + 7200, "credential", credential, "metadata", obj("order_id", order.get("id")));
    }

    Object apply(JSONObject user, Map<String, String> p) {
        String kind = p.containsKey("for") ? p.get("for") : "上课";
        String[] required;
        if (kind.equals("达人")) {
            required = new String[]{"name", "mobile", "gender", "intro", "channel_names", "worktime", "address", "wechat", "images"};
        } else if (kind.equals("供货商")) {
            required = new String[]{"name", "mobile", "wechat", "scale", "mode", "product", "images"};
        } else if (kind.equals("上课")) {
            required = new String[]{"name", "mobile", "role"};
            if (!String.valueOf(p.get("role")).matches("店主|美甲师|培训机构")) {
                throw new ApiError(400, "请选择身份");
            }
        } else {
            throw new ApiError(400, "不支持的申请");
        }
        JSONObject request = obj("id", nextId(list("requests")), "user_id", user.get("id"), "for", kind, "created_at", now());
        for (String field : required) {
            request.put(field, need(p, field, "请填写完整的申请信息"));
        }
        mobile(p);
        if (request.containsKey("images")) {
            JSONArray images = new JSONArray();
            for (String ref : request.getString("images").split(":")) {
                if (!ref.isEmpty() && !uploads.containsKey(ref)) {
                    throw new ApiError(400, "图片不存在，请重新上传");
                } else if (!ref.isEmpty()) {
                    images.add(ref);
                }
            }
            if (images.isEmpty()) {
                throw new ApiError(400, "请上传图片");
            }
            request.put("images", images);
        }
        if (!where("requests", r -> r.getIntValue("user_id") == user.getIntValue("id") && r.getString("for").equals(kind)).isEmpty()) {
            throw new ApiError(409, "您已提交过申请，请耐心等待审核");
        }
        list("requests").add(request);
        return null;
    }

    // ---- store helpers

    /** The user the request's auth_token belongs to; a missing or unknown token is an error. */
    JSONObject currentUser(Map<String, String> p) {
        Integer id = tokens.get(p.get("auth_token"));
        if (id == null) {
            throw new ApiError(401, "请先登录");
        }
        return find(store.getJSONArray("users"), id);
    }

    /** The user of the token when one is sent, else null (a guest). */
    JSONObject optUser(Map<String, String> p) {
        return p.containsKey("auth_token") ? currentUser(p) : null;
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        copy.remove("socials");
        copy.remove("phone_id");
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

    JSONArray list(String name) {
        return store.getJSONArray(name);
    }

    List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < list(name).size(); i++) {
            if (test.test(list(name).getJSONObject(i))) {
                found.add(list(name).getJSONObject(i));
            }
        }
        return found;
    }

    static List<JSONObject> map(List<JSONObject> items, java.util.function.Function<JSONObject, JSONObject> f) {
        List<JSONObject> mapped = new ArrayList<>();
        for (JSONObject item : items) {
            mapped.add(f.apply(item));
        }
        return mapped;
    }

    static List<JSONObject> newestFirst(List<JSONObject> items) {
        items.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("created_at"))).thenComparing(o -> o.getIntValue("id")).reversed());
        return items;
    }

    static <T> T first(List<T> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    static List<JSONObject> head(List<JSONObject> items, int size) {
        return new ArrayList<>(items.subList(0, Math.min(size, items.size())));
    }

    static boolean matches(Map<String, String> p, String key, JSONObject item) {
        return !p.containsKey(key) || item.getIntValue(key) == intParam(p, key, 0);
    }

    static int nextId(JSONArray items) {
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            max = Math.max(max, items.getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JSONObject token(String name, String value) {
        return obj(name, value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String need(Map<String, String> p, String name, String message) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, message);
        }
        return value;
    }

    /** The asked page (page from 1, count per page) of items. */
    static JSONArray page(List<?> items, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        int count = intParam(p, "count", 20);
        int from = Math.min(items.size(), (page - 1) * count);
        return new JSONArray(new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + count))));
    }

    static int intParam(Map<String, String> p, String name, int def) {
        String value = p.get(name);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误：" + name);
        }
    }

    /** A plain PNG of one colour, for content images that have no upload behind them. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        d.write(typeAndData);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        d.writeInt((int) crc.getValue());
    }

    private Map<String, String> parseBody(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        if (type.startsWith("application/json") && !body.isEmpty()) {
            for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(body));
        } else if (type.startsWith("multipart/form-data")) {
            params.putAll(parseMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "")));
        }
        return params;
    }

    /** The parts of a multipart body: text parts as values; a file part is stored as an upload and stands as its reference. */
    private Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> params = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                if (bytes.length == 0) {
                    continue;
                }
                boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
                String ref = "upload-" + (uploads.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8) + (jpeg ? ".jpg" : ".png");
                uploads.put(ref, bytes);
                params.put(name.group(1), ref);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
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

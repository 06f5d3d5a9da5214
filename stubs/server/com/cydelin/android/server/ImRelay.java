package com.cydelin.android.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement of the app's server (a stand-in, stubs/server): the IM relay the Easemob
 * stand-in (stubs/sdk) talks to under /im: login, send, fetch, logout (form posts; JSON answers
 * with "ok"), and the queue into which the server puts its own pushes.
 */
final class ImRelay {

    private final StoreServer server;
    /** token -> userCode, and userCode -> its current token (a newer login makes the older stale). */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final Map<String, List<JSONObject>> queues = new HashMap<>();

    ImRelay(StoreServer server) {
        this.server = server;
    }

    void reset() {
        tokens.clear();
        current.clear();
        queues.clear();
    }

    JSONObject handle(String action, Map<String, String> f) {
        switch (action) {
            case "login": {
                JSONObject u = server.api.userByCode(f.get("username"));
                if (u == null) {
                    return fail(204, "user not found");
                }
                if (!u.getString("refrenceId").equals(f.get("password"))) {
                    return fail(202, "wrong password");
                }
                String token = StoreServer.newId();
                tokens.put(token, u.getString("userCode"));
                current.put(u.getString("userCode"), token);
                return ok().fluentPut("token", token);
            }
            case "send": {
                JSONObject bad = check(f.get("token"));
                if (bad != null) {
                    return bad;
                }
                if (server.api.userByCode(f.get("to")) == null) {
                    return fail(204, "user not found");
                }
                JSONObject attrs = f.get("attrs") == null ? new JSONObject() : JSON.parseObject(f.get("attrs"));
                JSONObject m = message(tokens.get(f.get("token")), f.get("to"), f.get("type"), f.get("body"), attrs);
                m.put("msgId", f.getOrDefault("msgId", m.getString("msgId")));
                if (f.get("time") != null) {
                    m.put("time", Long.parseLong(f.get("time")));
                }
                m.put("chatType", f.getOrDefault("chatType", "Chat"));
                enqueue(m);
                return ok();
            }
            case "fetch": {
                JSONObject bad = check(f.get("token"));
                if (bad != null) {
                    return bad;
                }
                List<JSONObject> q = queues.remove(tokens.get(f.get("token")));
                return ok().fluentPut("messages", new JSONArray(q == null ? new ArrayList<>() : new ArrayList<Object>(q)));
            }
            case "logout": {
                String user = tokens.remove(f.get("token"));
                if (user != null && f.get("token").equals(current.get(user))) {
                    current.remove(user);
                }
                return ok();
            }
            default:
                return null;
        }
    }

    /** Null when the token is the user's current one; else the SDK's error for it. */
    private JSONObject check(String token) {
        String user = tokens.get(token);
        if (user == null) {
            return fail(201, "not logged in");
        }
        if (server.api.userByCode(user) == null) {
            return fail(-1023, "user removed");
        }
        if (!token.equals(current.get(user))) {
            return fail(-1014, "logged in on another device");
        }
        return null;
    }

    /**
     * The server's own push: a TXT message whose attribute named by the app's string "content"
     * holds the uppercase hex of the UTF-8 JSON {"t":type,"o":attachment}.
     */
    void push(String from, String to, int t, Object o) {
        JSONObject entity = new JSONObject(true).fluentPut("t", t).fluentPut("o", o);
        byte[] bytes = entity.toJSONString().getBytes(StandardCharsets.UTF_8);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xff));
        }
        String digest = o instanceof String ? (String) o : "[" + t + "]";
        queue(from, to, "TXT", digest, new JSONObject().fluentPut(server.contentKey, hex.toString()));
    }

    void queue(String from, String to, String type, String body, JSONObject attrs) {
        if (to != null) {
            enqueue(message(from, to, type, body, attrs));
        }
    }

    private JSONObject message(String from, String to, String type, String body, JSONObject attrs) {
        return new JSONObject(true).fluentPut("msgId", StoreServer.newId()).fluentPut("from", from)
                .fluentPut("to", to).fluentPut("time", System.currentTimeMillis()).fluentPut("type", type)
                .fluentPut("body", body).fluentPut("chatType", "Chat").fluentPut("attrs", attrs);
    }

    private void enqueue(JSONObject m) {
        queues.computeIfAbsent(m.getString("to"), k -> new ArrayList<>()).add(m);
    }

    /** Messages queued and not yet fetched for a user (for tests). */
    List<JSONObject> pending(String userCode) {
        return queues.getOrDefault(userCode, new ArrayList<>());
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("ok", true);
    }

    private static JSONObject fail(int error, String message) {
        return new JSONObject(true).fluentPut("ok", false).fluentPut("error", error).fluentPut("message", message);
    }
}

package com.gsc.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the login service's QR-code login: a small HTTP server on loopback that takes form
 * POSTs under /qrcode/ and answers JSON. Its accounts are the system property login.accounts,
 * entries uid:username:access_key separated by commas; sdk_type is login.sdk_type. start() sets
 * login.service to its address.
 * A ticket's status is 710000 before a scan, 710002 after the check, and 0 with the confirming
 * account once confirmed, after which the ticket is used; an unknown or used ticket is 710001.
 * Check and confirm need a known access key (else -101) and a live ticket.
 */
public class LoginServer {
    private static final String SCANNED = "";
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, String[]> accounts = new HashMap<>();
    private HttpServer server;

    public static LoginServer start() throws IOException {
        LoginServer login = new LoginServer();
        for (String entry : System.getProperty("login.accounts", "").split(",")) {
            String[] account = entry.split(":");
            if (account.length == 3) {
                login.accounts.put(account[2], account);
            }
        }
        login.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        login.server.createContext("/qrcode/", login::handle);
        login.server.start();
        System.setProperty("login.service", "http://127.0.0.1:" + login.server.getAddress().getPort());
        return login;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        byte[] body = answer(exchange.getRequestURI().getPath().substring("/qrcode/".length()), form)
                .toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String action, Map<String, String> form) {
        String ticket = form.get("ticket");
        String state = ticket == null ? null : tickets.get(ticket);
        JsonObject data = new JsonObject();
        switch (action) {
            case "generate":
                ticket = UUID.randomUUID().toString().replace("-", "");
                tickets.put(ticket, null);
                data.addProperty("ticket", ticket);
                return reply("0", "ok", data);
            case "status":
                if (!tickets.containsKey(ticket)) {
                    return reply("710001", "二维码已失效", null);
                } else if (state == null) {
                    return reply("710000", "等待扫码", null);
                } else if (state.equals(SCANNED)) {
                    return reply("710002", "已扫码，等待确认", null);
                }
                tickets.remove(ticket);
                String[] account = accounts.get(state);
                data.addProperty("uid", account[0]);
                data.addProperty("username", account[1]);
                data.addProperty("access_key", account[2]);
                JsonObject reply = reply("0", "ok", data);
                reply.addProperty("sdk_type", System.getProperty("login.sdk_type"));
                return reply;
            case "check":
            case "confirm":
                String accessKey = form.get("access_key");
                if (!accounts.containsKey(accessKey)) {
                    return reply("-101", "账号未登录", null);
                } else if (!tickets.containsKey(ticket) || state != null && !state.equals(SCANNED)) {
                    return reply("710001", "二维码已失效", null);
                }
                tickets.put(ticket, action.equals("check") ? SCANNED : accessKey);
                return reply("0", "ok", null);
            default:
                return reply("-404", "unknown request " + action, null);
        }
    }

    private static JsonObject reply(String code, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}

package com.bradetor.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's PHP server (not to be had here): an HTTP server on 127.0.0.1 that keeps
 * everything in memory. It answers the six PHP files the app calls from the players that
 * register.php created and from what was put in as the admin would (the WhatsApp number, videos,
 * the QR image, wallet history), and serves that QR image itself.
 */
public class PhpServer {
    public volatile String whatsApp;
    public volatile byte[] qrImage;
    public final List<String> videos = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, String>>> history = new HashMap<>();
    private final List<Map<String, String>> players = new ArrayList<>();
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    public PhpServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** The address for APIClient.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void addHistory(String playerId, String amount, String date) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("amount", amount);
        entry.put("date", date);
        history.computeIfAbsent(playerId, k -> new ArrayList<>()).add(entry);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Object answer;
        switch (file) {
            case "login.php":
                Map<String, String> player = find("firebase_id", form.get("firebase_id"));
                answer = player != null ? result("success", player) : result("Player not found", null);
                break;
            case "register.php":
                Map<String, String> parent = find("code", form.get("refer_id"));
                if (form.containsKey("firebase_id")) {
                    answer = result("success", register(form, parent));
                } else {
                    answer = parent != null ? Map.of("res", "success", "parentId", parent.get("playerId")) : Map.of("res", "Invalid refer id");
                }
                break;
            case "whatsapp.php":
                answer = whatsApp == null ? List.of() : List.of(Map.of("whats_app", whatsApp));
                break;
            case "video.php":
                List<Map<String, String>> list = new ArrayList<>();
                videos.forEach(v -> list.add(Map.of("video", v)));
                answer = Map.of("result", list.isEmpty() ? "No video" : "success", "video", list);
                break;
            case "qr_code.php":
                answer = qrImage == null ? Map.of("response", "No QR code") : Map.of("response", "success", "url", url() + "qr.png");
                break;
            case "qr.png":
                send(exchange, "image/png", qrImage == null ? new byte[0] : qrImage);
                return;
            case "add_withdrawal_history.php":
                answer = Map.of("data", history.getOrDefault(form.get("player_id"), List.of()));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, String> register(Map<String, String> form, Map<String, String> parent) {
        Map<String, String> player = new LinkedHashMap<>();
        player.put("playerId", String.valueOf(players.size() + 1));
        player.put("wallet", "0");
        player.put("pFName", form.get("name"));
        player.put("pMobile", form.get("mobile"));
        player.put("pPassword", form.get("password"));
        player.put("firebase_id", form.get("firebase_id"));
        player.put("parentId", parent != null ? parent.get("playerId") : "");
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            code = b.toString();
        } while (find("code", code) != null);
        player.put("code", code);
        players.add(player);
        return player;
    }

    private Map<String, String> find(String field, String value) {
        for (Map<String, String> player : players) {
            if (value != null && value.equals(player.get(field))) {
                return player;
            }
        }
        return null;
    }

    private static Map<String, Object> result(String res, Map<String, String> player) {
        return Map.of("res", res, "data", player == null ? List.of() : List.of(player));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

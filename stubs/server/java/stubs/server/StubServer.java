/*
 * Stands in for the app's server behind com.calnorio.charge.api.RetroApi (sign-in by SMS code,
 * access tokens, towers, suites, invoices and POS payments), on this machine only. Its towers,
 * suites and invoices come from data.json beside this class; codeFor stands in for the SMS inbox.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    // towers as in data.json: each has manager, currency, handlingFee, tower, suites and invoices
    // (by SuiteID, then by role)
    private final JsonArray towers;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<JsonObject> payments = new ArrayList<>();

    private StubServer(HttpServer http) {
        this.http = http;
        InputStreamReader in = new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8);
        towers = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("towers");
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer server = new StubServer(http);
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String[] raw = ex.getRequestURI().getRawPath().substring(1).split("/");
        String[] p = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            p[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), "UTF-8");
        }
        String route = ex.getRequestMethod() + " " + p[0] + "/" + (p.length - 1);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean bearer = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
        JsonObject out = new JsonObject();
        switch (route) {
            case "GET entry/1": {
                String code = String.valueOf(10000 + random.nextInt(90000));
                codes.put(p[1], code);
                System.out.println("SMS to " + p[1] + ": " + code);
                out.addProperty("status", 1);
                out.addProperty("message", "کد تایید ارسال شد");
                break;
            }
            case "GET check_token/3": {
                boolean ok = p[2].equals(codes.get(p[1]));
                out.addProperty("status", ok ? 1 : 0);
                out.addProperty("message", ok ? "ورود موفق" : "کد وارد شده صحیح نیست");
                out.addProperty("isFirst", 0);
                break;
            }
            case "POST accessToken/0": {
                String mobile = null;
                for (Map.Entry<String, String> e : codes.entrySet()) {
                    String basic = Base64.getEncoder().encodeToString(
                            (md5(e.getKey()) + ":" + md5(e.getValue())).getBytes(StandardCharsets.UTF_8));
                    if (("Basic " + basic).equals(auth)) {
                        mobile = e.getKey();
                        break;
                    }
                }
                if (mobile == null) {
                    send(ex, 401, out);
                    return;
                }
                String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                tokens.add(token);
                out.addProperty("token", token);
                break;
            }
            case "GET get_tower_manager/1": {
                out.addProperty("status", bearer ? 1 : 0);
                JsonArray list = new JsonArray();
                for (JsonElement t : towers) {
                    if (bearer && t.getAsJsonObject().get("manager").getAsString().equals(p[1])) {
                        list.add(t.getAsJsonObject().get("tower"));
                    }
                }
                out.add("towers", list);
                break;
            }
            case "GET get_tower_suit/1":
            case "GET get_suite_invoice_v4/4": {
                if (!bearer) {
                    send(ex, 401, out);
                    return;
                }
                JsonObject t = tower(p[1]);
                if (t == null) {
                    send(ex, 404, out);
                    return;
                }
                if (p.length == 2) {
                    out.addProperty("towerName", t.getAsJsonObject("tower").get("Title").getAsString());
                    out.add("suites", t.get("suites"));
                    break;
                }
                JsonArray list = invoices(t, p[2], p[3]);
                int sum = 0;
                int count = 0;
                for (JsonElement e : list) {
                    JsonObject inv = e.getAsJsonObject();
                    if (!settled(inv)) {
                        sum += Integer.parseInt(inv.get("TotalExpPriceSuite").getAsString());
                        count++;
                    }
                }
                out.add("invoices", list);
                out.addProperty("invoiceSum", sum);
                out.addProperty("invoiceCount", count);
                out.addProperty("handlingFee", t.get("handlingFee").getAsString());
                out.addProperty("currency", t.get("currency").getAsString());
                break;
            }
            case "POST set_pos_payments/0": {
                if (!bearer) {
                    send(ex, 401, out);
                    return;
                }
                JsonObject pay = JsonParser.parseReader(
                        new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (empty(pay, "TowerID") || empty(pay, "SuiteID") || empty(pay, "Amount")) {
                    out.addProperty("status", 0);
                    out.addProperty("message", "اطلاعات پرداخت کامل نیست");
                    send(ex, 400, out);
                    return;
                }
                JsonObject t = tower(pay.get("TowerID").getAsString());
                if (t != null && !empty(pay, "Role") && !empty(pay, "SelectedInvoices")) {
                    String selected = pay.get("SelectedInvoices").getAsString();
                    for (JsonElement e : invoices(t, pay.get("SuiteID").getAsString(), pay.get("Role").getAsString())) {
                        JsonObject inv = e.getAsJsonObject();
                        if (selected.equals("-1") ? !settled(inv) : selected.equals(inv.get("ChargeID").getAsString())) {
                            inv.addProperty("Settle", "1");
                        }
                    }
                }
                String invoiceNumber = String.valueOf(100001 + payments.size());
                pay.addProperty("invoiceNumber", invoiceNumber);
                payments.add(pay);
                out.addProperty("status", 1);
                out.addProperty("invoiceNumber", invoiceNumber);
                out.addProperty("message", "پرداخت ثبت شد");
                break;
            }
            default:
                send(ex, 404, out);
                return;
        }
        send(ex, 200, out);
    }

    private JsonObject tower(String towerId) {
        for (JsonElement t : towers) {
            if (t.getAsJsonObject().getAsJsonObject("tower").get("TowerID").getAsString().equals(towerId)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The invoices of one suite and role (live, so settling changes them), empty when it has none. */
    private static JsonArray invoices(JsonObject tower, String suiteId, String role) {
        JsonObject bySuite = tower.getAsJsonObject("invoices").getAsJsonObject(suiteId);
        if (bySuite == null || !bySuite.has(role)) {
            return new JsonArray();
        }
        return bySuite.getAsJsonArray(role);
    }

    private static boolean settled(JsonObject invoice) {
        return Integer.parseInt(invoice.get("Settle").getAsString()) > 0;
    }

    private static boolean empty(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty();
    }

    private static String md5(String in) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(in.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.url());
    }
}

// Replacement for the taxi company's server (the real one cannot be had): startup, routing, the ApiResponse envelope, and the stub endpoints (push queue, places and reverse look-up, directions, images, driver-side control).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ReplacementServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;

    private ReplacementServer() {
    }

    /** Starts on 127.0.0.1: port from the first argument, else -Dserver.port, else 8089. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8089);
        start(port);
        System.out.println("Replacement company server listening on http://localhost:" + port + "/");
    }

    /** Starts (or restarts) the server with fresh state from the seed. */
    public static synchronized void start(int port) throws Exception {
        stop();
        store = new Store(Seed.load());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ReplacementServer::handle);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** The running server's state, for in-process tests. */
    public static Store store() {
        return store;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "localhost:" + server.getAddress().getPort() : host) + "/";
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (lower.startsWith("/stub/push/poll")) {
                send(ex, 200, GSON.toJson(store.poll(q.getOrDefault("token", ""))), base);
            } else if (lower.startsWith("/stub/places/autocomplete")) {
                Double lat = q.containsKey("lat") ? Double.valueOf(q.get("lat")) : null;
                Double lng = q.containsKey("lng") ? Double.valueOf(q.get("lng")) : null;
                send(ex, 200, GSON.toJson(store.autocomplete(q.getOrDefault("input", ""), lat, lng)), base);
            } else if (lower.startsWith("/stub/places/details")) {
                JsonObject place = store.place(q.getOrDefault("placeId", ""));
                send(ex, place == null ? 404 : 200, place == null ? "{\"error\":\"unknown placeId\"}" : GSON.toJson(place), base);
            } else if (lower.startsWith("/stub/places/reverse")) {
                JsonObject place = store.nearestPlace(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
                send(ex, place == null ? 404 : 200, place == null ? "{\"error\":\"no place near\"}" : GSON.toJson(place), base);
            } else if (lower.startsWith("/stub/images/")) {
                image(ex, path.substring("/stub/images/".length()));
            } else if (lower.startsWith("/stub/control/")) {
                String action = lower.substring("/stub/control/".length());
                try {
                    JsonElement out = action.equals("outbox") ? store.outbox() : store.control(action, body(ex));
                    send(ex, 200, GSON.toJson(out), base);
                } catch (Store.Fail f) {
                    send(ex, f.code.equals("404") ? 404 : 400, GSON.toJson(Store.obj("error", f.getMessage())), base);
                }
            } else if (lower.endsWith("/maps/api/directions/json")) {
                // Only "lat,lng" pairs are read from origin and destination, and the key parameter
                // is ignored, unlike Google's Directions service, which checks the key and also
                // accepts addresses and place ids.
                String[] o = q.getOrDefault("origin", "").split(",");
                String[] d = q.getOrDefault("destination", "").split(",");
                if (o.length != 2 || d.length != 2) {
                    send(ex, 200, "{\"routes\":[],\"status\":\"INVALID_REQUEST\"}", base);
                } else {
                    send(ex, 200, GSON.toJson(store.directions(Double.parseDouble(o[0].trim()), Double.parseDouble(o[1].trim()),
                            Double.parseDouble(d[0].trim()), Double.parseDouble(d[1].trim()))), base);
                }
            } else {
                company(ex, lower, base);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(Store.obj("error", String.valueOf(e))), "");
        } finally {
            ex.close();
        }
    }

    /** A company call: POST .../{Controller}/{Method} with Basic auth; answers the envelope. */
    private static void company(HttpExchange ex, String lower, String base) throws IOException {
        String[] seg = lower.replaceAll("^/+|/+$", "").split("/+");
        if (seg.length < 2) {
            send(ex, 404, "{\"error\":\"not found\"}", base);
            return;
        }
        if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, GSON.toJson(envelope("401", "No autorizado", null, new Store.Ctx())), base);
            return;
        }
        Store.Ctx ctx = new Store.Ctx();
        ctx.token = ex.getRequestHeaders().getFirst("Token");
        ctx.imei = ex.getRequestHeaders().getFirst("Imei");
        Object data;
        try {
            JsonObject p = body(ex);
            switch (seg[seg.length - 2] + "/" + seg[seg.length - 1]) {
                case "generics/registerdevice": data = store.registerDevice(ctx, p, base); break;
                case "generics/updatedeviceapplication": data = store.updateDevice(ctx, p); break;
                case "generics/uploadimagenbase64": data = store.uploadImage(p); break;
                case "generics/datalist": data = store.dataList(p); break;
                case "clientapp/login": data = store.login(ctx, p); break;
                case "clientapp/registerclient": data = store.registerClient(ctx, p); break;
                case "clientapp/saveclientinfo": data = store.saveClient(ctx, p); break;
                case "clientapp/changepassword": data = store.changePassword(ctx, p); break;
                case "clientaddress/nuevo": data = store.saveAddress(ctx, p, true); break;
                case "clientaddress/modificar": data = store.saveAddress(ctx, p, false); break;
                case "clientaddress/eliminar": data = store.deleteAddress(ctx, p); break;
                case "session/recoverpassword": data = store.recoverPassword(p); break;
                case "session/sendpin": data = store.sendPin(p); break;
                case "session/verifypin": data = store.verifyPin(p); break;
                case "session/resendpin": data = store.resendPin(p); break;
                case "sincro/getclientsincro": data = store.sincro(ctx, p); break;
                case "request/getneardrivers": data = store.nearDrivers(ctx, p); break;
                case "request/requestcareer": data = store.requestCareer(ctx, p); break;
                case "request/cancelrequestcareerbyclient": data = store.cancelByClient(ctx, p); break;
                case "request/gettrackingdriversnotifiedcareer": data = store.notifiedDrivers(ctx, p); break;
                case "request/gettrackingdrivercareer": data = store.driverOfRequest(ctx, p); break;
                case "request/getdrivertracking": data = store.driverTracking(ctx, p); break;
                case "request/sendmessagetouser": data = store.sendMessage(ctx, p); break;
                case "request/getrequestcareers": data = store.history(ctx, p); break;
                case "career/qualifycareerclient": data = store.qualify(ctx, p); break;
                case "requestcareer/renotifyrequestclient": data = store.renotify(ctx, p); break;
                case "tracking/gettrackingusers": data = store.trackingUsers(ctx, p); break;
                case "assiguser/scoredetail": data = store.scoreDetail(ctx, p); break;
                default:
                    send(ex, 404, "{\"error\":\"unknown method\"}", base);
                    return;
            }
        } catch (Store.Fail f) {
            send(ex, 200, GSON.toJson(envelope(f.code, f.code.equals("3") ? "Sesión expirada" : "Aviso", f.getMessage(), ctx)), base);
            return;
        }
        JsonObject env = envelope("0", "OK", null, ctx);
        env.add("Data", GSON.toJsonTree(data));
        send(ex, 200, GSON.toJson(env), base);
    }

    private static JsonObject envelope(String code, String message, String alert, Store.Ctx ctx) {
        JsonObject env = Store.obj("Code", code, "DateTime", ctx.nowStr, "Message", message, "AlertMessages", new com.google.gson.JsonArray());
        if (alert != null) {
            env.getAsJsonArray("AlertMessages").add(Store.obj("MessageId", 1, "Message", alert, "Type", 1));
        }
        // No "Data" on an error: calls that read Data as a JsonObject (the address calls) fail to parse a null there.
        env.add("ValWarningToken", null);
        return env;
    }

    /** Basic credentials of one of the seed's customers (the flavours) with the seed's customer password. */
    private static boolean authorized(String header) {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String[] up = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        boolean known = false;
        for (JsonElement e : store.seed.getAsJsonArray("customerNames")) {
            known |= e.getAsString().equals(up[0]);
        }
        return known && up.length == 2 && up[1].equals(store.seed.get("customerPass").getAsString());
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (JsonParseException x) {
            throw new Store.Fail("1", "El cuerpo de la solicitud no es JSON válido.");
        }
        if (!e.isJsonObject()) {
            throw new Store.Fail("1", "El cuerpo de la solicitud no es un objeto JSON.");
        }
        return e.getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** An uploaded image by id, else a plain placeholder square whose colour follows the name. */
    private static void image(HttpExchange ex, String name) throws IOException {
        String id = name.replaceAll("\\..*$", "");
        byte[] bytes = id.matches("\\d+") ? store.image(Long.parseLong(id)) : null;
        if (bytes == null) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Sends JSON; "@/..." strings become absolute URLs of this server. */
    private static void send(HttpExchange ex, int status, String json, String base) throws IOException {
        byte[] bytes = json.replace("\"@/", "\"" + base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}

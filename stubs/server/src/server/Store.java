// Replacement for the taxi company's server (the real one cannot be had): in-memory state (clients, sessions, devices, addresses, drivers, rides, pushes) and the business rules.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    /** A business error: answered with HTTP 200, this Code and the message as Message and AlertMessage. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a call carries besides its body. */
    public static class Ctx {
        String token;
        String imei;
        final Date now = new Date();
        final String nowStr = fmt(now);
    }

    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    static final String[] RIDE_STATES = {"Ninguno", "No hay móviles disponibles", "Vigente", "Aceptada por conductor",
            "Cancelada por conductor", "Cancelada por cliente", "Expirada", "Llegada a recogida", "En curso", "Llegada a destino",
            "Finalizada con éxito", "Finalizada sin éxito", "Transferida", "Pendiente de confirmación", "Rechazada por administrador",
            "Cancelada por administrador"};
    static final String[] CAREER_STATES = {"Ninguno", "Iniciada", "Llegada a entrega", "Llegada a destino", "Finalizada con éxito", "Finalizada sin éxito"};
    static final String[] NOTIF_STATES = {"Ninguno", "Rechazada por conductor", "Pendiente", "Ignorada por conductor", "Cancelada por conductor",
            "Cancelada por cliente", "Aceptada por conductor", "Asignada a otro conductor", "Expirada", "Transferencia", "Cancelada por administrador"};
    /** PushNotifTypeEnum ordinals. */
    static final int PUSH_ACCEPTED = 2, PUSH_CANCEL_DRIVER = 3, PUSH_ON_BOARD = 5, PUSH_FINISHED = 6, PUSH_MESSAGE = 9, PUSH_ARRIVED = 10, PUSH_POSITION = 11;

    final JsonObject seed;
    private final Map<Long, JsonObject> clients = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, String> clientImei = new HashMap<>();
    private final Map<String, String> devicePush = new HashMap<>();
    private final Map<String, List<JsonObject>> pushQueues = new HashMap<>();
    private final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<Long, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<Long, JsonObject> rides = new LinkedHashMap<>();
    private final Map<Long, JsonArray> messages = new HashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private final List<JsonObject> scores = new ArrayList<>();
    private final Map<String, JsonObject> pins = new HashMap<>();
    private final JsonArray outbox = new JsonArray();
    private final Random random = new Random();
    private long seq = 1000;

    public Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("_pw", c.remove("sPassword"));
            clients.put(l(c, "nClientId"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.put(l(e.getAsJsonObject(), "nClientAddressId"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("bAvailability", true);
            d.addProperty("dTrackDate", fmt(new Date()));
            drivers.put(l(d, "nDriverId"), d);
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    static String fmt(Date d) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(d);
    }

    static Date parse(String s) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsString() : null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long l(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsLong() : 0;
    }

    static double d(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsDouble() : 0;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) {
            o.add(k, JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(k, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(k, (Boolean) v);
        } else {
            o.addProperty(k, v.toString());
        }
    }

    static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject find(JsonArray list, String key, long id) {
        for (JsonElement e : list) {
            if (l(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    // ------------------------------------------------------------------ sessions, devices, pushes

    private JsonObject client(Ctx ctx) {
        Long id = ctx.token == null ? null : sessions.get(ctx.token);
        if (id == null) {
            throw new Fail("3", "Su sesión ha expirado, vuelva a iniciar sesión.");
        }
        if (ctx.imei != null) {
            clientImei.put(id, ctx.imei);
        }
        return clients.get(id);
    }

    private JsonObject clientInfo(JsonObject c, String token) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                info.add(e.getKey(), e.getValue());
            }
        }
        String name = ((empty(s(c, "sFirstName")) ? "" : s(c, "sFirstName")) + " " + (empty(s(c, "sLastName")) ? "" : s(c, "sLastName"))).trim();
        info.addProperty("sCompleteName", name);
        JsonObject gender = find(seed.getAsJsonArray("Genders"), "nGenderId", l(c, "nGenderId"));
        if (gender != null) {
            info.addProperty("sGender", s(gender, "sName"));
        }
        long score = 0;
        for (JsonObject sc : scores) {
            score += l(sc, "nUserId") == l(c, "nUserId") ? l(sc, "nScore") : 0;
        }
        info.addProperty("nScore", score);
        // only the password login reports a temporary password that must be changed (login below)
        info.addProperty("bFirstLogin", false);
        info.addProperty("sToken", token);
        return info;
    }

    private JsonObject openSession(Ctx ctx, JsonObject c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, l(c, "nClientId"));
        if (ctx.imei != null) {
            clientImei.put(l(c, "nClientId"), ctx.imei);
        }
        return clientInfo(c, token);
    }

    private void push(long clientId, int tipo, String alert, long idContenido) {
        String imei = clientImei.get(clientId);
        if (imei != null) {
            pushQueues.computeIfAbsent(imei, k -> new ArrayList<>())
                    .add(obj("alert", alert, "tipo", String.valueOf(tipo), "idContenido", String.valueOf(idContenido)));
        }
    }

    /** The data messages waiting for the devices that registered this push token; they are removed. */
    public synchronized JsonArray poll(String pushToken) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : devicePush.entrySet()) {
            if (e.getValue().equals(pushToken)) {
                List<JsonObject> q = pushQueues.remove(e.getKey());
                if (q != null) {
                    q.forEach(out::add);
                }
            }
        }
        return out;
    }

    public synchronized JsonArray registerDevice(Ctx ctx, JsonObject device, String base) {
        String imei = s(device, "Imei");
        if (empty(imei)) {
            throw fail("El dispositivo no tiene identificador.");
        }
        if (!empty(s(device, "PushId"))) {
            devicePush.put(imei, s(device, "PushId"));
        }
        String[] keys = Codecs.deviceKeys(imei);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("config").entrySet()) {
            String value = e.getValue().getAsString().replace("@/", base);
            out.add(obj("Key", Codecs.encrypt(e.getKey().trim(), keys[0], keys[1]), "Value", Codecs.encrypt(value, keys[0], keys[1])));
        }
        return out;
    }

    public synchronized String updateDevice(Ctx ctx, JsonObject p) {
        String imei = empty(s(p, "sImei")) ? ctx.imei : s(p, "sImei");
        if (empty(imei) || empty(s(p, "sPushId"))) {
            throw fail("Faltan el dispositivo o el token de notificaciones.");
        }
        devicePush.put(imei, s(p, "sPushId"));
        Long id = ctx.token == null ? null : sessions.get(ctx.token);
        if (id != null) {
            clientImei.put(id, imei);
        }
        return "Dispositivo actualizado";
    }

    // ------------------------------------------------------------------ images and data lists

    public synchronized JsonObject uploadImage(JsonObject p) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(s(p, "sBase64") == null ? "" : s(p, "sBase64"));
        } catch (IllegalArgumentException e) {
            throw fail("La imagen no es válida.");
        }
        if (bytes.length == 0) {
            throw fail("La imagen está vacía.");
        }
        long id = ++seq;
        images.put(id, bytes);
        String url = "@/stub/images/" + id + (empty(s(p, "sExt")) ? ".png" : s(p, "sExt"));
        return obj("ImagenId", id, "Url", url, "ThumbnailUrl", url);
    }

    public synchronized byte[] image(long id) {
        return images.get(id);
    }

    public synchronized JsonArray dataList(JsonObject p) {
        String name = s(p, "Identifier");
        String key = null;
        for (String k : seed.keySet()) {
            if (k.equalsIgnoreCase(name == null ? "" : name) && seed.get(k).isJsonArray() && Character.isUpperCase(k.charAt(0))) {
                key = k;
            }
        }
        if (key == null) {
            throw fail("Lista desconocida: " + name);
        }
        String filter = has(p, "Params") && p.get("Params").isJsonPrimitive() ? norm(p.get("Params").getAsString()) : "";
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            String idKey = o.keySet().iterator().next();
            String descript = has(o, "sName") ? s(o, "sName") : s(o, "sDescript");
            if (norm(descript).contains(filter)) {
                out.add(obj("Id", l(o, idKey), "Descript", descript, "Type", has(o, "nMotiveTypeId") ? l(o, "nMotiveTypeId") : null,
                        "Data1", s(o, "sDescript")));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ clients

    private JsonObject clientBy(String key, String value) {
        for (JsonObject c : clients.values()) {
            if (!empty(value) && value.trim().equalsIgnoreCase(s(c, key))) {
                return c;
            }
        }
        return null;
    }

    public synchronized JsonObject login(Ctx ctx, JsonObject p) {
        String nick = s(p, "sNickName");
        JsonObject c = clientBy("sNickName", nick);
        c = c != null ? c : clientBy("sEmail", nick);
        c = c != null ? c : clientBy("sPhone", nick);
        if (c == null || empty(s(p, "sPassword")) || !s(p, "sPassword").equalsIgnoreCase(s(c, "_pw"))) {
            throw fail("Usuario o contraseña incorrectos.");
        }
        JsonObject info = openSession(ctx, c);
        info.addProperty("bFirstLogin", has(c, "bFirstLogin") && c.get("bFirstLogin").getAsBoolean());
        return info;
    }

    private JsonObject newClient(JsonObject p, int registerType) {
        long id = clients.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        JsonObject c = obj("nClientId", id, "nUserId", id + 500, "nClientTypeId", 1, "sClientType", "Normal", "nRegisterTypeId", registerType,
                "bFirstLogin", false);
        for (String k : new String[]{"sFirstName", "sLastName", "sNickName", "sPhone", "sEmail", "dBirtdate", "nGenderId", "sIdentifierDocument",
                "nDocIdTypeId", "nExtDocId", "sAreaCode", "nCountryId", "sFbId", "sGPlusId"}) {
            if (has(p, k)) {
                c.add(k.equals("sFbId") || k.equals("sGPlusId") ? "_" + k : k, p.get(k));
            }
        }
        String photo = has(p, "sFbImageUrl") ? s(p, "sFbImageUrl") : s(p, "sGPlusImageUrl");
        if (!empty(photo)) {
            c.add("Image", obj("ImagenId", 0, "Url", photo, "ThumbnailUrl", photo));
        }
        clients.put(id, c);
        return c;
    }

    public synchronized JsonObject registerClient(Ctx ctx, JsonObject p) {
        int auth = (int) l(p, "nAuthType");
        JsonObject c;
        if (auth == 0) {
            if (empty(s(p, "sEmail")) || empty(s(p, "sPassword"))) {
                throw fail("El correo y la contraseña son obligatorios.");
            }
            if (clientBy("sEmail", s(p, "sEmail")) != null || clientBy("sNickName", s(p, "sEmail")) != null) {
                throw fail("El correo " + s(p, "sEmail") + " ya está registrado.");
            }
            c = newClient(p, 3);
            c.addProperty("_pw", s(p, "sPassword"));
            if (empty(s(c, "sNickName"))) {
                c.addProperty("sNickName", s(p, "sEmail"));
            }
        } else if (auth == 1) {
            if (empty(s(p, "sPhone"))) {
                throw fail("El número de teléfono es obligatorio.");
            }
            c = null;
            for (JsonObject x : clients.values()) {
                if (s(p, "sPhone").equals(s(x, "sPhone")) && (empty(s(p, "sAreaCode")) || empty(s(x, "sAreaCode")) || s(p, "sAreaCode").equals(s(x, "sAreaCode")))) {
                    c = x;
                }
            }
            c = c != null ? c : newClient(p, 2);
            if (empty(s(c, "sNickName"))) {
                c.addProperty("sNickName", s(c, "sPhone"));
            }
        } else if (auth == 2 || auth == 3) {
            String idKey = auth == 2 ? "sGPlusId" : "sFbId";
            if (empty(s(p, idKey))) {
                throw fail("Falta el identificador de la cuenta.");
            }
            c = clientBy("_" + idKey, s(p, idKey));
            if (c == null && (c = clientBy("sEmail", s(p, "sEmail"))) != null) {
                c.addProperty("_" + idKey, s(p, idKey));
            }
            c = c != null ? c : newClient(p, auth == 2 ? 4 : 5);
        } else {
            throw fail("Tipo de autenticación no soportado.");
        }
        return openSession(ctx, c);
    }

    public synchronized JsonObject saveClient(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject other = clientBy("sEmail", s(p, "sEmail"));
        if (other != null && other != c) {
            throw fail("El correo " + s(p, "sEmail") + " ya está registrado.");
        }
        if (l(p, "nImageId") != 0) {
            long img = l(p, "nImageId");
            if (!images.containsKey(img)) {
                throw fail("La imagen no existe.");
            }
            String url = "@/stub/images/" + img + ".png";
            c.add("Image", obj("ImagenId", img, "Url", url, "ThumbnailUrl", url));
        }
        for (String k : new String[]{"nGenderId", "sFirstName", "sLastName", "sPhone", "sEmail", "dBirtdate", "sIdentifierDocument", "nDocIdTypeId",
                "nExtDocId", "nCountryId"}) {
            if (has(p, k)) {
                c.add(k, p.get(k));
            }
        }
        if (empty(s(c, "sNickName")) && !empty(s(c, "sEmail"))) {
            c.addProperty("sNickName", s(c, "sEmail"));
        }
        return clientInfo(c, ctx.token);
    }

    public synchronized JsonObject changePassword(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        if (l(p, "nUserId") != 0 && l(p, "nUserId") != l(c, "nUserId")) {
            throw fail("El usuario no corresponde a la sesión.");
        }
        if (empty(s(p, "sPassword")) || !s(p, "sPassword").equalsIgnoreCase(s(c, "_pw"))) {
            throw fail("La contraseña actual no es correcta.");
        }
        if (empty(s(p, "sNewPassword"))) {
            throw fail("La nueva contraseña es obligatoria.");
        }
        c.addProperty("_pw", s(p, "sNewPassword"));
        c.addProperty("bFirstLogin", false);
        return clientInfo(c, ctx.token);
    }

    public synchronized String recoverPassword(JsonObject p) {
        boolean byPhone = l(p, "nType") == 1;
        JsonObject c = clientBy(byPhone ? "sPhone" : "sEmail", s(p, "sData"));
        if (c == null) {
            throw fail("No existe una cuenta con " + (byPhone ? "ese teléfono." : "ese correo."));
        }
        String temp = String.format("%06d", random.nextInt(1000000));
        c.addProperty("_pw", Codecs.md5(temp));
        c.addProperty("bFirstLogin", true);
        outbox.add(obj("to", s(p, "sData"), "text", "Tu contraseña temporal es " + temp));
        return "Te enviamos una contraseña temporal a " + s(p, "sData") + ".";
    }

    private static String field(JsonObject p, String part) {
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getKey().toLowerCase(Locale.ROOT).contains(part) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        return null;
    }

    public synchronized JsonObject sendPin(JsonObject p) {
        String phone = field(p, "phone");
        if (empty(phone)) {
            throw fail("El número de teléfono es obligatorio.");
        }
        String to = (empty(field(p, "area")) ? "" : field(p, "area")) + phone;
        JsonObject pin = obj("sPinId", UUID.randomUUID().toString(), "sTo", to);
        pins.put(s(pin, "sPinId"), pin);
        return issuePin(pin);
    }

    private JsonObject issuePin(JsonObject pin) {
        pin.addProperty("_pin", String.format("%06d", random.nextInt(1000000)));
        outbox.add(obj("to", s(pin, "sTo"), "text", "Tu código de verificación es " + s(pin, "_pin")));
        return obj("sPinId", s(pin, "sPinId"), "sTo", s(pin, "sTo"), "sSmsStatus", "MESSAGE_SENT", "sNcStatus", "NC_DESTINATION_REACHABLE");
    }

    public synchronized JsonObject resendPin(JsonObject p) {
        JsonObject pin = pins.get(empty(s(p, "sPinId")) ? "" : s(p, "sPinId"));
        if (pin == null) {
            throw fail("El código no existe.");
        }
        return issuePin(pin);
    }

    public synchronized JsonObject verifyPin(JsonObject p) {
        JsonObject pin = pins.get(empty(field(p, "pinid")) ? "" : field(p, "pinid"));
        if (pin == null) {
            throw fail("El código no existe.");
        }
        String given = null;
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().toLowerCase(Locale.ROOT).contains("pinid") && e.getKey().toLowerCase(Locale.ROOT).contains("pin")) {
                given = e.getValue().getAsString();
            }
        }
        boolean ok = s(pin, "_pin").equals(given);
        return obj("sPinId", s(pin, "sPinId"), "bVerified", ok, "sMsisdn", s(pin, "sTo"));
    }

    public synchronized JsonArray outbox() {
        return outbox.deepCopy();
    }

    // ------------------------------------------------------------------ addresses

    public synchronized JsonObject saveAddress(Ctx ctx, JsonObject p, boolean create) {
        JsonObject c = client(ctx);
        JsonObject a;
        if (create) {
            a = new JsonObject();
            a.addProperty("nClientAddressId", addresses.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1);
        } else {
            a = ownAddress(c, l(p, "nClientAddressId"));
        }
        if (d(p, "nLat") == 0 && d(p, "nLng") == 0) {
            throw fail("La dirección no tiene ubicación.");
        }
        JsonObject type = find(seed.getAsJsonArray("AddressTypes"), "nClientAddressTypeId", l(p, "nClientAddressTypeId"));
        if (type == null) {
            throw fail("El tipo de dirección no existe.");
        }
        for (String k : new String[]{"nLat", "nLng", "sDescript", "nClientAddressTypeId", "sAlias", "sNro", "sReference"}) {
            if (has(p, k)) {
                a.add(k, p.get(k));
            }
        }
        a.addProperty("nClientId", l(c, "nClientId"));
        a.addProperty("sClientAddressType", s(type, "sName"));
        a.addProperty("nState", 1);
        addresses.put(l(a, "nClientAddressId"), a);
        return a.deepCopy();
    }

    private JsonObject ownAddress(JsonObject c, long id) {
        JsonObject a = addresses.get(id);
        if (a == null || l(a, "nClientId") != l(c, "nClientId") || l(a, "nState") == 2) {
            throw fail("La dirección no existe.");
        }
        return a;
    }

    public synchronized JsonObject deleteAddress(Ctx ctx, JsonObject p) {
        JsonObject a = ownAddress(client(ctx), l(p, "Data"));
        a.addProperty("nState", 2);
        return a.deepCopy();
    }

    // ------------------------------------------------------------------ sync

    public synchronized JsonObject sincro(Ctx ctx, JsonObject p) {
        JsonObject out = obj("dNowDate", ctx.nowStr);
        for (String k : new String[]{"Zone", "BusinessType", "Motives", "ScoreType", "PaymentMethods", "DestCareerTypes", "RequestCareerType",
                "TariffConfig", "AddressTypes", "Genders", "Forms", "Countrys", "SpecialTariffedPlaces"}) {
            out.add(k, seed.get(k).deepCopy());
        }
        JsonArray own = new JsonArray();
        JsonArray favs = new JsonArray();
        if (l(p, "nClientId") != 0) {
            JsonObject c = client(ctx);
            if (l(c, "nClientId") != l(p, "nClientId")) {
                throw new Fail("3", "La sesión no corresponde al cliente.");
            }
            addresses.values().stream().filter(a -> l(a, "nClientId") == l(c, "nClientId")).forEach(a -> own.add(a.deepCopy()));
            for (JsonElement e : seed.getAsJsonArray("favoriteDrivers")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject d = drivers.get(l(f, "nDriverId"));
                if (l(f, "nClientId") == l(c, "nClientId") && d != null) {
                    String[] names = s(d, "sCompleteName").split(" ", 2);
                    favs.add(obj("nFavoriteDriverId", l(f, "nFavoriteDriverId"), "nClientId", l(c, "nClientId"), "nDriverId", l(d, "nDriverId"),
                            "sCompleteName", s(d, "sCompleteName"), "sFirstName", names[0], "sLastName", names.length > 1 ? names[1] : "",
                            "sPhone", s(d, "sPhone"), "sAreaCode", "591", "nCountryId", 1, "nImageId", l(d, "nDriverId"),
                            "sImageUrl", "@/stub/images/driver-" + l(d, "nDriverId") + ".png",
                            "sImageThumbUrl", "@/stub/images/driver-" + l(d, "nDriverId") + ".png", "nState", 1,
                            "sVehiclePlate", s(d.getAsJsonObject("Vehicle"), "sPlate"), "sInternal", s(d, "sInternalCode")));
                }
            }
            out.add("ClientInfo", clientInfo(c, ctx.token));
            JsonObject ride = currentRide(l(c, "nClientId"));
            out.add("RequestCareer", ride == null ? JsonNull.INSTANCE : ride.deepCopy());
        }
        out.add("Addresses", own);
        out.add("FavoriteDriver", favs);
        return out;
    }

    /** The client's one request that still needs the client: searching, assigned, arrived, on board, or finished and not yet rated. */
    private JsonObject currentRide(long clientId) {
        for (JsonObject r : rides.values()) {
            int st = (int) l(r, "nState");
            boolean unrated = st == 10 && !has(r.getAsJsonObject("Career"), "RankingClient");
            if (l(r, "nClientId") == clientId && (st == 2 || st == 3 || st == 7 || st == 8 || st == 13 || unrated)) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ drivers

    private JsonObject driverInfo(JsonObject d) {
        long id = l(d, "nDriverId");
        JsonObject v = d.getAsJsonObject("Vehicle").deepCopy();
        String photo = "@/stub/images/vehicle-" + l(v, "nVehicleId") + ".png";
        String icon = "@/stub/images/marker-" + d.getAsJsonArray("RequestCareerType").get(0).getAsLong() + ".png";
        v.addProperty("nImageId", l(v, "nVehicleId"));
        v.add("Image", obj("ImagenId", l(v, "nVehicleId"), "Url", photo, "ThumbnailUrl", photo));
        v.add("MapIcon", obj("ImagenId", 0, "Url", icon, "ThumbnailUrl", icon));
        v.addProperty("nState", 1);
        String img = "@/stub/images/driver-" + id + ".png";
        return obj("nDriverId", id, "sEmail", s(d, "sEmail"), "sPhone", s(d, "sPhone"), "sCompleteName", s(d, "sCompleteName"),
                "nInternal", l(d, "nInternal"), "sInternalCode", s(d, "sInternalCode"), "bAvailability", d.get("bAvailability"),
                "nDriverCategoryId", l(d, "nDriverCategoryId"), "sDriverCategory", s(d, "sDriverCategory"), "nVehicleId", l(v, "nVehicleId"),
                "nCareerRating", d(d, "nCareerRating"), "Vehicle", v, "RequestCareerType", d.get("RequestCareerType").deepCopy(),
                "LastTracking", latLng(d), "Image", obj("ImagenId", id, "Url", img, "ThumbnailUrl", img));
    }

    private static JsonObject latLng(JsonObject o) {
        return obj("nLat", d(o, "nLat"), "nLng", d(o, "nLng"));
    }

    private static boolean serves(JsonObject d, long type) {
        for (JsonElement t : d.getAsJsonArray("RequestCareerType")) {
            if (type == 0 || t.getAsLong() == type) {
                return true;
            }
        }
        return false;
    }

    /** Available drivers of the type within the radius of the point, nearest first. */
    private List<JsonObject> near(double lat, double lng, long type, double radius) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drivers.values()) {
            if (d.get("bAvailability").getAsBoolean() && serves(d, type) && Codecs.distance(lat, lng, d(d, "nLat"), d(d, "nLng")) <= radius) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingDouble(d -> Codecs.distance(lat, lng, d(d, "nLat"), d(d, "nLng"))));
        return out;
    }

    public synchronized JsonArray nearDrivers(Ctx ctx, JsonObject p) {
        if (ctx.token != null) {
            client(ctx);
        }
        JsonObject at = p.getAsJsonObject("LatLng");
        if (at == null) {
            throw fail("Falta la ubicación.");
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : near(d(at, "nLat"), d(at, "nLng"), l(p, "nRequesCareerTypeId"), d(seed, "nearDriversRadiusMtr"))) {
            out.add(obj("nLat", d(d, "nLat"), "nLng", d(d, "nLng"), "nAngle", d(d, "nAngle"), "sVehicleColor", s(d.getAsJsonObject("Vehicle"), "sColor"),
                    "sVehicleMapIcon", "@/stub/images/marker-" + d.getAsJsonArray("RequestCareerType").get(0).getAsLong() + ".png",
                    "sVehicleMapIconThumb", "@/stub/images/marker-" + d.getAsJsonArray("RequestCareerType").get(0).getAsLong() + ".png",
                    "nDriverId", l(d, "nDriverId")));
        }
        return out;
    }

    /** Moves a driver, heading from the previous point; while the driver has a ride, the point joins the ride's tracking. */
    private void move(JsonObject d, double lat, double lng, String when) {
        double oLat = d(d, "nLat");
        double oLng = d(d, "nLng");
        if (oLat != lat || oLng != lng) {
            double y = Math.sin(Math.toRadians(lng - oLng)) * Math.cos(Math.toRadians(lat));
            double x = Math.cos(Math.toRadians(oLat)) * Math.sin(Math.toRadians(lat))
                    - Math.sin(Math.toRadians(oLat)) * Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lng - oLng));
            d.addProperty("nAngle", (Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        }
        d.addProperty("nLat", lat);
        d.addProperty("nLng", lng);
        d.addProperty("dTrackDate", when);
        JsonObject ride = driverRide(l(d, "nDriverId"));
        if (ride != null) {
            ride.getAsJsonArray("Traking").add(obj("nTrackId", ++seq, "nUserId", l(d, "nDriverId"), "nLat", lat, "nLng", lng, "dTrackDate", when,
                    "nAltitude", 400.0, "nPrecision", 5.0, "nVelocity", 0.0));
            ride.getAsJsonObject("DriverInfo").add("LastTracking", latLng(d));
        }
    }

    private JsonObject driverRide(long driverId) {
        for (JsonObject r : rides.values()) {
            long st = l(r, "nState");
            if (l(r, "nDriverId") == driverId && (st == 3 || st == 7 || st == 8)) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ rides

    private long zoneOf(double lat, double lng) {
        for (JsonElement e : seed.getAsJsonArray("Zone")) {
            JsonArray pts = e.getAsJsonObject().getAsJsonArray("ZonePoint");
            double[][] poly = new double[pts.size()][];
            for (int i = 0; i < pts.size(); i++) {
                poly[i] = new double[]{d(pts.get(i).getAsJsonObject(), "nLat"), d(pts.get(i).getAsJsonObject(), "nLng")};
            }
            if (Codecs.inPolygon(lat, lng, poly)) {
                return l(e.getAsJsonObject(), "nZoneId");
            }
        }
        return 0;
    }

    private JsonObject tariff(JsonObject type, long zone) {
        for (JsonElement e : type.getAsJsonArray("RequestCareerTypeTariffConfig")) {
            if (l(e.getAsJsonObject(), "nZoneId") == zone) {
                return find(seed.getAsJsonArray("TariffConfig"), "nTariffConfigId", l(e.getAsJsonObject(), "nTariffConfigId"));
            }
        }
        return zone == 0 ? null : tariff(type, 0);
    }

    private JsonObject ownRide(JsonObject c, long id) {
        JsonObject r = rides.get(id);
        if (r == null || l(r, "nClientId") != l(c, "nClientId")) {
            throw fail("La solicitud no existe.");
        }
        return r;
    }

    private void setState(JsonObject r, int state) {
        r.addProperty("nState", state);
        r.addProperty("sState", RIDE_STATES[state]);
    }

    private static void setNotif(JsonObject notif, int state) {
        notif.addProperty("nState", state);
        notif.addProperty("sState", NOTIF_STATES[state]);
    }

    /** Notifies the available drivers of the ride's type around its origin, widening the radius as the tariff says; returns their positions. */
    private JsonArray notifyDrivers(JsonObject r, JsonObject tc, String now) {
        double radius = Math.max(d(tc, "nMinRadioNotifDriverMtr"), 500);
        List<JsonObject> found = near(d(r, "nOriginlat"), d(r, "nOriginlng"), l(r, "nRequestCareerTypeId"), radius);
        for (int i = 0; i < 3 && found.size() < Math.max(1, l(tc, "nMinNotifDriverQuantity")); i++) {
            radius += Math.max(d(tc, "nIncRadioNotifDriverMtr"), 500);
            found = near(d(r, "nOriginlat"), d(r, "nOriginlng"), l(r, "nRequestCareerTypeId"), radius);
        }
        JsonArray notifs = r.getAsJsonArray("RequestCareerNotif");
        JsonArray positions = new JsonArray();
        long position = 0;
        for (JsonObject d : found.subList(0, Math.min(5, found.size()))) {
            JsonObject n = find(notifs, "nDriverId", l(d, "nDriverId"));
            if (n == null) {
                JsonObject info = driverInfo(d);
                n = obj("nRequestCareerNotifId", ++seq, "nRequestCareerId", l(r, "nRequestCareerId"), "dOccurDate", now, "nDriverId", l(d, "nDriverId"),
                        "sDriver", s(d, "sCompleteName"), "sInternalCode", s(d, "sInternalCode"), "Image", info.get("Image"), "Vehicle", info.get("Vehicle"));
                notifs.add(n);
            }
            setNotif(n, 2);
            n.addProperty("nLat", d(d, "nLat"));
            n.addProperty("nLng", d(d, "nLng"));
            n.addProperty("dTrackDate", s(d, "dTrackDate"));
            n.addProperty("nPosition", ++position);
            positions.add(latLng(d));
        }
        return positions;
    }

    public synchronized JsonObject requestCareer(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        if (currentRide(l(c, "nClientId")) != null) {
            throw fail("Ya tienes una solicitud en curso.");
        }
        JsonObject type = find(seed.getAsJsonArray("RequestCareerType"), "nRequestCareerTypeId", l(p, "nRequestCareerTypeId"));
        if (type == null || l(type, "nState") != 1) {
            throw fail("El tipo de servicio no está disponible.");
        }
        if (d(p, "nOriginlat") == 0 && d(p, "nOriginlng") == 0) {
            throw fail("Indica el lugar de recogida.");
        }
        JsonObject pay = find(seed.getAsJsonArray("PaymentMethods"), "nPaymentMethodId", l(p, "nPaymentMethodId"));
        if (pay == null) {
            throw fail("El método de pago no existe.");
        }
        long zone = zoneOf(d(p, "nOriginlat"), d(p, "nOriginlng"));
        JsonObject tc = tariff(type, zone);
        JsonArray dests = arr(p.get("DestRequestCareer"));
        if (tc != null && tc.get("bDestinationInd").getAsBoolean() && dests.size() == 0) {
            throw fail("Indica el destino del viaje.");
        }
        JsonObject company = null;
        if (!empty(s(p, "sCompanyCode"))) {
            for (JsonElement e : seed.getAsJsonArray("companies")) {
                company = s(p, "sCompanyCode").trim().equalsIgnoreCase(s(e.getAsJsonObject(), "sCode")) ? e.getAsJsonObject() : company;
            }
            if (company == null) {
                throw fail("El código de empresa no es válido.");
            }
        }
        JsonArray coupons = new JsonArray();
        if (!empty(s(p, "sCouponCode"))) {
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                if (s(p, "sCouponCode").trim().equalsIgnoreCase(s(e.getAsJsonObject(), "sCode"))) {
                    coupons.add(e.deepCopy());
                }
            }
            if (coupons.size() == 0) {
                throw fail("El cupón no es válido.");
            }
        }
        long id = ++seq;
        JsonObject r = p.deepCopy();
        for (String k : new String[]{"nDriverId", "sDriver", "DriverInfo", "Career", "dAcceptDate", "dCancelDate", "dOriginArrivalDate"}) {
            r.remove(k);
        }
        JsonObject cur = seed.getAsJsonObject("currency");
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || rideByCode(code.toString()) != null) {
            code.setLength(code.length() < 6 ? code.length() : 0);
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        JsonObject info = clientInfo(c, ctx.token);
        JsonObject photo = info.getAsJsonObject("Image");
        put(r, "nRequestCareerId", id);
        put(r, "sExtCode", code.toString());
        put(r, "dOccurDate", ctx.nowStr);
        put(r, "nClientId", l(c, "nClientId"));
        put(r, "sClient", s(info, "sCompleteName"));
        put(r, "sClientUrlFoto", photo == null ? null : s(photo, "Url"));
        put(r, "sClientThumbUrlFoto", photo == null ? null : s(photo, "ThumbnailUrl"));
        put(r, "sRequestCareerType", s(type, "sName"));
        put(r, "sPaymentMethod", s(pay, "sName"));
        put(r, "nOriginalZoneId", zone);
        put(r, "sTypeReqNotifCriteria", "Cercanía");
        put(r, "nPeopleCount", has(p, "nPeopleCount") && l(p, "nPeopleCount") > 0 ? l(p, "nPeopleCount") : 1);
        put(r, "Company", company == null ? null : company.deepCopy());
        put(r, "RequestCareerCoupon", coupons);
        put(r, "FormValues", arr(p.get("FormValues")));
        put(r, "RequestCareerNotif", new JsonArray());
        put(r, "Traking", new JsonArray());
        for (String k : new String[]{"nCurrencyId", "sCurrencyAbbrev", "sCurrencyName"}) {
            r.add(k, cur.get(k));
        }
        JsonArray ownDests = new JsonArray();
        for (JsonElement e : dests) {
            JsonObject dr = e.getAsJsonObject().deepCopy();
            double dist = Codecs.distance(d(p, "nOriginlat"), d(p, "nOriginlng"), d(dr, "nLat"), d(dr, "nLng"));
            put(dr, "nDestRequestCareerId", ++seq);
            put(dr, "nRequestCareerId", id);
            put(dr, "nZoneId", zoneOf(d(dr, "nLat"), d(dr, "nLng")));
            put(dr, "nEstimatedDistance", Math.round(dist * 1.0));
            put(dr, "nEstimatedTime", Math.round(dist / (d(seed, "averageSpeedKmh") / 3.6)));
            put(dr, "sExtCode", code.toString());
            put(dr, "nState", 0);
            put(dr, "sState", "Pendiente");
            ownDests.add(dr);
        }
        r.add("DestRequestCareer", ownDests);
        setState(r, 2);
        JsonArray notified = notifyDrivers(r, tc == null ? new JsonObject() : tc, ctx.nowStr);
        if (notified.size() == 0) {
            throw fail("No hay móviles disponibles cerca de tu ubicación. Intenta nuevamente en unos minutos.");
        }
        rides.put(id, r);
        return obj("RequestCareer", r.deepCopy(), "Drivers", notified);
    }

    private JsonObject rideByCode(String code) {
        for (JsonObject r : rides.values()) {
            if (code != null && code.trim().equalsIgnoreCase(s(r, "sExtCode"))) {
                return r;
            }
        }
        return null;
    }

    public synchronized String cancelByClient(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject r = rideByCode(s(p, "sExtCode"));
        if (r == null || l(r, "nClientId") != l(c, "nClientId")) {
            throw fail("La solicitud no existe.");
        }
        long st = l(r, "nState");
        if (st == 8) {
            throw fail("La carrera ya está en curso y no se puede cancelar.");
        }
        if (st != 2 && st != 3 && st != 7 && st != 13) {
            throw fail("La solicitud ya no está vigente.");
        }
        JsonObject motive = find(seed.getAsJsonArray("Motives"), "nMotiveId", l(p, "nMotiveId"));
        setState(r, 5);
        put(r, "dCancelDate", ctx.nowStr);
        put(r, "nCancelMotiveId", l(p, "nMotiveId"));
        put(r, "sCancelMotive", motive != null && l(p, "nMotiveId") != 0 ? s(motive, "sDescript") : s(p, "sOtherMotive"));
        for (JsonElement e : r.getAsJsonArray("RequestCareerNotif")) {
            if (l(e.getAsJsonObject(), "nState") == 2 || l(e.getAsJsonObject(), "nState") == 6) {
                setNotif(e.getAsJsonObject(), 5);
            }
        }
        freeDriver(r);
        return "Solicitud cancelada";
    }

    private void freeDriver(JsonObject r) {
        JsonObject d = drivers.get(l(r, "nDriverId"));
        if (d != null) {
            d.addProperty("bAvailability", true);
        }
    }

    public synchronized JsonArray notifiedDrivers(Ctx ctx, JsonObject p) {
        JsonObject r = ownRide(client(ctx), l(p, "Data"));
        JsonArray out = new JsonArray();
        if (l(r, "nState") == 2 || l(r, "nState") == 13) {
            for (JsonElement e : r.getAsJsonArray("RequestCareerNotif")) {
                JsonObject d = drivers.get(l(e.getAsJsonObject(), "nDriverId"));
                if (l(e.getAsJsonObject(), "nState") == 2 && d != null) {
                    out.add(latLng(d));
                }
            }
        }
        return out;
    }

    public synchronized JsonObject driverOfRequest(Ctx ctx, JsonObject p) {
        JsonObject r = ownRide(client(ctx), l(p, "Data"));
        JsonObject d = drivers.get(l(r, "nDriverId"));
        if (d == null) {
            throw fail("La solicitud aún no tiene conductor asignado.");
        }
        return latLng(d);
    }

    /** Tracking points of the driver on the ride from dOccurDate (inclusive) up to this call's second (exclusive), oldest first. */
    public synchronized JsonArray driverTracking(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject r = has(p, "nRequestCareerId") ? ownRide(c, l(p, "nRequestCareerId")) : driverRide(l(p, "nDriverId"));
        String since = empty(s(p, "dOccurDate")) ? "" : s(p, "dOccurDate");
        JsonArray out = new JsonArray();
        if (r != null && l(r, "nClientId") == l(c, "nClientId")) {
            for (JsonElement e : r.getAsJsonArray("Traking")) {
                String at = s(e.getAsJsonObject(), "dTrackDate");
                if (l(e.getAsJsonObject(), "nUserId") == l(p, "nDriverId") && at.compareTo(since) >= 0 && at.compareTo(ctx.nowStr) < 0) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    public synchronized String sendMessage(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject r = currentRide(l(c, "nClientId"));
        if (r == null || l(r, "nDriverId") == 0 || (has(p, "nUserId") && l(p, "nUserId") != l(r, "nDriverId"))) {
            throw fail("No tienes una carrera en curso con ese conductor.");
        }
        if (empty(s(p, "sMessage"))) {
            throw fail("El mensaje está vacío.");
        }
        messages.computeIfAbsent(l(r, "nRequestCareerId"), k -> new JsonArray())
                .add(obj("from", "client", "nDriverId", l(r, "nDriverId"), "sMessage", s(p, "sMessage"), "dOccurDate", ctx.nowStr));
        return "Mensaje enviado";
    }

    public synchronized JsonArray history(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        List<Long> states = new ArrayList<>();
        arr(p.get("RequestCareerState")).forEach(e -> states.add(e.getAsLong()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rides.values()) {
            if (l(r, "nClientId") == l(c, "nClientId") && (states.isEmpty() || states.contains(l(r, "nState")))) {
                list.add(0, r);
            }
        }
        int page = (int) l(p, "nSkip");
        JsonArray out = new JsonArray();
        list.stream().skip(page * 10L).limit(10).forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    public synchronized JsonObject qualify(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject r = null;
        for (JsonObject x : rides.values()) {
            if (l(x, "nClientId") == l(c, "nClientId") && has(x, "Career") && l(x.getAsJsonObject("Career"), "nCareerId") == l(p, "nCareerId")) {
                r = x;
            }
        }
        if (r == null || l(r.getAsJsonObject("Career"), "nState") != 4) {
            throw fail("La carrera no existe o no ha finalizado.");
        }
        JsonObject career = r.getAsJsonObject("Career");
        if (has(career, "RankingClient")) {
            throw fail("Ya calificaste esta carrera.");
        }
        int rating = (int) l(p, "nRating");
        career.add("RankingClient", obj("nCareerId", l(career, "nCareerId"), "nRating", rating, "dOccurDate", ctx.nowStr, "sComment", s(p, "sComment")));
        JsonObject d = drivers.get(l(r, "nDriverId"));
        if (rating > 0 && d != null) {
            long n = l(d, "_ratings") + 1;
            d.addProperty("nCareerRating", (d(d, "nCareerRating") * (n + 4) + rating) / (n + 5));
            d.addProperty("_ratings", n);
            addScore(c, 1, ctx.nowStr, "Calificó la carrera " + s(r, "sExtCode"));
        }
        return sincro(ctx, p);
    }

    public synchronized JsonObject renotify(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        JsonObject r = ownRide(c, l(p.getAsJsonObject("RenotifyValidRequest"), "nRequestCareerId"));
        if (l(r, "nState") != 2) {
            throw fail("La solicitud ya no está buscando conductor.");
        }
        JsonObject type = find(seed.getAsJsonArray("RequestCareerType"), "nRequestCareerTypeId", l(r, "nRequestCareerTypeId"));
        JsonObject tc = tariff(type, l(r, "nOriginalZoneId"));
        if (notifyDrivers(r, tc == null ? new JsonObject() : tc, ctx.nowStr).size() == 0) {
            throw fail("No hay móviles disponibles cerca de tu ubicación.");
        }
        JsonObject sp = p.getAsJsonObject("ClientSincro");
        return sincro(ctx, sp == null ? obj("nClientId", l(c, "nClientId")) : sp);
    }

    public synchronized JsonArray trackingUsers(Ctx ctx, JsonObject p) {
        client(ctx);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p.get("UsersId"))) {
            JsonObject d = drivers.get(e.getAsLong());
            if (d != null) {
                JsonObject info = driverInfo(d);
                JsonObject v = info.getAsJsonObject("Vehicle");
                long count = rides.values().stream().filter(r -> l(r, "nDriverId") == l(d, "nDriverId")).count();
                out.add(obj("sCompleteName", s(d, "sCompleteName"), "sUrlFoto", s(info.getAsJsonObject("Image"), "Url"),
                        "sThumbnailUrlFoto", s(info.getAsJsonObject("Image"), "ThumbnailUrl"), "sUrlFotoVehiculo", s(v.getAsJsonObject("Image"), "Url"),
                        "sThumbnailUrlFotoVehiculo", s(v.getAsJsonObject("Image"), "ThumbnailUrl"), "sVehiclePlate", s(v, "sPlate"),
                        "sPhone", s(d, "sPhone"), "sInternal", s(d, "sInternalCode"), "nRequestCareerCount", count, "nUserId", l(d, "nDriverId"),
                        "nLat", d(d, "nLat"), "nLng", d(d, "nLng"), "nAngle", d(d, "nAngle"), "sVehicleColor", s(v, "sColor"),
                        "sVehicleMapIcon", s(v.getAsJsonObject("MapIcon"), "Url"), "sVehicleMapIconThumb", s(v.getAsJsonObject("MapIcon"), "Url"),
                        "dTrackDate", s(d, "dTrackDate"), "sTrackDate", s(d, "dTrackDate"), "bAvailability", d.get("bAvailability"),
                        "Position", 0));
            }
        }
        return out;
    }

    private void addScore(JsonObject c, int scoreTypeIndex, String when, String observation) {
        JsonObject type = seed.getAsJsonArray("ScoreType").get(scoreTypeIndex).getAsJsonObject();
        scores.add(obj("nUserScoreDetailId", ++seq, "nScore", l(type, "nScore"), "dEffectDate", when, "nUserId", l(c, "nUserId"),
                "nScoreTypeId", l(type, "nScoreTypeId"), "sScoreType", s(type, "sName"), "sObservation", observation, "nState", 1));
    }

    public synchronized JsonArray scoreDetail(Ctx ctx, JsonObject p) {
        JsonObject c = client(ctx);
        if (l(p, "nUserId") != l(c, "nUserId")) {
            throw fail("El usuario no corresponde a la sesión.");
        }
        JsonArray out = new JsonArray();
        for (int i = scores.size() - 1 - (int) l(p, "nSkip"), n = 0; i >= 0 && n < 10; i--) {
            if (l(scores.get(i), "nUserId") == l(c, "nUserId")) {
                out.add(scores.get(i).deepCopy());
                n++;
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ the driver side (control interface)

    /** One driver action on a ride; answers the ride as it now stands, with its messages. */
    public synchronized JsonObject control(String action, JsonObject b) {
        Ctx ctx = new Ctx();
        JsonObject r = has(b, "requestId") ? rides.get(l(b, "requestId")) : null;
        JsonObject d = has(b, "driverId") ? drivers.get(l(b, "driverId")) : null;
        if (has(b, "requestId") && r == null) {
            throw fail("No existe la solicitud " + s(b, "requestId"));
        }
        if (has(b, "driverId") && d == null) {
            throw fail("No existe el conductor " + s(b, "driverId"));
        }
        if (r == null && !(action.equals("position") && d != null)) {
            throw fail("Falta requestId");
        }
        long st = r == null ? 0 : l(r, "nState");
        boolean hasPos = has(b, "lat") && has(b, "lng");
        switch (action) {
            case "accept": {
                if (st != 2 && st != 13) {
                    throw fail("La solicitud no está buscando conductor (estado " + st + ")");
                }
                if (d == null) {
                    for (JsonElement e : r.getAsJsonArray("RequestCareerNotif")) {
                        JsonObject cand = drivers.get(l(e.getAsJsonObject(), "nDriverId"));
                        if (d == null && l(e.getAsJsonObject(), "nState") == 2 && cand.get("bAvailability").getAsBoolean()) {
                            d = cand;
                        }
                    }
                }
                if (d == null) {
                    List<JsonObject> found = near(d(r, "nOriginlat"), d(r, "nOriginlng"), l(r, "nRequestCareerTypeId"), 1e9);
                    d = found.isEmpty() ? null : found.get(0);
                }
                if (d == null || !d.get("bAvailability").getAsBoolean() || !serves(d, l(r, "nRequestCareerTypeId"))) {
                    throw fail("No hay un conductor libre de ese tipo para aceptar");
                }
                d.addProperty("bAvailability", false);
                setState(r, 3);
                put(r, "dAcceptDate", ctx.nowStr);
                put(r, "nDriverId", l(d, "nDriverId"));
                put(r, "sDriver", s(d, "sCompleteName"));
                put(r, "DriverInfo", driverInfo(d));
                JsonObject accepted = find(r.getAsJsonArray("RequestCareerNotif"), "nDriverId", l(d, "nDriverId"));
                for (JsonElement e : r.getAsJsonArray("RequestCareerNotif")) {
                    if (e != accepted && l(e.getAsJsonObject(), "nState") == 2) {
                        setNotif(e.getAsJsonObject(), 7);
                    }
                }
                if (accepted == null) {
                    JsonObject info = driverInfo(d);
                    accepted = obj("nRequestCareerNotifId", ++seq, "nRequestCareerId", l(r, "nRequestCareerId"), "dOccurDate", ctx.nowStr,
                            "nDriverId", l(d, "nDriverId"), "sDriver", s(d, "sCompleteName"), "sInternalCode", s(d, "sInternalCode"),
                            "Image", info.get("Image"), "Vehicle", info.get("Vehicle"));
                    r.getAsJsonArray("RequestCareerNotif").add(accepted);
                }
                setNotif(accepted, 6);
                put(accepted, "dAcceptDate", ctx.nowStr);
                if (hasPos) {
                    move(d, d(b, "lat"), d(b, "lng"), ctx.nowStr);
                }
                push(l(r, "nClientId"), PUSH_ACCEPTED, s(d, "sCompleteName") + " aceptó tu solicitud " + s(r, "sExtCode")
                        + " (" + s(d.getAsJsonObject("Vehicle"), "sModelBrand") + ", " + s(d.getAsJsonObject("Vehicle"), "sPlate") + ").", l(r, "nRequestCareerId"));
                break;
            }
            case "arrive":
                requireState(st, 3);
                d = drivers.get(l(r, "nDriverId"));
                move(d, hasPos ? d(b, "lat") : d(r, "nOriginlat"), hasPos ? d(b, "lng") : d(r, "nOriginlng"), ctx.nowStr);
                setState(r, 7);
                put(r, "dOriginArrivalDate", ctx.nowStr);
                push(l(r, "nClientId"), PUSH_ARRIVED, "Tu móvil " + s(d, "sInternalCode") + " ha llegado al lugar de recogida.", l(r, "nRequestCareerId"));
                break;
            case "board":
                requireState(st, 3, 7);
                d = drivers.get(l(r, "nDriverId"));
                if (hasPos) {
                    move(d, d(b, "lat"), d(b, "lng"), ctx.nowStr);
                }
                board(r, d, ctx.nowStr);
                push(l(r, "nClientId"), PUSH_ON_BOARD, "Pasajero a bordo. ¡Buen viaje!", l(r, "nRequestCareerId"));
                break;
            case "finish":
                requireState(st, 8);
                d = drivers.get(l(r, "nDriverId"));
                JsonArray dests = r.getAsJsonArray("DestRequestCareer");
                JsonObject last = dests.size() > 0 ? dests.get(dests.size() - 1).getAsJsonObject() : null;
                if (hasPos || last != null) {
                    move(d, hasPos ? d(b, "lat") : d(last, "nLat"), hasPos ? d(b, "lng") : d(last, "nLng"), ctx.nowStr);
                }
                finish(r, d, ctx.nowStr);
                push(l(r, "nClientId"), PUSH_FINISHED, "Carrera finalizada. Total: " + s(r.getAsJsonObject("Career"), "sCurrencyAbbrev") + " "
                        + String.format(Locale.US, "%.2f", d(r.getAsJsonObject("Career"), "nAmount")), l(r, "nRequestCareerId"));
                break;
            case "cancel":
                requireState(st, 3, 7);
                setState(r, 4);
                put(r, "dCancelDate", ctx.nowStr);
                put(r, "sCancelMotive", empty(s(b, "text")) ? "Cancelada por el conductor" : s(b, "text"));
                JsonObject mine = find(r.getAsJsonArray("RequestCareerNotif"), "nDriverId", l(r, "nDriverId"));
                if (mine != null) {
                    setNotif(mine, 4);
                }
                freeDriver(r);
                push(l(r, "nClientId"), PUSH_CANCEL_DRIVER, "El conductor canceló la carrera: " + s(r, "sCancelMotive"), l(r, "nRequestCareerId"));
                break;
            case "message":
                requireState(st, 3, 7, 8);
                if (empty(s(b, "text"))) {
                    throw fail("Falta text");
                }
                messages.computeIfAbsent(l(r, "nRequestCareerId"), k -> new JsonArray())
                        .add(obj("from", "driver", "nDriverId", l(r, "nDriverId"), "sMessage", s(b, "text"), "dOccurDate", ctx.nowStr));
                push(l(r, "nClientId"), PUSH_MESSAGE, s(b, "text"), l(r, "nRequestCareerId"));
                break;
            case "position": {
                if (!hasPos) {
                    throw fail("Faltan lat y lng");
                }
                if (d == null) {
                    requireState(st, 3, 7, 8);
                    d = drivers.get(l(r, "nDriverId"));
                }
                move(d, d(b, "lat"), d(b, "lng"), ctx.nowStr);
                JsonObject ride = driverRide(l(d, "nDriverId"));
                if (ride != null) {
                    push(l(ride, "nClientId"), PUSH_POSITION, latLng(d).toString(), l(ride, "nRequestCareerId"));
                }
                r = r != null ? r : ride;
                if (r == null) {
                    return obj("driver", driverInfo(d));
                }
                break;
            }
            case "state":
                break;
            default:
                throw new Fail("404", "Acción desconocida: " + action);
        }
        JsonObject out = r.deepCopy();
        out.add("messages", messages.getOrDefault(l(r, "nRequestCareerId"), new JsonArray()).deepCopy());
        return out;
    }

    private static void requireState(long st, long... allowed) {
        for (long a : allowed) {
            if (st == a) {
                return;
            }
        }
        throw fail("La solicitud está en el estado " + st + " (" + RIDE_STATES[(int) st] + ")");
    }

    private void board(JsonObject r, JsonObject d, String now) {
        JsonObject cur = seed.getAsJsonObject("currency");
        long careerId = ++seq;
        JsonArray dests = r.getAsJsonArray("DestRequestCareer");
        JsonObject dest = dests.size() > 0 ? dests.get(0).getAsJsonObject() : null;
        JsonObject dc = obj("nDestCareerId", ++seq, "nCareerId", careerId, "dStartDate", now, "nStartLat", d(d, "nLat"), "nStartLng", d(d, "nLng"),
                "nEndLat", dest == null ? null : d(dest, "nLat"), "nEndLng", dest == null ? null : d(dest, "nLng"), "nDestCareerTypeId", 1,
                "sDestCareerType", "Normal", "nPeopleCount", l(r, "nPeopleCount"), "nPaymentMethodId", l(r, "nPaymentMethodId"),
                "sPayMethod", s(r, "sPaymentMethod"), "nZoneId", l(r, "nOriginalZoneId"), "nState", 0, "sState", "En curso",
                "nDestRequestCareerId", dest == null ? null : l(dest, "nDestRequestCareerId"));
        JsonObject career = obj("nCareerId", careerId, "nDriverId", l(d, "nDriverId"), "dStartDate", now, "nState", 1, "sState", CAREER_STATES[1],
                "nScore", 0, "ScoreDetail", new JsonArray(), "DestCareer", new JsonArray());
        career.getAsJsonArray("DestCareer").add(dc);
        for (String k : new String[]{"nCurrencyId", "sCurrencyAbbrev", "sCurrencyName"}) {
            career.add(k, cur.get(k));
            dc.add(k, cur.get(k));
        }
        r.add("Career", career);
        setState(r, 8);
        move(d, d(d, "nLat"), d(d, "nLng"), now);
    }

    /** Closes the ride: distance from its tracking since boarding, fare from the tariff of its type and origin zone, coupon and company share. */
    private void finish(JsonObject r, JsonObject d, String now) {
        JsonObject career = r.getAsJsonObject("Career");
        String start = s(career, "dStartDate");
        double dist = 0;
        JsonObject prev = null;
        for (JsonElement e : r.getAsJsonArray("Traking")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "dTrackDate").compareTo(start) >= 0) {
                dist += prev == null ? 0 : Codecs.distance(d(prev, "nLat"), d(prev, "nLng"), d(t, "nLat"), d(t, "nLng"));
                prev = t;
            }
        }
        long minutes = Math.max(0, (parse(now).getTime() - parse(start).getTime()) / 60000);
        JsonObject type = find(seed.getAsJsonArray("RequestCareerType"), "nRequestCareerTypeId", l(r, "nRequestCareerTypeId"));
        JsonObject tc = tariff(type, l(r, "nOriginalZoneId"));
        double amount;
        if (has(tc, "nFixedAmount")) {
            amount = d(tc, "nFixedAmount");
        } else {
            amount = d(tc, "nBasicTariff");
            if (dist > d(tc, "nMetersToTariff")) {
                amount += dist / 1000 * d(tc, "nCostXKm") + minutes * d(tc, "nCostXMin");
            }
            String hour = now.substring(11, 16);
            if (hour.compareTo(s(tc, "sHourInitDay")) < 0 || hour.compareTo(s(tc, "sHourInitNight")) >= 0) {
                amount += d(tc, "nCostXNight");
            }
        }
        double extra = 0;
        for (JsonElement e : seed.getAsJsonArray("SpecialTariffedPlaces")) {
            JsonObject sp = e.getAsJsonObject();
            boolean atStart = Codecs.distance(d(r, "nOriginlat"), d(r, "nOriginlng"), d(sp, "nLat"), d(sp, "nLng")) <= d(sp, "nRadius");
            boolean atEnd = Codecs.distance(d(d, "nLat"), d(d, "nLng"), d(sp, "nLat"), d(sp, "nLng")) <= d(sp, "nRadius");
            extra = atStart || atEnd ? Math.max(extra, d(sp, "nValue")) : extra;
        }
        amount = Math.round((amount + extra) * 100) / 100.0;
        double discount = 0;
        for (JsonElement e : r.getAsJsonArray("RequestCareerCoupon")) {
            JsonObject cp = e.getAsJsonObject();
            discount += cp.get("bPercent").getAsBoolean() ? amount * d(cp, "nValue") / 100 : d(cp, "nValue");
        }
        discount = Math.min(amount, Math.round(discount * 100) / 100.0);
        JsonObject company = has(r, "Company") ? r.getAsJsonObject("Company") : null;
        double companyAmount = company == null ? 0 : Math.round((amount - discount) * d(company, "nPercentCovered")) / 100.0;
        career.addProperty("nState", 4);
        career.addProperty("sState", CAREER_STATES[4]);
        career.addProperty("dEndDate", now);
        career.addProperty("nDistance", Math.round(dist * 10) / 10.0);
        career.addProperty("nCareerAmount", amount);
        career.addProperty("nTotalDiscount", discount);
        career.addProperty("nCompanyAmount", companyAmount);
        career.addProperty("nAmount", Math.round((amount - discount - companyAmount) * 100) / 100.0);
        JsonObject dc = career.getAsJsonArray("DestCareer").get(0).getAsJsonObject();
        for (String k : new String[]{"nCareerAmount", "nTotalDiscount", "nCompanyAmount", "nAmount"}) {
            dc.add(k, career.get(k));
        }
        put(dc, "dEndDate", now);
        put(dc, "nEndLat", d(d, "nLat"));
        put(dc, "nEndLng", d(d, "nLng"));
        put(dc, "nTariffedPrice", d(r, "nTariffedPrice"));
        put(dc, "nState", 1);
        put(dc, "sState", "Finalizada");
        for (JsonElement e : r.getAsJsonArray("DestRequestCareer")) {
            put(e.getAsJsonObject(), "nState", 1);
            put(e.getAsJsonObject(), "sState", "Finalizada");
        }
        setState(r, 10);
        put(r, "nTariffedMinutes", minutes);
        d.addProperty("bAvailability", true);
        addScore(clients.get(l(r, "nClientId")), 0, now, "Carrera " + s(r, "sExtCode"));
    }

    // ------------------------------------------------------------------ gazetteer

    public JsonArray autocomplete(String input, Double lat, Double lng) {
        String[] words = norm(input).split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            String text = norm(s(p, "name") + " " + s(p, "address"));
            boolean all = !norm(input).isEmpty();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                hits.add(p);
            }
        }
        hits.sort(Comparator.comparing((JsonObject p) -> !norm(s(p, "name")).startsWith(norm(input)))
                .thenComparingDouble(p -> lat == null || lng == null ? 0 : Codecs.distance(lat, lng, d(p, "lat"), d(p, "lng"))));
        JsonArray out = new JsonArray();
        hits.stream().limit(5).forEach(p -> out.add(obj("placeId", s(p, "placeId"), "primaryText", s(p, "name"), "secondaryText", s(p, "address"))));
        return out;
    }

    public JsonObject place(String placeId) {
        for (JsonElement e : seed.getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("placeId").getAsString().equals(placeId)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The named place nearest to the point, within 3 km (the device geocoder's reverse look-up), or null. */
    public JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestMetres = 3000;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double metres = Codecs.distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (metres <= bestMetres) {
                best = p;
                bestMetres = metres;
            }
        }
        return best == null ? null : best.deepCopy();
    }

    /** Google Directions-shaped answer for the straight way between the points, at the seed's average speed. */
    public JsonObject directions(double oLat, double oLng, double dLat, double dLng) {
        // The route is the straight segment between the two points, cut into ten equal steps of
        // latitude and longitude (eleven points in all), whereas Google's Directions service
        // follows the road network.
        int n = 10;
        double[][] pts = new double[n + 1][];
        for (int i = 0; i <= n; i++) {
            pts[i] = new double[]{oLat + (dLat - oLat) * i / n, oLng + (dLng - oLng) * i / n};
        }
        long metres = Math.round(Codecs.distance(oLat, oLng, dLat, dLng));
        // Duration is the straight-line distance at the seed's averageSpeedKmh, unlike Google,
        // which uses roads and traffic; e.g. 1500 m at 36 km/h is 10 m/s, so 150 s, and the text
        // rounds 2.5 minutes to "3 min".
        long seconds = Math.round(metres / (d(seed, "averageSpeedKmh") / 3.6));
        // The leg carries only distance, duration and the two end points, without the steps list
        // that legs in Google's Directions answers have.
        JsonObject leg = obj("distance", obj("text", metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", metres / 1000.0), "value", metres),
                "duration", obj("text", Math.max(1, Math.round(seconds / 60.0)) + " min", "value", seconds),
                "start_location", obj("lat", oLat, "lng", oLng), "end_location", obj("lat", dLat, "lng", dLng));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonArray routes = new JsonArray();
        routes.add(obj("summary", "Ruta directa", "legs", legs, "overview_polyline", obj("points", Codecs.encodePolyline(pts))));
        // The status here is always OK, while Google's service answers ZERO_RESULTS when it finds
        // no route between the points.
        return obj("routes", routes, "status", "OK");
    }
}

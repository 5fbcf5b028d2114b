/*
 * Stand-in for the cooperative backend (APIService.ENDPOINT: every call of APIModule.ApiInterface) and for
 * the slide storage (ScreenSlidePagerActivity.S3_BUCKET), neither of which can be had here. A loopback HTTP
 * server answers the 11 form-encoded POST calls from a seed data file, keeps what the calls change in memory,
 * and serves the slide and background files from the "files" folder beside the seed file.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers use the app's JSON naming (lower case with underscores). A refusal is HTTP 200 with
 * "status": "error" and a "message" for the user; success carries "status": "success".
 */
public class BackendServer {

    /** The project's seed data, relative to the project folder. */
    public static final String DEFAULT_SEED = "stubs/data/seed.json";

    private static final String API = "/kiinteisto/fi/API/";
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter MESSAGE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final String[] DISPLAY = {"site_id", "address", "color", "logo", "background", "message_board",
            "message_board_rotation", "resident", "resident_rotation", "reservation_slides", "slides"};

    private final JsonObject data;
    private final File filesDir;
    /** Registered display devices by registration id. */
    private final Map<String, JsonObject> devices = new HashMap<>();
    private int nextReservationId = 1;
    private int nextDeviceId = 1;
    private HttpServer server;

    /**
     * Reads the seed. A message's "hours_ago" becomes its time before now; a reservation's "day_offset"
     * becomes a date that many days from today, kept inside the current month.
     */
    public BackendServer(File seedJson) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedJson.toPath(), UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        filesDir = new File(seedJson.getAbsoluteFile().getParentFile(), "files");
        LocalDate today = LocalDate.now();
        for (JsonElement s : data.getAsJsonArray("sites")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (message.has("hours_ago")) {
                    long hours = message.remove("hours_ago").getAsLong();
                    message.addProperty("datetime", LocalDateTime.now().minusHours(hours).format(MESSAGE_TIME));
                }
            }
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("reservations")) {
                JsonObject reservation = e.getAsJsonObject();
                if (reservation.has("day_offset")) {
                    int day = today.getDayOfMonth() + reservation.remove("day_offset").getAsInt();
                    day = Math.max(1, Math.min(day, today.lengthOfMonth()));
                    reservation.addProperty("date", today.withDayOfMonth(day).toString());
                }
                nextReservationId = Math.max(nextReservationId, reservation.get("reservation_id").getAsInt() + 1);
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL of the API, for the property corridor.endpoint. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Base URL of the slide files, for the property corridor.storage. */
    public String storage() {
        return endpoint() + "files/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=UTF-8";
        byte[] body = null;
        int code = 200;
        try {
            if (path.startsWith("/files/")) {
                File file = new File(filesDir, new File(path.substring(7)).getName());
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(file.getName()),
                            "application/octet-stream");
                }
            } else {
                JsonObject answer = answer(path, form(exchange));
                body = answer == null ? null : answer.toString().getBytes(UTF_8);
            }
            if (body == null) {
                code = 404;
            }
        } catch (RuntimeException e) {
            code = 400;
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    private JsonObject answer(String path, Map<String, String> f) {
        if (path.equals("/kiinteisto/login/constructionSite")) {
            return login(f.get("user_name"), f.get("password"));
        }
        if (!path.startsWith(API)) {
            return null;
        }
        JsonObject site = site(f.containsKey("site_id") ? f.get("site_id") : f.get("housing_cooperative_id"));
        switch (path.substring(API.length())) {
            case "housing_cooperatives":
                return sites(f.get("user_id"));
            case "stairway_residents":
                return floors(site, f.get("stairway"));
            case "messages":
                return messages(site, Integer.parseInt(f.getOrDefault("page", "0")));
            case "contacts":
                return wrap("contacts", list(site, "contacts"));
            case "reservations":
                return reservations(site, f.get("group_id"), Integer.parseInt(f.get("month")), Integer.parseInt(f.get("year")));
            case "make_reservations": {
                // This call carries no group: it books the cooperative's first reservation group.
                JsonObject household = household(site, "user_name", f.get("user_name"));
                String password = f.get("password");
                if (household != null && (password == null || !password.equals(str(household, "password")))) {
                    household = null;
                }
                JsonArray groups = site == null ? new JsonArray() : site.getAsJsonArray("reservation_slides");
                String group = groups.size() > 0 ? str(groups.get(0).getAsJsonObject(), "rgroup_id") : null;
                return reserve(site, household, group, f.get("hour"), f.get("date"));
            }
            case "make_reservations_rfid":
                return reserve(site, household(site, "card_number", f.get("card_number")), f.get("group_id"), f.get("hour"), f.get("date"));
            case "delete_reservation_rfid":
                return delete(site, f.get("card_number"), f.get("reservation_id"));
            case "register_site_device":
                return register(f.get("user_id"), f.get("registration_id"), site, f.get("stairway"));
            case "stairway_display":
                return site == null ? new JsonObject() : wrap("site", display(site));
            default:
                return null;
        }
    }

    private JsonObject login(String userName, String password) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "user_name").equals(userName) && str(user, "password").equals(password)) {
                JsonObject answer = status("success", "Logged in");
                answer.add("user_id", user.get("user_id"));
                return answer;
            }
        }
        return status("error", "Wrong user name or password");
    }

    private JsonObject sites(String userId) {
        JsonArray sites = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "user_id").equals(userId)) {
                for (JsonElement id : user.getAsJsonArray("site_ids")) {
                    JsonObject site = site(id.getAsString());
                    if (site != null) {
                        sites.add(display(site));
                    }
                }
            }
        }
        return wrap("sites", sites);
    }

    /** A stairway's floors; each household shows only its number and last name. */
    private JsonObject floors(JsonObject site, String stairway) {
        JsonArray floors = new JsonArray();
        JsonObject all = site == null ? new JsonObject() : site.getAsJsonObject("floors");
        if (stairway != null && all.has(stairway)) {
            for (JsonElement e : all.getAsJsonArray(stairway)) {
                JsonArray households = new JsonArray();
                for (JsonElement h : e.getAsJsonObject().getAsJsonArray("households")) {
                    households.add(pick(h.getAsJsonObject(), "household_number", "last_name"));
                }
                JsonObject floor = pick(e.getAsJsonObject(), "floor_number");
                floor.add("households", households);
                floors.add(floor);
            }
        }
        return wrap("floors", floors);
    }

    private JsonObject messages(JsonObject site, int page) {
        JsonArray all = list(site, "messages"), messages = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            messages.add(all.get(i));
        }
        return wrap("messages", messages);
    }

    private JsonObject reservations(JsonObject site, String group, int month, int year) {
        String prefix = String.format("%04d-%02d-", year, month);
        JsonArray found = new JsonArray();
        for (JsonElement e : list(site, "reservations")) {
            JsonObject reservation = e.getAsJsonObject();
            if (str(reservation, "group_id").equals(group) && str(reservation, "date").startsWith(prefix)) {
                found.add(reservation);
            }
        }
        JsonObject answer = wrap("reservations", found);
        answer.addProperty("group_id", Integer.parseInt(group));
        answer.addProperty("month", String.valueOf(month));
        answer.addProperty("year", String.valueOf(year));
        return answer;
    }

    /** Books one hour of a group for the household; an hour already taken is refused. */
    private JsonObject reserve(JsonObject site, JsonObject household, String group, String hour, String date) {
        if (household == null || group == null) {
            return status("error", "Unknown card or user name and password");
        }
        for (JsonElement e : list(site, "reservations")) {
            JsonObject taken = e.getAsJsonObject();
            if (str(taken, "group_id").equals(group) && str(taken, "date").equals(date) && str(taken, "hour").equals(hour)) {
                return status("error", "This hour is already reserved");
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservation_id", String.valueOf(nextReservationId++));
        reservation.addProperty("group_id", group);
        reservation.addProperty("date", date);
        reservation.addProperty("hour", hour);
        reservation.add("stairway_household_number", household.get("household_number"));
        site.getAsJsonArray("reservations").add(reservation);
        JsonObject answer = status("success", "Reservation made");
        answer.add("reservation", reservation.deepCopy());
        return answer;
    }

    /** Only the card of the household that holds the reservation may remove it. */
    private JsonObject delete(JsonObject site, String card, String reservationId) {
        JsonObject household = household(site, "card_number", card);
        for (Iterator<JsonElement> it = list(site, "reservations").iterator(); it.hasNext(); ) {
            JsonObject reservation = it.next().getAsJsonObject();
            if (str(reservation, "reservation_id").equals(reservationId)) {
                if (household == null || !household.get("household_number").equals(reservation.get("stairway_household_number"))) {
                    return status("error", "Only the household that made the reservation can cancel it");
                }
                it.remove();
                return status("success", "Reservation cancelled");
            }
        }
        return status("error", "No such reservation");
    }

    /** A registration id keeps its device id when it registers again, for any cooperative and stairway. */
    private JsonObject register(String userId, String registrationId, JsonObject site, String stairway) {
        if (site == null || registrationId == null) {
            return status("error", "Unknown housing cooperative");
        }
        JsonObject device = devices.computeIfAbsent(registrationId, k -> new JsonObject());
        if (!device.has("device_id")) {
            device.addProperty("device_id", String.valueOf(nextDeviceId++));
        }
        device.addProperty("user_id", userId);
        device.add("site_id", site.get("site_id"));
        device.addProperty("stairway", stairway);
        JsonObject answer = status("success", "Device registered");
        answer.add("device_id", device.get("device_id"));
        return answer;
    }

    private JsonObject site(String siteId) {
        for (JsonElement e : data.getAsJsonArray("sites")) {
            if (str(e.getAsJsonObject(), "site_id").equals(siteId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cooperative's display settings with its stairway names. */
    private static JsonObject display(JsonObject site) {
        JsonObject out = pick(site, DISPLAY);
        JsonArray stairways = new JsonArray();
        site.getAsJsonObject("floors").keySet().forEach(stairways::add);
        out.add("stairways", stairways);
        return out;
    }

    /** The household in any of the cooperative's stairways whose key has the value. */
    private static JsonObject household(JsonObject site, String key, String value) {
        if (site != null && value != null) {
            for (Map.Entry<String, JsonElement> stairway : site.getAsJsonObject("floors").entrySet()) {
                for (JsonElement floor : stairway.getValue().getAsJsonArray()) {
                    for (JsonElement h : floor.getAsJsonObject().getAsJsonArray("households")) {
                        if (value.equals(str(h.getAsJsonObject(), key))) {
                            return h.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject site, String key) {
        return site == null ? new JsonArray() : site.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                out.add(key, from.get(key).deepCopy());
            }
        }
        return out;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    private static JsonObject status(String status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return out;
    }
}

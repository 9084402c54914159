package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * Stand-in for the social service behind check-in and My history, part of the local stand-in
 * server (StandInServer). It keeps each user's check-ins and their photos, and works out the history listing and the
 * ballparks/teams visited counts from them. What it fixes: a check-in unlocks no offers. The user is the one whose access token (from the
 * identity endpoints) the "Authorization" header carries; 401 without one.
 *
 * All paths are under {@link #PREFIX} (the app's AppConfig.socialUrl):
 * <ul>
 *   <li>PUT /events/{eventId}: the event catalogue as the backend holds it (a game: homeTeamId, awayTeamId,
 *       homeClubName, awayClubName, homeClubFullName, awayClubFullName, homeTeamAbbreviation, awayTeamAbbreviation,
 *       homeScore, awayScore, venueId, venueName, venueLocation, startTime, isGame, team logo urls); GET returns it.</li>
 *   <li>POST /checkins/v1 {venueId, latitude, longitude, eventId, message, section, row, seat}: checks the user in
 *       at the event; 400 without eventId or venueId, 409 when the user is already checked in there. Answers
 *       {eventId, venueId, official, offersUnlocked}.</li>
 *   <li>GET /checkins/v1/history: {history: [...]} the user's check-ins, newest first, each with the event's data, the
 *       check-in's text and its photos (an empty list for a user with none).</li>
 *   <li>PATCH /checkins/v1/history/events/{eventId} {section, row, seat, message}: edits a check-in; DELETE removes
 *       it (and its photos); both answer 204 (no content), 404 when the user has no check-in there.</li>
 *   <li>GET /checkins/v1/ballparks: {ballparkStats, teamStats} counted from the user's check-ins (visits per
 *       ballpark; teams seen overall, at home and away, with their won-lost records in those games).</li>
 *   <li>POST /photos/v1/events/{eventId} (multipart, one image part): adds a photo to the user's check-in there
 *       (404 when there is none, 400 without an image); answers {id, eventId, imageURL, thumb3xURL, width, height,
 *       createdOn}. GET lists the photos of that check-in; DELETE /photos/v1/events/{eventId}/photos/{id} removes
 *       one. GET /photos/v1/files/{id} returns the image's bytes.</li>
 * </ul>
 */
public final class HistoryEndpoints {
    /** Where the endpoints live on the server: the app's AppConfig points its social service here. */
    public static final String PREFIX = "/social";

    /** A check-in: the request's fields, when it was made, and its photos. */
    static final class CheckIn {
        final String eventId;
        final String venueId;
        final String latitude;
        final String longitude;
        final boolean official;
        final String checkInTime;
        String message;
        String section;
        String row;
        String seat;
        final List<Photo> photos = new ArrayList<>();

        CheckIn(String eventId, String venueId, String latitude, String longitude, boolean official, String checkInTime) {
            this.eventId = eventId;
            this.venueId = venueId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.official = official;
            this.checkInTime = checkInTime;
        }
    }

    /** An uploaded photo. */
    static final class Photo {
        final String id;
        final byte[] bytes;
        final String contentType;
        final Integer width;
        final Integer height;
        final String createdOn;

        Photo(String id, byte[] bytes, String contentType, Integer width, Integer height, String createdOn) {
            this.id = id;
            this.bytes = bytes;
            this.contentType = contentType;
            this.width = width;
            this.height = height;
            this.createdOn = createdOn;
        }
    }

    private final IdentityEndpoints identity;
    private final Gson gson = new Gson();
    /** Events by id, as PUT. */
    private final Map<String, JsonObject> events = new ConcurrentHashMap<>();
    /** Check-ins per user id, by event id, in the order they were made. */
    private final Map<String, Map<String, CheckIn>> checkIns = new ConcurrentHashMap<>();
    /** All photos by id (for the file endpoint). */
    private final Map<String, Photo> photos = new ConcurrentHashMap<>();
    private final AtomicLong clock = new AtomicLong();
    private String baseUrl = "";

    public HistoryEndpoints(IdentityEndpoints identity) {
        this.identity = identity;
    }

    public void register(HttpServer server) {
        baseUrl = (server instanceof com.sun.net.httpserver.HttpsServer ? "https://" : "http://")
                + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext(PREFIX + "/events/", this::event);
        server.createContext(PREFIX + "/checkins/v1", this::checkins);
        server.createContext(PREFIX + "/photos/v1/events/", this::eventPhotos);
        server.createContext(PREFIX + "/photos/v1/files/", this::photoFile);
    }

    /** The check-ins of a user (by the account's email), for tests that look at what the app sent. */
    public List<JsonObject> checkInsOf(String email) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, CheckIn>> user : checkIns.entrySet()) {
            for (CheckIn c : user.getValue().values()) {
                if (email.equalsIgnoreCase(emails.get(user.getKey()))) out.add(historyEntry(c));
            }
        }
        return out;
    }

    private final Map<String, String> emails = new ConcurrentHashMap<>();

    // ---- events

    private void event(HttpExchange exchange) throws IOException {
        String id = tail(exchange, PREFIX + "/events/");
        switch (exchange.getRequestMethod()) {
            case "PUT":
            case "POST":
                JsonObject body = readJson(exchange);
                if (id.isEmpty() || body == null) {
                    send(exchange, 400, error("an event id and a JSON body are required"));
                    return;
                }
                events.put(id, body);
                send(exchange, 200, gson.toJson(body));
                return;
            case "GET":
                JsonObject stored = events.get(id);
                send(exchange, stored == null ? 404 : 200, stored == null ? error("no event " + id) : gson.toJson(stored));
                return;
            default:
                send(exchange, 405, null);
        }
    }

    // ---- check-ins

    private void checkins(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rest = path.length() > (PREFIX + "/checkins/v1").length() ? path.substring((PREFIX + "/checkins/v1").length()) : "";
        while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        String user = user(exchange);
        if (user == null) {
            drain(exchange);
            send(exchange, 401, error("unknown or missing access token"));
            return;
        }
        String method = exchange.getRequestMethod();
        if (rest.isEmpty() && method.equals("POST")) {
            checkIn(exchange, user);
        } else if (rest.equals("/history") && method.equals("GET")) {
            send(exchange, 200, gson.toJson(history(user)));
        } else if (rest.equals("/ballparks") && method.equals("GET")) {
            send(exchange, 200, gson.toJson(stats(user)));
        } else if (rest.startsWith("/history/events/")) {
            String eventId = rest.substring("/history/events/".length());
            Map<String, CheckIn> mine = checkIns.getOrDefault(user, Collections.emptyMap());
            CheckIn checkIn = mine.get(eventId);
            if (checkIn == null) {
                drain(exchange);
                send(exchange, 404, error("no check-in at event " + eventId));
            } else if (method.equals("PATCH") || method.equals("PUT")) {
                JsonObject body = readJson(exchange);
                if (body == null) {
                    send(exchange, 400, error("a JSON body is required"));
                    return;
                }
                synchronized (checkIn) {
                    if (body.has("message")) checkIn.message = string(body, "message");
                    if (body.has("section")) checkIn.section = string(body, "section");
                    if (body.has("row")) checkIn.row = string(body, "row");
                    if (body.has("seat")) checkIn.seat = string(body, "seat");
                }
                send(exchange, 204, null);
            } else if (method.equals("DELETE")) {
                mine.remove(eventId);
                for (Photo p : checkIn.photos) photos.remove(p.id);
                send(exchange, 204, null);
            } else {
                send(exchange, 405, null);
            }
        } else {
            drain(exchange);
            send(exchange, 404, error("not found: " + path));
        }
    }

    private void checkIn(HttpExchange exchange, String user) throws IOException {
        JsonObject body = readJson(exchange);
        String eventId = string(body, "eventId");
        String venueId = string(body, "venueId");
        if (eventId == null || eventId.isEmpty() || venueId == null || venueId.isEmpty()) {
            send(exchange, 400, error("eventId and venueId are required"));
            return;
        }
        Map<String, CheckIn> mine = checkIns.computeIfAbsent(user, u -> Collections.synchronizedMap(new LinkedHashMap<>()));
        JsonObject event = events.get(eventId);
        // Official: the check-in is at the venue where the event is played (an event the catalogue knows).
        boolean official = event != null && venueId.equals(string(event, "venueId"));
        CheckIn checkIn = new CheckIn(eventId, venueId, string(body, "latitude"), string(body, "longitude"), official, now());
        checkIn.message = string(body, "message");
        checkIn.section = string(body, "section");
        checkIn.row = string(body, "row");
        checkIn.seat = string(body, "seat");
        synchronized (mine) {
            if (mine.containsKey(eventId)) {
                send(exchange, 409, error("already checked in at event " + eventId));
                return;
            }
            mine.put(eventId, checkIn);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eventId", number(eventId));
        answer.addProperty("venueId", number(venueId));
        answer.addProperty("official", official);
        answer.addProperty("offersUnlocked", false);
        send(exchange, 200, gson.toJson(answer));
    }

    /** An ISO instant that grows with each call, so check-ins made in one test still sort by time. */
    private String now() {
        long millis = Math.max(System.currentTimeMillis(), clock.get() + 1000);
        clock.set(millis);
        return Instant.ofEpochMilli(millis - millis % 1000).toString();
    }

    private JsonObject history(String user) {
        List<CheckIn> mine = new ArrayList<>(checkIns.getOrDefault(user, Collections.emptyMap()).values());
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (CheckIn c : mine) list.add(historyEntry(c));
        JsonObject answer = new JsonObject();
        answer.add("history", list);
        return answer;
    }

    private static final List<String> EVENT_FIELDS = Arrays.asList(
            "awayClubName", "awayClubFullName", "awayTeamAbbreviation", "awayTeamLogoPngURL", "awayTeamLogoSvgURL",
            "awayScore", "awayTeamId", "eventName", "homeClubName", "homeClubFullName", "homeTeamLogoPngURL",
            "homeTeamAbbreviation", "homeTeamLogoSvgURL", "homeScore", "homeTeamId", "isGame", "startTime", "venueName",
            "venueLocation");

    private JsonObject historyEntry(CheckIn c) {
        JsonObject entry = new JsonObject();
        JsonObject event = events.get(c.eventId);
        if (event != null) {
            for (String field : EVENT_FIELDS) {
                if (event.has(field)) entry.add(field, event.get(field));
            }
        }
        String start = event == null ? null : string(event, "startTime");
        String year = (start != null && start.length() >= 4 ? start : c.checkInTime).substring(0, 4);
        entry.addProperty("eventYear", Integer.parseInt(year));
        entry.addProperty("eventId", c.eventId);
        entry.addProperty("venueId", c.venueId);
        if (!entry.has("startTime")) entry.addProperty("startTime", c.checkInTime);
        entry.addProperty("checkInTime", c.checkInTime);
        entry.addProperty("official", c.official);
        if (c.latitude != null) entry.addProperty("latitude", Double.parseDouble(c.latitude));
        if (c.longitude != null) entry.addProperty("longitude", Double.parseDouble(c.longitude));
        entry.addProperty("message", c.message);
        entry.addProperty("section", c.section);
        entry.addProperty("row", c.row);
        entry.addProperty("seat", c.seat);
        JsonArray list = new JsonArray();
        synchronized (c.photos) {
            for (Photo p : c.photos) list.add(photoJson(c.eventId, p));
        }
        entry.add("photos", list);
        return entry;
    }

    // ---- counts of visits

    private JsonObject stats(String user) {
        List<CheckIn> mine = new ArrayList<>(checkIns.getOrDefault(user, Collections.emptyMap()).values());
        Map<String, int[]> visits = new LinkedHashMap<>();
        Map<String, JsonObject> venues = new LinkedHashMap<>();
        Map<String, Team> total = new LinkedHashMap<>();
        Map<String, Team> home = new LinkedHashMap<>();
        Map<String, Team> away = new LinkedHashMap<>();
        int official = 0;
        int[] homeRecord = new int[2];
        for (CheckIn c : mine) {
            if (c.official) official++;
            JsonObject event = events.get(c.eventId);
            int[] v = visits.computeIfAbsent(c.venueId, k -> new int[2]);
            v[0]++;
            if (c.official) v[1]++;
            if (!venues.containsKey(c.venueId) && event != null) venues.put(c.venueId, event);
            if (event == null) continue;
            Integer homeScore = integer(string(event, "homeScore"));
            Integer awayScore = integer(string(event, "awayScore"));
            // A result counts once both scores are known and differ: won/lost for the team in this game.
            Boolean homeWon = homeScore == null || awayScore == null || homeScore.equals(awayScore) ? null : homeScore > awayScore;
            String homeId = string(event, "homeTeamId");
            String awayId = string(event, "awayTeamId");
            if (homeId != null) {
                Team t = team(event, "home", homeId);
                total.computeIfAbsent(homeId, k -> t.copy()).add(homeWon);
                home.computeIfAbsent(homeId, k -> t.copy()).add(homeWon);
            }
            if (awayId != null) {
                Team t = team(event, "away", awayId);
                Boolean awayWon = homeWon == null ? null : !homeWon;
                total.computeIfAbsent(awayId, k -> t.copy()).add(awayWon);
                away.computeIfAbsent(awayId, k -> t.copy()).add(awayWon);
            }
            if (homeWon != null) homeRecord[homeWon ? 0 : 1]++;
        }
        JsonArray ballparks = new JsonArray();
        int ballparksOfficial = 0;
        for (Map.Entry<String, int[]> e : visits.entrySet()) {
            JsonObject event = venues.get(e.getKey());
            JsonObject b = new JsonObject();
            b.addProperty("id", e.getKey());
            b.addProperty("name", event == null ? null : string(event, "venueName"));
            b.addProperty("address", event == null ? null : string(event, "venueLocation"));
            b.addProperty("totalVisits", e.getValue()[0]);
            b.addProperty("officialVisits", e.getValue()[1]);
            ballparks.add(b);
            if (e.getValue()[1] > 0) ballparksOfficial++;
        }
        JsonObject ballparkStats = new JsonObject();
        ballparkStats.addProperty("totalVisits", mine.size());
        ballparkStats.addProperty("officialVisits", official);
        ballparkStats.addProperty("ballparkTotalVisits", visits.size());
        ballparkStats.addProperty("ballparkOfficialVisits", ballparksOfficial);
        ballparkStats.add("ballparks", ballparks);
        JsonObject teamStats = new JsonObject();
        teamStats.addProperty("overallTotalHomeRecord", homeRecord[0] + "-" + homeRecord[1]);
        teamStats.addProperty("overallTotalHomePercentage", percentage(homeRecord[0], homeRecord[1]));
        teamStats.add("totalTeams", teams(total));
        teamStats.add("homeTeams", teams(home));
        teamStats.add("awayTeams", teams(away));
        JsonObject answer = new JsonObject();
        answer.add("ballparkStats", ballparkStats);
        answer.add("teamStats", teamStats);
        return answer;
    }

    /** A team seen at the user's games, with its record in them. */
    private static final class Team {
        final String teamId;
        final String name;
        final String fullName;
        final String svg;
        final String png;
        int won;
        int lost;

        Team(String teamId, String name, String fullName, String svg, String png) {
            this.teamId = teamId;
            this.name = name;
            this.fullName = fullName;
            this.svg = svg;
            this.png = png;
        }

        Team copy() {
            return new Team(teamId, name, fullName, svg, png);
        }

        Team add(Boolean wonGame) {
            if (wonGame != null) {
                if (wonGame) won++;
                else lost++;
            }
            return this;
        }
    }

    private static Team team(JsonObject event, String side, String id) {
        return new Team(id, string(event, side + "ClubName"), string(event, side + "ClubFullName"),
                string(event, side + "TeamLogoSvgURL"), string(event, side + "TeamLogoPngURL"));
    }

    private static JsonArray teams(Map<String, Team> teams) {
        JsonArray list = new JsonArray();
        for (Team t : teams.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("teamId", number(t.teamId));
            o.addProperty("name", t.name);
            o.addProperty("fullName", t.fullName);
            o.addProperty("teamLogoSvgURL", t.svg);
            o.addProperty("teamLogoPngURL", t.png);
            o.addProperty("totalRecord", t.won + "-" + t.lost);
            o.addProperty("totalPercentage", percentage(t.won, t.lost));
            list.add(o);
        }
        return list;
    }

    /** Winning percentage as baseball writes it: ".667", "1.000"; ".000" with no decided games. */
    private static String percentage(int won, int lost) {
        if (won + lost == 0) return ".000";
        String p = String.format(Locale.US, "%.3f", won / (double) (won + lost));
        return p.startsWith("0") ? p.substring(1) : p;
    }

    // ---- photos

    private void eventPhotos(HttpExchange exchange) throws IOException {
        String rest = tail(exchange, PREFIX + "/photos/v1/events/");
        String[] parts = rest.split("/");
        String eventId = parts[0];
        String user = user(exchange);
        if (user == null) {
            drain(exchange);
            send(exchange, 401, error("unknown or missing access token"));
            return;
        }
        CheckIn checkIn = checkIns.getOrDefault(user, Collections.emptyMap()).get(eventId);
        if (checkIn == null) {
            drain(exchange);
            send(exchange, 404, error("no check-in at event " + eventId));
            return;
        }
        String method = exchange.getRequestMethod();
        if (parts.length == 1 && method.equals("POST")) {
            Part image = imagePart(exchange);
            if (image == null || image.bytes.length == 0) {
                send(exchange, 400, error("an image part is required"));
                return;
            }
            Integer width = null;
            Integer height = null;
            try {
                BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image.bytes));
                if (decoded != null) {
                    width = decoded.getWidth();
                    height = decoded.getHeight();
                }
            } catch (IOException | RuntimeException ignored) {
                // not an image the JDK reads: kept without its size
            }
            Photo photo = new Photo(UUID.randomUUID().toString(), image.bytes, image.contentType, width, height, now());
            photos.put(photo.id, photo);
            synchronized (checkIn.photos) {
                checkIn.photos.add(photo);
            }
            JsonObject answer = photoJson(eventId, photo);
            answer.addProperty("eventId", number(eventId));
            send(exchange, 200, gson.toJson(answer));
        } else if (parts.length == 1 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            synchronized (checkIn.photos) {
                for (Photo p : checkIn.photos) list.add(photoJson(eventId, p));
            }
            JsonObject answer = new JsonObject();
            answer.add("photos", list);
            send(exchange, 200, gson.toJson(answer));
        } else if (parts.length == 3 && parts[1].equals("photos") && method.equals("DELETE")) {
            boolean removed;
            synchronized (checkIn.photos) {
                removed = checkIn.photos.removeIf(p -> p.id.equals(parts[2]));
            }
            photos.remove(parts[2]);
            send(exchange, removed ? 204 : 404, removed ? null : error("no photo " + parts[2]));
        } else {
            drain(exchange);
            send(exchange, 405, null);
        }
    }

    private JsonObject photoJson(String eventId, Photo p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        String url = baseUrl + PREFIX + "/photos/v1/files/" + p.id;
        o.addProperty("imageURL", url);
        o.addProperty("thumb3xURL", url);
        o.addProperty("width", p.width);
        o.addProperty("height", p.height);
        o.addProperty("createdOn", p.createdOn);
        return o;
    }

    private void photoFile(HttpExchange exchange) throws IOException {
        Photo p = photos.get(tail(exchange, PREFIX + "/photos/v1/files/"));
        if (p == null) {
            send(exchange, 404, error("no such photo"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", p.contentType == null ? "application/octet-stream" : p.contentType);
        exchange.sendResponseHeaders(200, p.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(p.bytes);
        }
        exchange.close();
    }

    private static final class Part {
        final byte[] bytes;
        final String contentType;

        Part(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** The first part of a multipart/form-data body that carries a file (or the whole body when it is not multipart). */
    private static Part imagePart(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return new Part(body, type);
        }
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) return null;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (headers.contains("filename=") || (partType != null && partType.startsWith("image/"))) {
                return new Part(Arrays.copyOfRange(body, headersEnd + 4, next - 2), partType);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- helpers

    /** The user id of the caller's access token, or null. */
    private String user(HttpExchange exchange) {
        IdentityEndpoints.Account account = identity.accountForAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) return null;
        emails.put(account.uid, account.email);
        return account.uid;
    }

    private static String tail(HttpExchange exchange, String prefix) {
        String path = exchange.getRequestURI().getPath();
        String rest = path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        return rest;
    }

    private static Number number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(String s) {
        try {
            return s == null ? null : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void drain(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isEmpty()) return null;
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) return null;
        JsonElement e = object.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return gson.toJson(error);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}

/*
 * Serves an in-memory imitation of the partner ticket API and its sign-in over the JDK HttpServer,
 * where seeding calls and request handlers share the account and token maps under the instance
 * lock.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the partner ticket service that the presence SDK talks to, part of
 * the local stand-in server (StandInServer). It keeps the partner accounts, their events, tickets,
 * transfers, postings and in-app transfer invites, and signs members in. GET config answers the
 * API key it was sent and this server's login host; its team name ("Ticketmaster"), locale, feature
 * flags and login tenant, scope, redirect scheme and cookie name are fixed by the stand-in.
 *
 * Under {@link #PREFIX} (the SDK's TmxGlobalConstants.TMX_BASE_URL):
 * <ul>
 *   <li>/api/v1/...: the SDK's API. GET config (X-API-Key), GET member, GET events.json,
 *       GET events/securetickets/{eventId}.json, GET events/securetickets/{eventId}/info.json,
 *       GET transfers.json (eventId or orderIds[]), GET postings/postings (eventId),
 *       DELETE postings/{postingId}, GET member/invites.json (an array of invites
 *       {id, events:[{id}], sender:{email, memberType}, status, ...}), PATCH member/invites/{id}.json,
 *       GET events/eventDetails/{eventId}.json, GET member/account/termsOfUse.json,
 *       POST member/account/termsOfUse/accept?version=, POST mfa/client/token,
 *       POST/PUT/DELETE member/payment/accounts[/{walletId}], GET member/payment/certificate,
 *       POST analytics. The member is the one whose access token comes in Access-Token-Host,
 *       Access-Token-Archtics or Authorization (Bearer); 401 without a known token.</li>
 *   <li>/sportsxr/...: the account login (authorization code with PKCE S256). GET Account/Login
 *       shows a sign-in form, POST Account/Login redirects to redirect_uri with code and state,
 *       POST connect/token exchanges a code (or a refresh token) for tokens
 *       {access_token, id_token, expires_in, refresh_token}, GET connect/endsession ends the
 *       session.</li>
 * </ul>
 * Tests seed accounts, events and tickets with the public methods.
 */
public final class PresenceEndpoints {
    public static final String PREFIX = "/presence";
    static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** A partner account and what it holds. */
    static final class Member {
        final String memberId;
        final String email;
        final String password;
        final String firstName;
        final String lastName;
        final List<JsonObject> events = new ArrayList<>();
        /** Tickets by event id. */
        final Map<String, List<JsonObject>> tickets = new LinkedHashMap<>();
        final List<JsonObject> transfers = new ArrayList<>();
        final List<JsonObject> invites = new ArrayList<>();
        final List<JsonObject> paymentAccounts = new ArrayList<>();
        String acceptedTermsVersion;

        Member(String memberId, String email, String password, String firstName, String lastName) {
            this.memberId = memberId;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    /** A code the login form issued, with the PKCE challenge and client it was asked for. */
    private static final class PendingCode {
        final Member member;
        final String challenge;
        final String clientId;

        PendingCode(Member member, String challenge, String clientId) {
            this.member = member;
            this.challenge = challenge;
            this.clientId = clientId;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, Member> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Member> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, PendingCode> codes = new ConcurrentHashMap<>();
    private volatile String termsVersion = "1";
    private volatile String termsText = "<p>Terms of use of the ticket service.</p>";

    // ---- seeding (tests)

    /** Adds an account; answers its member id. */
    public synchronized String addAccount(String email, String password, String firstName, String lastName) {
        String memberId = "M" + (members.size() + 1) + "." + UUID.randomUUID().toString().substring(0, 8);
        members.put(email.toLowerCase(Locale.ROOT), new Member(memberId, email, password, firstName, lastName));
        return memberId;
    }

    /** Adds an event ({id, name, date:{value}, venue:{name, city, state}, isHostEvent, ...}) to the account. */
    public synchronized void addEvent(String email, String eventJson) {
        member(email).events.add(JsonParser.parseString(eventJson).getAsJsonObject());
    }

    /** Adds a ticket ({ticketId, sectionLabel, rowLabel, seatLabel, ...}) of the event to the account. */
    public synchronized void addTicket(String email, String eventId, String ticketJson) {
        JsonObject ticket = JsonParser.parseString(ticketJson).getAsJsonObject();
        ticket.addProperty("eventId", eventId);
        member(email).tickets.computeIfAbsent(eventId, k -> new ArrayList<>()).add(ticket);
    }

    private Member member(String email) {
        Member m = members.get(email.toLowerCase(Locale.ROOT));
        if (m == null) {
            throw new IllegalArgumentException("No presence account " + email);
        }
        return m;
    }

    // ---- HTTP

    public void register(HttpServer server) {
        server.createContext(PREFIX + "/api/v1", this::api);
        server.createContext(PREFIX + "/sportsxr", this::sportsXr);
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring((PREFIX + "/api/v1").length());
            String method = exchange.getRequestMethod();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = StandInServer.read(exchange.getRequestBody());
            if (path.equals("/config") && method.equals("GET")) {
                config(exchange);
                return;
            }
            if (path.equals("/analytics") && method.equals("POST")) {
                StandInServer.respond(exchange, 200, "{}");
                return;
            }
            Member member = caller(exchange);
            if (member == null) {
                StandInServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
                return;
            }
            synchronized (this) {
                route(exchange, member, method, path, query, body);
            }
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Member member, String method, String path,
                       Map<String, String> query, String body) throws IOException {
        if (path.equals("/member") && method.equals("GET")) {
            JsonObject m = new JsonObject();
            m.addProperty("id", member.memberId);
            m.addProperty("localId", member.memberId);
            m.addProperty("email", member.email);
            m.addProperty("firstName", member.firstName);
            m.addProperty("lastName", member.lastName);
            m.addProperty("canTransfer", true);
            m.addProperty("canResell", true);
            StandInServer.respond(exchange, 200, gson.toJson(m));
        } else if (path.equals("/events.json") && method.equals("GET")) {
            JsonObject answer = new JsonObject();
            JsonArray events = new JsonArray();
            for (JsonObject event : member.events) {
                JsonObject copy = event.deepCopy();
                String id = copy.has("id") ? copy.get("id").getAsString() : "";
                copy.addProperty("ticketCount", member.tickets.getOrDefault(id, new ArrayList<>()).size());
                events.add(copy);
            }
            answer.add("events", events);
            StandInServer.respond(exchange, 200, gson.toJson(answer));
        } else if (path.matches("/events/securetickets/[^/]+/info\\.json") && method.equals("GET")) {
            String eventId = path.split("/")[3];
            JsonArray infos = new JsonArray();
            for (JsonObject ticket : member.tickets.getOrDefault(eventId, new ArrayList<>())) {
                if (ticket.has("priceCode")) {
                    JsonObject info = new JsonObject();
                    info.add("ticketId", ticket.get("ticketId"));
                    info.add("priceCode", ticket.get("priceCode"));
                    infos.add(info);
                }
            }
            StandInServer.respond(exchange, 200, gson.toJson(infos));
        } else if (path.matches("/events/securetickets/[^/]+\\.json") && method.equals("GET")) {
            String eventId = path.substring("/events/securetickets/".length(), path.length() - ".json".length());
            JsonObject answer = new JsonObject();
            JsonArray tickets = new JsonArray();
            member.tickets.getOrDefault(eventId, new ArrayList<>()).forEach(tickets::add);
            answer.add("tickets", tickets);
            answer.add("voidedOrders", new JsonArray());
            StandInServer.respond(exchange, 200, gson.toJson(answer));
        } else if (path.equals("/transfers.json") && method.equals("GET")) {
            String eventId = query.get("eventId");
            JsonArray transfers = new JsonArray();
            for (JsonObject transfer : member.transfers) {
                if (eventId == null || eventId.equals(optString(transfer, "eventId"))) {
                    transfers.add(transfer);
                }
            }
            StandInServer.respond(exchange, 200, gson.toJson(transfers));
        } else if (path.equals("/postings/postings") && method.equals("GET")) {
            String eventId = query.get("eventId");
            JsonArray postings = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> entry : member.tickets.entrySet()) {
                if (eventId != null && !eventId.equals(entry.getKey())) {
                    continue;
                }
                for (JsonObject ticket : entry.getValue()) {
                    if (ticket.has("postingId")) {
                        JsonObject posting = new JsonObject();
                        posting.add("postingId", ticket.get("postingId"));
                        posting.add("status", ticket.get("postingStatus"));
                        posting.add("ticketId", ticket.get("ticketId"));
                        posting.add("sectionLabel", ticket.get("sectionLabel"));
                        posting.add("rowLabel", ticket.get("rowLabel"));
                        posting.add("seatLabel", ticket.get("seatLabel"));
                        postings.add(posting);
                    }
                }
            }
            StandInServer.respond(exchange, 200, gson.toJson(postings));
        } else if (path.startsWith("/postings/") && method.equals("DELETE")) {
            String postingId = path.substring("/postings/".length());
            JsonObject ticket = findTicket(member, "postingId", postingId);
            if (ticket == null) {
                StandInServer.respond(exchange, 404, "{\"error\":\"no such posting\"}");
                return;
            }
            ticket.remove("postingId");
            ticket.remove("postingStatus");
            StandInServer.respond(exchange, 200, "{}");
        } else if (path.equals("/member/invites.json") && method.equals("GET")) {
            JsonArray invites = new JsonArray();
            member.invites.forEach(invites::add);
            StandInServer.respond(exchange, 200, gson.toJson(invites));
        } else if (path.matches("/member/invites/[^/]+\\.json")
                && (method.equals("PATCH") || method.equals("POST") || method.equals("PUT"))) {
            acceptInvite(exchange, member, path.substring("/member/invites/".length(), path.length() - 5));
        } else if (path.matches("/events/eventDetails/[^/]+\\.json") && method.equals("GET")) {
            String eventId = path.substring("/events/eventDetails/".length(), path.length() - 5);
            JsonObject event = findEvent(eventId);
            if (event == null) {
                StandInServer.respond(exchange, 404, "{\"error\":\"no such event\"}");
            } else {
                StandInServer.respond(exchange, 200, gson.toJson(event));
            }
        } else if (path.equals("/member/account/termsOfUse.json") && method.equals("GET")) {
            JsonObject terms = new JsonObject();
            terms.addProperty("version", termsVersion);
            terms.addProperty("text", termsText);
            terms.addProperty("accepted", termsVersion.equals(member.acceptedTermsVersion));
            StandInServer.respond(exchange, 200, gson.toJson(terms));
        } else if (path.equals("/member/account/termsOfUse/accept") && method.equals("POST")) {
            member.acceptedTermsVersion = query.getOrDefault("version", termsVersion);
            StandInServer.respond(exchange, 200, "{}");
        } else if (path.equals("/mfa/client/token") && method.equals("POST")) {
            StandInServer.respond(exchange, 200, "{\"clientToken\":\"" + UUID.randomUUID() + "\"}");
        } else if (path.equals("/member/payment/certificate") && method.equals("GET")) {
            StandInServer.respond(exchange, 200, "{\"id\":\"cert-" + member.memberId + "\",\"value\":\"" + Base64.getEncoder()
                    .encodeToString(("certificate of " + member.memberId).getBytes(StandardCharsets.UTF_8)) + "\"}");
        } else if (path.equals("/member/payment/accounts") && method.equals("POST")) {
            JsonObject account = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
            account.addProperty("walletId", UUID.randomUUID().toString());
            member.paymentAccounts.add(account);
            StandInServer.respond(exchange, 200, gson.toJson(account));
        } else if (path.startsWith("/member/payment/accounts/")) {
            String walletId = path.substring("/member/payment/accounts/".length());
            JsonObject account = null;
            for (JsonObject a : member.paymentAccounts) {
                if (walletId.equals(optString(a, "walletId"))) {
                    account = a;
                }
            }
            if (account == null) {
                StandInServer.respond(exchange, 404, "{\"error\":\"no such account\"}");
            } else if (method.equals("DELETE")) {
                member.paymentAccounts.remove(account);
                StandInServer.respond(exchange, 200, "{}");
            } else {
                JsonObject changed = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                    account.add(e.getKey(), e.getValue());
                }
                account.addProperty("walletId", walletId);
                StandInServer.respond(exchange, 200, gson.toJson(account));
            }
        } else {
            StandInServer.respond(exchange, 404, "{\"error\":\"not found\",\"path\":\"" + path + "\"}");
        }
    }

    /** Accepting an invite moves its tickets from the sender to the member and drops the invite. */
    private void acceptInvite(HttpExchange exchange, Member member, String inviteId) throws IOException {
        JsonObject invite = null;
        for (JsonObject i : member.invites) {
            if (inviteId.equals(optString(i, "id"))) {
                invite = i;
            }
        }
        if (invite == null) {
            StandInServer.respond(exchange, 404, "{\"error\":\"no such invite\"}");
            return;
        }
        member.invites.remove(invite);
        String eventId = invite.getAsJsonArray("events").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject event = findEvent(eventId);
        if (event != null && !hasEvent(member, eventId)) {
            member.events.add(event.deepCopy());
        }
        if (invite.has("tickets")) {
            for (JsonElement t : invite.getAsJsonArray("tickets")) {
                JsonObject ticket = t.getAsJsonObject().deepCopy();
                ticket.addProperty("eventId", eventId);
                member.tickets.computeIfAbsent(eventId, k -> new ArrayList<>()).add(ticket);
            }
        }
        StandInServer.respond(exchange, 200, "{\"status\":\"accepted\"}");
    }

    private void config(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestHeaders().getFirst("X-API-Key");
        if (key == null || key.isEmpty()) {
            StandInServer.respond(exchange, 401, "{\"error\":\"missing X-API-Key\"}");
            return;
        }
        String host = (exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://")
                + exchange.getRequestHeaders().getFirst("Host") + PREFIX + "/sportsxr";
        JsonObject config = new JsonObject();
        config.addProperty("teamName", "Ticketmaster");
        config.addProperty("archticsApiKey", key);
        config.addProperty("locale", "en-us");
        config.addProperty("barcodeV2", true);
        config.addProperty("hostLoginModernAccounts", true);
        config.addProperty("archticsLoginModernAccounts", true);
        config.addProperty("newTicketsScreen", true);
        JsonObject sportXR = new JsonObject();
        sportXR.addProperty("consumerKey", key);
        sportXR.addProperty("tenantId", "tenant:presence");
        sportXR.addProperty("redirectScheme", "presencesdk://login/callback");
        sportXR.addProperty("scope", "openid profile email offline_access");
        sportXR.addProperty("host", host);
        sportXR.addProperty("cookieName", "SOTC");
        config.add("sportXR", sportXR);
        StandInServer.respond(exchange, 200, gson.toJson(config));
    }

    private void sportsXr(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring((PREFIX + "/sportsxr").length());
            String method = exchange.getRequestMethod();
            String body = StandInServer.read(exchange.getRequestBody());
            synchronized (this) {
                if (path.equals("/Account/Login") && method.equals("GET")) {
                    String returnUrl = parseForm(exchange.getRequestURI().getRawQuery()).getOrDefault("ReturnUrl", "");
                    loginForm(exchange, returnUrl, null);
                } else if (path.equals("/Account/Login") && method.equals("POST")) {
                    loginPost(exchange, parseForm(body));
                } else if (path.equals("/connect/token") && method.equals("POST")) {
                    token(exchange, parseForm(body));
                } else if (path.equals("/connect/endsession")) {
                    Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                    String idToken = query.get("id_token_hint");
                    if (idToken != null) {
                        accessTokens.values().removeIf(m -> idToken.equals("id-" + m.memberId));
                    }
                    StandInServer.respond(exchange, 200, "{}");
                } else {
                    StandInServer.respond(exchange, 404, "{\"error\":\"not found\"}");
                }
            }
        } finally {
            exchange.close();
        }
    }

    private void loginForm(HttpExchange exchange, String returnUrl, String error) throws IOException {
        String html = "<html><body><form method=\"post\" action=\"" + PREFIX + "/sportsxr/Account/Login\">"
                + (error != null ? "<p class=\"error\">" + error + "</p>" : "")
                + "<input type=\"hidden\" name=\"ReturnUrl\" value=\"" + returnUrl.replace("\"", "&quot;") + "\"/>"
                + "<input type=\"email\" name=\"email\"/><input type=\"password\" name=\"password\"/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(error == null ? 200 : 401, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Checks the account and redirects to the client's redirect_uri with a code and the state. */
    private void loginPost(HttpExchange exchange, Map<String, String> form) throws IOException {
        String returnUrl = form.getOrDefault("ReturnUrl", "");
        Member member = members.get(form.getOrDefault("email", "").toLowerCase(Locale.ROOT));
        if (member == null || !member.password.equals(form.get("password"))) {
            loginForm(exchange, returnUrl, "Wrong email or password");
            return;
        }
        int q = returnUrl.indexOf('?');
        Map<String, String> authorize = parseForm(q >= 0 ? returnUrl.substring(q + 1) : "");
        String redirectUri = authorize.get("redirect_uri");
        if (redirectUri == null) {
            StandInServer.respond(exchange, 400, "{\"error\":\"missing redirect_uri\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new PendingCode(member, authorize.get("code_challenge"), authorize.get("client_id")));
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + enc(code)
                + "&state=" + enc(authorize.getOrDefault("state", ""));
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.get("grant_type");
        if ("authorization_code".equals(grant)) {
            // This stub ignores any redirect_uri in the token request, whereas OAuth 2.0 requires
            // it to match the one from the authorization request when that request carried one.
            PendingCode pending = codes.remove(form.getOrDefault("code", ""));
            if (pending == null) {
                StandInServer.respond(exchange, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            // The verifier is only checked as S256 and code_challenge_method is never read, unlike
            // RFC 7636, which treats a challenge sent without a method as plain; a code issued
            // without a challenge is exchanged with no verifier at all.
            if (pending.challenge != null && !pending.challenge.equals(s256(form.getOrDefault("code_verifier", "")))) {
                StandInServer.respond(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"code_verifier\"}");
                return;
            }
            // A token request without client_id passes this check, though OAuth 2.0 requires a
            // client that does not authenticate to send client_id with an authorization code.
            if (pending.clientId != null && form.get("client_id") != null && !pending.clientId.equals(form.get("client_id"))) {
                StandInServer.respond(exchange, 400, "{\"error\":\"invalid_client\"}");
                return;
            }
            StandInServer.respond(exchange, 200, gson.toJson(issueTokens(pending.member)));
        } else if ("refresh_token".equals(grant)) {
            Member member = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (member == null) {
                StandInServer.respond(exchange, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            StandInServer.respond(exchange, 200, gson.toJson(issueTokens(member)));
        } else {
            StandInServer.respond(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
        }
    }

    private JsonObject issueTokens(Member member) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, member);
        refreshTokens.put(refresh, member);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("id_token", "id-" + member.memberId);
        // The stub reports this lifetime but never enforces it: caller accepts an issued access
        // token until connect/endsession removes it, so it never expires on its own the way a real
        // token would.
        tokens.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        tokens.addProperty("refresh_token", refresh);
        return tokens;
    }

    private Member caller(HttpExchange exchange) {
        for (String header : new String[]{"Access-Token-Host", "Access-Token-Archtics", "access-token-sportxr", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (value.startsWith("Bearer ")) {
                value = value.substring("Bearer ".length());
            }
            Member member = accessTokens.get(value);
            if (member != null) {
                return member;
            }
        }
        return null;
    }

    private JsonObject findEvent(String eventId) {
        for (Member m : members.values()) {
            for (JsonObject event : m.events) {
                if (eventId != null && eventId.equals(optString(event, "id"))) {
                    return event;
                }
            }
        }
        return null;
    }

    private static boolean hasEvent(Member member, String eventId) {
        for (JsonObject event : member.events) {
            if (eventId != null && eventId.equals(optString(event, "id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject findTicket(Member member, String field, String value) {
        for (List<JsonObject> tickets : member.tickets.values()) {
            for (JsonObject ticket : tickets) {
                if (value.equals(optString(ticket, field))) {
                    return ticket;
                }
            }
        }
        return null;
    }

    private static String optString(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses "a=1&b=2" (URL-encoded; also the form bodies). */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String v = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                map.putIfAbsent(k, v);
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
        return map;
    }


}

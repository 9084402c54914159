package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the box office (the club ticketing service) that the wallet talks to (tickets),
 * part of the local stand-in server (StandInServer). It keeps each user's events and tickets, the forwards they
 * send and receive, and the tickets listed for sale. What it fixes: each user has one ticket account, primary and
 * verified, of no club (team 0), and the wallet's badge is off.
 *
 * All paths are under {@link #PREFIX} (the app's AppConfig.boxOffice). The caller is the account whose access
 * token comes in the "mlb-uid" or "Authorization" header (the identity stand-in's tokens); 401 without one.
 * <ul>
 *   <li>GET users/ticketSummaries: one summary per event the user holds tickets for
 *       {summaries:[{ticketCount, event, accounts, forwardCompletedCount}], badgeWallet}.</li>
 *   <li>GET users/tickets?eventID=: the user's tickets for the event, each with its event, and the accepted
 *       forwards the user sent for it {tickets, sentForwards}.</li>
 *   <li>GET users/accounts: the user's ticket account.</li>
 *   <li>POST users/forwards/invite {ticketIDs, recipientAddress, recipientName, message}: forwards the tickets by
 *       email; the tickets are pending (inProgressForward) until the recipient accepts or the sender cancels.
 *       400 when the address is not an email address, or a ticket is not the caller's or already pending.</li>
 *   <li>GET users/forwards/revoke?forwardID=&amp;ticketID=: cancels a pending forward (of that ticket, or all of
 *       it); the tickets are the sender's again.</li>
 *   <li>POST users/forwards/complete {id, recipientUID, status}: the recipient accepts; the tickets move to the
 *       recipient's wallet.</li>
 *   <li>GET users/forwards/withTicketStatus: the forwards the user sent and received {sent, received}.</li>
 *   <li>GET users/forwards/suggestedParticipants: the addresses the user forwarded to before
 *       {suggestions:[{email, display}]}.</li>
 *   <li>GET users/tickets/listing?ticketIDs=a,b: lists the caller's tickets for resale and answers the vendor
 *       listing token {token} (400 {errorCode, message, uri} when a ticket is not the caller's).</li>
 * </ul>
 * Tests seed a user's events and tickets with {@link #addEvent} and {@link #addTicket}, as the club's ticketing
 * system would hold them.
 */
public final class WalletEndpoints {
    public static final String PREFIX = "/boxoffice";

    /** What one user holds. */
    static final class Wallet {
        final String email;
        final Map<String, JsonObject> events = new LinkedHashMap<>();
        /** Tickets by event id. */
        final Map<String, List<JsonObject>> tickets = new LinkedHashMap<>();
        final List<JsonObject> listings = new ArrayList<>();

        Wallet(String email) {
            this.email = email;
        }
    }

    private final Gson gson = new Gson();
    private final IdentityEndpoints identity;
    /** Wallets by lower-case email. */
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    /** Every forward, by id. */
    private final Map<String, JsonObject> forwards = new LinkedHashMap<>();

    public WalletEndpoints(IdentityEndpoints identity) {
        this.identity = identity;
    }

    public void register(HttpServer server) {
        server.createContext(PREFIX + "/users", this::handle);
    }

    /** Gives the user an event (box office JSON: gamePk, names, team and venue ids, displaySummary, ...). */
    public synchronized void addEvent(String email, String eventJson) {
        JsonObject event = JsonParser.parseString(eventJson).getAsJsonObject();
        wallet(email).events.put(event.get("gamePk").getAsString(), event);
    }

    /** Gives the user a ticket for an event added before (ticketID, location, barcode, forwardable, ...). */
    public synchronized void addTicket(String email, String eventId, String ticketJson) {
        JsonObject ticket = JsonParser.parseString(ticketJson).getAsJsonObject();
        wallet(email).tickets.computeIfAbsent(eventId, k -> new ArrayList<>()).add(ticket);
    }

    /** The forwards the user sent, as the service keeps them. */
    public synchronized List<JsonObject> sentForwards(String email) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : forwards.values()) {
            if (email.equalsIgnoreCase(optString(f, "senderEmail"))) {
                out.add(f.deepCopy());
            }
        }
        return out;
    }

    /** The user's listings for sale. */
    public synchronized List<JsonObject> listings(String email) {
        return new ArrayList<>(wallet(email).listings);
    }

    private Wallet wallet(String email) {
        return wallets.computeIfAbsent(email.toLowerCase(Locale.ROOT), Wallet::new);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring((PREFIX + "/users").length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String method = exchange.getRequestMethod();
            Map<String, String> query = PresenceEndpoints.parseForm(exchange.getRequestURI().getRawQuery());
            String body = StandInServer.read(exchange.getRequestBody());
            synchronized (this) {
                IdentityEndpoints.Account account = caller(exchange);
                if (account == null) {
                    StandInServer.respond(exchange, 401, "{\"error\":\"unknown user\"}");
                    return;
                }
                Wallet wallet = wallet(account.email);
                switch (method + " " + path) {
                    case "GET /ticketSummaries":
                        StandInServer.respond(exchange, 200, gson.toJson(summaries(wallet)));
                        break;
                    case "GET /tickets":
                        StandInServer.respond(exchange, 200, gson.toJson(tickets(wallet, query.get("eventID"))));
                        break;
                    case "GET /accounts":
                        // The app reads {accounts:[...]} (TicketAccountsResponse, the linked ticket accounts screen).
                        JsonObject linked = new JsonObject();
                        linked.add("accounts", accounts(account, wallet));
                        StandInServer.respond(exchange, 200, gson.toJson(linked));
                        break;
                    case "POST /forwards/invite":
                        invite(exchange, account, wallet, JsonParser.parseString(body).getAsJsonObject());
                        break;
                    case "GET /forwards/revoke":
                        revoke(exchange, wallet, query.get("forwardID"), query.get("ticketID"));
                        break;
                    case "POST /forwards/complete":
                        complete(exchange, account, wallet, JsonParser.parseString(body).getAsJsonObject());
                        break;
                    case "GET /forwards/withTicketStatus":
                        StandInServer.respond(exchange, 200, gson.toJson(history(account)));
                        break;
                    case "GET /forwards/suggestedParticipants":
                        StandInServer.respond(exchange, 200, gson.toJson(suggestions(account, query.get("maxSuggestions"))));
                        break;
                    case "GET /tickets/listing":
                        list(exchange, wallet, query.get("ticketIDs"));
                        break;
                    default:
                        StandInServer.respond(exchange, 404, "{\"error\":\"not found\",\"path\":\"" + path + "\"}");
                }
            }
        } finally {
            exchange.close();
        }
    }

    private IdentityEndpoints.Account caller(HttpExchange exchange) {
        for (String header : new String[]{"mlb-uid", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            IdentityEndpoints.Account account = identity.accountForAccessToken(value);
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    private JsonObject summaries(Wallet wallet) {
        JsonArray summaries = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> entry : wallet.tickets.entrySet()) {
            if (entry.getValue().isEmpty()) {
                continue;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("ticketCount", entry.getValue().size());
            summary.add("event", wallet.events.get(entry.getKey()));
            JsonArray accounts = new JsonArray();
            JsonObject account = new JsonObject();
            account.addProperty("name", wallet.email);
            account.addProperty("email", wallet.email);
            account.addProperty("ticketCount", entry.getValue().size());
            account.addProperty("isPrimary", true);
            account.addProperty("verified", true);
            accounts.add(account);
            summary.add("accounts", accounts);
            summary.addProperty("forwardCompletedCount", acceptedSent(wallet.email, entry.getKey()).size());
            summaries.add(summary);
        }
        JsonObject response = new JsonObject();
        response.add("summaries", summaries);
        response.addProperty("badgeWallet", false);
        return response;
    }

    private JsonObject tickets(Wallet wallet, String eventId) {
        JsonArray tickets = new JsonArray();
        for (JsonObject ticket : wallet.tickets.getOrDefault(eventId, new ArrayList<>())) {
            JsonObject t = ticket.deepCopy();
            t.add("event", wallet.events.get(eventId));
            tickets.add(t);
        }
        JsonObject response = new JsonObject();
        response.add("tickets", tickets);
        response.add("sentForwards", gson.toJsonTree(acceptedSent(wallet.email, eventId)));
        return response;
    }

    private List<JsonObject> acceptedSent(String email, String eventId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : forwards.values()) {
            if (email.equalsIgnoreCase(optString(f, "senderEmail")) && eventId != null
                    && eventId.equals(optString(f, "eventID")) && "ACCEPTED".equals(optString(f, "status"))) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonArray accounts(IdentityEndpoints.Account account, Wallet wallet) {
        int count = 0;
        for (List<JsonObject> t : wallet.tickets.values()) {
            count += t.size();
        }
        JsonObject a = new JsonObject();
        a.addProperty("name", account.email);
        a.addProperty("email", account.email);
        a.addProperty("ticketCount", count);
        a.addProperty("isPrimary", true);
        a.addProperty("verified", true);
        a.addProperty("accountID", account.uid);
        // The club the account belongs to; the stand-in box office holds one account per user, of no club (0).
        a.addProperty("teamID", 0);
        JsonArray out = new JsonArray();
        out.add(a);
        return out;
    }

    /** An email address: something@domain.tld, no spaces. */
    static boolean isEmail(String address) {
        return address != null && address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private void invite(HttpExchange exchange, IdentityEndpoints.Account account, Wallet wallet, JsonObject request) throws IOException {
        String recipient = optString(request, "recipientAddress");
        if (!isEmail(recipient)) {
            StandInServer.respond(exchange, 400, "{\"error\":\"invalid recipientAddress\"}");
            return;
        }
        List<String> ids = new ArrayList<>();
        if (request.has("ticketIDs")) {
            for (JsonElement e : request.getAsJsonArray("ticketIDs")) {
                ids.add(e.getAsString());
            }
        }
        String eventId = null;
        List<JsonObject> selected = new ArrayList<>();
        for (String id : ids) {
            String[] found = findTicket(wallet, id);
            if (found == null) {
                StandInServer.respond(exchange, 400, "{\"error\":\"not your ticket\",\"ticketID\":\"" + id + "\"}");
                return;
            }
            JsonObject ticket = ticket(wallet, found[0], id);
            if (ticket.has("inProgressForward") && !ticket.get("inProgressForward").isJsonNull()) {
                StandInServer.respond(exchange, 400, "{\"error\":\"ticket already forwarded\",\"ticketID\":\"" + id + "\"}");
                return;
            }
            eventId = found[0];
            selected.add(ticket);
        }
        if (selected.isEmpty()) {
            StandInServer.respond(exchange, 400, "{\"error\":\"no ticketIDs\"}");
            return;
        }
        JsonObject forward = new JsonObject();
        String id = UUID.randomUUID().toString();
        forward.addProperty("id", id);
        forward.addProperty("status", "IN_PROGRESS");
        forward.addProperty("displayStatusString", "Pending");
        forward.addProperty("senderEmail", account.email);
        forward.addProperty("senderUID", account.uid);
        forward.addProperty("recipientAddress", recipient);
        forward.addProperty("message", optString(request, "message"));
        forward.addProperty("eventID", eventId);
        forward.add("event", wallet.events.get(eventId));
        forward.addProperty("dateTimeCreated", now());
        forward.addProperty("canRecall", true);
        // an invite by email is not a share link (the scan view reads shareLinkOnly of the pending forward).
        forward.addProperty("shareLinkOnly", false);
        JsonArray ticketIds = new JsonArray();
        JsonArray locations = new JsonArray();
        for (JsonObject ticket : selected) {
            ticketIds.add(ticket.get("ticketID").getAsString());
            JsonObject location = new JsonObject();
            location.add("location", ticket.get("location"));
            location.add("ticketID", ticket.get("ticketID"));
            locations.add(location);
            JsonObject pending = new JsonObject();
            pending.addProperty("id", id);
            pending.addProperty("status", "IN_PROGRESS");
            pending.addProperty("recipientAddress", recipient);
            pending.addProperty("shareLinkOnly", false);
            ticket.add("inProgressForward", pending);
            ticket.addProperty("displayStatusString", "Pending");
        }
        forward.add("ticketIDs", ticketIds);
        forward.add("ticketLocations", locations);
        // the forwarded tickets with their own status (TicketForward.tickets; the forward history counts them).
        JsonArray forwarded = new JsonArray();
        for (JsonObject ticket : selected) {
            JsonObject t = new JsonObject();
            t.add("ticketID", ticket.get("ticketID"));
            t.add("location", ticket.get("location"));
            t.addProperty("status", "IN_PROGRESS");
            forwarded.add(t);
        }
        forward.add("tickets", forwarded);
        forwards.put(id, forward);
        StandInServer.respond(exchange, 200, gson.toJson(forward));
    }

    private void revoke(HttpExchange exchange, Wallet wallet, String forwardId, String ticketId) throws IOException {
        JsonObject forward = forwardId == null ? null : forwards.get(forwardId);
        if (forward == null || !wallet.email.equalsIgnoreCase(optString(forward, "senderEmail"))) {
            StandInServer.respond(exchange, 404, "{\"error\":\"no such forward\"}");
            return;
        }
        if (!"IN_PROGRESS".equals(optString(forward, "status"))) {
            StandInServer.respond(exchange, 400, "{\"error\":\"forward is " + optString(forward, "status") + "\"}");
            return;
        }
        JsonArray remaining = new JsonArray();
        // the tickets this revoke gave back; the answer lists them in ticketIDs (ForwardActionViewModel.getForward).
        JsonArray returned = new JsonArray();
        for (JsonElement e : forward.getAsJsonArray("ticketIDs")) {
            String id = e.getAsString();
            if (ticketId == null || ticketId.isEmpty() || ticketId.equals(id)) {
                String[] found = findTicket(wallet, id);
                if (found != null) {
                    JsonObject ticket = ticket(wallet, found[0], id);
                    ticket.remove("inProgressForward");
                    ticket.remove("displayStatusString");
                    returned.add(id);
                    if (forward.has("tickets")) {
                        for (JsonElement t : forward.getAsJsonArray("tickets")) {
                            if (id.equals(optString(t.getAsJsonObject(), "ticketID"))) {
                                t.getAsJsonObject().addProperty("status", "REVOKED");
                            }
                        }
                    }
                }
            } else {
                remaining.add(id);
            }
        }
        forward.add("ticketIDs", remaining);
        if (remaining.size() == 0) {
            forward.addProperty("status", "REVOKED");
            forward.addProperty("displayStatusString", "Cancelled");
            forward.addProperty("dateTimeCompleted", now());
        }
        JsonObject answer = forward.deepCopy();
        answer.add("ticketIDs", returned);
        StandInServer.respond(exchange, 200, gson.toJson(answer));
    }

    private void complete(HttpExchange exchange, IdentityEndpoints.Account account, Wallet wallet, JsonObject body) throws IOException {
        JsonObject forward = forwards.get(optString(body, "id"));
        if (forward == null || !"IN_PROGRESS".equals(optString(forward, "status"))) {
            StandInServer.respond(exchange, 404, "{\"error\":\"no pending forward\"}");
            return;
        }
        if (!account.email.equalsIgnoreCase(optString(forward, "recipientAddress"))) {
            StandInServer.respond(exchange, 403, "{\"error\":\"forward was sent to another address\"}");
            return;
        }
        Wallet sender = wallet(optString(forward, "senderEmail"));
        String eventId = optString(forward, "eventID");
        wallet.events.putIfAbsent(eventId, sender.events.get(eventId));
        for (JsonElement e : forward.getAsJsonArray("ticketIDs")) {
            String id = e.getAsString();
            JsonObject ticket = ticket(sender, eventId, id);
            if (ticket != null) {
                sender.tickets.get(eventId).remove(ticket);
                ticket.remove("inProgressForward");
                ticket.remove("displayStatusString");
                wallet.tickets.computeIfAbsent(eventId, k -> new ArrayList<>()).add(ticket);
            }
        }
        forward.addProperty("status", "ACCEPTED");
        forward.addProperty("displayStatusString", "Accepted");
        forward.addProperty("acceptedBy", account.email);
        forward.addProperty("recipientUID", account.uid);
        forward.addProperty("dateTimeCompleted", now());
        StandInServer.respond(exchange, 200, gson.toJson(forward));
    }

    private JsonObject history(IdentityEndpoints.Account account) {
        JsonArray sent = new JsonArray();
        JsonArray received = new JsonArray();
        for (JsonObject f : forwards.values()) {
            if (account.email.equalsIgnoreCase(optString(f, "senderEmail"))) {
                sent.add(f);
            }
            if (account.email.equalsIgnoreCase(optString(f, "recipientAddress"))) {
                received.add(f);
            }
        }
        JsonObject response = new JsonObject();
        response.add("sent", sent);
        response.add("received", received);
        return response;
    }

    private JsonObject suggestions(IdentityEndpoints.Account account, String max) {
        int limit = Integer.MAX_VALUE;
        try {
            if (max != null) {
                limit = Integer.parseInt(max);
            }
        } catch (NumberFormatException ignored) {
            // no limit
        }
        LinkedHashMap<String, String> seen = new LinkedHashMap<>();
        List<JsonObject> sent = new ArrayList<>(forwards.values());
        for (int i = sent.size() - 1; i >= 0 && seen.size() < limit; i--) {
            JsonObject f = sent.get(i);
            if (account.email.equalsIgnoreCase(optString(f, "senderEmail"))) {
                String address = optString(f, "recipientAddress");
                seen.putIfAbsent(address.toLowerCase(Locale.ROOT), address);
            }
        }
        JsonArray suggestions = new JsonArray();
        for (String address : seen.values()) {
            JsonObject s = new JsonObject();
            s.addProperty("email", address);
            s.addProperty("display", address);
            suggestions.add(s);
        }
        JsonObject response = new JsonObject();
        response.add("suggestions", suggestions);
        return response;
    }

    private void list(HttpExchange exchange, Wallet wallet, String ticketIds) throws IOException {
        JsonArray ids = new JsonArray();
        for (String id : (ticketIds == null ? "" : ticketIds).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.size() == 0) {
            StandInServer.respond(exchange, 400, error("no ticketIDs"));
            return;
        }
        for (JsonElement e : ids) {
            String[] found = findTicket(wallet, e.getAsString());
            if (found == null) {
                StandInServer.respond(exchange, 400, error("not your ticket: " + e.getAsString()));
                return;
            }
        }
        JsonObject listing = new JsonObject();
        listing.add("ticketIDs", ids);
        listing.addProperty("listingID", UUID.randomUUID().toString());
        // The vendor listing token with which the marketplace page opens this listing.
        listing.addProperty("token", UUID.randomUUID().toString());
        listing.addProperty("status", "LISTED");
        for (JsonElement e : ids) {
            String[] found = findTicket(wallet, e.getAsString());
            ticket(wallet, found[0], e.getAsString()).addProperty("currentlyOnMarketOffer", true);
        }
        wallet.listings.add(listing);
        JsonObject token = new JsonObject();
        token.addProperty("token", listing.get("token").getAsString());
        StandInServer.respond(exchange, 200, gson.toJson(token));
    }

    /** The box office's error body (TorriTraResponseErrorModel: errorCode, message, uri). */
    private String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", "BAD_REQUEST");
        error.addProperty("message", message);
        error.addProperty("uri", PREFIX + "/users/tickets/listing");
        return gson.toJson(error);
    }

    /** The event id of the user's ticket, or null. */
    private static String[] findTicket(Wallet wallet, String ticketId) {
        for (Map.Entry<String, List<JsonObject>> entry : wallet.tickets.entrySet()) {
            for (JsonObject t : entry.getValue()) {
                if (ticketId.equals(optString(t, "ticketID"))) {
                    return new String[]{entry.getKey()};
                }
            }
        }
        return null;
    }

    private static JsonObject ticket(Wallet wallet, String eventId, String ticketId) {
        for (JsonObject t : wallet.tickets.getOrDefault(eventId, new ArrayList<>())) {
            if (ticketId.equals(optString(t, "ticketID"))) {
                return t;
            }
        }
        return null;
    }

    /**
     * The box office's forward times, to the second with a numeric zone ("yyyy-MM-dd'T'HH:mm:ssZ", as the
     * forward history and details parse them).
     */
    private static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").format(Instant.now().atOffset(java.time.ZoneOffset.UTC));
    }

    private static String optString(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}

/*
 * Keeps every Bypass record in memory on this one object and answers each HTTP exchange with a
 * JSON body. The Bypass handler does all its work while holding this object's monitor, which the
 * public setters and getters also lock. The Zuul and stored-value handlers read no fields and keep
 * no state, so repeated calls get the same kind of answer, apart from fresh random tokens.
 */
package stubs.server;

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
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the food-ordering SDK's services, part of the local stand-in server
 * (StandInServer). JSON keys are snake_case, as the SDK's Gson reads them. What it keeps:
 * <ul>
 *   <li>Bypass (ordering) under {@link #BYPASS}: the venue context and the stands (locations) that
 *   are put in, the wallet (cards added by POST wallet, removed by DELETE), and the orders: POST
 *   orders creates a cart, add_item / update_item / remove_item change its lines (totals are
 *   recomputed), send places it (status open, a pickup code, an authorized transaction; it needs a
 *   payment), cancel cancels it. Payment is billing, so the stand-in answers unpaid: send declines
 *   the order's payment (422, "Card declined", the order stays a cart) unless a test's own call of
 *   {@link #setPaid} has set that order paid. GET orders lists the user's orders.</li>
 *   <li>Zuul (card tokens) under {@link #ZUUL}: POST tokens answers a token for a card whose
 *   number passes the Luhn check, else {"errors": [...]}. The card is never charged, and its number
 *   is not kept.</li>
 *   <li>Stored value (eCash) under {@link #STORED_VALUE}: a payment too, so it answers unpaid: no
 *   account has a balance (balances answers 404), a redemption answers "Insufficient balance" and a
 *   cancellation "No such redemption".</li>
 * </ul>
 * The SDK's other files (app config and strings, customizations, park locations, search terms,
 * menus, the Fortress program list and details) are plain documents: the server's generic store
 * keeps what is PUT under their paths (/moo/config/..., /moo/s3/..., /moo/fortress/...).
 */
public final class MooEndpoints {

    public static final String BYPASS = "/moo/bypass/";
    public static final String ZUUL = "/moo/zuul/";
    public static final String STORED_VALUE = "/moo/storedvalue/";

    private static final double TAX_RATE = 0.06;

    private JsonObject context = new JsonObject();
    private final Map<Integer, JsonObject> locations = new LinkedHashMap<>();
    private final Map<String, JsonObject> wallet = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1001);

    void register(HttpServer server) {
        server.createContext(BYPASS, this::bypass);
        server.createContext(ZUUL, this::zuul);
        server.createContext(STORED_VALUE, this::storedValue);
    }

    // ---- what a test or the start command gives the server

    /** The venue the user orders at: {venue_id, venue_name, ...}. */
    public synchronized void setContext(JsonObject venueContext) {
        this.context = venueContext.deepCopy();
    }

    /** A stand; its "id" is its key, its "menu_url" where its menu document is. */
    public synchronized void putLocation(JsonObject location) {
        locations.put(location.get("id").getAsInt(), location.deepCopy());
    }

    /** Sets the order's payment paid: its next send is authorized instead of declined. */
    public synchronized void setPaid(String orderUuid) {
        paidOrders.add(orderUuid);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<JsonObject> walletItems() {
        return new ArrayList<>(wallet.values());
    }

    // ---- Bypass

    private void bypass(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BYPASS.length());
            String method = exchange.getRequestMethod();
            String body = StandInServer.read(exchange.getRequestBody());
            String[] parts = path.split("/");
            synchronized (this) {
                if (path.equals("context") && method.equals("GET")) {
                    respond(exchange, 200, context);
                } else if (path.equals("locations") && method.equals("GET")) {
                    JsonObject answer = new JsonObject();
                    JsonArray list = new JsonArray();
                    locations.values().forEach(list::add);
                    answer.add("locations", list);
                    respond(exchange, 200, answer);
                } else if (parts.length == 2 && parts[0].equals("locations") && method.equals("GET")) {
                    JsonObject location = locations.get(Integer.parseInt(parts[1]));
                    if (location == null) {
                        error(exchange, 404, "no location " + parts[1]);
                    } else {
                        JsonObject answer = new JsonObject();
                        answer.add("location", location);
                        respond(exchange, 200, answer);
                    }
                } else if (parts[0].equals("wallet")) {
                    wallet(exchange, method, parts, body);
                } else if (parts[0].equals("orders")) {
                    orders(exchange, method, parts, body);
                } else {
                    error(exchange, 404, "no " + method + " " + path);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private void wallet(HttpExchange exchange, String method, String[] parts, String body) throws IOException {
        if (parts.length == 1 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            wallet.values().forEach(list::add);
            respond(exchange, 200, list);
        } else if (parts.length == 1 && method.equals("POST")) {
            JsonObject item = JsonParser.parseString(body).getAsJsonObject();
            if (!item.has("token") || item.get("token").isJsonNull()) {
                error(exchange, 422, "a card token is needed");
                return;
            }
            String uuid = UUID.randomUUID().toString();
            item.addProperty("uuid", uuid);
            item.addProperty("user_uuid", userUuid());
            wallet.put(uuid, item);
            respond(exchange, 200, item);
        } else if (parts.length == 2 && method.equals("GET")) {
            JsonObject item = wallet.get(parts[1]);
            if (item == null) {
                error(exchange, 404, "no wallet item " + parts[1]);
            } else {
                respond(exchange, 200, item);
            }
        } else if (parts.length == 2 && method.equals("DELETE")) {
            JsonObject removed = wallet.remove(parts[1]);
            if (removed == null) {
                error(exchange, 404, "no wallet item " + parts[1]);
            } else {
                JsonObject answer = new JsonObject();
                answer.addProperty("wallet_uuid", parts[1]);
                answer.addProperty("message", "removed");
                respond(exchange, 200, answer);
            }
        } else {
            error(exchange, 405, method + " wallet");
        }
    }

    private void orders(HttpExchange exchange, String method, String[] parts, String body) throws IOException {
        if (parts.length == 1 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            orders.values().forEach(list::add);
            respond(exchange, 200, list);
            return;
        }
        if (parts.length == 1 && method.equals("POST")) {
            JsonObject order = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            int locationId = order.has("location_id") ? order.get("location_id").getAsInt() : 0;
            JsonObject location = locations.get(locationId);
            if (location == null) {
                error(exchange, 422, "no location " + locationId);
                return;
            }
            String uuid = UUID.randomUUID().toString();
            order.addProperty("order_uuid", uuid);
            order.addProperty("id", nextOrderId.getAndIncrement());
            order.addProperty("friendly_id", order.get("id").getAsInt() % 1000);
            order.addProperty("status", "carted");
            order.addProperty("location_name", location.get("name").getAsString());
            order.addProperty("user_uuid", userUuid());
            if (context.has("venue_id")) {
                order.add("venue_id", context.get("venue_id"));
            }
            String now = now();
            order.addProperty("created_at", now);
            order.addProperty("carted_at", now);
            order.addProperty("updated_at", now);
            JsonArray lines = order.has("line_items") && order.get("line_items").isJsonArray()
                    ? order.getAsJsonArray("line_items") : new JsonArray();
            for (JsonElement line : lines) {
                line.getAsJsonObject().addProperty("uuid", UUID.randomUUID().toString());
            }
            order.add("line_items", lines);
            order.add("payments", new JsonArray());
            total(order);
            orders.put(uuid, order);
            respond(exchange, 200, order);
            return;
        }
        JsonObject order = orders.get(parts[1]);
        if (order == null) {
            error(exchange, 404, "no order " + parts[1]);
            return;
        }
        if (parts.length == 2 && method.equals("GET")) {
            respond(exchange, 200, order);
            return;
        }
        String action = parts.length > 2 ? parts[2] : "";
        JsonObject sent = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (action) {
            case "add_item": {
                if (!"carted".equals(order.get("status").getAsString())) {
                    error(exchange, 422, "the order is no longer a cart");
                    return;
                }
                sent.addProperty("uuid", UUID.randomUUID().toString());
                order.getAsJsonArray("line_items").add(sent);
                break;
            }
            case "update_item":
            case "remove_item": {
                JsonArray lines = order.getAsJsonArray("line_items");
                JsonArray kept = new JsonArray();
                boolean found = false;
                for (JsonElement line : lines) {
                    JsonObject l = line.getAsJsonObject();
                    if (sameLine(l, sent)) {
                        found = true;
                        if (action.equals("update_item")) {
                            sent.add("uuid", l.get("uuid"));
                            kept.add(sent);
                        }
                    } else {
                        kept.add(l);
                    }
                }
                if (!found) {
                    error(exchange, 404, "no such line in the order");
                    return;
                }
                order.add("line_items", kept);
                break;
            }
            case "send": {
                JsonArray payments = sent.has("payments") && sent.get("payments").isJsonArray()
                        ? sent.getAsJsonArray("payments") : new JsonArray();
                if (order.getAsJsonArray("line_items").size() == 0) {
                    error(exchange, 422, "the order has no items");
                    return;
                }
                if (payments.size() == 0) {
                    error(exchange, 422, "a payment is needed");
                    return;
                }
                for (JsonElement payment : payments) {
                    JsonObject p = payment.getAsJsonObject();
                    String type = p.has("type") ? p.get("type").getAsString() : "";
                    if ("credit_card_token".equals(type)
                            && (!p.has("uuid") || p.get("uuid").isJsonNull() || !wallet.containsKey(p.get("uuid").getAsString()))) {
                        error(exchange, 422, "Card declined");
                        return;
                    }
                }
                if (!paidOrders.contains(order.get("order_uuid").getAsString())) {
                    error(exchange, 422, "Card declined");
                    return;
                }
                order.add("payments", payments);
                if (sent.has("mobile_number")) {
                    order.add("mobile_number", sent.get("mobile_number"));
                }
                order.addProperty("status", "open");
                order.addProperty("fulfillment_status", "created");
                JsonObject fulfillment = new JsonObject();
                fulfillment.addProperty("pickup_code", String.format(Locale.US, "%06d", Math.abs(order.get("order_uuid").getAsString().hashCode()) % 1000000));
                order.add("fulfillment_location", fulfillment);
                JsonObject transaction = new JsonObject();
                transaction.addProperty("uuid", UUID.randomUUID().toString());
                transaction.addProperty("status", "authorized");
                JsonObject authorization = new JsonObject();
                authorization.addProperty("transaction_id", UUID.randomUUID().toString());
                authorization.addProperty("status", "authorized");
                transaction.add("authorization", authorization);
                order.add("transaction", transaction);
                break;
            }
            case "cancel": {
                order.addProperty("status", "cancelled");
                order.addProperty("updated_at", now());
                JsonObject answer = new JsonObject();
                answer.addProperty("uuid", UUID.randomUUID().toString());
                answer.add("order_uuid", order.get("order_uuid"));
                answer.addProperty("transaction_id", order.has("transaction")
                        ? order.getAsJsonObject("transaction").getAsJsonObject("authorization").get("transaction_id").getAsString() : null);
                answer.addProperty("status", "cancelled");
                respond(exchange, 200, answer);
                return;
            }
            default:
                error(exchange, 404, "no order action " + action);
                return;
        }
        order.addProperty("updated_at", now());
        total(order);
        respond(exchange, 200, order);
    }

    private static boolean sameLine(JsonObject line, JsonObject sent) {
        if (sent.has("uuid") && !sent.get("uuid").isJsonNull()) {
            return sent.get("uuid").getAsString().equals(line.has("uuid") ? line.get("uuid").getAsString() : null);
        }
        return sent.has("item_id") && line.has("item_id") && sent.get("item_id").getAsInt() == line.get("item_id").getAsInt();
    }

    /** Subtotal from each line's price (with its modifiers) times count, tax on the taxable lines, total. */
    private static void total(JsonObject order) {
        double subtotal = 0;
        double taxable = 0;
        for (JsonElement element : order.getAsJsonArray("line_items")) {
            JsonObject line = element.getAsJsonObject();
            double unit = line.has("price") ? line.get("price").getAsDouble() : 0;
            if (line.has("selection_groups") && line.get("selection_groups").isJsonArray()) {
                for (JsonElement modifier : line.getAsJsonArray("selection_groups")) {
                    JsonObject m = modifier.getAsJsonObject();
                    unit += m.has("price") ? m.get("price").getAsDouble() : 0;
                }
            }
            int count = line.has("count") ? line.get("count").getAsInt() : 1;
            subtotal += unit * count;
            boolean taxInclusive = line.has("tax_inclusive") && line.get("tax_inclusive").getAsBoolean();
            if (!taxInclusive) {
                taxable += unit * count;
            }
        }
        double tax = Math.round(taxable * TAX_RATE * 100) / 100.0;
        order.addProperty("subtotal_pre_tax", Math.round(subtotal * 100) / 100.0);
        order.addProperty("tax_total", tax);
        order.addProperty("total", Math.round((subtotal + tax) * 100) / 100.0);
    }

    private String userUuid() {
        return context.has("user_uuid") ? context.get("user_uuid").getAsString() : "moo-user";
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    // ---- Zuul

    private void zuul(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(ZUUL.length());
            String body = StandInServer.read(exchange.getRequestBody());
            if (!path.equals("tokens") || !exchange.getRequestMethod().equals("POST")) {
                error(exchange, 404, "no " + path);
                return;
            }
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject card = request.has("credit_card") ? request.getAsJsonObject("credit_card") : request;
            String number = card.has("number") ? card.get("number").getAsString().replace(" ", "") : "";
            JsonObject answer = new JsonObject();
            if (number.length() < 12 || !luhn(number)) {
                JsonArray errors = new JsonArray();
                errors.add("Invalid card number");
                answer.add("errors", errors);
                respond(exchange, 422, answer);
                return;
            }
            answer.addProperty("token", "tok_" + UUID.randomUUID().toString().replace("-", ""));
            respond(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean alternate = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int n = c - '0';
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    // ---- stored value (eCash)

    private void storedValue(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(STORED_VALUE.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            String account = query.get("account_number");
            JsonObject answer = new JsonObject();
            if (parts[0].equals("balances")) {
                error(exchange, 404, "no account " + account);
            } else if (parts[0].equals("redemptions") && parts.length == 2) {
                answer.addProperty("message", "Insufficient balance");
                respond(exchange, 200, answer);
            } else if (parts[0].equals("cancellations") && parts.length == 2) {
                answer.addProperty("message", "No such redemption");
                respond(exchange, 200, answer);
            } else {
                error(exchange, 404, "no " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    // ---- plumbing

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        answer.add("errors", errors);
        answer.addProperty("message", message);
        respond(exchange, code, answer);
    }


    private static void respond(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}

package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the home service (home, offers, venue map, promotions), part of the local stand-in server
 * (StandInServer). POST /home/api/firestore/v1 (the app's home feed request, FirestoreApi) asks the service to
 * generate the signed-in user's feed: as the real service does, it writes the feed that the backend holds for the
 * user (the document stored under /home/hometab/{uid}, or /home/hometab for every user) into the Firestore
 * stand-in's "hometab" collection, where the app listens for it by the user's id (oktaID). The user is the owner of
 * the request's access token ("Authorization: Bearer", as the identity endpoints issued it); the request body is
 * kept under /home/api/firestore/v1/request. Answers {"transactionID", "success", "code"}; code "404" when no feed
 * is stored and 401 when the token names no signed-in user.
 */
public final class HomeEndpoints {

    static final String PREFIX = "/home";

    private final StandInServer server;

    HomeEndpoints(StandInServer server) {
        this.server = server;
    }

    void register(HttpServer http) {
        http.createContext(PREFIX + "/api/firestore/v1", this::generateFeed);
    }

    private void generateFeed(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                StandInServer.respond(exchange, 405, "{}");
                return;
            }
            String body = StandInServer.read(exchange.getRequestBody());
            server.put(PREFIX + "/api/firestore/v1/request", body);
            IdentityEndpoints.Account account =
                    server.identity().accountForAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
            if (account == null) {
                StandInServer.respond(exchange, 401, "{\"code\":\"401\",\"message\":\"no signed-in user\"}");
                return;
            }
            String transaction = UUID.randomUUID().toString();
            if (publish(account.uid, transaction)) {
                StandInServer.respond(exchange, 200, "{\"transactionID\":\"" + transaction + "\","
                        + "\"success\":{\"message\":\"home feed generated\"},\"code\":\"200\"}");
            } else {
                StandInServer.respond(exchange, 200, "{\"transactionID\":\"" + transaction + "\",\"code\":\"404\","
                        + "\"message\":\"no home feed stored for the user\"}");
            }
        } finally {
            exchange.close();
        }
    }

    /** Writes the user's feed into Firestore's "hometab" collection, stamped with the user, transaction and time. */
    @SuppressWarnings("unchecked")
    private boolean publish(String uid, String transaction) {
        String feed = server.get(PREFIX + "/hometab/" + uid);
        if (feed == null) {
            feed = server.get(PREFIX + "/hometab");
        }
        if (feed == null) {
            return false;
        }
        Map<String, Object> doc = new com.google.gson.Gson().fromJson(feed, Map.class);
        doc.put("oktaID", uid);
        doc.put("transactionID", transaction);
        long now = System.currentTimeMillis();
        Map<String, Object> createdAt = new HashMap<>();
        createdAt.put("seconds", (double) (now / 1000));
        createdAt.put("nanoseconds", (double) ((now % 1000) * 1_000_000));
        doc.put("createdAt", createdAt);
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("hometab").document(uid).set(doc);
        return true;
    }
}

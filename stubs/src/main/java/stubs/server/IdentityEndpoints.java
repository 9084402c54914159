package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the identity provider and the profile service's account endpoints (onboarding and
 * account), part of the local stand-in server (StandInServer). It keeps the accounts that sign-up creates and
 * signs those users in.
 *
 * All paths are under {@link #PREFIX}:
 * <ul>
 *   <li>POST /api/v1/users: create an account ({profile:{email, login, firstName, lastName, birthDay, birthMonth,
 *       birthYear, commercialEmailsOptIn}, credentials:{password:{value}}}); 400 "duplicate email address" when
 *       the email is taken.</li>
 *   <li>POST /api/v1/users/me {profile:{firstName, lastName, ...}} with "Authorization: Bearer" the user's access
 *       token: changes the signed-in user's profile (not the email).</li>
 *   <li>POST /api/v1/authn/recovery/password {username, relayState, factorType}: records a password-reset request.</li>
 *   <li>POST /api/v1/authn {username, password}: signs in; 401 for an unknown user or a wrong password.</li>
 *   <li>POST /api/v1/token/refresh {refreshToken}: new tokens for a session; 401 when the token is unknown.</li>
 *   <li>POST /api/v1/logout {refreshToken}: ends the session.</li>
 * </ul>
 * The profile service's email verification, at the server's root (the app's client names absolute paths), with
 * "Authorization" the signed-in user's access token:
 * <ul>
 *   <li>GET /api/v1/verification/emails: the user's emails [{email, id, directVerification, primaryEmail, oktaId,
 *       status, verificationSource}]. The account's own (sign-up) email is the primary one, and the stand-in
 *       fixes it as VERIFIED: it sends no verification for it.</li>
 *   <li>POST /api/v1/verification/emails {email, source}: adds an email, PENDING until verified (a verification
 *       email is "sent" again for a pending one); 409 when the email is already verified.</li>
 *   <li>POST /api/v1/verification/emails/unverify?email=: removes an added email.</li>
 * </ul>
 * Sign-in and refresh answer {accessToken, refreshToken, idToken, expiresIn, uid, firstName, lastName, email}.
 */
public final class IdentityEndpoints {
    /** Where the endpoints live on the server: the app's AppConfig points its identity and profile base URL here. */
    public static final String PREFIX = "/identity";

    /** Seconds an access token is valid. */
    static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** An account as sign-up created it. */
    static final class Account {
        final String uid;
        final String email;
        String password;
        JsonObject profile;

        Account(String uid, String email, String password, JsonObject profile) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.profile = profile;
        }
    }

    private final Gson gson = new Gson();
    /** Accounts by lower-case email. */
    private final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Signed-in sessions: refresh token to account. */
    private final Map<String, Account> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Access tokens to account. */
    private final Map<String, Account> accessTokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Emails added to an account for verification, per account uid: email to status (PENDING or VERIFIED). */
    private final Map<String, Map<String, String>> addedEmails = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Verification emails sent, in order ("uid email"). */
    private final List<String> verificationsSent = Collections.synchronizedList(new ArrayList<>());
    /** Emails that asked for a password reset, in order. */
    private final List<String> resetRequests = Collections.synchronizedList(new ArrayList<>());

    public void register(HttpServer server) {
        server.createContext(PREFIX + "/api/v1/users", this::createUser);
        server.createContext(PREFIX + "/api/v1/users/me", this::updateUser);
        server.createContext(PREFIX + "/api/v1/authn/recovery/password", this::resetPassword);
        server.createContext(PREFIX + "/api/v1/authn", this::signIn);
        server.createContext(PREFIX + "/api/v1/token/refresh", this::refresh);
        server.createContext(PREFIX + "/api/v1/logout", this::logout);
        server.createContext("/api/v1/verification/emails", this::verificationEmails);
        server.createContext("/api/v1/verification/emails/unverify", this::unverifyEmail);
    }

    /** The verification emails sent so far, each as "uid email". */
    public List<String> verificationsSent() {
        return new ArrayList<>(verificationsSent);
    }

    private void verificationEmails(HttpExchange exchange) throws IOException {
        Account account = accountForAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            send(exchange, 401, error("E0000011", "Invalid token provided"));
            return;
        }
        Map<String, String> emails = addedEmails.computeIfAbsent(account.uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            JsonObject body = readJson(exchange);
            String email = body == null ? null : string(body, "email");
            if (email == null || !email.matches(".+@.+\\..+")) {
                send(exchange, 400, error("E0000001", "Api validation failed: email"));
                return;
            }
            if (email.equalsIgnoreCase(account.email) || "VERIFIED".equals(emails.get(email))) {
                send(exchange, 409, error("E0000002", "The email is already verified"));
                return;
            }
            emails.put(email, "PENDING");
            verificationsSent.add(account.uid + " " + email);
        } else if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
            send(exchange, 405, null);
            return;
        }
        send(exchange, 200, gson.toJson(emailList(account, emails)));
    }

    private void unverifyEmail(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        Account account = accountForAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            send(exchange, 401, error("E0000011", "Invalid token provided"));
            return;
        }
        String email = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("email=")) {
                    email = java.net.URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
                }
            }
        }
        Map<String, String> emails = addedEmails.get(account.uid);
        if (email == null || emails == null || emails.remove(email) == null) {
            send(exchange, 404, error("E0000007", "Not found: email"));
            return;
        }
        send(exchange, 200, gson.toJson(emailList(account, emails)));
    }

    private com.google.gson.JsonArray emailList(Account account, Map<String, String> emails) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(emailEntry(account, account.email, 1, true, "VERIFIED"));
        int id = 2;
        synchronized (emails) {
            for (Map.Entry<String, String> e : emails.entrySet()) {
                list.add(emailEntry(account, e.getKey(), id++, false, e.getValue()));
            }
        }
        return list;
    }

    private static JsonObject emailEntry(Account account, String email, int id, boolean primary, String status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("email", email);
        entry.addProperty("id", id);
        entry.addProperty("directVerification", primary);
        entry.addProperty("primaryEmail", primary);
        entry.addProperty("oktaId", account.uid);
        entry.addProperty("status", status);
        entry.addProperty("verificationSource", "BALLPARK");
        return entry;
    }

    /** The account an access token (the value of an "Authorization: Bearer" header or the token itself) belongs to. */
    public Account accountForAccessToken(String token) {
        if (token == null) return null;
        String value = token.startsWith("Bearer ") ? token.substring(7) : token;
        return accessTokens.get(value);
    }

    public List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    private void createUser(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        JsonObject body = readJson(exchange);
        JsonObject profile = body == null ? null : body.getAsJsonObject("profile");
        JsonObject credentials = body == null ? null : body.getAsJsonObject("credentials");
        String email = profile == null ? null : string(profile, "email");
        String password = credentials == null || !credentials.has("password") ? null
                : string(credentials.getAsJsonObject("password"), "value");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            send(exchange, 400, error("E0000001", "Api validation failed: email and password are required"));
            return;
        }
        String key = email.toLowerCase(Locale.ROOT);
        synchronized (accounts) {
            if (accounts.containsKey(key)) {
                send(exchange, 400, error("E0000001", "A user with this duplicate email address already exists"));
                return;
            }
            Account account = new Account("00u" + UUID.randomUUID().toString().replace("-", "").substring(0, 17),
                    email, password, profile);
            accounts.put(key, account);
            JsonObject user = new JsonObject();
            user.addProperty("id", account.uid);
            user.addProperty("status", "ACTIVE");
            user.add("profile", profile);
            send(exchange, 200, gson.toJson(user));
        }
    }

    private void updateUser(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        Account account = accountForAccessToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            send(exchange, 401, error("E0000011", "Invalid token provided"));
            return;
        }
        JsonObject body = readJson(exchange);
        JsonObject profile = body == null ? null : body.getAsJsonObject("profile");
        if (profile == null) {
            send(exchange, 400, error("E0000001", "Api validation failed: profile"));
            return;
        }
        synchronized (accounts) {
            for (String name : profile.keySet()) {
                if (!"email".equals(name) && !"login".equals(name)) {
                    account.profile.add(name, profile.get(name));
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", account.uid);
            user.addProperty("status", "ACTIVE");
            user.add("profile", account.profile);
            send(exchange, 200, gson.toJson(user));
        }
    }

    private void resetPassword(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        JsonObject body = readJson(exchange);
        String email = body == null ? null : string(body, "username");
        if (email == null || email.isEmpty()) {
            send(exchange, 400, error("E0000001", "Api validation failed: username"));
            return;
        }
        resetRequests.add(email);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "RECOVERY_CHALLENGE");
        answer.addProperty("factorType", "EMAIL");
        send(exchange, 200, gson.toJson(answer));
    }

    private void signIn(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        JsonObject body = readJson(exchange);
        String username = body == null ? null : string(body, "username");
        String password = body == null ? null : string(body, "password");
        Account account = username == null ? null : accounts.get(username.toLowerCase(Locale.ROOT));
        if (account == null || password == null || !password.equals(account.password)) {
            send(exchange, 401, error("E0000004", "Authentication failed"));
            return;
        }
        send(exchange, 200, gson.toJson(newSession(account)));
    }

    private void refresh(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        JsonObject body = readJson(exchange);
        String refreshToken = body == null ? null : string(body, "refreshToken");
        Account account = refreshToken == null ? null : sessions.remove(refreshToken);
        if (account == null) {
            send(exchange, 401, error("invalid_grant", "The refresh token is invalid or expired."));
            return;
        }
        send(exchange, 200, gson.toJson(newSession(account)));
    }

    private void logout(HttpExchange exchange) throws IOException {
        if (!isPost(exchange)) return;
        JsonObject body = readJson(exchange);
        String refreshToken = body == null ? null : string(body, "refreshToken");
        if (refreshToken != null) {
            Account account = sessions.remove(refreshToken);
            if (account != null) {
                synchronized (accessTokens) {
                    accessTokens.values().removeIf(a -> a == account);
                }
            }
        }
        send(exchange, 204, null);
    }

    private JsonObject newSession(Account account) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        sessions.put(refreshToken, account);
        accessTokens.put(accessToken, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", accessToken);
        answer.addProperty("refreshToken", refreshToken);
        answer.addProperty("idToken", UUID.randomUUID().toString());
        answer.addProperty("expiresIn", TOKEN_LIFETIME_SECONDS);
        answer.addProperty("uid", account.uid);
        answer.addProperty("firstName", string(account.profile, "firstName"));
        answer.addProperty("lastName", string(account.profile, "lastName"));
        answer.addProperty("email", account.email);
        return answer;
    }

    private static boolean isPost(HttpExchange exchange) throws IOException {
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) return true;
        send(exchange, 405, null);
        return false;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isEmpty()) return null;
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String name) {
        if (object == null || !object.has(name) || object.get(name).isJsonNull()) return null;
        return object.get(name).getAsString();
    }

    private String error(String code, String summary) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorSummary", summary);
        return gson.toJson(error);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}

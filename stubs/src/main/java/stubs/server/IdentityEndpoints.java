package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Stand-in for the identity provider (the sign-in service that the app's Okta SDKs talk to) and the profile
 * service's account endpoints, part of the local stand-in server (StandInServer). It keeps the accounts that
 * sign-up creates, signs those users in and keeps their sessions; the tokens carry what was signed up and asked for.
 *
 * All paths are under {@link #PREFIX}:
 * <ul>
 *   <li>POST /api/v1/users: create an account ({profile:{email, login, firstName, lastName, birthDay, birthMonth,
 *       birthYear, commercialEmailsOptIn}, credentials:{password:{value}}}); 400 "duplicate email address" when
 *       the email is taken.</li>
 *   <li>POST /api/v1/users/me {profile:{firstName, lastName, ...}} with "Authorization: Bearer" the user's access
 *       token: changes the signed-in user's profile (not the email).</li>
 *   <li>POST /api/v1/authn/recovery/password {username, relayState, factorType}: records a password-reset request.</li>
 *   <li>POST /api/v1/authn {username, password}: primary authentication (the authn SDK); answers SUCCESS with a
 *       one-time session token, 401 E0000004 for an unknown user or a wrong password.</li>
 * </ul>
 * The authorization server, under /oauth2/{server} (the OIDC SDK, by its discovery URI):
 * <ul>
 *   <li>GET /.well-known/openid-configuration: the issuer and its endpoints at the address the request came to.</li>
 *   <li>GET /v1/authorize with a sessionToken: redirects to redirect_uri with a one-time code (PKCE) and the state;
 *       with error=login_required when the session token is unknown or used.</li>
 *   <li>POST /v1/token: grant_type authorization_code (code, code_verifier, redirect_uri, client_id) or
 *       refresh_token (the refresh token is replaced); answers access, id and refresh tokens, RS256 JWTs signed with
 *       a key made at start. The ID token carries the nonce, the client id as audience and the account's email and
 *       names; the access token the account's ids (uid, guid, ipid, made at sign-up).</li>
 *   <li>POST /v1/revoke?token=: ends the session of a refresh token or forgets an access token.</li>
 * </ul>
 * The configuration also names the userinfo, introspection, registration, keys and logout endpoints, since the SDK
 * requires them; none of the app's calls reaches them and they are not served.
 *
 * The profile service's email verification, at the server's root (the app's client names absolute paths), with
 * "Authorization" the signed-in user's access token:
 * <ul>
 *   <li>GET /api/v1/verification/emails: the user's emails [{email, id, directVerification, primaryEmail, oktaId,
 *       status, verificationSource}]. The account's own (sign-up) email is the primary one, and the stand-in fixes
 *       it as VERIFIED: it sends no verification for it.</li>
 *   <li>POST /api/v1/verification/emails {email, source}: adds an email, PENDING until verified (a verification
 *       email is "sent" again for a pending one); 409 when the email is already verified.</li>
 *   <li>POST /api/v1/verification/emails/unverify?email=: removes an added email.</li>
 * </ul>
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
        /** The user's other ids, which the access token carries. */
        final String guid = UUID.randomUUID().toString();
        final String ipid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

        Account(String uid, String email, String password, JsonObject profile) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.profile = profile;
        }
    }

    /** What an authorization code or a refresh token was granted for. */
    private static final class Grant {
        final Account account;
        final Map<String, String> request;
        final long authTime;

        Grant(Account account, Map<String, String> request, long authTime) {
            this.account = account;
            this.request = request;
            this.authTime = authTime;
        }
    }

    private final Gson gson = new Gson();
    /** Accounts by lower-case email. */
    private final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** One-time session tokens of primary authentication, to account. */
    private final Map<String, Account> sessionTokens = Collections.synchronizedMap(new LinkedHashMap<>());
    /** One-time authorization codes, with their authorize request. */
    private final Map<String, Grant> codes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Signed-in sessions: refresh token to its grant. */
    private final Map<String, Grant> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The key that signs the tokens. */
    private final KeyPair signingKey = newSigningKey();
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
        server.createContext(PREFIX + "/oauth2/", this::authorizationServer);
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
                    email = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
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
        String sessionToken = UUID.randomUUID().toString().replace("-", "");
        sessionTokens.put(sessionToken, account);
        JsonObject profile = new JsonObject();
        profile.addProperty("login", account.email);
        profile.addProperty("firstName", string(account.profile, "firstName"));
        profile.addProperty("lastName", string(account.profile, "lastName"));
        JsonObject user = new JsonObject();
        user.addProperty("id", account.uid);
        user.add("profile", profile);
        JsonObject embedded = new JsonObject();
        embedded.add("user", user);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("sessionToken", sessionToken);
        answer.addProperty("expiresAt", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneOffset.UTC).format(Instant.now().plusSeconds(300)));
        answer.add("_embedded", embedded);
        send(exchange, 200, gson.toJson(answer));
    }

    /** /oauth2/{server}/...: the authorization server's configuration, authorize, token and revoke endpoints. */
    private void authorizationServer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring((PREFIX + "/oauth2/").length());
        int slash = path.indexOf('/');
        String serverId = slash < 0 ? path : path.substring(0, slash);
        String endpoint = slash < 0 ? "" : path.substring(slash);
        String address = (exchange instanceof HttpsExchange ? "https://" : "http://")
                + exchange.getRequestHeaders().getFirst("Host") + PREFIX + "/oauth2/" + serverId;
        Map<String, String> params = params(exchange);
        switch (endpoint) {
            case "/.well-known/openid-configuration":
                JsonObject configuration = new JsonObject();
                configuration.addProperty("issuer", address);
                for (String name : new String[] {"authorization:authorize", "token:token", "revocation:revoke",
                        "userinfo:userinfo", "introspection:introspect", "registration:clients", "end_session:logout"}) {
                    String[] parts = name.split(":");
                    configuration.addProperty(parts[0] + "_endpoint", address + "/v1/" + parts[1]);
                }
                configuration.addProperty("jwks_uri", address + "/v1/keys");
                send(exchange, 200, gson.toJson(configuration));
                break;
            case "/v1/authorize":
                if (params.get("redirect_uri") == null) {
                    send(exchange, 400, error("E0000001", "Api validation failed: redirect_uri"));
                    return;
                }
                Account account = params.containsKey("sessionToken") ? sessionTokens.remove(params.get("sessionToken")) : null;
                String redirect = params.get("redirect_uri") + (params.get("redirect_uri").contains("?") ? "&" : "?");
                if (account == null) {
                    redirect += "error=login_required&error_description="
                            + URLEncoder.encode("The session token is not valid.", StandardCharsets.UTF_8);
                } else {
                    String code = UUID.randomUUID().toString().replace("-", "");
                    codes.put(code, new Grant(account, params, Instant.now().getEpochSecond()));
                    redirect += "code=" + code;
                }
                exchange.getResponseHeaders().set("Location",
                        redirect + "&state=" + URLEncoder.encode(String.valueOf(params.get("state")), StandardCharsets.UTF_8));
                send(exchange, 302, null);
                break;
            case "/v1/token":
                boolean byCode = "authorization_code".equals(params.get("grant_type"));
                Grant grant = byCode ? codes.remove(String.valueOf(params.get("code")))
                        : "refresh_token".equals(params.get("grant_type")) ? sessions.remove(String.valueOf(params.get("refresh_token"))) : null;
                if (grant == null || !Objects.equals(grant.request.get("client_id"), params.get("client_id"))
                        || byCode && !Objects.equals(grant.request.get("redirect_uri"), params.get("redirect_uri"))
                        || byCode && !Objects.equals(grant.request.get("code_challenge"), challenge(params.get("code_verifier")))) {
                    send(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The grant is invalid or expired.\"}");
                    return;
                }
                send(exchange, 200, gson.toJson(tokens(grant, address, serverId)));
                break;
            case "/v1/revoke":
                String token = String.valueOf(params.get("token"));
                sessions.remove(token);
                accessTokens.remove(token);
                send(exchange, 200, null);
                break;
            default:
                send(exchange, 404, error("E0000022", "The endpoint does not support the provided HTTP method"));
        }
    }

    /** New tokens for a grant; the refresh token is kept as the session. */
    private JsonObject tokens(Grant grant, String issuer, String serverId) {
        Account account = grant.account;
        long now = Instant.now().getEpochSecond();
        JsonObject access = claims(issuer, "api://" + serverId, now);
        access.addProperty("cid", grant.request.get("client_id"));
        access.addProperty("uid", account.uid);
        access.addProperty("sub", account.email);
        access.addProperty("ipid", account.ipid);
        access.addProperty("guid", account.guid);
        access.add("scp", gson.toJsonTree(grant.request.get("scope").split(" ")));
        JsonObject id = claims(issuer, grant.request.get("client_id"), now);
        id.addProperty("sub", account.uid);
        id.addProperty("auth_time", grant.authTime);
        id.addProperty("nonce", grant.request.get("nonce"));
        id.addProperty("email", account.email);
        id.addProperty("preferred_username", account.email);
        id.addProperty("firstName", string(account.profile, "firstName"));
        id.addProperty("lastName", string(account.profile, "lastName"));
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(refreshToken, grant);
        JsonObject answer = new JsonObject();
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        answer.addProperty("scope", grant.request.get("scope"));
        answer.addProperty("access_token", jwt(access));
        answer.addProperty("id_token", jwt(id));
        answer.addProperty("refresh_token", refreshToken);
        accessTokens.put(answer.get("access_token").getAsString(), account);
        return answer;
    }

    private static JsonObject claims(String issuer, String audience, long now) {
        JsonObject claims = new JsonObject();
        claims.addProperty("ver", 1);
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("iss", issuer);
        claims.addProperty("aud", audience);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + TOKEN_LIFETIME_SECONDS);
        return claims;
    }

    /** The claims as an RS256 JWT signed with {@link #signingKey}. */
    String jwt(JsonObject claims) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String content = base64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(signingKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return content + "." + base64.encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair newSigningKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PKCE S256: the code challenge of a verifier. */
    private static String challenge(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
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

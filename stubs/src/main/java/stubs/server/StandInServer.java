package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend services (team pages, ticketing client, offers, inbox, home
 * feed, venue maps, ...), which no registry serves. A small HTTPS server on 127.0.0.1 and a free
 * port (its certificate made by the process, see certificate()) that keeps what it is sent: a JSON document per path. PUT and POST store the body under the
 * request path, GET returns what is stored there (404 when nothing is), DELETE removes it. The
 * query string is not part of the key. A few endpoints add the logic their callers need:
 * <ul>
 *   <li>POST .../inbox (Firestore auth): issues a custom token for the caller's Authorization value,
 *   the same one on each call with that value, naming the account that the access token belongs to
 *   (its "uid" claim); answers {"token": ...}.</li>
 * </ul>
 * Started by the app's test harness and start command; baseUrl() is what the app's configuration
 * points its services at.
 */
public final class StandInServer {

    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;
    /** One key and certificate for all the servers of the process (as one CA would sign them). */
    private static final Tls TLS = new Tls();

    /**
     * A key and a self-signed certificate for 127.0.0.1, made by the JDK's own providers, and the server's TLS
     * context over them (the process's first TLS provider: the app's test runtime puts Conscrypt first).
     */
    private static final class Tls {
        final X509Certificate certificate;
        final SSLContext context;

        Tls() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048);
                KeyPair key = generator.generateKeyPair();
                X500Name name = new X500Name("CN=127.0.0.1");
                long now = System.currentTimeMillis();
                X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                        new Date(now - 86_400_000L), new Date(now + 86_400_000L * 365), name, key.getPublic());
                builder.addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
                certificate = new JcaX509CertificateConverter().setProvider("SUN").getCertificate(builder.build(
                        new JcaContentSignerBuilder("SHA256withRSA").setProvider("SunRsaSign").build(key.getPrivate())));
                KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
                store.load(null, null);
                store.setKeyEntry("server", key.getPrivate(), new char[0], new Certificate[] {certificate});
                KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                keys.init(store, new char[0]);
                context = SSLContext.getInstance("TLS");
                context.init(keys.getKeyManagers(), null, null);
            } catch (GeneralSecurityException | IOException | OperatorCreationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- Onboarding and account: the identity provider's and the profile service's account
    // endpoints under /identity/api/v1/ (IdentityEndpoints); they keep the accounts that sign-up creates.
    private final IdentityEndpoints identity = new IdentityEndpoints();

    /** The accounts, sessions and reset requests of the identity endpoints. */
    public IdentityEndpoints identity() {
        return identity;
    }

    // ---- Food ordering: the ordering SDK's Bypass, Zuul and stored-value endpoints under /moo/
    // (MooEndpoints); its files (config, customizations, park locations, menus, Fortress) are documents here.
    private final MooEndpoints moo = new MooEndpoints();

    /** The venue, stands, wallet, orders and eCash balances of the food-ordering endpoints. */
    public MooEndpoints moo() {
        return moo;
    }

    // ---- Partner tickets: the presence SDK's ticket service and account login under
    // /presence/ (PresenceEndpoints); they keep the partner accounts, events, tickets and invites.
    private final PresenceEndpoints presence = new PresenceEndpoints();

    /** The partner accounts, events and tickets of the presence SDK's endpoints. */
    public PresenceEndpoints presence() {
        return presence;
    }

    // ---- Home, offers, venue map and promotions: the home service's feed request under
    // /home/ (HomeEndpoints), which publishes the signed-in user's stored feed into Firestore's "hometab".
    private final HomeEndpoints home = new HomeEndpoints(this);

    // ---- Check-in and My history: the social service under /social/ (HistoryEndpoints); it
    // keeps each user's check-ins and photos and counts the ballparks and teams visited.
    private final HistoryEndpoints history = new HistoryEndpoints(identity);

    /** The events, check-ins and photos of the check-in and history endpoints. */
    public HistoryEndpoints history() {
        return history;
    }

    // ---- Tickets: the box office's wallet, tickets, forwards and listings under /boxoffice/
    // (WalletEndpoints); they keep each user's events and tickets and the forwards between users.
    private final WalletEndpoints wallet = new WalletEndpoints(identity);

    /** The users' events, tickets, forwards and listings of the box office endpoints. */
    public WalletEndpoints wallet() {
        return wallet;
    }

    public synchronized StandInServer start() throws IOException {
        if (server == null) {
            // TLS, as the identity provider's OIDC client speaks only https; clients trust certificate().
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(TLS.context));
            server = https;
            server.createContext("/", this::handle);
            identity.register(server);
            moo.register(server);
            presence.register(server);
            home.register(server);
            history.register(server);
            wallet.register(server);
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The server's certificate (for 127.0.0.1): what its clients trust. */
    public X509Certificate certificate() {
        return TLS.certificate;
    }

    /** The root of the server, ending with "/", e.g. https://127.0.0.1:45123/. */
    public String baseUrl() {
        return "https://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Stores a document as a PUT would. */
    public void put(String path, String json) {
        documents.put(normalize(path), json);
    }

    /** The document stored under the path, or null. */
    public String get(String path) {
        return documents.get(normalize(path));
    }

    public void delete(String path) {
        documents.remove(normalize(path));
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            String method = exchange.getRequestMethod();
            String body = read(exchange.getRequestBody());
            switch (method) {
                case "GET":
                    String stored = documents.get(path);
                    if (stored == null) {
                        respond(exchange, 404, "{\"error\":\"not found\",\"path\":\"" + path + "\"}");
                    } else {
                        respond(exchange, 200, stored);
                    }
                    break;
                case "DELETE":
                    respond(exchange, documents.remove(path) != null ? 200 : 404, "{}");
                    break;
                case "POST":
                    if (path.endsWith("/inbox")) {
                        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                        if (authorization == null || authorization.isEmpty()) {
                            respond(exchange, 401, "{\"error\":\"missing Authorization\"}");
                        } else {
                            respond(exchange, 200, firestoreToken(authorization));
                        }
                    } else {
                        documents.put(path, body);
                        respond(exchange, 200, body.isEmpty() ? "{}" : body);
                    }
                    break;
                case "PUT":
                case "PATCH":
                    documents.put(path, body);
                    respond(exchange, 200, body.isEmpty() ? "{}" : body);
                    break;
                default:
                    respond(exchange, 405, "{}");
            }
        } finally {
            exchange.close();
        }
    }

    private String firestoreToken(String authorization) {
        String token = tokens.computeIfAbsent(authorization, a -> customToken(identity.accountForAccessToken(a)));
        return "{\"token\":\"" + token + "\"}";
    }

    /** A JWT, signed as the identity endpoints sign theirs, whose "uid" claim is the account's id (a random one for an unknown caller). */
    private String customToken(IdentityEndpoints.Account account) {
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", account != null ? account.uid : UUID.randomUUID().toString());
        return identity.jwt(claims);
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}

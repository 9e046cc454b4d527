// In-memory stand-in for the app's HTTP API server and the SDK's web, telemetry and time servers, for tests and
// tries on this machine: one HttpServer on 127.0.0.1 serves them all; the state lives in State and is lost on stop.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Start with {@code new LocalServer(0).start()}, point the app at {@link #baseUrl()} (app paths and the absolute
 * auth/static hosts all sit under it), give the SDK licence {@link #sdkWebUrl()} and {@link #telemetryUrl()}, and
 * call {@link #stop()} at the end. Paths: /v1/api/..., /v2/api/..., /json/fullCountries.json (app), /sdk/v1/...
 * (SDK web), /telemetry/... (SDK telemetry), any other path answers HEAD/GET with 200 and a Date header (SDK time).
 */
public final class LocalServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final State state = new State();
    private final int requestedPort;
    private HttpServer http;
    private final AppApi app = new AppApi(this);
    private final SdkApi sdk = new SdkApi(this);

    public LocalServer(int port) {
        this.requestedPort = port;
    }

    /** Binds 127.0.0.1 on the port given to the constructor (0 = any free port) and starts serving. */
    public synchronized LocalServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's Retrofit client, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The SDK licence web {@code Url} (web API under "v1/", time at the host root). */
    public String sdkWebUrl() {
        return baseUrl() + "sdk/";
    }

    /** The SDK licence region {@code Url} (telemetry). */
    public String telemetryUrl() {
        return baseUrl() + "telemetry/";
    }

    // ---- what tests read or seed (no mail, no factory here) ----

    /** The last sign-in or e-mail-change code "mailed" to this address, or null. */
    public String lastCodeFor(String email) {
        synchronized (state) {
            List<State.Mail> outbox = state.outbox;
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).to.equalsIgnoreCase(email)) return outbox.get(i).code;
            }
            return null;
        }
    }

    /**
     * A lock leaves the factory: the server learns its identifier, activation codes, model, firmware and codes, and
     * mints its secret (returned, so a Bluetooth lock stand-in can check the commands, profiles and codes the server
     * issues, see {@link LockBlobs}). dsActivationCode may be null.
     */
    public byte[] registerLock(String kmsId, String activationCode, String dsActivationCode, String modelNumber,
                               int firmwareVersion, String initialPrimaryCode, String masterBackupCode) {
        synchronized (state) {
            State.RegLock r = new State.RegLock();
            r.kmsId = kmsId;
            r.activationCode = activationCode;
            r.dsActivationCode = dsActivationCode;
            r.modelNumber = modelNumber;
            r.firmwareVersion = firmwareVersion;
            r.initialPrimaryCode = initialPrimaryCode;
            r.masterBackupCode = masterBackupCode;
            r.secret = LockBlobs.newSecret();
            state.registry.put(kmsId.toUpperCase(Locale.ROOT), r);
            return r.secret.clone();
        }
    }

    /** The current secret of a registered lock (it changes on a confirmed factory reset). */
    public byte[] lockSecret(String kmsId) {
        synchronized (state) {
            return state.registry.get(kmsId.toUpperCase(Locale.ROOT)).secret.clone();
        }
    }

    /** Publishes firmware version for a model, made of commandCount lock commands. */
    public void publishFirmware(String modelNumber, int version, int commandCount) {
        synchronized (state) {
            state.firmware.computeIfAbsent(modelNumber, k -> new java.util.TreeMap<>()).put(version, commandCount);
        }
    }

    /** Licence name and password the SDK authentication endpoints accept (web and telemetry). */
    public void addSdkCredentials(String license, String password) {
        synchronized (state) {
            state.sdkCredentials.put(license, password);
        }
    }

    /** Requests whose VaultHomeAndroidVersion is below this get 409 APP_NEEDS_UPDATE (default 1.0.0.0). */
    public void setMinimumAppVersion(String version) {
        synchronized (state) {
            state.minimumAppVersion = version;
        }
    }

    /** The clock used for tokens, codes, schedules and dates (the time endpoint's Date header is the JDK's own). */
    public void setClock(Clock clock) {
        synchronized (state) {
            state.clock = clock;
        }
    }

    // ---- HTTP plumbing ----

    /** A request as the handlers see it. */
    static final class Call {
        String method;
        String path;
        HttpExchange ex;
        JsonElement body;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: HTTP status, JSON body (null = none) and extra headers. */
    static final class Reply {
        final int code;
        final JsonElement body;
        String lastModified;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    static Reply ok(Object payload) {
        return envelope(200, 1, payload);
    }

    static Reply fail(String... messages) {
        return envelope(200, 2, null, messages);
    }

    static Reply envelope(int http, int status, Object payload, String... messages) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("payload", payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(payload));
        o.add("messages", GSON.toJsonTree(messages));
        o.add("type", JsonNull.INSTANCE);
        o.addProperty("requestId", UUID.randomUUID().toString());
        return new Reply(http, o);
    }

    Instant now() {
        return state.clock.instant();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.ex = ex;
            call.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            call.path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            call.body = text.isEmpty() ? null : JsonParser.parseString(text);
            synchronized (state) {
                if (call.path.startsWith("/v1/api/") || call.path.startsWith("/v2/api/")
                        || call.path.startsWith("/json/")) {
                    reply = app.handle(call);
                } else {
                    reply = sdk.handle(call);
                }
            }
        } catch (RuntimeException e) {
            reply = envelope(500, 2, null, "UNKNOWN_ERROR");
        }
        if (reply.lastModified != null) ex.getResponseHeaders().set("Last-Modified", reply.lastModified);
        if (reply.body == null || "HEAD".equalsIgnoreCase(ex.getRequestMethod()) || reply.code == 204) {
            ex.sendResponseHeaders(reply.code, -1);
        } else {
            byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }
}

package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Stand-in for the shop's servers (api-store / api.partner / mp-store hosts of every environment and
 * the hard-coded ad / comment / collect API hosts): a local HTTP(S) proxy built on MockWebServer that
 * answers every request from JSON files, whatever the host.
 *
 * <p>A request {@code METHOD https://any.host/a/b?x=1&y=2} is answered from the first file of
 * {@code <dataDir>/METHOD/a/b?x=1&y=2.json} (its whole query), {@code b?x=1.json} or {@code b?y=2.json}
 * (one of its parameters: query, form or top-level JSON body fields, decoded), {@code b.json}, or
 * {@code b} itself (e.g. a picture {@code img/a.png}), read when the request arrives and served byte for
 * byte (200); 404 when there is none. Every request is recorded ({@link #requests()}). A test can hold a
 * path's answers ({@link #hold}) to be late, as from a slow server, or have them refused with an HTTP status
 * ({@link #refuse}), as a server that no longer takes the app's login token (401).
 *
 * <p>{@link #start()} points the JVM at it through the standard proxy properties (https.proxyHost/Port to
 * a CONNECT-tunnelling TLS server, http.proxyHost/Port to a plain one; both on 127.0.0.1) and makes the
 * JVM trust its certificate through javax.net.ssl.trustStore (a temporary JKS holding this server's root
 * CA plus the CAs the JVM trusted before). OkHttp reads the proxy properties per connection, but it reads
 * the trust store when an OkHttpClient is built: start this server BEFORE the app builds its
 * OkHttpClient (HttpUtil.getInstance()); a client built earlier will not trust it. The certificates are
 * made once per class loader, so a client built while one ShopServer ran also trusts later ones. The JVM's
 * default SSLContext and HttpsURLConnection's socket factory trust it too (Glide loads pictures that way).
 * {@link #shutdown()} stops both servers and restores the properties it changed.
 *
 * <p>Two ports because MockWebServer's tunnelling mode turns every connection into TLS after its
 * first request, so plain absolute-form proxy requests need a server of their own.
 */
public final class ShopServer {

    /** Hosts named in domain/*Stragety.java and the app's hard-coded https API / page URLs. */
    private static final List<String> HOSTS = Collections.unmodifiableList(Arrays.asList(
            "api-store.mall.example", "mp-store.mall.example", "api.partner.example", "m.partner.example",
            "api-store-test.mall.example", "mp-store-test.mall.example",
            "api-store-dev.mall.example", "mp-store-dev.mall.example",
            "api-store-sim.mall.example", "mp-store-sim.mall.example",
            "api-store-sit1.mall.example", "mp-store-sit1.mall.example",
            "api-store-sit2.mall.example", "mp-store-sit2.mall.example",
            "api-store-sit3.partner-staging.example", "mp-store-sit3.partner-staging.example",
            "api-test.partner-staging.example", "mp-test.partner-staging.example",
            "api-dev.partner-staging.example", "mp-dev.partner-staging.example",
            "api-sim.partner-staging.example", "mp-sim.partner-staging.example",
            "api-sit1.partner-staging.example", "mp-sit1.partner-staging.example",
            "api-sit2.partner-staging.example", "mp-sit2.partner-staging.example",
            "api-sit3.partner-staging.example", "mp-sit3.partner-staging.example",
            "api.adserver.example", "api.comments.example", "api.collect-host.example",
            "m.shop.example", "privacy.example", "mp.app-host.example",
            "*.mall.example", "*.partner.example", "*.partner-staging.example", "*.example",
            "localhost"));

    private static final String[] PROPERTIES = {
            "https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort",
            "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    private static final String TRUST_STORE_PASSWORD = "changeit";

    /** One root and server certificate per class loader, shared by every ShopServer (see certificates()). */
    private static X509Certificate rootCertificate;
    private static HandshakeCertificates serverCertificates;

    private final File dataDir;
    private final List<Call> calls = new ArrayList<Call>();
    private final Map<String, CountDownLatch> held = new HashMap<String, CountDownLatch>();
    private final Map<String, Integer> refused = new HashMap<String, Integer>();
    private final Map<String, String> savedProperties = new HashMap<String, String>();
    private MockWebServer tlsServer;
    private MockWebServer plainServer;
    private int tlsPort;
    private int plainPort;
    private File trustStore;

    public ShopServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts both servers, then sets the proxy and trust-store properties (see the class comment). */
    public synchronized void start() throws IOException {
        if (tlsServer != null) {
            throw new IllegalStateException("already started");
        }
        HandshakeCertificates serverCertificates = certificates();
        File store = writeTrustStore(rootCertificate);

        // one line per connection is noise: clients that don't trust the stand-in (third-party SDKs) fail anyway
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        MockWebServer tls = new MockWebServer();
        tls.useHttps(serverCertificates.sslSocketFactory(), true);
        tls.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        tls.setDispatcher(new FileDispatcher("https", true));
        MockWebServer plain = new MockWebServer();
        plain.setDispatcher(new FileDispatcher("http", false));
        try {
            tls.start(loopback, 0);
            plain.start(loopback, 0);
        } catch (IOException e) {
            tls.shutdown();
            plain.shutdown();
            store.delete();
            throw e;
        }
        tlsServer = tls;
        plainServer = plain;
        tlsPort = tls.getPort();
        plainPort = plain.getPort();
        trustStore = store;

        for (String name : PROPERTIES) {
            savedProperties.put(name, System.getProperty(name));
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tlsPort));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plainPort));
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        trustByDefault(store);
    }

    private SSLContext savedContext;
    private SSLSocketFactory savedSocketFactory;

    /** The JVM's default SSLContext (and so HttpsURLConnection's) trusts what the trust store holds. */
    private void trustByDefault(File store) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, TRUST_STORE_PASSWORD.toCharArray());
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            savedContext = SSLContext.getDefault();
            savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot trust the stand-in by default", e);
        }
    }

    /** Stops both servers, restores the properties start() changed and deletes the trust store. */
    public synchronized void shutdown() throws IOException {
        if (tlsServer == null) {
            return;
        }
        for (String name : PROPERTIES) {
            String old = savedProperties.get(name);
            if (old == null) {
                System.clearProperty(name);
            } else {
                System.setProperty(name, old);
            }
        }
        savedProperties.clear();
        synchronized (held) {
            for (CountDownLatch latch : held.values()) {
                latch.countDown();
            }
            held.clear();
        }
        if (savedContext != null) {
            SSLContext.setDefault(savedContext);
            HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory);
            savedContext = null;
        }
        try {
            tlsServer.shutdown();
        } finally {
            plainServer.shutdown();
            trustStore.delete();
            tlsServer = null;
            plainServer = null;
            trustStore = null;
        }
    }

    /** The port of the HTTPS (CONNECT) proxy, as set in https.proxyPort. */
    public synchronized int port() {
        checkStarted();
        return tlsPort;
    }

    /** The port of the plain HTTP proxy, as set in http.proxyPort. */
    public synchronized int httpPort() {
        checkStarted();
        return plainPort;
    }

    public File dataDir() {
        return dataDir;
    }

    /** Every request received so far (CONNECTs not included), oldest first. */
    public List<Call> requests() {
        synchronized (calls) {
            return Collections.unmodifiableList(new ArrayList<Call>(calls));
        }
    }

    /** The latest request for this path ("/mall/user/info" or "mall/user/info"), or null. */
    public Call findRequest(String path) {
        String wanted = path.startsWith("/") ? path : "/" + path;
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(wanted)) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The latest request for this path; when there is none yet, waits up to timeoutMillis for one
     * (app calls run on other threads). Null on timeout.
     */
    public Call awaitRequest(String path, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (calls) {
            Call found = findRequest(path);
            while (found == null) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                calls.wait(left);
                found = findRequest(path);
            }
            return found;
        }
    }

    /** Requests for this path get their answer only after release(path), as from a slow server. */
    public void hold(String path) {
        synchronized (held) {
            held.put(path.startsWith("/") ? path : "/" + path, new CountDownLatch(1));
        }
    }

    /** Requests for this path are answered with this HTTP status (and no data) from now on. */
    public void refuse(String path, int status) {
        synchronized (refused) {
            refused.put(path.startsWith("/") ? path : "/" + path, status);
        }
    }

    /** Answers the held requests for this path, and the later ones at once. */
    public void release(String path) {
        CountDownLatch latch;
        synchronized (held) {
            latch = held.remove(path.startsWith("/") ? path : "/" + path);
        }
        if (latch != null) {
            latch.countDown();
        }
    }

    private void awaitRelease(String path) {
        CountDownLatch latch;
        synchronized (held) {
            latch = held.get(path);
        }
        try {
            if (latch != null) {
                latch.await(60, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Made once and reused by every later start(): an OkHttpClient the app built while an earlier
     * ShopServer ran (HttpUtil keeps one in a static) still trusts the next one.
     */
    private static synchronized HandshakeCertificates certificates() {
        if (serverCertificates == null) {
            HeldCertificate root = new HeldCertificate.Builder()
                    .commonName("ShopServer stand-in root")
                    .certificateAuthority(0)
                    .duration(3650, TimeUnit.DAYS)
                    .build();
            HeldCertificate.Builder server = new HeldCertificate.Builder()
                    .commonName("api-store.mall.example")
                    .signedBy(root)
                    .duration(3650, TimeUnit.DAYS);
            for (String host : HOSTS) {
                server.addSubjectAlternativeName(host);
            }
            server.addSubjectAlternativeName("127.0.0.1");
            serverCertificates = new HandshakeCertificates.Builder()
                    .heldCertificate(server.build(), root.certificate())
                    .build();
            rootCertificate = root.certificate();
        }
        return serverCertificates;
    }

    private void checkStarted() {
        if (tlsServer == null) {
            throw new IllegalStateException("not started");
        }
    }

    /** A JKS holding the CAs the JVM trusts now (its default or configured store) plus our root. */
    private static File writeTrustStore(X509Certificate root) throws IOException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            KeyStore keyStore = KeyStore.getInstance("JKS");
            keyStore.load(null, null);
            int n = 0;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    for (X509Certificate ca : ((X509TrustManager) manager).getAcceptedIssuers()) {
                        keyStore.setCertificateEntry("jdk-" + (n++), ca);
                    }
                }
            }
            keyStore.setCertificateEntry("shop-server-root", root);
            File file = File.createTempFile("shop-server-trust", ".jks");
            file.deleteOnExit();
            OutputStream out = new FileOutputStream(file);
            try {
                keyStore.store(out, TRUST_STORE_PASSWORD.toCharArray());
            } finally {
                out.close();
            }
            return file;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot write the trust store", e);
        }
    }

    /** Answers from the data files; the tunnelling server also accepts CONNECT. */
    private final class FileDispatcher extends Dispatcher {
        private final String scheme;
        private final boolean tunnel;

        FileDispatcher(String scheme, boolean tunnel) {
            this.scheme = scheme;
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse peek() {
            // Every connection to the tunnelling server starts with a CONNECT, then turns into TLS.
            if (tunnel) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            return super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            Call call = record(request, scheme);
            awaitRelease(call.path);
            Integer status;
            synchronized (refused) {
                status = refused.get(call.path);
            }
            if (status != null) {
                return new MockResponse().setResponseCode(status)
                        .setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody("refused with " + status + "\n");
            }
            File file = dataFile(request.getMethod(), call);
            if (file == null) {
                return new MockResponse().setResponseCode(404)
                        .setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody("no stand-in file " + request.getMethod() + call.path + ".json\n");
            }
            try {
                String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                        : URLConnection.guessContentTypeFromName(file.getName());
                return new MockResponse().setResponseCode(200)
                        .setHeader("Content-Type", type != null ? type : "application/octet-stream")
                        .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500)
                        .setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody("cannot read " + file + ": " + e + "\n");
            }
        }
    }

    private Call record(RecordedRequest request, String scheme) {
        Headers headers = request.getHeaders();
        String hostHeader = headers.get("Host");
        String[] line = request.getRequestLine().split(" ");
        String target = line.length > 1 ? line[1] : "/";
        HttpUrl url;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            url = HttpUrl.parse(target); // absolute form, sent to a plain proxy
        } else {
            url = HttpUrl.parse(scheme + "://" + (hostHeader != null ? hostHeader : "localhost") + target);
        }
        if (url == null) {
            url = HttpUrl.parse(scheme + "://localhost/");
        }
        Call call = new Call(request.getMethod(), url, headers, request.getBody().clone().readUtf8());
        synchronized (calls) {
            calls.add(call);
            calls.notifyAll();
        }
        return call;
    }

    /** The answer file for the call (see the class comment), or null; none for a path leaving dataDir. */
    private File dataFile(String method, Call call) {
        StringBuilder relative = new StringBuilder();
        for (String segment : call.url.pathSegments()) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.equals("..") || segment.equals(".") || segment.contains("/") || segment.contains("\\")) {
                return null;
            }
            if (relative.length() > 0) {
                relative.append(File.separatorChar);
            }
            relative.append(segment);
        }
        if (relative.length() == 0) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        List<String> params = call.parameters();
        if (call.url.querySize() > 0) {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < call.url.querySize(); i++) {
                String value = call.url.queryParameterValue(i);
                query.append(i == 0 ? "" : "&").append(call.url.queryParameterName(i)).append(value == null ? "" : "=" + value);
            }
            names.add(relative + "?" + query + ".json");
        }
        for (String param : params) {
            names.add(relative + "?" + param + ".json");
        }
        names.add(relative + ".json");
        names.add(relative.toString());
        File dir = new File(dataDir, method);
        for (String name : names) {
            if (name.indexOf('/', relative.length()) >= 0 || name.indexOf('\\', relative.length()) >= 0) {
                continue;
            }
            File file = new File(dir, name);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /** One request as the server received it. */
    public static final class Call {
        public final String method;
        /** "https" (came through a CONNECT tunnel) or "http" (plain proxy request). */
        public final String scheme;
        /** Host name from the Host header (or the absolute request target), without the port. */
        public final String host;
        public final int port;
        /** Encoded path with the leading slash, e.g. "/mall/user/info". */
        public final String path;
        /** Encoded query without '?', or null when there is none. */
        public final String query;
        /** The request body as UTF-8 text ("" when there is none). */
        public final String body;
        public final Headers headers;
        public final HttpUrl url;

        Call(String method, HttpUrl url, Headers headers, String body) {
            this.method = method;
            this.url = url;
            this.scheme = url.scheme();
            this.host = url.host();
            this.port = url.port();
            this.path = url.encodedPath();
            this.query = url.encodedQuery();
            this.headers = headers;
            this.body = body;
        }

        /** "name=value" of each query parameter, form field and top-level JSON body field, decoded. */
        public List<String> parameters() {
            List<String> out = new ArrayList<String>();
            for (int i = 0; i < url.querySize(); i++) {
                out.add(url.queryParameterName(i) + "=" + url.queryParameterValue(i));
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.parse("http://localhost/?" + body);
                for (int i = 0; form != null && i < form.querySize(); i++) {
                    out.add(form.queryParameterName(i) + "=" + form.queryParameterValue(i));
                }
            } else if (body.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            out.add(e.getKey() + "=" + e.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not a JSON object: no body parameters
                }
            }
            return out;
        }

        /** The query parameter's first value, or null. */
        public String queryParameter(String name) {
            return url.queryParameter(name);
        }

        /** The header's last value (case-insensitive name), or null. */
        public String header(String name) {
            return headers.get(name);
        }

        @Override
        public String toString() {
            return method + " " + url + (body.isEmpty() ? "" : " body=" + body);
        }
    }
}

/*
 * Stand-in for the app's backend (its API and files hosts), for the tests and the start command; not part of the app.
 * It listens on this machine's loopback address, ports 80 and 8080 (HTTP) and 443 (HTTPS, key made at first start),
 * or on the ports of -Dteenager.stub.ports (comma-separated, the last one HTTPS);
 * the JVM hosts file stubs/hosts points every host name the app names there. It routes on the path whatever the host:
 * ApiRoutes holds the paths, ApiState the in-memory state seeded from stubs/server-data.json.
 * start() also starts the classroom's TCP stand-in, ClassroomServer (port 8813).
 */
package com.syrerel.teenager.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    /** Set once the server runs in this JVM; System properties are shared by all class loaders (Robolectric sandboxes). */
    public static final String STARTED = "teenager.stub.api";
    /** Folder holding server-data.json and hosts; the project's stubs/ by default. */
    public static final String DIR = "teenager.stub.dir";
    /** Ports to listen on, comma-separated, the last one HTTPS; 80,8080,443 by default. */
    public static final String PORTS = "teenager.stub.ports";
    static final String PASSWORD = "changeit";

    private ApiServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API stand-in: " + System.getProperty(STARTED));
        if (System.getProperty(STARTED).endsWith("[]")) {
            System.exit(1);
        }
    }

    /** Starts the server once per JVM, whichever class loader calls; a port already taken is left to its holder. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            File dir = new File(System.getProperty(DIR, "stubs"));
            List<String> bound = new ArrayList<>();
            try {
                ApiRoutes routes = new ApiRoutes(new ApiState(new File(dir, "server-data.json")));
                new ClassroomServer(routes.state).start();
                HttpHandler handler = ex -> handle(routes, ex);
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-stub");
                    t.setDaemon(true);
                    return t;
                });
                InetAddress loopback = InetAddress.getLoopbackAddress();
                String[] ports = System.getProperty(PORTS, "80,8080,443").split(",");
                for (int i = 0; i < ports.length; i++) {
                    int port = Integer.parseInt(ports[i].trim());
                    try {
                        HttpServer server;
                        if (i == ports.length - 1) {
                            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
                            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "hosts"))));
                            server = https;
                        } else {
                            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                        }
                        server.createContext("/", handler);
                        server.setExecutor(pool);
                        server.start();
                        bound.add(String.valueOf(port));
                    } catch (Exception e) {
                        System.err.println("API stand-in: port " + port + " not bound: " + e);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("API stand-in failed to start", e);
            }
            System.setProperty(STARTED, "ports " + bound);
        }
    }

    /** TLS context from the trust store file the app's JVM trusts; the key pair is made with keytool when the file is missing or older than the hosts file. */
    static SSLContext sslContext(File hosts) throws Exception {
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-trust.p12"));
        if (!store.isFile() || store.lastModified() < hosts.lastModified()) {
            makeKey(store, hosts);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void makeKey(File store, File hosts) throws Exception {
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                if (!words[i].equals("localhost")) {
                    san.append(",dns:").append(words[i]);
                }
            }
        }
        store.getAbsoluteFile().getParentFile().mkdirs();
        store.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "api-stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=api.example", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A request as the routes see it: path, query and JSON body fields, raw body, headers, and the member its token names (or null). */
    static final class Call {
        final String path;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final byte[] raw;
        final HttpExchange exchange;
        JsonObject member;

        Call(HttpExchange ex, JsonObject body, byte[] bytes) throws IOException {
            this.exchange = ex;
            this.path = ex.getRequestURI().getPath();
            this.body = body;
            this.raw = bytes;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A request field from the JSON body, else from the query; "" when absent. */
        String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String q = query.get(name);
            return q == null ? "" : q;
        }
    }

    /** An answer: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonObject o) {
            return new Reply(status, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** {"mark", "tip", "obj"}, obj left out when null. */
        static JsonObject result(String mark, String tip, JsonElement obj) {
            JsonObject o = new JsonObject();
            o.addProperty("mark", mark);
            o.addProperty("tip", tip);
            if (obj != null) {
                o.add("obj", obj);
            }
            return o;
        }

        static Reply ok(JsonElement obj) {
            return ok("", obj);
        }

        static Reply ok(String tip, JsonElement obj) {
            return json(200, result("0", tip, obj));
        }

        static Reply fail(String mark, String tip) {
            return json(200, result(mark, tip, null));
        }

        static Reply html(String body) {
            return new Reply(200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        /** A 32x32 PNG of one colour, taken from the path so that different images differ. */
        static Reply png(String path) throws IOException {
            int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 32; y++) {
                    z.write(0);
                    for (int x = 0; x < 32; x++) {
                        z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", new byte[] {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return new Reply(200, "image/png", out.toByteArray());
        }

        private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            d.writeInt(data.length);
            d.write(t);
            d.write(data);
            d.writeInt((int) crc.getValue());
        }
    }

    /** Reads the request, checks the token of /token/ paths, routes on the path and writes the reply. */
    private static void handle(ApiRoutes routes, HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = answer(routes, ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("-1", "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(reply.bytes);
            }
        }
    }

    private static Reply answer(ApiRoutes routes, HttpExchange ex) throws Exception {
        byte[] raw = readAll(ex.getRequestBody());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        Call c = new Call(ex, text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject(), raw);
        ApiRoutes.Handler h = routes.get(c.path);
        synchronized (routes.state) {
            byte[] upload = routes.state.uploads.get(c.path);
            if (upload != null) {
                String type = URLConnection.guessContentTypeFromName(c.path);
                return new Reply(200, type == null ? "application/octet-stream" : type, upload);
            }
        }
        if (h == null && c.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)")) {
            return Reply.png(c.path);
        }
        if (h == null) {
            return Reply.json(404, Reply.result("1", "unknown path", null));
        }
        synchronized (routes.state) {
            String token = c.header("token");
            c.member = token == null ? null : routes.state.tokens.get(token);
            if (c.path.contains("/token/")) {
                if (token == null || token.isEmpty()) {
                    return Reply.fail("100", "请先登录");
                }
                if (c.member == null) {
                    return Reply.fail("101", "登录已失效，请重新登录");
                }
            }
            return h.handle(c);
        }
    }
}

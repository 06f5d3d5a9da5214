package com.cydelin.android.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * The replacement of the app's server (a stand-in, stubs/server): the shop API the app's
 * ApiRequests/ShopHttpApi call, the IM relay of the Easemob stand-in under /im, the web pages the
 * app opens, and the files it uploads and downloads. State lives in memory, seeded from
 * stubs/server/seed.json; uploads are kept in a temp dir and served under /files/.
 *
 * Use: {@code StoreServer s = new StoreServer(); s.start(18089); ... s.reset(); ... s.stop();}
 */
public class StoreServer {

    /** Success, and the other codes the app's handlers check or show. */
    static final int OK = 121000, NOT_IN_LIST = 121405, BLACKLISTED = 121605, WRONG_PASSWORD = 121001,
            NO_USER = 121002, BAD_SIGN = 121100, BAD_PARAM = 121400, NO_POWER = 121403, NOT_FOUND = 121404;

    final File seedFile;
    final String contentKey;
    /** The live state: the seed's lists and maps, changed by the requests. */
    JSONObject db;
    File filesDir;
    final ShopApi api = new ShopApi(this);
    final ImRelay im = new ImRelay(this);
    private HttpServer http;
    private ExecutorService executor;

    /** Seed from stubs/server/seed.json; IM attribute key from the app's string "content". */
    public StoreServer() {
        this(new File("stubs/server/seed.json"), readAppString("content"));
    }

    /**
     * @param seedFile   the data file
     * @param contentKey the app's R.string.content: the IM attribute holding the message's hex JSON
     */
    public StoreServer(File seedFile, String contentKey) {
        this.seedFile = seedFile;
        this.contentKey = contentKey;
        reset();
    }

    private static StoreServer shared;

    /**
     * The one server the tests and the start share, started on first use on the port of the app's
     * manifest setting "server_url". Call reset() for a fresh state.
     */
    public static synchronized StoreServer shared() throws IOException {
        if (shared == null) {
            shared = new StoreServer();
            shared.start(appPort());
        }
        return shared;
    }

    /** Stops the shared server, if it runs; the next shared() starts a new one. */
    public static synchronized void stopShared() {
        if (shared != null) {
            shared.stop();
            shared = null;
        }
    }

    /** The port of the manifest's server_url (http://127.0.0.1:port). */
    static int appPort() throws IOException {
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"server_url\"\\s+android:value=\"http://127\\.0\\.0\\.1:(\\d+)").matcher(manifest);
        if (!m.find()) {
            throw new IOException("no server_url setting in the manifest");
        }
        return Integer.parseInt(m.group(1));
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        deleteFiles();
    }

    /** Back to the seed: state, IM queues and sessions, uploaded files. */
    public synchronized void reset() {
        try {
            deleteFiles();
            db = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
            filesDir = Files.createTempDirectory("store-server").toFile();
            JSONObject files = db.getJSONObject("files");
            for (String name : files.keySet()) {
                writeSeedFile(new File(filesDir, name), files.getString(name));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedFile, e);
        }
        im.reset();
        api.load();
    }

    /** The live state, for tests to read what the app changed (lock on this server while reading). */
    public JSONObject state() {
        return db;
    }

    /** Queues an IM message for a user, as the server's own pushes do (t = MessageType code). */
    public synchronized void push(String from, String toUserCode, int t, Object o) {
        im.push(from, toUserCode, t, o);
    }

    /** Queues a CMD message for a user, e.g. action "17003" (forced re-login). */
    public synchronized void pushCmd(String toUserCode, String action) {
        im.queue("admin", toUserCode, "CMD", action, new JSONObject());
    }

    /** IM messages queued for a user and not yet fetched (a copy). */
    public synchronized java.util.List<JSONObject> pending(String userCode) {
        return new java.util.ArrayList<>(im.pending(userCode));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : appPort();
        new StoreServer().start(port);
        System.out.println("store server on http://127.0.0.1:" + port);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/files/")) {
                    File f = new File(filesDir, new File(path.substring(7)).getName());
                    if (f.isFile()) {
                        send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                    } else {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
                String html;
                synchronized (this) {
                    html = WebPages.page(this, path, query(ex.getRequestURI().getRawQuery()));
                }
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req req = parse(ex);
            Object answer;
            synchronized (this) {
                if (path.startsWith("/im/")) {
                    answer = im.handle(path.substring(4), req.fields);
                } else {
                    answer = api.handle(path, req);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                                .getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // one request a connection: the server is stopped and started again between test classes, and a
        // client's kept-alive connection to the stopped one would fail its next request
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
    }

    /** A request: its raw fields (form or multipart), the decoded signed data, and its files. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        /** A data value; the text "null" (a null the app put in) counts as absent. */
        String s(String key) {
            String v = p.get(key);
            return v == null || "null".equals(v) ? null : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** An uploaded file with content (the app sends an empty file for "none"). */
        Part file(String name) {
            Part f = files.get(name);
            return f == null || f.bytes.length == 0 ? null : f;
        }
    }

    static final class Part {
        String filename;
        byte[] bytes;
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), req);
            }
        } else {
            req.fields.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        return req;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        Part part = new Part();
                        part.filename = file.group(1);
                        part.bytes = content;
                        req.files.put(name.group(1), part);
                    } else {
                        req.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Checks the signing (dataLen = data's length in chars; userDes = XOR of the UTF-8 bytes of
     * userKey + dataLen, two uppercase hex digits) and decodes data "k:v,k:v" (values escaped
     * ',' to 0XFF and ':' to 0X00) into req.p. False when the signing does not match.
     */
    static boolean decode(Req req) {
        String data = req.fields.get("data");
        int len = data == null ? 0 : data.length();
        String key = req.fields.get("userKey");
        if (key == null || !String.valueOf(len).equals(req.fields.get("dataLen"))
                || !xor((key + len).getBytes(StandardCharsets.UTF_8)).equals(req.fields.get("userDes"))) {
            return false;
        }
        if (data != null) {
            for (String pair : data.split(",")) {
                int c = pair.indexOf(':');
                if (c > 0) {
                    req.p.put(pair.substring(0, c), pair.substring(c + 1).replace("0XFF", ",").replace("0X00", ":"));
                }
            }
        }
        return true;
    }

    private static String xor(byte[] bytes) {
        int check = 0;
        for (byte b : bytes) {
            check ^= b;
        }
        return String.format("%02X", check & 0xff);
    }

    // ---- files

    /** Keeps an uploaded file; returns its server-relative URL. */
    String keep(Part part) throws IOException {
        String name = part.filename == null ? "" : new File(part.filename).getName();
        int dot = name.lastIndexOf('.');
        String stored = newId() + (dot >= 0 ? name.substring(dot) : "");
        Files.write(new File(filesDir, stored).toPath(), part.bytes);
        return "/files/" + stored;
    }

    /** The lowercase hex MD5 of a file it serves (a /files/ URL); "" if there is none. */
    String md5(String url) {
        File f = new File(filesDir, new File(url).getName());
        try {
            return f.isFile() && url.startsWith("/files/") ? String.format("%032x",
                    new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath())))) : "";
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** A seed file: a solid PNG of the given colour, silent AMR of the given seconds, or for an apk
     *  (the app's package, which the app only checks by MD5 and hands to the installer) that many KB. */
    private static void writeSeedFile(File f, String spec) throws IOException {
        if (f.getName().endsWith(".apk")) {
            byte[] apk = new byte[1024 * Integer.parseInt(spec)];
            new java.util.Random(spec.hashCode()).nextBytes(apk);
            Files.write(f.toPath(), apk);
        } else if (f.getName().endsWith(".amr")) {
            byte[] amr = new byte[6 + 50 * Integer.parseInt(spec)];
            System.arraycopy("#!AMR\n".getBytes(StandardCharsets.ISO_8859_1), 0, amr, 0, 6);
            java.util.Arrays.fill(amr, 6, amr.length, (byte) 0x7C); // NO_DATA frames, 20 ms each
            Files.write(f.toPath(), amr);
        } else {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(spec));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ImageIO.write(img, "png", f);
        }
    }

    private void deleteFiles() {
        if (filesDir != null) {
            try (Stream<java.nio.file.Path> walk = Files.walk(filesDir.toPath())) {
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException ignored) {
                // a temp dir left behind
            }
            filesDir = null;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Reads a string of the app's resources (src/main/res/values/*.xml); its name if not found. */
    static String readAppString(String name) {
        File[] xmls = new File("src/main/res/values").listFiles((d, n) -> n.endsWith(".xml"));
        Pattern p = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>");
        for (File f : xmls == null ? new File[0] : xmls) {
            try {
                Matcher m = p.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                if (m.find()) {
                    return m.group(1).replace("&amp;", "&").replace("\\'", "'");
                }
            } catch (IOException ignored) {
                // next file
            }
        }
        return name;
    }
}

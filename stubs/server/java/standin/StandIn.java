/*
 * Stand-in servers for the app's outside hosts, on this machine (the hosts point here by -Djdk.net.hosts.file):
 * one HTTPS server on 127.0.0.1:443 dispatching on the Host header (LUM server, Microsoft Graph mail, Gmail API,
 * ipapi.co) and GreenMail IMAP :3493 behind a TLS front on :993 and SMTP :2525 behind a STARTTLS front on :25 (the
 * fronts use SunJSSE: under Robolectric, Conscrypt is provider #1 and refuses GreenMail's own SSL setup). State in
 * memory, seeded from -Dstandin.data (stubs/server/data.json). start() is called by tests and the start command;
 * main() runs it alone and prints READY.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.icegreen.greenmail.mail.MovingMessage;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.user.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.mail.Flags;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandIn {
    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final byte[] LOOPBACK = {127, 0, 0, 1};

    static JsonObject data;
    static long startedAt;
    static GreenMail greenMail;
    static HttpsServer https;

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        // System properties are JVM-wide, statics are per class loader (Robolectric loads classes per sandbox)
        if (System.getProperty("standin.started") != null) return;
        long t0 = System.nanoTime();
        startedAt = System.currentTimeMillis();
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("standin.data", "stubs/server/data.json")),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        String ks = System.getProperty("standin.keystore", "target/standin.p12");
        char[] pw = System.getProperty("standin.keystore.password", "changeit").toCharArray();
        SSLContext ctx = serverContext(ks, pw);

        Lum.seed(data);
        Graph.seed(data);
        Gmail.seed(data);

        int smtpPort = Integer.getInteger("standin.smtp.port", 25);
        int imapsPort = Integer.getInteger("standin.imaps.port", 993);
        greenMail = startMail(smtpPort + 2500, imapsPort + 2500);
        startStarttlsFront(smtpPort, smtpPort + 2500, ctx);
        startTlsFront(imapsPort, imapsPort + 2500, ctx);
        https = startHttps(Integer.getInteger("standin.https.port", 443), ctx);
        System.setProperty("standin.started", "true");
        log("https :%d, imaps :%d, smtp :%d (STARTTLS) up in %d ms", https.getAddress().getPort(), imapsPort, smtpPort,
                (System.nanoTime() - t0) / 1_000_000);
    }

    static void log(String format, Object... args) {
        System.err.println("[standin] " + String.format(format, args));
    }

    /**
     * SunJSSE sets up its TLS groups once per JVM through AlgorithmParameters("EC"); with Robolectric's Conscrypt as
     * provider #1 that fails (ECFieldF2m), so it is done with Conscrypt briefly out of the provider list.
     */
    static void initJsse() throws Exception {
        Provider[] all = Security.getProviders();
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName().startsWith("Conscrypt")) {
                at.add(i);
                Security.removeProvider(all[i].getName());
            }
        }
        try {
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(null, null, null);
            ctx.createSSLEngine().getSSLParameters();
        } finally {
            for (int i : at) Security.insertProviderAt(all[i], i + 1);
        }
    }

    static SSLContext serverContext(String ksPath, char[] pw) throws Exception {
        initJsse();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ksPath)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        // SunJSSE on the server side: under Robolectric Conscrypt is provider #1
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- HTTPS: one server, the Host header picks the stand-in ----

    static HttpsServer startHttps(int port, SSLContext ctx) throws IOException {
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(LOOPBACK), port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", StandIn::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-https");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return s;
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            log("%s https://%s%s", req.method, req.host, ex.getRequestURI());
            switch (req.host) {
                case "adm.sendermail.example":
                case "adm.mailapp.example": // the sender logos CategoryActivity shows
                    reply = Lum.handle(req);
                    break;
                case "graph.microsoft.com":
                    reply = Graph.handle(req);
                    break;
                case "www.googleapis.com":
                case "gmail.googleapis.com":
                    reply = Gmail.handle(req);
                    break;
                case "ipapi.co":
                    reply = ipapi(req);
                    break;
                default:
                    reply = Reply.json(404, obj("error", "no stand-in for " + req.host));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("error", String.valueOf(e)));
        }
        if (reply.body.length > 0) ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(reply.body);
        }
    }

    /** ipapi.co: GET /json/ (the caller's location) or /{ip}/json/. */
    static Reply ipapi(Req req) {
        JsonObject loc = data.getAsJsonObject("location").deepCopy();
        String[] seg = req.path.replaceAll("^/+|/+$", "").split("/");
        if (!req.method.equals("GET") || !seg[seg.length - 1].equals("json") || seg.length > 2) {
            return Reply.json(404, obj("error", true, "reason", "Page not found"));
        }
        String forwarded = req.header("X-Forwarded-For");
        String ip = seg.length == 2 ? seg[0] : forwarded != null ? forwarded.split(",")[0].trim() : loc.get("ip").getAsString();
        if (!ip.equals(loc.get("ip").getAsString())) {
            return Reply.json(200, obj("ip", ip, "error", true, "reason", ip.matches("[0-9.:a-fA-F]+") ? "Reserved IP Address" : "Invalid IP Address"));
        }
        return Reply.json(200, loc);
    }

    // ---- mail ----

    static GreenMail startMail(int smtpPort, int imapPort) throws Exception {
        ServerSetup smtp = new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        ServerSetup imap = new ServerSetup(imapPort, "127.0.0.1", ServerSetup.PROTOCOL_IMAP);
        GreenMail gm = new GreenMail(new ServerSetup[]{smtp, imap});
        gm.start();
        UserManager users = gm.getUserManager();
        // SMTP recipients: IMAP accounts get the mail in GreenMail, Gmail/Outlook mailboxes in their stand-ins
        users.setMessageDeliveryHandler((msg, to) -> {
            GreenMailUser u = users.getUserByEmail(to.getEmail());
            return u != null ? u : new Relay(to.getEmail());
        });
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String provider = a.get("provider").getAsString();
            if (!provider.equals("yahoo") && !provider.equals("icloud") && !provider.equals("aol")) continue;
            String email = a.get("email").getAsString();
            GreenMailUser u = gm.setUser(email, email, a.get("password").getAsString());
            MailFolder inbox = gm.getManagers().getImapHostManager().getInbox(u);
            for (Mails.Seed s : Mails.seeds(a)) { // oldest first: sequence numbers follow arrival
                MimeMessage m = Mails.build(s, email);
                inbox.appendMessage(m, s.read ? new Flags(Flags.Flag.SEEN) : new Flags(), new Date(s.date));
            }
        }
        return gm;
    }

    /** Hands a mail to a local mailbox (IMAP account, Gmail or Outlook stand-in); false if the address is elsewhere. */
    static boolean deliver(MimeMessage m, String address) throws Exception {
        String to = address.toLowerCase();
        if (Gmail.receive(to, m)) return true;
        if (Graph.receive(to, m)) return true;
        GreenMailUser u = greenMail.getUserManager().getUserByEmail(to);
        if (u != null) {
            u.deliver(m);
            return true;
        }
        // Mail for an address with no local mailbox is only logged and dropped, and false goes
        // back to the caller. A real SMTP relay would pass it on to the recipient's own server.
        log("mail to %s leaves this machine (dropped): %s", address, m.getSubject());
        return false;
    }

    /** SMTP recipient that is not an IMAP account: handed to deliver(). */
    static final class Relay implements GreenMailUser {
        final String email;

        Relay(String email) {
            this.email = email;
        }

        @Override
        public void deliver(MovingMessage msg) {
            try {
                StandIn.deliver(msg.getMessage(), email);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void deliver(MimeMessage msg) {
            try {
                StandIn.deliver(msg, email);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getLogin() {
            return email;
        }

        @Override
        public void create() {
        }

        @Override
        public void delete() {
        }

        @Override
        public String getPassword() {
            return null;
        }

        @Override
        public void setPassword(String password) {
        }

        /**
         * A Relay can never log in and keeps no password or mailbox: create, delete and
         * setPassword do nothing and getPassword gives null. A GreenMail user instead stores its
         * password and accepts a login that matches it.
         */
        @Override
        public void authenticate(String password) throws com.icegreen.greenmail.user.UserException {
            throw new com.icegreen.greenmail.user.UserException("not a local account");
        }

        @Override
        public String getQualifiedMailboxName() {
            return email;
        }
    }

    // ---- IMAPS front: TLS here, the plain text piped to GreenMail's IMAP ----

    static void startTlsFront(int port, int backendPort, SSLContext ctx) throws IOException {
        ServerSocket ss = ctx.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByAddress(LOOPBACK));
        daemon("imaps-front", () -> {
            while (true) {
                Socket c = ss.accept();
                daemon("imaps-front-conn", () -> {
                    Socket b = new Socket(InetAddress.getByAddress(LOOPBACK), backendPort);
                    daemon("imaps-pipe-up", () -> {
                        try {
                            c.getInputStream().transferTo(b.getOutputStream());
                        } catch (IOException closed) {
                            // the other direction closes both
                        } finally {
                            b.close();
                        }
                    });
                    try {
                        b.getInputStream().transferTo(c.getOutputStream());
                    } catch (IOException closed) {
                        // the client went away
                    } finally {
                        c.close();
                        b.close();
                    }
                });
            }
        });
    }

    // ---- SMTP STARTTLS front: EHLO/STARTTLS here, then TLS, then the rest piped to GreenMail's plain SMTP ----

    static void startStarttlsFront(int port, int backendPort, SSLContext ctx) throws IOException {
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByAddress(LOOPBACK));
        daemon("smtp-front", () -> {
            while (true) {
                Socket c = ss.accept();
                daemon("smtp-front-conn", () -> frontConnection(c, backendPort, ctx));
            }
        });
    }

    interface IoRunnable {
        void run() throws Exception;
    }

    static void daemon(String name, IoRunnable r) {
        Thread t = new Thread(() -> {
            try {
                r.run();
            } catch (Exception e) {
                log("%s: %s", name, e);
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    static String readLine(InputStream in) throws IOException { // byte-wise: nothing read past CRLF before the TLS handshake
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != -1 && ch != '\n'; ) if (ch != '\r') b.write(ch);
        return b.toString(StandardCharsets.US_ASCII);
    }

    static void say(OutputStream o, String s) throws IOException {
        o.write((s + "\r\n").getBytes(StandardCharsets.US_ASCII));
        o.flush();
    }

    static void frontConnection(Socket c, int backendPort, SSLContext ctx) throws Exception {
        InputStream in = c.getInputStream();
        OutputStream out = c.getOutputStream();
        say(out, "220 stand-in ESMTP");
        String pending = null;
        Socket client = c;
        while (true) {
            String line = readLine(in);
            String cmd = line.toUpperCase();
            if (cmd.startsWith("EHLO")) {
                say(out, "250-stand-in");
                say(out, "250-STARTTLS");
                say(out, "250 8BITMIME");
            } else if (cmd.startsWith("HELO") || cmd.startsWith("NOOP") || cmd.startsWith("RSET")) {
                say(out, "250 OK");
            } else if (cmd.startsWith("QUIT") || line.isEmpty() && in.available() == 0) {
                say(out, "221 bye");
                c.close();
                return;
            } else if (cmd.startsWith("STARTTLS")) {
                say(out, "220 2.0.0 Ready to start TLS");
                SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket(c, "127.0.0.1", c.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                client = tls;
                break;
            } else {
                pending = line; // client went on without TLS: pass through in plain text
                break;
            }
        }
        Socket b = new Socket(InetAddress.getByAddress(LOOPBACK), backendPort);
        InputStream bin = b.getInputStream();
        OutputStream bout = b.getOutputStream();
        String l;
        do {
            l = readLine(bin);
        } while (l.startsWith("220-")); // swallow GreenMail's greeting
        if (pending != null) { // replay an EHLO so GreenMail is in the right state, then forward the command
            say(bout, "EHLO stand-in");
            do {
                l = readLine(bin);
            } while (l.startsWith("250-"));
            say(bout, pending);
        }
        final Socket cl = client;
        daemon("smtp-pipe-up", () -> {
            try {
                cl.getInputStream().transferTo(bout);
                b.shutdownOutput();
            } catch (IOException closed) {
                b.close();
            }
        });
        try {
            bin.transferTo(cl.getOutputStream());
        } catch (IOException closed) {
            // the client went away
        } finally {
            cl.close();
            b.close();
        }
    }

    // ---- HTTP helpers ----

    static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            body = in.readAllBytes();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null ? null : v.get(0);
        }

        List<String> params(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or null when it is missing or not JSON. */
        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonNull() ? null : e;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }
    }

    /** A JSON object from name/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("READY");
        System.out.flush();
        Thread.currentThread().join();
    }
}

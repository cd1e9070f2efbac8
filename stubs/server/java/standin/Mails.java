/*
 * Mail helpers of the stand-in servers: seeded mails from data.json as MIME messages, and reading MIME back.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

final class Mails {
    static final Session SESSION = Session.getInstance(new Properties());
    private static final Pattern DAYS = Pattern.compile("\\{([+-]\\d+)d}");

    private Mails() {
    }

    /** A seeded mail: data.json "mails" entry (or a discover mail) with dates resolved against the start time. */
    static final class Seed {
        String key;
        String fromName;
        String fromAddr;
        String subject;
        String text;
        String html;
        long date;
        boolean read;
    }

    static Seed seed(String key, JsonObject m) throws Exception {
        Seed s = new Seed();
        s.key = key;
        InternetAddress from = new InternetAddress(m.get("from").getAsString());
        s.fromName = from.getPersonal();
        s.fromAddr = from.getAddress().toLowerCase();
        s.subject = m.get("subject").getAsString();
        s.text = expand(StandIn.str(m, "text"));
        s.html = expand(StandIn.str(m, "html"));
        s.date = StandIn.startedAt - (long) (m.get("hoursAgo").getAsDouble() * 3600_000L);
        s.read = m.has("read") && m.get("read").getAsBoolean();
        return s;
    }

    /** The mails of an account, oldest first. */
    static List<Seed> seeds(JsonObject account) throws Exception {
        JsonObject pool = StandIn.data.getAsJsonObject("mails");
        List<Seed> list = new ArrayList<>();
        for (JsonElement k : account.getAsJsonArray("mails")) {
            list.add(seed(k.getAsString(), pool.getAsJsonObject(k.getAsString())));
        }
        list.sort(Comparator.comparingLong(s -> s.date));
        return list;
    }

    /** {+3d} / {-2d}: the date that many days from the start, as mail texts write it ("June 05, 2025"). */
    static String expand(String body) {
        if (body == null) return null;
        Matcher m = DAYS.matcher(body);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            long t = StandIn.startedAt + Long.parseLong(m.group(1)) * 86_400_000L;
            m.appendReplacement(b, new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(new Date(t)));
        }
        m.appendTail(b);
        return b.toString();
    }

    static MimeMessage build(Seed s, String to) throws Exception {
        MimeMessage m = new MimeMessage(SESSION);
        m.setFrom(new InternetAddress(s.fromAddr, s.fromName, "UTF-8"));
        m.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        m.setSubject(s.subject, "UTF-8");
        m.setSentDate(new Date(s.date));
        if (s.html != null) {
            setHtml(m, s.html);
        } else {
            m.setText(s.text, "UTF-8");
        }
        return done(m);
    }

    /** A new mail as the Graph stand-in sends it (html body). */
    static MimeMessage compose(String fromAddr, String fromName, List<String> to, List<String> cc, String subject, String html)
            throws Exception {
        MimeMessage m = new MimeMessage(SESSION);
        m.setFrom(new InternetAddress(fromAddr, fromName, "UTF-8"));
        m.setRecipients(Message.RecipientType.TO, InternetAddress.parse(String.join(",", to)));
        if (!cc.isEmpty()) m.setRecipients(Message.RecipientType.CC, InternetAddress.parse(String.join(",", cc)));
        m.setSubject(subject, "UTF-8");
        m.setSentDate(new Date());
        setHtml(m, html);
        return done(m);
    }

    private static void setHtml(MimeMessage m, String html) throws Exception {
        MimeMultipart alt = new MimeMultipart("alternative");
        MimeBodyPart plain = new MimeBodyPart();
        plain.setText(text(html), "UTF-8");
        MimeBodyPart rich = new MimeBodyPart();
        rich.setText(html, "UTF-8", "html");
        alt.addBodyPart(plain);
        alt.addBodyPart(rich);
        m.setContent(alt);
    }

    private static MimeMessage done(MimeMessage m) throws Exception {
        m.saveChanges();
        m.setHeader("Message-ID", "<" + UUID.randomUUID() + "@standin>");
        return m;
    }

    static MimeMessage parse(byte[] raw) throws Exception {
        return new MimeMessage(SESSION, new ByteArrayInputStream(raw));
    }

    static byte[] bytes(MimeMessage m) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.writeTo(out);
        return out.toByteArray();
    }

    /** The body as html: the html part if there is one, else the text with line breaks. */
    static String html(Part p) throws Exception {
        String h = find(p, "text/html");
        if (h != null) return h;
        String t = find(p, "text/plain");
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static String find(Part p, String type) throws Exception {
        if (p.isMimeType(type) && !Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition())) return String.valueOf(p.getContent());
        if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) p.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                String s = find(mp.getBodyPart(i), type);
                if (s != null) return s;
            }
        }
        return null;
    }

    /** Plain text of an html body, whitespace collapsed. */
    static String text(String html) {
        return Jsoup.parse(html).text();
    }

    static String preview(String html, int max) {
        String t = text(html);
        return t.length() > max ? t.substring(0, max) : t;
    }

    /** {name, address} of the first From. */
    static String[] from(MimeMessage m) throws Exception {
        Address[] a = m.getFrom();
        if (a == null || a.length == 0) return new String[]{"", ""};
        InternetAddress ia = (InternetAddress) a[0];
        return new String[]{ia.getPersonal() == null ? ia.getAddress() : ia.getPersonal(), ia.getAddress()};
    }

    static List<String> addresses(MimeMessage m, Message.RecipientType type) throws Exception {
        List<String> list = new ArrayList<>();
        Address[] a = m.getRecipients(type);
        if (a != null) for (Address x : a) list.add(((InternetAddress) x).getAddress());
        return list;
    }

    /** Every recipient (To, Cc, Bcc) once. */
    static List<String> recipients(MimeMessage m) throws Exception {
        List<String> list = new ArrayList<>();
        for (Message.RecipientType t : new Message.RecipientType[]{Message.RecipientType.TO, Message.RecipientType.CC,
                Message.RecipientType.BCC}) {
            for (String a : addresses(m, t)) if (!list.contains(a.toLowerCase())) list.add(a.toLowerCase());
        }
        return list;
    }
}

/*
 * Stand-in for the Gmail API v1 (https://www.googleapis.com/gmail/v1/users/{userId}/...) as
 * google-api-services-gmail v1-rev110-1.25.0 calls it: messages list/get/modify/trash/untrash/delete/send and labels
 * list/create over in-memory mailboxes of MIME messages. "Authorization: Bearer gms-<account>" (the Google Play
 * services stand-in's token) picks the mailbox; userId is "me" or that account. An account without a seeded
 * mailbox gets an empty one, like a new account.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.Header;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

final class Gmail {
    static final String[] SYSTEM_LABELS = {"INBOX", "SENT", "DRAFT", "TRASH", "SPAM", "UNREAD", "STARRED", "IMPORTANT",
            "CHAT", "CATEGORY_PERSONAL", "CATEGORY_SOCIAL", "CATEGORY_PROMOTIONS", "CATEGORY_UPDATES", "CATEGORY_FORUMS"};
    static long nextId = 0x18c2a0000000000L;
    static long history = 1000;

    static final class Label {
        String id;
        String name;
        String type;
        String labelListVisibility;
        String messageListVisibility;
    }

    static final class Msg {
        String id;
        final Set<String> labels = new LinkedHashSet<>();
        long internalDate;
        long historyId;
        byte[] raw;
        MimeMessage mime;
    }

    static final class Box {
        String account;
        final Map<String, Label> labels = new LinkedHashMap<>();
        final Map<String, Msg> msgs = new LinkedHashMap<>();
        int nextLabel = 1;
    }

    static final Map<String, Box> boxes = new LinkedHashMap<>();

    private Gmail() {
    }

    static Box box(String account) {
        Box b = new Box();
        b.account = account.toLowerCase();
        for (String id : SYSTEM_LABELS) {
            Label l = new Label();
            l.id = id;
            l.name = id;
            l.type = "system";
            if (id.equals("INBOX") || id.equals("SENT") || id.equals("DRAFT") || id.equals("TRASH") || id.equals("SPAM")
                    || id.equals("STARRED") || id.equals("IMPORTANT")) {
                l.labelListVisibility = "labelShow";
                l.messageListVisibility = "show";
            }
            b.labels.put(id, l);
        }
        boxes.put(b.account, b);
        return b;
    }

    static void seed(JsonObject data) throws Exception {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("provider").getAsString().equals("gmail")) continue;
            Box b = box(a.get("email").getAsString());
            for (Mails.Seed s : Mails.seeds(a)) {
                Msg m = add(b, Mails.build(s, b.account), s.date + 2000);
                m.labels.add("INBOX");
                if (!s.read) m.labels.add("UNREAD");
            }
        }
    }

    static Msg add(Box b, MimeMessage mime, long internalDate) throws Exception {
        Msg m = new Msg();
        m.id = Long.toHexString(nextId++);
        m.raw = Mails.bytes(mime);
        m.mime = Mails.parse(m.raw);
        m.internalDate = internalDate;
        m.historyId = ++history;
        b.msgs.put(m.id, m);
        return m;
    }

    /** A mail for a mailbox of this stand-in arrives in its INBOX, unread. */
    static boolean receive(String address, MimeMessage mime) throws Exception {
        synchronized (StandIn.LOCK) {
            Box b = boxes.get(address);
            if (b == null) return false;
            Msg m = add(b, mime, System.currentTimeMillis());
            m.labels.add("INBOX");
            m.labels.add("UNREAD");
            return true;
        }
    }

    static StandIn.Reply error(int status, String reason, String message) {
        String statusName = status == 400 ? "INVALID_ARGUMENT" : status == 401 ? "UNAUTHENTICATED" : status == 403
                ? "PERMISSION_DENIED" : status == 404 ? "NOT_FOUND" : status == 409 ? "ALREADY_EXISTS" : "FAILED_PRECONDITION";
        JsonArray errors = new JsonArray();
        errors.add(StandIn.obj("message", message, "domain", "global", "reason", reason));
        return StandIn.Reply.json(status, StandIn.obj("error", StandIn.obj("code", status, "message", message,
                "errors", errors, "status", statusName)));
    }

    static StandIn.Reply handle(StandIn.Req req) throws Exception {
        String prefix = "/gmail/v1/users/";
        // Only JSON requests under this path are served, so Gmail's media-upload endpoints under
        // /upload/gmail/v1 get a 404 here rather than accepting a message body.
        if (!req.path.startsWith(prefix)) return error(404, "notFound", "Not Found");
        String auth = req.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "");
        if (!token.startsWith("gms-") || !token.contains("@")) return error(401, "authError", "Invalid Credentials");
        String account = token.substring(4).toLowerCase();
        List<String> seg = new ArrayList<>();
        for (String s : req.path.substring(prefix.length()).split("/")) if (!s.isEmpty()) seg.add(s);
        if (seg.size() < 2) return error(404, "notFound", "Not Found");
        String userId = seg.get(0);
        if (!userId.equals("me") && !userId.equalsIgnoreCase(account)) {
            return error(403, "forbidden", "Delegation denied for " + account);
        }
        synchronized (StandIn.LOCK) {
            Box b = boxes.get(account);
            if (b == null) b = box(account);
            String m = req.method;
            int n = seg.size();
            // Only the labels and messages resources are imitated, so Gmail's threads, drafts and
            // history resources fall through to the 404 at the end.
            if (seg.get(1).equals("labels")) {
                if (n == 2 && m.equals("GET")) return labels(b);
                if (n == 2 && m.equals("POST")) return createLabel(b, req);
                if (n == 3 && m.equals("GET")) {
                    Label l = b.labels.get(seg.get(2));
                    return l == null ? error(404, "notFound", "Requested entity was not found.") : StandIn.Reply.json(200, json(b, l));
                }
            } else if (seg.get(1).equals("messages")) {
                if (n == 2 && m.equals("GET")) return list(b, req);
                if (n == 3 && seg.get(2).equals("send") && m.equals("POST")) return send(b, req);
                Msg msg = n > 2 ? b.msgs.get(seg.get(2)) : null;
                if (n > 2 && msg == null) {
                    return error(n == 3 && m.equals("GET") ? 404 : 400, n == 3 && m.equals("GET") ? "notFound" : "invalidArgument",
                            n == 3 && m.equals("GET") ? "Requested entity was not found." : "Invalid id value");
                }
                if (n == 3 && m.equals("GET")) return get(msg, req.param("format"));
                if (n == 3 && m.equals("DELETE")) {
                    b.msgs.remove(msg.id);
                    return StandIn.Reply.empty(204);
                }
                if (n == 4 && m.equals("POST")) {
                    switch (seg.get(3)) {
                        case "modify":
                            return modify(b, msg, req);
                        case "trash":
                            msg.labels.remove("INBOX");
                            msg.labels.add("TRASH");
                            msg.historyId = ++history;
                            return StandIn.Reply.json(200, minimal(msg));
                        case "untrash":
                            msg.labels.remove("TRASH");
                            msg.labels.add("INBOX");
                            msg.historyId = ++history;
                            return StandIn.Reply.json(200, minimal(msg));
                        default:
                            break;
                    }
                }
            }
            return error(404, "notFound", "Not Found");
        }
    }

    static JsonObject json(Box b, Label l) {
        int total = 0;
        int unread = 0;
        for (Msg m : b.msgs.values()) {
            if (!m.labels.contains(l.id)) continue;
            total++;
            if (m.labels.contains("UNREAD")) unread++;
        }
        return StandIn.obj("id", l.id, "name", l.name, "messageListVisibility", l.messageListVisibility,
                "labelListVisibility", l.labelListVisibility, "type", l.type, "messagesTotal", total,
                "messagesUnread", unread, "threadsTotal", total, "threadsUnread", unread);
    }

    static StandIn.Reply labels(Box b) {
        JsonArray a = new JsonArray();
        for (Label l : b.labels.values()) {
            a.add(StandIn.obj("id", l.id, "name", l.name, "messageListVisibility", l.messageListVisibility,
                    "labelListVisibility", l.labelListVisibility, "type", l.type));
        }
        return StandIn.Reply.json(200, StandIn.obj("labels", a));
    }

    static StandIn.Reply createLabel(Box b, StandIn.Req req) {
        JsonObject o = Lum.object(req.json());
        String name = StandIn.str(o, "name");
        if (name == null || name.trim().isEmpty()) return error(400, "invalidArgument", "Invalid label name");
        for (Label l : b.labels.values()) {
            if (l.name.equalsIgnoreCase(name.trim())) return error(409, "duplicate", "Label name exists or conflicts");
        }
        Label l = new Label();
        l.id = "Label_" + b.nextLabel++;
        l.name = name.trim();
        l.type = "user";
        l.labelListVisibility = StandIn.str(o, "labelListVisibility");
        l.messageListVisibility = StandIn.str(o, "messageListVisibility");
        b.labels.put(l.id, l);
        return StandIn.Reply.json(200, StandIn.obj("id", l.id, "name", l.name, "messageListVisibility", l.messageListVisibility,
                "labelListVisibility", l.labelListVisibility, "type", l.type));
    }

    /** GET messages?labelIds=..&maxResults=..&pageToken=..&includeSpamTrash=..: ids, newest first. */
    static StandIn.Reply list(Box b, StandIn.Req req) {
        // Only labelIds, maxResults, pageToken and includeSpamTrash are read here, so Gmail's q
        // search query is ignored and a filtered request gets every message under the labels.
        List<String> labelIds = req.params("labelIds");
        boolean spamTrash = "true".equals(req.param("includeSpamTrash")) || labelIds.contains("TRASH") || labelIds.contains("SPAM");
        int max;
        int from;
        try {
            max = req.param("maxResults") == null ? 100 : Math.min(500, Integer.parseInt(req.param("maxResults")));
            from = req.param("pageToken") == null || req.param("pageToken").isEmpty() ? 0 : Integer.parseInt(req.param("pageToken"));
        } catch (NumberFormatException e) {
            return error(400, "invalidArgument", "Invalid pageToken or maxResults");
        }
        if (max < 1 || from < 0) return error(400, "invalidArgument", "Invalid pageToken or maxResults");
        List<Msg> hits = new ArrayList<>();
        for (Msg m : b.msgs.values()) {
            if (!m.labels.containsAll(labelIds)) continue;
            if (!spamTrash && (m.labels.contains("TRASH") || m.labels.contains("SPAM"))) continue;
            hits.add(m);
        }
        hits.sort(Comparator.comparingLong((Msg m) -> m.internalDate).reversed());
        JsonObject o = new JsonObject();
        if (from < hits.size()) {
            JsonArray a = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + max); i++) {
                // The threadId here is always the message's own id, whereas Gmail groups replies
                // into shared threads.
                a.add(StandIn.obj("id", hits.get(i).id, "threadId", hits.get(i).id));
            }
            o.add("messages", a);
        }
        // The page token here is the plain decimal offset of the next page, for example "100"
        // after a first page of 100 hits, whereas Gmail's tokens are opaque strings.
        if (from + max < hits.size()) o.addProperty("nextPageToken", String.valueOf(from + max));
        // This is an exact count of the matches, not an estimate as in Gmail.
        o.addProperty("resultSizeEstimate", hits.size());
        return StandIn.Reply.json(200, o);
    }

    static JsonObject minimal(Msg m) {
        JsonArray labels = new JsonArray();
        for (String l : m.labels) labels.add(l);
        return StandIn.obj("id", m.id, "threadId", m.id, "labelIds", labels);
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** GET messages/{id}?format=full|metadata|minimal|raw. */
    static StandIn.Reply get(Msg m, String format) throws Exception {
        String f = format == null ? "full" : format;
        if (!f.equals("full") && !f.equals("metadata") && !f.equals("minimal") && !f.equals("raw")) {
            return error(400, "invalidArgument", "Invalid value for format: " + format);
        }
        JsonObject o = minimal(m);
        o.addProperty("snippet", snippet(m));
        o.addProperty("historyId", String.valueOf(m.historyId));
        o.addProperty("internalDate", String.valueOf(m.internalDate));
        // The metadataHeaders parameter is not read here, so format=metadata returns every header,
        // whereas Gmail can limit the result to the named headers.
        if (f.equals("full") || f.equals("metadata")) o.add("payload", part(m.mime, "", f.equals("full")));
        if (f.equals("raw")) o.addProperty("raw", b64(m.raw));
        o.addProperty("sizeEstimate", m.raw.length);
        return StandIn.Reply.json(200, o);
    }

    static String snippet(Msg m) throws Exception {
        return Mails.preview(Mails.html(m.mime), 200);
    }

    /** A MIME part as Gmail's MessagePart: headers, body.data (base64url of the decoded content) or parts. */
    static JsonObject part(Part p, String partId, boolean full) throws Exception {
        JsonArray headers = new JsonArray();
        for (Enumeration<?> e = p.getAllHeaders(); e.hasMoreElements(); ) {
            Header h = (Header) e.nextElement();
            headers.add(StandIn.obj("name", h.getName(), "value", h.getValue()));
        }
        JsonObject o = StandIn.obj("partId", partId, "mimeType", new ContentType(p.getContentType()).getBaseType().toLowerCase(),
                "filename", p.getFileName() == null ? "" : p.getFileName(), "headers", headers);
        if (!full) return o;
        if (p.isMimeType("multipart/*")) {
            o.add("body", StandIn.obj("size", 0));
            Multipart mp = (Multipart) p.getContent();
            JsonArray parts = new JsonArray();
            for (int i = 0; i < mp.getCount(); i++) parts.add(part(mp.getBodyPart(i), partId.isEmpty() ? "" + i : partId + "." + i, true));
            o.add("parts", parts);
        } else {
            byte[] bytes;
            try (InputStream in = p.getInputStream()) {
                bytes = in.readAllBytes();
            }
            o.add("body", StandIn.obj("size", bytes.length, "data", b64(bytes)));
        }
        return o;
    }

    /** POST messages/{id}/modify {addLabelIds, removeLabelIds}. */
    static StandIn.Reply modify(Box b, Msg m, StandIn.Req req) {
        JsonObject o = Lum.object(req.json());
        List<String> add = ids(o, "addLabelIds");
        List<String> remove = ids(o, "removeLabelIds");
        for (String id : add) if (!b.labels.containsKey(id)) return error(400, "invalidArgument", "Invalid label: " + id);
        for (String id : remove) if (!b.labels.containsKey(id)) return error(400, "invalidArgument", "Invalid label: " + id);
        m.labels.addAll(add);
        m.labels.removeAll(remove);
        m.historyId = ++history;
        return StandIn.Reply.json(200, minimal(m));
    }

    static List<String> ids(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        if (o != null && o.get(name) != null && o.get(name).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(name)) list.add(e.getAsString());
        }
        return list;
    }

    /** POST messages/send {raw}: the mail is kept under SENT and handed to local recipients. */
    static StandIn.Reply send(Box b, StandIn.Req req) throws Exception {
        String raw = StandIn.str(Lum.object(req.json()), "raw");
        if (raw == null || raw.isEmpty()) return error(400, "invalidArgument", "'raw' RFC822 payload message string or uploading message via /upload/* URL required");
        MimeMessage mime;
        try {
            mime = Mails.parse(Base64.getUrlDecoder().decode(raw.replace('+', '-').replace('/', '_').replace("=", "")));
        } catch (IllegalArgumentException e) {
            return error(400, "invalidArgument", "Invalid raw message");
        }
        List<String> to = Mails.recipients(mime);
        if (to.isEmpty()) return error(400, "invalidArgument", "Recipient address required");
        if (mime.getFrom() == null) mime.setFrom(new InternetAddress(b.account));
        mime.removeHeader("Bcc");
        mime.saveChanges();
        Msg m = add(b, mime, System.currentTimeMillis());
        m.labels.add("SENT");
        for (String a : to) StandIn.deliver(m.mime, a);
        return StandIn.Reply.json(200, minimal(m));
    }
}

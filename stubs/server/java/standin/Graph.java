/*
 * Stand-in for Microsoft Graph v1.0 mail (https://graph.microsoft.com/v1.0/me/...): the signed-in user, mail
 * folders, folder messages with $top/$skip paging, read flag, move (new id, as Graph does), delete, sendMail and
 * forward over in-memory mailboxes. "Authorization: Bearer msal-<user>" (the MSAL stand-in's token) picks the
 * mailbox; a user without a seeded mailbox gets an empty one, like a new account.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

/**
 * Serves Graph-style mail requests from in-memory mailboxes. Every request and every incoming mail
 * runs under StandIn.LOCK. handle checks the path and the bearer token, finds or creates the
 * user's Box, and routes by path segment and HTTP method. seed fills the Inboxes of Outlook
 * accounts, receive files mail from outside, and send hands mail to StandIn.deliver and can keep a
 * copy in Sent Items.
 */
final class Graph {
    static final String BASE = "https://graph.microsoft.com/v1.0/";
    static final String[][] WELL_KNOWN = {{"inbox", "Inbox"}, {"drafts", "Drafts"}, {"sentitems", "Sent Items"},
            {"deleteditems", "Deleted Items"}, {"junkemail", "Junk Email"}, {"archive", "Archive"}};
    static final SecureRandom RANDOM = new SecureRandom();

    static final class Folder {
        String id;
        String name;
        String wellKnown;
    }

    static final class Msg {
        String id;
        String folderId;
        String subject;
        String html;
        String fromName;
        String fromAddr;
        List<String> to = new ArrayList<>();
        List<String> cc = new ArrayList<>();
        Instant sent;
        Instant received;
        Instant modified;
        boolean isRead;
        String internetMessageId;
        String conversationId;
        int version = 1;
    }

    static final class Box {
        String user;
        String displayName;
        String id;
        String rootId = newId();
        final Map<String, Folder> folders = new LinkedHashMap<>();
        final Map<String, Msg> msgs = new LinkedHashMap<>();

        Folder folder(String idOrName) {
            for (Folder f : folders.values()) {
                if (f.id.equals(idOrName) || idOrName.equalsIgnoreCase(f.wellKnown)) return f;
            }
            return null;
        }
    }

    static final Map<String, Box> boxes = new LinkedHashMap<>();

    private Graph() {
    }

    static String newId() {
        byte[] b = new byte[36];
        RANDOM.nextBytes(b);
        return "AAMkAG" + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String time(Instant t) {
        return t.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static Box box(String user, String displayName) {
        Box b = new Box();
        b.user = user.toLowerCase();
        b.displayName = displayName != null ? displayName : user.split("@")[0];
        b.id = UUID.nameUUIDFromBytes(b.user.getBytes()).toString();
        for (String[] w : WELL_KNOWN) {
            Folder f = new Folder();
            f.id = newId();
            f.wellKnown = w[0];
            f.name = w[1];
            b.folders.put(f.id, f);
        }
        boxes.put(b.user, b);
        return b;
    }

    static void seed(JsonObject data) throws Exception {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("provider").getAsString().equals("outlook")) continue;
            Box b = box(a.get("email").getAsString(), StandIn.str(a, "displayName"));
            for (Mails.Seed s : Mails.seeds(a)) {
                Msg m = new Msg();
                m.subject = s.subject;
                m.html = s.html != null ? s.html : Mails.html(Mails.build(s, b.user));
                m.fromName = s.fromName;
                m.fromAddr = s.fromAddr;
                m.to.add(b.user);
                m.sent = Instant.ofEpochMilli(s.date);
                m.received = m.sent.plusSeconds(2);
                m.isRead = s.read;
                add(b, b.folder("inbox"), m);
            }
        }
    }

    static void add(Box b, Folder f, Msg m) {
        m.id = newId();
        m.folderId = f.id;
        if (m.internetMessageId == null) m.internetMessageId = "<" + UUID.randomUUID() + "@standin>";
        if (m.conversationId == null) m.conversationId = newId();
        m.modified = m.received;
        b.msgs.put(m.id, m);
    }

    /** A mail for a mailbox of this stand-in arrives in its Inbox. */
    static boolean receive(String address, MimeMessage mime) throws Exception {
        synchronized (StandIn.LOCK) {
            Box b = boxes.get(address);
            if (b == null) return false;
            Msg m = new Msg();
            m.subject = mime.getSubject() == null ? "" : mime.getSubject();
            m.html = Mails.html(mime);
            String[] from = Mails.from(mime);
            m.fromName = from[0];
            m.fromAddr = from[1];
            m.to.addAll(Mails.addresses(mime, Message.RecipientType.TO));
            m.cc.addAll(Mails.addresses(mime, Message.RecipientType.CC));
            m.sent = mime.getSentDate() == null ? Instant.now() : mime.getSentDate().toInstant();
            m.received = Instant.now();
            m.internetMessageId = mime.getMessageID();
            add(b, b.folder("inbox"), m);
            return true;
        }
    }

    static StandIn.Reply error(int status, String code, String message) {
        return StandIn.Reply.json(status, StandIn.obj("error", StandIn.obj("code", code, "message", message,
                "innerError", StandIn.obj("date", time(Instant.now()), "request-id", UUID.randomUUID().toString()))));
    }

    static StandIn.Reply handle(StandIn.Req req) throws Exception {
        String path = req.path;
        // Only paths under /v1.0/me are served, and any other route under it gets the 405 at the
        // end. Graph also serves routes such as /users/{id}, child folders and attachments.
        if (!path.toLowerCase().startsWith("/v1.0/me")) {
            return error(400, "BadRequest", "Resource not found for the segment '" + path + "'.");
        }
        String auth = req.header("Authorization");
        if (auth == null || auth.trim().isEmpty()) return error(401, "InvalidAuthenticationToken", "Access token is empty.");
        String user = auth.replaceFirst("(?i)^Bearer\\s+", "");
        if (!user.startsWith("msal-") || !user.contains("@")) {
            return error(401, "InvalidAuthenticationToken", "Access token validation failure.");
        }
        user = user.substring(5).toLowerCase();
        List<String> seg = new ArrayList<>();
        for (String s : path.substring("/v1.0/me".length()).split("/")) if (!s.isEmpty()) seg.add(s);
        synchronized (StandIn.LOCK) {
            Box b = boxes.get(user);
            if (b == null) b = box(user, null);
            String m = req.method;
            String s0 = seg.isEmpty() ? "" : seg.get(0).toLowerCase();
            if (seg.isEmpty() && m.equals("GET")) return me(b);
            if (s0.equals("mailfolders")) {
                if (seg.size() == 1 && m.equals("GET")) return folders(b, req);
                if (seg.size() == 1 && m.equals("POST")) return createFolder(b, req);
                Folder f = seg.size() > 1 ? b.folder(seg.get(1)) : null;
                if (f == null) return error(404, "ErrorItemNotFound", "The specified object was not found in the store.");
                if (seg.size() == 2 && m.equals("GET")) return StandIn.Reply.json(200, json(b, f));
                if (seg.size() == 3 && seg.get(2).equalsIgnoreCase("messages") && m.equals("GET")) {
                    return messages(b, f, seg.get(1), req);
                }
            } else if (s0.equals("messages")) {
                if (seg.size() == 1 && m.equals("GET")) return messages(b, null, null, req);
                Msg msg = seg.size() > 1 ? b.msgs.get(seg.get(1)) : null;
                if (msg == null) return error(404, "ErrorItemNotFound", "The specified object was not found in the store.");
                String action = seg.size() > 2 ? seg.get(2).toLowerCase().replaceFirst("^microsoft\\.graph\\.", "") : "";
                if (seg.size() == 2 && m.equals("GET")) return StandIn.Reply.json(200, json(msg));
                if (seg.size() == 2 && m.equals("PATCH")) return update(msg, req);
                if (seg.size() == 2 && m.equals("DELETE")) {
                    b.msgs.remove(msg.id);
                    return StandIn.Reply.empty(204);
                }
                if (seg.size() == 3 && action.equals("move") && m.equals("POST")) return move(b, msg, req);
                if (seg.size() == 3 && action.equals("forward") && m.equals("POST")) return forward(b, msg, req);
            } else if ((s0.equals("sendmail") || s0.equals("microsoft.graph.sendmail")) && seg.size() == 1 && m.equals("POST")) {
                return sendMail(b, req);
            }
            return error(405, "Request_BadRequest", "Unsupported request: " + m + " " + path);
        }
    }

    static StandIn.Reply me(Box b) {
        String[] names = b.displayName.split(" ", 2);
        JsonObject o = StandIn.obj("@odata.context", BASE + "$metadata#users/$entity", "businessPhones", new JsonArray(),
                "displayName", b.displayName, "givenName", names[0], "surname", names.length > 1 ? names[1] : "",
                "mail", b.user, "preferredLanguage", "en-US", "userPrincipalName", b.user, "id", b.id);
        for (String k : new String[]{"jobTitle", "mobilePhone", "officeLocation"}) o.add(k, com.google.gson.JsonNull.INSTANCE);
        return StandIn.Reply.json(200, o);
    }

    static JsonObject json(Box b, Folder f) {
        int total = 0;
        int unread = 0;
        for (Msg m : b.msgs.values()) {
            if (!m.folderId.equals(f.id)) continue;
            total++;
            if (!m.isRead) unread++;
        }
        // childFolderCount is always 0 because this stub has no nested folders, and createFolder
        // only adds top-level ones. Graph supports child folders.
        return StandIn.obj("id", f.id, "displayName", f.name, "parentFolderId", b.rootId, "childFolderCount", 0,
                "unreadItemCount", unread, "totalItemCount", total, "isHidden", false);
    }

    /** $top (default 10) and $skip of a collection; a bad value gives -1. */
    static int[] page(StandIn.Req req) {
        try {
            String top = req.param("$top");
            String skip = req.param("$skip");
            int t = top == null || top.isEmpty() ? 10 : Integer.parseInt(top);
            int s = skip == null || skip.isEmpty() ? 0 : Integer.parseInt(skip);
            return t < 0 || s < 0 ? null : new int[]{Math.min(t, 1000), s};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject collection(String context, List<JsonObject> all, int[] page, String link) {
        JsonArray value = new JsonArray();
        for (int i = page[1]; i < Math.min(all.size(), page[1] + page[0]); i++) value.add(all.get(i));
        JsonObject o = StandIn.obj("@odata.context", context, "value", value);
        if (page[1] + page[0] < all.size()) o.addProperty("@odata.nextLink", link + "?$top=" + page[0] + "&$skip=" + (page[1] + page[0]));
        return o;
    }

    static StandIn.Reply folders(Box b, StandIn.Req req) {
        int[] page = page(req);
        if (page == null) return error(400, "BadRequest", "Invalid $top or $skip.");
        List<Folder> list = new ArrayList<>(b.folders.values());
        list.sort(Comparator.comparing(f -> f.name.toLowerCase()));
        List<JsonObject> all = new ArrayList<>();
        for (Folder f : list) all.add(json(b, f));
        return StandIn.Reply.json(200, collection(BASE + "$metadata#users('" + b.user + "')/mailFolders", all, page,
                BASE + "me/mailFolders"));
    }

    static StandIn.Reply createFolder(Box b, StandIn.Req req) {
        String name = StandIn.str(Lum.object(req.json()), "displayName");
        if (name == null || name.trim().isEmpty()) return error(400, "ErrorInvalidRequest", "displayName is required.");
        for (Folder f : b.folders.values()) {
            if (f.name.equalsIgnoreCase(name)) return error(409, "ErrorFolderExists", "A folder with the specified name already exists.");
        }
        Folder f = new Folder();
        f.id = newId();
        f.name = name;
        b.folders.put(f.id, f);
        JsonObject o = json(b, f);
        o.addProperty("@odata.context", BASE + "$metadata#users('" + b.user + "')/mailFolders/$entity");
        return StandIn.Reply.json(201, o);
    }

    static JsonObject address(String name, String address) {
        return StandIn.obj("emailAddress", StandIn.obj("name", name == null ? address : name, "address", address));
    }

    static JsonArray addresses(List<String> list) {
        JsonArray a = new JsonArray();
        for (String x : list) a.add(address(x, x));
        return a;
    }

    /**
     * Several properties are fixed here: hasAttachments is false, importance is normal, the flag
     * is notFlagged, and categories, bccRecipients and replyTo are empty. The body is always
     * reported as html. Graph returns each message's own values.
     */
    static JsonObject json(Msg m) {
        JsonObject from = address(m.fromName, m.fromAddr);
        return StandIn.obj("@odata.etag", "W/\"CQAAABYAAAA" + m.version + "\"", "id", m.id,
                "createdDateTime", time(m.received), "lastModifiedDateTime", time(m.modified),
                "changeKey", "CQAAABYAAAA" + m.version, "categories", new JsonArray(),
                "receivedDateTime", time(m.received), "sentDateTime", time(m.sent), "hasAttachments", false,
                "internetMessageId", m.internetMessageId, "subject", m.subject, "bodyPreview", Mails.preview(m.html, 255),
                "importance", "normal", "parentFolderId", m.folderId, "conversationId", m.conversationId,
                "isDeliveryReceiptRequested", false, "isReadReceiptRequested", false, "isRead", m.isRead, "isDraft", false,
                "webLink", "https://outlook.live.com/owa/?ItemID=" + m.id + "&exvsurl=1&viewmodel=ReadMessageItem",
                "inferenceClassification", "focused", "body", StandIn.obj("contentType", "html", "content", m.html),
                "sender", from, "from", from.deepCopy(), "toRecipients", addresses(m.to), "ccRecipients", addresses(m.cc),
                "bccRecipients", new JsonArray(), "replyTo", new JsonArray(), "flag", StandIn.obj("flagStatus", "notFlagged"));
    }

    /** A folder's messages (or all), newest first. */
    static StandIn.Reply messages(Box b, Folder f, String segment, StandIn.Req req) {
        // Only $top and $skip are read. $filter, $select, $orderby and $search are ignored, so
        // every property comes back, newest first. Graph applies those query options.
        int[] page = page(req);
        if (page == null) return error(400, "BadRequest", "Invalid $top or $skip.");
        List<Msg> list = new ArrayList<>();
        for (Msg m : b.msgs.values()) if (f == null || m.folderId.equals(f.id)) list.add(m);
        list.sort(Comparator.comparing((Msg m) -> m.received).reversed());
        List<JsonObject> all = new ArrayList<>();
        for (Msg m : list) all.add(json(m));
        String rel = f == null ? "messages" : "mailFolders/" + segment + "/messages";
        return StandIn.Reply.json(200, collection(BASE + "$metadata#users('" + b.user + "')/" + rel, all, page, BASE + "me/" + rel));
    }

    /** PATCH messages/{id}: isRead (and subject) of a message. */
    static StandIn.Reply update(Msg m, StandIn.Req req) {
        // Only isRead and subject are applied. Other writable properties such as categories, flag
        // or importance are dropped without an error, yet the version and the modified time still
        // change. Graph would update those properties.
        JsonObject o = Lum.object(req.json());
        if (o == null) return error(400, "ErrorInvalidRequest", "The request body is empty.");
        if (o.has("isRead")) m.isRead = o.get("isRead").getAsBoolean();
        if (o.has("subject")) m.subject = o.get("subject").getAsString();
        m.modified = Instant.now();
        m.version++;
        return StandIn.Reply.json(200, json(m));
    }

    /** POST messages/{id}/microsoft.graph.move {destinationId}: the message in its new folder, with a new id. */
    static StandIn.Reply move(Box b, Msg m, StandIn.Req req) {
        JsonObject o = Lum.object(req.json());
        String dest = null;
        if (o != null) for (String k : o.keySet()) if (k.equalsIgnoreCase("destinationId")) dest = StandIn.str(o, k);
        if (dest == null || dest.isEmpty()) return error(400, "ErrorInvalidRequest", "destinationId is required.");
        Folder f = b.folder(dest);
        if (f == null) return error(404, "ErrorItemNotFound", "The specified object was not found in the store.");
        b.msgs.remove(m.id);
        m.id = newId();
        m.folderId = f.id;
        m.modified = Instant.now();
        m.version++;
        b.msgs.put(m.id, m);
        return StandIn.Reply.json(201, json(m));
    }

    static List<String> recipients(JsonObject o, String name) {
        List<String> list = new ArrayList<>();
        if (o == null || o.get(name) == null || !o.get(name).isJsonArray()) return list;
        for (JsonElement e : o.getAsJsonArray(name)) {
            String a = StandIn.str(Lum.object(Lum.object(e).get("emailAddress")), "address");
            if (a != null && !list.contains(a.toLowerCase())) list.add(a.toLowerCase());
        }
        return list;
    }

    /** Sends a mail from the mailbox: local recipients get it, Sent Items keeps it when asked. */
    static void send(Box b, List<String> to, List<String> cc, List<String> bcc, String subject, String html, boolean save)
            throws Exception {
        MimeMessage mime = Mails.compose(b.user, b.displayName, to, cc, subject, html);
        List<String> all = new ArrayList<>(to);
        for (String a : cc) if (!all.contains(a)) all.add(a);
        for (String a : bcc) if (!all.contains(a)) all.add(a);
        for (String a : all) StandIn.deliver(mime, a);
        if (save) {
            Msg m = new Msg();
            m.subject = subject;
            m.html = html;
            m.fromName = b.displayName;
            m.fromAddr = b.user;
            m.to.addAll(to);
            m.cc.addAll(cc);
            m.sent = Instant.now();
            m.received = m.sent;
            m.isRead = true;
            m.internetMessageId = mime.getMessageID();
            add(b, b.folder("sentitems"), m);
        }
    }

    /** POST sendMail {message:{subject, body, toRecipients, ccRecipients, bccRecipients}, saveToSentItems}. */
    static StandIn.Reply sendMail(Box b, StandIn.Req req) throws Exception {
        JsonObject o = Lum.object(req.json());
        JsonObject msg = o == null ? null : Lum.object(o.get("message"));
        if (msg == null) return error(400, "ErrorInvalidRequest", "message is required.");
        List<String> to = recipients(msg, "toRecipients");
        List<String> cc = recipients(msg, "ccRecipients");
        List<String> bcc = recipients(msg, "bccRecipients");
        if (to.isEmpty() && cc.isEmpty() && bcc.isEmpty()) {
            return error(400, "ErrorInvalidRecipients", "At least one recipient isn't valid.");
        }
        for (String a : to) if (!a.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "ErrorInvalidRecipients", a + " isn't valid.");
        JsonObject body = Lum.object(msg.get("body"));
        String content = StandIn.str(body, "content") == null ? "" : StandIn.str(body, "content");
        // A text body is escaped and turned into HTML before it is sent and saved. Graph keeps a
        // text body with contentType text.
        if ("text".equalsIgnoreCase(StandIn.str(body, "contentType"))) {
            content = content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
        }
        boolean save = o.get("saveToSentItems") == null || o.get("saveToSentItems").getAsBoolean();
        String subject = StandIn.str(msg, "subject");
        send(b, to, cc, bcc, subject == null ? "" : subject, content, save);
        return StandIn.Reply.empty(202);
    }

    /** POST messages/{id}/forward {comment, toRecipients}: sends "FW: subject" with the original below the comment. */
    static StandIn.Reply forward(Box b, Msg m, StandIn.Req req) throws Exception {
        JsonObject o = Lum.object(req.json());
        List<String> to = recipients(o, "toRecipients");
        if (to.isEmpty()) return error(400, "ErrorInvalidRecipients", "At least one recipient isn't valid.");
        String comment = StandIn.str(o, "comment") == null ? "" : StandIn.str(o, "comment");
        String html = "<div>" + comment + "</div><hr><div><b>From:</b> " + m.fromName + " &lt;" + m.fromAddr + "&gt;<br>"
                + "<b>Sent:</b> " + time(m.sent) + "<br><b>Subject:</b> " + m.subject + "</div><br>" + m.html;
        send(b, to, new ArrayList<>(), new ArrayList<>(), "FW: " + m.subject, html, true);
        return StandIn.Reply.empty(202);
    }
}

/*
 * Stand-in for the LUM server (https://adm.sendermail.example/, paths lum-api/ios/... of the app's Api; sender logos
 * also at https://adm.mailapp.example/app-api/ios/sender/senderLogo): devices and
 * their tokens, public/system tags and the senders that belong to them, private tags and sender bindings per mail
 * address, discover mails and their view counts. Answers {"code":1,"data":...}; errors {"code":0,"msg":...}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Lum {
    static final String UNSUBSCRIBE = "e7ab8fb7-812f-11e6-9e3b-00163e000b62";

    static final class Tag {
        String id;
        String name;
        int isPublic;
        int isShow;
        String path;
        String regEmail;
    }

    static final class Device {
        String id;
        String token;
        String name;
        String model;
        String systemName;
        String systemVersion;
        String location;
        int method;
        final Set<String> emails = new LinkedHashSet<>();
    }

    /** A sender under a tag: public (seeded) or bound by a user (regEmail). */
    static final class Sender {
        String id;
        long cdt;
        long mdt;
        int ord;
        int isPublic;
        String regEmail = "";
        String devName = "";
        String deviceName = "";
        String sender;
        String senderName;
        String tag;
    }

    static final class Discover {
        String id;
        String tag;
        Mails.Seed mail;
    }

    static final List<Tag> publicTags = new ArrayList<>();
    static final Map<String, Tag> tagsByKey = new HashMap<>();
    static final Map<String, List<Tag>> privateTags = new HashMap<>();
    static final List<Sender> publicSenders = new ArrayList<>();
    static final Map<String, Map<String, Sender>> bindings = new HashMap<>(); // regEmail -> sender -> binding
    static final Map<String, String> senderNames = new HashMap<>();
    static final Map<String, Device> devicesByToken = new HashMap<>();
    static final Map<String, Device> devicesById = new HashMap<>();
    static final List<Discover> discover = new ArrayList<>();
    static final Map<String, Integer> viewedTimes = new HashMap<>();
    static final List<String> PATHS = Arrays.asList("lum-api/ios/device/binding", "lum-api/ios/device",
            "lum-api/ios/tag/tagList", "lum-api/ios/tag/public", "lum-api/ios/tag/private", "lum-api/ios/sender/binding",
            "lum-api/ios/tag", "lum-api/ios/tag/del", "lum-api/ios/email/viewedTimes",
            "lum-api/ios/email/showEmailContentById", "lum-api/ios/email/all4Reg");

    private Lum() {
    }

    static void seed(JsonObject data) throws Exception {
        for (JsonElement e : data.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject();
            Tag t = new Tag();
            t.id = o.get("id").getAsString();
            t.name = o.get("name").getAsString();
            t.isPublic = 1;
            t.isShow = o.get("isShow").getAsInt();
            t.path = StandIn.str(o, "path");
            publicTags.add(t);
            tagsByKey.put(o.get("key").getAsString(), t);
        }
        int ord = 0;
        for (JsonElement e : data.getAsJsonArray("publicSenders")) {
            JsonObject o = e.getAsJsonObject();
            Sender s = new Sender();
            s.id = UUID.nameUUIDFromBytes(("public:" + o.get("sender").getAsString()).getBytes()).toString();
            s.isPublic = 1;
            s.sender = o.get("sender").getAsString().toLowerCase();
            s.senderName = o.get("senderName").getAsString();
            s.tag = tagsByKey.get(o.get("tag").getAsString()).id;
            s.ord = ord;
            s.cdt = StandIn.startedAt - 86_400_000L * 30;
            s.mdt = StandIn.startedAt - 60_000L * (100 - ord++); // distinct, so "mdt newer than" finds each once
            publicSenders.add(s);
            senderNames.put(s.sender, s.senderName);
        }
        JsonObject pool = data.getAsJsonObject("mails");
        for (String k : pool.keySet()) {
            Mails.Seed m = Mails.seed(k, pool.getAsJsonObject(k));
            senderNames.putIfAbsent(m.fromAddr, m.fromName);
        }
        for (JsonElement e : data.getAsJsonArray("discover")) {
            JsonObject o = e.getAsJsonObject();
            Discover d = new Discover();
            d.id = o.get("id").getAsString();
            d.tag = tagsByKey.get(o.get("tag").getAsString()).id;
            d.mail = Mails.seed(d.id, o);
            discover.add(d);
        }
        discover.sort(Comparator.comparingLong((Discover d) -> d.mail.date).reversed());
    }

    static StandIn.Reply handle(StandIn.Req req) throws Exception {
        String path = req.path.replaceAll("^/+", "");
        if (req.method.equals("GET")) {
            for (Tag t : publicTags) if (path.equals(t.path)) return icon(t.name);
            if (path.endsWith("ios/sender/senderLogo") && !empty(req.param("sender"))) return icon(req.param("sender"));
            return fail(404, "not found: " + path);
        }
        String method = path.equals("lum-api/ios/device") ? "PUT" : "POST";
        if (!PATHS.contains(path)) return fail(404, "not found: " + path);
        if (!req.method.equals(method)) return fail(405, req.method + " not allowed here");
        synchronized (StandIn.LOCK) {
            if (path.equals("lum-api/ios/device/binding")) return bindDevice(req.json());
            Device d = devicesByToken.get(String.valueOf(req.header("Token")));
            if (d == null) return fail("invalid token, bind the device first");
            JsonElement body = req.json();
            switch (path) {
                case "lum-api/ios/device":
                    return device(d, body);
                case "lum-api/ios/tag/tagList":
                    return tagList(d, body);
                case "lum-api/ios/tag/public":
                    return publicSenderList(body);
                case "lum-api/ios/tag/private":
                    return privateSenderList(d, body);
                case "lum-api/ios/sender/binding":
                    return bindSenders(d, body);
                case "lum-api/ios/tag":
                    return addTag(d, body);
                case "lum-api/ios/tag/del":
                    return deleteTag(d, body);
                case "lum-api/ios/email/viewedTimes":
                    return viewed(body);
                case "lum-api/ios/email/showEmailContentById":
                    return content(body);
                case "lum-api/ios/email/all4Reg":
                    return discoverList(d, body);
                default:
                    return fail(404, "not found: " + path);
            }
        }
    }

    static StandIn.Reply ok(JsonElement data) {
        return StandIn.Reply.json(200, StandIn.obj("code", 1, "msg", "success", "data", data));
    }

    static StandIn.Reply fail(String msg) {
        return fail(200, msg);
    }

    static StandIn.Reply fail(int status, String msg) {
        return StandIn.Reply.json(status, StandIn.obj("code", 0, "msg", msg));
    }

    static JsonObject object(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** POST device/binding {email:{email}, device:{id, systemVersion, name, model, systemName, location}}. */
    static StandIn.Reply bindDevice(JsonElement body) {
        JsonObject o = object(body);
        JsonObject dev = o == null ? null : object(o.get("device"));
        String email = o == null ? null : StandIn.str(object(o.get("email")), "email");
        String id = StandIn.str(dev, "id");
        if (empty(email) || !email.contains("@") || empty(id)) return fail("email and device id are required");
        Device d = devicesById.get(id);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.token = UUID.randomUUID().toString().replace("-", "");
            devicesById.put(id, d);
            devicesByToken.put(d.token, d);
        }
        update(d, dev);
        d.emails.add(email.toLowerCase());
        return ok(StandIn.obj("token", d.token));
    }

    /** PUT device {id, systemVersion, name, model, systemName, location, method}. */
    static StandIn.Reply device(Device d, JsonElement body) {
        JsonObject o = object(body);
        if (o == null) return fail("device info is required");
        String id = StandIn.str(o, "id");
        if (id != null && !id.equals(d.id)) return fail("token does not belong to device " + id);
        update(d, o);
        if (o.has("method")) d.method = o.get("method").getAsInt();
        return ok(StandIn.obj("id", d.id, "location", d.location, "method", d.method));
    }

    static void update(Device d, JsonObject o) {
        if (StandIn.str(o, "name") != null) d.name = StandIn.str(o, "name");
        if (StandIn.str(o, "model") != null) d.model = StandIn.str(o, "model");
        if (StandIn.str(o, "systemName") != null) d.systemName = StandIn.str(o, "systemName");
        if (StandIn.str(o, "systemVersion") != null) d.systemVersion = StandIn.str(o, "systemVersion");
        if (StandIn.str(o, "location") != null) d.location = StandIn.str(o, "location");
    }

    /** The address must be bound to the token's device (device/binding). */
    static String bound(Device d, String email) {
        if (empty(email)) return "email is required";
        return d.emails.contains(email.toLowerCase()) ? null : email + " is not bound to this device";
    }

    static JsonObject json(Tag t) {
        JsonObject o = StandIn.obj("id", t.id, "name", t.name, "isPublic", t.isPublic, "isShow", t.isShow, "regEmail", t.regEmail);
        o.add("path", t.path == null ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(t.path));
        return o;
    }

    static Tag tag(String id, String regEmail) {
        for (Tag t : publicTags) if (t.id.equals(id)) return t;
        for (Tag t : privateTags.getOrDefault(regEmail, new ArrayList<>())) if (t.id.equals(id)) return t;
        return null;
    }

    /** POST tag/tagList {email}: the public (and system) tags and the address's private tags. */
    static StandIn.Reply tagList(Device d, JsonElement body) {
        String email = StandIn.str(object(body), "email");
        String err = bound(d, email);
        if (err != null) return fail(err);
        JsonArray pub = new JsonArray();
        for (Tag t : publicTags) pub.add(json(t));
        JsonArray own = new JsonArray();
        for (Tag t : privateTags.getOrDefault(email.toLowerCase(), new ArrayList<>())) own.add(json(t));
        return ok(StandIn.obj("publicTag", pub, "privateTag", own));
    }

    static JsonObject json(Sender s, String regEmail) {
        Tag t = tag(s.tag, regEmail);
        return StandIn.obj("id", s.id, "cdt", s.cdt, "devName", s.devName, "deviceName", s.deviceName, "isDel", 0,
                "isEmail", 1, "isIgnored", 0, "isPublic", s.isPublic, "mdt", s.mdt, "ord", s.ord, "regEmail", s.regEmail,
                "sender", s.sender, "senderName", s.senderName, "tag", s.tag, "tagName", t == null ? "" : t.name);
    }

    /** POST tag/public {mdt}: the public senders changed after mdt. */
    static StandIn.Reply publicSenderList(JsonElement body) {
        JsonObject o = object(body);
        long mdt = o != null && o.has("mdt") && !o.get("mdt").isJsonNull() ? o.get("mdt").getAsLong() : 0;
        JsonArray items = new JsonArray();
        for (Sender s : publicSenders) if (s.mdt > mdt) items.add(json(s, ""));
        return ok(StandIn.obj("items", items));
    }

    /** POST tag/private {regEmail, deviceId}: the senders the address has put under a tag. */
    static StandIn.Reply privateSenderList(Device d, JsonElement body) {
        JsonObject o = object(body);
        String regEmail = StandIn.str(o, "regEmail");
        String err = bound(d, regEmail);
        if (err != null) return fail(err);
        String deviceId = StandIn.str(o, "deviceId");
        if (deviceId != null && !deviceId.equals(d.id)) return fail("token does not belong to device " + deviceId);
        JsonArray items = new JsonArray();
        for (Sender s : bindings.getOrDefault(regEmail.toLowerCase(), new LinkedHashMap<>()).values()) {
            items.add(json(s, regEmail.toLowerCase()));
        }
        return ok(StandIn.obj("items", items));
    }

    /** POST sender/binding [{email, senderList:[{isPublic, tag, sender}]}]: puts senders under tags for the address. */
    static StandIn.Reply bindSenders(Device d, JsonElement body) {
        if (body == null || !body.isJsonArray()) return fail("a list of bindings is required");
        List<Sender> done = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) { // check all first: nothing is stored from a bad request
            JsonObject o = object(e);
            String email = StandIn.str(o, "email");
            String err = bound(d, email);
            if (err != null) return fail(err);
            if (o.get("senderList") == null || !o.get("senderList").isJsonArray()) return fail("senderList is required");
            for (JsonElement x : o.getAsJsonArray("senderList")) {
                JsonObject b = object(x);
                String sender = StandIn.str(b, "sender");
                String tag = StandIn.str(b, "tag");
                if (empty(sender) || !sender.contains("@")) return fail("bad sender: " + sender);
                if (tag(tag, email.toLowerCase()) == null) return fail("unknown tag: " + tag);
                String isPublic = StandIn.str(b, "isPublic");
                if (isPublic != null && !isPublic.matches("[123]")) return fail("bad isPublic: " + isPublic);
            }
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String email = StandIn.str(o, "email").toLowerCase();
            Map<String, Sender> mine = bindings.computeIfAbsent(email, k -> new LinkedHashMap<>());
            for (JsonElement x : o.getAsJsonArray("senderList")) {
                JsonObject b = x.getAsJsonObject();
                String sender = StandIn.str(b, "sender").toLowerCase();
                Sender s = mine.get(sender);
                if (s == null) {
                    s = new Sender();
                    s.id = UUID.randomUUID().toString();
                    s.cdt = now;
                    s.ord = mine.size();
                    s.sender = sender;
                    s.senderName = senderNames.getOrDefault(sender, sender.split("@")[0]);
                    s.regEmail = email;
                    mine.put(sender, s);
                }
                s.tag = StandIn.str(b, "tag");
                String isPublic = StandIn.str(b, "isPublic");
                s.isPublic = empty(isPublic) ? 2 : Integer.parseInt(isPublic);
                s.devName = d.name == null ? "" : d.name;
                s.deviceName = d.id;
                s.mdt = now;
                done.add(s);
            }
        }
        JsonArray items = new JsonArray();
        for (Sender s : done) items.add(json(s, s.regEmail));
        return ok(StandIn.obj("items", items));
    }

    /** POST tag {data:[{name, isPublic, regEmail}]}: new private tags. */
    static StandIn.Reply addTag(Device d, JsonElement body) {
        JsonObject o = object(body);
        if (o == null || o.get("data") == null || !o.get("data").isJsonArray()) return fail("data is required");
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject t = object(e);
            String name = StandIn.str(t, "name");
            String regEmail = StandIn.str(t, "regEmail");
            String err = bound(d, regEmail);
            if (err != null) return fail(err);
            if (empty(name)) return fail("the tag name is required");
            for (Tag x : publicTags) if (x.name.equalsIgnoreCase(name.trim())) return fail("tag " + name + " already exists");
            for (Tag x : privateTags.getOrDefault(regEmail.toLowerCase(), new ArrayList<>())) {
                if (x.name.equalsIgnoreCase(name.trim())) return fail("tag " + name + " already exists");
            }
        }
        JsonArray made = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject t = e.getAsJsonObject();
            Tag tag = new Tag();
            tag.id = UUID.randomUUID().toString();
            tag.name = StandIn.str(t, "name").trim();
            tag.isPublic = 2;
            tag.isShow = 1;
            tag.regEmail = StandIn.str(t, "regEmail").toLowerCase();
            privateTags.computeIfAbsent(tag.regEmail, k -> new ArrayList<>()).add(tag);
            made.add(json(tag));
        }
        return ok(made);
    }

    /** POST tag/del {id, regEmail}: removes a private tag and the address's senders under it. */
    static StandIn.Reply deleteTag(Device d, JsonElement body) {
        JsonObject o = object(body);
        String id = StandIn.str(o, "id");
        String regEmail = StandIn.str(o, "regEmail");
        String err = bound(d, regEmail);
        if (err != null) return fail(err);
        List<Tag> mine = privateTags.getOrDefault(regEmail.toLowerCase(), new ArrayList<>());
        Tag tag = null;
        for (Tag t : mine) if (t.id.equals(id)) tag = t;
        if (tag == null) return fail("no private tag " + id + " for " + regEmail);
        mine.remove(tag);
        bindings.getOrDefault(regEmail.toLowerCase(), new LinkedHashMap<>()).values().removeIf(s -> s.tag.equals(id));
        return ok(StandIn.obj("id", id));
    }

    static Discover discover(String id) {
        for (Discover x : discover) if (x.id.equals(id)) return x;
        return null;
    }

    /** POST email/viewedTimes {deviceId, emailId}: counts a view of a discover mail. */
    static StandIn.Reply viewed(JsonElement body) {
        String id = StandIn.str(object(body), "emailId");
        if (discover(id) == null) return fail("no mail " + id);
        int n = viewedTimes.merge(id, 1, Integer::sum);
        return ok(StandIn.obj("emailId", id, "viewedTimes", n));
    }

    /** POST email/showEmailContentById {emailId}: the body of a discover mail. */
    static StandIn.Reply content(JsonElement body) {
        String id = StandIn.str(object(body), "emailId");
        Discover x = discover(id);
        if (x == null) return fail("no mail " + id);
        return ok(StandIn.obj("emailId", id, "emailContent", x.mail.html, "viewedTimes", viewedTimes.getOrDefault(id, 0)));
    }

    /**
     * POST email/all4Reg {deviceId, regEmail ("all" = every address of the device), tagId, pageSize, pageNo from 0}:
     * discover mails of the tag and of senders the addresses put under it, without senders they unsubscribed.
     */
    static StandIn.Reply discoverList(Device d, JsonElement body) {
        JsonObject o = object(body);
        String regEmail = StandIn.str(o, "regEmail");
        String tagId = StandIn.str(o, "tagId");
        List<String> emails = new ArrayList<>();
        if ("all".equals(regEmail)) {
            emails.addAll(d.emails);
        } else {
            String err = bound(d, regEmail);
            if (err != null) return fail(err);
            emails.add(regEmail.toLowerCase());
        }
        Tag tag = null;
        for (String e : emails) if (tag == null) tag = tag(tagId, e);
        if (tag == null) return fail("unknown tag: " + tagId);
        int size = o.has("pageSize") && o.get("pageSize").getAsInt() > 0 ? o.get("pageSize").getAsInt() : 10;
        int page = o.has("pageNo") ? Math.max(0, o.get("pageNo").getAsInt()) : 0;
        List<Discover> hits = new ArrayList<>();
        for (Discover x : discover) {
            boolean in = x.tag.equals(tagId);
            boolean out = false;
            for (String e : emails) {
                Sender s = bindings.getOrDefault(e, new LinkedHashMap<>()).get(x.mail.fromAddr);
                if (s != null && s.tag.equals(tagId)) in = true;
                if (s != null && s.tag.equals(UNSUBSCRIBE) && !tagId.equals(UNSUBSCRIBE)) out = true;
            }
            if (in && !out) hits.add(x);
        }
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            Mails.Seed m = hits.get(i).mail;
            items.add(StandIn.obj("id", hits.get(i).id, "subject", m.subject, "snippet", Mails.preview(m.html, 100),
                    "fromEmail", m.fromAddr, "fromEmailName", m.fromName, "emailDate", m.date, "tagId", hits.get(i).tag,
                    "viewedTimes", viewedTimes.getOrDefault(hits.get(i).id, 0)));
        }
        return ok(StandIn.obj("items", items, "pageNo", page, "pageSize", size, "total", hits.size()));
    }

    /** The picture at a public tag's path or a sender's logo: a square in a colour of the tag's or sender's name. */
    static StandIn.Reply icon(String name) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandIn.Reply(200, "image/png", out.toByteArray());
    }
}

/*
 * Stands in for the app's own REST server (ApiServices under ApiFactory's base URL, and the
 * absolute polling URL) and for the push sender that R.string.fcmlink names (fcm/send), neither of
 * which can be had here. It is a small HTTP server on this machine with its data in memory: it keeps
 * users, kicks, comments, teams, requests and notifications, stores uploaded files and serves them
 * back under /files/, records the pushes and reports it receives, and reads its countries, sport
 * types and the app's own account from data.json next to this class. Requests are routed by the
 * last part of their path, so the app's paths reach it unchanged once OkHttpProvider points the
 * app's hosts here (system property isporty.server).
 */
package net.pelvevel.isporty.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's JSON endpoints from in-memory maps of accounts, kicks, comments, teams and
 * notifications, read and changed only under the instance's lock, so handlers on the cached thread
 * pool never interleave. handle turns each request into one JsonObject (a JSON body, or the text
 * parts of a multipart body) plus a list of non-empty file parts. It passes them, with a base URL
 * built from the request's Host header, to answer, whose switch replies through ok, fail and the
 * user, kick, comment, team and note builders. An unmatched name gives a 404 with a Fail body, and
 * a RuntimeException gives a 500. tick hands out strictly increasing millisecond times, which sort
 * feeds newest first and let polling compare against check_date. start must run before baseUrl or
 * stop, as both read the server it creates.
 */
public class StubServer {

    /** Kick and profile links carry ".net/<type>/<id>", the form the app splits shared links by. */
    private static final String SHARE_URL = "http://share.example.net/";
    private static final int MEDIA_PAGE = 12;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    /** check_date keeps milliseconds, so a kick posted in the same second still counts as newer. */
    private static final DateTimeFormatter CHECK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter CHECK_IN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss[.SSS]");
    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");
    private static final Pattern MENTION = Pattern.compile("@([\\p{L}\\p{N}_]+(?:\\.[\\p{L}\\p{N}_]+)*)");
    private static final List<String> VIDEO = Arrays.asList("3gp", "mp4", "mov", "m4a", "webm", "flv", "avi", "wmv", "mpg", "mpeg", "m4v");

    static class Account {
        String id, firstname, lastname, username, email, password;
        String bio = "", phone = "", sportType = "", country = "", profilePic = "", coverPhoto = "", themeColor = "";
        String deviceId = "", registrationStatus = "1", suspension = "0", verified = "0";
        boolean privateProfile;
        long created, modified;
        Set<String> watching = new LinkedHashSet<>(), requests = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), muted = new LinkedHashSet<>();
    }

    static class Kick {
        String id, userId, description;
        List<String> files = new ArrayList<>();
        long created;
        Map<String, Long> favourites = new LinkedHashMap<>(), rekicks = new LinkedHashMap<>();
    }

    static class Comment {
        String id, kickId, userId, parent, text, image = "";
        long created;
        Map<String, Long> favourites = new LinkedHashMap<>(), rekicks = new LinkedHashMap<>();
    }

    static class Team {
        String id, admin, name, heading, description, sportType;
        long created;
        Set<String> members = new LinkedHashSet<>(), invited = new LinkedHashSet<>();
    }

    static class Note {
        String id, to, from, type, action, title, body, kickId, attrPassed, attrValue;
        long at;
    }

    /** One feed row: the time it sorts by and the kick as the app reads it. */
    static class Item {
        final long at;
        final JsonObject json;

        Item(long at, JsonObject json) {
            this.at = at;
            this.json = json;
        }
    }

    private final Map<String, Account> users = new LinkedHashMap<>();
    private final Map<String, Kick> kicks = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> pushes = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final JsonArray countries = new JsonArray();
    private int nextUser, nextKick = 1, nextComment = 1, nextTeam = 1, nextNote = 1, nextFile = 1;
    private long lastTime;
    /** The account last signed in: the one acting where a call names no user of its own. */
    private String signedIn;

    private HttpServer server;
    private ExecutorService executor;

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.load();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at " + stub.baseUrl() + " (run the app with -Disporty.server=" + stub.baseUrl() + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies posted to fcm/send, oldest first, each with the "to" token and its "data". */
    public synchronized List<JsonObject> pushes() {
        return new ArrayList<>(pushes);
    }

    /** The reports posted to reportIssue, oldest first, with the fields the app sent. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Suspends or restores an account, as the admin panel does; sign-in then reports it. */
    public synchronized void setSuspended(String username, boolean suspended) {
        byLogin(username).suspension = suspended ? "1" : "0";
    }

    private void load() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            countries.addAll(data.getAsJsonArray("countries"));
            int maxId = 0;
            for (JsonElement e : data.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                Account u = new Account();
                u.id = str(o, "id");
                u.firstname = str(o, "firstname");
                u.lastname = str(o, "lastname");
                u.username = str(o, "username");
                u.email = str(o, "email");
                u.verified = str(o, "admin_verified");
                u.sportType = str(o, "sport_type");
                u.country = str(o, "country");
                u.bio = str(o, "user_bio");
                u.registrationStatus = "3";
                u.created = u.modified = tick();
                users.put(u.id, u);
                maxId = Math.max(maxId, Integer.parseInt(u.id));
            }
            nextUser = maxId + 1;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path, bytes), bytes);
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject in = new JsonObject();
            List<Part> parts = new ArrayList<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                for (Part part : multipart(body, contentType)) {
                    if (part.filename == null) {
                        in.addProperty(part.name, new String(part.data, StandardCharsets.UTF_8));
                    } else if (part.data.length > 0) {
                        parts.add(part);
                    }
                }
            } else if (body.length > 0) {
                JsonElement parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    in = parsed.getAsJsonObject();
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : baseUrl();
            String name = path.endsWith("/polling/new") ? "polling"
                    : path.endsWith("/fcm/send") ? "fcm/send"
                    : path.substring(path.lastIndexOf('/') + 1);
            JsonObject out;
            synchronized (this) {
                // Keeps the body and its Authorization header without checking the key and always
                // reports one success, whereas FCM's legacy send endpoint refuses a bad server
                // key, delivers the message and answers with per-token results.
                if (name.equals("fcm/send")) {
                    JsonObject push = in.deepCopy();
                    push.addProperty("authorization", ex.getRequestHeaders().getFirst("Authorization"));
                    pushes.add(push);
                    out = new JsonObject();
                    out.addProperty("success", 1);
                    out.addProperty("failure", 0);
                } else {
                    out = answer(name, in, parts, base);
                }
            }
            send(ex, out == null ? 404 : 200, "application/json; charset=utf-8",
                    new Gson().toJson(out == null ? fail("Unknown endpoint " + name) : out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", new Gson().toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static class Part {
        String name, filename;
        byte[] data;
    }

    /** Splits a multipart/form-data body; a part with a filename attribute is a file. */
    private static List<Part> multipart(byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length() + 2;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headersEnd + 4);
            Part part = new Part();
            Matcher name = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.MULTILINE).matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            part.name = name.find() ? name.group(1) : "";
            part.filename = filename.find() ? filename.group(1) : null;
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            parts.add(part);
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return data.length;
    }

    /** Keeps an uploaded file under /files/ and gives back the URL it is served at. */
    private String store(Part part, String base) {
        String name = nextFile++ + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (ext(name).isEmpty()) {
            name += contentType(name, part.data).equals("image/png") ? ".png" : ".jpg";
        }
        files.put(name, part.data);
        return base + "files/" + name;
    }

    private static String contentType(String name, byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        if (bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return VIDEO.contains(ext(name)) ? "video/" + ext(name) : "application/octet-stream";
    }

    private static String ext(String name) {
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot + 1).toLowerCase() : "";
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject answer(String name, JsonObject in, List<Part> parts, String base) {
        String userId = str(in, "user_id");
        Account me = users.get(userId);
        switch (name) {
            case "userLoginTest": {
                Account u = byLogin(str(in, "username"));
                if (u == null || u.password == null || !u.password.equals(str(in, "password"))) {
                    return fail("Invalid username or password");
                }
                if (!blank(str(in, "device_id"))) {
                    u.deviceId = str(in, "device_id").trim();
                }
                signedIn = u.id;
                return userReply(u, "Login successful");
            }
            case "recoverPasswordTest": {
                String email = str(in, "email");
                for (Account u : users.values()) {
                    if (email != null && email.trim().equalsIgnoreCase(u.email)) {
                        return ok("A link to reset your password has been sent to " + u.email);
                    }
                }
                return fail("No account found with this email");
            }
            case "getAllCountries": {
                JsonArray list = new JsonArray();
                for (JsonElement e : countries) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.remove("sport_types");
                    list.add(c);
                }
                JsonObject out = ok("Countries");
                out.add("countries", list);
                return out;
            }
            case "getSportTypesAccToCountry": {
                JsonObject out = ok("Sport types");
                out.add("sport_types", new JsonArray());
                for (JsonElement e : countries) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(str(in, "country_id"))) {
                        out.add("sport_types", e.getAsJsonObject().get("sport_types"));
                    }
                }
                return out;
            }
            case "registerFirstPhase": {
                String username = trim(str(in, "username")), email = trim(str(in, "email"));
                if (blank(str(in, "firstname")) || blank(str(in, "lastname")) || blank(username) || blank(email) || blank(str(in, "password"))) {
                    return fail("All fields are required");
                }
                for (Account u : users.values()) {
                    if (username.equalsIgnoreCase(u.username)) {
                        return fail("This username is already taken");
                    }
                    if (email.equalsIgnoreCase(u.email)) {
                        return fail("This email is already registered");
                    }
                }
                Account u = new Account();
                u.id = String.valueOf(nextUser++);
                u.firstname = trim(str(in, "firstname"));
                u.lastname = trim(str(in, "lastname"));
                u.username = username;
                u.email = email;
                u.password = str(in, "password");
                u.created = u.modified = tick();
                users.put(u.id, u);
                signedIn = u.id;
                return userReply(u, "Registration successful");
            }
            case "registerSecondPhase2":
            case "userProfileSettingsPhase2New": {
                if (me == null) {
                    return fail("User not found");
                }
                if (in.has("user_bio")) me.bio = trim(str(in, "user_bio"));
                if (in.has("phone_number")) me.phone = trim(str(in, "phone_number"));
                if (in.has("private_profile")) me.privateProfile = isTrue(str(in, "private_profile"));
                if (in.has("sport_type")) me.sportType = trim(str(in, "sport_type"));
                if (in.has("country")) me.country = trim(str(in, "country"));
                if (name.equals("registerSecondPhase2")) me.registrationStatus = "2";
                me.modified = tick();
                return userReply(me, "Profile updated");
            }
            case "registerThirdPhase":
            case "userProfileSettingsPhase3": {
                if (me == null) {
                    return fail("User not found");
                }
                for (Part part : parts) {
                    if (part.name.equals("profile_pic")) me.profilePic = store(part, base);
                    if (part.name.equals("cover_picture")) me.coverPhoto = store(part, base);
                }
                if (!blank(str(in, "theme_color"))) me.themeColor = str(in, "theme_color");
                if (!blank(str(in, "device_id"))) me.deviceId = str(in, "device_id").trim();
                if (name.equals("registerThirdPhase")) me.registrationStatus = "3";
                me.modified = tick();
                return userReply(me, "Profile updated");
            }
            case "getSpecificUserDetailsNew": {
                if (me == null) {
                    return fail("User not found");
                }
                JsonObject out = ok("User details");
                out.add("userDetails", user(me, viewer(userId)));
                return out;
            }
            case "getAllUsers": {
                JsonObject out = ok("Users");
                out.add("allUsers", users(users.keySet(), userId));
                return out;
            }
            case "getSportyUsers": {
                List<String> ids = new ArrayList<>();
                for (Account u : users.values()) {
                    if (u.country.equalsIgnoreCase(trim(str(in, "country")))) ids.add(u.id);
                }
                JsonObject out = ok("Sporty");
                out.add("sporty", users(ids, userId));
                return out;
            }
            case "getUserFollowerAndWatchList": {
                if (me == null) {
                    return fail("User not found");
                }
                JsonObject out = ok("Fans and watch list");
                out.add("allFollowUsers", users(fans(me.id), viewer(userId)));
                out.add("allWatchUsers", users(me.watching, viewer(userId)));
                return out;
            }
            case "followUserRequest": {
                Account target = users.get(str(in, "to_follow_id"));
                if (me == null || target == null || me == target) {
                    return fail("User not found");
                }
                if (target.blocked.contains(me.id)) {
                    return fail("You are blocked by this user");
                }
                if (me.watching.contains(target.id)) {
                    return ok("You are already watching " + target.username);
                }
                if (target.privateProfile) {
                    if (target.requests.add(me.id)) {
                        note(target.id, me.id, "follow_request", "open_requests", "New follow request.", me.username + " wants to watch you.", null, "user_id", me.id);
                    }
                    return ok("Watch request sent to " + target.username);
                }
                me.watching.add(target.id);
                note(target.id, me.id, "follow", "open_profile", "New follow user.", me.username + " is now watching you.", null, "user_id", me.id);
                return ok("You are now watching " + target.username);
            }
            case "unFollowUserRequest": {
                Account target = users.get(str(in, "to_unfollow_id"));
                if (me == null || target == null) {
                    return fail("User not found");
                }
                boolean changed = me.watching.remove(target.id) | target.requests.remove(me.id);
                return changed ? ok("You stopped watching " + target.username) : fail("You are not watching " + target.username);
            }
            case "getUserWatchRequests": {
                if (me == null) {
                    return fail("User not found");
                }
                JsonArray teamRequests = new JsonArray();
                for (Team t : teams.values()) {
                    if (t.invited.contains(me.id)) teamRequests.add(team(t, me.id, true));
                }
                JsonObject out = ok("Requests");
                out.add("watchRequests", users(me.requests, me.id));
                out.add("teamRequests", teamRequests);
                return out;
            }
            case "followUserAction": {
                Account from = users.get(str(in, "from_follow_id"));
                if (me == null || from == null || !me.requests.remove(from.id)) {
                    return fail("No such watch request");
                }
                if (isTrue(str(in, "following_status"))) {
                    from.watching.add(me.id);
                    return ok(from.username + " is now watching you");
                }
                return ok("Request rejected");
            }
            case "addUserTeam": {
                if (me == null) {
                    return fail("User not found");
                }
                Team t = null;
                for (Team each : teams.values()) {
                    if (each.admin.equals(me.id)) t = each;
                }
                if (t == null) {
                    t = new Team();
                    t.id = String.valueOf(nextTeam++);
                    t.admin = me.id;
                    t.created = tick();
                    teams.put(t.id, t);
                }
                t.name = blank(str(in, "team_name")) ? me.firstname + " " + me.lastname + "'s team" : trim(str(in, "team_name"));
                t.heading = trim(str(in, "team_heading"));
                t.description = trim(str(in, "team_description"));
                t.sportType = blank(str(in, "team_sport_type")) ? me.sportType : trim(str(in, "team_sport_type"));
                if (in.has("team_members") && in.get("team_members").isJsonArray()) {
                    for (JsonElement e : in.getAsJsonArray("team_members")) {
                        Account member = users.get(str(e.getAsJsonObject(), "member_id"));
                        if (member == null || member == me || t.members.contains(member.id)) {
                            continue;
                        }
                        if (member.privateProfile) {
                            if (t.invited.add(member.id)) {
                                note(member.id, me.id, "team_request", "open_requests", "Team request.", me.username + " wants you in their team.", null, "team_id", t.id);
                            }
                        } else {
                            t.members.add(member.id);
                        }
                    }
                }
                return ok("Team has been updated");
            }
            case "followUserTeamAction": {
                Team t = teams.get(str(in, "team_id"));
                if (me == null || t == null || !t.invited.remove(me.id)) {
                    return fail("No such team request");
                }
                if (isTrue(str(in, "following_team_status"))) {
                    t.members.add(me.id);
                    return ok("You joined the team");
                }
                return ok("Request rejected");
            }
            case "getUserTeamsNew": {
                JsonArray list = new JsonArray();
                for (Team t : teams.values()) {
                    if (t.admin.equals(userId)) list.add(team(t, viewer(userId), false));
                }
                for (Team t : teams.values()) {
                    if (t.members.contains(userId)) list.add(team(t, viewer(userId), false));
                }
                JsonObject out = ok("Teams");
                out.add("userTeams", list);
                return out;
            }
            case "deleteTeamMember": {
                Team t = teams.get(str(in, "team_id"));
                if (t == null || !t.members.remove(str(in, "user_id_delete"))) {
                    return fail("This user is not in the team");
                }
                return ok("Member removed from the team");
            }
            case "addKickNew2": {
                if (me == null) {
                    return fail("User not found");
                }
                Kick k = new Kick();
                k.id = String.valueOf(nextKick++);
                k.userId = me.id;
                k.description = str(in, "description") == null ? " " : str(in, "description");
                for (Part part : parts) {
                    k.files.add(store(part, base));
                }
                k.created = tick();
                kicks.put(k.id, k);
                for (Account u : mentioned(k.description)) {
                    if (u != me) note(u.id, me.id, "kick", "open_kick", "New Mention Kick Added.", me.username + " mentioned you in a kick.", k.id, "kick_id", k.id);
                }
                return userReply(me, "Kick added successfully");
            }
            case "deleteKick": {
                Kick k = kicks.get(str(in, "kick_id"));
                if (k == null || !k.userId.equals(userId)) {
                    return fail("You can only delete your own kicks");
                }
                kicks.remove(k.id);
                comments.values().removeIf(c -> c.kickId.equals(k.id));
                notes.removeIf(n -> k.id.equals(n.kickId));
                return ok("Kick deleted");
            }
            case "getUserHomepageKicksNewTest2":
            case "userProfilePageKicksNew2": {
                boolean home = name.equals("getUserHomepageKicksNewTest2");
                if (users.get(userId) == null) {
                    return fail("User not found");
                }
                String viewer = home ? userId : viewer(userId);
                List<Item> items = feed(home ? authors(userId) : new LinkedHashSet<>(Arrays.asList(userId)), viewer, home);
                JsonObject out = ok("Kicks");
                out.addProperty("check_date", CHECK.format(Instant.ofEpochMilli(tick())));
                out.add("userDetails", user(users.get(userId), viewer));
                out.add("userKicks", page(items, str(in, "offset"), str(in, "limit")));
                out.add("userAds", new JsonArray());
                return out;
            }
            case "polling": {
                if (me == null || blank(str(in, "after_date"))) {
                    return fail("User and after_date are required");
                }
                long after = LocalDateTime.parse(str(in, "after_date").trim(), CHECK_IN).toInstant(ZoneOffset.UTC).toEpochMilli();
                boolean available = false;
                for (Item item : feed(authors(userId), userId, true)) {
                    String by = item.json.has("newuser") ? str(item.json, "newuser") : str(item.json, "user_id");
                    available |= item.at > after && !userId.equals(by);
                }
                JsonObject update = new JsonObject();
                update.addProperty("check_date", CHECK.format(Instant.ofEpochMilli(tick())));
                update.addProperty("available", String.valueOf(available));
                JsonObject out = ok("Polling");
                out.add("update", update);
                return out;
            }
            case "getSpecificKickDetailsNew2": {
                Kick k = kicks.get(str(in, "kick_id"));
                if (k == null) {
                    return fail("Kick not found");
                }
                JsonObject out = ok("Kick details");
                out.add("kickDetails", kick(k, userId != null ? userId : signedIn));
                return out;
            }
            case "addFavouriteKick":
            case "addReKick": {
                Kick k = kicks.get(str(in, "kick_id"));
                if (k == null || me == null) {
                    return fail("Kick not found");
                }
                boolean favourite = name.equals("addFavouriteKick");
                Map<String, Long> set = favourite ? k.favourites : k.rekicks;
                if (set.remove(me.id) != null) {
                    return ok(favourite ? "Kick removed from favourites" : "Rekick removed");
                }
                set.put(me.id, tick());
                if (!k.userId.equals(me.id)) {
                    note(k.userId, me.id, favourite ? "favorite" : "re_kick", "open_kick", favourite ? "Favorite Kick." : "New Re-Kick.",
                            me.username + (favourite ? " favourited your kick." : " rekicked your kick."), k.id, "kick_id", k.id);
                }
                return ok(favourite ? "Kick added to favourites" : "Kick has been re-kicked successfully!");
            }
            case "addCommentFavourite":
            case "addCommentReKick": {
                Comment c = comments.get(str(in, "comment_id"));
                if (c == null || me == null) {
                    return fail("Comment not found");
                }
                boolean favourite = name.equals("addCommentFavourite");
                Map<String, Long> set = favourite ? c.favourites : c.rekicks;
                if (set.remove(me.id) != null) {
                    return ok(favourite ? "Comment removed from favourites" : "Rekick removed");
                }
                set.put(me.id, tick());
                if (!c.userId.equals(me.id)) {
                    note(c.userId, me.id, favourite ? "favorite" : "re_kick", "open_kick", favourite ? "Favorite Kick." : "New Re-Kick.",
                            me.username + (favourite ? " favourited your comment." : " rekicked your comment."), c.kickId, "kick_id", c.kickId);
                }
                return ok(favourite ? "Comment added to favourites" : "Comment rekicked");
            }
            case "getfavouritekicksNew":
            case "getrekicksNew": {
                Kick k = kicks.get(str(in, "kick_id"));
                if (k == null) {
                    return fail("Kick not found");
                }
                JsonObject out = ok("Users");
                out.add("favourite_kick_user", users((name.equals("getrekicksNew") ? k.rekicks : k.favourites).keySet(), signedIn));
                return out;
            }
            case "blockAndUnblockKick":
            case "muteAndUnmuteKick": {
                // The app names only the kick's author here, so the one acting is the signed-in
                // account unless a user_id comes along.
                Account actor = me != null ? me : users.get(signedIn);
                Account target = users.get(str(in, "target_user_id"));
                if (actor == null || target == null || actor == target) {
                    return fail("User not found");
                }
                boolean block = name.equals("blockAndUnblockKick");
                Set<String> set = block ? actor.blocked : actor.muted;
                if (isTrue(str(in, block ? "is_blocked" : "is_muted"))) {
                    set.add(target.id);
                    return ok(target.username + (block ? " is blocked" : " is muted"));
                }
                set.remove(target.id);
                return ok(target.username + (block ? " is unblocked" : " is unmuted"));
            }
            case "addKickCommentNew":
            case "addKickCommentChild": {
                Kick k = kicks.get(str(in, "kick_id"));
                boolean child = name.equals("addKickCommentChild");
                Comment parent = child ? comments.get(str(in, "parent")) : null;
                if (me == null || k == null || (child && parent == null)) {
                    return fail("Kick not found");
                }
                if (blank(str(in, "comment")) && parts.isEmpty()) {
                    return fail("Write something to comment");
                }
                Comment c = new Comment();
                c.id = String.valueOf(nextComment++);
                c.kickId = k.id;
                c.userId = me.id;
                c.parent = child ? parent.id : "0";
                c.text = str(in, "comment") == null ? "" : str(in, "comment");
                if (!parts.isEmpty()) c.image = store(parts.get(0), base);
                c.created = tick();
                comments.put(c.id, c);
                String to = child ? parent.userId : k.userId;
                if (!to.equals(me.id)) {
                    note(to, me.id, "comment", "open_kick", "New Comment.",
                            me.username + (child ? " replied to your comment." : " commented on your kick."), k.id, "kick_id", k.id);
                }
                for (Account u : mentioned(c.text)) {
                    if (u != me) note(u.id, me.id, "comment", "open_kick", "Mention Comment.", me.username + " mentioned you in a comment.", k.id, "kick_id", k.id);
                }
                JsonObject out = ok("Comment added");
                out.addProperty("comment_id", c.id);
                JsonArray list = new JsonArray();
                list.add(comment(c, me.id));
                out.add("comments", list);
                return out;
            }
            case "getKickComments":
            case "getKickCommentsParent": {
                String parent = name.equals("getKickComments") ? "0" : str(in, "parent_id");
                String kickId = name.equals("getKickComments") ? str(in, "kick_id") : null;
                JsonArray list = new JsonArray();
                for (Comment c : comments.values()) {
                    if (c.parent.equals(parent) && (kickId == null || c.kickId.equals(kickId))) list.add(comment(c, userId));
                }
                JsonObject out = ok("Comments");
                out.add("comments", list);
                return out;
            }
            case "deleteKickComment": {
                Comment c = comments.get(str(in, "comment_id"));
                Kick k = c == null ? null : kicks.get(c.kickId);
                if (c == null || !(c.userId.equals(userId) || (k != null && k.userId.equals(userId)))) {
                    return fail("You can only delete your own comments");
                }
                removeComment(c.id);
                return ok("Comment deleted");
            }
            case "getUserFavouritePostsNew": {
                List<Item> items = new ArrayList<>();
                String viewer = viewer(userId);
                for (Kick k : kicks.values()) {
                    if (k.favourites.containsKey(userId)) items.add(new Item(k.favourites.get(userId), kick(k, viewer)));
                }
                for (Comment c : comments.values()) {
                    Long at = c.favourites.get(userId);
                    if (at != null) items.add(new Item(at, commentEntry(c, viewer, at, null)));
                }
                JsonObject out = ok("Favourites");
                out.add("favouriteKicks", page(items, null, null));
                out.add("favouriteNews", new JsonArray());
                return out;
            }
            case "getUserAllMedia": {
                List<String> images = new ArrayList<>(), videos = new ArrayList<>();
                List<Kick> own = new ArrayList<>();
                for (Kick k : kicks.values()) {
                    if (k.userId.equals(userId)) own.add(0, k);
                }
                for (Kick k : own) {
                    for (String url : k.files) {
                        (VIDEO.contains(ext(url)) ? videos : images).add(url);
                    }
                }
                int pageNo = blank(str(in, "page_id")) ? 1 : Integer.parseInt(str(in, "page_id").trim());
                String type = str(in, "type") == null ? "all" : str(in, "type");
                JsonObject out = ok("Media");
                out.add("userImages", media(type.equals("video") ? new ArrayList<>() : images, pageNo));
                out.add("userVideos", media(type.equals("image") ? new ArrayList<>() : videos, pageNo));
                // A page of one kind says nothing of the other kind's pages.
                if (!type.equals("video")) out.addProperty("image_page", String.valueOf(images.size() > pageNo * MEDIA_PAGE));
                if (!type.equals("image")) out.addProperty("video_page", String.valueOf(videos.size() > pageNo * MEDIA_PAGE));
                return out;
            }
            case "getSearchReults_new2": {
                String text = unescape(str(in, "search_text")).trim().toLowerCase();
                List<Item> found = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                if (!text.isEmpty()) {
                    for (Kick k : kicks.values()) {
                        boolean hidden = me != null && (me.blocked.contains(k.userId) || me.muted.contains(k.userId));
                        if (!hidden && unescape(k.description).toLowerCase().contains(text)) found.add(new Item(k.created, kick(k, userId)));
                    }
                    for (Account u : users.values()) {
                        String names = (u.username + " " + u.firstname + " " + u.lastname + " " + u.firstname + u.lastname).toLowerCase();
                        if (names.contains(text)) ids.add(u.id);
                    }
                }
                JsonObject out = ok("Search results");
                out.add("hashtagSearch", page(found, str(in, "offset"), str(in, "limit")));
                out.add("usersSearch", users(ids, userId));
                return out;
            }
            case "getSearchPageHashtagsNew": {
                String country = trim(str(in, "country"));
                Map<String, Integer> counts = new HashMap<>();
                for (Kick k : kicks.values()) {
                    if (blank(country) || country.equalsIgnoreCase(users.get(k.userId).country)) {
                        for (String tag : hashtags(k.description)) counts.merge(tag, 1, Integer::sum);
                    }
                }
                List<String> tags = new ArrayList<>(counts.keySet());
                tags.sort(Comparator.comparing((String tag) -> -counts.get(tag)).thenComparing(tag -> tag));
                JsonArray list = new JsonArray();
                for (String tag : tags) {
                    JsonObject o = new JsonObject();
                    o.addProperty("hashtag", tag);
                    o.addProperty("count", counts.get(tag));
                    list.add(o);
                }
                JsonObject out = ok("Hashtags");
                out.add("hashtags", list);
                return out;
            }
            case "getAllNotificationsNew": {
                JsonArray list = new JsonArray();
                for (int i = notes.size() - 1; i >= 0; i--) {
                    if (notes.get(i).to.equals(userId)) list.add(note(notes.get(i)));
                }
                JsonObject out = ok("Notifications");
                out.add("notifications", list);
                return out;
            }
            case "addFiles": {
                if (me == null || parts.isEmpty()) {
                    return fail("No file");
                }
                JsonObject out = ok("File uploaded");
                out.addProperty("fileUrl", store(parts.get(0), base));
                return out;
            }
            case "reportIssue": {
                JsonObject report = in.deepCopy();
                report.addProperty("datetime", TIME.format(Instant.ofEpochMilli(tick())));
                reports.add(report);
                JsonObject out = ok("Issue submitted");
                out.add("newsList", new JsonArray());
                return out;
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- data helpers

    private Account byLogin(String login) {
        for (Account u : users.values()) {
            if (login != null && (login.trim().equalsIgnoreCase(u.username) || login.trim().equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** The one looking at a page that names another user: the signed-in account if there is one. */
    private String viewer(String userId) {
        return signedIn != null ? signedIn : userId;
    }

    private List<String> fans(String id) {
        List<String> fans = new ArrayList<>();
        for (Account u : users.values()) {
            if (u.watching.contains(id)) fans.add(u.id);
        }
        return fans;
    }

    private Set<String> authors(String userId) {
        Set<String> authors = new LinkedHashSet<>();
        authors.add(userId);
        authors.addAll(users.get(userId).watching);
        return authors;
    }

    /**
     * The kicks of these authors and the kicks and comments they rekicked, newest first. In the
     * home feed what the viewer's blocked and muted users wrote or rekicked is left out.
     */
    private List<Item> feed(Set<String> authors, String viewer, boolean home) {
        Set<String> hidden = new LinkedHashSet<>();
        if (home && users.containsKey(viewer)) {
            hidden.addAll(users.get(viewer).blocked);
            hidden.addAll(users.get(viewer).muted);
        }
        List<Item> items = new ArrayList<>();
        for (Kick k : kicks.values()) {
            if (hidden.contains(k.userId)) {
                continue;
            }
            if (authors.contains(k.userId)) items.add(new Item(k.created, kick(k, viewer)));
            for (Map.Entry<String, Long> rekick : k.rekicks.entrySet()) {
                if (authors.contains(rekick.getKey()) && !hidden.contains(rekick.getKey())) {
                    items.add(new Item(rekick.getValue(), rekick(kick(k, viewer), rekick.getKey(), rekick.getValue())));
                }
            }
        }
        for (Comment c : comments.values()) {
            for (Map.Entry<String, Long> rekick : c.rekicks.entrySet()) {
                if (authors.contains(rekick.getKey()) && !hidden.contains(rekick.getKey()) && !hidden.contains(c.userId)) {
                    items.add(new Item(rekick.getValue(), commentEntry(c, viewer, rekick.getValue(), rekick.getKey())));
                }
            }
        }
        return items;
    }

    /** Sorts newest first and cuts out [offset, offset + limit). */
    private static JsonArray page(List<Item> items, String offset, String limit) {
        items.sort(Comparator.comparingLong((Item item) -> -item.at));
        int from = blank(offset) ? 0 : Math.min(items.size(), Integer.parseInt(offset.trim()));
        int to = blank(limit) ? items.size() : Math.min(items.size(), from + Integer.parseInt(limit.trim()));
        JsonArray list = new JsonArray();
        for (Item item : items.subList(from, to)) {
            list.add(item.json);
        }
        return list;
    }

    private static JsonArray media(List<String> urls, int pageNo) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * MEDIA_PAGE; i < Math.min(urls.size(), pageNo * MEDIA_PAGE); i++) {
            list.add(urls.get(i));
        }
        return list;
    }

    private void removeComment(String id) {
        comments.remove(id);
        for (Comment reply : new ArrayList<>(comments.values())) {
            if (reply.parent.equals(id)) removeComment(reply.id);
        }
    }

    private void note(String to, String from, String type, String action, String title, String body, String kickId, String attrPassed, String attrValue) {
        Note n = new Note();
        n.id = String.valueOf(nextNote++);
        n.to = to;
        n.from = from;
        n.type = type;
        n.action = action;
        n.title = title;
        n.body = body;
        n.kickId = kickId;
        n.attrPassed = attrPassed;
        n.attrValue = attrValue;
        n.at = tick();
        notes.add(n);
    }

    private List<Account> mentioned(String text) {
        List<Account> found = new ArrayList<>();
        Matcher m = MENTION.matcher(unescape(text));
        while (m.find()) {
            Account u = byUsername(m.group(1));
            if (u != null && !found.contains(u)) found.add(u);
        }
        return found;
    }

    private Account byUsername(String username) {
        for (Account u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    private static List<String> hashtags(String text) {
        List<String> tags = new ArrayList<>();
        Matcher m = HASHTAG.matcher(unescape(text));
        while (m.find()) {
            if (!tags.contains(m.group().toLowerCase())) tags.add(m.group().toLowerCase());
        }
        return tags;
    }

    /** Times only move forward, so two events never share one and "newer than" is exact. */
    private long tick() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    // ---------------------------------------------------------------- JSON as the models read it

    private JsonObject userReply(Account u, String message) {
        JsonObject out = ok(message);
        out.add("userDetails", user(u, u.id));
        return out;
    }

    private JsonArray users(Iterable<String> ids, String viewer) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            if (users.containsKey(id)) list.add(user(users.get(id), viewer));
        }
        return list;
    }

    private JsonObject user(Account u, String viewer) {
        Account v = viewer == null ? null : users.get(viewer);
        List<String> fans = fans(u.id);
        int kickCount = 0;
        for (Kick k : kicks.values()) {
            if (k.userId.equals(u.id)) kickCount++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("user_bio", u.bio);
        o.addProperty("phone_number", u.phone);
        o.addProperty("device_id", u.deviceId);
        o.addProperty("admin_verified", u.verified);
        o.addProperty("sport_type", u.sportType);
        o.addProperty("country", u.country);
        o.addProperty("profile_pic", u.profilePic);
        o.addProperty("cover_photo", u.coverPhoto);
        o.addProperty("theme_color", u.themeColor);
        o.addProperty("registration_status", u.registrationStatus);
        o.addProperty("profile_status", "1");
        o.addProperty("modified", TIME.format(Instant.ofEpochMilli(u.modified)));
        o.addProperty("created", TIME.format(Instant.ofEpochMilli(u.created)));
        o.addProperty("following", String.valueOf(v != null && v.watching.contains(u.id)));
        o.addProperty("fans", String.valueOf(fans.size()));
        o.addProperty("watch", String.valueOf(u.watching.size()));
        o.addProperty("kicks_count", String.valueOf(kickCount));
        o.addProperty("totalKicks", String.valueOf(kickCount));
        o.addProperty("profile_url", SHARE_URL + "profile/" + u.id);
        o.addProperty("private_profile", u.privateProfile ? "1" : "0");
        o.add("muted_users", strings(u.muted));
        o.add("blocked_users", strings(u.blocked));
        o.add("followers", strings(fans));
        o.add("watch_list", strings(u.watching));
        o.add("follower_list", strings(fans));
        o.add("muted_list", strings(u.muted));
        o.add("following_ids", strings(u.watching));
        o.addProperty("suspension_status", u.suspension);
        return o;
    }

    private JsonObject kick(Kick k, String viewer) {
        Account author = users.get(k.userId);
        int commentCount = 0;
        for (Comment c : comments.values()) {
            if (c.kickId.equals(k.id)) commentCount++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("user_id", k.userId);
        o.addProperty("description", k.description);
        o.add("files", strings(k.files));
        o.addProperty("date_created", TIME.format(Instant.ofEpochMilli(k.created)));
        o.addProperty("date_updated", TIME.format(Instant.ofEpochMilli(k.created)));
        o.addProperty("shorted_time", TIME.format(Instant.ofEpochMilli(k.created)));
        o.addProperty("rekick_caption", "");
        o.addProperty("user_first_name", author.firstname);
        o.addProperty("user_last_name", author.lastname);
        o.addProperty("username", author.username);
        o.addProperty("user_profile_pic", author.profilePic);
        o.addProperty("user_admin_verified", author.verified);
        o.addProperty("total_comments", commentCount);
        o.addProperty("user_favourite", k.favourites.containsKey(viewer));
        o.addProperty("user_re_kicked", k.rekicks.containsKey(viewer));
        o.addProperty("total_re_kicks", k.rekicks.size());
        o.addProperty("total_favorite_count", k.favourites.size());
        o.add("user_objects", mentionObjects(k.description, viewer));
        o.add("hashtags_objects", hashtagObjects(k.description));
        o.addProperty("kick_url", SHARE_URL + "kick/" + k.id);
        return o;
    }

    /** A kick as rekicked by someone: newuser names them, the caption and time are theirs. */
    private JsonObject rekick(JsonObject kick, String by, long at) {
        Account rekicker = users.get(by);
        kick.addProperty("newuser", by);
        kick.addProperty("rekick_caption", rekicker.firstname + " " + rekicker.lastname + " Rekicked");
        kick.addProperty("re_kick_time", TIME.format(Instant.ofEpochMilli(at)));
        kick.addProperty("shorted_time", TIME.format(Instant.ofEpochMilli(at)));
        return kick;
    }

    /**
     * A comment shown as a kick row (a liked or rekicked comment): fav_time marks it, comment_id
     * names it and id is its kick, as the app's lists and detail screen expect.
     */
    private JsonObject commentEntry(Comment c, String viewer, long at, String rekickedBy) {
        Account author = users.get(c.userId);
        int replies = 0;
        for (Comment reply : comments.values()) {
            if (reply.parent.equals(c.id)) replies++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.kickId);
        o.addProperty("comment_id", c.id);
        o.addProperty("user_id", c.userId);
        o.addProperty("description", c.text);
        o.add("files", strings(c.image.isEmpty() ? new ArrayList<>() : Arrays.asList(c.image)));
        o.addProperty("date_created", TIME.format(Instant.ofEpochMilli(c.created)));
        o.addProperty("date_updated", TIME.format(Instant.ofEpochMilli(c.created)));
        o.addProperty("shorted_time", TIME.format(Instant.ofEpochMilli(c.created)));
        o.addProperty("fav_time", TIME.format(Instant.ofEpochMilli(at)));
        o.addProperty("rekick_caption", "");
        o.addProperty("user_first_name", author.firstname);
        o.addProperty("user_last_name", author.lastname);
        o.addProperty("username", author.username);
        o.addProperty("user_profile_pic", author.profilePic);
        o.addProperty("user_admin_verified", author.verified);
        o.addProperty("total_comments", replies);
        o.addProperty("user_favourite", c.favourites.containsKey(viewer));
        o.addProperty("user_re_kicked", c.rekicks.containsKey(viewer));
        o.addProperty("total_re_kicks", c.rekicks.size());
        o.addProperty("total_favorite_count", c.favourites.size());
        o.add("user_objects", mentionObjects(c.text, viewer));
        o.add("hashtags_objects", hashtagObjects(c.text));
        o.addProperty("kick_url", SHARE_URL + "kick/" + c.kickId);
        return rekickedBy == null ? o : rekick(o, rekickedBy, at);
    }

    private JsonObject comment(Comment c, String viewer) {
        Account author = users.get(c.userId);
        JsonArray children = new JsonArray();
        for (Comment reply : comments.values()) {
            if (reply.parent.equals(c.id)) children.add(comment(reply, viewer));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("user_id", c.userId);
        o.addProperty("user_admin_verified", author.verified);
        o.addProperty("kick_id", c.kickId);
        o.addProperty("comment", c.text);
        o.addProperty("re_kick", c.rekicks.isEmpty() ? "0" : "1");
        o.addProperty("parent", c.parent);
        o.addProperty("datetime", TIME.format(Instant.ofEpochMilli(c.created)));
        o.addProperty("user_fName", author.firstname);
        o.addProperty("user_f_name", author.firstname);
        o.addProperty("user_lName", author.lastname);
        o.addProperty("user_l_name", author.lastname);
        o.addProperty("user_uName", author.username);
        o.addProperty("user_u_name", author.username);
        o.addProperty("user_profilePic", author.profilePic);
        o.addProperty("comment_image", c.image);
        o.addProperty("user_favourite", String.valueOf(c.favourites.containsKey(viewer)));
        o.addProperty("user_re_kicked", String.valueOf(c.rekicks.containsKey(viewer)));
        o.addProperty("total_re_kicks", String.valueOf(c.rekicks.size()));
        o.addProperty("total_favorite_count", String.valueOf(c.favourites.size()));
        o.addProperty("total_reply_count", String.valueOf(children.size()));
        o.add("child_comments", children);
        o.add("replies", new JsonArray());
        return o;
    }

    private JsonObject team(Team t, String viewer, boolean request) {
        Account admin = users.get(t.admin);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("team_name", t.name);
        o.add("team_members", users(t.members, viewer));
        o.addProperty("datetime", TIME.format(Instant.ofEpochMilli(t.created)));
        o.addProperty("team_heading", t.heading);
        o.addProperty("team_description", t.description);
        o.addProperty("team_admin", t.admin);
        o.addProperty("team_admin_username", admin.username);
        o.addProperty("team_admin_name", admin.firstname + " " + admin.lastname);
        o.addProperty("team_admin_profile_pic", admin.profilePic);
        o.addProperty("team_sport_type", t.sportType);
        o.addProperty("team_member_request", request ? "1" : "0");
        return o;
    }

    private JsonObject note(Note n) {
        Account from = users.get(n.from);
        JsonObject details = new JsonObject();
        details.addProperty("user_id", n.from);
        details.addProperty("user_first_name", from == null ? null : from.firstname);
        details.addProperty("user_last_name", from == null ? null : from.lastname);
        details.addProperty("username", from == null ? null : from.username);
        details.addProperty("user_profile_pic", from == null ? "" : from.profilePic);
        details.addProperty("admin_verified", from == null ? "0" : from.verified);
        JsonObject o = new JsonObject();
        o.add("user_details", details);
        o.addProperty("id", n.id);
        o.addProperty("notification_type", n.type);
        o.addProperty("notification_action", n.action);
        o.addProperty("user_id", n.from);
        o.addProperty("notification_title", n.title);
        o.addProperty("kick_id", n.kickId);
        o.addProperty("datetime", TIME.format(Instant.ofEpochMilli(n.at)));
        o.addProperty("notification_body", n.body);
        o.addProperty("attr_passed", n.attrPassed);
        o.addProperty("attr_value", n.attrValue);
        o.add("user_objects", users(from == null ? new ArrayList<>() : Arrays.asList(from.id), n.to));
        o.add("hashtags_objects", new JsonArray());
        return o;
    }

    private JsonArray mentionObjects(String text, String viewer) {
        List<String> ids = new ArrayList<>();
        for (Account u : mentioned(text)) {
            ids.add(u.id);
        }
        return users(ids, viewer);
    }

    private static JsonArray hashtagObjects(String text) {
        JsonArray list = new JsonArray();
        for (String tag : hashtags(text)) {
            JsonObject o = new JsonObject();
            o.addProperty("hashtag", tag);
            list.add(o);
        }
        return list;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray list = new JsonArray();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Fail");
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- small text helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean isTrue(String s) {
        return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
    }

    /** Undoes the Java escapes the app puts on texts it sends (\\uXXXX, \\n, \\" and the like). */
    private static String unescape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                out.append(c);
                continue;
            }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
            }
        }
        return out.toString();
    }
}

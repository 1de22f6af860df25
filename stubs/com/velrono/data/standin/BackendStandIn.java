// Stand-in for the app's backend (the kjapi/japi servers): one local HTTP server that answers the
// endpoints the app calls from the data in stubs/backend-seed.json plus what POSTs store.
package com.velrono.data.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each route of the seed names a table and how the request's parameters select from it: "match"
 * maps a parameter to a record field, "user" keeps the signed-in user's records ("userWhen" only
 * when the given parameters have the given values), "page" and "limit"
 * cut the result, "bare" answers the data alone, "shape" gives the data form (list, page, one, flag, count, values of one "field",
 * url, urls, id, keyed: the list under the key "field", or answered: the records' "answers" (else each record as one answer) marked against "against" under "field" by question, with a report under "info" where the route names it; a page's rows go under "list" unless the route names another key)
 * "nest" joins the matching records of another table (with "user" the caller's own) to a list of the answer, "beside" the fields of another table's first matching record, "order" applies the caller's latest stored order to the records,
 * "where" keeps records that hold the given fields, "beside"/"fill"/"deduct"/"copies" make an inserted record whole and add it to other tables (see made and copies),
 * "each" joins per record the records of another table that hold its id, "writer", "stamp" and "embed" fill an inserted record, "split" inserts one per listed value, "under" puts the data under a name,
 * and "action" makes it store (insert, update, delete, upload; an update writes the route's "set" fields, else the parameters, and its "switch" fields as true or false from a parameter sent as 1 or 0; "idAs" repeats an inserted record's or a marked answer's id under that name, or each of a list of names; a scoring's or an answered shape's "feedback" adds the records whose list holds an answered question). Answers are wrapped as
 * {"status": {"code", "msg"}, "data"}; code 0 is success. The server listens on 127.0.0.1 on a free
 * port.
 * An insert's "marks" gives the caller's records of another table that match the request its "set" fields, such as the agreement a sign marks signed.
 * A scoring's "oneId" gives one hand-in's answers one answer id; "tally" counts a hand-in's report from stored answers; shape "grouped" lists records under a field's value.
 * A "booked" rule with "when" applies only to requests with those parameter values; shape "indexed" keys records by a field's value.
 * "wrong" adds the rows of what the user answered wrong at hand-ins (see wrong); "others" leaves out the caller's own record; a copy's "has" copies only a record that holds that field; a template's number picks a list's item.
 * "given" puts the user's own answers stored at hand-ins ahead of the records (see given); shape "typed" lists the records' questions by question type.
 * "finished" counts each record's finished questions from the user's stored answers (see finished); a tally's "papers" scores it out of its paper and names it, its groups' questions marked.
 * "token" names the parameter a route's caller sends his token under; "with" reads another table's records as the route's too (with "as", the users under the route's names, over a record of the same id);
 * "undo" gives the parameter values that make a storing request a delete (a like taken back); a booked rule's "of" and "own" (see answer).
 * "saved" lays the caller's latest record of another table over the answer (see saved); a query's "writer" puts the caller's fields into it; a booked rule's "rate" (see rate).
 * "newest" sorts the records by a field, the latest first, before the page is cut (a feed's posts by their time).
 */
public final class BackendStandIn {

    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_NOT_FOUND = 404;

    private static final String[] TOKEN_PARAMS = {"zaltenex_token", "token", "passport", "authToken", "sessionId"};
    private static final String[] COMMON_PARAMS = {"_os", "_appid", "_v", "_t", "org_id", "pschId", "schId"};

    private static final String FILES = "/files/";

    private static HttpServer server;
    private static int lastPort;
    private static JsonObject data;
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    private static final List<Upload> uploads = new ArrayList<>();
    private static final Map<String, Integer> fileRequests = new java.util.HashMap<>();

    private BackendStandIn() {
    }

    /**
     * Starts the server with the seed file (the system property backend.seed, else
     * stubs/backend-seed.json) and returns its base URL, such as http://127.0.0.1:40123. Each start
     * begins from the seed: a running server is restarted, what it stored is dropped. A restart takes
     * the port of the last run when it is free.
     */
    public static String start() throws IOException {
        // Stopped outside the lock: the old server's dispatcher may be waiting for it in handle().
        stop();
        synchronized (BackendStandIn.class) {
            return startServer();
        }
    }

    private static String startServer() throws IOException {
        File seed = new File(System.getProperty("backend.seed", "stubs/backend-seed.json"));
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        try {
            // A restart takes the port of the last run, so clients built against it keep working.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (BindException e) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        lastPort = server.getAddress().getPort();
        server.createContext("/", BackendStandIn::handle);
        UserCenterStandIn.register(server);
        server.start();
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The users the server keeps (the user center adds, changes and removes them). */
    static JsonArray users() {
        return data.getAsJsonArray("users");
    }

    /**
     * Stops the server; what POSTs stored is dropped with it.
     */
    public static void stop() {
        HttpServer running;
        synchronized (BackendStandIn.class) {
            running = server;
            server = null;
            data = null;
            files.clear();
            fileRequests.clear();
        }
        // Waits for the dispatcher, which must be able to take the lock to finish its request.
        if (running != null) {
            running.stop(0);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonElement reply;
        synchronized (BackendStandIn.class) {
            if (data == null) {
                // the server is stopping: nothing is served
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                fileRequests.merge(path.substring(FILES.length()), 1, Integer::sum);
                byte[] file = files.get(path.substring(FILES.length()));
                JsonObject seeded = data.getAsJsonObject("files");
                if (file == null && seeded != null && seeded.has(path.substring(FILES.length()))) {
                    // files of the seed (downloadable materials and lessons): name -> text content, or "base64:" and the
                    // bytes of a binary one (such as a game's picture)
                    String text = seeded.get(path.substring(FILES.length())).getAsString();
                    file = text.startsWith("base64:") ? java.util.Base64.getDecoder().decode(text.substring(7)) : text.getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (file != null) {
                        out.write(file);
                    }
                }
                return;
            }
            uploads.clear();
            Map<String, String> params = params(exchange);
            String token = exchange.getRequestHeaders().getFirst("zaltenex-token");
            for (String name : TOKEN_PARAMS) {
                if (token == null || token.isEmpty()) {
                    token = params.get(name);
                }
            }
            JsonObject route = data.getAsJsonObject("routes").getAsJsonObject(exchange.getRequestURI().getPath());
            if (route != null && route.has("token") && params.containsKey(route.get("token").getAsString())) {
                // "token": the parameter this route's caller sends his token under, such as an article list's userId
                token = params.get(route.get("token").getAsString());
            }
            reply = route == null ? status(CODE_NOT_FOUND, "no such endpoint") : answer(route, params, token);
            if (route != null && bool(route, "bare") && ((JsonObject) reply).has("data")) {
                // a client that reads the data itself, with no envelope (such as the e-book list)
                reply = ((JsonObject) reply).get("data");
            }
        }
        byte[] body = new Gson().toJson(withFileUrls(reply.deepCopy())).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Seed values that name a file of this server by path ("/files/...") go out as full URLs, so a
     * client can download them from whatever port the server runs on.
     */
    private static JsonElement withFileUrls(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                e.setValue(withFileUrls(e.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, withFileUrls(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith(FILES)) {
            return new JsonPrimitive(baseUrl() + element.getAsString());
        }
        return element;
    }

    private static JsonObject answer(JsonObject route, Map<String, String> params, String token) {
        JsonObject user = null;
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (token != null && token.equals(u.getAsJsonObject().get("token").getAsString())) {
                user = u.getAsJsonObject();
            }
        }
        // "userWhen" names a parameter and the value that makes a request ask for the user's own records
        boolean userScoped = bool(route, "user") || (route.has("userWhen")
                && route.getAsJsonObject("userWhen").entrySet().stream().allMatch(
                        w -> w.getValue().getAsString().equals(params.get(w.getKey()))));
        if ((userScoped || bool(route, "auth")) && user == null) {
            return status(CODE_NOT_LOGGED_IN, "please sign in");
        }
        // "cart": a bookstore order (pkgId 0) answers the caller's last add to the cart, priced from the books
        if (bool(route, "cart") && "0".equals(params.get("pkgId")) && user != null && lastCart(user) != null) {
            JsonObject reply = status(CODE_OK, "ok");
            reply.add("data", lastCart(user));
            return reply;
        }
        String tableName = route.get("table").getAsString();
        JsonArray table = tableName.equals("users") ? data.getAsJsonArray("users") : table(tableName);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray records = table;
        if (route.has("with")) {
            // "with": the records of another table read as this one's too, such as the follows seeded for other users
            records = table.deepCopy();
            // with "as", the other table's records (the stand-in's users) are read under this table's names, such as any user as an author;
            // a user the table holds too lays them over his record there (such as a nickname he changed)
            for (JsonElement e : route.has("as") ? data.getAsJsonArray(route.get("with").getAsString()) : table(route.get("with").getAsString())) {
                JsonObject read = route.has("as") ? filled(route.getAsJsonObject("as"), e.getAsJsonObject()) : e.getAsJsonObject();
                boolean laid = false;
                for (JsonElement held : route.has("as") ? records : new JsonArray()) {
                    if (same(held.getAsJsonObject().get("id"), read.get("id").getAsString())) {
                        read.entrySet().forEach(f -> held.getAsJsonObject().add(f.getKey(), f.getValue()));
                        laid = true;
                    }
                }
                if (!laid) {
                    records.add(read);
                }
            }
        }
        for (JsonElement e : records) {
            JsonObject row = e.getAsJsonObject();
            if (matches(route, row, params) && (!userScoped || same(row.get("uid"), user.get("uid").getAsString()))
                    && (!tableName.equals("users") || row == user)) {
                rows.add(row);
            }
        }
        if (bool(route, "others") && user != null) {
            // "others": the caller's own record (its id is his uid) is left out, such as the authors recommended to follow
            String self = user.get("uid").getAsString();
            rows.removeIf(row -> same(row.get("id"), self));
        }
        String action = route.has("action") ? route.get("action").getAsString() : "query";
        if (route.has("undo") && route.getAsJsonObject("undo").entrySet().stream().allMatch(w -> w.getValue().getAsString().equals(params.get(w.getKey())))) {
            // "undo": the parameter values that make the request take back what it stored (a delete), such as a like's status -1
            action = "delete";
        }
        JsonObject reply = status(CODE_OK, "ok");
        switch (action) {
            case "insert":
                if (route.has("split")) {
                    // "split": one record per value of a comma list parameter, under the named field (such as a follow-all's ids)
                    Map.Entry<String, JsonElement> split = route.getAsJsonObject("split").entrySet().iterator().next();
                    for (String value : params.getOrDefault(split.getKey(), "").split(",")) {
                        JsonObject one = new JsonObject();
                        one.addProperty(split.getValue().getAsString(), value.trim());
                        one.addProperty("id", nextId(table));
                        one.add("uid", user.get("uid"));
                        // a value the caller already stored is not stored twice (such as an author followed before)
                        boolean stored = false;
                        for (JsonElement e : table) {
                            stored |= same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString())
                                    && same(e.getAsJsonObject().get(split.getValue().getAsString()), value.trim());
                        }
                        if (!value.trim().isEmpty() && !stored) {
                            table.add(one);
                        }
                    }
                    reply.add("data", route.get("result"));
                    return reply;
                }
                JsonObject record = record(params);
                record.addProperty("id", nextId(table, route));
                made(route, record, params, user);
                if (route.has("idAs")) {
                    // the new record's id handed back under the client's name (or names) for it, such as a share key
                    JsonArray names = new JsonArray();
                    if (route.get("idAs").isJsonArray()) {
                        names = route.getAsJsonArray("idAs");
                    } else {
                        names.add(route.get("idAs"));
                    }
                    for (JsonElement name : names) {
                        record.add(name.getAsString(), record.get("id"));
                    }
                }
                if (user != null) {
                    record.add("uid", user.get("uid"));
                }
                written(route, record, user);
                if (bool(route, "replace")) {
                    // "replace": the caller's records give way to the new one, such as the one exam he intends
                    rows.forEach(table::remove);
                }
                table.add(record);
                copies(route, record, user);
                // "marks": the caller's records of another table that match the request take its "set" fields (a sign marks its agreement signed)
                if (route.has("marks")) {
                    JsonObject marks = route.getAsJsonObject("marks");
                    for (JsonElement e : table(marks.get("table").getAsString())) {
                        if (user != null && same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString()) && matches(marks, e.getAsJsonObject(), params)) {
                            marks.getAsJsonObject("set").entrySet().forEach(f -> e.getAsJsonObject().add(f.getKey(), f.getValue()));
                        }
                    }
                }
                // "also": fields the reply carries beside its data (such as a live subscription's own success flag)
                if (route.has("also")) {
                    route.getAsJsonObject("also").entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                }
                // "result": the reply's data is that result code (such as 0 for signed) rather than the record
                reply.add("data", route.has("result") ? route.get("result") : shaped(route, singletonList(record), params));
                return reply;
            case "update":
                if (rows.isEmpty() && route.has("missing")) {
                    // "missing": the refusal when no record matches, such as an unknown exchange code
                    return status(CODE_BAD_REQUEST, route.get("missing").getAsString());
                }
                JsonObject changes = route.has("set") ? route.getAsJsonObject("set") : record(params);
                for (JsonObject row : rows) {
                    for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
                        row.add(c.getKey(), c.getValue());
                    }
                    // "switch": fields stored as true or false from a parameter sent as 1 or 0, such as a setting's switch
                    if (route.has("switch")) {
                        for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("switch").entrySet()) {
                            row.addProperty(w.getKey(), "1".equals(params.get(w.getValue().getAsString())));
                        }
                    }
                    copies(route, row, user);
                    awarded(route, row, user);
                }
                reply.add("data", shaped(route, rows, params));
                return reply;
            case "upload":
                List<JsonObject> stored = new ArrayList<>();
                for (Upload upload : uploads) {
                    JsonObject file = new JsonObject();
                    long id = nextId(table);
                    file.addProperty("id", id);
                    file.addProperty("name", upload.name);
                    file.addProperty("size", upload.content.length);
                    file.addProperty("url", baseUrl() + FILES + id);
                    if (user != null) {
                        file.add("uid", user.get("uid"));
                    }
                    files.put(String.valueOf(id), upload.content);
                    table.add(file);
                    stored.add(file);
                }
                if (stored.isEmpty()) {
                    return status(CODE_BAD_REQUEST, "no file");
                }
                reply.add("data", shaped(route, stored, params));
                return reply;
            case "score":
                // answers (a JSON list of {topicId, questionId, answer: [...]}) are marked against
                // the topics of the route's table and stored, one answer detail each
                JsonArray details = new JsonArray();
                List<JsonObject> marks = new ArrayList<>();
                JsonArray store = table(route.get("store").getAsString());
                // "oneId": the answers of one hand-in share one answer id (the first one's), which its report is asked by
                JsonElement handIn = bool(route, "oneId") ? new JsonPrimitive(nextId(store)) : null;
                for (JsonElement given : JsonParser.parseString(params.getOrDefault(
                        route.get("answers").getAsString(), "[]")).getAsJsonArray()) {
                    JsonObject answer = given.getAsJsonObject();
                    JsonObject detail = new JsonObject();
                    detail.add("questionId", answer.get("questionId"));
                    detail.add("topicId", answer.get("topicId"));
                    detail.add("answer", answer.get("answer"));
                    detail.addProperty("isRight", isRight(table, answer) ? 2 : 1);
                    detail.addProperty("id", nextId(store));
                    detail.add("userAnswerId", handIn != null ? handIn : detail.get("id"));
                    // "keep": parameters of the hand-in each stored answer keeps, such as its time taken
                    if (route.has("keep")) {
                        route.getAsJsonArray("keep").forEach(k -> detail.addProperty(k.getAsString(), params.get(k.getAsString())));
                    }
                    if (route.has("idAs")) {
                        detail.addProperty(route.get("idAs").getAsString(), detail.get("userAnswerId").getAsString());
                    }
                    if (user != null) {
                        detail.add("uid", user.get("uid"));
                    }
                    store.add(detail);
                    details.add(detail);
                    marks.add(detail);
                }
                // with a "shape", the marks take it (such as keyed: {"answerList": [...]})
                JsonElement scored = route.has("shape") ? shaped(route, marks, params) : details;
                if (bool(route, "accuracy") && scored.isJsonObject()) {
                    // "accuracy": the hand-in's rate right in percent, counted from its marks
                    long right = marks.stream().filter(mark -> mark.get("isRight").getAsInt() == 2).count();
                    scored.getAsJsonObject().addProperty("accuracy", marks.isEmpty() ? 0 : Math.round(right * 100f / marks.size()));
                }
                if (route.has("feedback")) {
                    List<String> answered = new ArrayList<>();
                    marks.forEach(mark -> answered.add(mark.get("questionId").getAsString()));
                    feedback(route, scored.getAsJsonObject(), answered);
                }
                reply.add("data", scored);
                return reply;
            case "select":
                // one record of the caller's becomes the chosen one ("field" 1), the others 0
                String field = route.get("field").getAsString();
                for (JsonElement e : table) {
                    JsonObject row = e.getAsJsonObject();
                    if (user != null && same(row.get("uid"), user.get("uid").getAsString())) {
                        row.addProperty(field, matches(route, row, params) ? 1 : 0);
                    }
                }
                reply.add("data", shaped(route, rows, params));
                return reply;
            case "delete":
                for (JsonObject row : rows) {
                    table.remove(row);
                }
                if (route.has("shape") && route.get("shape").getAsString().equals("flag")) {
                    // done, whether or not there was anything to delete
                    reply.addProperty("data", true);
                } else {
                    reply.addProperty("data", rows.size());
                }
                return reply;
            default:
                break;
        }
        if (route.has("wrong") && user != null) {
            // "wrong": the questions this user answered wrong at hand-ins, as the rows "as" names, that match the request
            for (JsonObject row : wrong(route.getAsJsonObject("wrong").get("as").getAsString(), user)) {
                if (matches(route, row, params) && (!row.has("questionId")
                        || rows.stream().noneMatch(r -> same(r.get("questionId"), row.get("questionId").getAsString())))) {
                    rows.add(row);
                }
            }
        }
        if (route.has("finished") && user != null) {
            for (int i = 0; i < rows.size(); i++) {
                rows.set(i, finished(route.getAsJsonObject("finished"), rows.get(i), user));
            }
        }
        if (route.has("given") && user != null) {
            // "given": the user's own answers stored at hand-ins that match the request, newest first, ahead of the table's
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject row : given(route.getAsJsonArray("given"), user)) {
                if (matches(route, row, params)) {
                    own.add(row);
                }
            }
            rows.addAll(0, own);
        }
        if (route.has("order") && user != null) {
            rows = ordered(route.getAsJsonObject("order"), rows, params, user);
        }
        if (route.has("newest")) {
            // "newest": the records by that field, the latest first (a feed's posts by their time), before the page is cut
            String newest = route.get("newest").getAsString();
            rows.sort(Comparator.comparingDouble((JsonObject r) -> r.has(newest) ? r.get(newest).getAsDouble() : 0).reversed());
        }
        // a "booked" rule's "when": the parameters that make it apply, such as the list type of the collected questions
        Map<String, Integer> booked = route.has("booked") && (!route.getAsJsonObject("booked").has("when") || route.getAsJsonObject("booked")
                .getAsJsonObject("when").entrySet().stream().allMatch(w -> w.getValue().getAsString().equals(params.get(w.getKey()))))
                ? booked(route.getAsJsonObject("booked"), user) : null;
        if (booked != null && bool(route.getAsJsonObject("booked"), "only")) {
            // "of": the record's field that holds the key (else its id); "own": the caller's own records stay too (such as
            // his posts beside those of the authors he follows)
            String of = route.getAsJsonObject("booked").has("of") ? route.getAsJsonObject("booked").get("of").getAsString() : "id";
            String own = bool(route.getAsJsonObject("booked"), "own") && user != null ? user.get("uid").getAsString() : null;
            rows.removeIf(row -> !(row.has(of) && booked.containsKey(row.get(of).getAsString())) && !(own != null && same(row.get("uid"), own)));
        }
        JsonObject tallied = route.has("tally") && rows.isEmpty() ? tally(route.getAsJsonObject("tally"), params) : null;
        if (tallied != null) {
            rows.add(tallied);
        }
        int total = rows.size();
        // "systime": the answer's time, the latest "field" of the records that match (else the asked "since" time), which the
        // client sends back as "since" to ask only for the records made after it (such as the posts a feed's pull adds)
        long systime = route.has("systime") ? latest(route.getAsJsonObject("systime"), rows, params) : 0;
        rows = cut(route, params, rows);
        if (route.has("each")) {
            rows = joined(route.getAsJsonArray("each"), rows, user);
        }
        JsonElement shaped = shaped(route, rows, params);
        if (route.has("saved") && user != null) {
            shaped = saved(route.getAsJsonObject("saved"), shaped, params, user);
        }
        if (shaped == null) {
            return status(CODE_NOT_FOUND, "not found");
        }
        if (route.has("writer") && user != null && shaped.isJsonObject()) {
            // a query's "writer": the caller's fields under the answer's names, within its objects (such as the name an offer greets)
            shaped = shaped.deepCopy();
            over(shaped.getAsJsonObject(), writer(route.get("writer"), user).getAsJsonObject());
        }
        if (route.has("nest") && shaped.isJsonObject()) {
            // "nest": the records of another table that match the request join a list of the answer
            // (such as the replies stored for a comment)
            JsonObject nest = route.getAsJsonObject("nest");
            shaped = shaped.deepCopy();
            String field = nest.get("field").getAsString();
            if (!shaped.getAsJsonObject().has(field)) {
                shaped.getAsJsonObject().add(field, new JsonArray());
            }
            JsonArray list = shaped.getAsJsonObject().getAsJsonArray(field);
            for (JsonElement e : table(nest.get("table").getAsString())) {
                // "thread": a record whose named field holds the id of one already in the list joins
                // it too (a reply to a reply); records are stored in order, so one pass finds them all
                JsonElement to = nest.has("thread") ? e.getAsJsonObject().get(nest.get("thread").getAsString()) : null;
                // "user": only the caller's own records join (such as the exam he intends)
                if (bool(nest, "user") && (user == null || !same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString()))) {
                    continue;
                }
                if (matches(nest, e.getAsJsonObject(), params) || (to != null && listed(list, to.getAsString()))) {
                    list.add(e);
                }
            }
        }
        if (route.has("beside") && shaped.isJsonObject()) {
            // "beside": the fields of another table's first record that matches the request join the
            // answer, where it has none of that name (such as a plan day's remediation state beside its tasks)
            JsonObject beside = route.getAsJsonObject("beside");
            shaped = shaped.deepCopy();
            for (JsonElement e : table(beside.get("table").getAsString())) {
                if (matches(beside, e.getAsJsonObject(), params)) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        if (!shaped.getAsJsonObject().has(f.getKey())) {
                            shaped.getAsJsonObject().add(f.getKey(), f.getValue());
                        }
                    }
                    break;
                }
            }
        }
        if (booked != null) {
            shaped = shaped.deepCopy();
            mark(shaped, booked, route.getAsJsonObject("booked").get("field").getAsString());
            if (route.getAsJsonObject("booked").has("rate")) {
                rate(shaped, reached(route.getAsJsonObject("booked"), user), route.getAsJsonObject("booked").getAsJsonObject("rate"));
            }
        }
        if (route.has("shape") && route.get("shape").getAsString().equals("page")) {
            shaped.getAsJsonObject().addProperty("total", total);
        }
        if (route.has("systime") && shaped.isJsonObject()) {
            shaped.getAsJsonObject().addProperty("systime", systime);
        }
        if (route.has("under")) {
            // "under": the data goes under that name, beside the route's "also" fields (a client that reads them together)
            JsonObject under = route.has("also") ? route.getAsJsonObject("also").deepCopy() : new JsonObject();
            under.add(route.get("under").getAsString(), shaped);
            shaped = under;
        }
        reply.add("data", shaped);
        return reply;
    }

    /** The latest of the records' times in the rule's "field", and no earlier than the time asked under its "since". */
    private static long latest(JsonObject rule, List<JsonObject> rows, Map<String, String> params) {
        long latest = 0;
        try {
            latest = Long.parseLong(params.getOrDefault(rule.get("since").getAsString(), "0"));
        } catch (NumberFormatException e) {
            // no time asked: from the records alone
        }
        for (JsonObject row : rows) {
            if (row.has(rule.get("field").getAsString())) {
                latest = Math.max(latest, row.get(rule.get("field").getAsString()).getAsLong());
            }
        }
        return latest;
    }

    /**
     * "tally": where no record matches, the report of a hand-in counted from the answers stored in "table" under the
     * asked answer id ("by"): right (isRight 2) and wrong ones, blanks as not answered, its accuracy and time taken
     * (none when nothing is stored under that id).
     */
    private static JsonObject tally(JsonObject tally, Map<String, String> params) {
        int right = 0;
        int wrong = 0;
        int blank = 0;
        JsonArray results = new JsonArray();
        JsonObject report = new JsonObject();
        for (JsonElement e : tally.has("answers") ? handedIn(tally, params) : table(tally.get("table").getAsString())) {
            JsonObject answer = e.getAsJsonObject();
            if (!same(answer.get("userAnswerId"), params.getOrDefault(tally.get("by").getAsString(), ""))) {
                continue;
            }
            boolean given = answer.has("answer") && answer.get("answer").isJsonArray()
                    && answer.getAsJsonArray("answer").toString().matches(".*[^\\[\\]\",\\s].*");
            int mark = answer.get("isRight").getAsInt() == 2 ? 1 : given ? 0 : 2;
            right += mark == 1 ? 1 : 0;
            wrong += mark == 0 ? 1 : 0;
            blank += mark == 2 ? 1 : 0;
            JsonObject result = new JsonObject();
            result.add("id", answer.get("questionId"));
            result.addProperty("isRight", mark);
            results.add(result);
            report.add("usetime", answer.get("usetime"));
            report.addProperty("updateDate", System.currentTimeMillis());
        }
        int count = right + wrong + blank;
        if (count == 0) {
            return null;
        }
        report.add("userAnswerId", new JsonPrimitive(params.getOrDefault(tally.get("by").getAsString(), "")));
        report.addProperty("questionNum", count);
        report.addProperty("rightNum", right);
        report.addProperty("errorNum", wrong);
        report.addProperty("noAnswerNum", blank);
        report.addProperty("accuracy", String.format(java.util.Locale.ROOT, "%.1f", count == 0 ? 0f : right * 100f / count));
        report.addProperty("score", right);
        // "papers": the hand-in's paper, whose paperScore the report is scored out of and whose title and groups it shows
        JsonObject handIn = tally.has("papers") ? first(tally.get("table").getAsString(), "id", report.get("userAnswerId")) : null;
        JsonObject paper = handIn == null ? null : first(tally.get("papers").getAsString(), "paperId", handIn.get("paperId"));
        if (paper != null && paper.has("paperScore")) {
            JsonObject scored = new JsonObject();
            scored.add("paperScore", paper.get("paperScore"));
            // the pass mark, which the report's score ring fills up to
            scored.add("paperPassScore", paper.get("paperPassScore"));
            // its groups of questions, each question marked as the hand-in answered it (a blank if not handed in)
            JsonArray groups = paper.has("groupList") ? paper.getAsJsonArray("groupList").deepCopy() : new JsonArray();
            for (JsonElement group : groups) {
                for (JsonElement question : group.getAsJsonObject().has("questionList")
                        ? group.getAsJsonObject().getAsJsonArray("questionList") : new JsonArray()) {
                    question.getAsJsonObject().addProperty("isRight", 2);
                    for (JsonElement result : results) {
                        if (same(result.getAsJsonObject().get("id"), question.getAsJsonObject().get("id").getAsString())) {
                            question.getAsJsonObject().add("isRight", result.getAsJsonObject().get("isRight"));
                        }
                    }
                }
            }
            scored.add("groupList", groups);
            report.add("paper", scored);
            JsonObject epaper = new JsonObject();
            epaper.add("title", paper.get("title"));
            report.add("epaper", epaper);
            report.addProperty("score", paper.get("paperScore").getAsFloat() * right / count);
        }
        report.add("questionAnswerResultVoList", results);
        return report;
    }

    /**
     * "finished": the record with its finishCount counted from the user's answers stored in "table" under its "lessons"
     * (a lesson id or a list of them), each question of a lesson once, and its status 2 (done) once one is handed in;
     * its accuracy (and accuracyDecimal) the per cent of those questions whose latest answer is right (isRight 2).
     */
    private static JsonObject finished(JsonObject rule, JsonObject row, JsonObject user) {
        JsonElement lessons = row.get(rule.get("lessons").getAsString());
        JsonArray ids = new JsonArray();
        if (lessons != null && lessons.isJsonArray()) {
            ids = lessons.getAsJsonArray();
        } else if (lessons != null) {
            ids.add(lessons);
        }
        Map<String, Boolean> done = new LinkedHashMap<>();
        for (JsonElement e : table(rule.get("table").getAsString())) {
            JsonObject answer = e.getAsJsonObject();
            for (JsonElement id : ids) {
                if (same(answer.get("uid"), user.get("uid").getAsString()) && same(answer.get("lessonId"), id.getAsString())) {
                    done.put(id.getAsString() + "/" + answer.get("questionId"), answer.has("isRight") && answer.get("isRight").getAsInt() == 2);
                }
            }
        }
        JsonObject counted = row.deepCopy();
        counted.addProperty("finishCount", done.size());
        if (!done.isEmpty() && row.has("status")) {
            counted.addProperty("status", 2);
        }
        if (!done.isEmpty()) {
            String accuracy = String.format(java.util.Locale.ROOT, "%.1f", done.values().stream().filter(r -> r).count() * 100f / done.size());
            counted.addProperty("accuracy", accuracy);
            counted.addProperty("accuracyDecimal", accuracy);
        }
        return counted;
    }

    /**
     * "wrong": what the user answered wrong (isRight 1) at hand-ins, under the subject it belongs to: a homework's answers
     * by their lesson (homeworkLessons, then homeworkProducts), a paper's by its product (questionSetPapers). "as" gives
     * the rows: questions (each once), chapters (a lesson's or a paper's questions), products (a homework's wrong
     * lessons) or lessons (a lesson's wrong questions).
     */
    private static List<JsonObject> wrong(String as, JsonObject user) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : table("homeworkAnswers")) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject lesson = answer.has("lessonId") ? first("homeworkLessons", "lessonId", answer.get("lessonId")) : null;
            JsonObject product = lesson == null ? null : first("homeworkProducts", "productId", lesson.get("productId"));
            if (product != null && same(answer.get("uid"), user.get("uid").getAsString()) && answer.get("isRight").getAsInt() == 1) {
                JsonObject one = product.deepCopy();
                one.add("lessonId", lesson.get("lessonId"));
                one.add("lessonName", lesson.get("lessonName"));
                one.add("questionId", answer.get("questionId"));
                answers.add(one);
            }
        }
        for (JsonElement e : table("paperAnswers")) {
            JsonObject handIn = e.getAsJsonObject();
            JsonObject paper = first("questionSetPapers", "id", handIn.get("productId"));
            if (paper == null || !handIn.has("paperId") || !same(paper.get("paperId"), handIn.get("paperId").getAsString())) {
                // a product that is not this paper's (or none): the first product of its paper
                paper = first("questionSetPapers", "paperId", handIn.get("paperId"));
            }
            if (paper == null || !handIn.has("jsonAnswerList") || !same(handIn.get("uid"), user.get("uid").getAsString())) {
                continue;
            }
            for (JsonElement given : JsonParser.parseString(handIn.get("jsonAnswerList").getAsString()).getAsJsonArray()) {
                if (!isRight(table("homeworks"), given.getAsJsonObject())) {
                    JsonObject one = new JsonObject();
                    one.add("categoryId", paper.get("categoryId"));
                    one.add("productId", paper.get("id"));
                    one.add("productName", paper.get("title"));
                    one.add("questionId", given.getAsJsonObject().get("questionId"));
                    answers.add(one);
                }
            }
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject answer : answers) {
            boolean homework = answer.has("lessonId");
            if (!homework && (as.equals("products") || as.equals("lessons"))) {
                continue;
            }
            String key = as.equals("questions") ? answer.get("questionId").getAsString()
                    : as.equals("products") ? "h" + answer.get("productId").getAsString()
                    : as.equals("lessons") || homework ? "l" + answer.get("lessonId").getAsString() : "p" + answer.get("productId").getAsString();
            JsonObject row = rows.get(key);
            if (row == null) {
                row = new JsonObject();
                row.add("categoryId", answer.get("categoryId"));
                row.add("productId", answer.get("productId"));
                if (as.equals("questions")) {
                    row.add("questionId", answer.get("questionId"));
                } else if (as.equals("chapters")) {
                    JsonElement id = homework ? answer.get("lessonId") : answer.get("productId");
                    JsonElement name = homework ? answer.get("lessonName") : answer.get("productName");
                    row.add("id", id);
                    row.add("chapterId", id);
                    row.addProperty("level", 0);
                    row.add("name", name);
                    row.add("chapterName", name);
                    row.addProperty("rightQuestionCount", 0);
                    row.add("children", new JsonArray());
                } else if (as.equals("products")) {
                    row.add("productName", answer.get("productName"));
                    row.add("productType", answer.get("productType"));
                } else if (as.equals("lessons")) {
                    row.add("lessonId", answer.get("lessonId"));
                    row.add("lessonName", answer.get("lessonName"));
                }
                rows.put(key, row);
            }
            if (as.equals("questions")) {
                continue;
            }
            // the group's wrong questions, each once, and their count; a product's lessons that hold them
            String list = as.equals("chapters") ? "questionIdList" : as.equals("products") ? "errorQuestionIds" : "questionIds";
            if (!row.has(list)) {
                row.add(list, new JsonArray());
            }
            JsonPrimitive question = as.equals("chapters") ? new JsonPrimitive(answer.get("questionId").getAsString())
                    : new JsonPrimitive(answer.get("questionId").getAsLong());
            if (!row.getAsJsonArray(list).contains(question)) {
                row.getAsJsonArray(list).add(question);
            }
            row.addProperty(as.equals("chapters") ? "questionCount" : "errorCount", row.getAsJsonArray(list).size());
            if (as.equals("products")) {
                if (!row.has("errorLessonIds")) {
                    row.add("errorLessonIds", new JsonArray());
                }
                JsonPrimitive lesson = new JsonPrimitive(answer.get("lessonId").getAsLong());
                if (!row.getAsJsonArray("errorLessonIds").contains(lesson)) {
                    row.getAsJsonArray("errorLessonIds").add(lesson);
                }
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * "given": the answers the user handed in, from each source's "table", the newest hand-in first: each record one
     * answer under its hand-in's userAnswerId (a homework's), or with "answers" a hand-in holding the JSON list of them
     * under that field, marked against the topics of "against" (a paper's). One row a hand-in's question: its
     * questionId and its answers under "answer_detail", each with its hand-in as userHomeworkId.
     */
    private static List<JsonObject> given(JsonArray sources, JsonObject user) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement s : sources) {
            JsonObject source = s.getAsJsonObject();
            JsonArray records = table(source.get("table").getAsString());
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i).getAsJsonObject();
                String field = source.has("answers") ? source.get("answers").getAsString() : null;
                if (!same(record.get("uid"), user.get("uid").getAsString()) || (field != null && !record.has(field))) {
                    continue;
                }
                JsonArray answers = new JsonArray();
                if (field == null) {
                    answers.add(record.deepCopy());
                } else {
                    for (JsonElement one : JsonParser.parseString(record.get(field).getAsString()).getAsJsonArray()) {
                        JsonObject answer = one.getAsJsonObject().deepCopy();
                        answer.addProperty("isRight", isRight(table(source.get("against").getAsString()), answer) ? 2 : 1);
                        answer.add("userAnswerId", record.get("id"));
                        answers.add(answer);
                    }
                }
                for (JsonElement e : answers) {
                    JsonObject answer = e.getAsJsonObject();
                    answer.add("userHomeworkId", answer.get("userAnswerId"));
                    String key = source.get("table").getAsString() + "/" + answer.get("userAnswerId") + "/" + answer.get("questionId");
                    if (!rows.containsKey(key)) {
                        JsonObject row = new JsonObject();
                        row.add("questionId", answer.get("questionId"));
                        row.add("answer_detail", new JsonArray());
                        rows.put(key, row);
                    }
                    rows.get(key).getAsJsonArray("answer_detail").add(answer);
                }
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The first record of a table whose field holds the value, or null. */
    private static JsonObject first(String tableName, String field, JsonElement value) {
        for (JsonElement e : table(tableName)) {
            if (value != null && same(e.getAsJsonObject().get(field), value.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A tally's "answers": the hand-ins of its "table" kept whole (such as a paper's), each answer of the JSON list
     * under that field marked against the topics of "against", under the hand-in's id and time taken.
     */
    private static JsonArray handedIn(JsonObject tally, Map<String, String> params) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : table(tally.get("table").getAsString())) {
            JsonObject handIn = e.getAsJsonObject();
            if (!same(handIn.get("id"), params.getOrDefault(tally.get("by").getAsString(), "")) || !handIn.has(tally.get("answers").getAsString())) {
                continue;
            }
            for (JsonElement given : JsonParser.parseString(handIn.get(tally.get("answers").getAsString()).getAsString()).getAsJsonArray()) {
                JsonObject answer = given.getAsJsonObject().deepCopy();
                answer.addProperty("isRight", isRight(table(tally.get("against").getAsString()), answer) ? 2 : 1);
                answer.add("userAnswerId", handIn.get("id"));
                answer.add("usetime", handIn.get("usetime"));
                answers.add(answer);
            }
        }
        return answers;
    }

    /**
     * "booked": the ids (its "key" field) of what the caller stored in another "table", such as the lives
     * booked; the answer marks those records' "field" 1 wherever it lists one, and with "only" keeps just them.
     * With "value", the mark is the highest of that field among the stored records (such as a play log's status, 1 once finished).
     */
    private static Map<String, Integer> booked(JsonObject rule, JsonObject user) {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (JsonElement e : table(rule.get("table").getAsString())) {
            JsonObject row = e.getAsJsonObject();
            if (user != null && same(row.get("uid"), user.get("uid").getAsString()) && row.has(rule.get("key").getAsString())) {
                ids.merge(row.get(rule.get("key").getAsString()).getAsString(),
                        rule.has("value") ? row.get(rule.get("value").getAsString()).getAsInt() : 1, Math::max);
            }
        }
        return ids;
    }

    /**
     * Every object within the answer that carries the field and a listed id gets the field its mark, unless it holds a
     * higher number (such as a lesson's progress of 40 per cent).
     */
    private static void mark(JsonElement element, Map<String, Integer> ids, String field) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> mark(e, ids, field));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.has("id") && ids.containsKey(object.get("id").getAsString())
                    && !(object.get(field).isJsonPrimitive() && object.getAsJsonPrimitive(field).isNumber()
                    && object.get(field).getAsDouble() > ids.get(object.get("id").getAsString()))) {
                object.addProperty(field, ids.get(object.get("id").getAsString()));
            }
            object.entrySet().forEach(e -> mark(e.getValue(), ids, field));
        }
    }

    /**
     * "saved": the caller's latest record of another "table" that matches the request, its fields (but its id) over the
     * answer's, or the answer itself where the table has none (such as the study setting he saved over the seeded one).
     * "week" names the answer's field that then holds the saved days times the saved daily hours (a week's study length).
     */
    private static JsonElement saved(JsonObject rule, JsonElement shaped, Map<String, String> params, JsonObject user) {
        JsonObject latest = null;
        for (JsonElement e : table(rule.get("table").getAsString())) {
            if (matches(rule, e.getAsJsonObject(), params) && same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString())) {
                latest = e.getAsJsonObject();
            }
        }
        if (latest == null || (shaped != null && !shaped.isJsonObject())) {
            return shaped;
        }
        JsonObject answer = shaped == null ? new JsonObject() : shaped.getAsJsonObject().deepCopy();
        latest.entrySet().stream().filter(f -> !f.getKey().equals("id")).forEach(f -> answer.add(f.getKey(), f.getValue()));
        if (rule.has("week") && latest.has("day") && latest.has("dailyStudyLength")) {
            answer.addProperty(rule.get("week").getAsString(), latest.get("day").getAsString().length() * latest.get("dailyStudyLength").getAsFloat());
        }
        return answer;
    }

    /** The fields of "from" put into "into", an object into the object of that name it has (the fields beside kept). */
    private static void over(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> f : from.entrySet()) {
            if (f.getValue().isJsonObject() && into.has(f.getKey()) && into.get(f.getKey()).isJsonObject()) {
                over(into.getAsJsonObject(f.getKey()), f.getValue().getAsJsonObject());
            } else {
                into.add(f.getKey(), f.getValue());
            }
        }
    }

    /** A booked rule's "rate": per key, the furthest "position" among the caller's stored records. */
    private static Map<String, Double> reached(JsonObject rule, JsonObject user) {
        Map<String, Double> furthest = new LinkedHashMap<>();
        String position = rule.getAsJsonObject("rate").get("position").getAsString();
        for (JsonElement e : table(rule.get("table").getAsString())) {
            JsonObject row = e.getAsJsonObject();
            if (user != null && same(row.get("uid"), user.get("uid").getAsString()) && row.has(rule.get("key").getAsString()) && row.has(position)) {
                furthest.merge(row.get(rule.get("key").getAsString()).getAsString(), row.get(position).getAsDouble(), Math::max);
            }
        }
        return furthest;
    }

    /**
     * Every object within the answer with an id and a positive "length" field gets under "field" the furthest position
     * listed for its id over that length, in whole per cent up to 100 (such as a lesson's rate watched), unless it holds a
     * higher number (such as the booked mark of a lesson begun).
     */
    private static void rate(JsonElement element, Map<String, Double> furthest, JsonObject rate) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> rate(e, furthest, rate));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement length = object.get(rate.get("length").getAsString());
            if (object.has("id") && length != null && length.isJsonPrimitive() && length.getAsDouble() > 0) {
                int rated = (int) Math.min(100, furthest.getOrDefault(object.get("id").getAsString(), 0d) * 100 / length.getAsDouble());
                JsonElement held = object.get(rate.get("field").getAsString());
                if (held == null || !held.isJsonPrimitive() || !held.getAsJsonPrimitive().isNumber() || held.getAsDouble() < rated) {
                    object.addProperty(rate.get("field").getAsString(), rated);
                }
            }
            object.entrySet().forEach(e -> rate(e.getValue(), furthest, rate));
        }
    }

    /**
     * "order": the caller's latest stored order of the records (such as subjects sorted in a manager): the last
     * record of the user's in "table" that matches the request holds a JSON list under "list"; each record takes
     * the fields of the entry whose "key" equals its own, and the records follow their "by" field.
     */
    private static List<JsonObject> ordered(JsonObject order, List<JsonObject> rows, Map<String, String> params, JsonObject user) {
        JsonObject latest = null;
        for (JsonElement e : table(order.get("table").getAsString())) {
            if (matches(order, e.getAsJsonObject(), params) && same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString())) {
                latest = e.getAsJsonObject();
            }
        }
        if (latest == null) {
            return rows;
        }
        String key = order.get("key").getAsString();
        String by = order.get("by").getAsString();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (JsonElement entry : JsonParser.parseString(latest.get(order.get("list").getAsString()).getAsString()).getAsJsonArray()) {
                if (same(copy.get(key), entry.getAsJsonObject().get(key).getAsString())) {
                    entry.getAsJsonObject().entrySet().forEach(f -> copy.add(f.getKey(), f.getValue()));
                }
            }
            sorted.add(copy);
        }
        sorted.sort(Comparator.comparingDouble(r -> r.has(by) ? r.get(by).getAsDouble() : Double.MAX_VALUE));
        return sorted;
    }

    /**
     * Each "match" entry names a request parameter ("object.field" for a field of one sent as JSON text) and the record field it must equal (or, with
     * "contains", hold as text, or with "after", exceed as a number, such as a paging cursor, or with
     * "since" or "until", lie from the parameter on or up to it as text, such as a date, or with
     * "within", be one of the parameter's values); an
     * absent parameter, or one equal to the entry's "all" value, selects every record.
     */
    private static boolean matches(JsonObject route, JsonObject row, Map<String, String> params) {
        // "where": fields the record must hold whatever is asked, such as a code not used yet (null: a field it must not hold)
        if (route.has("where") && !route.getAsJsonObject("where").entrySet().stream()
                .allMatch(w -> w.getValue().isJsonNull() ? !row.has(w.getKey()) : same(row.get(w.getKey()), w.getValue().getAsString()))) {
            return false;
        }
        if (!route.has("match")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("match").entrySet()) {
            String value = params.get(m.getKey());
            int dot = m.getKey().indexOf('.');
            if (value == null && dot > 0 && params.getOrDefault(m.getKey().substring(0, dot), "").startsWith("{")) {
                // "object.field": a field of an object sent as JSON text, such as an edited address's id
                JsonElement inner = JsonParser.parseString(params.get(m.getKey().substring(0, dot)))
                        .getAsJsonObject().get(m.getKey().substring(dot + 1));
                value = inner == null ? null : inner.getAsString();
            }
            String field;
            String all = null;
            boolean contains = false;
            boolean after = false;
            boolean since = false;
            boolean until = false;
            boolean absent = false;
            JsonElement within = null;
            if (m.getValue().isJsonObject()) {
                JsonObject rule = m.getValue().getAsJsonObject();
                field = rule.get("field").getAsString();
                all = rule.has("all") ? rule.get("all").getAsString() : null;
                contains = rule.has("contains") && rule.get("contains").getAsBoolean();
                after = rule.has("after") && rule.get("after").getAsBoolean();
                since = rule.has("since") && rule.get("since").getAsBoolean();
                until = rule.has("until") && rule.get("until").getAsBoolean();
                within = rule.get("within");
                absent = rule.has("absent") && rule.get("absent").getAsBoolean();
            } else {
                field = m.getValue().getAsString();
            }
            if ((value == null || value.isEmpty()) && absent && row.has(field)) {
                // "absent": a request without the parameter gets only records without the field, such as exams before their subjects
                return false;
            }
            if (value == null || value.isEmpty() || value.equals(all)) {
                continue;
            }
            if (after) {
                // the records after the cursor, such as the last start time of the page before
                if (row.get(field) == null || row.get(field).getAsDouble() <= Double.parseDouble(value)) {
                    return false;
                }
            } else if (since || until) {
                // a range of text such as yyyy-MM-dd dates: the record's field from the parameter on, or up to it
                int order = row.get(field) == null ? 0 : row.get(field).getAsString().compareTo(value);
                if (row.get(field) == null || (since ? order < 0 : order > 0)) {
                    return false;
                }
            } else if (within != null) {
                // one of the listed values: a comma list, or a JSON list whose objects hold them under
                // the key that "within" names (such as the questions of an answer list)
                List<String> listed = new ArrayList<>();
                if (value.startsWith("[")) {
                    for (JsonElement item : JsonParser.parseString(value).getAsJsonArray()) {
                        listed.add(item.getAsJsonObject().get(within.getAsString()).getAsString());
                    }
                } else {
                    listed.addAll(Arrays.asList(value.split(",")));
                }
                if (listed.stream().noneMatch(v -> same(row.get(field), v.trim()))) {
                    return false;
                }
            } else if (contains) {
                // the record's text must hold the parameter, such as a searched keyword
                if (row.get(field) == null || !row.get(field).getAsString().contains(value)) {
                    return false;
                }
            } else if (!same(row.get(field), value)) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> cut(JsonObject route, Map<String, String> params, List<JsonObject> rows) {
        int from = 0;
        int size = rows.size();
        if (route.has("page")) {
            JsonObject page = route.getAsJsonObject("page");
            Integer count = number(params, page.get("size").getAsString());
            if (count != null && count > 0) {
                size = count;
                if (page.has("offset")) {
                    Integer offset = number(params, page.get("offset").getAsString());
                    from = offset == null ? 0 : offset;
                } else {
                    Integer index = number(params, page.get("index").getAsString());
                    int first = page.has("first") ? page.get("first").getAsInt() : 1;
                    from = ((index == null ? first : index) - first) * count;
                }
            }
        }
        if (route.has("limit")) {
            // a number is the server's own page size; else the parameter that names it
            Integer limit = route.get("limit").getAsJsonPrimitive().isNumber() ? Integer.valueOf(route.get("limit").getAsInt())
                    : number(params, route.get("limit").getAsString());
            if (limit != null && limit > 0) {
                size = Math.min(size, limit);
            }
        }
        from = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * A route's "feedback": the records of its "table" whose "by" list holds an answered question
     * (such as the study kits of the questions' knowledge points), added to data as {"knowledgeList": [...]}.
     */
    private static void feedback(JsonObject route, JsonObject data, Iterable<String> questions) {
        JsonObject of = route.getAsJsonObject("feedback");
        JsonArray knowledge = new JsonArray();
        for (JsonElement e : table(of.get("table").getAsString())) {
            for (JsonElement by : e.getAsJsonObject().getAsJsonArray(of.get("by").getAsString())) {
                for (String question : questions) {
                    if (same(by, question) && !knowledge.contains(e)) {
                        knowledge.add(e);
                    }
                }
            }
        }
        JsonObject feedback = new JsonObject();
        feedback.add("knowledgeList", knowledge);
        data.add("feedback", feedback);
    }

    private static JsonElement shaped(JsonObject route, List<JsonObject> rows, Map<String, String> params) {
        String shape = route.has("shape") ? route.get("shape").getAsString() : "list";
        switch (shape) {
            case "values":
                // one field of each record, such as the ids a user chose
                JsonArray values = new JsonArray();
                for (JsonObject row : rows) {
                    values.add(row.get(route.get("field").getAsString()));
                }
                return values;
            case "one":
                return rows.isEmpty() ? null : rows.get(0);
            case "id":
                // the id the store gave the (first) record, such as a new answer sheet's
                return rows.isEmpty() ? null : rows.get(0).get("id");
            case "flag":
                return new JsonPrimitive(!rows.isEmpty());
            case "count":
                return new JsonPrimitive(rows.size());
            case "url":
                return rows.isEmpty() ? null : rows.get(0).get("url");
            case "value":
                // one field of the (first) record, such as an estimated number of hours
                return rows.isEmpty() ? null : rows.get(0).get(route.get("field").getAsString());
            case "urls":
                JsonArray urls = new JsonArray();
                for (JsonObject row : rows) {
                    urls.add(row.get("url"));
                }
                return urls;
            case "marked":
                // each record's field marked true, such as the collected questions among those asked
                JsonObject marked = new JsonObject();
                for (JsonObject row : rows) {
                    marked.addProperty(row.get(route.get("field").getAsString()).getAsString(), true);
                }
                return marked;
            case "keyed":
                // the records under one key, such as {"books": [...]}
                JsonObject keyed = new JsonObject();
                keyed.add(route.get("field").getAsString(), array(rows));
                return keyed;
            case "answered":
                // the answers each record holds (a JSON list under "answers"), marked against the topics of the
                // table "against", under "field" by question id, such as a handed-in paper's answer details
                JsonObject byQuestion = new JsonObject();
                for (JsonObject row : rows) {
                    // without "answers", each record is one answer itself (such as a handed-in homework's)
                    for (JsonElement given : route.has("answers") ? JsonParser.parseString(row.get(route.get("answers").getAsString())
                            .getAsString()).getAsJsonArray() : array(singletonList(row))) {
                        JsonObject detail = given.getAsJsonObject().deepCopy();
                        detail.addProperty("isRight", isRight(table(route.get("against").getAsString()), detail) ? 2 : 1);
                        detail.add("userAnswerId", row.get("id"));
                        String question = detail.get("questionId").getAsString();
                        if (!byQuestion.has(question)) {
                            JsonObject answers = new JsonObject();
                            answers.add("answer_detail", new JsonArray());
                            answers.add("user_answer_id", row.get("id"));
                            byQuestion.add(question, answers);
                        }
                        byQuestion.getAsJsonObject(question).getAsJsonArray("answer_detail").add(detail);
                    }
                }
                JsonObject answered = new JsonObject();
                answered.add(route.get("field").getAsString(), byQuestion);
                if (route.has("feedback")) {
                    feedback(route, answered, byQuestion.keySet());
                }
                if ((route.has("papers") || route.has("info")) && !rows.isEmpty()) {
                    // "papers": the report of the (last) hand-in, counted over the questions asked ("ids" or "questionIds", else
                    // those answered) and scored out of its paper's paperScore (else a point a question)
                    JsonObject last = rows.get(rows.size() - 1);
                    String ids = params.containsKey("ids") ? params.get("ids") : params.get("questionIds");
                    String[] asked = ids != null ? ids.split(",") : byQuestion.keySet().toArray(new String[0]);
                    int right = 0;
                    int wrong = 0;
                    for (String question : asked) {
                        if (byQuestion.has(question)) {
                            boolean ok = true;
                            boolean given = false;
                            for (JsonElement detail : byQuestion.getAsJsonObject(question).getAsJsonArray("answer_detail")) {
                                ok &= detail.getAsJsonObject().get("isRight").getAsInt() == 2;
                                // the app hands in a question left open as a blank answer ([""]): no answer, not a wrong one
                                JsonElement parts = detail.getAsJsonObject().get("answer");
                                for (JsonElement part : parts != null && parts.isJsonArray() ? parts.getAsJsonArray() : new JsonArray()) {
                                    given |= !part.getAsString().trim().isEmpty();
                                }
                            }
                            right += ok ? 1 : 0;
                            wrong += ok || !given ? 0 : 1;
                        }
                    }
                    float paperScore = route.has("papers") ? 0 : asked.length;
                    for (JsonElement paper : route.has("papers") ? table(route.get("papers").getAsString()) : new JsonArray()) {
                        if (paper.getAsJsonObject().get("paperId").getAsString().equals(last.get("paperId").getAsString())) {
                            paperScore = paper.getAsJsonObject().getAsJsonObject("paperInfo").get("paperScore").getAsFloat();
                        }
                    }
                    JsonObject summary = new JsonObject();
                    summary.addProperty("totalScore", String.valueOf(paperScore));
                    summary.addProperty("userScore", String.valueOf(paperScore * right / asked.length));
                    summary.addProperty("totalQuestionNum", asked.length);
                    summary.addProperty("rightRate", right * 100 / asked.length);
                    summary.addProperty("totalRightNum", right);
                    summary.addProperty("totalWrongNum", wrong);
                    summary.addProperty("noAnswerNum", asked.length - right - wrong);
                    answered.add("answerSummary", summary);
                    JsonObject info = new JsonObject();
                    info.add("usetime", last.get("usetime"));
                    info.add("submitTime", last.get("endTime"));
                    info.add("end_time", last.get("endTime"));
                    info.addProperty("need_consolidation", right < asked.length ? 1 : 0);
                    // "info": the key the report's hand-in facts go under
                    answered.add(route.has("info") ? route.get("info").getAsString() : "answerInfo", info);
                }
                return answered;
            case "indexed":
                // each record under the value of its "field", the latest of a value kept, such as a paper's last hand-in
                JsonObject indexed = new JsonObject();
                rows.forEach(row -> indexed.add(row.get(route.get("field").getAsString()).getAsString(), row));
                return indexed;
            case "grouped":
                // the records under the value of their "field", each "distinct" value once, such as wrong answers by lesson
                JsonObject grouped = new JsonObject();
                for (JsonObject row : rows) {
                    String key = row.get(route.get("field").getAsString()).getAsString();
                    if (!grouped.has(key)) {
                        grouped.add(key, new JsonArray());
                    }
                    boolean seen = false;
                    for (JsonElement e : grouped.getAsJsonArray(key)) {
                        seen |= route.has("distinct") && same(e.getAsJsonObject().get(route.get("distinct").getAsString()),
                                row.get(route.get("distinct").getAsString()).getAsString());
                    }
                    if (!seen) {
                        grouped.getAsJsonArray(key).add(row);
                    }
                }
                return grouped;
            case "typed":
                // the records' questions (questionId) by the type (qType) of the question in "against", such as wrong
                // questions by type: each type once with its name from the table "types", its questions and their count
                Map<Integer, JsonObject> types = new java.util.TreeMap<>();
                for (JsonObject row : rows) {
                    JsonObject question = first(route.get("against").getAsString(), "id", row.get("questionId"));
                    if (question == null) {
                        continue;
                    }
                    JsonObject type = types.get(question.get("qType").getAsInt());
                    if (type == null) {
                        JsonObject named = first(route.get("types").getAsString(), "qtype", question.get("qType"));
                        type = new JsonObject();
                        type.addProperty("qtype", question.get("qType").getAsString());
                        type.add("qtypeName", named == null ? null : named.get("qtypeName"));
                        type.add("questionIdList", new JsonArray());
                        types.put(question.get("qType").getAsInt(), type);
                    }
                    JsonPrimitive id = new JsonPrimitive(row.get("questionId").getAsString());
                    if (!type.getAsJsonArray("questionIdList").contains(id)) {
                        type.getAsJsonArray("questionIdList").add(id);
                    }
                    type.addProperty("count", type.getAsJsonArray("questionIdList").size());
                }
                return array(new ArrayList<>(types.values()));
            case "page":
                JsonObject page = new JsonObject();
                page.add(route.has("list") ? route.get("list").getAsString() : "list", array(rows));
                return page;
            default:
                return array(rows);
        }
    }

    /**
     * A choice is right when its letters, in order, are the topic's answerOption less its commas;
     * a blank when its texts, joined, are its options' texts joined; a short answer (qtype 5)
     * whenever it is given.
     */
    private static boolean isRight(JsonArray homeworks, JsonObject answer) {
        StringBuilder given = new StringBuilder();
        if (answer.has("answer") && answer.get("answer").isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement part : answer.getAsJsonArray("answer")) {
                parts.add(part.getAsString().trim());
            }
            for (String part : parts) {
                given.append(part);
            }
        }
        for (JsonElement homework : homeworks) {
            for (JsonElement t : homework.getAsJsonObject().getAsJsonArray("topicList")) {
                JsonObject topic = t.getAsJsonObject();
                if (!same(topic.get("id"), answer.get("topicId").getAsString())) {
                    continue;
                }
                int qtype = topic.has("qtype") ? topic.get("qtype").getAsInt() : 0;
                if (qtype == 5) {
                    return given.length() > 0;
                }
                StringBuilder right = new StringBuilder();
                if (qtype == 4) {
                    for (JsonElement option : topic.getAsJsonArray("optionList")) {
                        right.append(option.getAsJsonObject().get("content").getAsString().trim());
                    }
                } else {
                    right.append(topic.get("answerOption").getAsString().replace(",", ""));
                }
                return given.length() > 0 && right.toString().equals(given.toString());
            }
        }
        return false;
    }

    /** How often a file of the server was asked for since the start (for tests). */
    public static synchronized int fileRequests(String name) {
        return fileRequests.getOrDefault(name, 0);
    }

    /** The records a table holds now, seeded and stored alike (for tests). */
    public static synchronized JsonArray rows(String name) {
        return table(name).deepCopy();
    }

    private static JsonArray table(String name) {
        JsonObject tables = data.getAsJsonObject("tables");
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    private static JsonObject record(Map<String, String> params) {
        JsonObject record = new JsonObject();
        outer:
        for (Map.Entry<String, String> p : params.entrySet()) {
            for (String skip : COMMON_PARAMS) {
                if (skip.equals(p.getKey())) {
                    continue outer;
                }
            }
            for (String skip : TOKEN_PARAMS) {
                if (skip.equals(p.getKey())) {
                    continue outer;
                }
            }
            String value = p.getValue();
            if (value.startsWith("{")) {
                // an object sent as JSON text is stored field by field, below the form's own fields
                for (Map.Entry<String, JsonElement> f : JsonParser.parseString(value).getAsJsonObject().entrySet()) {
                    if (!params.containsKey(f.getKey())) {
                        record.add(f.getKey(), f.getValue());
                    }
                }
            } else {
                record.addProperty(p.getKey(), value);
            }
        }
        return record;
    }

    /**
     * What an inserted record takes beside the parameters: the route's "set" fields, "writer" the caller's fields under the
     * record's names (an object value makes a nested object, such as a post's author), "stamp" the
     * time now under that field, and "embed" the record of another table whose id is the new
     * record's "by" field, under "field" (such as a forward's root post).
     */
    private static void written(JsonObject route, JsonObject record, JsonObject user) {
        if (route.has("set")) {
            route.getAsJsonObject("set").entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        }
        if (route.has("writer") && user != null) {
            writer(route.get("writer"), user).getAsJsonObject().entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        }
        if (route.has("stamp")) {
            record.addProperty(route.get("stamp").getAsString(), System.currentTimeMillis());
        }
        if (route.has("embed")) {
            JsonObject embed = route.getAsJsonObject("embed");
            JsonElement by = record.get(embed.get("by").getAsString());
            for (JsonElement e : table(embed.get("table").getAsString())) {
                if (by != null && same(e.getAsJsonObject().get("id"), by.getAsString())) {
                    record.add(embed.get("field").getAsString(), e.deepCopy());
                }
            }
        }
    }

    private static JsonElement writer(JsonElement spec, JsonObject user) {
        if (!spec.isJsonObject()) {
            return user.has(spec.getAsString()) ? user.get(spec.getAsString()) : JsonNull.INSTANCE;
        }
        JsonObject fields = new JsonObject();
        spec.getAsJsonObject().entrySet().forEach(e -> fields.add(e.getKey(), writer(e.getValue(), user)));
        return fields;
    }

    /**
     * "each": per listed record, the records of another "table" whose "by" field holds its id (or its field "of"): listed
     * under "field", counted onto "count", their "take" fields copied under the record's names, and, where one is the
     * caller's, the "mine" fields set (such as a comment's stored replies, its likes and whether the caller liked it).
     * A count's or a mine field's dots name a field within the record (such as an answer's like count within its question).
     */
    private static List<JsonObject> joined(JsonArray each, List<JsonObject> rows, JsonObject user) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (JsonElement j : copy.has("id") ? each : new JsonArray()) {
                JsonObject join = j.getAsJsonObject();
                for (JsonElement e : table(join.get("table").getAsString())) {
                    JsonObject other = e.getAsJsonObject();
                    JsonElement of = lookup(copy, join.has("of") ? join.get("of").getAsString() : "id");
                    if (of.isJsonNull() || !same(other.get(join.get("by").getAsString()), of.getAsString())) {
                        continue;
                    }
                    if (join.has("take")) {
                        join.getAsJsonObject("take").entrySet().forEach(t -> copy.add(t.getKey(), other.get(t.getValue().getAsString())));
                    }
                    if (join.has("field")) {
                        if (!copy.has(join.get("field").getAsString()) || !copy.get(join.get("field").getAsString()).isJsonArray()) {
                            copy.add(join.get("field").getAsString(), new JsonArray());
                        }
                        copy.getAsJsonArray(join.get("field").getAsString()).add(other);
                    }
                    if (join.has("count")) {
                        String count = join.get("count").getAsString();
                        JsonElement was = lookup(copy, count);
                        put(copy, count, new JsonPrimitive((was.isJsonNull() ? 0 : was.getAsLong()) + 1));
                    }
                    if (join.has("mine") && user != null && same(other.get("uid"), user.get("uid").getAsString())) {
                        join.getAsJsonObject("mine").entrySet().forEach(m -> put(copy, m.getKey(), m.getValue()));
                    }
                }
            }
            copies.add(copy);
        }
        return copies;
    }

    /** Sets the field at a path of dots within the record, where the object that holds it is there. */
    private static void put(JsonObject record, String path, JsonElement value) {
        int dot = path.lastIndexOf('.');
        JsonElement at = dot < 0 ? record : lookup(record, path.substring(0, dot));
        if (at.isJsonObject()) {
            at.getAsJsonObject().add(path.substring(dot + 1), value);
        }
    }

    private static boolean listed(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (same(e.getAsJsonObject().get("id"), id)) {
                return true;
            }
        }
        return false;
    }

    /** A new record's id: past those of its table and of the tables its route copies it to (an order and its list row share one). */
    private static long nextId(JsonArray table, JsonObject route) {
        long id = nextId(table);
        for (JsonElement copy : route.has("copies") ? route.getAsJsonArray("copies") : new JsonArray()) {
            id = Math.max(id, nextId(table(copy.getAsJsonObject().get("table").getAsString())));
        }
        return id;
    }

    /**
     * An inserted record made whole: "beside" (one or a list) joins the fields of other tables' first records that
     * match the request where it has none of that name (such as the exchanged goods, or an order's cart and price),
     * "fill" sets fields from templates, and "deduct" takes the record's "by" field off "field" of the
     * caller's records in "table" (such as the points an exchange spends).
     */
    private static void made(JsonObject route, JsonObject record, Map<String, String> params, JsonObject user) {
        JsonArray besides = new JsonArray();
        if (route.has("beside")) {
            if (route.get("beside").isJsonArray()) {
                besides = route.getAsJsonArray("beside");
            } else {
                besides.add(route.get("beside"));
            }
        }
        for (JsonElement b : besides) {
            for (JsonElement e : table(b.getAsJsonObject().get("table").getAsString())) {
                if (matches(b.getAsJsonObject(), e.getAsJsonObject(), params)) {
                    e.getAsJsonObject().deepCopy().entrySet().forEach(f -> {
                        if (!record.has(f.getKey())) {
                            record.add(f.getKey(), f.getValue());
                        }
                    });
                    break;
                }
            }
        }
        if (bool(route, "cartOrder") && "0".equals(params.get("pkgId")) && user != null && lastCart(user) != null) {
            // "cartOrder": a bookstore order (pkgId 0) is the caller's last cart, named and priced as its confirm page showed it
            record.add("cartInfo", lastCart(user).get("cartInfo"));
            record.add("mPricesBean", record.getAsJsonObject("cartInfo").get("prices"));
        }
        if (route.has("fill")) {
            filled(route.getAsJsonObject("fill"), record).entrySet().forEach(f -> record.add(f.getKey(), f.getValue()));
        }
        if (route.has("deduct")) {
            JsonObject deduct = route.getAsJsonObject("deduct");
            String field = deduct.get("field").getAsString();
            for (JsonElement e : table(deduct.get("table").getAsString())) {
                JsonObject row = e.getAsJsonObject();
                if (user != null && same(row.get("uid"), user.get("uid").getAsString()) && row.has(field)) {
                    row.addProperty(field, row.get(field).getAsDouble() - record.get(deduct.get("by").getAsString()).getAsDouble());
                }
            }
        }
    }

    /**
     * The cart of the caller's last add to the cart: each [goodsId, amount] of its "goods" and "pairGoods" with the
     * book's (or a book's pair item's) name and price, and the prices summed; null when the caller added nothing.
     */
    private static JsonObject lastCart(JsonObject user) {
        JsonObject added = null;
        for (JsonElement e : table("cartItems")) {
            if (same(e.getAsJsonObject().get("uid"), user.get("uid").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        if (added == null) {
            return null;
        }
        JsonArray cartList = new JsonArray();
        List<String> ids = new ArrayList<>();
        double pay = 0;
        double original = 0;
        for (String field : new String[]{"goods", "pairGoods"}) {
            if (!added.has(field) || added.get(field).isJsonNull() || added.get(field).getAsString().isEmpty()) {
                continue;
            }
            for (JsonElement line : JsonParser.parseString(added.get(field).getAsString()).getAsJsonArray()) {
                long id = line.getAsJsonArray().get(0).getAsLong();
                int amount = line.getAsJsonArray().get(1).getAsInt();
                JsonObject goods = bookGoods(id);
                if (goods == null) {
                    continue;
                }
                double price = goods.get("price").getAsDouble();
                double old = goods.has("oldPrice") && goods.get("oldPrice").getAsDouble() > 0 ? goods.get("oldPrice").getAsDouble() : price;
                pay += price * amount;
                original += old * amount;
                JsonObject item = new JsonObject();
                JsonObject named = new JsonObject();
                named.addProperty("id", id);
                named.add("name", goods.get("name"));
                item.add("goods", named);
                item.addProperty("amount", amount);
                cartList.add(item);
                ids.add(String.valueOf(id));
            }
        }
        JsonObject prices = new JsonObject();
        prices.addProperty("payPrice", Math.round(pay * 100) / 100.0);
        prices.addProperty("originalPrice", Math.round(original * 100) / 100.0);
        prices.addProperty("savePrice", Math.round((original - pay) * 100) / 100.0);
        prices.addProperty("totalWeight", 0);
        JsonObject cartInfo = new JsonObject();
        cartInfo.addProperty("goodsIds", String.join(",", ids));
        cartInfo.addProperty("cartIds", added.get("id").getAsString());
        cartInfo.addProperty("goodsPrice", Math.round(pay * 100) / 100.0);
        cartInfo.add("prices", prices);
        cartInfo.add("cartList", cartList);
        // the cart is named by its first book, as an order of it is
        cartInfo.add("statGoodsName", cartList.size() == 0 ? JsonNull.INSTANCE : cartList.get(0).getAsJsonObject().getAsJsonObject("goods").get("name"));
        JsonObject cart = new JsonObject();
        cart.addProperty("pkgId", 0);
        cart.addProperty("realNun", 0);
        cart.add("cartInfo", cartInfo);
        return cart;
    }

    /** A book of the seed by its goods id, or a book's pair item by its id. */
    private static JsonObject bookGoods(long id) {
        for (JsonElement e : table("books")) {
            JsonObject book = e.getAsJsonObject();
            if (same(book.get("gid"), String.valueOf(id))) {
                return book;
            }
            for (JsonElement pair : book.has("goodsPairsList") ? book.getAsJsonArray("goodsPairsList") : new JsonArray()) {
                if (same(pair.getAsJsonObject().get("id"), String.valueOf(id))) {
                    return pair.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * "award" adds an updated record's "by" field to "field" of the caller's records in "table" (such as the points a
     * claimed task gives).
     */
    private static void awarded(JsonObject route, JsonObject record, JsonObject user) {
        if (!route.has("award")) {
            return;
        }
        JsonObject award = route.getAsJsonObject("award");
        String field = award.get("field").getAsString();
        for (JsonElement e : table(award.get("table").getAsString())) {
            JsonObject row = e.getAsJsonObject();
            if (user != null && same(row.get("uid"), user.get("uid").getAsString()) && row.has(field)) {
                row.addProperty(field, row.get(field).getAsDouble() + record.get(award.get("by").getAsString()).getAsDouble());
            }
        }
    }

    /**
     * "copies": records that a stored record adds to other tables (such as an order's row in the user's list, or the
     * coupon an exchange gives), each from its "fill" template over the stored record, where the record holds the
     * "when" fields; a copy takes the caller's uid, and its own next id unless its template names one.
     */
    private static void copies(JsonObject route, JsonObject record, JsonObject user) {
        for (JsonElement c : route.has("copies") ? route.getAsJsonArray("copies") : new JsonArray()) {
            JsonObject copy = c.getAsJsonObject();
            if (copy.has("when") && !copy.getAsJsonObject("when").entrySet().stream()
                    .allMatch(w -> same(record.get(w.getKey()), w.getValue().getAsString()))) {
                continue;
            }
            if (copy.has("has") && !record.has(copy.get("has").getAsString())) {
                // "has": only a record that holds that field is copied, such as a message left on a lesson
                continue;
            }
            JsonArray into = table(copy.get("table").getAsString());
            JsonObject row = filled(copy.getAsJsonObject("fill"), record);
            if (!row.has("id")) {
                row.addProperty("id", nextId(into));
            }
            if (user != null) {
                row.add("uid", user.get("uid"));
            }
            into.add(row);
        }
    }

    /**
     * A template filled from a record: a text "{path}" takes the record's field at that path (dots go into objects;
     * "now" is the time in milliseconds), and "{path}" inside a longer text takes its text.
     */
    private static JsonObject filled(JsonObject template, JsonObject from) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : template.entrySet()) {
            JsonElement value = e.getValue();
            String text = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : null;
            if (value.isJsonObject()) {
                value = filled(value.getAsJsonObject(), from);
            } else if (text != null && text.matches("\\{[^{}]+}")) {
                value = lookup(from, text.substring(1, text.length() - 1));
            } else if (text != null && text.contains("{")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{([^{}]+)}").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    JsonElement at = lookup(from, m.group(1));
                    m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(at.isJsonNull() ? "" : at.getAsString()));
                }
                value = new JsonPrimitive(m.appendTail(sb).toString());
            }
            out.add(e.getKey(), value);
        }
        return out;
    }

    private static JsonElement lookup(JsonObject from, String path) {
        if (path.equals("now")) {
            return new JsonPrimitive(System.currentTimeMillis());
        }
        JsonElement at = from;
        for (String part : path.split("\\.")) {
            if (at != null && at.isJsonArray() && part.matches("\\d+")) {
                // a number picks that item of a list, such as a post's first topic
                at = Integer.parseInt(part) < at.getAsJsonArray().size() ? at.getAsJsonArray().get(Integer.parseInt(part)) : null;
                continue;
            }
            at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(part) : null;
        }
        return at == null ? JsonNull.INSTANCE : at;
    }

    private static long nextId(JsonArray table) {
        long max = 0;
        for (JsonElement e : table) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, Long.parseLong(id.getAsString()));
                } catch (NumberFormatException ignored) {
                    // a text id does not take part in numbering
                }
            }
        }
        return max + 1;
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = read(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
        } else if (type != null && type.startsWith("application/json") && body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Text parts become parameters; parts with a file name are kept as uploads.
     */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> into) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                uploads.add(new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                into.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        String marker = " " + key + "=\"";
        int at = head.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = head.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int start = at + marker.length();
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    private static boolean same(JsonElement field, String value) {
        if (field == null || field.isJsonNull()) {
            return false;
        }
        String text = field.isJsonPrimitive() ? field.getAsString() : field.toString();
        if (text.equals(value)) {
            return true;
        }
        try {
            return Double.parseDouble(text) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean bool(JsonObject route, String key) {
        return route.has(key) && route.get(key).getAsBoolean();
    }

    private static Integer number(Map<String, String> params, String name) {
        try {
            return Integer.valueOf(params.get(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static final class Upload {
        final String name;
        final byte[] content;

        Upload(String name, byte[] content) {
            this.name = name;
            this.content = content;
        }
    }

    private static List<JsonObject> singletonList(JsonObject row) {
        List<JsonObject> list = new ArrayList<>();
        list.add(row);
        return list;
    }
}

/*
 * Stand-in for the school's server, which can't be had here (test scope only).
 * It serves HTTPS on 127.0.0.1:443 (or the -Dserver.address given) for the *.example hosts that the app names (the test JVM's hosts file
 * maps them to this machine, and its trust store holds the certificate made at build time) and answers
 * from JSON data that the run gives it, never from code:
 *   { "METHOD /path": [ { "when": {param: value, ...}, "status": 200, "reply": <JSON> }, ... ], ... }
 * Paths are compared without case; "when" matches query parameters, form fields, multipart text fields or
 * top-level JSON body fields, all of them must match, the first match wins, no match answers 404.
 * Every request is kept so that a run can read what the app sent.
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SchoolServer {

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static final Pattern MULTIPART_FIELD =
            Pattern.compile("name=\"([^\"]+)\"(?:\\r\\n[^\\r\\n]+)*\\r\\n\\r\\n([^\\r]*)\\r\\n--");
    private static SchoolServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<JsonObject>> answers = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    /** The one server of this JVM, started on first use. */
    public static synchronized SchoolServer get() throws Exception {
        if (instance == null) {
            instance = new SchoolServer();
            instance.start();
        }
        return instance;
    }

    private void start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName(System.getProperty("server.address", "127.0.0.1")), 443);
    }

    /** Forgets all answers and requests. */
    public synchronized SchoolServer reset() {
        answers.clear();
        requests.clear();
        return this;
    }

    /** Adds the answers of a JSON document (format above) after those already given. */
    public synchronized SchoolServer load(String json) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            List<JsonObject> list = answers.computeIfAbsent(e.getKey().toLowerCase(Locale.ROOT), k -> new ArrayList<>());
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                list.add(a.getAsJsonObject());
            }
        }
        return this;
    }

    /** Adds the answers of a JSON document before those already given, so that they match first. */
    public synchronized SchoolServer loadFirst(String json) {
        Map<String, List<JsonObject>> earlier = new LinkedHashMap<>(answers);
        answers.clear();
        load(json);
        for (Map.Entry<String, List<JsonObject>> e : earlier.entrySet()) {
            answers.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
        }
        return this;
    }

    /** Adds the answers of every stubs/server/data/*.json file in a folder. */
    public SchoolServer loadFolder(Path folder) throws Exception {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.json")) {
            List<Path> sorted = new ArrayList<>();
            files.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path file : sorted) {
                load(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
        return this;
    }

    /** The requests kept so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests to one "METHOD /path" (path without case), oldest first. */
    public List<Request> requests(String methodAndPath) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests()) {
            if ((r.method + " " + r.path).equalsIgnoreCase(methodAndPath)) {
                found.add(r);
            }
        }
        return found;
    }

    private MockResponse answer(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = recorded.getBody().readUtf8();
        String type = String.valueOf(recorded.getHeader("Content-Type"));
        try {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            } else if (type.startsWith("multipart/")) {
                Matcher m = MULTIPART_FIELD.matcher(body);
                while (m.find()) {
                    params.put(m.group(1), m.group(2));
                }
            } else if (body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } catch (Exception unreadable) {
            // the body stays kept as it came
        }
        Request request = new Request(recorded.getMethod(), url.encodedPath(), params, body);
        requests.add(request);
        JsonObject match = find(request);
        if (match == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"Status\":\"Not found\"}");
        }
        int status = match.has("status") ? match.get("status").getAsInt() : 200;
        JsonElement reply = match.get("reply");
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply == null ? "" : reply.toString());
    }

    private synchronized JsonObject find(Request request) {
        List<JsonObject> list = answers.get((request.method + " " + request.path).toLowerCase(Locale.ROOT));
        if (list == null) {
            return null;
        }
        for (JsonObject candidate : list) {
            JsonObject when = candidate.has("when") ? candidate.getAsJsonObject("when") : new JsonObject();
            boolean all = true;
            for (Map.Entry<String, JsonElement> e : when.entrySet()) {
                String sent = request.params.get(e.getKey());
                if (sent == null || !sent.equals(e.getValue().getAsString())) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return candidate;
            }
        }
        return null;
    }

    /** Serves stubs/server/data (or the folder given) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        get().loadFolder(Paths.get(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("school server stand-in on https://127.0.0.1:443");
        Thread.currentThread().join();
    }
}

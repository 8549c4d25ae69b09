// Stands in for the site's API (https://oauth.reddit.com, its token endpoint on https://www.reddit.com),
// its media hosts (images, videos) and the app maker's version server: one HTTPS server on
// 127.0.0.1:443 that computes every answer from stubs/server/data.json. The JVM reaches it through
// -Djdk.net.hosts.file=stubs/server/hosts and trusts it through the trust store that
// tools/stub-certs.sh makes in target/stub-server/ (key store of the server beside it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request from data.json and an in-memory token table, so issued tokens die with the
 * process. Unlike the site, it draws a placeholder picture for every image and serves the same
 * clip for every .mp4 whatever its id or resolution. Every post and subreddit it sends says it is
 * not over 18.
 */
public final class StandInServer {
    /** Password of both stores that tools/stub-certs.sh makes. */
    public static final String STORE_PASSWORD = "stand-in";
    static final String API_HOST = "oauth.reddit.com";
    static final String AUTH_HOST = "www.reddit.com";
    static final String INSTALLED_CLIENT = "https://oauth.reddit.com/grants/installed_client";
    /** Widths of the preview resolutions the site lists below an image's source size. */
    static final int[] PREVIEW_WIDTHS = {108, 216, 320, 640, 960};

    interface Handler {
        void handle(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException;
    }

    /** One entry of the route table: host ("*" for any), method, path pattern, bearer token needed. */
    record Route(String host, String method, Pattern path, boolean bearer, Handler handler) {}

    private final JsonObject data;
    private final Map<String, JsonObject> postsById = new LinkedHashMap<>();
    private final Map<String, JsonObject> subredditsByName = new LinkedHashMap<>();
    private final byte[] clip;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Instant> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer https;

    /** base: the project's root (stubs/server and target/stub-server are found from it). */
    public StandInServer(Path base) throws IOException, GeneralSecurityException {
        Path dir = base.resolve("stubs/server");
        data = new JsonParser().parse(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            postsById.put(text(post, "id"), post.getAsJsonObject());
        }
        for (JsonElement subreddit : data.getAsJsonArray("subreddits")) {
            subredditsByName.put(text(subreddit, "name").toLowerCase(), subreddit.getAsJsonObject());
        }
        clip = Files.readAllBytes(dir.resolve("media/clip.mp4"));

        route(AUTH_HOST, "POST", "/api/v1/access_token", false, this::accessToken);
        route(API_HOST, "GET", "/r/([^/]+)/comments/([^/]+)(?:/.*)?", true, this::comments);
        route(API_HOST, "GET", "/r/([^/]+)(?:/([a-z]+))?/?", true, this::subredditPosts);
        route(API_HOST, "GET", "/user/([^/]+)(?:/submitted)?/?", true, this::userPosts);
        route(API_HOST, "GET", "/subreddits/search/?", true, this::searchSubreddits);
        route("*", "GET", "/version/update\\.json", false, this::version);
        route("*", "GET", "/(?:.*/)?([^/]+)\\.(jpg|png|gif)", false, this::image);
        route("*", "GET", "/.*\\.mp4", false, this::video);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(base.resolve("target/stub-server/server.p12"))) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::dispatch);
        https.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Adds a route; the first route whose host and path match a request answers it. */
    public void route(String host, String method, String path, boolean bearer, Handler handler) {
        routes.add(new Route(host, method, Pattern.compile(path), bearer, handler));
    }

    public void start() {
        https.start();
    }

    /** The start command's entry: java ... server.StandInServer [project root]. */
    public static void main(String[] args) throws Exception {
        new StandInServer(Paths.get(args.length > 0 ? args[0] : "").toAbsolutePath()).start();
        System.out.println("stand-in server on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            for (Route route : routes) {
                if (!route.host().equals("*") && !route.host().equalsIgnoreCase(host)) continue;
                Matcher matcher = route.path().matcher(path);
                if (!matcher.matches()) continue;
                if (!route.method().equals(exchange.getRequestMethod())) {
                    sendJson(exchange, 405, error(405, "Method Not Allowed"));
                } else if (route.bearer() && !hasValidToken(exchange)) {
                    exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"reddit\", error=\"invalid_token\"");
                    sendJson(exchange, 401, error(401, "Unauthorized"));
                } else {
                    route.handler().handle(exchange, matcher, form(exchange.getRequestURI().getRawQuery()));
                }
                return;
            }
            sendJson(exchange, 404, error(404, "Not Found"));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // ---- token ----

    private boolean hasValidToken(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return false;
        Instant expiry = tokens.get(authorization.substring("Bearer ".length()).trim());
        return expiry != null && Instant.now().isBefore(expiry);
    }

    /** POST /api/v1/access_token: Basic "clientId:" (installed client, no secret), form grant_type + device_id. */
    private void accessToken(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String clientId = basicUser(exchange.getRequestHeaders().getFirst("Authorization"));
        if (clientId == null) {
            sendJson(exchange, 401, error(401, "Unauthorized"));
            return;
        }
        if (!INSTALLED_CLIENT.equals(form.get("grant_type"))) {
            sendJson(exchange, 200, field("error", "unsupported_grant_type"));
            return;
        }
        String deviceId = form.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            sendJson(exchange, 400, field("error", "invalid_request"));
            return;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = "-" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        JsonObject settings = data.getAsJsonObject("token");
        int expiresIn = settings.get("expires_in").getAsInt();
        tokens.put(token, Instant.now().plusSeconds(expiresIn));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("device_id", deviceId);
        answer.addProperty("expires_in", expiresIn);
        answer.addProperty("scope", text(settings, "scope"));
        sendJson(exchange, 200, answer);
    }

    private static String basicUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        try {
            String credential = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = credential.indexOf(':');
            return colon > 0 ? credential.substring(0, colon) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- listings ----

    /** GET /r/{a+b+c}/{sort}: the posts of those subreddits ("all" and "popular": every post). */
    private void subredditPosts(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        Set<String> names = new HashSet<>(Arrays.asList(path.group(1).toLowerCase().split("\\+")));
        boolean all = names.contains("all") || names.contains("popular");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : postsById.values()) {
            if (all || names.contains(text(post, "subreddit").toLowerCase())) posts.add(post);
        }
        sendJson(exchange, 200, listing(sortPosts(posts, path.group(2)), query, "t3", this::post));
    }

    /** GET /user/{name}/?sort=: the user's posts, newest first unless sort says otherwise. */
    private void userPosts(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        // Lists posts only, while the site's /user/{name} overview also mixes in the user's
        // comments; /user/{name}/submitted gets the same answer here.
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : postsById.values()) {
            if (text(post, "author").equalsIgnoreCase(path.group(1))) posts.add(post);
        }
        String sort = query.get("sort");
        sendJson(exchange, 200, listing(sortPosts(posts, sort == null ? "new" : sort), query, "t3", this::post));
    }

    private static List<JsonObject> sortPosts(List<JsonObject> posts, String sort) {
        Comparator<JsonObject> order;
        // Only new and top have their own order. Any other sort, rising and controversial among
        // them, falls back to the hot rank. The site's t= time range for top is never read, so top
        // always ranks all matching posts.
        switch (sort == null ? "hot" : sort) {
            case "new": order = Comparator.comparingLong((JsonObject p) -> p.get("created").getAsLong()).reversed(); break;
            case "top": order = Comparator.comparingInt((JsonObject p) -> p.get("score").getAsInt()).reversed(); break;
            // the site's "hot" rank: order of magnitude of the score plus age in units of 12.5 hours
            default: order = Comparator.comparingDouble((JsonObject p) -> Math.log10(Math.max(1, Math.abs(p.get("score").getAsInt())))
                    + (p.get("created").getAsLong() - 1134028003L) / 45000.0).reversed();
        }
        posts.sort(order);
        return posts;
    }

    /** A Listing page of items: limit (default 25, at most 100), after / before by fullname. */
    private JsonObject listing(List<JsonObject> items, Map<String, String> query, String kind, Function<JsonObject, JsonObject> render) {
        int limit = Math.max(1, Math.min(100, number(query.get("limit"), 25)));
        int start;
        int end;
        if (query.get("after") != null) {
            int index = indexOf(items, kind, query.get("after"));
            start = index < 0 ? items.size() : index + 1;
            end = Math.min(items.size(), start + limit);
        } else if (query.get("before") != null) {
            end = Math.max(0, indexOf(items, kind, query.get("before")));
            start = Math.max(0, end - limit);
        } else {
            start = 0;
            end = Math.min(items.size(), limit);
        }
        JsonArray children = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            children.add(thing(kind, render.apply(item)));
        }
        JsonObject page = new JsonObject();
        page.add("after", end > start && end < items.size() ? fullname(kind, items.get(end - 1)) : JsonNull.INSTANCE);
        page.add("before", end > start && start > 0 ? fullname(kind, items.get(start)) : JsonNull.INSTANCE);
        page.addProperty("dist", end - start);
        page.addProperty("modhash", "");
        page.add("children", children);
        return thing("Listing", page);
    }

    private static int indexOf(List<JsonObject> items, String kind, String fullname) {
        for (int i = 0; i < items.size(); i++) {
            if (fullname(kind, items.get(i)).getAsString().equals(fullname)) return i;
        }
        return -1;
    }

    private static JsonElement fullname(String kind, JsonObject item) {
        return new JsonPrimitive(kind + "_" + text(item, "id"));
    }

    /** A post (t3) as the site sends it, with media URLs on the stand-in's media hosts. */
    private JsonObject post(JsonObject p) {
        String id = text(p, "id");
        String kind = text(p, "kind");
        String subreddit = text(p, "subreddit");
        int width = p.get("width").getAsInt();
        int height = p.get("height").getAsInt();
        String permalink = "/r/" + subreddit + "/comments/" + id + "/" + text(p, "title").toLowerCase().replaceAll("[^a-z0-9]+", "_") + "/";
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", "t3_" + id);
        d.addProperty("subreddit", subreddit);
        d.addProperty("subreddit_name_prefixed", "r/" + subreddit);
        JsonObject sub = subredditsByName.get(subreddit.toLowerCase());
        if (sub != null) d.addProperty("subreddit_id", "t5_" + text(sub, "id"));
        d.addProperty("author", text(p, "author"));
        d.addProperty("title", text(p, "title"));
        d.addProperty("score", p.get("score").getAsInt());
        d.addProperty("ups", p.get("score").getAsInt());
        d.addProperty("num_comments", countComments(data.getAsJsonObject("comments").getAsJsonArray(id)));
        d.addProperty("created_utc", p.get("created").getAsLong());
        d.addProperty("over_18", false);
        d.addProperty("permalink", permalink);
        d.addProperty("is_self", kind.equals("self"));
        d.addProperty("is_video", kind.equals("video"));
        if (kind.equals("self")) {
            d.addProperty("domain", "self." + subreddit);
            d.addProperty("url", "https://" + AUTH_HOST + permalink);
            d.addProperty("thumbnail", "self");
            d.addProperty("selftext", text(p, "selftext"));
            return d;
        }
        d.addProperty("thumbnail", "https://b.thumbs.redditmedia.com/" + id + ".jpg");
        d.addProperty("thumbnail_width", 140);
        d.addProperty("thumbnail_height", 140 * height / width);
        JsonObject preview = new JsonObject();
        JsonObject secureMedia = null;
        switch (kind) {
            case "image":
                d.addProperty("domain", "i.redd.it");
                d.addProperty("url", "https://i.redd.it/" + id + ".jpg");
                d.addProperty("post_hint", "image");
                preview.add("images", previewImages("https://preview.redd.it/" + id + ".jpg", id, width, height));
                break;
            case "imgur":
                d.addProperty("domain", "i.imgur.com");
                d.addProperty("url", "https://i.imgur.com/" + id + ".jpg");
                d.addProperty("post_hint", "image");
                preview.add("images", previewImages("https://external-preview.redd.it/" + id + ".jpg", id, width, height));
                break;
            case "video":
                d.addProperty("domain", "v.redd.it");
                d.addProperty("url", "https://v.redd.it/" + id);
                d.addProperty("post_hint", "hosted:video");
                preview.add("images", previewImages("https://external-preview.redd.it/" + id + ".png", id, width, height));
                secureMedia = new JsonObject();
                secureMedia.add("reddit_video", video(id, width, height));
                break;
            case "gif":
                d.addProperty("domain", "gfycat.com");
                d.addProperty("url", "https://gfycat.com/" + id);
                d.addProperty("post_hint", "rich:video");
                preview.add("images", previewImages("https://external-preview.redd.it/" + id + ".png", id, width, height));
                preview.add("reddit_video_preview", video(id, width, height));
                secureMedia = field("type", "gfycat.com");
                break;
            default:
                throw new IllegalStateException("post " + id + ": unknown kind " + kind);
        }
        preview.addProperty("enabled", true);
        d.add("preview", preview);
        d.add("secure_media", secureMedia == null ? JsonNull.INSTANCE : secureMedia);
        d.add("media", secureMedia == null ? JsonNull.INSTANCE : secureMedia);
        return d;
    }

    /** preview.images: the source and its smaller resolutions, URLs escaped with "&amp;" as the site does. */
    private static JsonArray previewImages(String base, String id, int width, int height) {
        JsonObject image = new JsonObject();
        image.add("source", imageUrl(base + "?auto=webp&amp;s=" + signature(id, width), width, width, height));
        JsonArray resolutions = new JsonArray();
        for (int w : PREVIEW_WIDTHS) {
            if (w < width) resolutions.add(imageUrl(base + "?width=" + w + "&amp;crop=smart&amp;auto=webp&amp;s=" + signature(id, w), w, width, height));
        }
        image.add("resolutions", resolutions);
        image.add("variants", new JsonObject());
        image.addProperty("id", signature(id, 0));
        JsonArray images = new JsonArray();
        images.add(image);
        return images;
    }

    private static JsonObject imageUrl(String url, int width, int sourceWidth, int sourceHeight) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", url);
        entry.addProperty("width", width);
        entry.addProperty("height", (int) (width * (long) sourceHeight / sourceWidth));
        return entry;
    }

    /** A reddit_video entry; every URL is on v.redd.it, the .mp4 ones answered with the stand-in's clip. */
    private static JsonObject video(String id, int width, int height) {
        String base = "https://v.redd.it/" + id;
        JsonObject video = new JsonObject();
        video.addProperty("fallback_url", base + "/DASH_" + height + ".mp4?source=fallback");
        video.addProperty("scrubber_media_url", base + "/DASH_96.mp4");
        // Neither playlist URL matches a route, so a client that follows one gets 404, whereas the
        // site serves the DASH and HLS manifests.
        video.addProperty("dash_url", base + "/DASHPlaylist.mpd?a=" + signature(id, 1) + "&amp;v=1&amp;f=sd");
        video.addProperty("hls_url", base + "/HLSPlaylist.m3u8?a=" + signature(id, 2) + "&amp;v=1&amp;f=sd");
        video.addProperty("height", height);
        video.addProperty("width", width);
        // Fixed at 2 for every video, matching the one clip served, where the site reports each
        // video's own length.
        video.addProperty("duration", 2);
        video.addProperty("is_gif", false);
        video.addProperty("transcoding_status", "completed");
        return video;
    }

    private static String signature(String id, int salt) {
        return String.format("%08x", (id + ":" + salt).hashCode());
    }

    // ---- comments ----

    /** GET /r/{sub}/comments/{post}?sort=&depth=: [listing with the post, listing with the comment tree]. */
    private void comments(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        JsonObject post = postsById.get(path.group(2));
        if (post == null || !text(post, "subreddit").equalsIgnoreCase(path.group(1))) {
            sendJson(exchange, 404, error(404, "Not Found"));
            return;
        }
        String sort = query.get("sort") == null ? "confidence" : query.get("sort");
        // Only sort and depth are read. The site's limit and comment (focus on one comment)
        // parameters have no effect here, so the whole tree is always sent.
        int depth = number(query.get("depth"), 0);
        List<JsonObject> posts = new ArrayList<>();
        posts.add(post);
        JsonArray answer = new JsonArray();
        answer.add(listing(posts, new HashMap<>(), "t3", this::post));
        JsonArray tree = data.getAsJsonObject("comments").getAsJsonArray(text(post, "id"));
        answer.add(commentListing(tree == null ? new JsonArray() : tree, post, "t3_" + text(post, "id"), 0,
                depth <= 0 ? Integer.MAX_VALUE : depth, sort));
        send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One level of the tree; comments below the depth limit become one "more" entry, as on the site. */
    private JsonObject commentListing(JsonArray level, JsonObject post, String parentId, int depth, int maxDepth, String sort) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement comment : level) comments.add(comment.getAsJsonObject());
        // Sorts other than new, old, confidence, best and top keep the order the comments have in
        // data.json, whereas the site also ranks by controversial and others.
        switch (sort) {
            case "new": comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("created").getAsLong()).reversed()); break;
            case "old": comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("created").getAsLong())); break;
            case "confidence": case "best": case "top":
                comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("score").getAsInt()).reversed()); break;
            default: break;
        }
        JsonArray children = new JsonArray();
        // The site's more entry lists the hidden comments' ids in children and takes its name from
        // one of them. Here children is always empty and name and id are fixed, and no route
        // answers /api/morechildren, so a client can never load the replies folded into this
        // entry.
        if (depth >= maxDepth && !comments.isEmpty()) {
            JsonObject more = new JsonObject();
            more.addProperty("count", countComments(level));
            more.addProperty("name", "t1__");
            more.addProperty("id", "_");
            more.addProperty("parent_id", parentId);
            more.addProperty("depth", depth);
            more.add("children", new JsonArray());
            children.add(thing("more", more));
        } else {
            for (JsonObject c : comments) {
                String id = text(c, "id");
                JsonObject d = new JsonObject();
                d.addProperty("id", id);
                d.addProperty("name", "t1_" + id);
                d.addProperty("parent_id", parentId);
                d.addProperty("link_id", "t3_" + text(post, "id"));
                d.addProperty("subreddit", text(post, "subreddit"));
                d.addProperty("author", text(c, "author"));
                d.addProperty("body", text(c, "body"));
                // The body is not rendered as Markdown as on the site. It is escaped and wrapped
                // whole in one paragraph, then the whole HTML is escaped again.
                d.addProperty("body_html", escapeHtml("<div class=\"md\"><p>" + escapeHtml(text(c, "body")) + "</p></div>"));
                d.addProperty("score", c.get("score").getAsInt());
                d.addProperty("ups", c.get("score").getAsInt());
                d.addProperty("created_utc", c.get("created").getAsLong());
                d.addProperty("depth", depth);
                JsonArray replies = c.getAsJsonArray("replies");
                if (replies != null && replies.size() > 0) {
                    d.add("replies", commentListing(replies, post, "t1_" + id, depth + 1, maxDepth, sort));
                } else {
                    d.addProperty("replies", "");
                }
                children.add(thing("t1", d));
            }
        }
        JsonObject page = new JsonObject();
        page.add("after", JsonNull.INSTANCE);
        page.add("before", JsonNull.INSTANCE);
        page.addProperty("modhash", "");
        page.add("children", children);
        return thing("Listing", page);
    }

    private static int countComments(JsonArray level) {
        int count = 0;
        if (level == null) return 0;
        for (JsonElement comment : level) {
            count += 1 + countComments(comment.getAsJsonObject().getAsJsonArray("replies"));
        }
        return count;
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- subreddit search ----

    /** GET /subreddits/search?q=: exact name, then name prefix, then name part, then title or description. */
    private void searchSubreddits(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        String q = query.get("q") == null ? "" : query.get("q").trim().toLowerCase();
        Map<JsonObject, Integer> ranks = new HashMap<>();
        if (!q.isEmpty()) {
            for (JsonObject subreddit : subredditsByName.values()) {
                String name = text(subreddit, "name").toLowerCase();
                int rank = name.equals(q) ? 0 : name.startsWith(q) ? 1 : name.contains(q) ? 2
                        : (text(subreddit, "title") + " " + text(subreddit, "description")).toLowerCase().contains(q) ? 3 : -1;
                if (rank >= 0) ranks.put(subreddit, rank);
            }
        }
        List<JsonObject> found = new ArrayList<>(ranks.keySet());
        found.sort(Comparator.comparingInt((JsonObject s) -> ranks.get(s))
                .thenComparing(Comparator.comparingInt((JsonObject s) -> s.get("subscribers").getAsInt()).reversed()));
        sendJson(exchange, 200, listing(found, query, "t5", this::subreddit));
    }

    private JsonObject subreddit(JsonObject s) {
        String name = text(s, "name");
        JsonObject d = new JsonObject();
        d.addProperty("id", text(s, "id"));
        d.addProperty("name", "t5_" + text(s, "id"));
        d.addProperty("display_name", name);
        d.addProperty("display_name_prefixed", "r/" + name);
        d.addProperty("title", text(s, "title"));
        d.addProperty("public_description", text(s, "description"));
        d.addProperty("subscribers", s.get("subscribers").getAsInt());
        d.addProperty("icon_img", "https://b.thumbs.redditmedia.com/icon_" + name.toLowerCase() + ".png");
        JsonArray iconSize = new JsonArray();
        // Always 256 by 256, whatever the subreddit; this is the size the image route draws for a
        // name that is not a post id.
        iconSize.add(256);
        iconSize.add(256);
        d.add("icon_size", iconSize);
        d.addProperty("over18", false);
        d.addProperty("subreddit_type", "public");
        d.addProperty("url", "/r/" + name + "/");
        return d;
    }

    // ---- version server ----

    /** GET /version/update.json?app=&version=&status=: the newest version when it is newer than version. */
    private void version(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        JsonObject latest = data.getAsJsonObject("version");
        String current = query.get("version");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", 200);
        if (current == null || compareVersions(text(latest, "version"), current) > 0) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            answer.addProperty("message", "update available");
            answer.addProperty("version", text(latest, "version"));
            answer.addProperty("date", text(latest, "date"));
            answer.addProperty("filename", text(latest, "filename"));
            answer.addProperty("url", "https://" + host + "/apk/" + text(latest, "filename"));
        } else {
            answer.addProperty("message", "up to date");
        }
        sendJson(exchange, 200, answer);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    // ---- media ----

    /**
     * Any .jpg/.png/.gif path: a placeholder picture drawn for the file's name (a post id), as wide as
     * ?width= or the post's image (thumbnail host: 140), in the post's proportions (others square).
     */
    private void image(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        String name = path.group(1);
        String format = path.group(2);
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject post = postsById.get(name);
        int sourceWidth = post == null || post.get("width").getAsInt() <= 0 ? 256 : post.get("width").getAsInt();
        int sourceHeight = post == null || post.get("height").getAsInt() <= 0 ? 256 : post.get("height").getAsInt();
        int width = Math.max(1, Math.min(2048, number(query.get("width"), post != null && host != null && host.startsWith("b.thumbs.") ? 140 : sourceWidth)));
        int height = Math.max(1, (int) (width * (long) sourceHeight / sourceWidth));
        byte[] bytes = images.computeIfAbsent(name + "." + format + "@" + width, key -> draw(name, format, width, height));
        send(exchange, 200, format.equals("jpg") ? "image/jpeg" : "image/" + format, bytes);
    }

    /** Two colours taken from the name, blended diagonally, with a faint checkerboard. */
    private static byte[] draw(String name, String format, int width, int height) {
        int seed = name.hashCode();
        int[] from = rgb(java.awt.Color.HSBtoRGB((seed & 0xff) / 255f, 0.55f, 0.95f));
        int[] to = rgb(java.awt.Color.HSBtoRGB(((seed >> 8) & 0xff) / 255f, 0.65f, 0.55f));
        int cell = Math.max(1, Math.min(width, height) / 8);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float t = (x + y) / (float) Math.max(1, width + height - 2);
                float shade = ((x / cell + y / cell) % 2 == 0) ? 1f : 0.9f;
                int r = (int) ((from[0] + (to[0] - from[0]) * t) * shade);
                int g = (int) ((from[1] + (to[1] - from[1]) * t) * shade);
                int b = (int) ((from[2] + (to[2] - from[2]) * t) * shade);
                pixels[y * width + x] = (r << 16) | (g << 8) | b;
            }
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format.equals("jpg") ? "jpeg" : format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int[] rgb(int color) {
        return new int[] {(color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff};
    }

    /** Any .mp4 path: the stand-in's two-second clip (stubs/server/media/clip.mp4), with byte ranges. */
    private void video(HttpExchange exchange, Matcher path, Map<String, String> query) throws IOException {
        int from = 0;
        int to = clip.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] bounds = range.substring("bytes=".length()).trim().split("-", 2);
            if (bounds[0].isEmpty()) {
                from = Math.max(0, clip.length - number(bounds[1], 0));
            } else {
                from = number(bounds[0], 0);
                if (bounds.length > 1 && !bounds[1].isEmpty()) to = Math.min(to, number(bounds[1], to));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + clip.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + clip.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(exchange, status, "video/mp4", Arrays.copyOfRange(clip, from, to + 1));
    }

    // ---- plumbing ----

    private static JsonObject thing(String kind, JsonObject data) {
        JsonObject thing = new JsonObject();
        thing.addProperty("kind", kind);
        thing.add("data", data);
        return thing;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("error", code);
        return error;
    }

    private static JsonObject field(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static String text(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Parses a query string or form body (application/x-www-form-urlencoded). */
    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            values.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        // one line a request on standard output (the tests' target/stand-in-server.log)
        System.out.println(status + " " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI());
        exchange.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) exchange.getResponseBody().write(body);
    }
}

/*
 * Keeps no state of its own: the server that startServer launches is found again by trying
 * loopback port 443 rather than through a field. startServer runs it as a child java process with
 * this JVM's class path and polls the port until it opens. The other helpers build the shared
 * fixtures: an API client with fixed test identities, and a subreddit filter that is filled on a
 * worker thread before its cache is refreshed.
 */
package support;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.data.subreddit.model.SubredditData;
import app.subreddits.db.SubredditRepository;
import com.elrarix.database.Database;

/**
 * The one shared test helper: starts what the tests need around the app. The stand-in server
 * (stubs/server) answers for the site's API, its media hosts and the version server on
 * 127.0.0.1:443; surefire's argLine points host names and trust at it.
 */
public final class TestEnv {
    private TestEnv() {}

    /**
     * Starts the stand-in server once per JVM, unless one is already listening (the start
     * command's, or one started for an earlier test class: Robolectric loads this class again in
     * each sandbox). It runs in a JVM of its own, as the start command runs it: inside Robolectric
     * the JDK's TLS would meet Robolectric's Conscrypt provider. It stops when this JVM exits; its
     * output goes to target/stand-in-server.log.
     */
    public static synchronized void startServer() throws Exception {
        if (serverListening()) return;
        // The current JDK's java with this JVM's class path, so the server resolves the same
        // classes; its one argument is the absolute working directory.
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "server.StandInServer", Paths.get("").toAbsolutePath().toString())
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log"))
                .start();
        // A server found already listening was not started here and gets no hook from this JVM.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // At most 300 waits of 100 ms, about 30 s of sleep; if the port never opens, the loop just
        // ends and startServer returns without error.
        for (int i = 0; i < 300 && !serverListening(); i++) {
            if (!server.isAlive()) throw new IllegalStateException("the stand-in server stopped: see target/stand-in-server.log");
            Thread.sleep(100);
        }
    }

    /**
     * FileProvider keeps the roots of the first test that asked in this JVM, while each test has its
     * own folders: a test that asks for a URI forgets them first.
     */
    public static void forgetFileProviderRoots() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The site's API client as the tests build it: a test user agent, client and device id, the site's hosts. */
    public static RedditClient client(TokenStorage storage) {
        return client(storage, "oauth.reddit.com");
    }

    /** The same client with its API calls sent to another host. */
    public static RedditClient client(TokenStorage storage, String apiHost) {
        return new RedditClient("android:stand-in-test:1.0", "stand-in-client-id", "0123456789abcdefghij",
                storage, apiHost, "www.reddit.com", false);
    }

    /** The feed's subreddit filter on the database, with only r/Cats in the list. */
    public static SubredditRepository catsOnly(Database database) throws Exception {
        SubredditRepository filter = new SubredditRepository(database);
        // get() blocks until the insert has run on the worker thread, so the row exists before
        // refreshCache; an exception inside comes back here as ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            filter.insertSubreddit(new SubredditData("Cats", 0, 1));
            return null;
        }).get();
        filter.refreshCache();
        return filter;
    }

    /**
     * Any IOException, whether refused or timed out after 500 ms, counts as not listening; a
     * connection that succeeds is closed at once by try-with-resources.
     */
    private static boolean serverListening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

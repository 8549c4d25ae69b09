/*
 * Runs RedditClient's API calls against a local server that is started once for the whole class.
 * One test pages through a combined subreddit feed using limit and after. The other saves an
 * unusable token and checks that a search still succeeds and that a different token ends up
 * stored. Both tests also pass the parsed response through Java serialization to show that the
 * models survive it.
 */
package app.auth.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.rensalor.redditapiwrapper.model.Token;
import com.rensalor.redditapiwrapper.model.reddit.RPost;
import com.rensalor.redditapiwrapper.model.reddit.RPosts;
import com.rensalor.redditapiwrapper.model.reddit.RSubreddits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.TokenStorage;
import support.TestEnv;

/** RedditClient against the stand-in server (stubs/server, data in stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedditClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    /**
     * Collects each post's name in page order, so a whole page can be compared with a single
     * assertEquals.
     */
    private static List<String> names(RPosts page) {
        List<String> names = new ArrayList<>();
        for (RPost post : page.posts()) names.add(post.getData().getName());
        return names;
    }

    /** Written and read back as a bundle or fragment arguments carry it. */
    @SuppressWarnings("unchecked")
    private static <T> T serialized(T parsed) throws Exception {
        // A full write and read forces every object in the model tree through serialization, so a
        // field that is not Serializable fails here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffer before toByteArray reads the bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(parsed);
        }
        // The cast is unchecked at runtime, so a wrong type would only fail where the caller uses
        // the result.
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void firstPageThenNextPageOfASubredditFeed() throws Exception {
        RedditClient client = TestEnv.client(new TokenStorage(RuntimeEnvironment.getApplication()));
        Map<String, String> options = new HashMap<>();
        options.put("limit", "3");

        // With limit 3, the first page returns three names drawn from both subreddits.
        RPosts first = client.api.getSubredditPosts("Cats+Kittens", "new", options).blockingGet();
        assertEquals(List.of("t3_1c7a01", "t3_1c7b01", "t3_1c7a02"), names(first));

        // The third post's name becomes the after cursor. Reusing the same map keeps limit at 3,
        // so the next page holds the three posts that follow t3_1c7a02.
        options.put("after", first.posts().get(2).getData().getName());
        RPosts next = client.api.getSubredditPosts("Cats+Kittens", "new", options).blockingGet();
        assertEquals(List.of("t3_1c7a03", "t3_1c7a04", "t3_1c7a05"), names(next));
        assertEquals(names(next), names(serialized(next)));
    }

    @Test
    public void expiredTokenIsReplacedAfterA401() throws Exception {
        TokenStorage storage = new TokenStorage(RuntimeEnvironment.getApplication());
        // The saved token is not accepted by the server, so the first call gets a 401 and the
        // client has to obtain a new token before the search can succeed.
        Token expired = new Gson().fromJson("{\"access_token\":\"-token-of-an-earlier-run\",\"token_type\":\"bearer\","
                + "\"expires_in\":3600,\"scope\":\"*\"}", Token.class);
        storage.saveToken(expired);

        RSubreddits found = TestEnv.client(storage).api.searchSubreddits("chonk", new HashMap<>()).blockingGet();

        assertEquals("Chonkers", found.subreddits().get(0).getData().getName());
        assertEquals("Chonkers", serialized(found).subreddits().get(0).getData().getName());
        // Reads the raw JSON stored under "token" to show that the new token was saved, not only
        // used in memory.
        Token stored = new Gson().fromJson(storage.prefs.getString("token", null), Token.class);
        assertNotEquals("-token-of-an-earlier-run", stored.getAccessToken());
    }
}

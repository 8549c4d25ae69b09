/*
 * Checks the equality rule of Listing. Two posts built alike with the same spamFlag are equal in
 * both directions and hash alike, even though source, indexInResponse and createdUtc differ.
 * Changing spamFlag on one side breaks equality in both directions.
 */
package app.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import app.profile.Profile;

/** The rule that the feed's diffing and the info click rest on: equal posts are equal both ways and hash alike. */
public class ListingTest {

    /**
     * Gives the same id, title and author on every call, so two calls produce posts that differ
     * only in what a test changes afterwards.
     */
    private static Listing post() {
        Listing listing = new Listing();
        listing.fullId = "t3_1c7a01";
        listing.title = "She finally sat in the box I bought for her";
        listing.author = new Profile("whisker_wrangler", "whisker_wrangler");
        return listing;
    }

    @Test
    public void flagsCountOnBothSidesAndWhereThePostCameFromDoesNot() {
        Listing first = post(), again = post();
        first.spamFlag = again.spamFlag = 1;
        again.source = 1;
        again.indexInResponse = 7;
        // None of these three fields may take part in equals or hashCode, because the assertions
        // below expect equality despite them.
        again.createdUtc = 1700000000L;

        assertEquals(first, again);
        assertEquals(again, first);
        assertEquals(first.hashCode(), again.hashCode());

        // Now spamFlag is the only field that differs.
        again.spamFlag = 0;
        assertNotEquals(first, again);
        assertNotEquals(again, first);
    }
}

/*
 * Checks ProfileDiffCallback on two Profiles made from the same values, changing favorite, karma
 * and avatar one at a time. Each field is reset before the next is changed, so every assertion
 * isolates a single field. The hash codes are compared at the start and after the avatar change;
 * because they match while the contents differ, the comparison can't rest on hashCode alone.
 */
package app.profile.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.profile.Profile;

/** The favourite profiles list's diff: a row whose shown profile changed is bound again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileDiffCallbackTest {

    @Test
    public void aChangedFlagKarmaOrAvatarIsAChangeWithTheFlagAsPayload() {
        ProfileDiffCallback diff = new ProfileDiffCallback();
        Profile before = new Profile("t2_loaf", "loafmaster");
        Profile after = new Profile("t2_loaf", "loafmaster");
        assertEquals(before.hashCode(), after.hashCode());
        assertTrue(diff.areContentsTheSame(before, after));

        // A change to favorite alone also yields a Bundle payload whose "favorites" entry holds
        // the new value, true.
        after.favorite = true;
        assertFalse(diff.areContentsTheSame(before, after));
        assertTrue(((Bundle) diff.getChangePayload(before, after)).getBoolean("favorites"));

        // Favorite is reset so that only karma differs in the next check.
        after.favorite = false;
        after.karma = 12;
        assertFalse(diff.areContentsTheSame(before, after));
        // Karma is reset, so only the avatar differs.
        after.karma = 0;
        after.avatar = "https://i.redd.it/loaf.png";
        assertFalse(diff.areContentsTheSame(before, after));
        assertEquals(before.hashCode(), after.hashCode());
    }
}

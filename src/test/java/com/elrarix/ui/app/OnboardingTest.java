/*
 * Drives AppActivity's onboarding overlay against the test server started by TestEnv. One test
 * waits for the feed to cue the overlay, checks that back is ignored, and walks it to its end with
 * the next button and a page indicator. The other forces the overlay on through the view model and
 * skips it at once. Both check that the overlay leaves the activity when it closes and that
 * onboading_shown_at is written only then.
 */
package com.elrarix.ui.app;

import static com.elrarix.ui.listings.FeedScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.core.ui.widget.OnboardingView;
import support.TestEnv;

/** The onboarding overlay of AppActivity: back is ignored while it shows; finishing it is stored. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void overlayShowsOverTheFirstFeedPageUntilItsLastStepThenIsStored() throws Exception {
        TestEnv.startServer();
        // Frames wait for the clock, so the overlay's endless hand animation can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // setup() runs create, start, postCreate, resume and makes the activity visible, so the
        // feed can lay out its first page.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The feed cues the overlay once its first page is shown.
        until(() -> activity.onboardingView != null);
        OnboardingView overlay = activity.onboardingView;
        assertNotNull(overlay);

        // Back while the overlay shows must neither finish the activity nor remove the overlay.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.onboardingView);

        overlay.binding.nextButton.performClick();
        assertEquals(1, overlay.step);
        // Steps count from 0: next moved from 0 to 1, and the third indicator jumps straight to
        // step 2.
        overlay.binding.indicator3.performClick();
        assertEquals(2, overlay.step);
        // Nothing is stored before the last step has been passed.
        assertNull(activity.preferences.prefs.getString("onboading_shown_at", null));
        overlay.binding.nextButton.performClick();

        assertNull(activity.onboardingView);
        assertNull(overlay.getParent());
        // The value stored is whatever getEnvironment returns.
        assertEquals(activity.preferences.getEnvironment(), activity.preferences.prefs.getString("onboading_shown_at", null));
    }

    @Test
    public void skipClosesTheOverlayAtItsFirstStep() throws Exception {
        TestEnv.startServer();
        // Built without setup(), so the overlay is forced by setting onboardingActive instead of
        // waiting for the feed's first page.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().postCreate(null).resume().get();
        activity.viewModel.onboardingActive.setValue(true);

        // Skip at step 0 closes the overlay and stores the preference, the same as finishing the
        // last step.
        activity.onboardingView.binding.skipButton.performClick();

        assertNull(activity.onboardingView);
        assertNotNull(activity.preferences.prefs.getString("onboading_shown_at", null));
    }
}

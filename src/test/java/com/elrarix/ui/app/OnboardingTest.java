package com.elrarix.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ui.widget.OnboardingView;
import support.TestEnv;

/** The onboarding overlay of AppActivity: back is ignored while it shows; finishing it is stored. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void overlayStaysUntilItsLastStepThenIsStored() throws Exception {
        TestEnv.startServer();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().postCreate(null).resume().get();
        // The overlay's step animation repeats for ever, so the main looper is not idled below.
        activity.viewModel.permissionResult.setValue(true);
        OnboardingView overlay = activity.onboardingView;
        assertNotNull(overlay);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.onboardingView);

        overlay.binding.nextButton.performClick();
        overlay.binding.nextButton.performClick();
        assertEquals(2, overlay.step);
        assertNull(activity.preferences.prefs.getString("onboading_shown_at", null));
        overlay.binding.nextButton.performClick();

        assertNull(activity.onboardingView);
        assertNull(overlay.getParent());
        assertEquals(activity.preferences.getEnvironment(), activity.preferences.prefs.getString("onboading_shown_at", null));
    }
}

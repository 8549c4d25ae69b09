/*
 * Loops the second onboarding step's hand animation: when the flip set ends and the owner is still
 * animating, the owner's current flip set is started again on the hand.
 */
package app.core.ui.widget;

import android.view.animation.Animation;

public class RightFlipListener implements Animation.AnimationListener {

    public final OnboardingView owner;

    public RightFlipListener(OnboardingView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.isAnimating) {
            owner.binding.hand.startAnimation(owner.flipAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Keeps the final onboarding step's hand animation looping: each time the flip set ends, it starts
 * the owner's current set again while the owner still marks itself as animating.
 */
package app.core.ui.widget;

import android.view.animation.Animation;

public class FinalFlipListener implements Animation.AnimationListener {

    public final OnboardingView owner;

    public FinalFlipListener(OnboardingView owner) {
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

/*
 * Keeps the first onboarding step's hand animation looping by restarting the owner's current flip
 * set whenever it ends, for as long as the owner's isAnimating flag stays true.
 */
package app.core.ui.widget;

import android.view.animation.Animation;

public class LeftFlipListener implements Animation.AnimationListener {

    public final OnboardingView owner;

    public LeftFlipListener(OnboardingView owner) {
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

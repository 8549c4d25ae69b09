/*
 * Runs a three-step onboarding overlay that shows an animated hand, arrows, a hint text and three
 * step indicators. showStep resets every arrow, hint and indicator, stops any running hand
 * animation, then builds that step's rotate set and starts it; a per-step listener restarts the
 * set each time it ends while isAnimating is true. The next button, a tap on the root, or an
 * indicator moves between steps, and next on the last step or skip dismisses the view and calls
 * the close listener. dismiss stops the animation and removes the view from parentView when one is
 * set.
 */
package app.core.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elrarix.R;

import app.databinding.OnboardingViewBinding;

public class OnboardingView extends FrameLayout {

    public OnboardingViewBinding binding;
    public OnCloseListener listener;
    /**
     * Container this view is removed from on dismiss; while it is null, dismiss only stops the
     * animation.
     */
    public ViewGroup parentView;
    /**
     * Current step, 0 to 2, written only by showStep.
     */
    public int step = 0;
    /**
     * Read by the flip listeners; clearing it before flipAnimation is nulled keeps a later end
     * callback from restarting a set that is gone.
     */
    public boolean isAnimating = false;
    public AnimationSet flipAnimation;

    public OnboardingView(Context context) {
        super(context);

        binding = OnboardingViewBinding.inflate(LayoutInflater.from(context), this, true);

        // A view built in code has no params yet, so it falls back to filling the parent in both
        // directions.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        setLayoutParams(layoutParams == null ? new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT) : layoutParams);

        // The next button and a tap on the root both advance in the same way.
        binding.nextButton.setOnClickListener(view -> onNextClicked());
        binding.getRoot().setOnClickListener(view -> onNextClicked());

        // Skip dismisses first and then notifies the listener, if one is set.
        binding.skipButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        });

        // Indicators jump straight to a step; the steps are numbered 0 to 2 while the indicators
        // are named 1 to 3.
        binding.indicator1.setOnClickListener(view -> showStep(0));
        binding.indicator2.setOnClickListener(view -> showStep(1));
        binding.indicator3.setOnClickListener(view -> showStep(2));
    }

    public void setListener(@NonNull final OnboardingView.OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * From steps 0 and 1 this shows the next step, and from step 2 or above it closes: step 1 goes
     * to 2, while step 2 dismisses and calls onClose.
     */
    public final void onNextClicked() {
        if (step >= 2) {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        } else {
            showStep(step + 1);
        }
    }

    /**
     * Calling it again does nothing more, as both fields are nulled after use.
     */
    public void dismiss() {
        if (flipAnimation != null) {
            isAnimating = false;
            flipAnimation.reset();
            flipAnimation = null;
        }

        if (parentView != null) {
            parentView.removeView(OnboardingView.this);
            parentView = null;
        }
    }

    /**
     * Everything is reset first so the previous step's arrow, hint, highlight and rotation never
     * linger, whichever step came before.
     */
    public final void showStep(final int step) {
        binding.hand.setRotation(0);
        binding.arrowToLeft.setVisibility(INVISIBLE);
        binding.arrowToRight.setVisibility(INVISIBLE);
        binding.arrowToUp.setVisibility(INVISIBLE);
        binding.flipToLeft.setVisibility(INVISIBLE);
        binding.flipToRight.setVisibility(INVISIBLE);
        binding.flipToUp.setVisibility(INVISIBLE);
        binding.indicator1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_default));
        binding.indicator2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_default));
        binding.indicator3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_default));
        // The old set is stopped and dropped before a new one is built, with isAnimating cleared
        // first so its listener cannot restart it.
        if (flipAnimation != null) {
            isAnimating = false;
            flipAnimation.reset();
            flipAnimation = null;
        }

        this.step = step;
        switch (step) {
            case 0: {
                binding.flipToLeft.setVisibility(VISIBLE);
                binding.arrowToLeft.setVisibility(VISIBLE);
                binding.infoText.setText(getContext().getString(R.string.onboarding_flip_left_text));
                binding.indicator1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_selected));

                // The set plays a 1000 ms turn from 0 to 90 degrees about the hand's centre, then
                // from 1500 ms a 500 ms turn of -90 that cancels it, so the hand is back at rest
                // at 2000 ms and the listener starts the set again.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setFillAfter(true);

                RotateAnimation resetRotateAnimation1 = new RotateAnimation(0, -90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                resetRotateAnimation1.setStartOffset(1500);
                resetRotateAnimation1.setDuration(500);

                flipAnimation = new AnimationSet(true);
                flipAnimation.addAnimation(rotateAnimation);
                flipAnimation.addAnimation(resetRotateAnimation1);

                flipAnimation.setAnimationListener(new LeftFlipListener(this));

                isAnimating = true;
                binding.hand.startAnimation(flipAnimation);
            }
            break;
            case 1: {
                binding.flipToRight.setVisibility(VISIBLE);
                binding.arrowToRight.setVisibility(VISIBLE);
                binding.infoText.setText(getContext().getString(R.string.onboarding_flip_right_text));
                binding.indicator2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_selected));
                // The hand starts turned 90 degrees and the set turns it by -90 and back, so the
                // loop swings it the opposite way from step 0.
                binding.hand.setRotation(90);

                RotateAnimation rotateAnimation = new RotateAnimation(0, -90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setFillAfter(true);

                RotateAnimation resetRotateAnimation1 = new RotateAnimation(0, 90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                resetRotateAnimation1.setStartOffset(1500);
                resetRotateAnimation1.setDuration(500);

                flipAnimation = new AnimationSet(true);
                flipAnimation.addAnimation(rotateAnimation);
                flipAnimation.addAnimation(resetRotateAnimation1);

                flipAnimation.setAnimationListener(new RightFlipListener(this));

                isAnimating = true;
                binding.hand.startAnimation(flipAnimation);
            }
            break;
            case 2: {
                binding.flipToUp.setVisibility(VISIBLE);
                binding.arrowToUp.setVisibility(VISIBLE);
                binding.infoText.setText(getContext().getString(R.string.onboarding_flip_more_text));
                binding.indicator3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indicator_selected));

                // Same timing and directions as step 1, but from the hand's unrotated pose, since
                // showStep reset the rotation to 0.
                RotateAnimation rotateAnimation = new RotateAnimation(0, -90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setFillAfter(true);

                RotateAnimation resetRotateAnimation1 = new RotateAnimation(0, 90,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                resetRotateAnimation1.setStartOffset(1500);
                resetRotateAnimation1.setDuration(500);

                flipAnimation = new AnimationSet(true);
                flipAnimation.addAnimation(rotateAnimation);
                flipAnimation.addAnimation(resetRotateAnimation1);

                flipAnimation.setAnimationListener(new FinalFlipListener(this));

                isAnimating = true;
                binding.hand.startAnimation(flipAnimation);
            }
            break;
        }

        // Only the last step labels the button as done; onNextClicked uses the same step >= 2 test
        // to close.
        if (this.step >= 2) {
            binding.nextButton.setText(getContext().getString(R.string.onboarding_done_btn));
        } else {
            binding.nextButton.setText(getContext().getString(R.string.onboarding_next_btn));
        }
    }

    /**
     * Called after the view has been dismissed by skip or by next on the last step.
     */
    public interface OnCloseListener {
        void onClose();
    }

}

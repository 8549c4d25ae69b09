/*
 * Base for fragments that tracks whether a fragment is active and pushes that state, along with
 * window insets, down to child fragments of the same type. Activation follows lifecycle and
 * visibility: onResume and onActivityCreated activate only when the fragment and all its parents
 * are shown, onPause deactivates, and hiding or showing toggles the state. A top-level fragment
 * that becomes active reports its screen to Firebase Analytics. Dependencies are injected on
 * attach, and an activity-scoped onboarding view model is fetched once the activity exists.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.onboarding.OnboardingViewModel;

import com.elrarix.ui.listings.ListingsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.viewmodel.ViewModelFactory;
import dagger.android.support.AndroidSupportInjection;

public class BaseFragment extends Fragment {
  public ViewModelFactory viewModelFactory;
  public OnboardingViewModel viewModel;
  /**
   * True between activate and deactivate; it guards both, so repeated calls do nothing.
   */
  public boolean isActive = false;

  public void applyInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
    // Only a view that fits system windows gets the top inset as padding, and its other padding is
    // kept.
    if (view.getFitsSystemWindows()) {
      view.setPadding(
          view.getPaddingLeft(),
          insets.getSystemWindowInsetTop(),
          view.getPaddingRight(),
          view.getPaddingBottom());
    }
    // Propagate insets to child fragments
    for (Fragment fragment : getChildFragmentManager().getFragments()) {
      // Children whose view is not created yet are skipped.
      if (fragment instanceof BaseFragment && fragment.getView() != null) {
        ((BaseFragment) fragment).applyInsets(fragment.getView(), insets);
      }
    }
  }

  public boolean deactivate() {
    if (!isActive) {
      // Returns true when already inactive and nothing changed, and false after switching off
      // itself and its children.
      return true;
    }
    isActive = false;

    // Propagate to child fragments
    for (Fragment fragment : getChildFragmentManager().getFragments()) {
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).deactivate();
      }
    }
    return false;
  }

  public boolean activate() {
    if (isActive) {
      // Same contract as deactivate: true means it was already active, false means it just became
      // active.
      return true;
    }
    isActive = true;

    // Propagate to child fragments
    for (Fragment fragment : getChildFragmentManager().getFragments()) {
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).activate();
      }
    }

    // Only top-level fragments report the current screen
    if (getParentFragment() == null) {
      Context context = requireActivity();
      FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      String screenName = getClass().getSimpleName();
      String screenClass = getClass().getSimpleName();

      // Make screen name more meaningful for listings
      if (this instanceof ListingsFragment) {
        int ownerType =
            ((ListingsFragment) this).getRequestParams().ownerType;
        // Other owner types keep the class name.
        if (ownerType == 0) {
          screenName = "UserListings";
        } else if (ownerType == 1) {
          screenName = "SubredditListings";
        }
      }

      // Restrict names to 36 symbols
      final int screenNameLimit = 36;
      mFirebaseAnalytics.setCurrentScreen(
          requireActivity(),
          screenName.substring(0, Math.min(screenNameLimit, screenName.length())),
          screenClass.substring(0, Math.min(screenNameLimit, screenClass.length())));
    }

    return false;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The injected factory is set in onAttach, which runs before this.
    viewModel =
        new ViewModelProvider(requireActivity(), viewModelFactory).get(OnboardingViewModel.class);
    // Same rule as onResume: a hidden fragment waits for onHiddenChanged.
    if (isShownInHierarchy()) activate();
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super so the fields are set before any later callback uses them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      deactivate();
    } else {
      activate();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    deactivate();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isShownInHierarchy()) {
      activate();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ViewCompat.requestApplyInsets(view);
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        (view1, insets) -> {
          applyInsets(view1, insets);
          // Returns the insets with the system window part consumed, so the view's children do not
          // get it. Child fragments receive it through applyInsets instead.
          return insets.consumeSystemWindowInsets();
        });
  }

  public boolean onBackPressed() {
    return false;
  }

  /** @return true only if self and all parents are visible. Does not take lifecycle into account */
  public boolean isShownInHierarchy() {
    if (isHidden()) {
      return false;
    }
    for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      if (parent.isHidden()) {
        return false;
      }
    }
    return true;
  }
}

/*
 * Shows the home screen, whose body is a child ListingsFragment that is replaced whenever
 * HomeViewModel emits a new non-empty id. Back presses go to that child, found by tag. activate
 * reaches the view model only when the base class does not handle it. The observer in
 * onActivityCreated relies on binding, which onCreateView sets first.
 */
package com.elrarix.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.HomeFragmentBinding;
import app.listings.ListingsRequestParams;
import app.ui.base.BaseFragment;
import ui.home.HomeViewModel;
import app.listings.paged.ListingFilterState;
import app.util.text.StringUtils;

import com.elrarix.R;
import com.elrarix.ui.listings.ListingsFragment;
import com.elrarix.ui.listings.ListingsFragmentAbstract;

import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment {

    public HomeViewModel homeViewModel;
    public HomeFragmentBinding binding;

    @Override
    public boolean onBackPressed() {
        // Returns false when no child has the tag or the child is not a ListingsFragment, which
        // lets the activity exit the screen.
        final Fragment subFragment = getChildFragmentManager().findFragmentByTag("home_fragment_listings_list");
        final ListingsFragmentAbstract abstractFragment = subFragment instanceof ListingsFragment ?
                (ListingsFragment) subFragment : null;
        return abstractFragment != null && abstractFragment.onBackPressed();
    }


    @Override
    public boolean activate() {
        // The view model is activated only when the base class returns false and onActivityCreated
        // has already created homeViewModel.
        if (super.activate()) {
            return true;
        }
        if (homeViewModel != null) {
            homeViewModel.activate();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        homeViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(HomeViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        homeViewModel.subredditIds.observe(getViewLifecycleOwner(), (id) -> {
            if (StringUtils.isEmpty(id)) {
                return;
            }
            final FragmentManager fragmentManager = getChildFragmentManager();
            final Fragment currentFragment = fragmentManager.findFragmentById(binding.container.getId());
            // If the current child already shows this owner, nothing is replaced, so a repeated id
            // does not reload the list. For example, with ownerId "a" shown, emitting "a" returns
            // here, while emitting "b" builds a new fragment.
            if (currentFragment instanceof ListingsFragment) {
                final ListingsRequestParams params = ((ListingsFragment) currentFragment).getRequestParams();
                if (params != null && params.ownerId.equals(id)) {
                    return;
                }
            }
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            final ListingsRequestParams.Builder builder = ListingsRequestParams.builder(id, 2, 3);
            builder.sort = "hot";
            // Ten minutes converted gives 600000 milliseconds.
            builder.clearCacheTtl = TimeUnit.MINUTES.toMillis(10);
            builder.useCache = true;
            builder.removeDuplicates = true;
            builder.saveCache = true;
            final ListingsRequestParams requestParams = builder.build();
            final ListingFilterState config = new ListingFilterState();
            {
                config.loaded = true;
                config.lastPosition = R.id.nav_item_home;
                config.refreshing = true;
                config.enabled = false;
            }
            final ListingsFragment fragment = new ListingsFragment();
            final Bundle arguments = new Bundle();
            // Placing the values in the arguments bundle keeps them when the system recreates the
            // fragment.
            arguments.putSerializable("request_params", requestParams);
            arguments.putSerializable("config", config);
            fragment.setArguments(arguments);
            // Replacing removes the previous listings child. The tag is what onBackPressed looks
            // up.
            fragmentTransaction.replace(binding.container.getId(), fragment, "home_fragment_listings_list");
            // commit schedules the transaction instead of running it at once, so findFragmentById
            // can still return the old child until it executes.
            fragmentTransaction.commit();
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

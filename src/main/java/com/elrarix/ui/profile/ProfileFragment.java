/*
 * Hosts the profile screen: onCreateView inflates the binding and wires the bottom navigation and
 * the settings button to the router, then onActivityCreated attaches a favorites pager to the
 * binding's view pager and links it to the tab layout. The fragment lifecycle runs onCreateView
 * before onActivityCreated, so the binding exists when the pager is set.
 */
package com.elrarix.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.ProfileFragmentBinding;
import app.navigation.SettingsScreen;
import app.ui.base.BaseFragment;
import app.favorites.tabs.FavoritesPagerAdapter;

import ru.terrakok.cicerone.Router;

/**
 * Shows the profile screen
 */
public class ProfileFragment extends BaseFragment {

    public Router router;
    public ProfileFragmentBinding binding;
    public FavoritesPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set view pager
        pagerAdapter = new FavoritesPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        // The pager adapter is also passed as the mediator's tab configuration strategy, so it
        // supplies each tab; attach needs the view pager to already have its adapter, which is why
        // setAdapter comes first.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, pagerAdapter).attach();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);

        // Bottom Nav
        binding.bottomNav.setRouter(router);

        // Settings
        binding.settingsBtn.setOnClickListener(view -> router.navigateTo(new SettingsScreen()));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

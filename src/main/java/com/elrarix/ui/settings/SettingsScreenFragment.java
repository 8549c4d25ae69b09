/*
 * Shows settings by hosting a SettingsFragment as a child inside the settingsFragment container,
 * with a back arrow that closes through the shared view model. Each activation that the base class
 * does not consume tells the hosted fragment to refresh its blacklist title.
 */
package com.elrarix.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.SettingsScreenFragmentBinding;
import app.navigation.ScreenFragment;
import app.ui.base.BaseFragment;
import app.settings.SettingsFragment;

public class SettingsScreenFragment extends BaseFragment implements ScreenFragment {

    public SettingsScreenFragmentBinding binding;

    @Override
    public boolean activate() {
        if (super.activate()) {
            return true;
        }
        // Activation can come before onCreateView or after the view is gone, when there is no
        // container id to look up.
        if (binding == null) {
            return false;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(binding.settingsFragment.getId());
        // The container could hold nothing yet, so the refresh only happens when a
        // SettingsFragment is found there.
        if (fragment instanceof SettingsFragment){
            ((SettingsFragment) fragment).updateBlacklistTitle();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.backArrow.setOnClickListener(v -> {
            viewModel.close();
        });
        // The child is added only on first creation. After recreation the child fragment manager
        // restores the existing SettingsFragment, and replacing it would swap in a fresh instance.
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(
                            binding.settingsFragment.getId(),
                            fragment
                    )
                    .commit();
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = SettingsScreenFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

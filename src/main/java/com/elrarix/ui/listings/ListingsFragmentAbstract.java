/*
 * Base for screens that host a tab pager over their request params, which are typed by TParams.
 * onCreateView refuses to run without a "request_params" argument and inflates the binding.
 * onActivityCreated then asks the subclass for an adapter through createAdapter, routes the
 * adapter's close requests to viewModel.close() and attaches it to the pager. Back presses go
 * through the same adapter.
 */
package com.elrarix.ui.listings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.ListingsFragmentBinding;
import app.navigation.ScreenFragment;
import app.ui.base.BaseFragment;
import ui.pager.TabPagerAdapter;

public abstract class ListingsFragmentAbstract<TParams> extends BaseFragment implements ScreenFragment {

    /**
     * Set in onCreateView. createAdapter and onActivityCreated use it, so they rely on the view
     * already being created.
     */
    public ListingsFragmentBinding binding;

    // Switches the pager back to the tab at position 1 when another tab is shown.
    @Override public boolean onBackPressed() {
        if (binding == null || !(binding.viewPager.getAdapter() instanceof TabPagerAdapter)) {
            // Returning false leaves the back press to the caller.
            return false;
        }

        TabPagerAdapter adapter = (TabPagerAdapter)binding.viewPager.getAdapter();
        // positionOf maps tab 1 to its pager position, so the check still holds if the adapter
        // orders its tabs differently.
        boolean selected = adapter.currentPosition == adapter.positionOf(1);
        if (!selected) {
            adapter.pager.setCurrentItem(adapter.positionOf(1));
            return true;
        }
        return false;
    }

    public abstract TabPagerAdapter createAdapter();

    public TParams getRequestParams() {
        Bundle arguments = getArguments();
        // The cast to TParams is unchecked: a stored value of another type fails only where the
        // caller uses it as TParams.
        return arguments != null ? (TParams)arguments.getSerializable("request_params") : null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TabPagerAdapter adapter = createAdapter();
        // The listener reads viewModel when the adapter fires it, not when it is set, and skips
        // the call while viewModel is null.
        adapter.closeListener = () -> {
            if (viewModel != null) {
                viewModel.close();
            }
        };
        binding.viewPager.setAdapter(adapter);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Checked before inflating, so a fragment without params fails at once rather than inside
        // createAdapter later.
        if (getRequestParams() == null) {
            throw new IllegalStateException("Request params can't be empty");
        }

        this.binding = ListingsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Shows one subreddit: a title, a favourite button, an overflow menu to share, open in a browser
 * or block it, and optionally a grid of its listings in a child fragment. newInstance stores the
 * subreddit and an auto-load flag as arguments. onActivityCreated pushes that subreddit into
 * SubredditViewModel, whose subreddit LiveData calls showSubreddit and whose favoriteStatus
 * LiveData calls setFavoriteIcon. The binding from onCreateView and the view model from
 * onActivityCreated must both exist before loadListings, removeListings or the menu are used.
 */
package com.elrarix.ui.subreddit;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.util.text.StringUtils;

import com.elrarix.R;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import app.databinding.SubredditFragmentBinding;
import app.listings.ListingsRequestParams;
import app.subreddit.Subreddit;
import app.navigation.ScreenFragment;
import app.ui.base.BaseFragment;
import app.ui.onboarding.OnboardingViewModel;
import app.subreddit.SubredditViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SubredditFragment extends BaseFragment implements ScreenFragment {

    private static final String ARG_SUBREDDIT = "ARG_SUBREDDIT";
    private static final String ARG_AUTO_LOAD_LISTINGS_LIST = "ARG_AUTO_LOAD_LISTINGS_LIST";

    public SubredditFragmentBinding binding;
    public SubredditViewModel subredditViewModel;

    /**
     * The subreddit is optional: when it is null no key is stored, getSubreddit returns null and
     * no subreddit is selected. autoLoadList decides whether showSubreddit loads the listing grid.
     */
    @NonNull
    public static SubredditFragment newInstance(
            @Nullable Subreddit subreddit,
            boolean autoLoadList
    ) {
        SubredditFragment fragment = new SubredditFragment();
        Bundle arguments = new Bundle();
        if (subreddit != null){
            arguments.putSerializable(ARG_SUBREDDIT, subreddit);
        }
        arguments.putBoolean(ARG_AUTO_LOAD_LISTINGS_LIST, autoLoadList);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Does nothing until the view model has a subreddit. It builds the popup from the menu
     * resource with icons forced visible and anchors it to the tapped view.
     */
    public final void showOverflowMenu(@NonNull View anchor) {
        Subreddit subreddit = subredditViewModel.subreddit.getValue();
        if (subreddit == null){
            return;
        }
        MenuBuilder menuBuilder = new MenuBuilder(requireContext());
        MenuInflater inflater = new MenuInflater(requireContext());
        inflater.inflate(R.menu.subreddit_fragment_menu, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(requireContext(), menuBuilder, anchor);
        optionsMenu.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The page URL is built from the subreddit name on every selection; share and
                // open-in-browser use it, block does not.
                String url = "https://www.reddit.com/r/" + subreddit.name + "/";
                switch (item.getItemId()) {
                    case R.id.share:
                        String base = getString(R.string.share_subreddit_text);
                        // The share text resource is formatted with the name first and the URL
                        // second.
                        String shareString = String.format(base, subreddit.name, url);
                        viewModel.shareMessage(subreddit.name, shareString);
                        StringUtils.logShare(requireContext(), "subreddit", subreddit.name, "text");
                        break;
                    case R.id.open_in_browser:
                        viewModel.urlEvent.postValue(url);
                        break;
                    case R.id.block:
                        // The boolean from setBlacklisted picks the outcome. True closes this
                        // screen and shows the added toast; false keeps the screen open and shows
                        // the not-added toast.
                        if (subredditViewModel.repository.setBlacklisted(subreddit, true)) {
                            viewModel.close();
                            viewModel.showToast(R.string.subreddit_added_to_blacklist, Toast.LENGTH_SHORT);
                        } else {
                            viewModel.showToast(R.string.subreddit_not_added_to_blacklist, Toast.LENGTH_SHORT);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // Each icon is mutated before tinting, so the tint stays on this copy and does not reach
        // other users of the same drawable resource.
        for (int i = 0, l = menuBuilder.size(); i < l; i++){
            Drawable icon = menuBuilder.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate();
                icon.setTint(ContextCompat.getColor(
                        requireContext(),
                        R.color.appbar_icon_tint
                ));
            }
        }
        optionsMenu.show();
    }

    @Override
    public boolean activate() {
        if (super.activate()) {
            return true;
        }
        if (subredditViewModel != null){
            // Reloads the favourite state each time the screen is activated, so the icon follows
            // changes made while it was in the background.
            subredditViewModel.loadFavoriteStatus();
        }
        return false;
    }

    @Nullable
    public final Subreddit getSubreddit() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SUBREDDIT)) {
            Object extra = args.getSerializable(ARG_SUBREDDIT);
            if (extra instanceof Subreddit){
                return (Subreddit) extra;
            }
        }
        return null;
    }

    /**
     * Keeps the existing grid when it is a ListingsGridListFragment whose params are null or
     * belong to the current subreddit; otherwise it puts in a new grid. For example, a grid for
     * "a" is kept while the subreddit is "a", but it is replaced once the subreddit becomes "b".
     */
    public void loadListings() {
        Subreddit subreddit = subredditViewModel.subreddit.getValue();
        if (subreddit == null) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(binding.listWrapper.getId());
        if (fragment instanceof ListingsGridListFragment) {
            ListingsRequestParams listParams = ((ListingsGridListFragment) fragment).getRequestParams();
            if (listParams == null || listParams.ownerId.equals(subreddit.name)) {
                return;
            }
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The new request is sorted by "hot", reads and writes the cache, and removes duplicates.
        // It goes to the grid as a serialized argument under "ARG_REQUEST_PARAM".
        ListingsRequestParams.Builder paramsBuilder = ListingsRequestParams.builder(subreddit.name, 1, 1);
        paramsBuilder.sort = "hot";
        paramsBuilder.useCache = true;
        paramsBuilder.saveCache = true;
        paramsBuilder.removeDuplicates = true;
        paramsBuilder.clearCacheTtl = 600000L;
        ListingsRequestParams requestParams = paramsBuilder.build();
        Fragment list = new ListingsGridListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ARG_REQUEST_PARAM", requestParams);
        list.setArguments(arguments);
        transaction.replace(
                binding.listWrapper.getId(),
                list
        );
        transaction.commit();
    }

    /**
     * Removes whatever child occupies listWrapper, grid or not, and commits nothing when the
     * container is empty.
     */
    public void removeListings() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(binding.listWrapper.getId());
        if (fragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subredditViewModel = new ViewModelProvider(this, viewModelFactory).get(SubredditViewModel.class);
        Subreddit subreddit = getSubreddit();
        // Only the first creation seeds the view model from the arguments; after recreation the
        // view model keeps the subreddit it already holds.
        if (savedInstanceState == null && subreddit != null) {
            subredditViewModel.selectSubreddit(subreddit);
        }
        // LiveData hands its current value to new observers, so a subreddit and favourite state
        // the view model already holds redraw the new view right away.
        subredditViewModel.favoriteStatus.observe(getViewLifecycleOwner(), this::setFavoriteIcon);
        subredditViewModel.subreddit.observe(getViewLifecycleOwner(), this::showSubreddit);
        // Taps are ignored while no subreddit is set. The toggle result is posted to
        // favoriteStatus, which redraws the icon through the observer; failures go to onAddFailed,
        // and the subscription is kept in the model's disposables.
        binding.addToFavoritesButton.setOnClickListener(v -> {
            SubredditViewModel model = this.subredditViewModel;
            if (model.subreddit.getValue() != null) {
                Disposable disposable = model.repository.toggleFavorite(model.subreddit.getValue())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model.favoriteStatus::postValue, throwable -> model.onAddFailed(throwable));
                model.disposables.add(disposable);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = SubredditFragmentBinding.inflate(inflater, container, false);
        binding.backArrow.setOnClickListener(v -> {
            // The shared view model may not be set yet, so the back arrow does nothing until it
            // is.
            OnboardingViewModel mainViewModel = this.viewModel;
            if (mainViewModel != null) {
                mainViewModel.close();
            }
        });
        binding.menuButton.setOnClickListener(this::showOverflowMenu);
        return binding.getRoot();
    }

    /**
     * Skipped before the view model or the binding exist. Each emitted subreddit reloads the
     * favourite state, sets the title from the subreddit format string, and loads the grid only
     * when the auto-load argument is true. Because loadListings keeps a grid that already belongs
     * to this subreddit, emitting the same subreddit again does not replace it.
     */
    public final void showSubreddit (@NonNull Subreddit subreddit) {
        if (subredditViewModel == null || binding == null){
            return;
        }
        subredditViewModel.loadFavoriteStatus();
        binding.subredditName.setText(String.format(getString(R.string.subreddit), subreddit.name));
        Bundle args = getArguments();
        boolean autoLoadListings = args != null && args.getBoolean(ARG_AUTO_LOAD_LISTINGS_LIST, false);
        if (autoLoadListings){
            loadListings();
        }
    }

    /**
     * True shows the filled icon with the highlight tint; false shows the outlined icon with the
     * normal app bar tint.
     */
    public final void setFavoriteIcon(Boolean isFavorite){
        binding.addToFavoritesButton.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        binding.addToFavoritesButton.setSupportImageTintList(
                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                requireContext(),
                                isFavorite ? R.color.appbar_icon_highlight_tint : R.color.appbar_icon_tint
                        )
                )
        );
    }

}

/*
 * Shows another user's profile, taken from a Profile stored in the arguments by newInstance;
 * onActivityCreated seeds a ForeignProfileViewModel with it and observes the model's profile and
 * favorite flag. Each profile emission sets the title, reloads the favorite status and, when the
 * auto-load argument is true, places a listings grid for that profile into the list wrapper
 * through the child fragment manager. The favorites button counts the stored favorites for the
 * profile id on an I/O thread, passes that count to setFavorite and posts the result to the
 * favorite flag, whose observer redraws the icon. The overflow menu opens or shares a link built
 * from the profile name.
 */
package com.elrarix.ui.profileforeign;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.elrarix.data.source.profile.mapper.ProfileMapper;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import app.databinding.ProfileForeignFragmentBinding;
import app.listings.ListingsRequestParams;
import app.profile.Profile;
import app.navigation.ScreenFragment;
import app.favorites.dao.ProfileRepository;
import app.favorites.dao.ProfileDaoImpl;
import app.ui.base.BaseFragment;
import app.profile.foreign.ForeignProfileViewModel;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ProfileForeignFragment extends BaseFragment implements ScreenFragment {

    public ProfileForeignFragmentBinding binding;
    public ForeignProfileViewModel profileViewModel;

    /**
     * A null profile leaves ARG_PROFILE out, so getProfile later returns null and the view model
     * is not seeded; the auto-load flag is stored in every case.
     */
    @NonNull
    public static ProfileForeignFragment newInstance(@Nullable final Profile profile,
                                                     boolean autoLoadListings) {
        ProfileForeignFragment fragment = new ProfileForeignFragment();
        Bundle arguments = new Bundle();
        if (profile != null) {
            arguments.putSerializable("ARG_PROFILE", profile);
        }
        arguments.putBoolean("ARG_AUTO_LOAD_LISTINGS_LIST", autoLoadListings);
        fragment.setArguments(arguments);
        return fragment;
    }

    // Shows the overflow popup menu with tinted icons
    public final void showOverflowMenu(@NonNull final View v) {
        // Nothing is shown until the view model holds a profile, because both menu actions need
        // its name.
        final Profile profile = profileViewModel.profile.getValue();
        if (profile == null) {
            return;
        }

        // Build menu
        final MenuBuilder menuBuilder = new MenuBuilder(requireContext());
        final MenuInflater inflater = new MenuInflater(requireContext());
        inflater.inflate(R.menu.profile_foreign_fragment_menu, menuBuilder);
        final MenuPopupHelper helper = new MenuPopupHelper(requireContext(), menuBuilder, v);
        // Makes the popup display item icons, so the tint applied below is visible.
        helper.setForceShowIcon(true);

        // Build callback
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }

            @Override
            public boolean onMenuItemSelected(final MenuBuilder menu, @NonNull final MenuItem item) {
                // Read again at selection time instead of reusing the outer value, so the current
                // profile is used; if it is gone by then the tap is ignored.
                final Profile profile = profileViewModel.profile.getValue();
                if (profile == null) {
                    return false;
                }
                final String link = "https://www.reddit.com/user/" + profile.name + "/";

                switch (item.getItemId()) {
                    case R.id.open_in_browser:
                        // Posts the link to the base fragment's view model URL event; postValue
                        // hands it to observers on the main thread later, not immediately.
                        viewModel.urlEvent.postValue(link);
                        break;
                    case R.id.share:
                        // The share_profile_text format receives the name first and the link
                        // second, so its placeholders must follow that order.
                        String shareText = String.format(getString(R.string.share_profile_text), profile.name, link);
                        viewModel.shareMessage(profile.name, shareText);
                        StringUtils.logShare(requireContext(), "user", profile.name, "text");
                        break;
                }
                // Returns false for every item, handled or not.
                return false;
            }
        });

        // Set icon tint
        for (int i = 0; i < menuBuilder.size(); i++) {
            final MenuItem item = menuBuilder.getItem(i);
            final Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other uses of the same drawable resource.
                icon.mutate();
                icon.setTint(ContextCompat.getColor(requireContext(), R.color.appbar_icon_tint));
            }
        }

        // Show
        helper.show();
    }

    @Override
    public boolean activate() {
        // When the base class handles activation this returns true without touching the favorite
        // state; otherwise the favorite status is reloaded so the icon matches the stored state
        // each time the screen is activated.
        if (super.activate()) {
            return true;
        }
        if (profileViewModel != null) {
            profileViewModel.loadFavoriteStatus();
        }
        return false;
    }

    @Nullable
    public final Profile getProfile() {
        // Returns null when there are no arguments, when ARG_PROFILE is absent, or when its value
        // is null.
        final Bundle args = getArguments();
        if (args != null && args.containsKey("ARG_PROFILE")) {
            final Profile profile = (Profile) args.getSerializable("ARG_PROFILE");
            if (profile != null) {
                return profile;
            }
        }
        return null;
    }

    public void loadListings() {
        final Profile profile = profileViewModel.profile.getValue();
        if (profile == null) {
            return;
        }

        // Check that there are listings loaded for this user
        final FragmentManager manager = getChildFragmentManager();
        // Looks at whatever child fragment currently fills the list wrapper.
        Fragment current = manager.findFragmentById(binding.listWrapper.getId());
        if (current instanceof ListingsGridListFragment) {
            final ListingsGridListFragment listingsFragment = (ListingsGridListFragment) current;
            final ListingsRequestParams params = listingsFragment.getRequestParams();
            // Skips the reload when the existing grid has no request params or already targets
            // this profile id; for example, a second emission of the same profile adds no
            // transaction, while a grid for another owner, any other fragment or an empty wrapper
            // falls through to a replace.
            if (params == null || params.ownerId.equals(profile.profileId)) {
                return;
            }
        }

        final FragmentTransaction transaction = manager.beginTransaction();

        // Build request params
        ListingsRequestParams.Builder builder = ListingsRequestParams.builder(profile.profileId, 0, 1);
        builder.sort = "hot";
        builder.useCache = true;
        builder.saveCache = true;
        builder.removeDuplicates = true;
        builder.clearCacheTtl = 600000L; // 10 minutes
        ListingsRequestParams params = builder.build();

        // Create fragment
        Fragment fragment = new ListingsGridListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ARG_REQUEST_PARAM", params);
        fragment.setArguments(arguments);

        // Add
        transaction.replace(binding.listWrapper.getId(), fragment);
        transaction.commit();
    }

    /**
     * Removes the listings list if any
     */
    public void clearListings() {
        // Does nothing when the wrapper holds no fragment.
        final FragmentManager manager = getChildFragmentManager();
        Fragment current = manager.findFragmentById(binding.listWrapper.getId());
        if (current != null) {
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(current);
            transaction.commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // View model
        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(ForeignProfileViewModel.class);

        // Init view model
        if (savedInstanceState == null && getProfile() != null) {
            profileViewModel.setProfile(getProfile());
        }

        // Init view
        profileViewModel.isFavorite.observe(getViewLifecycleOwner(), this::updateFavoriteIcon);
        // Registered after seeding; LiveData delivers its current value once the observer is
        // active, so onProfileLoaded also runs for the seeded profile.
        profileViewModel.profile.observe(getViewLifecycleOwner(), this::onProfileLoaded);

        // Add favorite
        binding.addToFavoritesBtn.setOnClickListener(view -> {
            final ForeignProfileViewModel model = this.profileViewModel;
            if (model.profile.getValue() != null) {
                final ProfileRepository dataSource = model.repository.database;
                // The mapper converts the UI Profile into the entity type that the DAO and
                // repository work with.
                final app.profiles.entity.Profile profileData = ProfileMapper.INSTANCE.profileToProfileData(model.profile.getValue());
                // The favorite count is read first and its result feeds setFavorite, which
                // produces the new flag; both run on the I/O scheduler, the result is posted on
                // the main thread, and errors go to logAddFavoriteError instead of the flag.
                final Disposable disposable = ((ProfileDaoImpl) dataSource.database.profileDao())
                        .countFavoriteById(profileData.profileId)
                        .flatMap((Function<Integer, SingleSource<Boolean>>) count -> dataSource.setFavorite(profileData, count))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model.isFavorite::postValue, error -> model.logAddFavoriteError(error));
                // The subscription is kept in the view model's disposables, not in this fragment.
                model.disposables.add(disposable);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = ProfileForeignFragmentBinding.inflate(inflater, container, false);

        // Back
        binding.backArrow.setOnClickListener(view -> {
            // The base view model may be null, so the back arrow does nothing in that case.
            if (viewModel != null) {
                viewModel.close();
            }
        });

        // Overflow menu
        binding.menuBtn.setOnClickListener(this::showOverflowMenu);

        return binding.getRoot();
    }

    public final void onProfileLoaded(@NonNull final Profile profile) {
        // Emissions arriving without the view model or binding are ignored.
        if (profileViewModel == null || binding == null) {
            return;
        }

        // Refresh favorite status
        profileViewModel.loadFavoriteStatus();

        // Set title
        binding.profileName.setText(String.format(requireContext().getString(R.string.profile), profile.name));

        // Check if need to load listings right away
        final Bundle args = getArguments();
        // A missing argument counts as false, so listings are then loaded only when loadListings
        // is called directly.
        final boolean autoLoadListings = args != null && args.getBoolean("ARG_AUTO_LOAD_LISTINGS_LIST", false);
        if (autoLoadListings) {
            loadListings();
        }
    }

    public final void updateFavoriteIcon(final Boolean isFavorite) {
        // True gives the filled icon with the highlight tint; false gives the border icon with the
        // normal app bar tint.
        binding.addToFavoritesBtn.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        binding.addToFavoritesBtn.setSupportImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), isFavorite ? R.color.appbar_icon_highlight_tint : R.color.appbar_icon_tint)
        ));
    }

}

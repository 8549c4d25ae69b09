package com.elrarix.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.elrarix.R;
import com.elrarix.database.Database;
import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;
import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.core.viewmodel.ViewModelFactory;
import app.data.cache.ExpiredRowsDeleter;
import app.favorites.dao.ProfileRepository;
import app.favorites.pager.viewmodel.FavoriteListingsViewModel;
import app.navigation.ForeignProfileScreen;
import app.navigation.SettingsScreen;
import app.paging.listings.ListingsRepository;
import app.profile.foreign.list.ForeignProfileListViewModel;
import app.request.LimitOffsetRequestParams;
import app.ui.base.BaseFragment;
import app.ui.onboarding.OnboardingViewModel;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import io.reactivex.Single;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * My profile: three tabs (favourite posts grid first) and the settings button; on the profiles
 * tab the favourite profiles are listed and a tap opens that profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProfileFragmentTest.TestApp.class)
public class ProfileFragmentTest {

    /** Injects what the app's component injects into these screens, over an in-memory database. */
    public static class TestApp extends Application implements HasAndroidInjector {
        final Cicerone<Router> cicerone = Cicerone.create();
        Database database;

        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> {
                Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
                creators.put(OnboardingViewModel.class, () -> new OnboardingViewModel(null));
                creators.put(FavoriteListingsViewModel.class, () -> new FavoriteListingsViewModel(
                        new ListingsRepository(null, new app.listings.dao.ListingRepository(database)),
                        (LimitOffsetRequestParams) ((Fragment) instance).getArguments().getSerializable("ARG_REQUEST_PARAM"),
                        cicerone.getRouter()));
                creators.put(ForeignProfileListViewModel.class, () -> new ForeignProfileListViewModel(
                        new ExpiredRowsDeleter(new ProfileRepository(database), null), cicerone.getRouter()));
                ViewModelFactory factory = new ViewModelFactory(creators);
                ((BaseFragment) instance).viewModelFactory = factory;
                if (instance instanceof ProfileFragment) ((ProfileFragment) instance).router = cicerone.getRouter();
                if (instance instanceof FavoriteListingsGridListFragment) ((FavoriteListingsGridListFragment) instance).viewModelFactory2 = factory;
                if (instance instanceof FavoriteProfilesListFragment) ((FavoriteProfilesListFragment) instance).profilesViewModelFactory = factory;
            };
        }
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    final List<Screen> opened = new ArrayList<>();
    TestApp app;

    @After
    public void close() {
        app.database.close();
    }

    @Test
    public void tabsSettingsAndFavouriteProfiles() throws Exception {
        app = (TestApp) org.robolectric.RuntimeEnvironment.getApplication();
        app.database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        app.cicerone.getNavigatorHolder().setNavigator(commands -> {
            for (Command command : commands) opened.add(((Forward) command).getScreen());
        });
        ProfileRepository profiles = new ProfileRepository(app.database);
        Executors.newSingleThreadExecutor().submit(() ->
                Single.wrap(profiles.setFavorite(new app.profiles.entity.Profile("loafmaster", "loafmaster"), 0)).blockingGet()).get();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ProfileFragment fragment = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, fragment.binding.tabLayout.getTabCount());
        assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof FavoriteListingsGridListFragment);
        fragment.binding.settingsBtn.performClick();

        fragment.binding.viewPager.setCurrentItem(2, false);
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof FavoriteProfilesListFragment && child.getView() != null) {
                    list = ((FavoriteProfilesListFragment) child).binding.list;
                }
            }
        }
        list.getChildAt(0).performClick();

        assertEquals(2, opened.size());
        assertTrue(opened.get(0) instanceof SettingsScreen);
        assertEquals("loafmaster", ((ForeignProfileScreen) opened.get(1)).profile.name);
    }
}

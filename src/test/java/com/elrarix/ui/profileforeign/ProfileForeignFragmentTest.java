package com.elrarix.ui.profileforeign;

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
import androidx.room.Room;

import com.elrarix.R;
import com.elrarix.database.Database;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import app.auth.TokenStorage;
import app.auth.client.RedditClient;
import app.core.viewmodel.ViewModelFactory;
import app.data.subreddit.model.SortType;
import app.data.cache.ExpiredRowsDeleter;
import app.favorites.dao.ProfileRepository;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.list.ListingsListViewModel;
import app.listings.repository.ListingRepository;
import app.navigation.ForeignProfileScreen;
import app.network.NetworkLiveData;
import app.paging.listings.ListingsRepository;
import app.profile.Profile;
import app.profile.foreign.ForeignProfileViewModel;
import app.subreddits.db.SubredditRepository;
import app.ui.base.BaseFragment;
import app.ui.onboarding.OnboardingViewModel;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import ru.terrakok.cicerone.Router;
import support.TestEnv;

/**
 * Another user's profile as the navigator opens it: the name in the title, the grid of that
 * user's posts from the site, and the favourite button that adds the profile and removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProfileForeignFragmentTest.TestApp.class)
public class ProfileForeignFragmentTest {

    /** Injects what the app's component injects into these screens. */
    public static class TestApp extends Application implements HasAndroidInjector {
        Database database;
        SubredditRepository filter;

        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> {
                RedditClient client = new RedditClient("android:stand-in-test:1.0", "stand-in-client-id",
                        "0123456789abcdefghij", new TokenStorage(this), "oauth.reddit.com", "www.reddit.com", false);
                Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
                creators.put(OnboardingViewModel.class, () -> new OnboardingViewModel(null));
                creators.put(ForeignProfileViewModel.class, () -> new ForeignProfileViewModel(
                        new ExpiredRowsDeleter(new ProfileRepository(database), null)));
                creators.put(ListingsListViewModel.class, () -> new ListingsListViewModel(
                        new ListingsRepository(new ListingRepository(client, filter),
                                new app.listings.dao.ListingRepository(database)),
                        ((ListingsGridListFragment) instance).getRequestParams(), new Router()));
                ViewModelFactory factory = new ViewModelFactory(creators);
                ((BaseFragment) instance).viewModelFactory = factory;
                if (instance instanceof ListingsGridListFragment) {
                    ((ListingsGridListFragment) instance).viewModelFactory2 = factory;
                    ((ListingsGridListFragment) instance).networkState = new NetworkLiveData(this);
                }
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

    final List<Boolean> favourite = new ArrayList<>();
    TestApp app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestEnv.startServer();
    }

    @After
    public void close() {
        app.database.close();
    }

    @Test
    public void showsTheUsersPostsAndTogglesTheFavourite() throws Exception {
        app = (TestApp) RuntimeEnvironment.getApplication();
        app.database = Room.inMemoryDatabaseBuilder(app, Database.class).build();
        // the feed's filter keeps only posts of known subreddits, as the app's start fills them
        app.filter = new SubredditRepository(app.database);
        Executors.newSingleThreadExecutor().submit(() -> {
            for (String name : new String[]{"Cats", "CatGifs", "CatLoaf"}) app.filter.insertSubreddit(new SortType(name, 0, 1));
            return null;
        }).get();
        app.filter.refreshCache();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ProfileForeignFragment fragment =
                (ProfileForeignFragment) new ForeignProfileScreen(new Profile("loafmaster", "loafmaster")).getFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        fragment.profileViewModel.isFavorite.observeForever(favourite::add);

        ListingsGridListFragment grid = null;
        for (int i = 0; i < 200 && (grid == null || grid.viewModel == null || grid.viewModel.pagedList.getValue() == null || favourite.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment child = fragment.getChildFragmentManager().findFragmentById(fragment.binding.listWrapper.getId());
            grid = (ListingsGridListFragment) child;
        }
        assertTrue(fragment.binding.profileName.getText().toString().contains("loafmaster"));
        List<Listing> posts = new ArrayList<>();
        grid.viewModel.pagedList.getValue().forEach(item -> { if (item.item != null) posts.add(item.item); });
        assertEquals(4, posts.size());
        for (Listing post : posts) assertEquals("loafmaster", post.author.name);

        for (int click = 0; click < 2; click++) {
            fragment.binding.addToFavoritesBtn.performClick();
            for (int i = 0; i < 100 && favourite.size() < click + 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("[false, true, false]", favourite.toString());
    }
}

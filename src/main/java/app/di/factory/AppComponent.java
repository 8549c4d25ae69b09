/*
 * Builds the app's object graph by hand in Dagger's provider style. The constructor's initialize
 * call wires one provider per shared service, most wrapped in DoubleCheck so that each service is
 * created on its first get and then reused across the whole component. Services chain from the
 * Application through settings, the API client and the database into the listings, profiles,
 * comments, update and subreddit repositories, so the fields must be assigned in dependency order.
 * An ActivitySubcomponent made per AppActivity registers a builder for the activity and each
 * fragment type in a class-keyed map that dagger.android dispatches on. Each fragment subcomponent
 * merges the activity's two view model providers with its own screen providers into a
 * ViewModelFactory and writes the fields its fragment declares.
 */
package app.di.factory;

import android.app.Application;

import app.paging.comments.db.CommentRepository;
import app.paging.comments.db.CommentRepositoryFactory;
import app.listings.dao.ListingRepository;
import app.listings.dao.ListingRepositoryFactory;
import app.favorites.dao.ProfileRepository;
import app.favorites.dao.ProfileRepositoryFactory;
import app.profiles.source.ProfileSource;
import app.profiles.source.ProfileSourceFactory;
import app.data.subreddit.mapper.RemoteSubredditMapper;
import app.data.subreddit.mapper.RemoteSubredditMapperFactory;
import app.di.comments.CommentsModule;
import app.di.comments.CommentsListingProvider;
import app.di.fragment.AppActivityInjector;
import app.di.fragment.FavoriteListingPagedListFragmentInjector;
import app.di.fragment.FavoriteListingsFragmentInjector;
import app.di.fragment.FavoriteListingsGridListFragmentInjector;
import app.di.fragment.FavoriteProfilesListFragmentInjector;
import app.di.fragment.FavoriteSubredditsListFragmentInjector;
import app.di.fragment.HomeFragmentInjector;
import app.di.fragment.ListingPagedListFragmentInjector;
import app.di.fragment.ListingsFragmentInjector;
import app.di.fragment.ListingsGridListFragmentInjector;
import app.di.fragment.NewVersionFragmentInjector;
import app.di.fragment.ProfileFragmentInjector;
import app.di.fragment.ProfileForeignFragmentInjector;
import app.di.fragment.CommentsBottomSheetInjector;
import app.di.fragment.SettingsFragmentInjector;
import app.di.fragment.SearchFragmentInjector;
import app.di.fragment.SettingsScreenFragmentInjector;
import app.di.fragment.SubredditFragmentInjector;
import app.di.fragment.SubredditSelectorFragmentInjector;
import app.di.fragment.SubredditsBlacklistFragmentInjector;
import app.di.favorites.FavoriteGridRequestProvider;
import app.di.favorites.FavoritePagedRequestProvider;
import app.di.favorites.FavoritesCacheUtilProvider;
import app.di.favorites.ExoPlayerViewProvider;
import app.di.favorites.FavoritesGridModule;
import app.di.favorites.FavoritesModule;
import app.di.listings.ListingsModule;
import app.di.listings.ListingPagedDataProvider;
import app.di.listings.ListingsCacheUtilProvider;
import app.di.listings.ListingsExoPlayerViewProvider;
import app.di.listings.ListingsGridModule;
import app.di.listings.ListingsGridDataProvider;
import app.request.LimitOffsetRequestParams;
import app.listings.ListingsRequestParams;
import app.listing.Listing;
import app.subreddit.SubredditRepository;
import app.subreddit.SubredditRepositoryFactory;
import app.session.SessionHolder;
import app.session.SessionHolderFactory;
import app.paging.cache.PageCacheRepository;
import app.paging.cache.PageCacheRepositoryFactory;
import app.paging.listings.ListingsRepository;
import app.paging.listings.ListingsRepositoryFactory;
import app.data.cache.ExpiredRowsDeleter;
import app.data.cache.ExpiredRowsDeleterFactory;
import app.paging.api.ApiRepository;
import app.paging.api.ApiRepositoryFactory;
import settings.SettingsStore;
import app.ui.base.BaseFragment;
import app.ui.comments.CommentsBottomSheet;
import app.ui.comments.CommentsViewModel;
import app.ui.comments.CommentsViewModelFactory;
import ui.home.HomeViewModel;
import ui.home.HomeViewModelFactory;
import app.favorites.pager.viewmodel.FavoriteListingsViewModel;
import app.favorites.pager.viewmodel.FavoriteListingsViewModelFactory;
import app.favorites.pager.viewmodel.paged.PagedListViewModel;
import app.favorites.pager.viewmodel.paged.PagedListViewModelFactory;
import app.listings.list.ListingsListViewModel;
import app.listings.list.ListingsListViewModelFactory;
import app.listings.paged.ListingViewModel;
import app.listings.paged.ListingViewModelFactory;
import app.ui.onboarding.ObservableViewModel;
import app.ui.onboarding.ObservableViewModelFactory;
import app.ui.onboarding.OnboardingViewModel;
import app.ui.onboarding.OnboardingViewModelFactory;
import app.profile.foreign.ForeignProfileViewModel;
import app.profile.foreign.ForeignProfileViewModelFactory;
import app.profile.foreign.list.ForeignProfileListViewModel;
import app.profile.foreign.list.ForeignProfileListViewModelFactory;
import app.search.ui.SearchViewModel;
import app.search.ui.SearchViewModelFactory;
import app.settings.SettingsFragment;
import app.subreddit.SubredditViewModel;
import app.subreddit.SubredditViewModelFactory;
import app.subreddits.blacklist.SubredditsBlacklistViewModel;
import app.subreddits.blacklist.SubredditsBlacklistViewModelFactory;
import app.subreddits.favorites.FavoriteSubredditsViewModel;
import app.subreddits.favorites.FavoriteSubredditsViewModelFactory;
import app.core.viewmodel.ViewModelFactory;
import app.update.UpdateViewModel;
import app.update.UpdateViewModelFactory;
import app.auth.client.RedditClient;
import app.network.api.ApiProvider;
import app.network.NetworkLiveData;
import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.ExoPlayer2Wrapper;

import com.google.android.exoplayer2.upstream.cache.Cache;

import com.elrarix.database.Database;
import com.elrarix.ui.app.AppActivity;
import com.elrarix.ui.home.HomeFragment;
import com.elrarix.ui.listings.ListingsFragment;
import com.elrarix.ui.listings.favorites.FavoriteListingsFragment;
import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;
import com.elrarix.ui.listings.favorites.list.paged.FavoriteListingPagedListFragment;
import com.elrarix.ui.listings.list.grid.ListingsGridListFragment;
import com.elrarix.ui.listings.list.paged.ListingPagedListFragment;
import com.elrarix.ui.newversion.NewVersionFragment;
import com.elrarix.ui.profile.ProfileFragment;
import com.elrarix.ui.profileforeign.ProfileForeignFragment;
import com.elrarix.ui.profileforeign.favorites.list.FavoriteProfilesListFragment;
import com.elrarix.ui.search.SearchFragment;
import com.elrarix.ui.settings.SettingsScreenFragment;
import com.elrarix.ui.subreddit.SubredditFragment;
import com.elrarix.ui.subreddit.blacklist.SubredditsBlacklistFragment;
import com.elrarix.ui.subreddit.favorites.list.FavoriteSubredditsListFragment;
import com.elrarix.ui.subreddit.selector.SubredditSelectorFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Components allow us to connect the [Application] to Dagger tree
 */
public final class AppComponent {

  /**
   * Assigned when the component object is allocated, before the constructor body runs, so it
   * already exists when any activity subcomponent reads it. It is handed this component, and the
   * activity's dispatching map stores it under AppActivity.class, which is how an AppActivity
   * reaches its injector.
   */
  public Provider<AppActivityInjector.Builder> activityFactoryProvider =
      new AppActivityFactoryProvider(this);
  /**
   * Every provider field below is null until initialize assigns it during construction.
   * applicationProvider wraps the exact Application passed in, and the settings, API client,
   * database, version API, network state, video cache and both paged screens' player providers are
   * all built from it.
   */
  public Provider<Application> applicationProvider;
  /**
   * Read by the API client, the version API, the update chain, both activity-level view model
   * factories, the home and search view models, the listings player and several fragments
   * directly, so all of them share the one memoized SettingsStore.
   */
  public Provider<SettingsStore> settingsProvider;
  public Provider<RedditClient> apiProvider;
  /**
   * One Database instance backs four local stores: the subreddit, listing, profile and comment
   * repositories, which initialize builds from this provider.
   */
  public Provider<Database> databaseProvider;
  public Provider<app.subreddits.db.SubredditRepository> databaseRepositoryProvider;
  public Provider<app.listings.repository.ListingRepository> listingsRemoteSourceProvider;
  public Provider<ListingRepository> storageProvider;
  public Provider<ListingsRepository> listingRepositoryProvider;
  public Provider<ProfileRepository> profilesLocalSourceProvider;
  public Provider<ProfileSource> profilesRemoteSourceProvider;
  /**
   * Joins the local and remote profile sources; the foreign-profile and favorite-profiles view
   * model factories both take this provider.
   */
  public Provider<ExpiredRowsDeleter> favoritesRepositoryProvider;
  public Provider<app.comments.repository.CommentRepository> commentsRemoteSourceProvider;
  public Provider<CommentRepository> commentsStorageProvider;
  public Provider<PageCacheRepository> commentsRepositoryProvider;
  public Provider<ApiProvider> versionApiProvider;
  public Provider<ApiRepository> updateRepositoryProvider;
  /**
   * Ends the update chain (version API, update repository, this holder); only the new-version
   * screen's view model factory reads it.
   */
  public Provider<SessionHolder> updateInteractorProvider;
  /**
   * These three navigation fields use fully qualified Cicerone types. navigatorHolderProvider is
   * read only by the activity, while routerProvider reaches the activity and most screens.
   */
  public Provider<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> ciceroneProvider;
  public Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolderProvider;
  public Provider<ru.terrakok.cicerone.Router> routerProvider;
  public Provider<RemoteSubredditMapper> subredditsRemoteSourceProvider;
  public Provider<app.data.subreddit.SubredditRepository> subredditsRepositoryProvider;
  public Provider<NetworkLiveData> networkStateProvider;
  public Provider<Cache> videoCacheProvider;

  /**
   * Construction finishes with every provider field assigned, yet no service exists yet beyond the
   * provider wrappers, because each DoubleCheck provider defers its build until the first get
   * call.
   */
  public AppComponent(
      AndroidModule androidModule,
      NavigationModule navigationModule,
      ApiModule apiModule,
      AppModule appModule,
      Application applicationParam,
      AppActivityFactoryProvider appActivityFactoryProvider) {
    initialize(androidModule, navigationModule, apiModule, appModule, applicationParam);
  }

  /**
   * Java passes each field's current value to a factory constructor, so a field read before it is
   * assigned would hand that factory null. The statements therefore run in dependency order:
   * Application, settings, API client, database, the repositories built on them, the update chain,
   * navigation, subreddits, then network state and video cache.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AndroidModule androidModule,
      final NavigationModule navigationModule,
      final ApiModule apiModule,
      final AppModule appModule,
      final Application applicationParam) {
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Memoized: the first get builds the SettingsStore from androidModule and the Application;
    // every later get, from any screen or factory, returns that same object.
    this.settingsProvider = DoubleCheck.provider(new PreferencesFactory(androidModule, applicationProvider));
    // settingsProvider must already be set, because both ApiServiceFactory and the later
    // ApiProviderFactory take it. They therefore see the same SettingsStore instance.
    this.apiProvider = DoubleCheck.provider(new ApiServiceFactory(apiModule, applicationProvider, settingsProvider));
    // Must precede the four repository factories that take it, or they would capture null.
    this.databaseProvider = DoubleCheck.provider(new DatabaseFactory(appModule, applicationProvider));
    // databaseRepositoryProvider feeds both listingsRemoteSourceProvider and subredditsRepositoryProvider, so the
    // listings and subreddits sides share one SubredditsLocalDataSource.
    this.databaseRepositoryProvider = DoubleCheck.provider(new app.subreddits.db.SubredditRepositoryFactory(databaseProvider));
    // Combines the memoized API client with the memoized subreddit store, so this listing source
    // shares both instances with every other consumer of those fields.
    this.listingsRemoteSourceProvider =
        DoubleCheck.provider(new app.listings.repository.ListingRepositoryFactory(apiProvider, databaseRepositoryProvider));
    this.storageProvider = DoubleCheck.provider(new ListingRepositoryFactory(databaseProvider));
    // The listings repository that the search screen, both listing screens and both favorites
    // listing screens read. It joins the remote listing source with the database-backed storage,
    // so both must be assigned before this line.
    this.listingRepositoryProvider =
        DoubleCheck.provider(new ListingsRepositoryFactory(listingsRemoteSourceProvider, storageProvider));
    // The local and remote profile sources are built separately and joined on the next statement.
    this.profilesLocalSourceProvider = DoubleCheck.provider(new ProfileRepositoryFactory(databaseProvider));
    this.profilesRemoteSourceProvider = DoubleCheck.provider(new ProfileSourceFactory(apiProvider));
    this.favoritesRepositoryProvider =
        DoubleCheck.provider(
            new ExpiredRowsDeleterFactory(profilesLocalSourceProvider, profilesRemoteSourceProvider));
    // The comment remote source takes the API client and the comment store takes the database;
    // both must exist before the next statement joins them.
    this.commentsRemoteSourceProvider = DoubleCheck.provider(new app.comments.repository.CommentRepositoryFactory(apiProvider));
    this.commentsStorageProvider = DoubleCheck.provider(new CommentRepositoryFactory(databaseProvider));
    // The comments repository held in commentsRepositoryProvider is what the comments bottom sheet's
    // view model receives.
    this.commentsRepositoryProvider =
        DoubleCheck.provider(new PageCacheRepositoryFactory(commentsRemoteSourceProvider, commentsStorageProvider));
    // Built from the same module, Application and settings as the API client, but through its own
    // factory and held in its own memoized provider, separate from apiProvider.
    this.versionApiProvider =
        DoubleCheck.provider(new ApiProviderFactory(apiModule, applicationProvider, settingsProvider));
    // The update chain runs the version API, then the update repository, then the update interactor.
    // Each step needs the previous field set, and updateInteractorProvider ends up in the new version
    // screen.
    this.updateRepositoryProvider =
        DoubleCheck.provider(new ApiRepositoryFactory(versionApiProvider));
    // Takes settingsProvider as well as the update repository, so the holder reads the shared
    // SettingsStore.
    this.updateInteractorProvider =
        DoubleCheck.provider(new SessionHolderFactory(updateRepositoryProvider, settingsProvider));
    // ciceroneProvider is passed to both NavigatorHolderFactory and RouterFactory, so the values built
    // from it share one instance.
    this.ciceroneProvider = DoubleCheck.provider(new CiceroneFactory(navigationModule));
    // Only the activity's navigatorHolder field reads this provider.
    this.navigatorHolderProvider = DoubleCheck.provider(new NavigatorHolderFactory(navigationModule, ciceroneProvider));
    // routerProvider is memoized. Every field filled from it (router) in the
    // activity and in each fragment subcomponent receives the same object.
    this.routerProvider = DoubleCheck.provider(new RouterFactory(navigationModule, ciceroneProvider));
    // Takes the memoized API client, so this mapper shares the one client object with the listing,
    // profile and comment remote sources.
    subredditsRemoteSourceProvider = DoubleCheck.provider(new RemoteSubredditMapperFactory(apiProvider));
    // This needs subredditsRemoteSourceProvider from the line above and databaseRepositoryProvider from
    // earlier. All subreddit screens and settings reach this repository.
    subredditsRepositoryProvider =
        DoubleCheck.provider(new app.data.subreddit.SubredditRepositoryFactory(subredditsRemoteSourceProvider, databaseRepositoryProvider));
    // networkStateProvider and videoCacheProvider come from the same androidModule and Application as
    // settingsProvider. Both are single instances per component, and videoCacheProvider goes to the
    // cache-util providers of both paged screens.
    networkStateProvider = DoubleCheck.provider(new NetworkLiveDataFactory(androidModule, applicationProvider));
    // Memoized like networkStateProvider, so the paged listings and paged favorites screens
    // receive one Cache between them.
    videoCacheProvider = DoubleCheck.provider(new VideoCacheFactory(androidModule, applicationProvider));
  }

  // region /// Android Injection
  public final class ActivitySubcomponentFactory implements AppActivityInjector.Builder {

    public ActivitySubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

    /**
     * Reached through the dispatching map when an AppActivity needs injecting. A null activity
     * stops here with NullPointerException; otherwise each call yields a new ActivitySubcomponent,
     * so every activity gets its own view model providers and fragment builders.
     */
    @Override
    public AndroidInjector<AppActivity> create(final AppActivity instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ActivitySubcomponent(instance, null);
    }
  }

  /**
   * This is an inner class, so it reads the outer component's provider fields directly. Singletons
   * such as settingsProvider and routerProvider are the component-wide instances, not
   * per-activity copies.
   */
  public final class ActivitySubcomponent implements AppActivityInjector {

    /**
     * Each fragment builder provider holds this subcomponent, which is how the fragment
     * subcomponents reach onboardingViewModelProvider and observableViewModelProvider.
     */
    public Provider<HomeFragmentInjector.Builder> homeFragmentFactoryProvider =
        new HomeFragmentFactoryProvider(this);

    /**
     * Like the home builder above, this and each of the following builder providers holds the
     * activity subcomponent and becomes one value in the dispatching map, keyed by its fragment
     * class.
     */
    public Provider<SearchFragmentInjector.Builder> searchFragmentFactoryProvider =
        new SearchFragmentFactoryProvider(this);

    public Provider<CommentsBottomSheetInjector.Builder> commentsSheetFactoryProvider =
        new CommentsSheetFactoryProvider(this);

    public Provider<ProfileFragmentInjector.Builder> profileFragmentFactoryProvider =
        new ProfileFragmentFactoryProvider(this);

    public Provider<ProfileForeignFragmentInjector.Builder> foreignFragmentFactoryProvider =
        new ProfileForeignFragmentFactoryProvider(this);

    public Provider<ListingsFragmentInjector.Builder> listingsFragmentFactoryProvider =
        new ListingsFragmentFactoryProvider(this);

    public Provider<ListingsGridListFragmentInjector.Builder> gridFragmentFactoryProvider =
        new ListingsGridListFragmentFactoryProvider(this);

    public Provider<ListingPagedListFragmentInjector.Builder> pagedFragmentFactoryProvider =
        new ListingPagedListFragmentFactoryProvider(this);

    public Provider<FavoriteListingsFragmentInjector.Builder>
        favoriteListingsFragmentFactoryProvider = new FavoriteListingsFragmentFactoryProvider(this);

    public Provider<FavoriteListingsGridListFragmentInjector.Builder>
        favoriteGridFragmentFactoryProvider = new FavoriteListingsGridListFragmentFactoryProvider(this);

    public Provider<FavoriteListingPagedListFragmentInjector.Builder>
        favoritePagedFragmentFactoryProvider = new FavoriteListingPagedListFragmentFactoryProvider(this);

    public Provider<SubredditFragmentInjector.Builder> subredditFragmentFactoryProvider =
        new SubredditFragmentFactoryProvider(this);

    public Provider<FavoriteSubredditsListFragmentInjector.Builder>
        favoriteSubredditsFragmentFactoryProvider = new FavoriteSubredditsListFragmentFactoryProvider(this);

    public Provider<FavoriteProfilesListFragmentInjector.Builder>
        favoriteProfilesFragmentFactoryProvider = new FavoriteProfilesListFragmentFactoryProvider(this);

    public Provider<SettingsFragmentInjector.Builder> settingsFragmentFactoryProvider =
        new SettingsFragmentFactoryProvider(this);

    public Provider<SettingsScreenFragmentInjector.Builder> settingsScreenFactoryProvider =
        new SettingsScreenFragmentFactoryProvider(this);

    public Provider<SubredditsBlacklistFragmentInjector.Builder>
        blacklistFragmentFactoryProvider = new SubredditsBlacklistFragmentFactoryProvider(this);

    public Provider<SubredditSelectorFragmentInjector.Builder>
        selectorFragmentFactoryProvider = new SubredditSelectorFragmentFactoryProvider(this);

    /**
     * The last of nineteen fragment builder providers; together with the outer
     * activityFactoryProvider they fill the twenty entries of the dispatching map.
     */
    public Provider<NewVersionFragmentInjector.Builder> versionFragmentFactoryProvider =
        new NewVersionFragmentFactoryProvider(this);

    /**
     * Not memoized, so each get goes back to its factory. Every fragment subcomponent's view model
     * map repeats these two entries under their classes next to its own screen entry.
     */
    public Provider<OnboardingViewModel> onboardingViewModelProvider;
    public Provider<ObservableViewModel> observableViewModelProvider;

    public ActivitySubcomponent(AppActivity appActivity,
                                final AppActivityFactoryProvider appActivityFactoryProvider) {
      initialize(appActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppActivity appActivity) {
      // Both factories take only the component-wide settingsProvider, so the onboarding and
      // observable view models on every screen read the same SettingsStore.
      onboardingViewModelProvider = new OnboardingViewModelFactory(settingsProvider);
      observableViewModelProvider = new ObservableViewModelFactory(settingsProvider);
    }

    @Override
    public void inject(AppActivity instance) {
      injectAppActivity(instance);
    }

    /**
     * Writes five fields. The injector and the ViewModelFactory are built anew on each call, while
     * the navigator holder, router and preferences come from memoized providers and are therefore
     * the component-wide instances.
     */
    private AppActivity injectAppActivity(AppActivity instance) {
      instance.androidInjector = dispatchingAndroidInjectorOfObject();
      instance.viewModelFactory = viewModelFactory();
      instance.navigatorHolder = navigatorHolderProvider.get();
      instance.router = routerProvider.get();
      instance.preferences = settingsProvider.get();
      return instance;
    }

    /**
     * Builds the class-keyed map with twenty distinct keys, so no put replaces an earlier one. The
     * double raw cast lets each typed builder provider fit the value type
     * Provider<AndroidInjector.Factory<?>>, which Java generics alone would reject. The map
     * returned is read-only.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndAndroidInjectorBuilderOf() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(20);
      newMap.put(AppActivity.class, (Provider) (Provider) activityFactoryProvider);
      newMap.put(HomeFragment.class, (Provider) (Provider) homeFragmentFactoryProvider);
      newMap.put(SearchFragment.class, (Provider) (Provider) searchFragmentFactoryProvider);
      newMap.put(CommentsBottomSheet.class, (Provider) (Provider) commentsSheetFactoryProvider);
      newMap.put(ProfileFragment.class, (Provider) (Provider) profileFragmentFactoryProvider);
      newMap.put(
              ProfileForeignFragment.class, (Provider) (Provider) foreignFragmentFactoryProvider);
      newMap.put(ListingsFragment.class, (Provider) (Provider) listingsFragmentFactoryProvider);
      newMap.put(ListingsGridListFragment.class, (Provider) (Provider) gridFragmentFactoryProvider);
      newMap.put(ListingPagedListFragment.class, (Provider) (Provider) pagedFragmentFactoryProvider);
      newMap.put(
              FavoriteListingsFragment.class, (Provider) (Provider) favoriteListingsFragmentFactoryProvider);
      newMap.put(
              FavoriteListingsGridListFragment.class, (Provider) (Provider) favoriteGridFragmentFactoryProvider);
      newMap.put(
              FavoriteListingPagedListFragment.class,
              (Provider) (Provider) favoritePagedFragmentFactoryProvider);
      newMap.put(SubredditFragment.class, (Provider) (Provider) subredditFragmentFactoryProvider);
      newMap.put(
              FavoriteSubredditsListFragment.class,
              (Provider) (Provider) favoriteSubredditsFragmentFactoryProvider);
      newMap.put(
              FavoriteProfilesListFragment.class,
              (Provider) (Provider) favoriteProfilesFragmentFactoryProvider);
      newMap.put(SettingsFragment.class, (Provider) (Provider) settingsFragmentFactoryProvider);
      newMap.put(
              SettingsScreenFragment.class, (Provider) (Provider) settingsScreenFactoryProvider);
      newMap.put(
              SubredditsBlacklistFragment.class, (Provider) (Provider) blacklistFragmentFactoryProvider);
      newMap.put(
              SubredditSelectorFragment.class, (Provider) (Provider) selectorFragmentFactoryProvider);
      newMap.put(NewVersionFragment.class, (Provider) (Provider) versionFragmentFactoryProvider);
      return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The DispatchingAndroidInjector gets the class-keyed map plus an empty string-keyed map, so
      // it finds a factory only by class; an object whose class has no entry above gets no
      // injector from it.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndAndroidInjectorBuilderOf(),
              Collections.emptyMap());
    }

    /**
     * The activity-level factory, with two entries keyed by view model class. Each call builds a
     * fresh map and ViewModelFactory over the same provider fields. The activity and the fragments
     * that add no screen view model of their own receive this one.
     */
    public ViewModelFactory viewModelFactory() {
      Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
      newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
      newMap.put(ObservableViewModel.class, observableViewModelProvider);
      Map map = newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      return new ViewModelFactory(map);
    }

    /**
     * Nested inside ActivitySubcomponent, so the subcomponent it makes reads that activity's view
     * model providers as well as the outer component's fields.
     */
    public final class HomeFragmentSubcomponentFactory implements HomeFragmentInjector.Builder {

      public HomeFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      /**
       * A null fragment is rejected with NullPointerException before anything is built. Each call
       * yields a fresh subcomponent, so the providers its initialize creates belong to that one
       * fragment.
       */
      @Override
      public AndroidInjector<HomeFragment> create(HomeFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new HomeFragmentSubcomponent(instance, null);
      }
    }

    public final class HomeFragmentSubcomponent implements HomeFragmentInjector {

      public Provider<HomeViewModel> viewModelProvider;

      public HomeFragmentSubcomponent(HomeFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HomeFragment fragment) {
        // Not memoized: it combines the shared subreddit repository, settings and router, and each
        // get returns whatever HomeViewModelFactory builds from them.
        viewModelProvider =
            new HomeViewModelFactory(subredditsRepositoryProvider, settingsProvider, routerProvider);
      }

      @Override
      public void inject(HomeFragment instance) {
        injectHomeFragment(instance);
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        // Assigning through the BaseFragment type writes the field as BaseFragment declares it.
        BaseFragment fragment = instance;
        fragment.viewModelFactory = viewModelFactory2();
        return instance;
      }

      /**
       * Three entries keyed by class: the activity's onboarding and observable providers plus this
       * screen's home provider.
       */
      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(HomeViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class SearchFragmentSubcomponentFactory implements SearchFragmentInjector.Builder {

      public SearchFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SearchFragment> create(SearchFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new SearchFragmentSubcomponent(instance, null);
      }
    }

    public final class SearchFragmentSubcomponent implements SearchFragmentInjector {

      public Provider<SubredditRepository> repositoryProvider;

      public Provider<SearchViewModel> viewModelProvider;

      public SearchFragmentSubcomponent(SearchFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchFragment fragment) {
        // Each search subcomponent gets a new SubredditsInteractorFactory, not memoized here. Its
        // input, subredditsRepositoryProvider, is the shared repository.
        repositoryProvider = new SubredditRepositoryFactory(subredditsRepositoryProvider);
        // Takes repositoryProvider, so that field must be assigned on the statement before.
        viewModelProvider =
            new SearchViewModelFactory(repositoryProvider, settingsProvider, routerProvider);
      }

      @Override
      public void inject(SearchFragment instance) {
        injectSearchFragment(instance);
      }

      /**
       * Besides its view model factory, the search fragment gets the memoized router and the
       * memoized listings repository, the same object the listing and favorites view models are
       * built with.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        instance.viewModelFactory = viewModelFactory2();
        instance.router = routerProvider.get();
        instance.searchRepo = listingRepositoryProvider.get();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(SearchViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class CommentsBottomSheetSubcomponentFactory
        implements CommentsBottomSheetInjector.Builder {

      public CommentsBottomSheetSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<CommentsBottomSheet> create(CommentsBottomSheet instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // Each sheet gets a new CommentsModule, which inside its subcomponent feeds only
        // CommentsListingProvider.
        return new CommentsBottomSheetSubcomponent(new CommentsModule(), instance, null);
      }
    }

    public final class CommentsBottomSheetSubcomponent
        implements CommentsBottomSheetInjector {

      public Provider<Listing> listingProvider;

      public Provider<CommentsBottomSheet> fragmentProvider;

      public Provider<CommentsViewModel> viewModelProvider;

      public CommentsBottomSheetSubcomponent(
          CommentsModule commentsModule,
          CommentsBottomSheet fragment,
          AppActivityFactoryProvider appActivityFactoryProvider) {
          initialize(commentsModule, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final CommentsModule commentsModule,
          final CommentsBottomSheet fragment) {
        // The sheet must be wrapped before listingProvider is built, since
        // CommentsViewModelHolderFactory takes fragmentProvider. A null sheet never reaches this
        // point because the builder rejects it.
        this.fragmentProvider = InstanceFactory.create(fragment);
        // DoubleCheck here is scoped to this subcomponent and so to one sheet: the Listing is
        // derived once from this module and the wrapped sheet, then reused by every comments view
        // model that this sheet's factory builds.
        this.listingProvider = DoubleCheck.provider(new CommentsListingProvider(commentsModule, fragmentProvider));
        // Not memoized. It pairs the component-wide comments repository and router with this
        // sheet's own Listing.
        this.viewModelProvider =
            new CommentsViewModelFactory(
                commentsRepositoryProvider, listingProvider, routerProvider);
      }

      @Override
      public void inject(CommentsBottomSheet instance) {
        injectCommentsBottomSheet(instance);
      }

      /**
       * Only viewModelFactory is written; router and settings reach the sheet, if at all, through
       * its view model.
       */
      private CommentsBottomSheet injectCommentsBottomSheet(CommentsBottomSheet instance) {
        instance.viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(CommentsViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class ProfileFragmentSubcomponentFactory
        implements ProfileFragmentInjector.Builder {

      public ProfileFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<ProfileFragment> create(ProfileFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // The profile subcomponent takes only the fragment and builds no providers of its own.
        return new ProfileFragmentSubcomponent(instance);
      }
    }

    public final class ProfileFragmentSubcomponent implements ProfileFragmentInjector {

      public ProfileFragmentSubcomponent(ProfileFragment fragment) {
      }

      @Override
      public void inject(ProfileFragment instance) {
        injectProfileFragment(instance);
      }

      /**
       * viewModelFactory() resolves to the activity's two-entry factory, because this class is
       * nested in ActivitySubcomponent and declares no method of that name; router is the shared
       * memoized one.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        instance.router = routerProvider.get();
        return instance;
      }
    }

    public final class ProfileForeignFragmentSubcomponentFactory
        implements ProfileForeignFragmentInjector.Builder {

      public ProfileForeignFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<ProfileForeignFragment> create(ProfileForeignFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new ProfileForeignFragmentSubcomponent(instance, null);
      }
    }

    public final class ProfileForeignFragmentSubcomponent implements ProfileForeignFragmentInjector {

      public Provider<ForeignProfileViewModel> viewModelProvider;

      public ProfileForeignFragmentSubcomponent(ProfileForeignFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileForeignFragment fragment) {
        // The foreign-profile view model is built over the joined profile sources held in
        // favoritesRepositoryProvider.
        this.viewModelProvider = new ForeignProfileViewModelFactory(favoritesRepositoryProvider);
      }

      @Override
      public void inject(ProfileForeignFragment instance) {
        injectProfileForeignFragment(instance);
      }

      private ProfileForeignFragment injectProfileForeignFragment(ProfileForeignFragment instance) {
        BaseFragment fragment = instance;
        fragment.viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(ForeignProfileViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class ListingsFragmentSubcomponentFactory
        implements ListingsFragmentInjector.Builder {

      public ListingsFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<ListingsFragment> create(ListingsFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // Like the profile screen, the listings screen's subcomponent holds no providers and uses
        // the activity-level factory.
        return new ListingsFragmentSubcomponent(instance);
      }
    }

    public final class ListingsFragmentSubcomponent implements ListingsFragmentInjector {

      public ListingsFragmentSubcomponent(ListingsFragment fragment) {
      }

      @Override
      public void inject(ListingsFragment instance) {
        injectListingsFragment(instance);
      }

      private ListingsFragment injectListingsFragment(ListingsFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        return instance;
      }
    }

    public final class ListingsGridListFragmentSubcomponentFactory
        implements ListingsGridListFragmentInjector.Builder {

      public ListingsGridListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<ListingsGridListFragment> create(ListingsGridListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // A new ListingsGridModule per fragment, used only to derive this fragment's request
        // parameters.
        return new ListingsGridListFragmentSubcomponent(new ListingsGridModule(), instance, null);
      }
    }

    public final class ListingsGridListFragmentSubcomponent implements ListingsGridListFragmentInjector {

      /**
       * Per-fragment providers: the wrapped fragment, request parameters derived from it, and a
       * view model factory that combines those parameters with the shared repository and router.
       */
      public Provider<ListingsGridListFragment> gridFragmentProvider;
      public Provider<ListingsRequestParams> requestParamsProvider;
      public Provider<ListingsListViewModel> viewModelProvider;

      public ListingsGridListFragmentSubcomponent(
          ListingsGridModule listingsGridModule,
          ListingsGridListFragment fragment,
          AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(listingsGridModule, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final ListingsGridModule listingsGridModule,
          final ListingsGridListFragment fragment) {
        // The fragment is wrapped before requestParamsProvider, which takes gridFragmentProvider.
        this.gridFragmentProvider = InstanceFactory.create(fragment);
        // Memoized per subcomponent, so a single ListingsRequestParams object is derived per grid
        // fragment and reused by every view model its factory creates.
        this.requestParamsProvider = DoubleCheck.provider(new ListingsGridDataProvider(
                listingsGridModule, gridFragmentProvider));
        this.viewModelProvider = new ListingsListViewModelFactory(
            listingRepositoryProvider,
            requestParamsProvider,
            routerProvider);
      }

      @Override
      public void inject(ListingsGridListFragment instance) {
        injectListingsGridListFragment(instance);
      }

      /**
       * viewModelFactory and listViewModelFactory receive two separate ViewModelFactory objects over
       * maps with the same three entries.
       */
      private ListingsGridListFragment injectListingsGridListFragment(ListingsGridListFragment instance) {
        instance.viewModelFactory = viewModelFactory2();
        // networkStateProvider is component-wide, so this networkState is the same object the other
        // screens receive.
        instance.networkState = networkStateProvider.get();
        // Built by a second call, so it is a different ViewModelFactory object from the one
        // assigned two statements earlier, though both hold the same providers.
        instance.listViewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(ListingsListViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      public ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class ListingPagedListFragmentSubcomponentFactory
        implements ListingPagedListFragmentInjector.Builder {

      public ListingPagedListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<ListingPagedListFragment> create(ListingPagedListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // A new ListingsModule per fragment; the request parameters, player and cache util
        // providers below all take this one module.
        return new ListingPagedListFragmentSubcomponent(
            new ListingsModule(),
            instance,
            null);
      }
    }

    public final class ListingPagedListFragmentSubcomponent implements ListingPagedListFragmentInjector {
      public Provider<ExoPlayer2Wrapper> playerProvider;
      public Provider<CacheUtilWrapper> cacheProvider;
      public Provider<ListingPagedListFragment> listingFragmentProvider;
      public Provider<ListingsRequestParams> requestParamsProvider;
      public Provider<ListingViewModel> pagedViewModelProvider;

      public ListingPagedListFragmentSubcomponent(
          ListingsModule listingsModule, ListingPagedListFragment fragment,
          AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(listingsModule, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final ListingsModule listingsModule, final ListingPagedListFragment fragment) {
        // Wrapped first, because the request parameters provider on the next statement reads the
        // fragment through this field.
        this.listingFragmentProvider =
            InstanceFactory.create(fragment);
        this.requestParamsProvider =
            DoubleCheck.provider(new ListingPagedDataProvider(listingsModule, listingFragmentProvider));
        // Not memoized; the request parameters it gets are this fragment's memoized ones, so every
        // view model built here sees the same object.
        this.pagedViewModelProvider =
            new ListingViewModelFactory(
                listingRepositoryProvider, requestParamsProvider, routerProvider);
        // playerProvider must be assigned before cacheProvider, because ListingsCacheUtilProvider
        // takes it. The cache util is therefore given the same memoized provider that fills
        // instance.player, and both rely on one listingsModule.
        this.playerProvider = DoubleCheck.provider(
                new ListingsExoPlayerViewProvider(listingsModule, applicationProvider, settingsProvider));
        // videoCacheProvider is component-wide, so both paged screens share one value from it.
        this.cacheProvider =
            DoubleCheck.provider(
                new ListingsCacheUtilProvider(listingsModule, playerProvider, videoCacheProvider));
      }

      @Override
      public void inject(ListingPagedListFragment instance) {
        injectListingPagedListFragment(instance);
      }

      /**
       * The view model factory is built fresh, player and cacheUtil come from this fragment's
       * memoized providers, and network state, router and settings are component-wide instances,
       * so another inject through this same subcomponent would get the same player and cache util.
       */
      private ListingPagedListFragment injectListingPagedListFragment(
          ListingPagedListFragment instance) {
        instance.viewModelFactory = viewModelFactory3();
        instance.player = playerProvider.get();
        instance.cacheUtil = cacheProvider.get();
        instance.networkState = networkStateProvider.get();
        instance.router = routerProvider.get();
        // settingsStore receives the shared SettingsStore.
        instance.settingsStore = settingsProvider.get();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(ListingViewModel.class, pagedViewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory3() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class SubredditFragmentSubcomponentFactory
        implements SubredditFragmentInjector.Builder {

      public SubredditFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SubredditFragment> create(SubredditFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new SubredditFragmentSubcomponent(instance, null);
      }
    }

    public final class SubredditFragmentSubcomponent implements SubredditFragmentInjector {

      public Provider<SubredditRepository> repositoryProvider;

      public Provider<SubredditViewModel> viewModelProvider;

      public SubredditFragmentSubcomponent(SubredditFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SubredditFragment fragment) {
        // Not memoized, unlike the repository it wraps; the view model factory on the next line
        // needs this field already set.
        this.repositoryProvider =
            new SubredditRepositoryFactory(subredditsRepositoryProvider);
        this.viewModelProvider = new SubredditViewModelFactory(repositoryProvider);
      }

      @Override
      public void inject(SubredditFragment instance) {
        injectSubredditFragment(instance);
      }

      /**
       * Only BaseFragment's viewModelFactory is written; the subreddit screen receives no router
       * here, matching its view model factory, which takes only the repository.
       */
      private SubredditFragment injectSubredditFragment(SubredditFragment instance) {
        BaseFragment fragment = instance;
        fragment.viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(SubredditViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class SubredditSelectorFragmentSubcomponentFactory
        implements SubredditSelectorFragmentInjector.Builder {

      public SubredditSelectorFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SubredditSelectorFragment> create(SubredditSelectorFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new SubredditSelectorFragmentSubcomponent(instance, null);
      }
    }

    public final class SubredditSelectorFragmentSubcomponent
        implements SubredditSelectorFragmentInjector {

      public Provider<SubredditRepository> repositoryProvider;

      /**
       * A SubredditViewModel from a different package than the subreddit screen's; the fully
       * qualified name keeps the two apart, and the map key at the end of this class uses the same
       * one.
       */
      public Provider<app.subreddit.list.SubredditViewModel> viewModelProvider;

      public SubredditSelectorFragmentSubcomponent(SubredditSelectorFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SubredditSelectorFragment fragment) {
        // Same wrapper over the shared subreddit repository as the other subreddit screens; its
        // view model factory also takes the router.
        this.repositoryProvider = new SubredditRepositoryFactory(subredditsRepositoryProvider);
        this.viewModelProvider =
            new app.subreddit.list.SubredditViewModelFactory(repositoryProvider, routerProvider);
      }

      @Override
      public void inject(SubredditSelectorFragment instance) {
        injectSubredditSelectorFragment(instance);
      }

      private SubredditSelectorFragment injectSubredditSelectorFragment(SubredditSelectorFragment instance) {
        instance.viewModelFactory = viewModelFactory2();
        // The selector alone among the subreddit screens also gets the shared network state
        // object.
        instance.networkState = networkStateProvider.get();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(app.subreddit.list.SubredditViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class SubredditsBlacklistFragmentSubcomponentFactory
        implements SubredditsBlacklistFragmentInjector.Builder {

      public SubredditsBlacklistFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SubredditsBlacklistFragment> create(SubredditsBlacklistFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new SubredditsBlacklistFragmentSubcomponent(instance, null);
      }
    }

    public final class SubredditsBlacklistFragmentSubcomponent
        implements SubredditsBlacklistFragmentInjector {

      public Provider<SubredditsBlacklistViewModel> viewModelProvider;

      public Provider<SubredditRepository> repositoryProvider;

      public SubredditsBlacklistFragmentSubcomponent(SubredditsBlacklistFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SubredditsBlacklistFragment fragment) {
        // Built before viewModelProvider because the blacklist view model factory takes this
        // provider.
        this.repositoryProvider = new SubredditRepositoryFactory(subredditsRepositoryProvider);
        this.viewModelProvider =
            new SubredditsBlacklistViewModelFactory(repositoryProvider, routerProvider);
      }

      @Override
      public void inject(SubredditsBlacklistFragment instance) {
        injectSubredditsBlacklistFragment(instance);
      }

      private SubredditsBlacklistFragment injectSubredditsBlacklistFragment(SubredditsBlacklistFragment instance) {
        BaseFragment fragment = instance;
        fragment.viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(SubredditsBlacklistViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class SettingsScreenFragmentSubcomponentFactory
        implements SettingsScreenFragmentInjector.Builder {

      public SettingsScreenFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SettingsScreenFragment> create(SettingsScreenFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // The settings screen subcomponent holds no providers; its fragment gets only the
        // activity-level factory.
        return new SettingsScreenFragmentSubcomponent(instance);
      }
    }

    public final class SettingsScreenFragmentSubcomponent
        implements SettingsScreenFragmentInjector {

      public SettingsScreenFragmentSubcomponent(SettingsScreenFragment fragment) {
      }

      @Override
      public void inject(SettingsScreenFragment instance) {
        injectSettingsScreenFragment(instance);
      }

      private SettingsScreenFragment injectSettingsScreenFragment(SettingsScreenFragment instance) {
        instance.viewModelFactory = viewModelFactory();
        return instance;
      }
    }

    public final class SettingsFragmentSubcomponentFactory
        implements SettingsFragmentInjector.Builder {

      public SettingsFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<SettingsFragment> create(SettingsFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new SettingsFragmentSubcomponent(instance);
      }
    }

    public final class SettingsFragmentSubcomponent implements SettingsFragmentInjector {

      public SettingsFragmentSubcomponent(SettingsFragment fragment) {
      }

      @Override
      public void inject(SettingsFragment instance) {
        injectSettingsFragment(instance);
      }

      /**
       * Sets four fields without any view model map of its own. preferenceStore and router come
       * from the memoized providers.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        instance.preferenceStore = settingsProvider.get();
        instance.router = routerProvider.get();
        // Built directly with new on each injection over the shared repository, where the other
        // subreddit screens obtain theirs through SubredditRepositoryFactory.
        instance.subredditStore = new SubredditRepository(subredditsRepositoryProvider.get());
        // The fragment gets the activity-level ViewModelFactory.
        instance.viewModelFactory = viewModelFactory();
        return instance;
      }
    }

    public final class NewVersionFragmentSubcomponentFactory
        implements NewVersionFragmentInjector.Builder {

      public NewVersionFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<NewVersionFragment> create(NewVersionFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new NewVersionFragmentSubcomponent(instance, null);
      }
    }

    public final class NewVersionFragmentSubcomponent implements NewVersionFragmentInjector {

      public Provider<UpdateViewModel> updateViewModelProvider;

      public NewVersionFragmentSubcomponent(NewVersionFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final NewVersionFragment fragment) {
        // updateInteractorProvider is the memoized UpdateInteractor, so this screen shares it with
        // every other reader of that field.
        this.updateViewModelProvider = new UpdateViewModelFactory(updateInteractorProvider);
      }

      @Override
      public void inject(NewVersionFragment instance) {
        injectNewVersionFragment(instance);
      }

      /**
       * Written through the BaseFragment type, so the field set is the one BaseFragment declares.
       */
      private NewVersionFragment injectNewVersionFragment(NewVersionFragment instance) {
        BaseFragment fragment = instance;
        fragment.viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(UpdateViewModel.class, updateViewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class FavoriteListingsFragmentSubcomponentFactory
        implements FavoriteListingsFragmentInjector.Builder {

      public FavoriteListingsFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<FavoriteListingsFragment> create(FavoriteListingsFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new FavoriteListingsFragmentSubcomponent(instance);
      }
    }

    public final class FavoriteListingsFragmentSubcomponent
        implements FavoriteListingsFragmentInjector {

      public FavoriteListingsFragmentSubcomponent(FavoriteListingsFragment fragment) {
      }

      @Override
      public void inject(FavoriteListingsFragment instance) {
        injectFavoriteListingsFragment(instance);
      }

      private FavoriteListingsFragment injectFavoriteListingsFragment(FavoriteListingsFragment instance) {
        // Receives the activity's two-entry factory, as the profile, listings and settings screens
        // do.
        instance.viewModelFactory = viewModelFactory();
        return instance;
      }
    }

    public final class FavoriteListingsGridListFragmentSubcomponentFactory
        implements FavoriteListingsGridListFragmentInjector.Builder {

      public FavoriteListingsGridListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<FavoriteListingsGridListFragment> create(FavoriteListingsGridListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // A new FavoritesGridModule per fragment, used only to derive the grid's request
        // parameters.
        return new FavoriteListingsGridListFragmentSubcomponent(
            new FavoritesGridModule(),
            instance,
            null);
      }
    }

    public final class FavoriteListingsGridListFragmentSubcomponent
        implements FavoriteListingsGridListFragmentInjector {

      public Provider<FavoriteListingsGridListFragment> gridFragmentProvider;
      public Provider<LimitOffsetRequestParams> requestParamsProvider;
      public Provider<FavoriteListingsViewModel> favoriteListingsViewModelProvider;

      public FavoriteListingsGridListFragmentSubcomponent(
          FavoritesGridModule gridModule,
          FavoriteListingsGridListFragment fragment,
          AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(gridModule, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final FavoritesGridModule gridModule,
          final FavoriteListingsGridListFragment fragment) {
        this.gridFragmentProvider =
            InstanceFactory.create(fragment);
        // Memoized per subcomponent: one LimitOffsetRequestParams is derived from this module and
        // fragment, and the view model factory on the next statement receives it.
        this.requestParamsProvider = DoubleCheck.provider(
                new FavoriteGridRequestProvider(gridModule, gridFragmentProvider));
        this.favoriteListingsViewModelProvider =
            new FavoriteListingsViewModelFactory(listingRepositoryProvider, requestParamsProvider, routerProvider);
      }

      @Override
      public void inject(FavoriteListingsGridListFragment instance) {
        injectFavoriteListingsGridListFragment(instance);
      }

      /**
       * Two separate ViewModelFactory objects over identical three-entry maps go to
       * viewModelFactory and listViewModelFactory; this grid has no networkState field to fill.
       */
      private FavoriteListingsGridListFragment injectFavoriteListingsGridListFragment(FavoriteListingsGridListFragment instance) {
        instance.viewModelFactory = viewModelFactory2();
        // the result is unused; the call only creates the shared instance
        networkStateProvider.get();
        instance.listViewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(FavoriteListingsViewModel.class, favoriteListingsViewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      public ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class FavoriteListingPagedListFragmentSubcomponentFactory
        implements FavoriteListingPagedListFragmentInjector.Builder {

      public FavoriteListingPagedListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<FavoriteListingPagedListFragment> create(FavoriteListingPagedListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        // A new FavoritesModule per fragment, shared by the request parameters, player and cache
        // util providers built in this subcomponent.
        return new FavoriteListingPagedListFragmentSubcomponent(
            new FavoritesModule(),
            instance,
            null);
      }
    }

    public final class FavoriteListingPagedListFragmentSubcomponent
        implements FavoriteListingPagedListFragmentInjector {
      public Provider<ExoPlayer2Wrapper> playerProvider;
      public Provider<CacheUtilWrapper> cacheProvider;

      public Provider<FavoriteListingPagedListFragment> listingFragmentProvider;
      public Provider<LimitOffsetRequestParams> requestParamsProvider;
      public Provider<PagedListViewModel> pagedViewModelProvider;

      public FavoriteListingPagedListFragmentSubcomponent(
          FavoritesModule pagedModule,
          FavoriteListingPagedListFragment fragment,
          AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(pagedModule, fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final FavoritesModule pagedModule,
          final FavoriteListingPagedListFragment fragment) {
        this.listingFragmentProvider =
            InstanceFactory.create(fragment);
        // Reads the fragment through listingFragmentProvider, assigned on the statement before,
        // and is memoized per fragment like the listings paged screen's parameters.
        this.requestParamsProvider = DoubleCheck.provider(
                new FavoritePagedRequestProvider(pagedModule, listingFragmentProvider));
        this.pagedViewModelProvider =
            new PagedListViewModelFactory(listingRepositoryProvider, requestParamsProvider, routerProvider);
        // Unlike the listings paged player, this one takes only pagedModule and the Application,
        // with no settingsProvider.
        this.playerProvider =
            DoubleCheck.provider(
                    new ExoPlayerViewProvider(pagedModule, applicationProvider));
        // Takes the memoized playerProvider assigned just above together with the component-wide
        // video cache, so the cache util and the fragment's player field rest on one player per
        // fragment.
        this.cacheProvider =
            DoubleCheck.provider(new FavoritesCacheUtilProvider(pagedModule, playerProvider, videoCacheProvider));
      }

      @Override
      public void inject(FavoriteListingPagedListFragment instance) {
        injectFavoriteListingPagedListFragment(instance);
      }

      private FavoriteListingPagedListFragment injectFavoriteListingPagedListFragment(
          FavoriteListingPagedListFragment instance) {
        // Fills the same six fields as the listings paged screen, from this subcomponent's own
        // player, cache util and view model providers plus the shared network state, router and
        // settings.
        instance.viewModelFactory = viewModelFactory3();
        instance.player = playerProvider.get();
        instance.cacheUtil = cacheProvider.get();
        instance.networkState = networkStateProvider.get();
        instance.router = routerProvider.get();
        instance.settingsStore = settingsProvider.get();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(PagedListViewModel.class, pagedViewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      private ViewModelFactory viewModelFactory3() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class FavoriteSubredditsListFragmentSubcomponentFactory
        implements FavoriteSubredditsListFragmentInjector.Builder {

      public FavoriteSubredditsListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<FavoriteSubredditsListFragment> create(FavoriteSubredditsListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new FavoriteSubredditsListFragmentSubcomponent(instance, null);
      }
    }

    public final class FavoriteSubredditsListFragmentSubcomponent
        implements FavoriteSubredditsListFragmentInjector {

      public Provider<FavoriteSubredditsViewModel> viewModelProvider;

      public FavoriteSubredditsListFragmentSubcomponent(
          FavoriteSubredditsListFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FavoriteSubredditsListFragment fragment) {
        // This receives subredditsRepositoryProvider directly, without the SubredditsInteractor that the other
        // subreddit screens place in between.
        viewModelProvider = new FavoriteSubredditsViewModelFactory(subredditsRepositoryProvider, routerProvider);
      }

      @Override
      public void inject(FavoriteSubredditsListFragment instance) {
        injectFavoriteSubredditsListFragment(instance);
      }

      private FavoriteSubredditsListFragment injectFavoriteSubredditsListFragment(
          FavoriteSubredditsListFragment instance) {
        // Two ViewModelFactory objects are built. The second assignment goes through the
        // BaseFragment type: if this fragment class declares no field of that name it replaces the
        // first, otherwise it fills BaseFragment's field separately.
        instance.viewModelFactory = viewModelFactory2();
        ((BaseFragment) instance).viewModelFactory = viewModelFactory2();
        return instance;
      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(FavoriteSubredditsViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      public ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }

    public final class FavoriteProfilesListFragmentSubcomponentFactory
        implements FavoriteProfilesListFragmentInjector.Builder {

      public FavoriteProfilesListFragmentSubcomponentFactory(AppActivityFactoryProvider appActivityFactoryProvider) {}

      @Override
      public AndroidInjector<FavoriteProfilesListFragment> create(FavoriteProfilesListFragment instance) {
        if (instance == null) {
          throw new NullPointerException();
        }
        return new FavoriteProfilesListFragmentSubcomponent(instance, null);
      }
    }

    public final class FavoriteProfilesListFragmentSubcomponent
        implements FavoriteProfilesListFragmentInjector {

      public Provider<ForeignProfileListViewModel> viewModelProvider;

      public FavoriteProfilesListFragmentSubcomponent(
          FavoriteProfilesListFragment fragment, AppActivityFactoryProvider appActivityFactoryProvider) {
        initialize(fragment);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FavoriteProfilesListFragment fragment) {
        // Shares favoritesRepositoryProvider with the foreign-profile screen and also takes the
        // router.
        this.viewModelProvider = new ForeignProfileListViewModelFactory(favoritesRepositoryProvider, routerProvider);
      }

      @Override
      public void inject(FavoriteProfilesListFragment instance) {
        injectFavoriteProfilesListFragment(instance);
      }

      private FavoriteProfilesListFragment injectFavoriteProfilesListFragment(
          FavoriteProfilesListFragment instance) {
        // viewModelFactory and profilesViewModelFactory get two distinct ViewModelFactory objects
        // over maps with the same three entries.
        instance.viewModelFactory = viewModelFactory2();
        instance.profilesViewModelFactory = viewModelFactory2();
        return instance;

      }

      private Map getMapOfClassOfAndProviderOf() {
        Map newMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        newMap.put(OnboardingViewModel.class, onboardingViewModelProvider);
        newMap.put(ObservableViewModel.class, observableViewModelProvider);
        newMap.put(ForeignProfileListViewModel.class, viewModelProvider);
        return newMap.size() != 0 ? Collections.unmodifiableMap(newMap) : Collections.emptyMap();
      }

      /**
       * Public, unlike most peer methods; each call still builds a new map and factory from this
       * subcomponent's fields.
       */
      public ViewModelFactory viewModelFactory2() {
        return new ViewModelFactory(getMapOfClassOfAndProviderOf());
      }
    }
  }
  // endregion

}

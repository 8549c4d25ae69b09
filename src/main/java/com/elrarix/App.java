/*
 * Sets up the process when the application is created. It builds the dependency component and
 * keeps it in a static field, then wraps the component's activity factory in a dispatching
 * injector that the framework reaches through androidInjector. Next it pulls three cache
 * repositories from the component, starts the ads library, and schedules three cleanups of stale
 * cached rows. The component must exist before any provider is read from it. Every cleanup runs
 * off the main thread, so onCreate returns without waiting for them.
 */
package com.elrarix;

import android.app.Application;
import android.content.IntentFilter;
import android.util.Log;

import app.listings.dao.DeleteByTime;
import app.listings.dao.ListingDaoImpl;
import app.listings.dao.ListingRepository;
import app.di.factory.ApiModule;
import app.di.factory.AppComponent;
import app.di.factory.AppModule;
import app.di.factory.AndroidModule;
import app.di.factory.NavigationModule;
import app.session.SessionHolder;
import app.binding.AppExecutors;
import app.data.cache.ExpiredRowsDeleter;
import app.paging.listings.ListingsRepository;
import app.paging.cache.PageCacheRepository;
import settings.SettingsStore;
import com.elrarix.ui.app.AppActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;

import com.google.android.gms.ads.MobileAds;

import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import net.danlew.android.joda.JodaTimeAndroid;

public class App extends Application implements HasAndroidInjector {

    /**
     * Set in onCreate, so it stays null until the first onCreate of the process has run, and code
     * reading it earlier gets null.
     */
    public static AppComponent appComponent;

    public ListingsRepository listingsRepository;
    public PageCacheRepository pageCacheRepository;
    public ExpiredRowsDeleter expiredRowsDeleter;

    public DispatchingAndroidInjector<Object> activityInjector;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize time zone data once per process
        JodaTimeAndroid.init(this);

        // Built first because every provider read later in this method comes from this object.
        AppComponent component = new AppComponent(new AndroidModule(), new NavigationModule(),
                new ApiModule(), new AppModule(), this, null);
        appComponent = component;
        // Only AppActivity has an entry, so the dispatching injector can inject that activity
        // class alone; the string-keyed map is left empty.
        Map classKeyedInjectors =
                Collections.singletonMap(AppActivity.class, component.activityFactoryProvider);
        Map stringKeyedInjectors = Collections.emptyMap();
        activityInjector = DispatchingAndroidInjector_Factory.newInstance(classKeyedInjectors, stringKeyedInjectors);

        // The three repositories are kept in fields so the cleanup steps below can reach them
        // after the component is built.
        listingsRepository = component.listingRepositoryProvider.get();
        pageCacheRepository = component.commentsRepositoryProvider.get();
        expiredRowsDeleter = component.favoritesRepositoryProvider.get();

        final SettingsStore settingsStore = component.settingsProvider.get();
        final SessionHolder sessionHolder = component.updateInteractorProvider.get();

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Start auto cleaning of outdated caches
        // Listings older than 10 minutes
        ListingRepository localSource = listingsRepository.listingDao;
        // Cutoff timestamp in epoch milliseconds: if now is 1,000,000,000 the cutoff is
        // 999,400,000, ten minutes earlier.
        long time = new Date().getTime() - 600000L;
        ListingDaoImpl listingDao = (ListingDaoImpl) localSource.database.postDao();
        // subscribeOn moves the callable to the io scheduler, so the database delete does not
        // block startup.
        Single<Integer> deleteOutdated = Single.fromCallable(new DeleteByTime(listingDao, time)).subscribeOn(Schedulers.io());
        // A Single reports either a count or an error, so exactly one of the two arguments is
        // non-null on each call.
        BiConsumer<Integer, Throwable> callback = (deleted, e) -> {
            if (deleted != null) {
                Log.d("App", "Listings cache is cleared (Delete" + " " + deleted + " " + "listings)");
            }
            if (e != null) {
                Log.e("App", "Can't delete listings cache", e);
            }
        };
        deleteOutdated.subscribe(callback);

        // Older than 10 days
        PageCacheRepository pageCache = pageCacheRepository;
        // Unlike the listing cleanup, these two deleters take a maximum age in milliseconds rather
        // than a cutoff timestamp; 864000000 ms is ten days.
        AppExecutors.getDiskIO().execute(() -> pageCache.deleteCacheOlderThan(864000000L));

        // Older than 10 minutes
        ExpiredRowsDeleter rowsDeleter = expiredRowsDeleter;
        AppExecutors.getDiskIO().execute(() -> rowsDeleter.deleteExpired(600000L));
    }


    /**
     * Returns the injector built in onCreate, so a call made before onCreate would get null.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return activityInjector;
    }

}

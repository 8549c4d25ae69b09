package com.elrarix;

import android.app.Application;
import android.content.IntentFilter;
import android.util.Log;

import app.listings.dao.DeleteByTime;
import app.listings.dao.ListingDaoImpl;
import com.elrarix.data.source.listings.local.ListingLocalSource;
import app.di.factory.ApiModule;
import app.di.factory.AppComponent;
import app.di.factory.AppModule;
import com.elrarix.di.component.DaggerAppComponent;
import com.elrarix.di.component.DatabaseModule;
import app.di.factory.NetworkModule;
import app.session.SessionHolder;
import app.data.cache.ExpiredRowsDeleter;
import app.paging.listings.ListingsRepository;
import app.paging.cache.PageCacheRepository;
import settings.SettingsStore;
import com.elrarix.ui.app.AppActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.codec.wb2;

import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import k.a.a.a.d;
import k.a.a.a.e_2;

import n.a.a.g_2;
import n.a.a.m_2;

public class App extends Application implements HasAndroidInjector {

    public static AppComponent appComponent;

    public ListingsRepository listingsRepository;
    public PageCacheRepository pageCacheRepository;
    public ExpiredRowsDeleter expiredRowsDeleter;

    public DispatchingAndroidInjector<Object> activityInjector;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize time zone data once per process
        if (!k.a.a.a.a.a) {
            k.a.a.a.a.a = true;
            try {
                d provider = new d(this);
                SecurityManager securityManager = System.getSecurityManager();
                if (securityManager != null) {
                    // A denied permission throws SecurityException, which the catch below does not
                    // handle.
                    securityManager.checkPermission(new m_2("DateTimeZone.setProvider"));
                }
                g_2.a(provider);
                g_2.c.set(provider);
            } catch (IOException e) {
                // A failed read becomes unchecked and aborts application startup.
                throw new RuntimeException("Could not read ZoneInfoMap. You are probably using Proguard wrong.", e);
            }
            // Registered on the application context, so the receiver lives as long as the process.
            getApplicationContext()
                    .registerReceiver(new e_2(), new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
        }

        DaggerAppComponent component = new DaggerAppComponent(new AppModule(), new NetworkModule(),
                new ApiModule(), new DatabaseModule(), this, null);
        // Published statically before any provider is read, so code reached from here can use it.
        appComponent = component;
        // Only AppActivity is injectable through this injector; other classes get no factory.
        Map classKeyedInjectors =
                Collections.singletonMap(AppActivity.class, component.appActivitySubcomponentFactoryProvider);
        Map stringKeyedInjectors = Collections.emptyMap();
        activityInjector = new DispatchingAndroidInjector<>(classKeyedInjectors, stringKeyedInjectors);

        listingsRepository = component.listingsRepositoryProvider.get();
        pageCacheRepository = component.pageCacheRepositoryProvider.get();
        expiredRowsDeleter = component.expiredRowsDeleterProvider.get();

        final SettingsStore settingsStore = component.settingsStoreProvider.get();
        final SessionHolder sessionHolder = component.sessionHolderProvider.get();

        wb2.a().a(this, getString(R.string.admob_app_id), null);

        // Start auto cleaning of outdated caches
        // Listings older than 10 minutes
        ListingLocalSource localSource = listingsRepository.localSource;
        // Cutoff is now minus 600000 ms (10 minutes); rows older than that are deleted.
        long time = new Date().getTime() - 600000L;
        ListingDaoImpl listingDao = (ListingDaoImpl) localSource.database.listingDao();
        Single<Integer> deleteOutdated = Single.a(new DeleteByTime(listingDao, time)).b(Schedulers.c);
        // Gets the deleted row count on success or the error on failure.
        BiConsumer<Integer, Throwable> callback = (deleted, e) -> {
            if (deleted != null) {
                Log.d("App", "Listings cache is cleared (Delete" + " " + deleted + " " + "listings)");
            }
            if (e != null) {
                Log.e("App", "Can't delete listings cache", e);
            }
        };
        ObjectHelper.requireNonNull(callback, "onCallback is null");
        deleteOutdated.a(new BiConsumerSingleObserver<>(callback));

        // Older than 10 days
        PageCacheRepository pageCache = pageCacheRepository;
        // 864000000 ms is 10 days (10 × 24 × 3600 × 1000), run off the main thread.
        AppExecutors.background().execute(() -> pageCache.deleteCacheOlderThan(864000000L));

        // Older than 10 minutes
        ExpiredRowsDeleter rowsDeleter = expiredRowsDeleter;
        // The same 10-minute age as the listings cleanup, run on a background executor.
        AppExecutors.background().execute(() -> rowsDeleter.deleteExpired(600000L));
    }


    @Override
    public AndroidInjector<Object> androidInjector() {
        return activityInjector;
    }

}

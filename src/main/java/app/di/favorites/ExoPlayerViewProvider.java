package app.di.favorites;

import android.app.Application;

import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import e.g.b.b.h1.g_2;
import e.g.b.b.t0;
import e.g.c.l.e_2;

import javax.inject.Provider;

/**
 * Builds an ExoPlayer2Wrapper with a fixed "TestUserAgent" user agent.
 */
public final class ExoPlayerViewProvider implements Factory<Object> {

    public final Provider<Application> applicationProvider;
    public final FavoritesModule module;

    public ExoPlayerViewProvider(FavoritesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        ExoPlayer2Wrapper instance = new ExoPlayer2Wrapper(application, "TestUserAgent");
        instance.playerView = new g_2(instance.context);
        // Colour 0 is fully transparent ARGB, so no controls and no opaque background show.
        instance.playerView.setUseController(false);
        instance.playerView.setBackgroundColor(0);
        instance.playerView.setShutterBackgroundColor(0);
        instance.createPlayer();
        // Set after createPlayer(), so the value 1 is pushed to the player directly below.
        instance.repeatMode = 1;
        // apply the repeat mode to a player that already exists
        t0 player = instance.player;
        // When player is null, only the repeatMode field keeps the value.
        if (player != null) {
            player.f();
            player.c_5.a(1);
        }
        e_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}

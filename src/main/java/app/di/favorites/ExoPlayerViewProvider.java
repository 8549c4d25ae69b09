/*
 * Dagger factory that builds an ExoPlayer2Wrapper for the favorites graph, using the Application
 * taken from its provider and a fixed user-agent string. It attaches a PlayerView that has no
 * controller and a transparent background and shutter. It then initializes the wrapper and sets
 * single-item repeat. Each get() call builds and returns a new wrapper.
 */
package app.di.favorites;

import android.app.Application;
import android.graphics.Color;

import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerViewProvider implements Factory<ExoPlayer2Wrapper> {

    public final Provider<Application> applicationProvider;
    public final FavoritesModule module;

    public ExoPlayerViewProvider(FavoritesModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ExoPlayer2Wrapper get() {
        Application application = this.applicationProvider.get();
        ExoPlayer2Wrapper instance = new ExoPlayer2Wrapper(application, "TestUserAgent");
        // With controls hidden and both background and shutter transparent, the view draws nothing
        // of its own over the content behind it before video frames arrive.
        instance.playerView = new PlayerView(instance.context);
        instance.playerView.setUseController(false);
        instance.playerView.setBackgroundColor(Color.TRANSPARENT);
        instance.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        instance.initialize();
        // Set after initialize(), so the value 1 is pushed to the player directly below.
        instance.repeatMode = Player.REPEAT_MODE_ONE;
        // apply the repeat mode to a player that already exists
        SimpleExoPlayer player = instance.player;
        // The player may still be null after initialize(); in that case only the wrapper field is
        // set and no player call is made.
        if (player != null) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        // This check cannot fail, because instance was just constructed.
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}

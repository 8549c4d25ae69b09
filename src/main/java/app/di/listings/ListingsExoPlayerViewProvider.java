/*
 * Dagger factory that builds an ExoPlayer2Wrapper for the listings screens from the Application
 * and the SettingsStore. The user agent is the user_agent string resource followed by the settings
 * environment. A PlayerView with no controls and a transparent background and shutter is attached,
 * then the wrapper is initialized and set to single-item repeat. When settings enable debug, the
 * debug flag is passed on. Each get() call returns a new wrapper.
 */
package app.di.listings;

import android.app.Application;
import android.graphics.Color;

import com.elrarix.R;

import app.player.wrapper.ExoPlayer2Wrapper;

import dagger.internal.Factory;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import settings.SettingsStore;

public final class ListingsExoPlayerViewProvider implements Factory<ExoPlayer2Wrapper> {

    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> preferencesProvider;
    public final ListingsModule module;

    public ListingsExoPlayerViewProvider(ListingsModule module, Provider<Application> applicationProvider, Provider<SettingsStore> preferencesProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ExoPlayer2Wrapper get() {
        Application application = this.applicationProvider.get();
        SettingsStore preferences = this.preferencesProvider.get();

        // The environment is appended with no separator; if getEnvironment() returned null, Java
        // string concatenation would add the text null.
        ExoPlayer2Wrapper playerWrapper = new ExoPlayer2Wrapper(application,
                application.getString(R.string.user_agent) + preferences.getEnvironment());
        playerWrapper.playerView = new PlayerView(playerWrapper.context);
        // Hiding the controller and making the background and shutter transparent means the view
        // paints nothing over what lies behind it before frames are shown.
        playerWrapper.playerView.setUseController(false);
        playerWrapper.playerView.setBackgroundColor(Color.TRANSPARENT);
        playerWrapper.playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerWrapper.initialize();
        // Set after initialize(), so the value 1 is pushed to the player directly below.
        playerWrapper.repeatMode = Player.REPEAT_MODE_ONE;
        // apply the repeat mode to a player that already exists
        SimpleExoPlayer player = playerWrapper.player;
        // When initialize() leaves player null, only the repeatMode field is set.
        if (player != null) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        // This code only sets the flag to true; when settings debug is false, the wrapper's debug
        // field is left as constructed.
        if (preferences.debug) {
            playerWrapper.debug = true;
        }

        // This cannot fail, because playerWrapper was just constructed.
        Preconditions.checkNotNull(playerWrapper, "Cannot return null from a non-@Nullable @Provides method");
        return playerWrapper;
    }
}

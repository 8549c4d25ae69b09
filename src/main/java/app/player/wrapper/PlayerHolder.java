/*
 * Holds the wrapper whose initialize call created it; each initialize makes a new one.
 */
package app.player.wrapper;

import androidx.annotation.NonNull;

public class PlayerHolder {

    public final ExoPlayer2Wrapper wrapper;

    public PlayerHolder(@NonNull ExoPlayer2Wrapper wrapper) {
        this.wrapper = wrapper;
    }
}

/*
 * Marker interface with no methods; the player code casts its instances to
 * PlaybackProgressTracker.
 */
package app.player;

public interface PlayerListener {
}

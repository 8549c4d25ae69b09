/*
 * Checked exception holding only a message, built by VideoPlayerListener for playback errors.
 */
package app.player;

public class PlayerException extends Exception {
  public PlayerException(String message) {
    super(message);
  }
}

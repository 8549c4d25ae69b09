/*
 * Singleton RxJava Action that does nothing; CacheUtilWrapper passes it as the completion handler
 * when cancelling a cache write.
 */
package app.player.wrapper;

public final class NoOpRunAction implements io.reactivex.functions.Action {
  public static final NoOpRunAction INSTANCE = new NoOpRunAction();

  private NoOpRunAction() {
    // singleton
  }

  @Override public final void run() {
    // no-op
  }
}

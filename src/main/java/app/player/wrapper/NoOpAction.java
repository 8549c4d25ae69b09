/*
 * Stateless RxJava Action whose run does nothing, shared through the single INSTANCE.
 */
package app.player.wrapper;

public final class NoOpAction implements io.reactivex.functions.Action {
  public static final NoOpAction INSTANCE = new NoOpAction();

  private NoOpAction() {
    // singleton
  }

  @Override
  public final void run() {
    // no-op
  }
}

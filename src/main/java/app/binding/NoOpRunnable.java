package app.binding;

/**
 * A {@link Runnable} that does nothing.
 */
@SuppressWarnings("WeakerAccess")
public final class NoOpRunnable
    implements Runnable {

    /**
     * Does no work, so running it any number of times is harmless.
     */
    @Override
    public void run() {
        // Nothing.
    }
}

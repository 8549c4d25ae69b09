package app.ui.onboarding;

import io.reactivex.functions.Consumer;

/**
 * Singleton RxJava Consumer used as the error handler for the settings store's newVersionSubject;
 * each error is dropped.
 */
public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object t) {
        Throwable throwable = (Throwable) t;
    }

    private IgnoreErrorConsumer() {
    }
}

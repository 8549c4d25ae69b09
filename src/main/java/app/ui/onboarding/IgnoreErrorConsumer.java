package app.ui.onboarding;

import g.a.z.f_2;

public final class IgnoreErrorConsumer implements f_2 {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    /**
     * Every error passed in is dropped; nothing is logged or rethrown.
     */
    @Override
    public final void accept(Object t) {
        Throwable throwable = (Throwable) t;
    }

    private IgnoreErrorConsumer() {
    }
}

/*
 * Provides CommentsBottomSheet injector builders as inner objects of one activity subcomponent, so
 * every builder is tied to that subcomponent.
 */
package app.di.factory;

import app.di.fragment.CommentsBottomSheetInjector;

import javax.inject.Provider;

/**
 * Supplies a new CommentsBottomSheet injector factory of the activity subcomponent it was given on every get().
 */
public final class CommentsSheetFactoryProvider implements Provider<CommentsBottomSheetInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public CommentsSheetFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public CommentsBottomSheetInjector.Builder get() {
        // Nothing is cached: each call creates another builder and passes null to its constructor.
        return subcomponent.new CommentsBottomSheetSubcomponentFactory(null);
    }
}

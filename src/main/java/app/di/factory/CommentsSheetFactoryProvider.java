package app.di.factory;

import app.di.fragment.ProviderFragmentInjector;

import javax.inject.Provider;

/**
 * Supplies a new CommentsBottomSheet injector factory of the activity subcomponent it was given on every get().
 */
public final class CommentsSheetFactoryProvider implements Provider<ProviderFragmentInjector.Builder> {

    public final AppComponent.ActivitySubcomponent subcomponent;

    public CommentsSheetFactoryProvider(AppComponent.ActivitySubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public ProviderFragmentInjector.Builder get() {
        return subcomponent.new InboxFragmentSubcomponentFactory(null);
    }
}

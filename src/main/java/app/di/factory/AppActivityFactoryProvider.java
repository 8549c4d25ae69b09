/*
 * Provides AppActivity injector builders as inner objects of the AppComponent given to it.
 */
package app.di.factory;

import app.di.fragment.AppActivityInjector;

import javax.inject.Provider;

/**
 * Supplies a new AppActivity injector factory of the component it was given on every get().
 */
public final class AppActivityFactoryProvider implements Provider<AppActivityInjector.Builder> {

    public final AppComponent component;

    public AppActivityFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public AppActivityInjector.Builder get() {
        // Creates a new builder on every call, tied to this component; the constructor argument is
        // null.
        return component.new ActivitySubcomponentFactory(null);
    }
}

/*
 * Reads the Router from whatever Cicerone its provider supplies.
 */
package app.di.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * Supplies the router of the shared Cicerone instance.
 */
public final class RouterFactory implements Factory<Router> {

    public final NavigationModule module;
    public final Provider<Cicerone<Router>> ciceroneProvider;

    public RouterFactory(NavigationModule module, Provider<Cicerone<Router>> ciceroneProvider) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    @Override
    public Router get() {
        // This router's commands reach only the navigator attached to the same Cicerone's holder,
        // so it must share that instance with NavigatorHolderFactory.
        return ciceroneProvider.get().getRouter();
    }
}

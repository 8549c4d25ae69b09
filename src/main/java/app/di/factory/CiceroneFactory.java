/*
 * Creates the Cicerone that RouterFactory and NavigatorHolderFactory read their objects from.
 */
package app.di.factory;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * Creates the Cicerone instance that holds the app's router and navigator holder.
 */
public final class CiceroneFactory implements Factory<Cicerone<Router>> {

    public final NavigationModule module;

    public CiceroneFactory(NavigationModule module) {
        this.module = module;
    }

    @Override
    public Cicerone<Router> get() {
        // Returns a fresh instance on every call. Router commands reach only the navigator set on
        // the holder of the same instance.
        return Cicerone.create();
    }
}

/*
 * Reads the NavigatorHolder from whatever Cicerone the provider returns each time get() is called.
 */
package app.di.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Supplies the navigator holder of the shared Cicerone instance.
 */
public final class NavigatorHolderFactory implements Factory<NavigatorHolder> {

    public final NavigationModule module;
    public final Provider<Cicerone<Router>> ciceroneProvider;

    public NavigatorHolderFactory(NavigationModule module, Provider<Cicerone<Router>> ciceroneProvider) {
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }

    @Override
    public NavigatorHolder get() {
        // Router commands reach a navigator only through the holder of the same Cicerone, so this
        // provider and RouterFactory's provider must yield one shared instance.
        return ciceroneProvider.get().getNavigatorHolder();
    }
}

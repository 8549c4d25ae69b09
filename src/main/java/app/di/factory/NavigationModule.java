package app.di.factory;

/**
 * Has no fields or methods; the three navigation factories receive an instance as their module.
 */
public class NavigationModule {
}

package app.di.factory;

/**
 * Has no fields or methods; ApiServiceFactory and ApiProviderFactory receive an instance as their module.
 */
public class ApiModule {
}

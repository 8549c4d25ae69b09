package app.di.factory;

/**
 * Has no fields or methods; ApiServiceFactory and AnalyticsFactory receive an instance as their module.
 */
public class ApiModule {
}

package app.di.factory;

/**
 * Has no fields or methods; PreferencesFactory, NetworkLiveDataFactory and VideoCacheFactory receive an instance as their module.
 */
public class AndroidModule {
}

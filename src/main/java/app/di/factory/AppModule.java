package app.di.factory;

/**
 * Has no fields or methods; DatabaseFactory receives an instance as its module.
 */
public class AppModule {
}

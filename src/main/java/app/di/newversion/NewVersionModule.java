package app.di.newversion;

/**
 * Has no fields or methods; NewVersionProvider receives an instance as its module.
 */
public class NewVersionModule {
}

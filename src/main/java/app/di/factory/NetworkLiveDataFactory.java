/*
 * Creates a NetworkLiveData bound to the application context.
 */
package app.di.factory;

import android.app.Application;

import app.network.NetworkLiveData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the connectivity LiveData shared by the list screens.
 */
public final class NetworkLiveDataFactory implements Factory<NetworkLiveData> {

    public final AndroidModule module;
    public final Provider<Application> applicationProvider;

    public NetworkLiveDataFactory(AndroidModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkLiveData get() {
        // Creates a new object on every call. It is given the Application, not an activity, so it
        // holds no screen's context.
        return new NetworkLiveData(applicationProvider.get());
    }
}

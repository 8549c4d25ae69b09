/*
 * Supplies view models to ViewModelProvider from a map of class keys to providers. Each create
 * call returns whatever the registered provider yields, whether that is a new instance or a shared
 * one.
 */
package app.core.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates view models from the providers registered for their classes in the injector's map.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup uses the exact Class, so a subclass or supertype that is not itself a key is
        // rejected here.
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        // The cast is unchecked and holds only if each provider is registered under the class it
        // creates.
        return (T) creator.get();
    }
}

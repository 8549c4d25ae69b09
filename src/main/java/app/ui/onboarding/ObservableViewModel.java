package app.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleEventLiveData;
import app.version.VersionEntity;

import io.reactivex.disposables.CompositeDisposable;

import settings.SettingsStore;

/**
 * Forwards the settings store's newVersionSubject into LiveData for the UI to observe.
 */
public class ObservableViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SingleEventLiveData<VersionEntity> newVersionEvent = new SingleEventLiveData<>();

    public ObservableViewModel(@NonNull SettingsStore settingsStore) {
        //forwards every state emitted by the settings store into the live data, errors are ignored
        // postValue rather than setValue, so the store may emit on a background thread.
        disposables.add(settingsStore.newVersionSubject.subscribe(newVersionEvent::postValue, IgnoreErrorConsumer.INSTANCE));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}

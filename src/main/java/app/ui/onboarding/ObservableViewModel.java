package app.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleEventLiveData;
import app.version2.VersionEntity;

import g.a.l_2;
import g.a.x.b;
import g.a.z.f_2;

import settings.SettingsStore;

/**
 * Forwards the settings store's stateSubject into LiveData for the UI to observe.
 */
public class ObservableViewModel extends ViewModel {

    public final b disposables = new b();
    public final SingleEventLiveData<VersionEntity> resultLiveData = new SingleEventLiveData<>();

    public ObservableViewModel(@NonNull SettingsStore version) {
        //forwards every state emitted by the settings store into the live data, errors are ignored
        l_2 stateLiveData = version
                .stateSubject;

        // postValue rather than setValue, so the store may emit on a background thread.
        disposables.c(stateLiveData.a((f_2<VersionEntity>) resultLiveData::postValue, IgnoreErrorConsumer.INSTANCE));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.g();
    }
}

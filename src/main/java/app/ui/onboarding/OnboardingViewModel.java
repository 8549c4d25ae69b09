/*
 * Holds the onboarding screen's state and one-shot UI events for the view to observe: close,
 * snackbar, toast, share, URL and permission requests. It also keeps versioned LiveData for
 * onboarding activity and key events. showToast and shareMessage post their events, so any thread
 * may call them, while close uses setValue and must run on the main thread. shouldShowOnboarding
 * reads a string preference through the settings store.
 */
package app.ui.onboarding;

import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleEventLiveData;
import app.livedata.VersionedLiveData;

import app.util.text.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.SingleSubject;

import settings.SettingsStore;
import settings.ValueStore;

public class OnboardingViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SettingsStore settingsStore;
    public final SingleEventLiveData<Void> closeEvent = new SingleEventLiveData<>();
    /**
     * The snackbar payload is an array of Integer values.
     */
    public final SingleEventLiveData<Integer[]> snackbarEvent = new SingleEventLiveData<>();
    public final SingleEventLiveData<ToastMessage> toastEvent = new SingleEventLiveData<>();
    public final VersionedLiveData<Boolean> onboardingActive = new VersionedLiveData<>();
    public final SingleEventLiveData<TextMessage> shareEvent = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> urlEvent = new SingleEventLiveData<>();
    public final ValueStore valueStore = new ValueStore();
    public final VersionedLiveData<KeyEvent> keyEvent = new VersionedLiveData<>();
    public final SingleEventLiveData<PermissionRequest> permissionRequests = new SingleEventLiveData<>();



    public OnboardingViewModel(@NonNull SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }


    public void close() {
        // A Void event carries null as its payload; setValue requires the main thread.
        closeEvent.setValue(null);
    }

    public boolean shouldShowOnboarding() {
        // True only when no string is stored under this key; any stored value, even an empty one,
        // means onboarding was already shown.
        return settingsStore
                .prefs
                .getString("onboading_shown_at", null) == null;
    }


    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void showToast(@StringRes int message, int length) {
        toastEvent.postValue(new ToastMessage(message, length));
    }

    public void shareMessage(@NonNull String title, @NonNull String message) {
        shareEvent.postValue(new TextMessage(title, message));
    }

    /**
     * Pairs a permission name with a SingleSubject for a boolean result; the name is checked in
     * the constructor.
     */
    public static class PermissionRequest {
        public final String permission;
        public final SingleSubject<Boolean> resultSubject;

        public PermissionRequest(@NonNull String permission, @NonNull SingleSubject<Boolean> resultSubject) {
            // A name that StringUtils.isEmpty reports as empty fails at construction, so every
            // request that reaches permissionRequests has one.
            if (StringUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission can't be empty");
            }
            this.permission = permission;
            this.resultSubject = resultSubject;
        }
    }

    /**
     * Payload of shareEvent; unlike title, message carries no NonNull annotation.
     */
    public static class TextMessage {
        public final String title;
        public final String message;

        public TextMessage(@NonNull String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}

/*
 * Holds the UI state of an update screen as LiveData and reports a version check. The show methods
 * switch between an error state, where the update button is visible and enabled, and a downloading
 * state, where it is hidden and disabled. Every state change uses postValue, so the methods can be
 * called from any thread.
 */
package app.update;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.text.StringUtils;

import com.elrarix.R;

import app.livedata.SingleEventLiveData;
import app.version.VersionEntity;
import app.paging.api.ApiRepository;
import app.session.SessionHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class UpdateViewModel extends ViewModel {

  /** The version information. */
  @Nullable
  public VersionEntity versionEntity;
  @NonNull
  public final SessionHolder sessionHolder;
  /**
   * Initial state: "new version available" message, button disabled and invisible, not
   * downloading, and a download id of -1.
   */
  @NonNull
  public MutableLiveData<Integer> message = new MutableLiveData<>(R.string.new_version_new_version_is_available_msg);
  public MutableLiveData<Boolean> updateButtonEnabled = new MutableLiveData<>(false);
  public MutableLiveData<Integer> updateButtonVisibility = new MutableLiveData<>(View.INVISIBLE);
  public MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
  public MutableLiveData<Long> downloadId = new MutableLiveData<>(-1L);
  @NonNull
  public SingleEventLiveData<VersionEntity> updateEvents = new SingleEventLiveData<>();

  /**
   * All active disposables.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  public UpdateViewModel(@NonNull SessionHolder sessionHolder) {
    this.sessionHolder = sessionHolder;
  }

  /**
   * @param versionEntity the entity which holds version details.
   */
  public void checkUpdate(@NonNull VersionEntity versionEntity) {
    // Fails fast with NullPointerException on a null entity; the init event names its version.
    Objects.requireNonNull(versionEntity);
    String versionName = versionEntity.version;
    // An empty version name skips the request entirely.
    if (StringUtils.isEmpty(versionName)) {
      return;
    }

    // Runs the request on the io scheduler; the result is only logged, together with the version
    // name captured above.
    sessionHolder.apiRepository.api.apiService.checkVersion("FLIP", null,"init")
      .subscribeOn(Schedulers.io())
      .subscribe(
        status -> ApiRepository.logInitStatus(versionName, status),
        ApiRepository::logError);
  }

  /**
   * Sets the error message and re-shows and enables the button so the user can retry.
   */
  public void showDownloadError() {
    message.postValue(R.string.new_version_cant_download_update_msg);
    updateButtonVisibility.postValue(View.VISIBLE);
    updateButtonEnabled.postValue(true);
    setDownloading(false);
  }

  /**
   * With postValue, only the last value posted before the main thread runs reaches observers.
   */
  public void showDownloadProgress() {
    updateButtonEnabled.postValue(false);
    updateButtonVisibility.postValue(View.INVISIBLE);
    message.postValue(R.string.new_version_downloading_msg);
    setDownloading(true);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // clear() disposes the current disposables but leaves the composite usable.
    disposables.clear();
  }

  public void setDownloading(boolean downloading) {
    this.downloading.postValue(downloading);
  }

}

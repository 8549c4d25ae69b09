package app.profile.foreign;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrarix.data.source.profile.mapper.ProfileMapper;

import app.favorites.dao.ProfileDao;
import app.favorites.dao.ProfileDaoImpl;
import app.favorites.dao.ProfileRepository;
import app.data.cache.ExpiredRowsDeleter;
import app.profile.Profile;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Care about the data according to the {@link Profile}.
 */
public class ForeignProfileViewModel extends ViewModel {

  /** All active disposables. */
  @NonNull
  public CompositeDisposable disposables = new CompositeDisposable();
  @NonNull
  public final ExpiredRowsDeleter repository;
  /**
   * Indicates if profile is a favorites or not.
   */
  @NonNull
  public final MutableLiveData<Boolean> isFavorite = new MutableLiveData<>();
  /**
   * The current profile.
   */
  @NonNull
  public final MutableLiveData<Profile> profile = new MutableLiveData<>();

  public ForeignProfileViewModel(@NonNull ExpiredRowsDeleter repository) {
    this.repository = repository;
  }

  /**
   * Does nothing until a profile is set. Counts stored favorites with this profileId, maps the
   * count through ProfileRepository.isPositive and posts the result to isFavorite. Errors are only
   * logged.
   */
  public void loadFavoriteStatus() {
    if (profile.getValue() == null) {
      return;
    }
    ProfileRepository profileRepository = repository.database;
    app.profiles.entity.Profile profileData = ProfileMapper.INSTANCE.profileToProfileData(profile.getValue());
    ProfileDao profileDao = profileRepository.database.profileDao();
    // The cast ties this method to ProfileDaoImpl. Any other ProfileDao implementation throws
    // ClassCastException here.
    Disposable disposable = ((ProfileDaoImpl) profileDao).countFavoriteById(profileData.profileId)
      .map(ProfileRepository::isPositive)
      .subscribeOn(Schedulers.io())
      .subscribe(
        isFavorite::postValue,
        error -> Log.e("ProfileForeignViewModel", "Can't get favorite status: " + error.getMessage()));
    disposables.add(disposable);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    disposables.dispose();
  }

  /**
   * When isDisposed() is false, disposables is replaced by a new instance. This happens before the id
   * check, so it also runs when the same profile is set again.
   */
  public void setProfile(@NonNull Profile profile) {
    if (!this.disposables.isDisposed()) {
      this.disposables.dispose();
      this.disposables = new CompositeDisposable();
    }

    // The same profileId leaves the current value in place and posts nothing. getValue does not
    // yet show a pending postValue, so two quick calls can both post.
    if (this.profile.getValue() != null && this.profile.getValue().profileId.equals(profile.profileId)) {
      return;
    }

    this.profile.postValue(profile);
  }

  public void logAddFavoriteError(Throwable t) {
    Log.e("ProfileForeignViewModel", "Can't add profile '" + profile.getValue() + "' to favorites: " + t
      .getMessage());
  }

}

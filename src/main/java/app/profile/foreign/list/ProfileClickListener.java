package app.profile.foreign.list;

import androidx.annotation.NonNull;

import app.profile.Profile;

/**
 * Receives clicks on profile items.
 */
public interface ProfileClickListener {

  /**
   * ProfileItemView calls this only when a profile is bound, so the argument is never null there.
   */
  void onProfileClicked(@NonNull Profile profile);
}

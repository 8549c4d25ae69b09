/*
 * Row view for a profile. On creation it inflates its binding into itself and installs a click
 * handler. bind() stores the profile and shows its name, and clicks reach clickListener only when
 * both the listener and a bound profile are set.
 */
package app.profile.foreign.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.databinding.FavoriteProfilesListItemViewBinding;
import app.profile.Profile;

/**
 * The item itemView which has all the view logic for profiles.
 */
public class ProfileItemView extends FrameLayout {

  public FavoriteProfilesListItemViewBinding binding;
  public ProfileClickListener clickListener;
  public Profile profile;

  {
    // The initializer runs after super(context), so getContext() is already valid here; the layout
    // is attached directly to this FrameLayout.
    binding = FavoriteProfilesListItemViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
    // Falls back to full width and wrapped height when the inflated root carries no layout params.
    setLayoutParams(params != null ? params
      : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOnClickListener(v ->{
      if (clickListener != null && profile != null) {
        clickListener.onProfileClicked(profile);
      }
    });
  }

  public ProfileItemView(Context context) {
    super(context);
  }

  private void setProfileName(@NonNull Profile profile) {
    binding.name.setText(profile.name);
  }

  public void bind(@NonNull Profile profile) {
    this.profile = profile;
    setProfileName(profile);
  }

}

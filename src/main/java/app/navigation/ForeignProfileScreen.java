/*
 * Describes a screen for one Profile, shown by the fragment that
 * ProfileForeignFragment.newInstance returns. Its key joins the profile id with a random UUID, as
 * in ForeignProfileScreen_42_<uuid>, so each instance gets its own fragment instead of reusing
 * one.
 */
package app.navigation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.profileforeign.ProfileForeignFragment;

import app.profile.Profile;

import java.util.UUID;

public final class ForeignProfileScreen extends Screen {

    public ForeignProfileScreen(@NonNull Profile profile) {
        screenKey = new StringBuilder("ForeignProfileScreen_")
                .append(profile.profileId)
                .append("_")
                .append(UUID.randomUUID().toString())
                .toString();
        this.profile = profile;
    }

    @Override
    public Fragment getFragment() {
        return ProfileForeignFragment.newInstance(profile, true);
    }

    public final Profile profile;

}

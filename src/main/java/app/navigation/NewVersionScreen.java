/*
 * Describes the new-version screen. It holds a VersionEntity and passes it, serialized under
 * new_version, to a new NewVersionFragment. The key is fixed, so at most one such fragment is
 * found by tag and reshown.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elrarix.ui.newversion.NewVersionFragment;

import app.version.VersionEntity;

public final class NewVersionScreen extends Screen {

    public NewVersionScreen(@NonNull VersionEntity version) {
        screenKey = "NewVersionScreen";
        this.version = version;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new NewVersionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("new_version", version);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final VersionEntity version;

}

/*
 * Exposes three views of the settings screen layout as final fields set once by the generated
 * subclass: a back arrow, a ConstraintLayout header and a FrameLayout named settingsFragment.
 * inflate passes R.layout.settings_screen_fragment to the data binding runtime, which creates that
 * subclass with the views already found.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class SettingsScreenFragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView backArrow;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    /**
     * A FrameLayout reached through R.id.settings_fragment; only the view is exposed here, and
     * what goes inside it is left to callers.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout settingsFragment;

    public SettingsScreenFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrow
        , androidx.constraintlayout.widget.ConstraintLayout header
        , android.widget.FrameLayout settingsFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.header = header;
        this.settingsFragment = settingsFragment;
    }

    @androidx.annotation.NonNull
    public static SettingsScreenFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (SettingsScreenFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_screen_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

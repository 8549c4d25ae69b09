/*
 * Holds the remove ImageView and the name TextView of a blacklist item row, stored once by the
 * constructor in non-null fields. inflate builds the binding from the
 * subreddits_blacklist_item_view layout with the data-binding library's default component and
 * casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

public abstract class SubredditsBlacklistItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView removeButton;
    @NonNull
    public final android.widget.TextView subredditName;

    /**
     * The argument order is removeButton, then subredditName. The two types differ, so a swapped
     * call would not compile.
     */
    public SubredditsBlacklistItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView removeButton
        , android.widget.TextView subredditName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeButton = removeButton;
        this.subredditName = subredditName;
    }

    /**
     * root may be null, in which case the row is inflated without a parent.
     */
    @NonNull
    public static SubredditsBlacklistItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (SubredditsBlacklistItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subreddits_blacklist_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Holds the four views of the new-version screen layout: a progress bar, a progress-message
 * TextView, a trouble-link TextView and a Material update button. A subclass resolves them and the
 * constructor stores them in non-null fields. inflate builds the binding from the
 * new_version_fragment layout using the data-binding library's default component.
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
import com.elrarix.ui.view.ContentLoadingProgressBar;

public abstract class NewVersionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final android.widget.TextView progressMsg;
    @NonNull
    public final android.widget.TextView troubleLink;
    @NonNull
    public final com.google.android.material.button.MaterialButton updateButton;

    /**
     * progressMsg and troubleLink are both TextViews, so a subclass must pass them in this order.
     * Swapped arguments would still compile.
     */
    public NewVersionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentLoadingProgressBar progressBar
        , android.widget.TextView progressMsg
        , android.widget.TextView troubleLink
        , com.google.android.material.button.MaterialButton updateButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressMsg = progressMsg;
        this.troubleLink = troubleLink;
        this.updateButton = updateButton;
    }

    /**
     * The layout is inflated and cast to this type. With attachToRoot false, the caller adds the
     * root view itself.
     */
    @NonNull
    public static NewVersionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (NewVersionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_version_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Holds typed references to the three views of the favourites list layout: an empty-state panel, a
 * loading progress bar and the RecyclerView list. A subclass resolves the views and the
 * constructor stores them. inflate builds the binding from the favorite_listings_list_fragment
 * layout through the data-binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrarix.R;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;

public abstract class FavoriteListingsListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EmptyStatePanelView emptyStatePanel;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;
    @NonNull
    public final RecyclerView list;

    /**
     * The argument order is emptyStatePanel, list, loadingProgressBar, which differs from the
     * field order, so subclasses must follow the parameter list.
     */
    public FavoriteListingsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyStatePanelView emptyStatePanel
        , RecyclerView list
        , ContentLoadingProgressBar loadingProgressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStatePanel = emptyStatePanel;
        this.loadingProgressBar = loadingProgressBar;
        this.list = list;
    }

    /**
     * Inflates with the default component and casts the result to this type. root may be null.
     */
    @NonNull
    public static FavoriteListingsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FavoriteListingsListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.favorite_listings_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

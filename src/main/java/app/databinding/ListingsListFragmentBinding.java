/*
 * Holds the four views of the listings grid layout as public final fields for a fragment to drive.
 * A generated subclass passes them to the constructor, which calls the base constructor first and
 * then stores each field. The static inflate hands the layout id to the library's internal inflate
 * with the default component.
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
import com.elrarix.ui.view.LoadingErrorPanel;

/**
 * Holds the empty panel, list, error panel and progress bar of the listings grid layout.
 */
public abstract class ListingsListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EmptyStatePanelView emptyStatePanel;
    /**
     * Sits alongside the empty, error and progress panels; the code here sets no visibility on any
     * of them.
     */
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LoadingErrorPanel loadingErrorPanel;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;

    /**
     * Parameter order is empty panel, list, error panel, progress bar. The types differ, so a swap
     * fails to compile.
     */
    public ListingsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyStatePanelView emptyStatePanel
        , RecyclerView list
        , LoadingErrorPanel loadingErrorPanel
        , ContentLoadingProgressBar loadingProgressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStatePanel = emptyStatePanel;
        this.list = list;
        this.loadingErrorPanel = loadingErrorPanel;
        this.loadingProgressBar = loadingProgressBar;
    }

    /**
     * Inflates listings_list_fragment. The cast holds only while that layout maps to this type.
     */
    @NonNull
    public static ListingsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot only takes effect when a root is given.
        return (ListingsListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listings_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

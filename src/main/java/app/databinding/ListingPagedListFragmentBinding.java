/*
 * Declares the view references of the paged list screen as public final fields, so a fragment can
 * reach them without lookups; a generated subclass fills them through the constructor. The static
 * inflate hands the layout id to the library's internal inflate with the default component and
 * casts the result. There is no variable or observable here, so the type only carries views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrarix.R;
import com.elrarix.ui.view.BottomNavView;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.LoadingErrorPanel;

/**
 * Holds the view references of the paged list layout: the list in its refresh layout, the
 * loading, error and empty panels, the back arrow and title, the bottom bar and the two
 * guidelines the fragment moves.
 */
public abstract class ListingPagedListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrow;
    @NonNull
    public final BottomNavView bottomNav;
    @NonNull
    public final EmptyStatePanelView emptyStatePanel;
    @NonNull
    public final LoadingErrorPanel loadingErrorPanel;
    /**
     * Same type as systemWindowInsetsTop; the two differ only by which argument fills them.
     */
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final Guideline systemWindowInsetsTop;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters run in alphabetical order of field name. The two Guidelines share a type, so a
     * swapped argument compiles and binds the wrong view.
     */
    public ListingPagedListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrow
        , Guideline bottomGuideline
        , BottomNavView bottomNav
        , EmptyStatePanelView emptyStatePanel
        , RecyclerView list
        , LoadingErrorPanel loadingErrorPanel
        , ContentLoadingProgressBar loadingProgressBar
        , SwipeRefreshLayout swipeRefresh
        , Guideline systemWindowInsetsTop
        , android.widget.TextView title
        ) {
        // The base constructor runs first. The fields are then assigned in a different order from
        // the parameters, which makes no difference because each final field is set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.bottomNav = bottomNav;
        this.emptyStatePanel = emptyStatePanel;
        this.loadingErrorPanel = loadingErrorPanel;
        this.bottomGuideline = bottomGuideline;
        this.systemWindowInsetsTop = systemWindowInsetsTop;
        this.loadingProgressBar = loadingProgressBar;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
    }

    /**
     * Inflates listing_paged_list_fragment with the default component. The cast holds only while
     * that layout produces a subclass of this type.
     */
    @NonNull
    public static ListingPagedListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the generic call used by the other inflate helpers, this one casts the result;
        // both return the same object.
        return (ListingPagedListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listing_paged_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

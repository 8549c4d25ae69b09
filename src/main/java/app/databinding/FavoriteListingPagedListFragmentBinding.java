/*
 * Holds typed references to the twelve views of the favourites paged-list layout: a back arrow,
 * bottom navigation, empty-state and loading-error panels, three FrameLayouts, two guidelines, a
 * list and two progress bars. A concrete subclass finds each view and hands it to the constructor,
 * which only stores it in a final non-null field. inflate builds the binding from the
 * favorite_listing_paged_list_fragment layout through the data-binding library. No bindable
 * variables are declared, so callers use the class only to reach views.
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

import com.elrarix.R;
import com.elrarix.ui.view.BottomNavView;
import com.elrarix.ui.view.ContentLoadingProgressBar;
import com.elrarix.ui.view.EmptyStatePanelView;
import com.elrarix.ui.view.LoadingErrorPanel;

public abstract class FavoriteListingPagedListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backArrow;
    @NonNull
    public final BottomNavView bottomNav;
    @NonNull
    public final EmptyStatePanelView emptyStatePanel;
    @NonNull
    public final android.widget.FrameLayout contentWrapper;
    @NonNull
    public final android.widget.FrameLayout dummySpace;
    @NonNull
    public final LoadingErrorPanel loadingErrorPanel;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final android.widget.FrameLayout topBg;
    @NonNull
    public final Guideline systemWindowInsetsTop;
    @NonNull
    public final ContentLoadingProgressBar loadingProgressBar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar bufferingProgressBar;

    /**
     * Parameters come in a different order from the field declarations: backArrow,
     * bottomGuideline, bottomNav and so on. A subclass must pass views by their position in this
     * list. Swapping two arguments of the same type, such as the three FrameLayouts or the two
     * Guidelines, compiles but wires the wrong view.
     */
    public FavoriteListingPagedListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backArrow
        , Guideline bottomGuideline
        , BottomNavView bottomNav
        , me.zhanghai.android.materialprogressbar.MaterialProgressBar bufferingProgressBar
        , android.widget.FrameLayout contentWrapper
        , android.widget.FrameLayout dummySpace
        , EmptyStatePanelView emptyStatePanel
        , RecyclerView list
        , LoadingErrorPanel loadingErrorPanel
        , ContentLoadingProgressBar loadingProgressBar
        , Guideline systemWindowInsetsTop
        , android.widget.FrameLayout topBg
        ) {
        // _localFieldCount is the number of observable fields the parent tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.bottomNav = bottomNav;
        this.emptyStatePanel = emptyStatePanel;
        this.contentWrapper = contentWrapper;
        this.dummySpace = dummySpace;
        this.loadingErrorPanel = loadingErrorPanel;
        this.bottomGuideline = bottomGuideline;
        this.topBg = topBg;
        this.systemWindowInsetsTop = systemWindowInsetsTop;
        this.loadingProgressBar = loadingProgressBar;
        this.list = list;
        this.bufferingProgressBar = bufferingProgressBar;
    }

    /**
     * Inflates the layout with the library's default binding component and casts the result to
     * this type. attachToRoot decides whether the inflated tree is added to root. root may be
     * null, in which case the layout is inflated without a parent.
     */
    @NonNull
    public static FavoriteListingPagedListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FavoriteListingPagedListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.favorite_listing_paged_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the four views of the search bar's merge layout as public final fields, filled by a
 * generated subclass. The static inflate adds the merge children straight into the given parent
 * and returns the binding, typed through the generic call, with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrarix.R;

/**
 * View holder for search_bar_view, a merge layout: the query field and its search, close and
 * clear icons.
 */
public abstract class SearchBarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EditText queryEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The three ImageViews share a type, so a swapped argument compiles and binds the wrong view.
   */
  public SearchBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearButton, ImageView closeIcon, EditText queryEditText, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.closeIcon = closeIcon;
    this.queryEditText = queryEditText;
    this.searchIcon = searchIcon;
  }

  /**
   * A merge layout has no root of its own, so parent must be given and attachToParent be true.
   */
  @NonNull
  public static SearchBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Unlike the other inflate helpers, parent is @NonNull here. LayoutInflater throws if a merge
    // layout is inflated with a null root or with attachToParent false.
    return ViewDataBinding.<SearchBarViewBinding>inflateInternal(inflater, R.layout.search_bar_view, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}

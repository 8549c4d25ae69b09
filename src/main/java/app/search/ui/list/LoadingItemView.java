/*
 * Frame view for the loading tile of a horizontal listing row, built by inflating its binding into
 * itself. It adopts the inflated root's layout params, or full width and wrapped height when the
 * root has none.
 */
package app.search.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.databinding.TopSubredditHorizontalListPlaceholderViewBinding;

public class LoadingItemView extends FrameLayout {

    public TopSubredditHorizontalListPlaceholderViewBinding binding;

    public LoadingItemView(@NonNull Context context) {
        super(context);
        this.binding = TopSubredditHorizontalListPlaceholderViewBinding.inflate(LayoutInflater.from(context), this, true);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        setLayoutParams(params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : params);
    }
}

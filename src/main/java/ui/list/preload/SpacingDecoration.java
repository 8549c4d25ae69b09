package ui.list.preload;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates a padding effect to list begin and end
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
	
	public final int firstItemTop;
	public final int itemBottom;
	public final int lastItemBottom;
	
	/**
	 * Creates a padding effect to list begin and end
	 * @param firstItemTop padding top
	 * @param itemBottom bottom spacing of the other items
	 * @param lastItemBottom padding bottom
	 */
	public SpacingDecoration(int firstItemTop, int itemBottom, int lastItemBottom) {
		this.firstItemTop = firstItemTop;
		this.itemBottom = itemBottom;
		this.lastItemBottom = lastItemBottom;
	}
	
	@Override public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		// The base implementation zeroes outRect, so left and right stay 0, and top is 0 for every
		// item except the first.
		super.getItemOffsets(outRect, view, parent, state);
		
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = firstItemTop;
		}
		
		// In a one-item list, position 0 is also the last item. It gets both firstItemTop and
		// lastItemBottom.
		if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() -1) {
			outRect.bottom = lastItemBottom;
		} else {
			outRect.bottom = this.itemBottom;
		}
	}
}

/*
 * RecyclerView holder for an ad row; it keeps only the item view that it passes to the base class.
 */
package ads.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for ad.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

/*
 * Lets one DiffUtil item callback compare list rows that are either content items or ad units,
 * each wrapped in a DiffItem. Every method first checks that both rows are the same kind by
 * comparing hasKey. Content rows then go to the caller-supplied callback and ad rows to its own
 * AdDiffCallback. Rows of different kinds never match and give no payload.
 */
package app.diff;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.ads.diff.AdDiffCallback;
import app.diff.item.DiffItem;

public class CompositeDiffCallback<TItem, TItemDiff extends DiffUtil.ItemCallback> extends DiffUtil.ItemCallback<DiffItem<TItem>> {
    /**
     * Compares ad rows by their AdUnit keys; it is created per instance, so callers supply only
     * the content callback.
     */
    public final AdDiffCallback adDiffCallback = new AdDiffCallback();
    public final TItemDiff itemCallback;

    public CompositeDiffCallback(TItemDiff itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public boolean areItemsTheSame(@NonNull DiffItem<TItem> oldItem, @NonNull DiffItem<TItem> newItem) {
        // Both true means two ad rows and both false means two content rows; an ad row against a
        // content row gives true against false and returns false at once.
        boolean sameItems = oldItem.hasKey() == newItem.hasKey();

        if (sameItems) {
            if (oldItem.item != null && newItem.item != null) {
                return itemCallback.areItemsTheSame(oldItem.item, newItem.item);
            } else if (oldItem.key != null && newItem.key != null) {
                return adDiffCallback.areItemsTheSame(oldItem.key, newItem.key);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(@NonNull DiffItem<TItem> oldItem, @NonNull DiffItem<TItem> newItem) {
        boolean sameContent = oldItem.hasKey() == newItem.hasKey();

        if (sameContent) {
            if (oldItem.item != null && newItem.item != null) {
                return itemCallback.areContentsTheSame(oldItem.item, newItem.item);
            } else if (oldItem.key != null && newItem.key != null) {
                // Two ad units with the same identity always have the same content.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull DiffItem<TItem> oldItem, @NonNull DiffItem<TItem> newItem) {
        // This uses the same kind check as above; within a kind, each callback's own payload is
        // passed on unchanged.
        boolean sameContent = oldItem.hasKey() == newItem.hasKey();

        if (!sameContent) {
            return null; // If content not the same - rebind view;
        } else {
            if (oldItem.item != null && newItem.item != null) {
                return itemCallback.getChangePayload(oldItem.item, newItem.item);
            } else if (oldItem.key != null && newItem.key != null) {
                return adDiffCallback.getChangePayload(oldItem.key, newItem.key);
            } else {
                return false;
            }
        }
    }
}

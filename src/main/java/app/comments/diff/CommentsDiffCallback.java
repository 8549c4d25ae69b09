/*
 * Comments match by id and position index, and their contents are compared with
 * CommentData.equals, which leaves index out.
 */
package app.comments.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.comments.model.CommentData;

public class CommentsDiffCallback extends DiffUtil.ItemCallback<CommentData> {

    @Override
    public boolean areItemsTheSame(@NonNull final CommentData oldItem,
                                   @NonNull final CommentData newItem) {
        // The same comment id at a new index counts as a different item, so it shows up as a
        // removal plus an insertion.
        return oldItem.id.equals(newItem.id)
                && oldItem.index == newItem.index;
    }

    @Override
    public boolean areContentsTheSame(@NonNull final CommentData oldItem,
                                      @NonNull final CommentData newItem) {
        return oldItem.equals(newItem);
    }

}

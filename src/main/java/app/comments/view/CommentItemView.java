/*
 * Builds one comment row by inflating the comment layout into itself, and forwards clicks on the
 * author's avatar to whatever listener is set on the row.
 */
package app.comments.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.profile.Profile;
import app.databinding.CommentsListItemBinding;

public class CommentItemView extends FrameLayout {
  public CommentsListItemBinding binding;
  public OnProfileClickListener listener;

  public CommentItemView(Context context) {
    super(context);

    binding =
        CommentsListItemBinding.inflate(LayoutInflater.from(context), this, true);
    final ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
    // Keeps the layout root's own params when the layout defines them; otherwise the row fills the
    // parent's width and wraps its height.
    setLayoutParams(
        layoutParams == null
            ? new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            : layoutParams);

    binding.authorAvatarView.setListener(
        profile -> {
          if (listener != null) {
            listener.onProfileClick(profile);
          }
        });
  }

  public interface OnProfileClickListener {
    void onProfileClick(Profile profile);
  }
}

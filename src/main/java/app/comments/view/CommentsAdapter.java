/*
 * Paged list adapter for comments, built on the base list adapter, which adds the trailing
 * load-state row and routes ordinary rows to the create and bind methods here. Each row is a
 * CommentItemView that gets the adapter's profile-click listener when created. Binding fills in
 * indentation, author, HTML text with web links, a relative age and a like count. Recycling clears
 * the avatar and its listener, and binding sets that listener again, so create, bind and recycle
 * together keep avatar clicks pointed at the row's listener.
 */
package app.comments.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.text.StringUtils;

import app.comments.diff.CommentsDiffCallback;
import app.comments.model.CommentData;
import app.profile.Profile;
import app.databinding.CommentsListItemBinding;
import app.ui.base.BaseListAdapter;

import com.elrarix.R;
import com.elrarix.ui.view.AvatarView;

import app.core.ui.widget.ErrorStateView;

import java.util.Date;

import org.joda.time.Period;

public class CommentsAdapter extends BaseListAdapter<CommentData> {
  public final CommentItemView.OnProfileClickListener listener;

  public CommentsAdapter(CommentItemView.OnProfileClickListener listener) {
    super(new CommentsDiffCallback());
    this.listener = listener;
  }

  @Override
  public void setupErrorView(ErrorStateView errorView) {
    // Texts for the error row that the base adapter shows below the comments.
    errorView.setBtnText(R.string.comments_list_try_again);
    errorView.setErrorMsg(R.string.comments_list_cant_load_list);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);

    if (holder instanceof CommentViewHolder) {
      CommentItemView view = (CommentItemView) holder.itemView;
      CommentsListItemBinding binding = view.binding;
      if (binding != null) {
        AvatarView avatarView = binding.authorAvatarView;
        // Clears the avatar image, label and click listener so a reused row shows nothing of the
        // previous author until it is bound again.
        if (avatarView.binding != null) {
          StringUtils.clearImage(avatarView.getContext(), avatarView.binding.avatar);
          avatarView.binding.label.setText("");
          avatarView.setListener(null);
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(
      @NonNull ViewGroup parent, int viewType) {

    CommentItemView itemView = new CommentItemView(parent.getContext());
    // Stored on the row, which reads it whenever the avatar is clicked.
    itemView.listener = listener;
    return new CommentViewHolder(itemView);
  }

  @Override
  public void bindItemViewHolder(
      @NonNull RecyclerView.ViewHolder viewHolder,
      int position) {

    if (viewHolder instanceof CommentViewHolder) {
      CommentItemView itemView = (CommentItemView) viewHolder.itemView;
      CommentData data = getItem(position);

      // Indent the comment according to its depth in the thread
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      float depth = data.depth;
      // The left margin grows linearly with depth: with a factor of 16 px, a depth of 2 gives 32
      // px, and depth 0 gives no indent. The bottom margin is fixed.
      params.setMargins(
          (int) (itemView.getContext().getResources()
              .getDimension(R.dimen.comment_depth_margin_factor) * depth),
          0,
          0,
          (int) itemView.getContext().getResources().getDimension(R.dimen.comment_bottom_margin));
      itemView.binding.commentContainer.setLayoutParams(params);

      // onViewRecycled drops the avatar's listener, so each bind hands its clicks to the row again.
      itemView.binding.authorAvatarView.setListener(profile -> {
        if (itemView.listener != null) itemView.listener.onProfileClick(profile);
      });

      Profile author = data.author;
      // With no author, the avatar and name are left as they are.
      if (author != null) {
        itemView.binding.authorAvatarView.setProfile(author);
        itemView.binding.authorName.setText(
            String.format(itemView.getContext().getString(R.string.profile), data.author.name));
      }

      TextView textView = itemView.binding.commentText;
      String text = data.comment;
      Spanned spanned;
      // The overload that takes flags exists from API 24; older devices use the single-argument
      // form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
      } else {
        spanned = Html.fromHtml(text);
      }
      // Cut off trailing whitespace
      textView.setText(spanned.subSequence(0, spanned.toString().trim().length()));
      // Runs after setText because it adds link spans to the text now held by the view.
      Linkify.addLinks(itemView.binding.commentText, Linkify.WEB_URLS);

      TextView dateView = itemView.binding.commentDate;
      Context context = itemView.getContext();
      long created = data.date;
      // The stored date is in seconds since the epoch, so it is scaled to milliseconds.
      Date date = new Date(created * 1000L);
      Date now = new Date();
      String dateText;
      // A creation time in the future shows no date at all.
      if (now.before(date)) {
        dateText = "";
      } else {
        // Show the largest non-zero unit of the elapsed time
        Period period = new Period(date.getTime(), now.getTime());
        dateText =
            period.getYears() > 0
                ? StringUtils.formatString(context, R.string.comments_date_years, period.getYears())
                : period.getMonths() > 0
                    ? StringUtils.formatString(context, R.string.comments_date_months, period.getMonths())
                    : period.getWeeks() > 0
                        ? StringUtils.formatString(context, R.string.comments_date_weeks, period.getWeeks())
                        : period.getDays() > 0
                            ? StringUtils.formatString(context, R.string.comments_date_days, period.getDays())
                            : period.getHours() > 0
                                ? StringUtils.formatString(context, R.string.comments_date_hours, period.getHours())
                                : period.getMinutes() > 0
                                    ? StringUtils.formatString(context, R.string.comments_date_minutes, period.getMinutes())
                                    : StringUtils.formatString(context, R.string.comments_date_now, 0);
      }
      dateView.setText(dateText);

      itemView.binding.commentLikes.setText(
          itemView.getResources()
              .getQuantityString(R.plurals.comments_likes, Math.abs(data.likes), Integer.valueOf(data.likes)));
    }
  }

  public class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}

/*
 * Holds the edit text and send button of the reply input as public final fields, set once in the
 * constructor after the base constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for the reply input of comment_editor_edit_dialog: the edit text and the send button.
 * There is no inflate helper, so only a subclass constructor creates it.
 */
public abstract class SearchEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  /**
   * A plain ImageView used as the send button; no click handling is set here.
   */
  @NonNull
  public final ImageView sendBtn;

  public SearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, ImageView sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.sendBtn = sendBtn;
  }
}

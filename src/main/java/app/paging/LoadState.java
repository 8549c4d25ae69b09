/*
 * Value describing the progress of a paged load: one of five State values plus either an item
 * count or error details. The count constructor leaves errorMsg, retry and throwable null, and the
 * error constructor fixes size at 0, so error details and a nonzero size never appear in one
 * instance. The three shared constants are count-only states with size 0.
 */
package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.text.StringHelper;

import java.io.IOException;
import java.util.concurrent.Callable;

public class LoadState {
   public static LoadState LOADING_STATE = new LoadState(State.LOADING, 0);
   public static LoadState LOADING_INITIAL_STATE = new LoadState(State.LOADING_INITIAL, 0);
   public static LoadState LOADED_STATE = new LoadState(State.LOADED, 0);

   @NonNull
   public final State state;
   @Nullable
   public final String errorMsg;
   @Nullable
   public final Callable<Void> retry;
   @Nullable
   public final Throwable throwable;
   public final int size;

   static {
      new LoadState(State.LOADED_INITIAL, 0);
   }

   public LoadState(@NonNull State state, int size) {
      this.state = state;
      this.errorMsg = null;
      this.retry = null;
      this.throwable = null;
      this.size = size;
   }

   /**
    * Returns whether this state represents a loading error caused by an {@link IOException}.
    */
   public boolean isNetworkError() {
      // Both checks are needed: an IOException on a state other than ERROR still gives false, and
      // a null throwable fails the instanceof test.
      return state == State.ERROR && throwable instanceof IOException;
   }

   @Override
   public String toString() {
      final StringBuilder builder = StringHelper.newBuilderFrom("LoadingState{state=");
      builder.append(state).append(", size=").append(size);
      builder.append(", errorMsg='");
      StringHelper.appendWithChar(builder, errorMsg, '\'', ", retry=");
      return builder.append(retry).append(", throwable=").append(throwable).append('}').toString();
   }

   public LoadState(@NonNull State state, @NonNull String errorMsg, @Nullable Callable<Void> retryFn,
                    @Nullable Throwable throwable) {
      this.state = state;
      this.errorMsg = errorMsg;
      this.retry = retryFn;
      this.throwable = throwable;
      this.size = 0;
   }

   public enum State {
      LOADING_INITIAL,
      LOADED_INITIAL,
      LOADING,
      LOADED,
      ERROR,
   }
}

/*
 * Stores the cache repository, remoteSource and request parameters that a CommentDataSource is
 * built from. These are kept for the generic parent factory, which is typed over CommentData and
 * CommentDataSource.
 */
package app.paging.comments;

import androidx.annotation.NonNull;

import app.comments.CommentsRequestParams;
import app.comments.model.CommentData;
import app.paging.ObservableDataSourceFactory;
import app.paging.comments.db.CommentRepository;

public class CommentDataSourceFactory extends ObservableDataSourceFactory<CommentData, CommentData, CommentDataSource> {
   public final CommentRepository repository;
   public final app.comments.repository.CommentRepository remoteSource;
   public final CommentsRequestParams requestParams;

   public CommentDataSourceFactory(@NonNull CommentRepository repository, @NonNull app.comments.repository.CommentRepository remoteSource,
                                   @NonNull CommentsRequestParams requestParams) {
      this.repository = repository;
      this.remoteSource = remoteSource;
      this.requestParams = requestParams;
   }
}

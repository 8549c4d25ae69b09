/*
 * Stateless mapping function, shared through INSTANCE, that passes each list to
 * CommentRepository.markAllCached and returns that same list for markResults.
 */
package app.paging.comments.db;

import app.comments.entity.CommentEntity;

import java.util.List;

public final class CachedMarker implements io.reactivex.functions.Function<List<CommentEntity>, List<CommentEntity>> {
   public static final CachedMarker INSTANCE = new CachedMarker();

   private CachedMarker() { }

   @Override
   public final List<CommentEntity> apply(List<CommentEntity> res) {
      CommentRepository.markAllCached(res);
      return res;
   }
}

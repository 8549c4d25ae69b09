/*
 * Loads pages of comments, answering from the cache first and calling remoteSource only on an
 * initial load. loadData edits a clone of the template parameters and puts the key into initial,
 * after or before according to the direction. It then picks the matching cache query, concatenates
 * the cache Maybe with the remote one, and blocks for the first result. Keys are the CommentData
 * items themselves.
 */
package app.paging.comments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;

import com.elrarix.data.source.comments.mapper.CommentMapper;

import app.comments.CommentsRequestParams;
import app.comments.model.CommentData;
import app.paging.PagedDataSource;
import app.paging.comments.db.CommentDao_Impl;
import app.paging.comments.db.CommentRepository;
import app.paging.comments.db.CommentsQueryCallable;
import app.comments.entity.CommentEntity;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Maybe;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

public class CommentDataSource extends PagedDataSource {
   public final app.comments.repository.CommentRepository remoteSource;
   public final CommentRepository repository;
   /**
    * Template parameters: loadData edits only the result of clone(), but it reads useCache and
    * saveCache from here.
    */
   public final CommentsRequestParams requestParams;

   public CommentDataSource(@NonNull CommentRepository repository, @NonNull app.comments.repository.CommentRepository remoteSource,
                            @NonNull CommentsRequestParams requestParams) {
      this.remoteSource = remoteSource;
      this.repository = repository;
      this.requestParams = requestParams;
   }

   @Override
   public @NonNull Object getKey(@NonNull Object item) {
      // The item itself is the key; loadData maps it back to an entity to read its request id and
      // index.
      return (CommentData)item;
   }

   @Override
   public boolean isAtStart(@NonNull Object key) {
      return ((CommentData)key).index <= 0;
   }

   @NonNull
   @Override
   public List loadData(@Nullable Object key, int size, int dir) {
      CommentData comment = (CommentData)key;
      final CommentsRequestParams params = requestParams.clone();

      if (comment != null) {
         switch (dir) {
            case 0:
               params.after = null;
               params.before = null;
               params.initial = comment;
               break;

            case 1:
               params.initial = null;
               params.before = null;
               params.after = comment;
               break;
            case 2:
               params.after = null;
               params.initial = null;
               params.before = comment;
               break;
         }

      } else {
         // With no key, all anchors are cleared, which selects the cache query that starts at
         // index 0 of the request key.
         params.setBefore(null);
         params.setAfter(null);
         params.setInitial(null);
      }

      params.limit = size;

      // waitingForInitial is inherited. While it is set, an initial load with a key reads from
      // index 0 of the request key instead of around the key.
      if (waitingForInitial) {
         params.setInitial(null);
      }

      Maybe cachedResults = Maybe.empty();
      if (requestParams.useCache) {
         Maybe<List<CommentEntity>> cached;
         Object before = params.before;
         if (before != null) {
            CommentEntity entity = CommentMapper.INSTANCE.commentDataToEntity((CommentData)before);
            int limit = params.limit;
            CommentDao_Impl dao = (CommentDao_Impl) repository.database.commentDao();
            String requestId = entity.requestId;
            int end = entity.indexInResponse;
            // A before anchor at index 30 with limit 10 reads indexes 20 to 29. At index 4 the
            // range starts below 0 and returns just 0 to 3.
            int start = end - limit;
            // the page of cached comments directly before the given one
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comments WHERE request_id = ? AND index_in_response >= ? AND index_in_response < ?  ORDER BY index_in_response",
                    3);
            if (requestId == null) {
               query.bindNull(1);
            } else {
               query.bindString(1, requestId);
            }
            query.bindLong(2, start);
            query.bindLong(3, end);
            cached = repository.markResults(Maybe.fromCallable(new CommentsQueryCallable(dao, query)));
         } else {
            Object initial = params.initial;
            if (initial != null) {
               CommentEntity entity = CommentMapper.INSTANCE.commentDataToEntity((CommentData)initial);
               int limit = params.limit;
               CommentDao_Impl dao = (CommentDao_Impl) repository.database.commentDao();
               cached = repository.markResults(dao.loadComments(entity.requestId, entity.indexInResponse, limit));
            } else {
               Object after = params.after;
               if (after != null) {
                  CommentEntity entity = CommentMapper.INSTANCE.commentDataToEntity((CommentData)after);
                  int limit = params.limit;
                  CommentDao_Impl dao = (CommentDao_Impl) repository.database.commentDao();
                  // Starts one past the anchor so the anchor is not repeated: index 30 with limit
                  // 10 reads 31 to 40.
                  int start = entity.indexInResponse + 1;
                  cached = repository.markResults(dao.loadComments(entity.requestId, start, limit));
               } else {
                  CommentDao_Impl dao = (CommentDao_Impl) repository.database.commentDao();
                  String requestId = CommentEntity.requestKey(params);
                  int limit = params.limit;
                  cached = repository.markResults(dao.loadComments(requestId, 0, limit));
               }
            }
         }
         // Empty cache lists become an empty Maybe, so concat moves on to the second source
         // instead of stopping at an empty page.
         cachedResults = cached.filter((Predicate<List<CommentEntity>>) res -> !res.isEmpty()).subscribeOn(Schedulers.io());
      }

      Maybe<List<CommentEntity>> saveCache = remoteSource.fetchComments(params).subscribeOn(Schedulers.io());

      if (dir != 0) {
         // Only the initial load fetches from the remote source
         saveCache = Maybe.just(Collections.emptyList());
      }

      // concat subscribes to the second Maybe only when the cache gave nothing. When
      // requestParams.saveCache is set, any list that Maybe emits goes to saveComments, including
      // the empty list of a non-initial load.
      io.reactivex.Flowable results = Maybe.concat(cachedResults, ((requestParams.saveCache) ? saveCache.doOnSuccess((io.reactivex.functions.Consumer<List<CommentEntity>>) repository::saveComments) : saveCache));
      io.reactivex.functions.Function mapper = (io.reactivex.functions.Function<List, List>) list -> CommentMapper.INSTANCE.entityListToCommentDataList(list);
      // Blocks the calling thread. A non-initial load with no cache hit resolves to the mapped
      // empty list, and if both Maybes complete without a value, blockingGet returns null.
      return (List) results.map(mapper).firstElement().blockingGet();
   }
}

/*
 * Dagger factory: each get() builds a new CommentRepository from whatever Database the provider
 * returns at that moment, so no repository instance is kept here.
 */
package app.paging.comments.db;

import com.elrarix.database.Database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentRepository> {
   public final Provider<Database> databaseProvider;

   public CommentRepositoryFactory(Provider<Database> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   @Override
   public CommentRepository get() {
      return new CommentRepository(databaseProvider.get());
   }
}

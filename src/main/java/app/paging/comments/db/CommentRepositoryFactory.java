package app.paging.comments.db;

import com.elrarix.database.Database;

import f.b.b;

/**
 * Builds a new CommentRepository on each get(), from whatever databaseProvider returns.
 */
public final class CommentRepositoryFactory implements b {
   public final h.a.a<Database> databaseProvider;

   public CommentRepositoryFactory(h.a.a<Database> database) {
      this.databaseProvider = database;
   }

   @Override
   public Object get() {
      return new CommentRepository(databaseProvider.get());
   }
}

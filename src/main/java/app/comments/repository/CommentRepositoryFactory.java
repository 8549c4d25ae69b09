package app.comments.repository;

import h.a.a;

import app.auth.client.RedditClient;

public final class CommentRepositoryFactory implements f.b.b {

        public final a<RedditClient> apiProvider;

        public CommentRepositoryFactory(a<RedditClient> apiProvider) {
            this.apiProvider = apiProvider;
        }

        @Override
    public Object get() {
            // Each get() builds a new repository with whatever client the provider returns at that
            // call.
            return new CommentRepository(apiProvider.get());
        }
}

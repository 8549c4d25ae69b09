/*
 * Dagger factory that builds a CommentRepository from the RedditClient the provider returns.
 */
package app.comments.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.client.RedditClient;

public final class CommentRepositoryFactory implements Factory {

        public final Provider<RedditClient> apiProvider;

        public CommentRepositoryFactory(Provider<RedditClient> apiProvider) {
            this.apiProvider = apiProvider;
        }

        @Override
    public Object get() {
            // Each get call builds a new repository; nothing is cached here.
            return new CommentRepository(apiProvider.get());
        }
}

package app.di.comments;

/**
 * Has no fields or methods; CommentsListingProvider receives an instance as its module.
 */
public class CommentsModule {
}

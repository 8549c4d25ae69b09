/*
 * Supplies the Listing held by the comments bottom sheet: each call fetches the sheet from its
 * provider, reads getVideo() and refuses a null result.
 */
package app.di.comments;

import app.listing.Listing;
import app.ui.comments.CommentsBottomSheet;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the Listing held by a CommentsBottomSheet.
 */
public final class CommentsListingProvider implements Factory<Listing> {
    public final Provider<CommentsBottomSheet> sheetProvider;
    public final CommentsModule module;

    public CommentsListingProvider(CommentsModule module , Provider<CommentsBottomSheet> sheetProvider) {
        this.module = module;
        this.sheetProvider = sheetProvider;
    }

    @Override
    public Listing get() {
        // The listing is read on each get(), so whatever the sheet holds at that moment is
        // returned.
        CommentsBottomSheet commentBottomSheet = this.sheetProvider.get();
        Listing listing = commentBottomSheet.getVideo();
        // A null listing throws NullPointerException with this message instead of being injected,
        // so the sheet must already hold its listing when a Listing is requested.
        Preconditions.checkNotNull(listing, "Cannot return null from a non-@Nullable @Provides method");
        return listing;
    }
}

package app.di.newversion;

import app.listing.Listing;
import app.ui.comments.CommentsBottomSheet;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the Listing held by a CommentsBottomSheet, despite the new-version naming.
 */
public final class NewVersionProvider implements Factory<Listing> {
    public final Provider<CommentsBottomSheet> newVersionProvider;
    public final NewVersionModule module;

    public NewVersionProvider(NewVersionModule module , Provider<CommentsBottomSheet> newVersionFragmentProvider) {
        this.module = module;
        this.newVersionProvider = newVersionFragmentProvider;
    }

    @Override
    public Listing get() {
        // The listing is read on each get(), so whatever the sheet holds at that moment is
        // returned.
        CommentsBottomSheet commentBottomSheet = this.newVersionProvider.get();
        Listing listing = commentBottomSheet.getVideo();
        Preconditions.checkNotNull(listing, "Cannot return null from a non-@Nullable @Provides method");
        return listing;
    }
}

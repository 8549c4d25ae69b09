package app.di.newversion;

import app.listing.Listing;
import app.ui.comments.CommentsBottomSheet;

import dagger.internal.Factory;

import e.g.c.l.e_2;

import javax.inject.Provider;

/**
 * Provides the Listing held by a CommentsBottomSheet, despite the new-version naming.
 */
public final class NewVersionProvider implements Factory<Object> {
    public final Provider<CommentsBottomSheet> newVersionProvider;
    public final NewVersionModule module;

    public NewVersionProvider(NewVersionModule module , Provider<CommentsBottomSheet> newVersionFragmentProvider) {
        this.module = module;
        this.newVersionProvider = newVersionFragmentProvider;
    }

    @Override
    public Object get() {
        // The listing is read on each get(), so whatever the sheet holds at that moment is
        // returned.
        CommentsBottomSheet commentBottomSheet = this.newVersionProvider.get();
        Listing listing = commentBottomSheet.getVideo();
        e_2.a(listing, "Cannot return null from a non-@Nullable @Provides method");
        return listing;
    }
}

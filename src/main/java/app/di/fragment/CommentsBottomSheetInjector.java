package app.di.fragment;

import app.ui.comments.CommentsBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Dagger members injector for CommentsBottomSheet, created through its Builder factory.
 */
public interface CommentsBottomSheetInjector extends AndroidInjector<CommentsBottomSheet> {
    public interface Builder extends AndroidInjector.Factory<CommentsBottomSheet> {
    }
}

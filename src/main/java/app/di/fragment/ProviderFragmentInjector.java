package app.di.fragment;

import app.ui.comments.CommentsBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Despite its name, this injects CommentsBottomSheet; Builder creates that injector.
 */
public interface ProviderFragmentInjector extends AndroidInjector<CommentsBottomSheet> {
    public interface Builder extends AndroidInjector.Factory<CommentsBottomSheet> {
    }
}

/*
 * Dagger factory that supplies the favorites grid list's LimitOffsetRequestParams by reading them
 * from the arguments Bundle of the FavoriteListingsGridListFragment returned by its provider. The
 * fragment must carry a Serializable under ARG_REQUEST_PARAM before injection, or get() throws.
 */
package app.di.favorites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.request.LimitOffsetRequestParams;

import com.elrarix.ui.listings.favorites.list.grid.FavoriteListingsGridListFragment;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteGridRequestProvider implements Factory<LimitOffsetRequestParams> {

    public final Provider<FavoriteListingsGridListFragment> fragmentProvider;
    public final FavoritesGridModule module;

    public FavoriteGridRequestProvider(FavoritesGridModule module, Provider<FavoriteListingsGridListFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public LimitOffsetRequestParams get() {
        Fragment fragment = this.fragmentProvider.get();
        LimitOffsetRequestParams instance = null;
        Bundle arguments = fragment.getArguments();
        // A fragment created without arguments returns null here, so instance stays null and the
        // check below throws NullPointerException.
        if (arguments != null) {
            // A missing key also gives null; a Serializable of another type makes this cast throw
            // ClassCastException.
            instance = (LimitOffsetRequestParams) arguments.getSerializable("ARG_REQUEST_PARAM");
        }
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}

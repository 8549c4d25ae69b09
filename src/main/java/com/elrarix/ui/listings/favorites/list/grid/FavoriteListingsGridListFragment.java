/*
 * Grid subclass that holds the view model factory the base class reads in onActivityCreated.
 */
package com.elrarix.ui.listings.favorites.list.grid;

import com.elrarix.ui.listings.favorites.list.FavoriteListingsListFragmentAbstract;

import app.core.viewmodel.ViewModelFactory;

public class FavoriteListingsGridListFragment extends FavoriteListingsListFragmentAbstract {

    public ViewModelFactory listViewModelFactory;
}

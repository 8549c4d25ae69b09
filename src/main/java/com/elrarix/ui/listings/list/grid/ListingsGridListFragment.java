/*
 * Grid fragment holding the view-model factory its base class reads in onActivityCreated.
 */
package com.elrarix.ui.listings.list.grid;

import com.elrarix.ui.listings.list.ListingsListFragmentAbstract;

import app.core.viewmodel.ViewModelFactory;

public class ListingsGridListFragment extends ListingsListFragmentAbstract {

    public ViewModelFactory listViewModelFactory;
}

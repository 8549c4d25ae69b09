/*
 * Maps a PagingController to its paged list field; any other input fails with ClassCastException.
 * Used as a shared stateless singleton.
 */
package app.profile.foreign.list;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

public final class PagedListExtractor implements Function {

  public static final PagedListExtractor INSTANCE = new PagedListExtractor();

  private PagedListExtractor() {
  }

  @Override
  public final Object apply(Object input) {
    return ((PagingController) input).pagedList;
  }
}

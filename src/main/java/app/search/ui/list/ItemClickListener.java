package app.search.ui.list;

/**
 * Declares no methods; it is only handed to item views and stored there.
 */
public interface ItemClickListener {
}

/*
 * Serializable holder of refreshing, loaded and enabled flags and a last position that starts at
 * -1.
 */
package app.listings.paged;

import java.io.Serializable;

public class ListingFilterState implements Serializable {
    public boolean refreshing = false;
    public boolean loaded = false;
    public boolean enabled = false;
    public int lastPosition = -1;
}

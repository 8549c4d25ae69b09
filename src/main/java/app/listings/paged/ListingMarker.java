package app.listings.paged;

public interface ListingMarker {

}

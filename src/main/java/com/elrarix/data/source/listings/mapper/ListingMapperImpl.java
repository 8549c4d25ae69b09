/*
 * Copies listing fields one at a time between the stored rows and the model, and each method
 * returns null for a null input before creating anything. Several names differ across the two
 * sides: selected maps to favorite, id to fullId, subreddit to url and position to source.
 * Conversions to or from the model finish with an author hook from ListingMapper. The
 * row-to-favorite-row copy uses no hook.
 */
package com.elrarix.data.source.listings.mapper;

import app.listings.db.FavoriteListing;
import app.listings.db.ListingData;
import app.listing.Listing;

public class ListingMapperImpl extends ListingMapper {

    /**
     * Reads a listing row into the model; here the row's selected flag decides favorite, unlike
     * the favorite-row path below.
     */
    @Override
    public Listing listingDataToListing(ListingData listingData) {
        if (listingData == null) {
            return null;
        }

        Listing listing = new Listing();

        listing.favorite = listingData.selected;
        listing.type = listingData.type;
        // The row id lands in fullId and the subreddit column in url, so code reading url gets
        // whatever the row stored under subreddit.
        listing.fullId = listingData.id;
        listing.url = listingData.subreddit;
        listing.title = listingData.title;
        listing.thumb = listingData.thumb;
        listing.thumbWidth = listingData.thumbWidth;
        listing.thumbHeight = listingData.thumbHeight;
        listing.imagePreview = listingData.imagePreview;
        listing.stream = listingData.stream;
        listing.width = listingData.width;
        listing.height = listingData.height;
        listing.numComments = listingData.numComments;
        listing.score = listingData.score;
        listing.requestId = listingData.requestId;
        // The row's position is carried as source on the model, and the reverse methods write it
        // back into position.
        listing.source = listingData.position;
        listing.indexInResponse = listingData.indexInResponse;
        listing.createdUtc = listingData.createdUtc;

        // Called after the plain fields, so the hook only has to fill author from the row's stored
        // profile.
        afterListingDataToListing(listing, listingData);

        return listing;
    }

    /**
     * Inverse of listingDataToListing, with each renamed field mapped back to its column name.
     */
    @Override
    public ListingData listingToListingData(Listing listing) {
        if (listing == null) {
            return null;
        }

        ListingData listingData = new ListingData();

        listingData.position = listing.source;
        listingData.createdUtc = listing.createdUtc;
        listingData.indexInResponse = listing.indexInResponse;
        listingData.selected = listing.favorite;
        listingData.type = listing.type;
        listingData.id = listing.fullId;
        listingData.requestId = listing.requestId;
        listingData.subreddit = listing.url;
        listingData.title = listing.title;
        listingData.thumb = listing.thumb;
        listingData.thumbWidth = listing.thumbWidth;
        listingData.thumbHeight = listing.thumbHeight;
        listingData.imagePreview = listing.imagePreview;
        listingData.stream = listing.stream;
        listingData.width = listing.width;
        listingData.height = listing.height;
        listingData.numComments = listing.numComments;
        listingData.score = listing.score;

        afterListingToListingData(listing, listingData);

        return listingData;
    }

    /**
     * A favorite row's selected flag is never read here; favorite is forced to true below, so
     * every listing read from a favorite row comes out as a favorite whatever selected held.
     */
    @Override
    public Listing favoriteListingDataToListing(FavoriteListing listingData) {
        if (listingData == null) {
            return null;
        }

        Listing listing = new Listing();

        listing.type = listingData.type;
        listing.fullId = listingData.id;
        listing.url = listingData.subreddit;
        listing.title = listingData.title;
        listing.thumb = listingData.thumb;
        listing.thumbWidth = listingData.thumbWidth;
        listing.thumbHeight = listingData.thumbHeight;
        listing.imagePreview = listingData.imagePreview;
        listing.stream = listingData.stream;
        listing.width = listingData.width;
        listing.height = listingData.height;
        listing.numComments = listingData.numComments;
        listing.score = listingData.score;
        listing.requestId = listingData.requestId;
        listing.source = listingData.position;
        listing.indexInResponse = listingData.indexInResponse;
        listing.createdUtc = listingData.createdUtc;
        listing.favorite = true;

        // Passing a FavoriteListing to a ListingData hook compiles because FavoriteListing is
        // assignable to ListingData.
        afterListingDataToListing(listing, listingData);

        return listing;
    }

    /**
     * Builds a favorite row from the model; selected copies the model's favorite flag as it is, so
     * a model with favorite false gives a favorite row with selected false.
     */
    @Override
    public FavoriteListing listingToFavoriteListingData(Listing listing) {
        if (listing == null) {
            return null;
        }

        FavoriteListing listingData = new FavoriteListing();

        listingData.position = listing.source;
        listingData.createdUtc = listing.createdUtc;
        listingData.indexInResponse = listing.indexInResponse;
        listingData.selected = listing.favorite;
        listingData.type = listing.type;
        listingData.id = listing.fullId;
        listingData.requestId = listing.requestId;
        listingData.subreddit = listing.url;
        listingData.title = listing.title;
        listingData.thumb = listing.thumb;
        listingData.thumbWidth = listing.thumbWidth;
        listingData.thumbHeight = listing.thumbHeight;
        listingData.imagePreview = listing.imagePreview;
        listingData.stream = listing.stream;
        listingData.width = listing.width;
        listingData.height = listing.height;
        listingData.numComments = listing.numComments;
        listingData.score = listing.score;

        afterListingToListingData(listing, listingData);

        return listingData;
    }

    /**
     * Copies a listing row straight into a favorite row using the same field names on both sides,
     * so no renaming happens here.
     */
    @Override
    public FavoriteListing listingDataToFavoriteListingData(ListingData listingData) {
        if (listingData == null) {
            return null;
        }

        FavoriteListing favoriteListingData = new FavoriteListing();

        favoriteListingData.position = listingData.position;
        favoriteListingData.createdUtc = listingData.createdUtc;
        favoriteListingData.indexInResponse = listingData.indexInResponse;
        favoriteListingData.selected = listingData.selected;
        favoriteListingData.type = listingData.type;
        favoriteListingData.id = listingData.id;
        favoriteListingData.requestId = listingData.requestId;
        favoriteListingData.subreddit = listingData.subreddit;
        favoriteListingData.title = listingData.title;
        favoriteListingData.thumb = listingData.thumb;
        favoriteListingData.thumbWidth = listingData.thumbWidth;
        favoriteListingData.thumbHeight = listingData.thumbHeight;
        favoriteListingData.imagePreview = listingData.imagePreview;
        favoriteListingData.stream = listingData.stream;
        favoriteListingData.width = listingData.width;
        favoriteListingData.height = listingData.height;
        // The author reference is assigned directly with no hook, so after the call both rows
        // point at the same author object.
        favoriteListingData.author = listingData.author;
        favoriteListingData.numComments = listingData.numComments;
        favoriteListingData.score = listingData.score;

        return favoriteListingData;
    }

}

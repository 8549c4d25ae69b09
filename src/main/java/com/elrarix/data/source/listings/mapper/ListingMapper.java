/*
 * Declares conversions between stored listing rows, favorite rows and the listing model, with a
 * generated implementation looked up through MapStruct. Because the implementation passes
 * FavoriteListing objects to the hooks that take ListingData, FavoriteListing must be assignable
 * to ListingData, so one pair of hooks serves both row kinds for the nested author.
 */
package com.elrarix.data.source.listings.mapper;

import com.elrarix.data.source.profile.mapper.ProfileMapper;

import app.listings.db.FavoriteListing;
import app.listings.db.ListingData;
import app.listing.Listing;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class ListingMapper {

    public static ListingMapper INSTANCE = Mappers.getMapper(ListingMapper.class);

    public abstract Listing listingDataToListing(ListingData listingData);

    public abstract ListingData listingToListingData(Listing listing);


    public abstract Listing favoriteListingDataToListing(FavoriteListing listingData);

    public abstract FavoriteListing listingToFavoriteListingData(Listing listing);

    public abstract FavoriteListing listingDataToFavoriteListingData(ListingData listing);

    /**
     * Both list helpers map each element through INSTANCE in order; a null list throws
     * NullPointerException and a null element becomes a null entry.
     */
    public List<Listing> favoriteListingDataListToListingList(List<FavoriteListing> posts) {
        List<Listing> postList = new ArrayList<>();
        for (FavoriteListing favoriteListingData : posts) {
            Listing post = INSTANCE.favoriteListingDataToListing(favoriteListingData);
            postList.add(post);
        }
        return postList;
    }

    public List<Listing> listingDataListToListingList(List<ListingData> posts) {
        List<Listing> postList = new ArrayList<>();
        for (ListingData listingData : posts) {
            Listing post = INSTANCE.listingDataToListing(listingData);
            postList.add(post);
        }
        return postList;
    }


    /**
     * Author profiles are converted through ProfileMapper here, not copied as they are.
     */
    public void afterListingDataToListing(Listing listing, ListingData listingData) {
        listing.author = ProfileMapper.INSTANCE.profileDataToProfile(listingData.author);
    }

    public void afterListingToListingData(Listing listing, ListingData listingData) {
        listingData.author = ProfileMapper.INSTANCE.profileToProfileData(listing.author);
    }
}

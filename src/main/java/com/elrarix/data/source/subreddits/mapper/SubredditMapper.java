/*
 * Converts subreddit records between the stored plain and favorite rows and the app's Subreddit
 * model. Every method returns null for null input. The two list methods map each element in turn,
 * so order is kept and null elements come out as null. On both paths the stored paging position
 * becomes the model's revision.
 */
package com.elrarix.data.source.subreddits.mapper;

import app.data.subreddit.model.FavoriteSubredditData;
import app.data.subreddit.model.SubredditData;
import app.subreddit.Subreddit;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class SubredditMapper {
    /**
     * Mappers.getMapper finds SubredditMapperImpl by its class name in this package, so that
     * subclass must keep its name and package.
     */
    public static SubredditMapper INSTANCE = Mappers.getMapper(SubredditMapper.class);

    public Subreddit favoriteSubredditDataToSubreddit(FavoriteSubredditData favoriteSubredditData) {
        if (favoriteSubredditData == null) {
            return null;
        }
        Subreddit subreddit = new Subreddit(favoriteSubredditData.name);
        // Set without checking the row, so every model from the favorite table counts as a
        // favorite.
        subreddit.isFavorite = true;
        // The position is the paging key: the page's start plus the row's index.
        subreddit.revision = favoriteSubredditData.pagingPosition;
        return subreddit;
    }

    public List<Subreddit> listFavoriteSubredditDataToListSubreddit(List<FavoriteSubredditData> favoriteSubredditDataList) {
        if (favoriteSubredditDataList == null) {
            return null;
        }
        ArrayList<Subreddit> subreddits = new ArrayList<>();
        for (FavoriteSubredditData favoriteSubredditData : favoriteSubredditDataList) {
            subreddits.add(favoriteSubredditDataToSubreddit(favoriteSubredditData));
        }
        return subreddits;
    }

    public List<Subreddit> listSubredditDataToListSubreddit(List<SubredditData> subredditDataList) {
        if (subredditDataList == null) {
            return null;
        }
        ArrayList<Subreddit> subreddits = new ArrayList<>();
        for (SubredditData subredditData : subredditDataList) {
            subreddits.add(subredditDataToSubreddit(subredditData));
        }
        return subreddits;
    }

    /**
     * Only the name is copied; checked and pagingPosition are not kept in the new favorite row.
     */
    public FavoriteSubredditData subredditDataToFavoriteSubredditData(SubredditData subredditData) {
        if (subredditData == null) {
            return null;
        }
        FavoriteSubredditData favoriteSubredditData = new FavoriteSubredditData(subredditData.name);
        return favoriteSubredditData;
    }

    public Subreddit subredditDataToSubreddit(SubredditData subredditData) {
        if (subredditData == null) {
            return null;
        }
        Subreddit subreddit = new Subreddit(subredditData.name);
        // Here the stored checked flag decides the favorite mark, unlike the favorite path, which
        // always sets it to true.
        subreddit.isFavorite = subredditData.checked;
        subreddit.revision = subredditData.pagingPosition;
        return subreddit;
    }
}

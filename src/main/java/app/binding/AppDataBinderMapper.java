/*
 * Maps the application's inflated layouts to their data-binding classes for the androidx data
 * binding runtime. The layoutIds table turns an R.layout resource id into a local constant from 1
 * to 40. getDataBinder switches on that constant, compares the root view's tag with the exact
 * string expected for that layout, and constructs the matching binding class. LayoutTagMap runs
 * the other way for getLayoutId, from a tag string back to an R.layout id, and BrIdMap turns three
 * local variable ids into names. The tables must stay in step: a layout present in one but missing
 * from another ends up as a null binding, a 0 layout id or an IllegalArgumentException.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.elrarix.R;

import app.databinding.AdMobBannerViewBindingImpl;
import app.databinding.CommentsFragmentBindingImpl;
import app.databinding.CommentsListItemBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.DividerBottomNavBindingImpl;
import app.databinding.DummyInputBindingImpl;
import app.databinding.EmptyStatePanelViewBindingImpl;
import app.databinding.ErrorPanelBindingImpl;
import app.databinding.ErrorPanelViewBindingImpl;
import app.databinding.FavoriteListingPagedListFragmentBindingImpl;
import app.databinding.FavoriteListingsListFragmentBindingImpl;
import app.databinding.FavoriteProfilesListFragmentBindingImpl;
import app.databinding.FavoriteProfilesListItemViewBindingImpl;
import app.databinding.FavoriteSubredditsListFragmentBindingImpl;
import app.databinding.FrameLayoutMaterialBindingImpl;
import app.databinding.LabelAvatarBindingImpl;
import app.databinding.ListingItemBindingImpl;
import app.databinding.ListingItemInfoBindingImpl;
import app.databinding.ListingPagedListFragmentBindingImpl;
import app.databinding.ListingPhotoItemBindingImpl;
import app.databinding.ListingsFragmentBindingImpl;
import app.databinding.LoadingListBindingImpl;
import app.databinding.NewVersionFragmentBindingImpl;
import app.databinding.OnboardingViewBindingImpl;
import app.databinding.ProfileForeignFragmentBindingImpl;
import app.databinding.ProfileFragmentBindingImpl;
import app.databinding.ReplyInputBindingImpl;
import app.databinding.SearchBarViewBindingImpl;
import app.databinding.SearchFragmentBindingImpl;
import app.databinding.SettingsScreenFragmentBindingImpl;
import app.databinding.ShimmerVideoBinding;
import app.databinding.SubredditBlacklistItemBindingImpl;
import app.databinding.SubredditFragmentBindingImpl;
import app.databinding.SubredditNameBindingImpl;
import app.databinding.SubredditSelectorFragmentBindingImpl;
import app.databinding.SubredditSelectorItemBindingImpl;
import app.databinding.SubredditsFragmentBindingImpl;
import app.databinding.TopSubredditListItemViewBindingImpl;
import app.databinding.TopSubredditPlaceholderViewBindingImpl;
import app.databinding.VideoPlayerItemBindingImpl;

import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for the application's layouts.
 */
@SuppressWarnings("WeakerAccess")
public class AppDataBinderMapper
    extends DataBinderMapper {

    /**
     * Local layout constants run from 1 to 40 with no gaps and no zero. Zero is kept free because
     * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as a layout not
     * handled by this mapper. Adding a layout takes four steps: a new unused positive constant
     * here, a put in layoutIds, a case in each getDataBinder switch that should build it, and a
     * tag entry in LayoutTagMap.
     */
    private static final int LAYOUT_ADMOBBANNERVIEW = 1;

    private static final int LAYOUT_APPACTIVITY = 2;

    private static final int LAYOUT_AVATARVIEW = 3;

    private static final int LAYOUT_BOTTOMNAVVIEW = 4;

    private static final int LAYOUT_COMMENTEDITOREDITDIALOG = 5;

    private static final int LAYOUT_COMMENTEDITORVIEW = 6;

    private static final int LAYOUT_COMMENTSFRAGMENT = 7;

    private static final int LAYOUT_COMMENTSLISTITEM = 8;

    private static final int LAYOUT_EMPTYSTATEPANELVIEW = 9;

    private static final int LAYOUT_ERRORPANELVIEW = 10;

    private static final int LAYOUT_FAVORITELISTINGPAGEDLISTFRAGMENT = 11;

    private static final int LAYOUT_FAVORITELISTINGSLISTFRAGMENT = 12;

    private static final int LAYOUT_FAVORITEPROFILESLISTFRAGMENT = 13;

    private static final int LAYOUT_FAVORITEPROFILESLISTITEMVIEW = 14;

    private static final int LAYOUT_FAVORITESUBREDDITSLISTFRAGMENT = 15;

    private static final int LAYOUT_FAVORITESUBREDDITSLISTITEMVIEW = 16;

    /**
     * The binding built for home_fragment is ContainerBindingImpl. Here, as in several other
     * cases, the class name is not derived from the layout name, so the switch case is the only
     * place that ties the two together.
     */
    private static final int LAYOUT_HOMEFRAGMENT = 17;

    private static final int LAYOUT_LISTINGPAGEDLISTFRAGMENT = 18;

    private static final int LAYOUT_LISTINGPAGEDLISTITEMINFOVIEW = 19;

    private static final int LAYOUT_LISTINGPAGEDLISTPHOTOITEMVIEW = 20;

    private static final int LAYOUT_LISTINGPAGEDLISTVIDEOITEMVIEW = 21;

    private static final int LAYOUT_LISTINGSFRAGMENT = 22;

    private static final int LAYOUT_LISTINGSLISTFRAGMENT = 23;

    private static final int LAYOUT_LISTINGSLISTLISTINGITEMVIEW = 24;

    private static final int LAYOUT_NEWVERSIONFRAGMENT = 25;

    private static final int LAYOUT_ONBOARDINGVIEW = 26;

    private static final int LAYOUT_PROFILEFOREIGNFRAGMENT = 27;

    private static final int LAYOUT_PROFILEFRAGMENT = 28;

    private static final int LAYOUT_PROGRESSBARLISTITEM = 29;

    private static final int LAYOUT_SEARCHBARVIEW = 30;

    private static final int LAYOUT_SEARCHFRAGMENT = 31;

    private static final int LAYOUT_SETTINGSSCREENFRAGMENT = 32;

    private static final int LAYOUT_SUBREDDITFRAGMENT = 33;

    private static final int LAYOUT_SUBREDDITSELECTORFRAGMENT = 34;

    private static final int LAYOUT_SUBREDDITSELECTORITEMVIEW = 35;

    private static final int LAYOUT_SUBREDDITSBLACKLISTFRAGMENT = 36;

    private static final int LAYOUT_SUBREDDITSBLACKLISTITEMVIEW = 37;

    private static final int LAYOUT_TOPSUBREDDITHORIZONTALLISTITEMVIEW = 38;

    private static final int LAYOUT_TOPSUBREDDITHORIZONTALLISTPLACEHOLDERVIEW = 39;

    /**
     * This is the highest constant, and it equals the number of layouts handled. It also matches
     * the capacity given to layoutIds and to tagToLayoutId below.
     */
    private static final int LAYOUT_TOPSUBREDDITLISTITEMVIEW = 40;

    /**
     * Keyed by R.layout resource id and valued by the local constants above. It is public, static
     * and mutable, so a put made anywhere changes which views getDataBinder recognises.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 40 matches the forty puts below, so the array starts at its final size.
        layoutIds = new SparseIntArray(40);
        // Each put pairs a resource id with its constant, for example R.layout.ad_mob_banner_view
        // with 1. If two layouts shared one constant, both would reach the same switch case, and
        // the single tag literal there would reject one of them with an IllegalArgumentException.
        layoutIds.put(R.layout.ad_mob_banner_view, LAYOUT_ADMOBBANNERVIEW);
        layoutIds.put(R.layout.app_activity, LAYOUT_APPACTIVITY);
        layoutIds.put(R.layout.avatar_view, LAYOUT_AVATARVIEW);
        layoutIds.put(R.layout.bottom_nav_view, LAYOUT_BOTTOMNAVVIEW);
        layoutIds.put(R.layout.comment_editor_edit_dialog, LAYOUT_COMMENTEDITOREDITDIALOG);
        layoutIds.put(R.layout.comment_editor_view, LAYOUT_COMMENTEDITORVIEW);
        layoutIds.put(R.layout.comments_fragment, LAYOUT_COMMENTSFRAGMENT);
        layoutIds.put(R.layout.comments_list_item, LAYOUT_COMMENTSLISTITEM);
        layoutIds.put(R.layout.empty_state_panel_view, LAYOUT_EMPTYSTATEPANELVIEW);
        layoutIds.put(R.layout.error_panel_view, LAYOUT_ERRORPANELVIEW);
        layoutIds.put(R.layout.favorite_listing_paged_list_fragment, LAYOUT_FAVORITELISTINGPAGEDLISTFRAGMENT);
        layoutIds.put(R.layout.favorite_listings_list_fragment, LAYOUT_FAVORITELISTINGSLISTFRAGMENT);
        layoutIds.put(R.layout.favorite_profiles_list_fragment, LAYOUT_FAVORITEPROFILESLISTFRAGMENT);
        layoutIds.put(R.layout.favorite_profiles_list_item_view, LAYOUT_FAVORITEPROFILESLISTITEMVIEW);
        layoutIds.put(R.layout.favorite_subreddits_list_fragment, LAYOUT_FAVORITESUBREDDITSLISTFRAGMENT);
        layoutIds.put(R.layout.favorite_subreddits_list_item_view, LAYOUT_FAVORITESUBREDDITSLISTITEMVIEW);
        layoutIds.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
        layoutIds.put(R.layout.listing_paged_list_fragment, LAYOUT_LISTINGPAGEDLISTFRAGMENT);
        layoutIds.put(R.layout.listing_paged_list_item_info_view, LAYOUT_LISTINGPAGEDLISTITEMINFOVIEW);
        layoutIds.put(R.layout.listing_paged_list_photo_item_view, LAYOUT_LISTINGPAGEDLISTPHOTOITEMVIEW);
        layoutIds.put(R.layout.listing_paged_list_video_item_view, LAYOUT_LISTINGPAGEDLISTVIDEOITEMVIEW);
        layoutIds.put(R.layout.listings_fragment, LAYOUT_LISTINGSFRAGMENT);
        layoutIds.put(R.layout.listings_list_fragment, LAYOUT_LISTINGSLISTFRAGMENT);
        layoutIds.put(R.layout.listings_list_listing_item_view, LAYOUT_LISTINGSLISTLISTINGITEMVIEW);
        layoutIds.put(R.layout.new_version_fragment, LAYOUT_NEWVERSIONFRAGMENT);
        layoutIds.put(R.layout.onboarding_view, LAYOUT_ONBOARDINGVIEW);
        layoutIds.put(R.layout.profile_foreign_fragment, LAYOUT_PROFILEFOREIGNFRAGMENT);
        layoutIds.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
        layoutIds.put(R.layout.progress_bar_list_item, LAYOUT_PROGRESSBARLISTITEM);
        layoutIds.put(R.layout.search_bar_view, LAYOUT_SEARCHBARVIEW);
        layoutIds.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
        layoutIds.put(R.layout.settings_screen_fragment, LAYOUT_SETTINGSSCREENFRAGMENT);
        layoutIds.put(R.layout.subreddit_fragment, LAYOUT_SUBREDDITFRAGMENT);
        layoutIds.put(R.layout.subreddit_selector_fragment, LAYOUT_SUBREDDITSELECTORFRAGMENT);
        layoutIds.put(R.layout.subreddit_selector_item_view, LAYOUT_SUBREDDITSELECTORITEMVIEW);
        layoutIds.put(R.layout.subreddits_blacklist_fragment, LAYOUT_SUBREDDITSBLACKLISTFRAGMENT);
        layoutIds.put(R.layout.subreddits_blacklist_item_view, LAYOUT_SUBREDDITSBLACKLISTITEMVIEW);
        layoutIds.put(R.layout.top_subreddit_horizontal_list_item_view, LAYOUT_TOPSUBREDDITHORIZONTALLISTITEMVIEW);
        layoutIds.put(R.layout.top_subreddit_horizontal_list_placeholder_view, LAYOUT_TOPSUBREDDITHORIZONTALLISTPLACEHOLDERVIEW);
        // The order of the puts has no effect on lookups, since SparseIntArray keeps its keys
        // sorted itself. What matters is that each resource id appears once and each constant has
        // a case in the switch.
        layoutIds.put(R.layout.top_subreddit_list_item_view, LAYOUT_TOPSUBREDDITLISTITEMVIEW);
    }

    /**
     * Builds the binding for a single root view in three steps: it maps the resource id to a local
     * constant through layoutIds, switches on that constant, then checks the tag exactly before
     * constructing. It returns null when layoutId is not in layoutIds. It throws RuntimeException
     * when the layout is known but the view has no tag, and IllegalArgumentException when the tag
     * is present but different.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId ) {

        // An id missing from layoutIds yields 0. Example: an R.layout id never put above gives 0,
        // the check below is false, and the method returns null without reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {

            // The tag is read only after the layout is known to be one of these forty. A view from
            // an unrelated layout therefore gets null rather than an exception, even if it has no
            // tag.
            final Object tag = view.getTag();

            if (tag == null) {
                // A recognised layout whose root carries no tag can't be matched to a binding.
                // This fails at once instead of building a binding over an unverified view tree.
                throw new RuntimeException("view must have a tag");
            } // if

            // Each of the forty constants has a case here. Every case either returns a new binding
            // or throws, so none falls through into the next case. A constant added to layoutIds
            // without a matching case would skip the switch and return null.
            switch(localizedLayoutId) {

                case  LAYOUT_ADMOBBANNERVIEW: {

                    // The tag is compared by calling equals on the string literal. A tag of
                    // another type, such as an Integer, never matches and leads to the throw
                    // below. Example: a view tagged "layout/ad_mob_banner_view_0" gets an
                    // AdMobBannerViewBindingImpl, while "layout/ad_mob_banner_view_1" does not.
                    if ("layout/ad_mob_banner_view_0".equals(tag)) {
                        // The binding is constructed only after the tag matches, and it receives
                        // the binding component and the root view unchanged.
                        return new AdMobBannerViewBindingImpl(bindingComponent, view);
                    } // if

                    // The message names the layout this case expects and carries the tag actually
                    // received, so a view inflated from a mismatched layout file can be traced.
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for ad_mob_banner_view is invalid. Received: ", tag));
                }
                case  LAYOUT_APPACTIVITY: {

                    if ("layout/app_activity_0".equals(tag)) {
                        // For app_activity the class built is FrameLayoutMaterialBindingImpl. Each
                        // layout-to-class pairing in this switch is written out by hand, so
                        // renaming a layout or a binding class means editing its case, not just
                        // the name.
                        return new FrameLayoutMaterialBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for app_activity is invalid. Received: ", tag));
                }
                case  LAYOUT_AVATARVIEW: {

                    if ("layout/avatar_view_0".equals(tag)) {
                        return new LabelAvatarBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for avatar_view is invalid. Received: ", tag));
                }
                case  LAYOUT_BOTTOMNAVVIEW: {

                    if ("layout/bottom_nav_view_0".equals(tag)) {
                        return new DividerBottomNavBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for bottom_nav_view is invalid. Received: ", tag));
                }
                // comment_editor_edit_dialog builds ReplyInputBindingImpl, and the next case,
                // comment_editor_view, builds DummyInputBindingImpl. These two layouts keep
                // separate constants and tags even though their names are close.
                case  LAYOUT_COMMENTEDITOREDITDIALOG: {

                    if ("layout/comment_editor_edit_dialog_0".equals(tag)) {
                        return new ReplyInputBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for comment_editor_edit_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_COMMENTEDITORVIEW: {

                    if ("layout/comment_editor_view_0".equals(tag)) {
                        return new DummyInputBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for comment_editor_view is invalid. Received: ", tag));
                }
                case  LAYOUT_COMMENTSFRAGMENT: {

                    if ("layout/comments_fragment_0".equals(tag)) {
                        return new CommentsFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for comments_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_COMMENTSLISTITEM: {

                    if ("layout/comments_list_item_0".equals(tag)) {
                        return new CommentsListItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for comments_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_EMPTYSTATEPANELVIEW: {

                    if ("layout/empty_state_panel_view_0".equals(tag)) {
                        return new EmptyStatePanelViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for empty_state_panel_view is invalid. Received: ", tag));
                }
                case  LAYOUT_ERRORPANELVIEW: {

                    if ("layout/error_panel_view_0".equals(tag)) {
                        return new ErrorPanelViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for error_panel_view is invalid. Received: ", tag));
                }
                case  LAYOUT_FAVORITELISTINGPAGEDLISTFRAGMENT: {

                    if ("layout/favorite_listing_paged_list_fragment_0".equals(tag)) {
                        return new FavoriteListingPagedListFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_listing_paged_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FAVORITELISTINGSLISTFRAGMENT: {

                    if ("layout/favorite_listings_list_fragment_0".equals(tag)) {
                        return new FavoriteListingsListFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_listings_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FAVORITEPROFILESLISTFRAGMENT: {

                    if ("layout/favorite_profiles_list_fragment_0".equals(tag)) {
                        return new FavoriteProfilesListFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_profiles_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FAVORITEPROFILESLISTITEMVIEW: {

                    if ("layout/favorite_profiles_list_item_view_0".equals(tag)) {
                        return new FavoriteProfilesListItemViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_profiles_list_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_FAVORITESUBREDDITSLISTFRAGMENT: {

                    if ("layout/favorite_subreddits_list_fragment_0".equals(tag)) {
                        return new FavoriteSubredditsListFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_subreddits_list_fragment is invalid. Received: ", tag));
                }
                // favorite_subreddits_list_item_view builds SubredditNameBindingImpl. Its
                // list-fragment sibling in the case above builds a class named after its own
                // layout, so the two do not follow the same naming.
                case  LAYOUT_FAVORITESUBREDDITSLISTITEMVIEW: {

                    if ("layout/favorite_subreddits_list_item_view_0".equals(tag)) {
                        return new SubredditNameBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for favorite_subreddits_list_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_HOMEFRAGMENT: {

                    if ("layout/home_fragment_0".equals(tag)) {
                        return new ContainerBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for home_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGPAGEDLISTFRAGMENT: {

                    if ("layout/listing_paged_list_fragment_0".equals(tag)) {
                        return new ListingPagedListFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listing_paged_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGPAGEDLISTITEMINFOVIEW: {

                    if ("layout/listing_paged_list_item_info_view_0".equals(tag)) {
                        return new ListingItemInfoBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listing_paged_list_item_info_view is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGPAGEDLISTPHOTOITEMVIEW: {

                    if ("layout/listing_paged_list_photo_item_view_0".equals(tag)) {
                        return new ListingPhotoItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listing_paged_list_photo_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGPAGEDLISTVIDEOITEMVIEW: {

                    if ("layout/listing_paged_list_video_item_view_0".equals(tag)) {
                        return new VideoPlayerItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listing_paged_list_video_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGSFRAGMENT: {

                    if ("layout/listings_fragment_0".equals(tag)) {
                        return new ListingsFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listings_fragment is invalid. Received: ", tag));
                }
                // listings_list_fragment builds LoadingListBindingImpl, not a class named after
                // the layout. Changing either the tag literal or the class here affects only this
                // one layout.
                case  LAYOUT_LISTINGSLISTFRAGMENT: {

                    if ("layout/listings_list_fragment_0".equals(tag)) {
                        return new LoadingListBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listings_list_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTINGSLISTLISTINGITEMVIEW: {

                    if ("layout/listings_list_listing_item_view_0".equals(tag)) {
                        return new ListingItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for listings_list_listing_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_NEWVERSIONFRAGMENT: {

                    if ("layout/new_version_fragment_0".equals(tag)) {
                        return new NewVersionFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for new_version_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_ONBOARDINGVIEW: {

                    if ("layout/onboarding_view_0".equals(tag)) {
                        return new OnboardingViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for onboarding_view is invalid. Received: ", tag));
                }
                case  LAYOUT_PROFILEFOREIGNFRAGMENT: {

                    if ("layout/profile_foreign_fragment_0".equals(tag)) {
                        return new ProfileForeignFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for profile_foreign_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_PROFILEFRAGMENT: {

                    if ("layout/profile_fragment_0".equals(tag)) {
                        return new ProfileFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for profile_fragment is invalid. Received: ", tag));
                }
                // progress_bar_list_item builds ErrorPanelBindingImpl. This is a different class
                // from ErrorPanelViewBindingImpl, which the error_panel_view case builds.
                case  LAYOUT_PROGRESSBARLISTITEM: {

                    if ("layout/progress_bar_list_item_0".equals(tag)) {
                        return new ErrorPanelBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for progress_bar_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SEARCHBARVIEW: {

                    if ("layout/search_bar_view_0".equals(tag)) {
                        // search_bar_view is the one layout whose binding is constructed from a
                        // View array. The single root is wrapped in a one-element array, so both
                        // getDataBinder overloads reach the same constructor.
                        return new SearchBarViewBindingImpl(bindingComponent, new View[]{view});
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for search_bar_view is invalid. Received: ", tag));
                }
                case  LAYOUT_SEARCHFRAGMENT: {

                    if ("layout/search_fragment_0".equals(tag)) {
                        return new SearchFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for search_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SETTINGSSCREENFRAGMENT: {

                    if ("layout/settings_screen_fragment_0".equals(tag)) {
                        return new SettingsScreenFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for settings_screen_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SUBREDDITFRAGMENT: {

                    if ("layout/subreddit_fragment_0".equals(tag)) {
                        return new SubredditFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for subreddit_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SUBREDDITSELECTORFRAGMENT: {

                    if ("layout/subreddit_selector_fragment_0".equals(tag)) {
                        return new SubredditSelectorFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for subreddit_selector_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SUBREDDITSELECTORITEMVIEW: {

                    if ("layout/subreddit_selector_item_view_0".equals(tag)) {
                        return new SubredditSelectorItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for subreddit_selector_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_SUBREDDITSBLACKLISTFRAGMENT: {

                    if ("layout/subreddits_blacklist_fragment_0".equals(tag)) {
                        return new SubredditsFragmentBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for subreddits_blacklist_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SUBREDDITSBLACKLISTITEMVIEW: {

                    if ("layout/subreddits_blacklist_item_view_0".equals(tag)) {
                        return new SubredditBlacklistItemBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for subreddits_blacklist_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_TOPSUBREDDITHORIZONTALLISTITEMVIEW: {

                    if ("layout/top_subreddit_horizontal_list_item_view_0".equals(tag)) {
                        // top_subreddit_horizontal_list_item_view builds ShimmerVideoBinding,
                        // constructed directly like the Impl classes in the other cases.
                        return new ShimmerVideoBinding(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for top_subreddit_horizontal_list_item_view is invalid. Received: ", tag));
                }
                case  LAYOUT_TOPSUBREDDITHORIZONTALLISTPLACEHOLDERVIEW: {

                    if ("layout/top_subreddit_horizontal_list_placeholder_view_0".equals(tag)) {
                        return new TopSubredditPlaceholderViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for top_subreddit_horizontal_list_placeholder_view is invalid. Received: ", tag));
                }
                case  LAYOUT_TOPSUBREDDITLISTITEMVIEW: {

                    if ("layout/top_subreddit_list_item_view_0".equals(tag)) {
                        return new TopSubredditListItemViewBindingImpl(bindingComponent, view);
                    } // if

                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for top_subreddit_list_item_view is invalid. Received: ", tag));
                }
            } // switch
        } // if

        // Reached only when layoutIds had no entry for layoutId. Every matched constant returns or
        // throws inside the switch.
        return null;

    }

    /**
     * Overload for layouts whose binding spans several root views. It has one case,
     * search_bar_view. Any other known layout still goes through the tag-null check, then leaves
     * the switch without a match and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId ) {

        // A null or empty array returns null before views[0] is read. Without this, views[0] would
        // throw NullPointerException or ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        } // if

        // The lookup works as in the single-view overload: an unknown resource id gives 0 and
        // leads straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);

        if (localizedLayoutId > 0) {

            // Only the first view's tag is read and checked. The remaining views are not examined
            // here.
            final Object tag = views[0].getTag();

            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } // if

            switch(localizedLayoutId) {

                // This is the only case in this switch. Example: R.layout.search_fragment maps to
                // constant 31 and passes the tag-null check, but it matches no case here and
                // returns null.
                case LAYOUT_SEARCHBARVIEW: {

                    if ("layout/search_bar_view_0".equals(tag)) {
                        // The whole array goes to the binding, so every view after the first
                        // reaches the constructor exactly as the caller passed it.
                        return new SearchBarViewBindingImpl(bindingComponent, views);
                    }

                    // This uses the same message as the single-view case for search_bar_view, so
                    // the two overloads report a wrong tag the same way.
                    throw new IllegalArgumentException(StringHelper.concatObject("The tag for search_bar_view is invalid. Received: ", tag));
                }
            } // switch
        } // if

        return null;

    }

    /**
     * Reverse lookup from a tag string to its R.layout id. Example: "layout/search_fragment_0"
     * gives R.layout.search_fragment, while "layout/search_fragment_1" or any unlisted string
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag ) {

        // A null tag returns 0 directly, the same value an unknown tag yields below.
        if (tag == null) {
            return 0;
        } // if

        Integer tmpVal = AppDataBinderMapper.LayoutTagMap.tagToLayoutId.get(tag);

        // A missing key makes get return null. Mapping that null to 0 here avoids the
        // NullPointerException that unboxing it would raise.
        return tmpVal != null ? tmpVal : 0;
    }

    /**
     * Turns a variable id into its name through BrIdMap. Ids 0, 1 and 2 give "_all", "mItem" and
     * "mView". Any other id gives null, since SparseArray.get returns null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.idToName.get(localId);
    }

    /**
     * Returns the one mapper this mapper lists as a dependency: a new DataBinderMapperImpl from
     * the base-adapters package, so its bindings are offered alongside the layouts here. A new
     * instance is created on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {

        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);

        result.add(new DataBinderMapperImpl());

        return result;
    }

    /**
     * Holds the id-to-name table read by convertBrIdToString. All data is static, so an instance
     * made through the public constructor carries no state of its own.
     */
    public static class BrIdMap {

        public static final SparseArray<String> idToName;

        public BrIdMap() {
            // Nothing.
        }

        static {
            // The capacity of 3 matches the three puts. A new variable needs a new unused id and
            // its name added here before convertBrIdToString can resolve it.
            idToName = new SparseArray<String>(3);

            // Id 0 maps to "_all", so convertBrIdToString returns that name for 0 instead of null.
            idToName.put(0, "_all");
            idToName.put(1, "mItem");
            idToName.put(2, "mView");
        }

    }

    /**
     * The tag-string to R.layout id table behind getLayoutId; it is the reverse of layoutIds
     * combined with the tag literals in getDataBinder. Each key must be the same literal the
     * switch compares against. If a tag is changed in one place only, getDataBinder throws for a
     * view whose tag getLayoutId still resolves, or the reverse.
     */
    public static class LayoutTagMap {

        /**
         * Public, static and mutable, like layoutIds. An entry added or removed elsewhere changes
         * what getLayoutId returns for that tag.
         */
        public static final HashMap<String, Integer> tagToLayoutId;

        public LayoutTagMap() {
            // Nothing.
        }

        static {
            // The capacity of 40 is only an initial size hint. HashMap resizes itself as entries
            // are added, so the number of tags is not limited by this value.
            tagToLayoutId = new HashMap<String, Integer>(40);

            // Keys follow one pattern: "layout/", then the layout name, then "_0". For example,
            // "layout/avatar_view_0" maps to R.layout.avatar_view, which layoutIds turns into
            // constant 3.
            tagToLayoutId.put("layout/ad_mob_banner_view_0", R.layout.ad_mob_banner_view);
            tagToLayoutId.put("layout/app_activity_0", R.layout.app_activity);
            tagToLayoutId.put("layout/avatar_view_0", R.layout.avatar_view);
            tagToLayoutId.put("layout/bottom_nav_view_0", R.layout.bottom_nav_view);
            tagToLayoutId.put("layout/comment_editor_edit_dialog_0", R.layout.comment_editor_edit_dialog);
            tagToLayoutId.put("layout/comment_editor_view_0", R.layout.comment_editor_view);
            tagToLayoutId.put("layout/comments_fragment_0", R.layout.comments_fragment);
            tagToLayoutId.put("layout/comments_list_item_0", R.layout.comments_list_item);
            tagToLayoutId.put("layout/empty_state_panel_view_0", R.layout.empty_state_panel_view);
            tagToLayoutId.put("layout/error_panel_view_0", R.layout.error_panel_view);
            tagToLayoutId.put("layout/favorite_listing_paged_list_fragment_0", R.layout.favorite_listing_paged_list_fragment);
            tagToLayoutId.put("layout/favorite_listings_list_fragment_0", R.layout.favorite_listings_list_fragment);
            tagToLayoutId.put("layout/favorite_profiles_list_fragment_0", R.layout.favorite_profiles_list_fragment);
            tagToLayoutId.put("layout/favorite_profiles_list_item_view_0", R.layout.favorite_profiles_list_item_view);
            tagToLayoutId.put("layout/favorite_subreddits_list_fragment_0", R.layout.favorite_subreddits_list_fragment);
            tagToLayoutId.put("layout/favorite_subreddits_list_item_view_0", R.layout.favorite_subreddits_list_item_view);
            tagToLayoutId.put("layout/home_fragment_0", R.layout.home_fragment);
            tagToLayoutId.put("layout/listing_paged_list_fragment_0", R.layout.listing_paged_list_fragment);
            tagToLayoutId.put("layout/listing_paged_list_item_info_view_0", R.layout.listing_paged_list_item_info_view);
            tagToLayoutId.put("layout/listing_paged_list_photo_item_view_0", R.layout.listing_paged_list_photo_item_view);
            tagToLayoutId.put("layout/listing_paged_list_video_item_view_0", R.layout.listing_paged_list_video_item_view);
            tagToLayoutId.put("layout/listings_fragment_0", R.layout.listings_fragment);
            tagToLayoutId.put("layout/listings_list_fragment_0", R.layout.listings_list_fragment);
            tagToLayoutId.put("layout/listings_list_listing_item_view_0", R.layout.listings_list_listing_item_view);
            tagToLayoutId.put("layout/new_version_fragment_0", R.layout.new_version_fragment);
            tagToLayoutId.put("layout/onboarding_view_0", R.layout.onboarding_view);
            tagToLayoutId.put("layout/profile_foreign_fragment_0", R.layout.profile_foreign_fragment);
            tagToLayoutId.put("layout/profile_fragment_0", R.layout.profile_fragment);
            tagToLayoutId.put("layout/progress_bar_list_item_0", R.layout.progress_bar_list_item);
            tagToLayoutId.put("layout/search_bar_view_0", R.layout.search_bar_view);
            tagToLayoutId.put("layout/search_fragment_0", R.layout.search_fragment);
            tagToLayoutId.put("layout/settings_screen_fragment_0", R.layout.settings_screen_fragment);
            tagToLayoutId.put("layout/subreddit_fragment_0", R.layout.subreddit_fragment);
            tagToLayoutId.put("layout/subreddit_selector_fragment_0", R.layout.subreddit_selector_fragment);
            tagToLayoutId.put("layout/subreddit_selector_item_view_0", R.layout.subreddit_selector_item_view);
            tagToLayoutId.put("layout/subreddits_blacklist_fragment_0", R.layout.subreddits_blacklist_fragment);
            tagToLayoutId.put("layout/subreddits_blacklist_item_view_0", R.layout.subreddits_blacklist_item_view);
            tagToLayoutId.put("layout/top_subreddit_horizontal_list_item_view_0", R.layout.top_subreddit_horizontal_list_item_view);
            tagToLayoutId.put("layout/top_subreddit_horizontal_list_placeholder_view_0", R.layout.top_subreddit_horizontal_list_placeholder_view);
            // The last of 40 entries, one for each constant in layoutIds. A layout added to
            // layoutIds without a key here makes getLayoutId return 0 for its tag.
            tagToLayoutId.put("layout/top_subreddit_list_item_view_0", R.layout.top_subreddit_list_item_view);
        }

    }

}

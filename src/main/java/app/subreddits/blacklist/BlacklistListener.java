/*
 * Marker type with no methods. BlacklistItemView casts it to BlacklistFragmentRef to reach the
 * fragment.
 */
package app.subreddits.blacklist;

public interface BlacklistListener {

}

/*
 * Built from a non-null RedditClient; the class declares no fields or methods of its own.
 */
package app.profiles.source;

import androidx.annotation.NonNull;

import app.auth.client.RedditClient;

public class ProfileSource {

   public ProfileSource(@NonNull RedditClient client) {}
}

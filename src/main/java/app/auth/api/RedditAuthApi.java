/*
 * Declares the form-encoded token request that TokenManager sends, with the Authorization header
 * and grant type built by the caller, returning a Single that emits the parsed Token.
 */
package app.auth.api;

import com.rensalor.redditapiwrapper.model.Token;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RedditAuthApi {
    @FormUrlEncoded
    @POST("/api/v1/access_token")
    Single<Token> requestToken(@Header("Authorization") String auth, @Field("grant_type") String grantType, @Field("device_id") String deviceId);
}

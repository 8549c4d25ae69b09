/*
 * Retrofit interface for one GET request to /version/update.json that sends the app ID, last
 * version and status as query parameters and emits the parsed Version once through an RxJava
 * Single.
 */
package app.version.net;

import com.rensalor.api.data.source.version.model.Version;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    @GET("/version/update.json")
    Single<Version> checkVersion(@Query("app") String applicationId,
                               @Query("version") String lastVersion,
                               @Query("status") String status);
}

/*
 * Wraps an ApiProvider and offers static helpers that log, under the tag APIRepository, the
 * outcome of sending an init status and any thrown failure.
 */
package app.paging.api;

import android.util.Log;

import androidx.annotation.NonNull;

import app.version.net.ApiModel;
import app.network.api.ApiProvider;

public class ApiRepository {
    public final ApiProvider api;

    public ApiRepository(@NonNull ApiProvider api) {
        this.api = api;
    }


    /**
     * Logs at debug level on success. Otherwise it logs at error level and appends the response's
     * code and message in parentheses after the version.
     */
    public static void logInitStatus(String appVersion, ApiModel data) {
        if (data.isSuccess()) {
            Log.d("APIRepository", "Init status for version " + appVersion + " is sent.");
        } else {
            Log.e(
                    "APIRepository",
                    "Error when send init status for version "
                            + appVersion
                            + " ("
                            + data.getCode()
                            + " : "
                            + data.getMessage()
                            + ")"
            );
        }
    }

    /**
     * Passes the throwable itself as well as its message, so the stack trace is logged too.
     */
    public static void logError(Throwable e) {
        Log.e("APIRepository", e.getMessage(), e);
    }
}

/*
 * Persists an authentication token as a JSON string under the "token" key of a private
 * shared-preferences file; TokenManager reads that same key back when it is constructed.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensalor.redditapiwrapper.model.Token;

import com.google.gson.Gson;

public class TokenStorage {
    public final SharedPreferences prefs;

    public TokenStorage(@NonNull Context context) {
        prefs = context.getSharedPreferences("redditapiwrapper_preferences", Context.MODE_PRIVATE);
    }

    public void saveToken(@Nullable Token token) {
        String serializedToken = null;
        if (token != null) {
            Gson gson = new Gson();
            serializedToken = gson.toJson(token);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A null token stores null, which Android treats as removing the key, and apply() updates
        // memory at once but writes to disk in the background.
        editor.putString("token", serializedToken);
        editor.apply();
    }
}

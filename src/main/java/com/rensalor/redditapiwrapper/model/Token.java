/*
 * Holds a token response that Gson maps from snake_case JSON keys onto public fields, with
 * read-only getters and a toString that prints every field.
 */
package com.rensalor.redditapiwrapper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a Token go through Java serialization; all of its fields are Strings or an
 * int, which serialize as they are.
 */
public class Token implements Serializable {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("device_id")
    public String deviceId;
    /**
     * expiresIn keeps the integer from expires_in; a response without that key leaves it 0.
     */
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("scope")
    public String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    @Override
    public String toString() {
        return "Token{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", expiresIn=" + expiresIn +
                ", scope='" + scope + '\'' +
                '}';
    }
}

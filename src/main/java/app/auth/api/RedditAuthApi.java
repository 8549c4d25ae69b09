package app.auth.api;

import com.rensalor.redditapiwrapper.model.Token;

import g.a.r;

import o.l0.b;
import o.l0.d;
import o.l0.h_2;
import o.l0.l_2;

public interface RedditAuthApi {
    /**
     * Called by TokenManager.getToken with a Basic credential, grant type and device id.
     */
    @d
    @l_2("/api/v1/access_token")
    r<Token> requestToken(@h_2("Authorization") String auth, @b("grant_type") String grantType, @b("device_id") String deviceId);
}

/*
 * Holds one web request as its URL string, parsed Uri and headers, built either from a WebView
 * resource request or from a bare URL string.
 */
package app.codec;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class WebRequest {

  public final String urlString;

  public final Uri uri;

  public final Map<String, String> headers;

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public WebRequest(WebResourceRequest request) {
    String uriString = request.getUrl().toString();
    Uri uri = request.getUrl();
    Map<String, String> headers = request.getRequestHeaders();

    this.urlString = uriString;
    this.uri = uri;
    // A null header map becomes an empty one, so headers is never null.
    this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
  }

  public WebRequest(String urlString) {
    Uri uri = Uri.parse(urlString);

    this.urlString = urlString;
    this.uri = uri;
    // A bare URL carries no headers.
    this.headers = Collections.<String, String>emptyMap();
  }
}

/*
 * Returns the auth token of the viewer context passed in at construction, reading the context's
 * field anew on each call.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;

public final class AuthTokenProvider {
  public final ViewerContext viewerContext;

  public AuthTokenProvider(
    ViewerContext viewerContext
  ) {
    this.viewerContext = viewerContext;
  }

  public final String getAuthToken() {
    return this.viewerContext.mAuthToken;
  }
}

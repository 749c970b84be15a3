/*
 * Builder for a post request: slot 0 holds the numeric query id and slot 1 the JSON variables.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase$Builder;

public final class NewsFeedPostRequestBuilder extends HyperThriftBase$Builder {
  public NewsFeedPostRequestBuilder() {
    super(3);
  }
}

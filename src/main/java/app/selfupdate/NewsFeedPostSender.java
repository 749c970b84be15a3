/*
 * Sends a news feed post request to the live feed server on a connection whenever postPending is
 * set in the shared state. onDisconnected sets that flag. onConnected clears it, builds the feed
 * GraphQL query and decorates its parameters. It then sends the query id and JSON variables as a
 * plain signal or as a built request, depending on shouldUseHyperThrift(). Data loss leaves the
 * flag unchanged.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feedtype.FeedType;
import com.facebook.graphql.calls.GQLCallInputCInputShape2S0000000;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.livefeed.LiveFeedClientQEStore;
import com.facebook.livefeed.client.ConnectionCallbacks;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.facebook.livefeed.thrift.signal.NewsFeedPostRequest;

import org.json.JSONObject;

public final class NewsFeedPostSender implements ConnectionCallbacks {
  public final NewsFeedPostState state;

  public NewsFeedPostSender(NewsFeedPostState state) {
    this.state = state;
  }

  @Override
  public final void onConnected() {
    NewsFeedPostState bss = this.state;
    if (bss.postPending) {
      // Cleared before building, so a failure below is not retried until the next disconnect sets
      // it again.
      bss.postPending = false;
      FetchFeedParamsBuilder fromBuilder =
          new FetchFeedParamsBuilder();
      fromBuilder.feedType = FeedType.A07;
      fromBuilder.freshness = FeedFreshness.DEFAULT;
      FetchFeedParams feedParams = fromBuilder.build();
      FetchNewsFeedMethod fetchNewsFeedMethod = (FetchNewsFeedMethod)
          ServiceLocator.get(5, 41602, bss.scope);
      GraphQLParams params = fetchNewsFeedMethod.getGraphQlQuery(feedParams);
      GraphQLCallInputBase callInput =
          new GQLCallInputCInputShape2S0000000(14);
      callInput.setRequestId(UuidGenerator.generate().toString());
      params.setParam("input", callInput);
      QueryParamsDecorator decorator =
          (QueryParamsDecorator) ServiceLocator.get(6, 32950, bss.scope);
      decorator.decorate(params);
      // The query id comes from a new NewsFeedPostQuery, while the variables are the decorated
      // call input serialized to a JSON string.
      String queryId = ((GraphQLParams) new NewsFeedPostQuery()).getQueryId();
      String variables = new JSONObject(
          ((GraphQlCallInput) params.queryParams.input).A04()).toString();
      if (!((LiveFeedClientQEStore)
          ServiceLocator.get(7, 9689, bss.scope)).shouldUseHyperThrift()) {
        ((LiveFeedClient) ServiceLocator.get(2, 9688, bss.scope)).sendSignal(
            Signals.newsFeedPost(queryId, variables));
      } else {
        NewsFeedPostRequestBuilder newsFeedPostRequestBuilder = new NewsFeedPostRequestBuilder();
        // queryId must parse as a long, or NumberFormatException escapes onConnected.
        newsFeedPostRequestBuilder.A00(0, Long.parseLong(queryId));
        newsFeedPostRequestBuilder.A00(1, variables);
        // Copying the field array keeps the request independent of the builder; the request goes
        // in payload slot 6 with A00 set to 9.
        Object[] builderFields = newsFeedPostRequestBuilder.A01;
        Object[] requestFields = new Object[builderFields.length];
        System.arraycopy(builderFields, 0, requestFields, 0, builderFields.length);
        NewsFeedPostRequest newsFeedPostRequest = new NewsFeedPostRequest();
        newsFeedPostRequest.A02 = "com.facebook.livefeed.thrift.signal.NewsFeedPostRequest";
        newsFeedPostRequest.A03 = requestFields;
        LiveFeedClient liveFeedClient = (LiveFeedClient) ServiceLocator.get(2, 9688, bss.scope);
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder.A00(6, newsFeedPostRequest);
        payloadBuilder.A00 = 9;
        liveFeedClient.sendSignal(payloadBuilder.build());
      }
    }
  }

  @Override
  public final void onDataLoss(String topic, String reason) {
  }

  @Override
  public final void onDisconnected(String reason) {
    this.state.postPending = true;
  }
}

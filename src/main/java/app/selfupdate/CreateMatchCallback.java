/*
 * Turns a create-match GraphQL response into a small JSON object for a JsonResultCallback. It
 * walks from the root model to the match model and then to the details model. Only a fully present
 * chain produces onResult; any missing link yields onError with a null-result message, and a
 * transport failure is forwarded unchanged.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GraphServiceModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateMatchCallback implements Callback2 {
    public final String contextId;
    public final JsonResultCallback callback;

    public CreateMatchCallback(String contextId, JsonResultCallback callback) {
        this.contextId = contextId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        GraphQLResult graphQLResult = (GraphQLResult) result;
        try {
            JSONObject jSONObject = new JSONObject();
            // Each null check falls through to the same error below, so the caller cannot tell
            // apart a null result, null data, a missing match and missing details.
            if (graphQLResult != null) {
                Object data = graphQLResult.data;
                if (data != null) {
                    GraphQLModel rootModel = (GraphServiceModel) data;
                    GraphQLModel matchModel = (GraphServiceModel) rootModel.getTreeModel(-545545938, GraphServiceModel.class, 1790350089);
                    if (matchModel != null) {
                        GraphQLModel detailsModel = (GraphServiceModel) matchModel.getTreeModel(103668165, GraphServiceModel.class, -478836743);
                        if (detailsModel != null) {
                            // contextID comes from this callback's constructor, not from the
                            // response; the other three strings are read from the details model by
                            // numeric keys.
                            jSONObject.put("id", detailsModel.getString(-287279515));
                            jSONObject.put("contextID", this.contextId);
                            jSONObject.put("name", detailsModel.getString(-1197557419));
                            jSONObject.put("status", detailsModel.getString(358908988));
                            this.callback.onResult(jSONObject);
                            return;
                        }
                    }
                }
            }
            this.callback.onError(new Throwable("Null result received from create match."));
        } catch (JSONException e) {
            this.callback.onError(new Throwable("Could not decode create match."));
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        this.callback.onError(th);
    }
}

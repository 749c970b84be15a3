/*
 * Fetches models in one query and reports them through a Task to the callback. run builds a
 * request list from each ModelRequest's name and ids, adds the conditions and blocks until the
 * client answers. It then reads each answered model's name and value fields by name hash into a
 * Model. Any exception at any step finishes the task with that error and no models.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads models: sends the requests (with the download conditions) as the MLModelsQuery and
 * hands the callback the models answered, or the error. Each answered model carries its name and
 * the values CacheField names, as strings (fields read by name hash: "name", "model_id",
 * "serialized_model", "server_features", "feature_group_whitelist", "experiment_data",
 * "sample_weights"). A model the server has no newer version of is not answered.
 */
public final class DownloadTask2 implements Runnable {
    public static final String QUERY_ID = "MLModelsQuery";
    private static final String[] VALUE_FIELDS = {"model_id", "serialized_model", "server_features",
            "feature_group_whitelist", "experiment_data", "sample_weights"};

    public final DownloadManager2 manager;
    public final List<ModelRequest> requests;
    public final List conditions;
    public final DownloadCallback callback;

    public DownloadTask2(DownloadManager2 manager, List<ModelRequest> requests, List conditions, DownloadCallback callback) {
        this.manager = manager;
        this.requests = requests;
        this.conditions = conditions;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The callback is registered before any work, so it hears the result whether the query
        // succeeds or throws.
        Task task = new Task();
        task.addCallback(callback);
        try {
            GraphQLParams query = new GraphQLParams(QUERY_ID);
            // One map per request, in request order; LinkedHashMap keeps model_name ahead of
            // model_ids in each.
            List<Map<String, Object>> wanted = new ArrayList<>();
            for (ModelRequest request : requests) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("model_name", request.modelName);
                item.put("model_ids", request.modelIds);
                wanted.add(item);
            }
            query.setParam("requests", wanted);
            query.setParam("conditions", conditions);
            // get() waits on this thread for the answer; an exception from it, or from the parsing
            // below, ends in the catch.
            GraphQLResult answer = manager.client.execute(GraphRequest.create(query)).get();
            List<Model> models = new ArrayList<>();
            // Fields are looked up by the hashCode of their name; when the models value is missing
            // or not a list, the task finishes with an empty list.
            Object list = ((TreeJNI) answer.result).value("models".hashCode());
            if (list instanceof List) {
                for (Object item : (List<?>) list) {
                    TreeJNI tree = (TreeJNI) item;
                    // Sized by CacheField.COUNT, while only the first VALUE_FIELDS.length slots
                    // are filled; any slots beyond stay null.
                    String[] values = new String[CacheField.COUNT];
                    // values[i] comes from VALUE_FIELDS[i], so the array follows VALUE_FIELDS
                    // order: values[0] is model_id and values[1] is serialized_model.
                    for (int i = 0; i < VALUE_FIELDS.length; i++) {
                        Object value = tree.value(VALUE_FIELDS[i].hashCode());
                        // Non-string values become their toString text, and absent fields stay
                        // null.
                        values[i] = value != null ? value.toString() : null;
                    }
                    models.add(new Model((String) tree.value("name".hashCode()), values));
                }
            }
            // Success passes the models with a null error.
            task.finish(models, null);
        } catch (Exception e) {
            // Failure passes a null model list with the exception.
            task.finish(null, e);
        }
    }

    /** One downloaded model: its name and its values in CacheField order. */
    public static final class Model {
        public final String name;
        public final String[] values;

        public Model(String name, String[] values) {
            this.name = name;
            this.values = values;
        }
    }
}

/*
 * Uploads queued training examples to the server in batches. Under the listener's lock it takes
 * every pending example once 100 are waiting or 5000 ms have passed since the last flush. Then,
 * outside the lock, it builds one GraphQL input with an entry per example and sends it
 * asynchronously. When nothing is flushed but examples remain, it schedules itself again 5000 ms
 * later, so a small queue still goes out.
 */
package app.selfupdate;

import android.os.SystemClock;

import com.facebook.graphql.calls.GQLCallInputCInputShape0S0000000;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MLOperationsFlushTask implements Runnable {
  public static final String __redex_internal_original_name =
      "com.facebook.libraries.mlkit.MLOperationsQueue$1";

  public final StoryListener queue;

  @Override
  public final void run() {
    StoryListener queue = this.queue;
    // SystemClock.elapsedRealtime counts milliseconds since boot and does not jump with wall-clock
    // changes.
    long startTicks = SystemClock.elapsedRealtime();
    int pendingCount;
    List<TrainingExample> batch = null;
    synchronized (queue.lock) {
      pendingCount = queue.pending.size();
      // The first run starts the timer instead of flushing, since elapsed time is then 0.
      if (queue.lastFlushTime == -1) {
        queue.lastFlushTime = startTicks;
      }
      long elapsedSinceFlush = startTicks - queue.lastFlushTime;
      boolean shouldFlush = false;
      // 120 pending examples flush at once, 30 with 6000 ms elapsed flush, and 30 with 2000 ms
      // elapsed wait.
      if (pendingCount >= 100 || elapsedSinceFlush >= 5000) {
        shouldFlush = true;
      }
      if (shouldFlush) {
        // Copying and clearing under the lock leaves examples enqueued during the upload for the
        // next batch.
        batch = new ArrayList<>(queue.pending);
        queue.pending.clear();
      }
    }
    if (batch != null) {
      queue.logger.markerStart(22872066);

      DownloadManager2 graphQlService = queue.graphQlService;
      GQLCallInputCInputShape0S0000000 gqlBuilder =
          new GQLCallInputCInputShape0S0000000(189);
      List<GraphQlCallInput> gqlExamples =
          new ArrayList<>(batch.size());
      for (TrainingExample te : batch) {
        String modelName = te.example.operation;
        String predictionType = te.predictionType;
        String predictionId = te.predictionId;
        FeatureVector fv = te.features;
        Boolean tentativelyNegative = te.tentativelyNegative;
        String modelId = te.modelId;
        FeatureGroup featureGroup = te.experimentInfo;
        GQLCallInputCInputShape0S0000000 exampleGb =
            new GQLCallInputCInputShape0S0000000(188);
        ((GraphQlCallInput) exampleGb).A0A("model_name", modelName);
        (exampleGb).A0G(predictionType, 85);
        GQLCallInputCInputShape0S0000000 predictionGb =
            new GQLCallInputCInputShape0S0000000(181);
        (predictionGb).A0G(predictionId, 63);
        GraphQlCallInput batchGb =
            new GQLCallInputCInputShape0S0000000(182);
        // Features are split by type code into four maps, and each map is serialized into its own
        // input list.
        PredictionFeatureBuckets buckets = new PredictionFeatureBuckets(fv);
        (batchGb).A0B("bools", FeatureSerializers.serialize(buckets.boolFeatures, FeatureSerializers.boolConverter));
        (batchGb).A0B("ints", FeatureSerializers.serialize(buckets.intFeatures, FeatureSerializers.intConverter));
        (batchGb).A0B("floats", FeatureSerializers.serialize(buckets.floatFeatures, FeatureSerializers.floatConverter));
        (batchGb).A0B("categorical_ints", FeatureSerializers.serialize(buckets.categoricalFeatures, FeatureSerializers.categoricalConverter));

        ((GraphQlCallInput) (predictionGb)).A06("features", batchGb);
        ((GraphQlCallInput) (predictionGb)).A07("label_tentatively_negative", tentativelyNegative);
        ((GraphQlCallInput) (exampleGb)).A0B("examples", Collections.singletonList(predictionGb));
        // Model id and experiment fields are set only when present.
        if (modelId != null) {
          ((GraphQlCallInput) (exampleGb)).A0A("model_id", modelId);
        }
        if (featureGroup != null) {
          String experimentId = featureGroup.experimentId;
          ((GraphQlCallInput) (exampleGb)).A0A(ConstantsHolder.get(488), experimentId);
          ((GraphQlCallInput) (exampleGb)).A09("experiment_phase", featureGroup.phase);
        }
        gqlExamples.add((GraphQlCallInput) exampleGb);
      }
      ((GraphQlCallInput) gqlBuilder).A0B("prediction_requests", ImmutableList.copyOf(gqlExamples));
      GQSQStringShape0S0000000_0 queryString =
          new GQSQStringShape0S0000000_0(579);
      queryString.A0H(gqlBuilder, 11);
      GraphRequest request = GraphRequest.create(queryString);
      // MLOperationsRequestCallback handles the result on the service executor; this method does
      // not wait for it.
      FutureCallbacks.addCallback(
          graphQlService.client.execute(request),
          new MLOperationsRequestCallback(graphQlService, null),
          graphQlService.executor);

      synchronized (queue.lock) {
        // The flush time is set when the request is sent, not when it completes.
        queue.lastFlushTime = startTicks;
      }
    } else {
      if (pendingCount > 0) {
        // Each enqueue also submits this task, so several runs can be pending; each rechecks the
        // thresholds under the lock.
        queue.scheduler.schedule(queue.flushTask, 5000, TimeUnit.MILLISECONDS);
      }
    }
  }

  public MLOperationsFlushTask(StoryListener queue) {
    this.queue = queue;
  }
}

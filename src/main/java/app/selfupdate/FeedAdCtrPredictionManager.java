/*
 * Turns feed ranking and ad impressions into click-through training data. recordRankingSignals
 * captures a RankingSignal per story cache id when a batch is ranked. onImpression looks up that
 * story's prediction schema and hands it to logPrediction, which builds features and queues either
 * a logged event or a training example. When no schema is found, the signal waits in
 * pendingResends and is replayed, with ranking features patched in, after the next impression that
 * does find one.
 */
package app.selfupdate;

import android.util.SparseArray;

import com.facebook.auth.userscope.UserScoped;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UserScoped
public final class FeedAdCtrPredictionManager {
  public static ScopedProvider sharedInstance;

  /**
   * Signals from the latest recordRankingSignals call only, keyed by cache id; each call clears it
   * first.
   */
  public final Map<String, RankingSignal> rankingSignals = new HashMap<>();

  /**
   * Signals whose impression came before a schema was available; the next successful onImpression
   * replays them.
   */
  public final Map<String, RankingSignal> pendingResends = new HashMap<>();

  public ScopeState injector;

  /**
   * Holds feed edges by cache id; its capacity comes from config and is at least 1.
   */
  private final PredictionCache cache;

  private final long cacheMode;

  public final long predictionMode;

  public final long maxDelayMs;

  /**
   * Suffixes the prediction id with the impression time. Unless skipPrediction is set or no
   * evaluator is found, it then builds the model's feature vector and queues the logging or upload
   * work on an executor, off this thread.
   */
  private void logPrediction(long impressionTime, ModelSpec d, String cacheId) {
    // An impressionTime of 1234567 gives clientTs 1234, so the suffix is _CLIENT_TS_1234 with
    // appendClientTs set, or just 1234 without it.
    long clientTs = impressionTime / 1000;
    String originalPredictionId = d.predictionId;
    StringBuilder ngfInfo =
        new StringBuilder(originalPredictionId);
    if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).appendClientTs) {
      ngfInfo.append("_CLIENT_TS_");
    }
    ngfInfo.append(clientTs);
    // Modes 0 and 1 write the suffixed id into the schema; mode 0 keeps it, mode 1 restores the
    // original after queueing, and other modes never change it.
    if (cacheMode == 0 || cacheMode == 1) {
      d.predictionId = ngfInfo.toString();
    }
    final MlClientManager manager = (MlClientManager)ServiceLocator.get(4, 41557, injector);
    {
      boolean skipPrediction = (Boolean) d.skipPrediction.get();
      if (!skipPrediction) {
        MLClientEvaluator evaluator =
            MlClientManager.initEvaluatorForModel(
                  manager, d, MlClientManager.parseModelType("BINARY_CLASSIFICATION"));
        if (evaluator != null) {
          ModelEvaluator evaluatorInstance = (ModelEvaluator) evaluator.evaluatorReference.get();
          if (evaluatorInstance != null) {
            FeatureVector fv = evaluatorInstance.buildFeatureVector(d.features);
            String modelId = evaluator.getModelId();
            FeatureGroup experimentInfo = evaluator.getFeatureGroup();
            // With feedback enabled the features go to a structured log event, with the prediction
            // id passed in the task's kind slot and no prediction value; otherwise they become a
            // training example for the batched upload.
            if (manager.feedbackEnabled) {
              PigeonLogger feedbackLogger = manager.feedbackLogger;
              String operation = d.operation;
              String predictionId = d.predictionId;
              PredictionFeatureSet plainView = evaluatorInstance.getPlainView();
              feedbackLogger.executor.execute(
                  new TrainingPigeonLogTask(
                      feedbackLogger,
                      fv,
                      plainView,
                      d.features,
                      operation,
                      predictionId,
                      modelId,
                      null,
                      experimentInfo));
            } else {
              StoryFetchConfig looper = manager.loopManager;
              Integer typeInt = MlClientManager.parseModelType("BINARY_CLASSIFICATION");
              PredictionFeatureSet plainView = evaluatorInstance.getPlainView();
              looper.executor.execute(
                 new TrainingExampleEnqueueTask(
                      looper, fv, plainView, d, typeInt, experimentInfo, modelId));
            }
          }
        }
      }
    }
    if (cacheMode == 1) {
      d.predictionId = originalPredictionId;
    }
    // Reported even when skipPrediction or a missing evaluator meant nothing was queued.
    logDebugEvent(
        "FeedAdCTRPredictionValidFeatures",
        StringUtils2.concat("successful send predictionSchema, cache id = ", cacheId));
  }

  private final void logDebugEvent(String eventName, String message) {
    if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).loggingEnabled) {
      ((ErrorReporter2)ServiceLocator.get(1, 9850, injector)).report(eventName, message);
    }
  }

  /**
   * Config is read once here, so later config changes don't reach the modes, maxDelayMs or the
   * cache size.
   */
  public FeedAdCtrPredictionManager(Injector injector) {
    this.injector = new ScopeState(5, injector);
    FeatureConfig config = (FeatureConfig)ServiceLocator.get(0, 41544, this.injector);
    cacheMode = config.cacheMode;
    long cacheSize = config.cacheSize;
    // A size of 0 or below becomes 1, so -5 gives a capacity of 1; sizes above Integer.MAX_VALUE
    // wrap when cast to int.
    cache = new PredictionCache((int) (cacheSize <= 0 ? 1 : cacheSize));
    config = (FeatureConfig)ServiceLocator.get(0, 41544, this.injector);
    predictionMode = config.predictionMode;
    maxDelayMs = config.maxDelayMs;
  }

  /**
   * Logs training data for an impressed story, then replays pending signals. A null cache id or a
   * schema without a prediction id only produces a debug event.
   */
  public final void onImpression(String cacheId, long impressionTime, PredictionCache cache) {
    if (cacheId == null) {
      logDebugEvent("FeedAdCTRPredictionCacheIdNull", "cache id is null");
      return;
    }

    // Reads from the cache passed in, not the cache field, and the replay loop does the same.
    ModelSpec predictionSchema = (ModelSpec) cache.get(cacheId);
    if (predictionSchema == null || predictionSchema.predictionId == null) {
      if (predictionSchema == null) {
        logDebugEvent(
            "FeedAdCTRPredictionPredictionSchemaNull",
            StringUtils2.concat("no predictionSchema found, cache id = ", cacheId));
        // With ranking signals on, a missing schema parks the story's signal for replay; with them
        // off, or with no signal recorded, the impression is dropped.
        if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).rankingSignalsEnabled) {
          RankingSignal asyncSignal = rankingSignals.get(cacheId);
          if (asyncSignal == null) {
            logDebugEvent(
                "FeedAdCTRPredictionNoRankingAsyncSignalInImpression",
                StringUtils2.concat("no ranking async signal, cache id = ", cacheId));
            return;
          }
          // The replay uses the clock time at this point, not the impressionTime argument; a
          // second miss for the same cache id overwrites the first.
          asyncSignal.impressionTime = ((Clock2)ServiceLocator.get(2, 33585, injector)).now();
          pendingResends.put(cacheId, asyncSignal);
          return;
        }
      } else if (predictionSchema.predictionId == null) {
        logDebugEvent(
            "FeedAdCTRPredictionPredictionIdNull",
            StringUtils2.concat("predictionSchema without prediction id, cache id = ", cacheId));
      }
      return;
    }

    logPrediction(impressionTime, predictionSchema, cacheId);
    if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).rankingSignalsEnabled) {
      if (!pendingResends.isEmpty()) {
        for (Map.Entry<String, RankingSignal> entry : pendingResends.entrySet()) {
          String resendCacheId = entry.getKey();
          RankingSignal signal = entry.getValue();
          ModelSpec resendSchema = (ModelSpec) cache.get(resendCacheId);
          if (resendSchema != null && resendSchema.predictionId != null) {
            long resendPredictionMode = this.predictionMode;
            long resendMaxDelayMs = maxDelayMs;
            int seenState = signal.seenState;
            double vpvd = signal.vpvd;
            // In mode 2, seenState becomes 1 when vpvd is positive and 0 otherwise, so vpvd 3
            // gives 1.
            if (resendPredictionMode == 2) {
              seenState = vpvd > 0 ? 1 : 0;
            }
            Feature2 seenStateFeature = Feature2.of(20427282, seenState);
            // Latency is clamped to between -1 and maxDelayMs: with maxDelayMs 500, a gap of 200
            // stays 200, 900 becomes 500 and -30 becomes -1.
            Feature2 rankingLatencyFeature =
                Feature2.ofLong(
                    20427271,
                    Math.max(
                        Math.min(signal.rankedAt - signal.fetchedAt, resendMaxDelayMs), -1));
            Feature2 rankingFoundFeature = Feature2.of(30749759, 1L);
            Map<Integer, Feature2> mockFeatureMap = new HashMap<>();
            mockFeatureMap.put(20427282, seenStateFeature);
            mockFeatureMap.put(20427271, rankingLatencyFeature);
            mockFeatureMap.put(30749759, rankingFoundFeature);
            // -1 marks an id not yet found in the schema; the scan stores each of the three ids'
            // index, the last one when an id repeats.
            SparseArray<Integer> featureIndexMap = new SparseArray<>();
            featureIndexMap.put(20427282, -1);
            featureIndexMap.put(20427271, -1);
            featureIndexMap.put(30749759, -1);
            ArrayList<Feature2> features = new ArrayList<>(resendSchema.features);
            int index = 0;
            for (Feature2 f : features) {
              int fid = f.id;
              if (featureIndexMap.get(fid, null) != null) {
                featureIndexMap.put(fid, index);
              }
              index++;
            }
            // Each of the three features replaces the schema's feature with the same id in place,
            // or is appended when absent, in HashMap iteration order.
            for (Map.Entry<Integer, Feature2> mockEntry : mockFeatureMap.entrySet()) {
              if (featureIndexMap.get(mockEntry.getKey(), null) != null
                  && featureIndexMap.get(mockEntry.getKey(), null) != -1) {
                features.set(featureIndexMap.get(mockEntry.getKey()), mockEntry.getValue());
              } else {
                features.add(mockEntry.getValue());
              }
            }
            // The patched list is written back into the cached schema, so a later replay of it
            // finds these ids and replaces them.
            resendSchema.features = Collections.unmodifiableList(features);
            logPrediction(signal.impressionTime, resendSchema, resendCacheId);
          } else {
            logDebugEvent(
                "FeedAdCTRPredictionNoPredictionSchemaInResend",
                StringUtils2.concat("PredictionSchema is not available in resend", resendCacheId));
          }
        }
      }
      // Every pending signal is dropped after one attempt, including those whose schema was still
      // missing.
      pendingResends.clear();
    }
  }

  /**
   * Marks each non-null edge's cache id as seen in the field cache, then appends the cached edge
   * for each pending cache id to the same list once the scan over it has finished.
   */
  public final void attachPendingSignals(List edges) {
    if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).rankingSignalsEnabled) {
      for (GraphQLFeedUnitEdge unit : (Iterable<ClientFeedUnitEdge>) edges) {
        if (unit == null) {
          continue;
        }
        String cacheId = unit.AKj();
        if (cacheId != null) {
          cache.markSeen(cacheId);
        }
      }
      for (String pendingResendsCacheId : pendingResends.keySet()) {
        if (cache.contains(pendingResendsCacheId)) {
          edges.add(cache.get(pendingResendsCacheId));
        }
      }
    }
  }

  /**
   * Replaces rankingSignals with one signal per edge in this batch, stamped with the current time
   * as rankedAt, and stores each edge in the field cache. Edges with a null cache id or no ranking
   * state are skipped.
   */
  public final void recordRankingSignals(List edges) {
    if (((FeatureConfig)ServiceLocator.get(0, 41544, injector)).rankingSignalsEnabled) {
      rankingSignals.clear();
      for (GraphQLFeedUnitEdge unit : (Iterable<ClientFeedUnitEdge>) edges) {
        if (unit == null) {
          continue;
        }
        String cacheId = unit.AKj();
        if (cacheId != null) {
          StoryRankingState rankingState =
              ((FilterContext)ServiceLocator.get(3, 41551, injector))
                  .getRankingState(cacheId);
          if (rankingState == null) {
            logDebugEvent(
                "FeedAdCTRPredictionClientRankingSignalNull", "ranking signal is null");
            continue;
          }

          RankingSignal rankingSignal = new RankingSignal(rankingState);
          rankingSignal.rankedAt = ((Clock2)ServiceLocator.get(2, 33585, injector)).now();
          cache.put(cacheId, unit);
          rankingSignals.put(cacheId, rankingSignal);
        }
      }
    }
  }
}

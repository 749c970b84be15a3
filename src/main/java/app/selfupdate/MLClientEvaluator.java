/*
 * Sets up a gradient-boosted classifier for one named model and keeps it current. The constructor
 * first tries to restore a stored model from an on-disk cache whose entries hold one serialized
 * string per field, applies any hit through setModel, and then queues a download request for the
 * same model name. All live state sits in four AtomicReferences (options, model info, classifier,
 * evaluator); setModel replaces them one after another, and the same references go to the download
 * listener so later results update this instance. Getters read whatever snapshot those references
 * hold at the moment, without locking.
 */
package app.selfupdate;

import android.util.JsonReader;

import com.facebook.debug.tracer.Tracer;
import com.facebook.libraries.mlkit.internal.jnibindings.GbdtClassifierWrapper;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Public fields expose the shared references so other components, such as the download listener,
 * can read and replace the current model without going through this class.
 */
public final class MLClientEvaluator {
    /**
     * Holds an immutable Options snapshot, replaced as a whole by setModel rather than mutated;
     * starts with a null model id and an empty feature list.
     */
    public final AtomicReference<Options> optionsReference;
    private final BooleanExperimentReader gatingConfig;
    private final ModelManager modelManager;
    /**
     * Null until a cached or downloaded model has been applied; setModel merges each update into
     * the value found here.
     */
    public final AtomicReference<ModelInfo> modelInfoReference;
    /**
     * Stays null until an update carries a serialized model; an update without one leaves the
     * previous classifier in place.
     */
    public final AtomicReference<GbdtClassifierWrapper> classifierReference;
    public final QuickPerformanceLogger performanceLogger;
    private final DownloadManager2 downloadManager;
    public final AtomicReference<ModelEvaluator> evaluatorReference;

    /**
     * Gate 955 takes priority: when it reads true, the fixed SMALL_LIMITS are returned and the
     * options are not consulted; otherwise the limits come from the current options after a
     * toBuilder round trip.
     */
    public Limits getSampleWeights() {
        if (this.gatingConfig.getBoolean(955, false)) {
            return Limits.SMALL_LIMITS;
        }
        return Options.toBuilder(this.optionsReference.get()).build().limits;
    }

    /**
     * Returns null both before any model is applied and when the applied model carried no feature
     * group.
     */
    public FeatureGroup getFeatureGroup() {
        ModelInfo modelInfo = this.modelInfoReference.get();
        if (modelInfo == null) {
            return null;
        }
        return modelInfo.featureGroup;
    }

    /**
     * Null until an update with a non-null id reaches setModel, because the initial options are
     * built with a null id.
     */
    public String getModelId() {
        return Options.toBuilder(this.optionsReference.get()).build().modelId;
    }

    /**
     * Work runs in a fixed order: initialise the references, open a performance marker, try the
     * cache, apply a hit, then queue a download. The marker and tracer section are closed in the
     * outer finally, so they end even when loading throws.
     */
    public MLClientEvaluator(ModelManager modelManager, QuickPerformanceLogger qplLogger, BooleanExperimentReader gatingConfig, DownloadManager2 downloadManager, ModelCacheHolder modelCache, ModelSpec modelSpec, Integer modelVersion) {
        // The references get empty defaults before any I/O so the getters return usable values
        // even if nothing is ever loaded.
        OptionsBuilder initialOptions = new OptionsBuilder();
        initialOptions.modelId = null;
        initialOptions.features = ImmutableList.of();
        this.optionsReference = new AtomicReference<>(initialOptions.build());
        this.classifierReference = new AtomicReference<>();
        this.evaluatorReference = new AtomicReference<>();
        this.modelInfoReference = new AtomicReference<>();
        String modelName = modelSpec.name;
        Tracer.A03("MLClientEvaluator:constructor");
        this.modelManager = modelManager;
        this.performanceLogger = qplLogger;
        this.gatingConfig = gatingConfig;
        this.modelVersion = modelVersion;
        this.downloadManager = downloadManager;
        qplLogger.markerStart(22872067, "name", modelName);
        CacheKeys.annotateMarker(22872067, this.performanceLogger, this.modelInfoReference);
        try {
            ModelInfo modelInfo = null;
            if (modelCache != null) {
                Tracer.A03("ModelCache.getModelFromCache");
                try {
                    ObjectInputStream objectInputStream;
                    // The cache is keyed by the MD5 hex of the model name, not by the name itself,
                    // and validateKey checks that key before the lookup.
                    String hash = CacheKeys.md5Hex(modelName);
                    try {
                        ModelDiskCache cache = modelCache.cache;
                        CacheSnapshot snapshot = null;
                        // Open one stream per cached value and record the read in the journal
                        synchronized (cache) {
                            // A null journal writer marks the cache as closed; that
                            // IllegalStateException is not among the exceptions caught below, so
                            // it propagates out of the constructor.
                            if (cache.journalWriter == null) {
                                throw new IllegalStateException("cache is closed");
                            }
                            ModelDiskCache.validateKey(hash);
                            CacheEntry entry = (CacheEntry) cache.entries.get(hash);
                            // An entry that is missing or not yet readable leaves snapshot null,
                            // which is handled as a cache miss.
                            if (entry != null && entry.readable) {
                                // One stream is opened per value slot; the CacheField constants
                                // used further down index into this array.
                                InputStream[] streams = new InputStream[cache.valueCount];
                                boolean opened = true;
                                try {
                                    for (int i = 0; i < cache.valueCount; i++) {
                                        File file = entry.getCleanFile(i);
                                        streams[i] = new FileInputStream(file);
                                    }
                                } catch (FileNotFoundException e) {
                                    // A value file is missing: close what was opened and treat it as a miss
                                    for (int i = 0; i < cache.valueCount; i++) {
                                        InputStream stream = streams[i];
                                        if (stream == null) {
                                            break;
                                        }
                                        StreamUtil.closeQuietly(stream);
                                    }
                                    opened = false;
                                }
                                // Only a fully opened entry counts as a read: it adds one
                                // redundant journal operation, appends a READ line for the key,
                                // and may queue the cleanup task once the journal needs
                                // rebuilding.
                                if (opened) {
                                    cache.redundantOpCount++;
                                    cache.journalWriter.append(TextUtil.concat("READ ", hash, '\n'));
                                    if (ModelDiskCache.journalRebuildRequired(cache)) {
                                        cache.executorService.submit(cache.cleanupCallable);
                                    }
                                    snapshot = new CacheSnapshot(streams);
                                }
                            }
                        }
                        // On a miss modelInfo stays null, and the download below is then requested
                        // without a known model id.
                        if (snapshot != null) {
                          try {
                            // Each field is read through its own ObjectInputStream over its own
                            // value stream, in this order: id, serialized model, server features,
                            // whitelist, experiment data, sample weights. A null id, model,
                            // features or whitelist is logged and no ModelInfo is built.
                            objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.MODEL_ID]);
                            String modelId = (String)objectInputStream.readObject();
                            if (modelId != null) {
                                objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.SERIALIZED_MODEL]);
                                String serializedModel = (String)objectInputStream.readObject();
                                if (serializedModel == null) {
                                    Logger3.logWarning("mlkit/ModelCache", "getModelFromCache/serialized model is null for model %s with id %s", new Object[]{modelName, modelId});
                                } else {
                                    objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.SERVER_FEATURES]);
                                    String serverFeatures = (String)objectInputStream.readObject();
                                    if (serverFeatures == null) {
                                        Logger3.logError("mlkit/ModelCache", "getModelFromCache/serialized server features is null for model %s with id %s", new Object[]{modelName, modelId});
                                    } else {
                                        objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.FEATURE_GROUP_WHITELIST]);
                                        String whitelistJson = (String)objectInputStream.readObject();
                                        if (whitelistJson != null) {
                                            // Deserialize the feature group whitelists
                                            ImmutableList whitelists = null;
                                            if (whitelistJson != null) {
                                                // The whitelist JSON is an object mapping decimal
                                                // group ids to integer arrays; for example
                                                // {"7":[1,4]} yields one FeatureWhitelist with group
                                                // 7 and indices [1, 4].
                                                try (JsonReader reader = new JsonReader(new StringReader(whitelistJson))) {
                                                    List<FeatureWhitelist> list = new ArrayList<>();
                                                    reader.beginObject();
                                                    while (reader.hasNext()) {
                                                        // A non-numeric group name throws
                                                        // NumberFormatException, which this inner catch does
                                                        // not handle; the outer catch takes it and the whole
                                                        // cache read is abandoned.
                                                        long groupId = Long.parseLong(reader.nextName());
                                                        List<Integer> indices = new ArrayList<>();
                                                        reader.beginArray();
                                                        while (reader.hasNext()) {
                                                            indices.add(reader.nextInt());
                                                        }
                                                        reader.endArray();
                                                        list.add(new FeatureWhitelist(groupId, ImmutableList.copyOf(indices)));
                                                    }
                                                    reader.endObject();
                                                    whitelists = ImmutableList.copyOf(list);
                                                } catch (IOException e) {
                                                    Logger3.logErrorWithCause("mlkit/MLFeatureGroupWhitelistSerializer", e, "deserializeWhitelists failed for %s", new Object[]{whitelistJson});
                                                    whitelists = null;
                                                }
                                            }
                                            // A whitelist that fails to parse is treated like a
                                            // null one: a warning is logged and the remaining
                                            // fields are never read.
                                            if (whitelists == null) {
                                                Logger3.logWarning("mlkit/ModelCache", "getModelFromCache/feature group whitelist failed to deserialize for model %s with id %s", new Object[]{modelName, modelId});
                                            } else {
                                                // Experiment data is optional: a null string or a
                                                // parse failure leaves experimentData null, and the
                                                // ModelInfo is still built.
                                                objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.EXPERIMENT_DATA]);
                                                String experimentJson = (String)objectInputStream.readObject();
                                                FeatureGroup experimentData = null;
                                                if (experimentJson != null) {
                                                    // Deserialize the experiment data from the first array element
                                                    try (JsonReader reader = new JsonReader(new StringReader(experimentJson))) {
                                                        // Only the first array element is read; an empty
                                                        // array also leaves experimentData null.
                                                        reader.beginArray();
                                                        if (reader.hasNext()) {
                                                            FeatureGroupBuilder holder = new FeatureGroupBuilder();
                                                            reader.beginObject();
                                                            while (reader.hasNext()) {
                                                                String key = reader.nextName();
                                                                // Switching on the hash first, then confirming with
                                                                // equals, matches a string switch. Unknown keys are
                                                                // skipped along with their value.
                                                                switch (key.hashCode()) {
                                                                    case 3373707:
                                                                        if (key.equals("name")) { holder.name = reader.nextString(); } else { reader.skipValue(); }
                                                                        break;
                                                                    case 106629499:
                                                                        if (key.equals("phase")) { holder.phase = reader.nextInt(); } else { reader.skipValue(); }
                                                                        break;
                                                                    default:
                                                                        reader.skipValue();
                                                                        break;
                                                                }
                                                            }
                                                            reader.endObject();
                                                            // A key missing from the object leaves the builder's
                                                            // default for that field.
                                                            experimentData = new FeatureGroup(holder.name, holder.phase);
                                                        }
                                                        reader.endArray();
                                                    } catch (IOException e) {
                                                        Logger3.logErrorWithCause("mlkit/LooperExperimentDataSerializer", e, "deserializeExperimentData failed for %s", new Object[]{experimentJson});
                                                        experimentData = null;
                                                    }
                                                }
                                                objectInputStream = new ObjectInputStream(snapshot.streams[CacheField.SAMPLE_WEIGHTS]);
                                                String sampleWeightsJson = (String)objectInputStream.readObject();
                                                Limits data = null;
                                                if (sampleWeightsJson != null) {
                                                    // Deserialize the per-event sample weights
                                                    try (JsonReader reader = new JsonReader(new StringReader(sampleWeightsJson))) {
                                                        // The value is read before the switch, so unknown
                                                        // keys are consumed and ignored without skipValue.
                                                        // For example {"label":5,"prediction":2} sets value2
                                                        // to 5 and value4 to 2 and leaves the other four at
                                                        // the builder's defaults.
                                                        LimitsBuilder builder = Limits.builder();
                                                        reader.beginObject();
                                                        while (reader.hasNext()) {
                                                            String key = reader.nextName();
                                                            long value = reader.nextLong();
                                                            switch (key.hashCode()) {
                                                                case -935265339:
                                                                    if (key.equals("model_refresh")) { builder.value3 = value; }
                                                                    break;
                                                                case -82652587:
                                                                    if (key.equals("server_features_refresh")) { builder.value5 = value; }
                                                                    break;
                                                                case 102727412:
                                                                    if (key.equals("label")) { builder.value2 = value; }
                                                                    break;
                                                                case 1011639504:
                                                                    if (key.equals("feature_extraction")) { builder.value0 = value; }
                                                                    break;
                                                                case 1161234575:
                                                                    if (key.equals("prediction")) { builder.value4 = value; }
                                                                    break;
                                                                case 2063169696:
                                                                    if (key.equals("initialization")) { builder.value1 = value; }
                                                                    break;
                                                            }
                                                        }
                                                        reader.endObject();
                                                        data = builder.build();
                                                    } catch (IOException e) {
                                                        Logger3.logErrorWithCause("mlkit/LooperAnalyticsEventSampleWeightsSerializer", e, "deserializeAnalyticsSampleWeights failed for %s", new Object[]{sampleWeightsJson});
                                                        data = null;
                                                    }
                                                }
                                                // Sample weights are mandatory: a null string or a
                                                // parse failure discards everything read so far and
                                                // leaves modelInfo null.
                                                if (data == null) {
                                                    Logger3.logWarning("mlkit/ModelCache", "getModelFromCache/analytics sample weights failed to deserialize for model %s with id %s", new Object[]{modelName, modelId});
                                                } else {
                                                    ModelInfo info = new ModelInfo(modelName, modelId, serializedModel, serverFeatures, whitelists, experimentData, data);
                                                    modelInfo = info;
                                                }
                                            }
                                        } else {
                                            Logger3.logError("mlkit/ModelCache", "getModelFromCache/serialized feature group whitelist is null for model %s with id %s", new Object[]{modelName, modelId});
                                        }
                                    }
                                }
                            } else {
                                Logger3.logWarning("mlkit/ModelCache", "getModelFromCache/model id is null for model %s", new Object[]{modelName});
                            }
                          } finally {
                            // Every stream in the snapshot is closed whether parsing finished,
                            // stopped on a null field, or threw.
                            for (InputStream stream : snapshot.streams) {
                                StreamUtil.closeQuietly(stream);
                            }
                          }
                        }
                    } catch (IOException | ClassNotFoundException | ClassCastException | NumberFormatException e) {
                        Logger3.logException("mlkit/ModelCache", e, "Unexpected failure");
                    }
                } finally {
                    Tracer.A02();
                }
            }
            // The cached fields are repacked as a ModelUpdate. Wrapping the feature group in a
            // holder makes setModel take it as given, even when it is null, instead of falling
            // back to the current value.
            if (modelInfo != null) {
                qplLogger.markerPoint(22872067, "get_model_info");
                setModel(new ModelUpdate(modelInfo.name, modelInfo.modelId, modelInfo.serializedModel, modelInfo.serverFeatures, modelInfo.whitelists, new FeatureGroupHolder(modelInfo.featureGroup), modelInfo.limits), this.modelInfoReference, this.classifierReference, this.evaluatorReference, this.optionsReference, qplLogger);
            }
            // The cached model id, or no id on a miss, travels with the request. The listener
            // receives the same references, the cache holder and the model manager, so it can
            // apply and store whatever is downloaded.
            downloadModel(modelName, modelInfo != null ? modelInfo.modelId : null, modelSpec.conditions, new ModelDownloadListener(this.optionsReference, this.modelInfoReference, modelCache, this.classifierReference, this.evaluatorReference, qplLogger, modelManager));
        } finally {
            qplLogger.markerEnd(22872067, (short)2);
            Tracer.A02();
        }
    }

    /**
     * Assigned once in the constructor from the argument and may be null.
     */
    public Integer modelVersion;

    /**
     * Wraps the name and at most one known model id into a single ModelRequest and hands a
     * DownloadTask2 to the manager's executor. It returns without waiting, and results reach the
     * caller only through the callback.
     */
    public void downloadModel(String modelName, String modelId, List conditions, DownloadCallback callback) {
        Tracer.A03("MLClientEvaluator.downloadModel");
        try {
            DownloadManager2 manager = this.downloadManager;
            List<String> modelIds;
            if (modelId != null) {
                modelIds = Collections.singletonList(modelId);
            } else {
                modelIds = Collections.emptyList();
            }
            ModelRequest req = new ModelRequest(modelName, modelIds);
            List<ModelRequest> requests = Collections.singletonList(req);
            DownloadTask2 task = new DownloadTask2(manager, requests, conditions, callback);
            manager.executor.execute(task);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Merges an update into the current model info, then rebuilds the evaluator, possibly the
     * classifier, and the options, publishing each to its reference in turn. Being static, it
     * works only on the references passed in, which lets the constructor and the download listener
     * share it.
     */
    public static void setModel(ModelUpdate model, AtomicReference<ModelInfo> modelInfoRef, AtomicReference<GbdtClassifierWrapper> classifierRef, AtomicReference<ModelEvaluator> evaluatorRef, AtomicReference<Options> optionsRef, QuickPerformanceLogger qpl) {
        Tracer.A03("MLClientEvaluator.setModel");
        try {
            ModelInfo current = modelInfoRef.get();
            if (current == null) {
                // With no current info, ModelInfo.EMPTY supplies the fallback values for every
                // field the update leaves null.
                current = ModelInfo.EMPTY;
            }
            String currentId = current.modelId;
            String currentModel = current.serializedModel;
            String currentServerFeatures = current.serverFeatures;
            ImmutableList currentWhitelists = current.whitelists;
            FeatureGroup currentFeatureGroup = current.featureGroup;
            Limits currentLimits = current.limits;
            // The name is not merged: the update's name is always used, even when it is null.
            String newName = model.name;
            String newId = model.modelId;
            // Fields missing from the update keep their current values
            String mergedId = newId != null ? newId : currentId;
            String mergedModel = model.serializedModel != null ? model.serializedModel : currentModel;
            String mergedServerFeatures = model.serverFeatures != null ? model.serverFeatures : currentServerFeatures;
            ImmutableList mergedWhitelists = model.whitelists != null ? ImmutableList.copyOf(model.whitelists) : currentWhitelists;
            FeatureGroup mergedFeatureGroup = model.featureGroupHolder != null ? model.featureGroupHolder.featureGroup : currentFeatureGroup;
            Limits mergedLimits = model.limits != null ? model.limits : currentLimits;
            ModelInfo newInfo = new ModelInfo(newName, mergedId, mergedModel, mergedServerFeatures, mergedWhitelists, mergedFeatureGroup, mergedLimits);
            // Model info is published before the evaluator and classifier, so for a short time
            // readers may see the new info alongside the old classifier.
            modelInfoRef.set(newInfo);
            Tracer.A03("MLClientEvaluator.extractFeatureWhitelist");
            Set whitelist;
            try {
                // The feature id set comes only from the update's own whitelists, not the merged
                // ones, so an update without whitelists yields an empty set. Ids that appear in
                // several groups collapse into one entry.
                whitelist = new HashSet<>();
                ImmutableList updateWhitelists = model.whitelists;
                if (updateWhitelists != null) {
                    for (int i = 0, size = updateWhitelists.size(); i < size; i++) {
                        FeatureWhitelist wl = (FeatureWhitelist)updateWhitelists.get(i);
                        whitelist.addAll(wl.featureIds);
                    }
                }
            } finally {
                Tracer.A02();
            }
            qpl.markerPoint(22872067, "set_feature_reaping_whitelist");
            String rawFeatures = model.serverFeatures;
            List<Feature> deserialized = null;
            if (rawFeatures != null) {
                // Server features are a JSON object mapping integer strings to doubles; for
                // example {"12":0.5,"x":1} keeps a single feature (12, 0.5) and logs a warning for
                // "x".
                try (JsonReader reader = new JsonReader(new StringReader(rawFeatures))) {
                    reader.beginObject();
                    deserialized = new ArrayList();
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        double value = reader.nextDouble();
                        int key_int;
                        try {
                            key_int = Integer.parseInt(key);
                        } catch (NumberFormatException e) {
                            Logger3.logWarningWithCause("mlkit/FeatureSerializer", e, "readFeatures/failed to parse key %s as integer", new Object[]{key});
                            continue;
                        }
                        deserialized.add(Feature.create(key_int, value));
                    }
                    reader.endObject();
                } catch (IOException e) {
                    Logger3.logErrorWithCause("mlkit/FeatureSerializer", e, "deserializeFeatures failed for %s", new Object[]{rawFeatures});
                    // A parse failure sets the list to null. The evaluator then gets an empty
                    // list, and the option features below stay unchanged.
                    deserialized = null;
                }
            }
            ImmutableList listCopy = ImmutableList.copyOf(deserialized != null ? deserialized : new ArrayList());
            qpl.markerPoint(22872067, "set_server_features");
            String name = model.name;
            // The evaluator is always replaced, even by an update that carries no features. It
            // receives the model info reference rather than a copy, so it reads whatever info is
            // current later on.
            evaluatorRef.set(new ModelEvaluator(name, listCopy, whitelist, modelInfoRef, qpl));
            qpl.markerPoint(22872067, "set_feature_extractor");
            String serializedModel = model.serializedModel;
            // A classifier is built only when the update includes a serialized model; otherwise
            // the previous classifier stays in the reference.
            if (serializedModel != null) {
                classifierRef.set(new GbdtClassifierWrapper(serializedModel));
                qpl.markerPoint(22872067, "serialized_model_set");
            }
            // A soft error is logged when no classifier exists after this update, unless the
            // merged model id is exactly "INVALID"; the logged length is 0 when the update carried
            // no model.
            if (!"INVALID".equals(newInfo.modelId) && classifierRef.get() == null) {
                Logger3.logSoftError("mlkit/MLClientEvaluator", "setModel/failed to create model %s from string (len = %d)", new Object[]{model.name, serializedModel != null ? serializedModel.length() : 0});
            }
            String updatedId = model.modelId;
            Limits limits = model.limits;
            // The options start from the current snapshot, and the id, features and limits are
            // overwritten only when the update supplies them.
            OptionsBuilder oBuilder = Options.toBuilder(optionsRef.get());
            if (updatedId != null) {
                oBuilder.modelId = updatedId;
            }
            if (deserialized != null) {
                // Build the list of server feature keys
                ImmutableList.Builder<Long> fb = ImmutableList.builder();
                for (Feature f : deserialized) {
                    fb.add(f.key);
                }
                oBuilder.features = fb.build();
            }
            if (limits != null) {
                oBuilder.limits = limits;
            }
            // The options are published last, so getModelId reports the new id only after the
            // evaluator and any classifier are in place.
            optionsRef.set(oBuilder.build());
        } finally {
            Tracer.A02();
        }
    }
}

/*
 * Stores a version and thirteen file paths. They form init/predict pairs for sticker receiver
 * intent and tag, sticker sender intent and tag, p13n filtering and sensitivity, plus one p13n
 * filtering features path. All fields are private and final and are set only by the constructor.
 * The getters expose them one at a time, while the static helper reads them directly to build a
 * name-to-path map. The constructor's argument order must match the field assignments exactly,
 * because every parameter is a String and a swap compiles without error.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class MSuggestionsCoreModelPaths extends BaseModelPaths {
    /**
     * These fields are private, unlike the public fields in the neighbouring path classes, so code
     * outside this class reaches them only through the getters.
     */
    private final String mStickerReceiverIntentInitPath;
    private final String mStickerReceiverIntentPredictPath;
    private final String mStickerReceiverTagInitPath;
    private final String mStickerReceiverTagPredictPath;
    private final String mStickerSenderIntentInitPath;
    private final String mStickerSenderIntentPredictPath;
    private final String mStickerSenderTagInitPath;
    private final String mStickerSenderTagPredictPath;
    private final String mP13nFilteringInitPath;
    private final String mP13nFilteringPredictPath;
    private final String mP13nFilteringFeaturesPath;
    private final String mSensitivityInitPath;
    private final String mSensitivityPredictPath;

    /**
     * Takes thirteen paths in the same order as the field declarations. No argument is checked, so
     * nulls and empty strings are stored exactly as given.
     */
    public MSuggestionsCoreModelPaths(
            int version,
            String stickerReceiverIntentInitPath,
            String stickerReceiverIntentPredictPath,
            String stickerReceiverTagInitPath,
            String stickerReceiverTagPredictPath,
            String stickerSenderIntentInitPath,
            String stickerSenderIntentPredictPath,
            String stickerSenderTagInitPath,
            String stickerSenderTagPredictPath,
            String p13nFilteringInitPath,
            String p13nFilteringPredictPath,
            String p13nFilteringFeaturesPath,
            String sensitivityInitPath,
            String sensitivityPredictPath) {
        // The version goes to the superclass before any path is assigned, because Java requires
        // the super call to come first in a constructor.
        super(version);
        mStickerReceiverIntentInitPath = stickerReceiverIntentInitPath;
        mStickerReceiverIntentPredictPath = stickerReceiverIntentPredictPath;
        mStickerReceiverTagInitPath = stickerReceiverTagInitPath;
        mStickerReceiverTagPredictPath = stickerReceiverTagPredictPath;
        mStickerSenderIntentInitPath = stickerSenderIntentInitPath;
        mStickerSenderIntentPredictPath = stickerSenderIntentPredictPath;
        mStickerSenderTagInitPath = stickerSenderTagInitPath;
        mStickerSenderTagPredictPath = stickerSenderTagPredictPath;
        mP13nFilteringInitPath = p13nFilteringInitPath;
        mP13nFilteringPredictPath = p13nFilteringPredictPath;
        mP13nFilteringFeaturesPath = p13nFilteringFeaturesPath;
        mSensitivityInitPath = sensitivityInitPath;
        mSensitivityPredictPath = sensitivityPredictPath;
    }

    public String getStickerReceiverIntentInitPath() {
        return mStickerReceiverIntentInitPath;
    }

    public String getStickerReceiverIntentPredictPath() {
        return mStickerReceiverIntentPredictPath;
    }

    public String getStickerReceiverTagInitPath() {
        return mStickerReceiverTagInitPath;
    }

    public String getStickerReceiverTagPredictPath() {
        return mStickerReceiverTagPredictPath;
    }

    public String getStickerSenderIntentInitPath() {
        return mStickerSenderIntentInitPath;
    }

    public String getStickerSenderIntentPredictPath() {
        return mStickerSenderIntentPredictPath;
    }

    public String getStickerSenderTagInitPath() {
        return mStickerSenderTagInitPath;
    }

    public String getStickerSenderTagPredictPath() {
        return mStickerSenderTagPredictPath;
    }

    public String getP13nFilteringInitPath() {
        return mP13nFilteringInitPath;
    }

    public String getP13nFilteringPredictPath() {
        return mP13nFilteringPredictPath;
    }

    public String getP13nFilteringFeaturesPath() {
        return mP13nFilteringFeaturesPath;
    }

    public String getSensitivityInitPath() {
        return mSensitivityInitPath;
    }

    public String getSensitivityPredictPath() {
        return mSensitivityPredictPath;
    }

    /**
     * Returns a new HashMap of thirteen entries on each call, each key a fixed file name paired
     * with one field. Since all keys are distinct, no entry overwrites another. For example,
     * passing sensitivityPredictPath as null gives a map where get("sensitivity_predict.pb")
     * returns null while containsKey still returns true.
     */
    public static Map<String, String> getMSuggestionCoreModelNameToPathMap(
            MSuggestionsCoreModelPaths mSuggestionsCoreModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("sticker_receiver_intent_init.pb",
                mSuggestionsCoreModelPaths.mStickerReceiverIntentInitPath);
        nameToPaths.put("sticker_receiver_intent_predict.pb",
                mSuggestionsCoreModelPaths.mStickerReceiverIntentPredictPath);
        nameToPaths.put("sticker_receiver_tag_init.pb",
                mSuggestionsCoreModelPaths.mStickerReceiverTagInitPath);
        nameToPaths.put("sticker_receiver_tag_predict.pb",
                mSuggestionsCoreModelPaths.mStickerReceiverTagPredictPath);
        nameToPaths.put("sticker_sender_intent_init.pb",
                mSuggestionsCoreModelPaths.mStickerSenderIntentInitPath);
        nameToPaths.put("sticker_sender_intent_predict.pb",
                mSuggestionsCoreModelPaths.mStickerSenderIntentPredictPath);
        nameToPaths.put("sticker_sender_tag_init.pb",
                mSuggestionsCoreModelPaths.mStickerSenderTagInitPath);
        nameToPaths.put("sticker_sender_tag_predict.pb",
                mSuggestionsCoreModelPaths.mStickerSenderTagPredictPath);
        nameToPaths.put("p13n_filtering_init.pb",
                mSuggestionsCoreModelPaths.mP13nFilteringInitPath);
        nameToPaths.put("p13n_filtering_predict.pb",
                mSuggestionsCoreModelPaths.mP13nFilteringPredictPath);
        // This key has no .pb suffix, unlike every other key in the map, so a lookup must use the
        // bare name.
        nameToPaths.put("p13n_filtering_features",
                mSuggestionsCoreModelPaths.mP13nFilteringFeaturesPath);
        nameToPaths.put("sensitivity_init.pb",
                mSuggestionsCoreModelPaths.mSensitivityInitPath);
        nameToPaths.put("sensitivity_predict.pb",
                mSuggestionsCoreModelPaths.mSensitivityPredictPath);
        return nameToPaths;
    }
}

/*
 * Stateless static helper that parses the score list again on every call.
 */
package com.facebook.video.heroplayer.common;

/**
 * The expected quality score (MOS) of a format on a player of a given size. A format lists its
 * scores by the display height they hold for ("360:62.5,720:80.1"); the player takes the score of
 * the largest height not above its shorter side, or the smallest listed height when it is smaller
 * than all. -1 when the format lists none that can be read.
 */
public final class MosScoreCalculation {
    private MosScoreCalculation() {
    }

    public static float A01(String resolutionMos, int width, int height) {
        if (resolutionMos == null || resolutionMos.isEmpty()) {
            return -1.0f;
        }
        // Only the shorter side is compared, so a 1280x720 player and a 720x1280 one both use 720.
        int size = Math.min(width, height);
        int bestHeight = -1;
        float bestScore = -1.0f;
        int smallestHeight = Integer.MAX_VALUE;
        float smallestScore = -1.0f;
        for (String entry : resolutionMos.split(",")) {
            String[] pair = entry.trim().split(":");
            // Entries without exactly one colon, or with parts that do not parse, are skipped
            // instead of failing the whole call.
            if (pair.length != 2) {
                continue;
            }
            int entryHeight;
            float score;
            try {
                entryHeight = Integer.parseInt(pair[0].trim());
                score = Float.parseFloat(pair[1].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            // Trace of "360:62.5,720:80.1" at 1920x1080: size is 1080, both heights fit, and 720
            // wins with 80.1. At 320x240 no height fits, so the smallest height, 360, gives 62.5.
            if (entryHeight <= size && entryHeight > bestHeight) {
                bestHeight = entryHeight;
                bestScore = score;
            }
            if (entryHeight < smallestHeight) {
                smallestHeight = entryHeight;
                smallestScore = score;
            }
        }
        // When a height appears twice, the first listed score is kept, because both comparisons
        // above are strict.
        return bestHeight >= 0 ? bestScore : smallestScore;
    }
}

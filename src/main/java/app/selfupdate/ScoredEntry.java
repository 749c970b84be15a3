/*
 * Mutable holder pairing a double score with one StringTriple entry through public fields.
 */
package app.selfupdate;

public final class ScoredEntry {
    public double score;
    public StringTriple entry;

    public ScoredEntry(double score, StringTriple entry) {
        this.score = score;
        this.entry = entry;
    }
}

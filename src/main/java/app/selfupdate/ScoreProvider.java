/*
 * Holds two ordered lists, ids and signals; toString prints only the ids, for example [a, b].
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/** What the screen already shows: the ids of the stories sent and their ranking signals, in order. */
public class ScoreProvider {
    public final List<String> storyIds = new ArrayList<>();
    public final List<CachedStory> signals = new ArrayList<>();

    @Override
    public String toString() {
        return storyIds.toString();
    }
}

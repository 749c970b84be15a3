/*
 * Pairs a new injector scope with an empty HashMap for stories, created separately for each
 * holder.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class StoryMapHolder {
    public ScopeState injector;
    public final Map storyMap;

    public StoryMapHolder(Injector injector) {
        this.injector = new ScopeState(4, injector);
        this.storyMap = new HashMap();
    }
}

/*
 * Keeps a running map of extras and mirrors each change into the context stack, under the stack's
 * lock so a put or remove never interleaves with another. A push copies every extra held so far
 * into a new HashMap, so the pushed entry's map is separate from extras.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content tap tracker as the topic feed screen uses it (service 41181): the Voyager session's
 * analytics extras. The first extra of a session ({@link #depth} 0) opens a "voyager" context
 * entry carrying them; later ones are added to the top entry, and removed extras leave it too.
 */
public class SessionExtrasStore extends ContentTapTracker {
    public final Map<String, String> extras = new LinkedHashMap<>();
    public int depth;
    public final ContextStack contextStack = new ContextStack();

    public void putExtra(String key, String value) {
        synchronized (this.contextStack.lock) {
            this.extras.put(key, value);
            // Example: at depth 0, put(a, 1) pushes an entry holding {a=1} and depth becomes 1;
            // put(b, 2) then adds b to that entry, giving {a=1, b=2}.
            if (this.depth == 0 || this.contextStack.entries.isEmpty()) {
                this.contextStack.entries.push(new ContextEntry("voyager", System.currentTimeMillis(), new HashMap<>(this.extras)));
            } else if (this.contextStack.entries.peek().extras != null) {
                this.contextStack.entries.peek().extras.put(key, value);
            }
            this.depth++;
        }
    }

    public void removeExtra(String key) {
        synchronized (this.contextStack.lock) {
            this.extras.remove(key);
            ContextEntry top = this.contextStack.entries.peek();
            // Only the top entry loses the key; entries below it keep their copy.
            if (top != null && top.extras != null) {
                top.extras.remove(key);
            }
        }
    }
}

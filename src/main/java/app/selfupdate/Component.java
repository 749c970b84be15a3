package app.selfupdate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A component that makes and mounts its own view (a map, an image), or holds child components in a
 * column. Its key is its id, kept by shallow copies; two components are the same when they are of
 * one class and share that key, unless a subclass compares its props too.
 */
public class Component extends PlayerParams {
    public int componentKey;
    public List<PlayerParams> children = new ArrayList<>();

    public Component(String simpleName) {
        super(simpleName);
        this.componentKey = this.id;
    }

    /** The content this component is mounted into: a View, or null for a plain column. */
    public Object createView(Context context) {
        return null;
    }

    public void mount(AndroidComponentContext componentContext, Object content) {
    }

    public void unmount(AndroidComponentContext componentContext, Object content) {
    }

    public void onUnbind(AndroidComponentContext componentContext) {
    }

    /** Pushes this component's data to its mounted map; map components fill it in. */
    public void bindMapData(AndroidComponentContext componentContext, Object content) {
    }

    /** The host binds mounted content here; a map component's data goes to its map. */
    @Override
    public void bindView(AndroidComponentContext componentContext, Object content) {
        bindMapData(componentContext, content);
    }

    public boolean isSameComponent(Component other) {
        return isEquivalentTo(other);
    }

    public boolean isEquivalentTo(Component other) {
        return this == other
                || (other != null && getClass() == other.getClass() && componentKey == other.componentKey);
    }
}

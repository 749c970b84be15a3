/*
 * A base component that routes each lifecycle hook to an overridable image-style hook, so a
 * subclass can override either name. A host calls createView to make the content, initState and
 * prepareState before layout, then mount and bindView. Children are only held here; builders add
 * them. Two components are equivalent when they have the same class and the same componentKey,
 * which is copied from id at construction.
 */
package app.selfupdate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * A component that makes and mounts its own view (a map, an image), or holds child components in a
 * column. Its key is its id, kept by shallow copies; two components are the same when they are of
 * one class and share that key, unless a subclass compares its props too. The mount hooks go by
 * a second name in image components (createMountContent, mountImage, bindImage,
 * createInitialState, onPrepare), which the first name calls by default.
 */
public class Component extends PlayerParams {
    public int componentKey;
    /**
     * A mutable list shared by reference; builders append to it directly.
     */
    public List<PlayerParams> children = new ArrayList<>();

    public Component(String simpleName) {
        super(simpleName);
        // Taken from id after the superclass constructor has run, so it is set before any subclass
        // constructor body executes.
        this.componentKey = this.id;
    }

    /**
     * The content this component is mounted into: a View, a Drawable, or null for a plain column;
     * by default the one createMountContent makes.
     */
    @Override
    public Object createView(Context context) {
        return createMountContent(context);
    }

    public Object createMountContent(Context context) {
        return null;
    }

    /** Mounts the content; by default through mountImage. */
    public void mount(AndroidComponentContext componentContext, Object content) {
        mountImage(componentContext, content);
    }

    /**
     * Does nothing by default; an image component overrides it to attach its content.
     */
    public void mountImage(AndroidComponentContext componentContext, Object content) {
    }


    public void bindImage(AndroidComponentContext componentContext, Object content) {
    }

    /** The state made before the first layout; by default through createInitialState. */
    @Override
    public void initState(AndroidComponentContext componentContext) {
        createInitialState(componentContext);
    }

    public void createInitialState(AndroidComponentContext componentContext) {
    }

    /** Work done before mounting; by default through onPrepare. */
    @Override
    public void prepareState(AndroidComponentContext componentContext) {
        onPrepare(componentContext);
    }

    public void onPrepare(AndroidComponentContext componentContext) {
    }

    public void unmount(AndroidComponentContext componentContext, Object content) {
    }

    public void onUnbind(AndroidComponentContext componentContext) {
    }

    /** Pushes this component's data to its mounted map; map components fill it in. */
    public void bindMapData(AndroidComponentContext componentContext, Object content) {
    }

    /** The host binds mounted content here: through bindImage, and a map component's data goes to its map. */
    @Override
    public void bindView(AndroidComponentContext componentContext, Object content) {
        bindImage(componentContext, content);
        // bindImage runs first, then bindMapData; both receive the same content object.
        bindMapData(componentContext, content);
    }

    /**
     * Tells the event handler of the component's context of a named event with its data; a
     * handler that is not a BiConsumer of name and data (or none) hears nothing.
     */
    public static void logEvent(String name, Object data, Object eventHandler) {
        // A null handler fails the instanceof check, so nothing is called. The cast is unchecked,
        // so the handler is taken to accept a String and an Object.
        if (eventHandler instanceof BiConsumer) {
            ((BiConsumer<String, Object>) eventHandler).accept(name, data);
        }
    }

    public boolean isSameComponent(Component other) {
        // Delegates to isEquivalentTo, so a subclass that overrides that method changes both
        // checks.
        return isEquivalentTo(other);
    }

    public boolean isEquivalentTo(Component other) {
        // Requires the exact class, not instanceof, so a subclass instance with the same key
        // counts as different; null is never equivalent. For example, two ColumnComponents both
        // keyed 5 are the same component.
        return this == other
                || (other != null && getClass() == other.getClass() && componentKey == other.componentKey);
    }
}

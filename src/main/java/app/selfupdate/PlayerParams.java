/*
 * A base component that draws a process-wide increasing id on creation and keeps tree keys,
 * scopes, config and viewport slots, each with its own border holder and layout box. Copies are
 * made by cloning, after which the copy gets fresh border and layout holders with the same values,
 * so re-bordering or resizing a copy leaves its source alone. Every hook has a no-op, false or
 * null default, so a subclass overrides only what it uses.
 */
package app.selfupdate;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's declarative UI components: each instance has an id and keys that place it in
 * the component tree, and the lifecycle hooks the UI framework calls (state, measuring, mounting
 * and binding). The hooks do nothing unless a component overrides them. Some hooks go by several
 * names in the components (createComponent, renderDebugInfo and buildComponent, inflateView and
 * createView, bindView and mountView, unbindView and unmountView); each calls the next by default.
 */
public class PlayerParams implements Cloneable, ComponentInstance {
    /**
     * Shared by every instance on every thread; getAndIncrement hands out distinct ids, starting
     * at 1, even when instances are built concurrently.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Holds the border drawn around the component. */
    public static final class BorderHolder {
        public Object border;

        public void setBorder(Object border) {
            this.border = border;
        }
    }

    /**
     * Runs during field initialization, so each newly constructed instance, subclasses included,
     * takes the next id. A clone skips initializers and keeps its source's id.
     */
    public int id = NEXT_ID.getAndIncrement();
    /** Id of the view the component mounts, or 0. */
    public int viewId;
    public String globalKey;
    public String ownerGlobalKey;
    /** The global key of the component that owns this one, as a layout sets it. */
    public String ownerKey;
    /** The service scope of the component this one was built in. */
    public ScopeState parentScope;
    public ScopeState scope;
    public Object config;
    public Object viewport;
    public Object viewportCache;
    /**
     * Owned by this instance alone; makeShallowCopy replaces it in the copy so the two never share
     * a holder.
     */
    private BorderHolder borderHolder = new BorderHolder();
    private LayoutInfo layoutInfo = new LayoutInfo();

    public PlayerParams(String simpleName) {
    }

    public BorderHolder getBorderHolder() {
        return borderHolder;
    }

    /** The size of this component's layout box. */
    public LayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    /** A copy sharing this component's props and id. */
    public PlayerParams makeShallowCopy() {
        try {
            // Object.clone copies each field by reference, so the copy shares config, scopes, keys
            // and viewport objects with the source.
            PlayerParams copy = (PlayerParams) super.clone();
            // Without a fresh holder, copy and source would share one object, and setBorder on
            // either would change both.
            copy.borderHolder = new BorderHolder();
            copy.borderHolder.border = borderHolder.border;
            // The same reasoning applies to the layout box: width and height are copied as values
            // into a new LayoutInfo.
            copy.layoutInfo = new LayoutInfo();
            copy.layoutInfo.width = layoutInfo.width;
            copy.layoutInfo.height = layoutInfo.height;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; the AssertionError marks the
            // branch as unreachable.
            throw new AssertionError(e);
        }
    }

    /**
     * By default only a shallow copy, so everything except the two holders stays shared.
     */
    public PlayerParams makeCopy() {
        return makeShallowCopy();
    }

    /** The layout this component is made of; by default the one renderDebugInfo makes, if any. */
    public PlayerParams createComponent(AndroidComponentContext context) {
        return renderDebugInfo(context);
    }

    /** The layout of a component that renders debug rows; by default the one buildComponent makes. */
    public PlayerParams renderDebugInfo(AndroidComponentContext context) {
        return buildComponent(context);
    }

    /** The layout of a component that builds its children with a builder. */
    public PlayerParams buildComponent(AndroidComponentContext context) {
        // null means no child layout. Every call that reaches the end of the createComponent chain
        // returns null unless some link is overridden.
        return null;
    }

    public void initState(AndroidComponentContext context) {
    }

    public void prepareState(AndroidComponentContext context) {
    }

    /**
     * A subclass that returns true here still gets null from the two state container methods below
     * unless it overrides them as well.
     */
    public boolean hasState() {
        return false;
    }

    public StateContainer createStateContainer() {
        return null;
    }

    public StateContainer getStateHolder() {
        return null;
    }

    public void transferState(StateContainer previous, StateContainer next) {
    }

    public boolean isPureRender() {
        return false;
    }

    public boolean canMeasure() {
        return false;
    }

    public boolean hasMeasure() {
        return false;
    }

    public void createMeasureHelper(AndroidComponentContext context) {
    }

    /**
     * Does nothing by default, leaving the output untouched; only a subclass that also reports
     * canMeasure or hasMeasure as true gives it meaning.
     */
    public void measure(AndroidComponentContext context, MeasuredSize size, int widthSpec, int heightSpec, SizeMeasureOutput output) {
    }

    public Integer getType() {
        return null;
    }

    /** The number of this component's kind: by default one per class. */
    public int getTypeId() {
        // The same for every instance of one exact class within a process; a subclass gets its own
        // class's value, and the number may differ between runs.
        return System.identityHashCode(getClass());
    }

    public boolean isHostingView() {
        return false;
    }

    /** The view this component is mounted into; by default the one createView makes. */
    public Object inflateView(Context context) {
        // Returns whatever createView gives, which by default is null, meaning no view.
        return createView(context);
    }

    public Object createView(Context context) {
        return null;
    }

    public boolean canPreallocate() {
        return false;
    }

    public boolean isRetainable() {
        return false;
    }

    public void onMount(AndroidComponentContext context) {
    }

    public void onUnmount(AndroidComponentContext context) {
    }

    /** Binds the props to the mounted view; by default through mountView. */
    public void bindView(AndroidComponentContext context, Object content) {
        mountView(context, content);
    }

    /** Lets go of the mounted view; by default through unmountView. */
    public void unbindView(AndroidComponentContext context, Object content) {
        unmountView(context, content);
    }

    public void mountView(AndroidComponentContext context, Object view) {
    }

    public void unmountView(AndroidComponentContext context, Object view) {
    }

    public void onBind(AndroidComponentContext context) {
    }

    /** True when updating from previous to next needs a new mount; by default always. */
    public boolean canUpdateWith(PlayerParams previous, PlayerParams next) {
        return true;
    }

    public boolean isDeepEqual(PlayerParams other) {
        // Identity only by default: two distinct instances with identical props are not deep-equal
        // unless a subclass overrides this.
        return this == other;
    }

    public boolean isEquivalentTo(PlayerParams other) {
        return this == other;
    }

    /**
     * Overload resolution is static, so an argument typed as PlayerParams picks the other
     * overload; both compare by reference.
     */
    public boolean isEquivalentTo(Object other) {
        return this == other;
    }
}

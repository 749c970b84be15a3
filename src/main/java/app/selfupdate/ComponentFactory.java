/*
 * Creates ComponentBuilders around fresh named Components, and wraps a built component in a
 * LithoView. init must run before createLithoView, which builds the view in the stored context;
 * until then the context is null.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.litho.LithoView;
import com.facebook.litho.sections.fb.fragment.LoggingConfiguration;

/**
 * Makes component builders and the views that show what they build: a list, a section, or a
 * wrapper around one component. The suppliers of rows are not read: nothing here renders rows.
 */
public class ComponentFactory {
    public Context context;

    /** A builder for a wrapper around one component, set with setComponent. */
    public static ComponentBuilder create(AndroidComponentContext componentContext) {
        // Static, so it needs no init; the wrapped component starts with no children.
        return new ComponentBuilder(componentContext, new Component("Wrapper"));
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The logging configuration is not stored.
     */
    public void setLoggingConfiguration(LoggingConfiguration loggingConfiguration) {
    }

    /** A builder for a section. */
    public ComponentBuilder createSectionBuilder(AndroidComponentContext componentContext, Object supplier) {
        ComponentBuilder builder = new ComponentBuilder(componentContext, new Component("Section"));
        return builder;
    }

    /** A builder for a list laid out by the helper. */
    public ComponentBuilder createListBuilder(AndroidComponentContext componentContext, Object supplier,
            Object layoutHelper, boolean listOption) {
        ComponentBuilder builder = new ComponentBuilder(componentContext, new Component("List"));
        // Only the layout helper is kept on the builder; listOption is not read.
        builder.layoutHelper = layoutHelper;
        return builder;
    }

    /** A view showing the component, in the context given to init. */
    public LithoView createLithoView(PlayerParams component) {
        LithoView view = new LithoView(context);
        // The component is handed to the view through A0d.
        view.A0d(component);
        return view;
    }
}

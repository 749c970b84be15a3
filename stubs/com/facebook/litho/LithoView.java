// Stands in for com.facebook.litho.LithoView (renamed members): shows a component tree as plain Android views.
package com.facebook.litho;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.selfupdate.AndroidComponentContext;
import app.selfupdate.Component;
import app.selfupdate.LayoutInfo;
import app.selfupdate.PlayerParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The view a component is shown in. Each component's state is made and prepared first; a component
 * made of another is shown as that one; a component that makes its own view (or drawable, shown in
 * an image view) is mounted and bound to it; a component's children are laid out in a vertical
 * column below it; a component given a layout size takes it. Unmounting unbinds and unmounts each one. A state update shows the component
 * anew.
 */
public class LithoView extends FrameLayout {
    /** The component context of this view. */
    public final AndroidComponentContext A0G;
    /** The component tree set through {@link #A0e}, or null. */
    public ComponentTree A03;

    private PlayerParams mComponent;
    private final List<Object[]> mMounted = new ArrayList<>();
    private final Set<PlayerParams> mPrepared = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mRefreshPending;

    public LithoView(Context context) {
        this(context, null);
    }

    public LithoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        A0G = new AndroidComponentContext(context);
    }

    /** setComponent: shows this component, in place of the one shown before. */
    public void A0d(PlayerParams component) {
        if (mComponent != null && mComponent == component) {
            return;
        }
        if (mComponent instanceof Component && component instanceof Component
                && ((Component) mComponent).isSameComponent((Component) component)) {
            mComponent = component;
            return;
        }
        unmountAll();
        mComponent = component;
        if (component != null) {
            View view = render(component);
            if (view != null) {
                addView(view);
            }
        }
    }

    /** setComponentAsync: shows the component once the view's queue reaches it. */
    public void A0a(PlayerParams component) {
        // The component is set on the main thread once the post is reached; Litho computes the
        // layout for setComponentAsync on a background thread instead.
        post(() -> A0d(component));
    }

    /** setComponentTree: the tree this view belongs to; the view shows its root. */
    public void A0e(ComponentTree componentTree) {
        A03 = componentTree;
        if (componentTree != null) {
            componentTree.view = this;
            A0d(componentTree.root);
        }
    }

    /** setVisibilityHint: whether the view is on screen for its components. */
    public void A0g(boolean visible) {
    }

    private View render(PlayerParams component) {
        // Each component gets a context scoped to it, so its state updates reach its own state
        // and show it anew; its state is made and prepared on its first render only.
        AndroidComponentContext scoped = new AndroidComponentContext(A0G.context);
        scoped.parentComponent = component;
        scoped.componentScope = component;
        scoped.params = component;
        scoped.playerParams = component;
        scoped.eventHandler = A0G.eventHandler;
        scoped.loggingContext = A0G.loggingContext;
        scoped.onStateUpdate = this::refreshLater;
        if (mPrepared.add(component)) {
            component.initState(scoped);
            component.prepareState(scoped);
        }
        PlayerParams layout = component.createComponent(scoped);
        if (layout != null && layout != component) {
            View view = render(layout);
            component.onMount(scoped);
            mMounted.add(new Object[] {component, null, scoped});
            return view;
        }
        Context context = getContext();
        Object content = component.inflateView(context);
        if (component instanceof Component && content == null) {
            content = ((Component) component).createView(context);
        }
        if (component instanceof Component) {
            ((Component) component).mount(scoped, content);
        }
        component.onMount(scoped);
        component.bindView(scoped, content);
        mMounted.add(new Object[] {component, content, scoped});
        View view = content instanceof View ? (View) content : null;
        if (content instanceof Drawable) {
            // A component drawn as a drawable is shown in an image view of its own.
            ImageView image = new ImageView(context);
            image.setImageDrawable((Drawable) content);
            view = image;
        }
        LayoutInfo box = component.getLayoutInfo();
        if (view != null && (box.width > 0 || box.height > 0)) {
            // A component given a layout size takes it in its parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(box.width > 0 ? box.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    box.height > 0 ? box.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (component instanceof Component && !((Component) component).children.isEmpty()) {
            // Children always stack in a vertical LinearLayout here, while Litho lays them out
            // with Yoga flexbox.
            ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : column(context, view);
            for (PlayerParams child : ((Component) component).children) {
                View childView = render(child);
                if (childView != null) {
                    group.addView(childView);
                }
            }
            view = group;
        }
        return view;
    }

    /** Shows the current component anew once the main thread gets to it (once for several updates). */
    private void refreshLater() {
        if (mRefreshPending) {
            return;
        }
        mRefreshPending = true;
        // Each state update tears down every view and renders the whole component again, whereas
        // Litho recomputes the layout and remounts only the content that changed.
        mMainHandler.post(() -> {
            mRefreshPending = false;
            PlayerParams component = mComponent;
            unmountAll();
            if (component != null) {
                View view = render(component);
                if (view != null) {
                    addView(view);
                }
            }
        });
    }

    private static ViewGroup column(Context context, View first) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (first != null) {
            column.addView(first);
        }
        return column;
    }

    private void unmountAll() {
        for (Object[] mounted : mMounted) {
            PlayerParams component = (PlayerParams) mounted[0];
            AndroidComponentContext scoped = (AndroidComponentContext) mounted[2];
            component.unbindView(scoped, mounted[1]);
            if (component instanceof Component) {
                ((Component) component).onUnbind(scoped);
                ((Component) component).unmount(scoped, mounted[1]);
            }
            component.onUnmount(scoped);
        }
        mMounted.clear();
        removeAllViews();
    }
}

/*
 * Turns scroll view commands, given by number or by name, into direct scrollTo calls or indicator
 * flashes. Each public entry point works out how far the content extends past the view along its
 * axis and hands that to one shared runner. Named commands are first mapped to their numbers, and
 * an unknown name or number throws IllegalArgumentException.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.scroll.ReactHorizontalScrollViewManager;
import com.facebook.react.views.scroll.ReactScrollViewManager;

/**
 * The commands of scroll views: scrollTo (x, y in dp, animated), scrollToEnd (animated) and
 * flashScrollIndicators, by id (1, 2, 3) or by name.
 */
public final class ScrollCommandHelper {
    private ScrollCommandHelper() {
    }

    public static void dispatchCommand(ReactScrollViewManager manager, VerticalScrollView view, int command, ReadableArray args) {
        // The end offset is the first child's height minus the view's: a 2000-pixel child in an
        // 800-pixel view gives 1200, and no child gives 0.
        run(view, command, args, view.getChildCount() == 0 ? 0 : view.getChildAt(0).getHeight() - view.getHeight(), false);
    }

    public static void dispatchCommand(ReactHorizontalScrollViewManager manager, HorizontalScrollingView view, int command, ReadableArray args) {
        run(view, command, args, view.getChildCount() == 0 ? 0 : view.getChildAt(0).getWidth() - view.getWidth(), true);
    }

    public static void dispatchNamedCommand(ReactScrollViewManager manager, VerticalScrollView view, String command, ReadableArray args) {
        // An unknown name throws in idOf before any dispatch happens.
        dispatchCommand(manager, view, idOf(command), args);
    }

    public static void dispatchNamedCommand(ReactHorizontalScrollViewManager manager, HorizontalScrollingView view, String command, ReadableArray args) {
        dispatchCommand(manager, view, idOf(command), args);
    }

    private static int idOf(String command) {
        switch (command) {
            case "scrollTo":
                return 1;
            case "scrollToEnd":
                return 2;
            case "flashScrollIndicators":
                return 3;
            default:
                throw new IllegalArgumentException("Unsupported command " + command + " received by scroll view");
        }
    }

    private static void run(View view, int command, ReadableArray args, int endOffset, boolean horizontal) {
        float density = ScreenMetrics.displayMetrics.density;
        switch (command) {
            case 1:
                // Arguments are in dp and scaled by density: x of 10 at density 2.5 scrolls to
                // pixel 25, rounded to the nearest int.
                view.scrollTo(Math.round((float) args.getDouble(0) * density), Math.round((float) args.getDouble(1) * density));
                break;
            case 2:
                // Only the view's own axis moves and the other keeps its current scroll; a
                // negative offset, from content shorter than the view, clamps to 0.
                view.scrollTo(horizontal ? Math.max(endOffset, 0) : view.getScrollX(), horizontal ? view.getScrollY() : Math.max(endOffset, 0));
                break;
            case 3:
                if (view instanceof VerticalScrollView) {
                    ((VerticalScrollView) view).flashScrollIndicators();
                } else {
                    ((HorizontalScrollingView) view).flashScrollIndicators();
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported command " + command + " received by scroll view");
        }
    }
}

/*
 * Mutates a themable drawable, applies the theme to the mutated copy and then calls the hidden
 * clearMutated method by reflection. The method lookup happens once. The drawable comes back
 * unchanged when the method is missing, the drawable is null or can't take a theme, or no theme is
 * given.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

public final class DrawableCompat {
  public static Method clearMutatedMethod;
  public static boolean clearMutatedResolved;

  public static Drawable unwrapMutated(Drawable drawable, Resources.Theme theme) {
    try {
      if (!clearMutatedResolved) {
        try {
          clearMutatedMethod = Drawable.class.getDeclaredMethod("clearMutated");
        } catch (NoSuchMethodException unused) {
          clearMutatedMethod = null;
        }
        clearMutatedResolved = true;
      }
      Method method = clearMutatedMethod;
      if (method != null) {
        boolean canApply = drawable != null && drawable.canApplyTheme();
        if (canApply && theme != null) {
          drawable = drawable.mutate();
          drawable.applyTheme(theme);
          method.invoke(drawable);
        }
      }
      return drawable;
    } catch (Throwable th) {
      // Every failure, including checked reflection exceptions, propagates unchanged instead of
      // being wrapped.
      throw rethrow(th);
    }
  }

  /**
   * The unchecked cast to T lets checked exceptions escape without a throws clause. The
   * RuntimeException return type lets callers write throw rethrow(t) so the compiler sees the path
   * end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

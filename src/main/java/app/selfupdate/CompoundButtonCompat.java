/*
 * Reads a compound button's drawable and applies tint list or tint mode across API levels. Newer
 * SDKs use the platform methods directly. Older ones read a private field by reflection for the
 * drawable, and use the TintableCompoundButton interface for tinting.
 */
package app.selfupdate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {
  /**
   * Resolved at most once and cached. It is reset to null if reading it is ever denied.
   */
  private static Field buttonDrawableField;
  /**
   * Marks the lookup as attempted, so a missing field is not searched for again on each call.
   */
  private static boolean fieldLookupDone;

  public static Drawable getButtonDrawable(CompoundButton compoundButton) {
    if (Build.VERSION.SDK_INT >= 23) {
      return compoundButton.getButtonDrawable();
    }
    if (!fieldLookupDone) {
      try {
        Field declaredField = CompoundButton.class.getDeclaredField("mButtonDrawable");
        buttonDrawableField = declaredField;
        declaredField.setAccessible(true);
      } catch (NoSuchFieldException unused) {
      }
      fieldLookupDone = true;
    }
    Field field = buttonDrawableField;
    if (field != null) {
      try {
        return (Drawable) field.get(compoundButton);
      } catch (IllegalAccessException unused2) {
        // Dropping the field while fieldLookupDone stays true makes every later call on old SDKs
        // return null without retrying the lookup.
        buttonDrawableField = null;
      }
    }
    return null;
  }

  /**
   * Below API 21 only buttons implementing TintableCompoundButton are tinted. Other buttons are
   * left unchanged, and the same holds for setButtonTintMode.
   */
  public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
    if (Build.VERSION.SDK_INT >= 21) {
      compoundButton.setButtonTintList(colorStateList);
    } else if (compoundButton instanceof TintableCompoundButton) {
      ((TintableCompoundButton) compoundButton).setTintList(colorStateList);
    }
  }

  public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
    if (Build.VERSION.SDK_INT >= 21) {
      compoundButton.setButtonTintMode(mode);
    } else if (compoundButton instanceof TintableCompoundButton) {
      ((TintableCompoundButton) compoundButton).setTintMode(mode);
    }
  }
}

/*
 * Lets buttons below API 21 accept a tint list and tint mode when CompoundButtonCompat can't use
 * platform tinting.
 */
package app.selfupdate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableCompoundButton {
  void setTintList(ColorStateList colorStateList);

  void setTintMode(PorterDuff.Mode mode);
}

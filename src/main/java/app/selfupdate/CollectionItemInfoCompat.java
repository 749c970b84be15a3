/*
 * Wraps platform accessibility collection-item info behind an API-level check, so callers get a
 * holder on every SDK. The holder carries a platform CollectionItemInfo on API 19 and above, and
 * null below it.
 */
package app.selfupdate;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat {
  /**
   * Holds either the platform CollectionItemInfo or null on devices below API 19, so readers must
   * check for null before casting.
   */
  public final Object info;

  private CollectionItemInfoCompat(Object info) {
    this.info = info;
  }

  public static CollectionItemInfoCompat obtainCollectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
    if (Build.VERSION.SDK_INT >= 19) {
      return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading));
    }
    return new CollectionItemInfoCompat(null);
  }

  /**
   * On API 21 and above the selected flag is passed through. On API 19 and 20 the five-argument
   * obtain is used, so selected is dropped.
   */
  public static CollectionItemInfoCompat obtainCollectionItemInfoWithSelected(
      int rowIndex,
      int rowSpan,
      int columnIndex,
      int columnSpan,
      boolean heading,
      boolean selected) {
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 21) {
      return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }
    if (sdkInt >= 19) {
      return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading));
    }
    return new CollectionItemInfoCompat(null);
  }
}

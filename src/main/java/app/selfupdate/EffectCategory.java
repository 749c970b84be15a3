/*
 * Effect categories with lowercase string forms.
 */
package app.selfupdate;

import java.util.Locale;

public enum EffectCategory {
   REACTION,
   FILTERS,
   EFFECT,
   INTERACTIVE,
   REACTION_WITH_AUDIO,
   END_TO_END_TESTING,
   UNKNOWN;

   @Override
   public final String toString() {
      // Ordinal 2 is EFFECT, which prints "normal"; FILTERS prints "filters".
      return this.ordinal() != 2 ? super.toString().toLowerCase(Locale.US) : "normal";
   }
}

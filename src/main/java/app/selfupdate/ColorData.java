/*
 * Immutable colour value that Jackson serialises under the key "color". Equality and hashing
 * depend only on the packed ARGB int.
 */
package app.selfupdate;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class ColorData {
    @JsonProperty("color")
    public final int mColor;
    // Default Constructor

        public ColorData() {
            // Parses the named colour "white", so an instance built with no arguments is opaque
            // white.
            this(Color.parseColor("white"));
        }
        // Constructor
        private ColorData(int mColor) {
            this.mColor = mColor;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = true;
            if (this == o) {
                return true;
            } else {
                // Compares exact classes, which here rejects only null and other types because
                // ColorData is final.
                if (o != null && this.getClass() == o.getClass()) {
                    ColorData other = (ColorData)o;
                    if (other.mColor != this.mColor) {
                        return false;
                    }
                } else {
                    result = false;
                }

                return result;
            }
        }

        @Override
        public int hashCode() {
            // Returning the colour itself keeps hashCode consistent with equals, which compares
            // only mColor.
            return this.mColor;
        }
}

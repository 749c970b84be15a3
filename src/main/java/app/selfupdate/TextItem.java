/*
 * One ASCII string placed at an x, y position, mapped from JSON.
 */
package app.selfupdate;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.CharMatcher;

public final class TextItem {
    @JsonProperty("x")
    public float mX;

    @JsonProperty("y")
    public float mY;

    @JsonProperty("string")
    public String mString;

    private TextItem() {
    }

    public TextItem(String text, float x, float y) {
        // ASCII still allows control characters; TextRenderer.draw maps codes below 32 to glyph
        // 95, the space slot.
        Checks.checkArgument(CharMatcher.ascii().matchesAllOf(text), "Text string must only use ASCII");
        mString = text;
        mX = x;
        mY = y;
    }
}

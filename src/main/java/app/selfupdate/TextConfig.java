/*
 * Jackson-mapped text settings: font path, size and the text items to draw. The private
 * constructor lets deserialization start from an empty list, and the public one copies the list it
 * is given.
 */
package app.selfupdate;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public final class TextConfig {

    @JsonProperty("fontPath")
    public String mFontPath;

    @JsonProperty("size")
    public int mSize;

    @JsonProperty("texts")
    public List<TextItem> mTexts;

    private TextConfig() {
        mTexts = new ArrayList<>();
    }

    public TextConfig(String fontPath, int size, List texts) {
        mFontPath = fontPath;
        mSize = size;
        mTexts = new ArrayList<>();
        mTexts.addAll(texts);
    }
}

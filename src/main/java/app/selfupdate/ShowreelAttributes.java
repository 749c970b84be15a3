package app.selfupdate;

import java.util.Objects;

/**
 * Attributes of a showreel animation: the raw attribute text, the source it plays for and the
 * animation file to load. Equal attributes share one cached drawable.
 */
public class ShowreelAttributes {
    public final String value;
    public final String sourceId;
    public final String keyframesFileName;

    public ShowreelAttributes(String value, String sourceId, String keyframesFileName) {
        this.value = value;
        this.sourceId = sourceId;
        this.keyframesFileName = keyframesFileName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShowreelAttributes)) {
            return false;
        }
        ShowreelAttributes other = (ShowreelAttributes) o;
        return Objects.equals(value, other.value) && Objects.equals(sourceId, other.sourceId)
                && Objects.equals(keyframesFileName, other.keyframesFileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, sourceId, keyframesFileName);
    }
}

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

    /**
     * The attributes a media carries: its attribute text and the source it plays for; the
     * animation file is the default one. Media without attribute text has no Showreel.
     */
    public ShowreelAttributes(String value, String sourceId) throws InvalidAttributesException {
        this(value, sourceId, null);
        // The object is built first and then checked: a null or empty value throws, while ("x",
        // "s1") gives attributes with no file name.
        if (value == null || value.isEmpty()) {
            throw new InvalidAttributesException("Showreel attributes are empty");
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any ShowreelAttributes, subclasses included, can be equal; objects of other types never
        // are.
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

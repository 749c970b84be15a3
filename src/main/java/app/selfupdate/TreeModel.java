package app.selfupdate;

/** A model that reads an enum field by its number, or the default when unset or unknown. */
public interface TreeModel {
    <T extends Enum<T>> T getEnum(int field, T defaultValue);
}

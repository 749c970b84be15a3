package app.selfupdate;

/** A feed unit that keeps the loader's extras (its key and position in the collection). */
public interface ExtrasHolder {
}

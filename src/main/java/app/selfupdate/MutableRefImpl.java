package app.selfupdate;

/** The holder the generated component code makes for each value it hands back. */
public final class MutableRefImpl extends MutableRef {
}

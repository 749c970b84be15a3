package app.selfupdate;

/**
 * Single-constant enum whose one constant carries a value field of 0.
 */
public enum ListTerminator {
    END_OF_LIST;
    
    public final int value = 0;
}

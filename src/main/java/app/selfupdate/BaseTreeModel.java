package app.selfupdate;

/** A GraphQL model that holds nested models by field. */
public interface BaseTreeModel {
    /** The model under the field, read as the given class with the type tag; null when absent. */
    Object getTreeModel(int field, Class<?> cls, int typeTag);
}

/*
 * Fields set by hash use separate calls for nested models and for plain values.
 */
package app.selfupdate;

/** Builder of a GraphQL tree model whose fields are set by name or by field hash. */
public interface TreeModelBuilder {
    void setField(String name, Object value);

    void setModelField(int fieldHash, Object model);

    void setValueField(int fieldHash, Object value);
}

package app.selfupdate;

import com.facebook.graphservice.interfaces.Tree;

/**
 * The data an entity's result views bind, a GraphQL tree kept parceled in
 * entities_nt_bindable_data.
 */
public interface BindableData extends Tree {
}

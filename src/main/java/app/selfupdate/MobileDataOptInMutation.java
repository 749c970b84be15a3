/*
 * Collects the mutation's call inputs in insertion order; setting a name again replaces its input
 * but keeps its first position, since a LinkedHashMap backs the map.
 */
package app.selfupdate;

import com.facebook.graphql.calls.GraphQlCallInput;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mutation that records the user's choice to update over mobile data; its inputs by name.
 */
public final class MobileDataOptInMutation {
    public final Map<String, GraphQlCallInput> inputs = new LinkedHashMap<>();

    public final void setInput(String name, GraphQlCallInput input) {
        this.inputs.put(name, input);
    }
}

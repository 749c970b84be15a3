package app.selfupdate;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/**
 * Builds an immutable set, keeping the first occurrence of each element in order.
 */
public class SetBuilder {

    private final ImmutableSet.Builder<Object> builder = ImmutableSet.builder();

    public SetBuilder add(Object element) {
        builder.add(element);
        return this;
    }

    public SetBuilder add(Collection<?> elements) {
        builder.addAll(elements);
        return this;
    }

    public ImmutableSet<Object> build() {
        return builder.build();
    }
}

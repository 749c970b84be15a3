package app.selfupdate;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The elements of one set that another lacks, as a view of the two.
 */
public final class SetDifference extends AbstractSet {
    private final Set view;

    SetDifference(Set view) {
        this.view = view;
    }

    @Override
    public Iterator iterator() {
        return view.iterator();
    }

    @Override
    public int size() {
        return view.size();
    }
}

/*
 * Wraps one GroupsPinOrderFragment so the pin-order adapter and drag callback can reach it.
 */
package app.selfupdate;

public final class FragmentHolder {
    public final GroupsPinOrderFragment fragment;

    public FragmentHolder(GroupsPinOrderFragment fragment) {
        this.fragment = fragment;
    }
}

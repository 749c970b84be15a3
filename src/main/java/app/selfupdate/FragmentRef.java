/*
 * Holds a single ReactFragment reference, given at construction.
 */
package app.selfupdate;

public final class FragmentRef {
  public final ReactFragment fragment;

  public FragmentRef(ReactFragment fragment) {
    this.fragment = fragment;
  }
}

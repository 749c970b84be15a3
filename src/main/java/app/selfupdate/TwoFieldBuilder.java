/*
 * Builder subclass with no members beyond its constructor.
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase$Builder;

public final class TwoFieldBuilder extends HyperThriftBase$Builder {
  public TwoFieldBuilder() {
    super(2);
  }
}

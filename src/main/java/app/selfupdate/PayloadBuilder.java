/*
 * Builder for the outgoing live feed Payload; senders fill one slot and set A00 before calling
 * build().
 */
package app.selfupdate;

import com.facebook.hyperthrift.HyperThriftBase$Builder;
import com.facebook.livefeed.thrift.signal.Payload;
import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class PayloadBuilder extends HyperThriftBase$Builder {
  public PayloadBuilder() {
    super(16);
  }

  public final Payload build() {
    // Copying the slots keeps the payload unaffected by later builder changes; A00 is passed on
    // through payload.A01.
    Object[] objArr = this.A01;
    Object[] objArr2 = new Object[objArr.length];
    System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
    Payload payload = new Payload();
    payload.A02 = ExtraObjectsMethodsForWeb.$const$string(228);
    payload.A03 = objArr2;
    payload.A01(this.A00);
    return payload;
  }
}

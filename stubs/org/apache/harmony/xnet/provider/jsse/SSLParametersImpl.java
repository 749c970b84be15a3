// Stand-in for the platform's internal Harmony SSL parameters, which later Android releases
// dropped: only the field that SslReflection opens by reflection.
package org.apache.harmony.xnet.provider.jsse;

import javax.net.ssl.SSLSessionContext;

public class SSLParametersImpl {
    private SSLSessionContext clientSessionContext;
}

// Stand-in for the platform's internal Harmony SSL socket factory, which later Android releases
// dropped: only the field that SslReflection opens by reflection.
package org.apache.harmony.xnet.provider.jsse;

public class OpenSSLSocketFactoryImpl {
    private SSLParametersImpl sslParameters;
}

package app.selfupdate;

/**
 * The root CA source the live stream's TLS factory holder gets when none is set yet: the
 * platform's trusted certificates, as a {@link CertificateStore} reads them.
 */
public final class DefaultTlsFactory extends CertificateStore {
}

/*
 * Lists the fixed known signer certificates in a public static array.
 */
package app.certs;

public abstract class KnownCertificates {
    public static final HashedCertificate[] knownCertificates = new HashedCertificate[] {
        KnownSigners.first,
        KnownSigners.second,
    };
}

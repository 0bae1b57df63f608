/*
 * A byte-array certificate tagged with an integer type, which equality ignores.
 */
package app.certs;

public final class VersionedCertificate extends ByteArrayCertificate {
    public final int type;

    public VersionedCertificate(int type, byte[] b) {
        super(b);
        this.type = type;
    }
}

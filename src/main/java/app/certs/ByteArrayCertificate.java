/*
 * Wraps a certificate byte array, hashing only its first 25 bytes (zero-padded when shorter) and
 * keeping the whole array for equality.
 */
package app.certs;

import java.util.Arrays;

public class ByteArrayCertificate extends HashedCertificate {
    public final byte[] certificateBytes;

    public ByteArrayCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certificateBytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}

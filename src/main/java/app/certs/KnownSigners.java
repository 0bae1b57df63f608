package app.certs;

/**
 * The two known signers. Their bytes are placeholders, not real certificates.
 */
final class KnownSigners {

    static final HashedCertificate first = new ByteArrayCertificate(HashedCertificate.toLatin1Bytes("placeholder signer certificate: first"));
    static final HashedCertificate second = new ByteArrayCertificate(HashedCertificate.toLatin1Bytes("placeholder signer certificate: second"));

    /**
     * No instances; the class only holds the two static certificates.
     */
    private KnownSigners() {
    }
}

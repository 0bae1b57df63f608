/*
 * Checks the equality and hashing of certificate byte holders and the fixed list of known signers.
 */
package app.certs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import internal.CertData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    /**
     * Exactly 25 Latin-1 characters, so certificates built on it share their first 25 bytes and
     * differ only after them.
     */
    private static final String PREFIX = "twenty-five bytes prefix:";

    @Test
    public void certificatesCompareByBytesAndHashTheFirst25() {
        ByteArrayCertificate one = new ByteArrayCertificate(HashedCertificate.toLatin1Bytes(PREFIX + "one"));
        ByteArrayCertificate two = new ByteArrayCertificate(HashedCertificate.toLatin1Bytes(PREFIX + "two"));
        // Equal hashes with different bytes show that the hash reads only the first 25 bytes,
        // while equals compares all of them.
        assertEquals(one.hashCode(), two.hashCode());
        assertNotEquals(one, two);
        // A versioned certificate with the same bytes equals a plain one, so the version number
        // plays no part in equality.
        assertEquals(one, new VersionedCertificate(7, HashedCertificate.toLatin1Bytes(PREFIX + "one")));
        assertNotEquals(one.hashCode(), new ByteArrayCertificate(HashedCertificate.toLatin1Bytes("short")).hashCode());
        assertNotEquals(one, null);
        assertNotEquals(one, new CertData() {});
    }

    @Test
    public void knownCertificatesAreTheTwoKnownSigners() {
        assertArrayEquals(new HashedCertificate[] {KnownSigners.first, KnownSigners.second}, KnownCertificates.knownCertificates);
        assertNotEquals(KnownSigners.first, KnownSigners.second);
    }
}

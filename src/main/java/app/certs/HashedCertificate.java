/*
 * Base for certificates that carry a precomputed hash of a 25-byte prefix and compare by full byte
 * content. The constructor accepts only a 25-byte prefix and stores its content hash. equals
 * rejects on differing hashes first, then compares the full arrays returned by
 * getCertificateBytes. hashCode returns the stored hash, so equal certificates hash alike.
 */
package app.certs;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import internal.CertData;
import internal.CertDataStub;
import util.CommonUtils;

public abstract class HashedCertificate extends CertDataStub {
    public HashedCertificate(byte[] signature) {
        // The hash comes from array contents, not identity, so two certificates with the same
        // 25-byte prefix get the same hash.
        CommonUtils.checkArgument(signature.length == 25);
        hash = Arrays.hashCode(signature);
    }

    /**
     * Latin-1 maps each char from 0 to 255 to one byte, and Java requires every platform to
     * support it, so the catch treats failure as impossible.
     */
    public static byte[] toLatin1Bytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
           throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(Object o) {
        if (o != null) {
            // Only another HashedCertificate can be compared; any other CertData is not equal.
            if(o instanceof HashedCertificate) {
                try {
                    // Keeps the RemoteException handler below valid for the compiler.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    CertData other = (CertData) o;
                    // A differing hash means differing prefixes, which rejects quickly; an equal
                    // hash still needs the full comparison below.
                    if(((HashedCertificate) other).hash != this.hash) {
                        return false;
                    }

                    byte[] b = ((HashedCertificate) other).getCertificateBytes();
                    IObjectWrapper bObj = ObjectWrapper.wrap(b);
                    byte[] b2 = (byte[]) ObjectWrapper.unwrap(bObj);

                    // This is true only for the same length and contents; two certificates that
                    // share the first 25 bytes but differ later are unequal.
                    return Arrays.equals(getCertificateBytes(), b2);

                } catch (RemoteException e) {
                    String name = "GoogleCertificates";
                    Log.e(name, "Failed to get Google certificates from remote", e);
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    /**
     * Set once in the constructor from the prefix; hashCode returns it unchanged.
     */
    public final int hash;
}

package internal;

/**
 * Base of the certificate data held in this process.
 */
public abstract class CertDataStub implements CertData {
}

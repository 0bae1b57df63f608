package internal;

/**
 * Certificate data that can be compared with another certificate's.
 */
public interface CertData {
}

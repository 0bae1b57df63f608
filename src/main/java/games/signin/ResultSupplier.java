/*
 * Supplies one result value, as an untyped object, on request.
 */
package games.signin;

public interface ResultSupplier {

    Object getValue();
}

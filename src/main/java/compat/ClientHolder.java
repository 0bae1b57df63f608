package compat;

/**
 * Holds the object a later call is made on.
 */
public abstract class ClientHolder {

    /**
     * Subclasses such as MultiHandler set this, and each casts it to the type its kind needs.
     */
    public Object target;
}

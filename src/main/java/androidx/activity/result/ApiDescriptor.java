package androidx.activity.result;

import android.app.Application;

import builders.ClientBuilder;

import client.ActivityTracker;

import games.signin.ResultSupplier;

import keys.ClientKey;

/**
 * Built with a name, a client builder and a key it describes an API; built with an application,
 * a tracker and a supplier it is the sign-in dispatcher, whose supplier gives the connect client.
 */
public final class ApiDescriptor {

    public final String name;
    public final ClientBuilder builder;
    public final ClientKey key;

    public final Application application;
    public final ActivityTracker tracker;
    public final ResultSupplier supplier;

    /**
     * The API form: application, tracker and supplier stay null, so only name, builder and key may
     * be read.
     */
    public ApiDescriptor(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
        this.application = null;
        this.tracker = null;
        this.supplier = null;
    }

    /**
     * The dispatcher form: name, builder and key stay null. ApiClient builds its client from
     * descriptor.builder, so it needs the API form.
     */
    public ApiDescriptor(Application application, ActivityTracker tracker, ResultSupplier supplier) {
        this.name = null;
        this.builder = null;
        this.key = null;
        this.application = application;
        this.tracker = tracker;
        this.supplier = supplier;
    }
}

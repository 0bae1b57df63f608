package api;

/**
 * Settings of a client; every client here uses the defaults.
 */
public final class ApiSettings {

    /**
     * The class has no state, so one shared instance serves every client.
     */
    public static final ApiSettings DEFAULT = new ApiSettings();
}

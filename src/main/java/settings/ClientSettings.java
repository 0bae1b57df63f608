package settings;

/**
 * What a client tells the service it binds to: the package of the app.
 */
public class ClientSettings {

    public final String packageName;

    /**
     * The package name is stored as given; null is not rejected here.
     */
    public ClientSettings(String packageName) {
        this.packageName = packageName;
    }
}

/*
 * API client bound to the games API with games options and default settings. createClientSettings
 * returns the base settings unchanged, after checking that any options present are games options.
 */
package games.signin;

import android.app.Application;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import gamesapi.GamesApi;
import gamesapi.GamesOptions;
import settings.ClientSettings;

public final class GamesApiClient extends ApiClient {

    public GamesApiClient(Application application, GamesOptions gamesOptions) {
        super(application, GamesApi.API, gamesOptions, ApiSettings.DEFAULT);
    }

    @Override
    public final ClientSettings createClientSettings() {
        ClientSettings settings = super.createClientSettings();
        ApiOptions apiOptions = options;

        // Null options skip the check and still return the base settings.
        if(apiOptions != null) {
            // Fails when the options are not games options.
            ((GamesOptions)apiOptions).getClass();
        }
        return settings;
    }
}

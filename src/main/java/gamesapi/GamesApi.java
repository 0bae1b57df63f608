/*
 * Declares the single process-wide descriptor of the games API, pairing its name, a client builder
 * and a client key.
 */
package gamesapi;

import androidx.activity.result.ApiDescriptor;

import builders.ClientBuilder;
import keys.ClientKey;

public final class GamesApi {

    public static final ApiDescriptor API = new ApiDescriptor("Games.API", new ClientBuilder(1), new ClientKey());

    private GamesApi() {
    }
}

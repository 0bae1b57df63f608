package gamesapi;

import androidx.activity.result.d_2;

import builders.ClientBuilder;
import keys.ClientKey;

public final class GamesApi {

    public static final d_2 API = new d_2("Games.API", new ClientBuilder(1), new ClientKey());

    private GamesApi() {
    }
}

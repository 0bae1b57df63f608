package gamesapi;

import api.ApiOptions;

/**
 * Options of the games API.
 */
public final class GamesOptions implements ApiOptions {
}

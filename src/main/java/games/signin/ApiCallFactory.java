/*
 * Builds an asynchronous task that runs one remote call on a given API client.
 */
package games.signin;

import api.ApiClient;

import com.google.android.gms.tasks.Task;

public interface ApiCallFactory {

    Task buildApiCall(ApiClient apiClient);
}

package games.signin;

import api.ApiClient;
import tasks.PendingTask;

/**
 * Builds the pending call for one operation from a client.
 */
public interface ApiCallFactory {

    PendingTask buildApiCall(ApiClient apiClient);
}

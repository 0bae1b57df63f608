/*
 * Asks the bound games service for the signed-in player. buildApiCall submits this object as the
 * call; once the client is bound, execute sends the request with a TaskCallback of kind 2, which
 * completes the task with a PlayerInfo or an ApiException.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import api.ApiClient;

import calls.CallBuilder;
import calls.RemoteCall;

import client.GamesClient;
import client.GamesService;
import client.TaskCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.signin.ApiCallFactory;

/**
 * Loads the signed-in player; the task gives a PlayerInfo.
 */
public final class PlayerLoadCall implements ApiCallFactory, RemoteCall {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final PlayerLoadCall INSTANCE = new PlayerLoadCall();

    public static final int LOAD_PLAYER_CODE = 5001;

    @Override
    public Task buildApiCall(ApiClient apiClient) {
        CallBuilder builder = new CallBuilder();
        builder.call = this;
        builder.methodKey = 6701;
        return apiClient.submit(0, builder.build());
    }

    @Override
    public void execute(Object client, Object source) {
        GamesService service = ((GamesClient) client).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        // Kind 2 falls into TaskCallback's default case, which reads the player id after a
        // successful Status.
        parcel.writeStrongBinder(new TaskCallback(2, (TaskCompletionSource) source));
        // The answer arrives later through the callback binder, not in this transaction's reply.
        service.transactAndReadException(parcel, LOAD_PLAYER_CODE);
    }
}

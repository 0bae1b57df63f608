package com.valsalin.skymad;

import static com.valsalin.skymad.SkymadHost.idle;
import static com.valsalin.skymad.SkymadHost.launch;
import static com.valsalin.skymad.SkymadHost.play;
import static com.valsalin.skymad.SkymadHost.registerPlayGames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import games.signin.AuthState;
import games.signin.AuthenticatorFactory;
import games.signin.AuthenticatorImpl;
import games.signin.GameRunToken;
import games.signin.ParcelHelper;
import games.signin.ParcelWriter;
import games.signin.ResolutionResult;
import games.signin.SignInBundle;
import games.signin.SignInStepResult;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SignInTest extends AppTestBase {

    @Test
    public void signInGivesTheSnapshotAndThePlayer() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        // Cleared first, so the assertion after the call shows that SS_signIN sets the flag again.
        controller.get().autoSignIn = false;
        assertEquals("SignIN(1, \"\",\"p1\");", play(controller, "SS_signIN"));
        assertTrue(controller.get().autoSignIn);
    }

    @Test
    public void pageLoadTellsTheSignInStatus() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        assertEquals("SignIN(1, \"\",\"p1\");", lastScript(controller));
        assertTrue(controller.get().autoSignIn);
        assertEquals(AuthState.AUTHENTICATED, ((AuthenticatorImpl) AuthenticatorFactory.instance.get()).state);
    }

    @Test
    public void restoredStateSignsInWithItAndDropsTheFirstResetSave() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        // The recreate call puts "3|4|" in the bridge before the activity is rebuilt, and the
        // reloaded page hears status 2 with that data.
        assertEquals("SignIN(2, \"3|4|\",\"p1\");", play(controller, "recreate:3|4|"));
        // The first save after the restore is not kept: savedGameData still holds the restored
        // "3|4|".
        play(controller, "SS_save:1|0|0|");
        assertEquals("3|4|", controller.get().savedGameData);
        // The same save a second time is kept, stored with a leading "2|".
        play(controller, "SS_save:1|0|0|");
        assertEquals("2|1|0|0|", controller.get().savedGameData);
    }

    @Test
    public void aFailedPlayerLoadIsToldAsAFailedSignIn() throws Exception {
        registerPlayGames("p1").playerStatus = CommonStatusCodes.NETWORK_ERROR;
        ActivityController<WebViewActivity> controller = launch();
        assertEquals("SignIN(4,\" Not able to sign in \", \"\" );", lastScript(controller));
        assertFalse(controller.get().autoSignIn);
        // After a failed sign-in, restored data is reported with status 3 and an empty player.
        assertEquals("SignIN(3, \"5|\",\"\");", play(controller, "recreate:5|"));
    }

    @Test
    public void withoutAccountTheConnectIsRefusedAndThePageTold() throws Exception {
        registerPlayGames(null);
        ActivityController<WebViewActivity> controller = launch();
        assertEquals("SignIN(4,\" Not able to sign in \", \"\" );", lastScript(controller));
        assertEquals("SignIN(4,\" Not able to sign in \", \"\" );", play(controller, "SS_signIN"));
        assertFalse(controller.get().autoSignIn);
        AuthenticatorImpl authenticator = (AuthenticatorImpl) AuthenticatorFactory.instance.get();
        assertEquals(AuthState.AUTHENTICATION_FAILED, authenticator.state);

        Task connect = authenticator.gamesClient.requestConnection(new SignInStepResult(0, null), false);
        idle();
        assertEquals(4, ((ApiException) connect.getException()).getStatusCode());

        assertEquals("SignIN(3, \"5|\",\"\");", play(controller, "recreate:5|"));
    }

    @Test
    public void parcelsReadBackEqual() {
        // An Intent equals only itself, so the results compared carry none.
        ResolutionResult resolution = new ResolutionResult(null);
        // Paired by index with creators below, so both arrays must list the same kinds in the same
        // order.
        Parcelable[] written = {new GameRunToken("token"), new GameRunToken(null), resolution,
                new SignInStepResult(2, resolution), new SignInStepResult(0, null)};
        Parcelable.Creator<?>[] creators = {GameRunToken.CREATOR, GameRunToken.CREATOR, ResolutionResult.CREATOR,
                SignInStepResult.CREATOR, SignInStepResult.CREATOR};
        for (int i = 0; i < written.length; i++) {
            // The value's toString is the failure message, naming which entry failed to read back
            // equal.
            assertEquals(written[i].toString(), readBack(written[i], creators[i]), written[i]);
        }

        // The Intent is checked by its action alone, since it can't be compared with equals.
        SignInStepResult step = (SignInStepResult) readBack(new SignInStepResult(1, new ResolutionResult(new Intent("resolved"))), SignInStepResult.CREATOR);
        assertEquals("resolved", step.previousStepResolutionResult.resultData.getAction());

        Bundle extras = new Bundle();
        extras.putString("key", "value");
        Binder binder = new Binder();
        SignInBundle bundle = (SignInBundle) readBack(new SignInBundle(extras, binder), SignInBundle.CREATOR);
        assertEquals("value", bundle.extras.getString("key"));
        // Within one process the binder reads back as the very object written.
        assertSame(binder, bundle.binder);
    }

    /**
     * Writes with ParcelWriter, rewinds, reads with the given creator, then checks that no bytes
     * are left, so a writer and reader that disagree on layout fail here.
     */
    private static Object readBack(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        ParcelWriter.writeParcelable(parcel, value);
        // Writing leaves the position at the end, so reading without the rewind would start past
        // the data.
        parcel.setDataPosition(0);
        Object read = ParcelHelper.readTyped(parcel, creator);
        ParcelHelper.checkFullyRead(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void unreadParcelDataIsRejected() {
        Parcel parcel = Parcel.obtain();
        // A null value is written, then an int no reader consumes.
        ParcelWriter.writeParcelable(parcel, null);
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        // The null reads back as null and leaves the 7 behind, which checkFullyRead then rejects.
        assertEquals(null, ParcelHelper.readTyped(parcel, GameRunToken.CREATOR));
        assertThrows(BadParcelableException.class, () -> ParcelHelper.checkFullyRead(parcel));
        parcel.recycle();
    }
}

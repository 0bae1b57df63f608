/*
 * Tests saving the game to the games service's snapshots and handing it back at sign-in, against a
 * test service from registerPlayGames that keeps each snapshot as a file in its folder. Saves are
 * driven as page calls, and the snapshot file, its recorded description and the page scripts show
 * the outcome. It also covers a save made while another is outstanding, a save with no signed-in
 * player and a second commit of the same snapshot.
 */
package com.valsalin.skymad;

import static com.valsalin.skymad.SkymadHost.idle;
import static com.valsalin.skymad.SkymadHost.launch;
import static com.valsalin.skymad.SkymadHost.play;
import static com.valsalin.skymad.SkymadHost.registerPlayGames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.widget.TaskClient;

import com.google.android.gms.tasks.Task;

import games.signin.AuthenticatorFactory;
import games.signin.SnapshotCommitter;
import games.signin.SnapshotOpener;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import playgames.PlayGamesStandIn;

import savedgames.MetadataChangeEntity;
import savedgames.SavedGameEntity;

public class CloudSaveTest extends AppTestBase {

    /**
     * The test service stores snapshot SSSS as a file of that name, so its text is the committed
     * contents read in the platform default charset.
     */
    private static String snapshot(PlayGamesStandIn standIn) throws Exception {
        return new String(Files.readAllBytes(new File(standIn.folder, "SSSS").toPath()));
    }

    @Test
    public void saveCommitsTheSnapshotAndSignInHandsItBack() throws Exception {
        PlayGamesStandIn standIn = registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        play(controller, "SS_save:55|77|");
        // The app writes the page's text behind a leading 2| field, so saving 55|77| stores
        // 2|55|77|.
        assertEquals("2|55|77|", snapshot(standIn));
        assertTrue(standIn.descriptions.get("SSSS").startsWith("Modified data at: "));
        // No cover image is sent with the change, so none is recorded.
        assertTrue(standIn.covers.isEmpty());

        play(controller, "SS_save:5|7|");
        assertEquals("2|5|7|", snapshot(standIn));
        // Sign-in hands the last committed snapshot and the p1 given to registerPlayGames back to
        // the page.
        assertEquals("SignIN(1, \"2|5|7|\",\"p1\");", play(controller, "SS_signIN"));
    }

    @Test
    public void aSaveWaitsForTheOneOutstanding() throws Exception {
        PlayGamesStandIn standIn = registerPlayGames("p1");
        List<Integer> calls = new ArrayList<>();
        // Wraps the test service's binder so every transaction code the app sends to the games
        // service is recorded before being answered.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "PlayGamesService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        calls.add(code);
                        return standIn.transact(code, data, reply, flags);
                    }
                });
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();
        // Drops the calls made during launch, so only the two saves are counted.
        calls.clear();
        activity.SS_save("1|");
        // The second save comes while the first is still pending; only one open and one commit
        // reach the service, and they carry the later text, giving 2|2|.
        activity.SS_save("2|");
        assertTrue(activity.signInPending);
        idle();
        assertEquals(List.of(PlayGamesStandIn.OPEN_SNAPSHOT, PlayGamesStandIn.COMMIT_SNAPSHOT), calls);
        assertEquals("2|2|", snapshot(standIn));
        // Once the pending save has finished, signInPending is false again and a new save goes
        // straight through.
        assertFalse(activity.signInPending);

        play(controller, "SS_save:3|");
        assertEquals("2|3|", snapshot(standIn));
    }

    @Test
    public void withoutSignInTheSaveStaysInTheApp() throws Exception {
        // registerPlayGames(null) leaves no signed-in player, so the save lands only in
        // savedGameData and no snapshot file is written.
        PlayGamesStandIn standIn = registerPlayGames(null);
        ActivityController<WebViewActivity> controller = launch();
        play(controller, "SS_save:5|");
        assertEquals("2|5|", controller.get().savedGameData);
        assertFalse(new File(standIn.folder, "SSSS").exists());
    }

    @Test
    public void aSnapshotIsCommittedOnlyOnce() throws Exception {
        registerPlayGames("p1");
        launch();
        // Calls the games client directly to open a snapshot named other and then commit it twice
        // with the same change.
        TaskClient games = new TaskClient(17, AuthenticatorFactory.instance.get());
        Task open = games.call(new SnapshotOpener(3, "other", true));
        idle();
        SavedGameEntity snapshot = (SavedGameEntity) open.getResult();
        MetadataChangeEntity change = new MetadataChangeEntity("first", null, null, null, null);
        Task first = games.call(new SnapshotCommitter(snapshot, change));
        Task second = games.call(new SnapshotCommitter(snapshot, change));
        idle();
        assertTrue(first.isSuccessful());
        // The second commit of the same snapshot fails with this message, so a snapshot is written
        // at most once.
        assertEquals("Snapshot already closed", second.getException().getMessage());
    }
}

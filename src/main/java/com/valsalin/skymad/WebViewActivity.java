/*
 * Hosts a full-screen WebView game that is loaded from the app's asset host and connects it to ads
 * and saved-game services. onCreate sets up the window, then either joins or starts the shared
 * MobileAdsManager initialization under its locks. It then installs a request configuration and
 * configures the WebView with JavaScript and two bridge objects. Page script calls the
 * @JavascriptInterface methods, which store save data in savedGameData and post further work to
 * AdRunnable on the UI thread. onSaveInstanceState pulls game state out of the page through
 * jsBridge, and commitSnapshot writes savedGameData into an opened saved game and commits it with
 * a WebView screenshot as its cover.
 */
package com.valsalin.skymad;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.GamesHelper;
import androidx.appcompat.widget.TaskClient;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.wr;

import ads.AdRequestSpec;
import ads.ReadyListener;
import ads.RequestConfig;

import adsclient.AdsFlags;
import adsclient.AdsSettingsService;
import adsclient.InitializationCallback;
import adsclient.InitializeTask;
import adsclient.MobileAdsManager;
import adsclient.RequestConfigParcel;

import adslog.AdsLog;

import assetloader.AssetLoader;
import assetloader.AssetPathMatcher;

import compat.ClientHolder;
import compat.CompatActivity;

import cutout.CutoutCompat;

import insets.InsetsControllerImpl;

import interstitial.Interstitial;

import signincalls.AuthCheckCall;

import savedgames.MetadataChangeEntity;
import savedgames.SavedGame;
import savedgames.SavedGameContents;
import savedgames.SavedGameEntity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import util.CommonUtils;

import viewcompat.Api30WindowFitter;
import viewcompat.InsetsControllerApi20;
import viewcompat.InsetsControllerApi26;
import viewcompat.InsetsControllerApi30;
import viewcompat.LegacyWindowFitter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import games.signin.AuthListener;
import games.signin.AuthenticatorFactory;
import games.signin.AuthenticatorImpl;
import games.signin.GamesLog;
import games.signin.GamesSdkInitializer;
import games.signin.SnapshotCommitter;

import webbridge.ActivityHolder;
import webbridge.AdRunnable;
import webbridge.InterstitialLoadCallback;
import webbridge.JsBridge;
import webbridge.RewardedLoadCallback;
import webbridge.SignInResultHandler;
import webbridge.SkymadWebViewClient;

/**
 * Implementing ReadyListener lets outside code flag this activity through markReady.
 */
public class WebViewActivity extends CompatActivity implements ReadyListener {
    public WebView webView;
    /**
     * Starts null; commitSnapshot casts its target to TaskClient, so it must be filled before any
     * commit.
     */
    public ClientHolder gamesClientHolder = null;

    public Interstitial interstitialAd;
    /**
     * Holds either the "2|"-prefixed string from SS_save or the unquoted page result from
     * onSaveInstanceState; commitSnapshot writes its bytes, using the platform default charset, as
     * the snapshot contents.
     */
    public String savedGameData = "";
    /**
     * Becomes "1|" after a successful state capture and "0|" after a capture timeout or a restore
     * without the key.
     */
    public String savedState = "0|";
    /**
     * When true, SS_save queues AdRunnable mode 0; signInPending keeps that from being queued
     * again while it is set.
     */
    public boolean autoSignIn = false;
    public boolean signInPending;
    /**
     * Lets exactly one "1|0|0|" save be dropped; SS_save clears it on use.
     */
    public boolean ignoreNextSave = false;
    public String pendingMessage = "";

    public static final int NO_FLAGS = 0;

    /**
     * Registered under the name "bridge"; the page's putJsResult call fills result and sets ready,
     * which onSaveInstanceState polls.
     */
    public final JsBridge jsBridge = new JsBridge();

    public boolean ready;

    public final AssetLoader assetLoader;

    public hq rewardedAd;
    /**
     * Null before onCreate sets it and again after onDestroy; the JavaScript entry points post
     * through it, so they rely on it being set.
     */
    public WebViewActivity instance;

    /**
     * Wraps an AssetLoader bound to this activity in a single matcher for the
     * appassets.androidplatform.net host, which is the host that loadUrl uses, and builds the
     * final assetLoader from that list.
     */
    public WebViewActivity() {
        List<AssetPathMatcher> matchers = new ArrayList<>();
        AssetLoader assetsHandler = new AssetLoader(this);
        matchers.add(new AssetPathMatcher("appassets.androidplatform.net", false, assetsHandler));
        assetLoader = new AssetLoader(matchers);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        interstitialAd = null;
        instance = null;

        signInPending = false;
        Log.d("SSAct", "Build Number - 1.025");
        // On API 28 and later, fresh layout params that CutoutCompat has adjusted replace the
        // window attributes, and FLAG_LAYOUT_NO_LIMITS lets content extend under the system bars;
        // this happens before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            CutoutCompat.applyCutoutMode(layoutParams);
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        super.onCreate(savedInstanceState);
        GamesSdkInitializer.initialize(this);


        // requestWindowFeature must precede setContentView, otherwise Android throws when the
        // feature is requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30WindowFitter.setFitsSystemWindows(getWindow(), false);
        } else {
            LegacyWindowFitter.setFitsSystemWindows(getWindow(), false);
        }

        setContentView(R.layout.webview);
        instance = this;

        GamesSdkInitializer.checkInitialized();

        // Two authenticators are fetched from the same application; one goes to the TaskClient and
        // both end up in the GamesHelper that SkymadWebViewClient receives.
        AuthListener authenticator = AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());
        AuthListener authenticator2 = AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());

        TaskClient gamesClient = new TaskClient(17, authenticator2);

        GamesHelper gamesTaskClient = new GamesHelper(28, authenticator, gamesClient);

        ActivityHolder activityHolder = new ActivityHolder(this);
        MobileAdsManager mobileAds = MobileAdsManager.getInstance();
        boolean startInitialization = false;

        // Under the lock there are three cases: a running initialization just gets this holder
        // added as a listener; a finished one loads both ads at once; otherwise this call claims
        // initialization. The startInitialization flag ensures that only the claiming caller runs
        // setup. For example, a second activity created during setup only registers its holder.
        synchronized (mobileAds.lock) {
            if (mobileAds.initializing) {
                mobileAds.listeners.add(activityHolder);

            } else if (mobileAds.initialized) {
                mobileAds.getStatus();
                loadInterstitialAd();
                loadRewardedAd();

            } else {
                mobileAds.initializing = true;
                mobileAds.listeners.add(activityHolder);
                startInitialization = true;
            }
        }

        // The SDK setup runs after the listener lock has been released
        if (startInitialization) {
            synchronized (mobileAds.settingsLock) {
                try {
                    mobileAds.connect(this);
                    mobileAds.settingsService.setInitializationCallback(new InitializationCallback(mobileAds));
                    mobileAds.settingsService.setAdapterCreator(new gl());
                    RequestConfig currentConfig = mobileAds.requestConfig;
                    // The parcel is pushed only when either tag differs from -1, which is the
                    // value the configuration below uses for both.
                    if (currentConfig.childDirectedTag != -1 || currentConfig.underAgeTag != -1) {
                        try {
                            mobileAds.settingsService.setRequestConfiguration(new RequestConfigParcel(currentConfig));
                        } catch (RemoteException e) {
                            AdsLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }

                me.a(this);
                // Two flag pairs choose between two executors, running InitializeTask with modes 0
                // and 1; if neither pair holds, initialization runs synchronously on this thread.
                if ((Boolean) lf.a.k() && (Boolean) AdsFlags.INSTANCE.store.get(me.J8)) {
                    AdsLog.info("Initializing on bg thread");
                    wr.a.execute(new InitializeTask(mobileAds, this, 0));
                } else if ((Boolean) lf.b.k() && (Boolean) AdsFlags.INSTANCE.store.get(me.J8)) {
                    wr.b.execute(new InitializeTask(mobileAds, this, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    mobileAds.startInitialization(this);
                }
            }
        }


        // The new configuration carries -1 for both tags and this one-entry device id list.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> configuredIds = Arrays.asList("ABCDEF012345");
        testDeviceIds.clear();
        if (configuredIds != null) {
            testDeviceIds.addAll(configuredIds);
        }

        RequestConfig newConfig;
        newConfig = new RequestConfig(-1, -1, null, testDeviceIds);

        MobileAdsManager configManager = MobileAdsManager.getInstance();

        // The configuration is swapped locally under settingsLock, but the service is told only
        // when it exists and a tag changed. For example, old tags -1/-1 and new tags -1/-1 send no
        // parcel.
        synchronized (configManager.settingsLock) {
            RequestConfig oldRequestConfiguration = configManager.requestConfig;
            configManager.requestConfig = newConfig;
            AdsSettingsService mobileAdsSettingsManager = configManager.settingsService;
            if (mobileAdsSettingsManager != null && (oldRequestConfiguration.childDirectedTag != newConfig.childDirectedTag || oldRequestConfiguration.underAgeTag != newConfig.underAgeTag)) {
                try {
                    mobileAdsSettingsManager.setRequestConfiguration(new RequestConfigParcel(newConfig));
                } catch (RemoteException e) {
                    AdsLog.warn("Unable to set request configuration parcel.", e);
                }
            }
        }


        webView = (WebView) findViewById(R.id.webView1);
        webView.setBackgroundColor(Color.BLACK);
        WebViewClient webViewClient = new SkymadWebViewClient(this, gamesTaskClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webViewSettings = webView.getSettings();
        // Local files and content URIs are closed to the page, which is loaded from the https
        // asset host below rather than from a file URL.
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccess(false);
        webViewSettings.setAllowContentAccess(false);

        // Mixed content and third-party cookies are allowed for this WebView.
        webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page sees jsBridge as "bridge" for returned results and this activity as "Android";
        // on API 17 and later, only its @JavascriptInterface methods are reachable.
        webView.addJavascriptInterface(jsBridge, "bridge");
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl("https://appassets.androidplatform.net/assets/www/index.html");

    }

    @Override
    public final void markReady() {
        ready = true;
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();

    }

    /**
     * Edge-to-edge layout and hidden bars are reapplied on every focus gain, because the bars can
     * reappear while focus is away.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Api30WindowFitter.setFitsSystemWindows(getWindow(), false);
            } else {
                LegacyWindowFitter.setFitsSystemWindows(getWindow(), false);
            }
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            InsetsControllerImpl insetsController;
            // The controller is chosen by API level: 30 and later, 26 through 29, or older.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController = new InsetsControllerApi30(window);
            } else {
                insetsController = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new InsetsControllerApi26(window, decorView) : new InsetsControllerApi20(window, decorView));
            }
            // Swipe-to-show lets the user reveal the bars temporarily without leaving immersive
            // mode.
            insetsController.setSwipeToShowBehavior();
            // 1 = status bars, 2 = navigation bars
            insetsController.hide(InsetsControllerImpl.STATUS_BARS);
            insetsController.hide(InsetsControllerImpl.NAVIGATION_BARS);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super, and the instance is cleared so that later posts
        // cannot reach the dead activity.
        webView.destroy();
        interstitialAd = null;
        instance = null;

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        int countLimit = 0;
        // evaluateJavascript is asynchronous: the page passes the value of savedata2() to
        // bridge.putJsResult, and the loop then polls up to three times 300 ms apart, roughly 900
        // ms at most.
        webView.evaluateJavascript("bridge.putJsResult(" + "savedata2()" + ")", null);
        while (!jsBridge.ready && countLimit < 3) {
            try {
                Thread.sleep(300);
                countLimit++;
            } catch (InterruptedException e) {
                Log.d("SSAct", "onSaveInstanceState - getGameState - error = " + e.toString());
                e.printStackTrace();
            }
        }
        // On a timeout nothing is written to outState. A later restore then finds no keys and
        // falls back to "0|" and "".
        // The game data that SS_save stored is kept for its commit.
        if (!jsBridge.ready) {

            savedState = "0|";
        } else {
            // Resetting ready makes the next save wait for a fresh result.
            jsBridge.ready = false;
            String result = jsBridge.result;
            // Strips one leading and one trailing double quote, so "\"abc\"" becomes abc.
            result = result.replaceAll("^\"|\"$", "");

            savedGameData = result;
            savedState = "1|";
            // These keys are read back by onRestoreInstanceState.
            outState.putString("s1", savedState);
            outState.putString("s2", savedGameData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys fall back to "0|" and an empty string, so neither field is ever left null.
        savedState = savedInstanceState.getString("s1");
        if (savedState == null) {
            savedState = "0|";
        }
        savedGameData = savedInstanceState.getString("s2");
        if (savedGameData == null) {
            savedGameData = "";
        }
    }

    public final void loadRewardedAd() {
        // Each load builds a fresh AdRequestSpec, and the callback receives this activity for the
        // result.
        TaskClient adConfig = new TaskClient(10);

        hq.a(this, "ca-app-pub-0000000000000000/2222222222", new AdRequestSpec(adConfig), new RewardedLoadCallback(this));
    }

    public final void loadInterstitialAd() {
        TaskClient adConfig = new TaskClient(10);

        Interstitial.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequestSpec(adConfig), new InterstitialLoadCallback(this));
    }


    public final void signInSilently() {

        GamesSdkInitializer.checkInitialized();

        AuthListener origAuthenticator = AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());

        AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());

        // The cast assumes that the factory returns an AuthenticatorImpl; any other type throws
        // ClassCastException.
        AuthenticatorImpl authenticatorImpl = (AuthenticatorImpl) origAuthenticator;

        AuthCheckCall spec = new AuthCheckCall(authenticatorImpl);

        // The completion goes to SignInResultHandler in mode 0.
        AuthenticatorImpl.runCall(spec).addOnCompleteListener(new SignInResultHandler(this, 0));

    }

    /**
     * This runs on the WebView's JavaScript thread, so UI work is posted through runOnUiThread.
     * For example, with ignoreNextSave set, "1|0|0|" is dropped and the flag is cleared, while
     * "5|x" becomes "2|5|x".
     */
    @JavascriptInterface
    public void SS_save(String data) {

        if (ignoreNextSave && "1|0|0|".equals(data)) {
            ignoreNextSave = false;
            Log.d("SSAct", "SS_save - Just Signed IN - Ignore Save ");
        } else {
            savedGameData = "2|" + data;
            if (autoSignIn && !signInPending) {
                signInPending = true;
                instance.runOnUiThread(new AdRunnable(this, 0));
            }
        }
    }

    @JavascriptInterface
    public void SS_signIN() {
        // Posts AdRunnable mode 1, because the JavaScript thread cannot touch views.
        instance.runOnUiThread(new AdRunnable(this, 1));
    }

    @JavascriptInterface
    public void startAd() {
        // Posts AdRunnable mode 2 on the UI thread.
        instance.runOnUiThread(new AdRunnable(this, 2));
    }


    @JavascriptInterface
    public void startRAd() {
        // Posts AdRunnable mode 3 on the UI thread.
        instance.runOnUiThread(new AdRunnable(this, 3));
    }

    /**
     * Reads the integer before the first '|'. Digits are collected only until a pipe appears, any
     * '-' before it makes the result negative, and other characters are skipped. For example,
     * "a1b2|" gives 12, "-3|" gives -3, "1-2|" gives -12, and "|5" gives -1. Overflow or null
     * input is caught and also returns -1, so "-1|" looks the same as a failure.
     */
    public static int parseSavedValue(String str) {
        String valStr = "";
        boolean negative = false;
        int status = 0; //0 none 1=number 2 pipesfound
        int pipeCount = 0;

        try {

            for (int i = 0; i < str.length(); i++) {
                if (status == 2) {
                    break;
                } else {
                    Character c = str.charAt(i);
                    if (c == '|') {
                        pipeCount++;
                        if (status == 1 || pipeCount > 0) {
                            status = 2;
                        }
                    } else if (pipeCount == 0) {
                        if (c == '-') {
                            negative = true;
                        } else if (Character.isDigit(c)) {
                            valStr = valStr + c;
                            status = 1;
                        }
                    }
                }
            }

            if (!valStr.equals("")) {
                int valInt = Integer.parseInt(valStr);
                if (negative) {
                    valInt = -1 * valInt;
                }

                return valInt;
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Requires contents that were opened earlier, which checkState enforces. On an IOException it
     * returns a failed task before any commit.
     */
    public static Task commitSnapshot(WebViewActivity activity, SavedGame savedGame) {
        SavedGameEntity entity = (SavedGameEntity) savedGame;

        SavedGameContents contents = entity.getContents();
        byte[] bytes = activity.savedGameData.getBytes();

        final int size = bytes.length;
        CommonUtils.checkState("Must provide a previously opened SnapshotContents", !(contents.fileContents == null));
        synchronized (SavedGameContents.LOCK) {
            ParcelFileDescriptor descriptor =
                    contents.fileContents.descriptor;

            FileOutputStream outputStream = new FileOutputStream(descriptor.getFileDescriptor());

            OutputStream out = new BufferedOutputStream(outputStream);
            try {
                // Under SavedGameContents.LOCK, the channel rewinds to 0 and is truncated to the
                // new length, so a 20-byte old file replaced by 8 bytes ends at 8 bytes with no
                // stale tail.
                FileChannel channel = outputStream.getChannel();
                channel.position(0);
                out.write(bytes, 0, size);
                channel.truncate(bytes.length);
                out.flush();
            } catch (IOException e) {
                String tag = GamesLog.formatTag("SnapshotContentsEntity");
                GamesHelper log = GamesLog.logger;
                if (log.isLoggable(Log.INFO)) {
                    Log.i(tag, log.format("Failed to write snapshot data"), e);
                }
                return Tasks.forException(e);
            }
        }


        Bitmap image = null;

        try {
            activity.webView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = activity.webView.getDrawingCache();
            // The bitmap is copied because disabling the drawing cache destroys the cached bitmap;
            // any exception, such as a null cache, leaves image null.
            image = drawingCache.copy(drawingCache.getConfig(), false);
        } catch (Exception ignored) {
            // the snapshot is saved without a cover image
        } finally {
            activity.webView.setDrawingCacheEnabled(false);
        }

        BitmapTeleporter bitmap = image == null ? null : new BitmapTeleporter(image);

        // Date.toString gives the current time for the description.
        String desc = "Modified data at: " + Calendar.getInstance().getTime();
        MetadataChangeEntity metadataChanges = new MetadataChangeEntity(desc, null, bitmap, null, null);

        // The commit goes through gamesClientHolder's target, and its task is returned to the
        // caller.
        Task task = ((TaskClient) activity.gamesClientHolder.target).call(new SnapshotCommitter(entity, metadataChanges));

        return task;
    }

}

/*
 * Drives the how-to-play video screen, the QR screen and the wallet history list against the
 * in-memory HTTP server that the base class holds as server. Each test first fills that server's
 * data, starts the activity, then waits with await until the loading dialog closes or the views
 * fill before asserting. The failure paths point APIClient.BASE_URL at a port with nothing
 * listening, or at a path the server answers with 404, and check the toast the screen shows.
 */
package com.bradetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetor.network.APIClient;
import com.bradetor.server.PhpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * Native graphics make Bitmap.compress in theQrCodeLoadsFromTheServer write real PNG bytes that
 * the QR screen can decode into a drawable.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerScreensTest extends AppTestCase {
    @Test
    public void howToPlayPlaysTheFirstVideoAndTogglesFullscreen() throws InterruptedException {
        // Clearing first leaves exactly two entries, which video.php returns in insertion order;
        // the assertion below expects the first one under the activity's video address.
        server.videos.clear();
        server.videos.add("rules.mp4");
        server.videos.add("later.mp4");
        ActivityController<How_to_play_Activity> controller = Robolectric.buildActivity(How_to_play_Activity.class).setup();
        How_to_play_Activity activity = controller.get();
        // The dialog closing marks the video.php reply as handled, so the media item is set by
        // now.
        await(() -> !activity.dialog.isShowing());
        assertEquals("https://video-host.example/s_video/rules.mp4",
                activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        assertSame(activity.player, activity.playerView.getPlayer());

        // The first click turns the screen to landscape and makes the player full height; the
        // second returns to portrait and 200 dp, for example 200 px at density 1 or 400 px at
        // density 2.
        activity.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.playerView.getLayoutParams().height);
        activity.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals((int) (200 * activity.getResources().getDisplayMetrics().density), activity.playerView.getLayoutParams().height);

        // The thread is taken before destroy so the test can then check that the activity released
        // the player; the 5 second join keeps a stuck thread from hanging the test, and isAlive
        // then fails it.
        Thread playback = activity.player.getPlaybackLooper().getThread();
        controller.pause().stop().destroy();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void withoutAVideoThePlayerStaysEmpty() throws InterruptedException {
        // With no videos, video.php answers "No video" with an empty list, and the player must get
        // no media item.
        server.videos.clear();
        How_to_play_Activity activity = start(How_to_play_Activity.class, new Intent());
        await(() -> !activity.dialog.isShowing());
        assertEquals(0, activity.player.getMediaItemCount());
        // Released by hand, since this test does not take the activity through destroy as the
        // first one does.
        activity.player.release();
    }

    @Test
    public void theQrCodeLoadsFromTheServer() throws InterruptedException {
        // A 40 by 40 opaque black PNG; qr_code.php then answers success with the server's own
        // qr.png address, which serves these bytes.
        Bitmap qr = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        qr.eraseColor(0xFF000000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.qrImage = png.toByteArray();
        ImageView image = start(QrActivity.class, new Intent()).findViewById(R.id.qr_image);
        await(() -> image.getDrawable() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAQrCodeOrAServerNothingLoads() throws Exception {
        // A null image makes qr_code.php answer "No QR code"; the screen is expected to stay
        // quiet, with no image and no toast.
        server.qrImage = null;
        ImageView image = start(QrActivity.class, new Intent()).findViewById(R.id.qr_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> !dialog.isShowing());
        assertNull(image.getDrawable());
        assertNull(ShadowToast.getLatestToast());

        // A second server is started only to take a free port and then stopped, so requests to
        // that address fail to connect; the toast's exact text is not pinned.
        PhpServer down = new PhpServer();
        APIClient.BASE_URL = down.url();
        down.stop();
        start(QrActivity.class, new Intent());
        // Read after the new start, so this is the second activity's dialog, not the first one's.
        Dialog failing = ShadowDialog.getLatestDialog();
        await(() -> !failing.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void walletHistoryListsThePlayersEntries() throws InterruptedException {
        // Player 41 has two entries and player 42 one; with the stored id 41 only two rows must
        // appear, in the order added, so row 0 shows 500 and row 1 the later entry's date.
        server.addHistory("41", "500", "2026-12-01");
        server.addHistory("41", "-200", "2026-12-05");
        server.addHistory("42", "900", "2026-12-02");
        RuntimeEnvironment.getApplication().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("id", "41").commit();
        RecyclerView list = start(Wallet_History_Activity.class, new Intent()).findViewById(R.id.statement_recy);
        await(() -> list.getChildCount() == 2);
        assertEquals("500", ((TextView) list.getChildAt(0).findViewById(R.id.amount)).getText().toString());
        assertEquals("2026-12-05", ((TextView) list.getChildAt(1).findViewById(R.id.date)).getText().toString());

        // Every request path now begins with missing/, which matches no case in the server's
        // switch, so it gets a 404 with an empty body and the toast is expected to carry the
        // reason phrase "Not Found".
        APIClient.BASE_URL = server.url() + "missing/";
        start(Wallet_History_Activity.class, new Intent());
        Dialog failing = ShadowDialog.getLatestDialog();
        await(() -> !failing.isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}

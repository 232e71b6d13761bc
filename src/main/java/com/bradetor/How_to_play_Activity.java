/*
 * Plays one instructional video fetched from the server and switches between a 200 dp portrait
 * player and a landscape full-screen player. onCreate builds the loading dialog and the ExoPlayer,
 * wires the full-screen icon, and then calls getdata. getdata shows the dialog and requests the
 * video list over Retrofit. On a "success" result it builds an MP4 item from the first entry's
 * file name, prepares the player and attaches it to the view. The fullscreen flag records which
 * layout is current, and the player built in onCreate is released in onDestroy.
 */
package com.bradetor;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.bradetor.model.Video_res;
import com.bradetor.network.APIClient;
import com.bradetor.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class How_to_play_Activity extends AppCompatActivity {
    PlayerView playerView;
    ImageView fullscreenButton;
    ExoPlayer player;
    /**
     * False means the portrait layout is showing. Each click of the full-screen icon applies the
     * other layout and flips this flag, so the flag must always match what is on screen.
     */
    boolean fullscreen = false;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_play_);
        getSupportActionBar().hide();

        // The dialog cannot be cancelled, so it stays up until getdata's callbacks or its catch
        // block dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        player = new ExoPlayer.Builder(How_to_play_Activity.this).build();

        playerView = findViewById(R.id.player);
        // The icon is looked up inside the player view rather than the activity, so it must be
        // part of the player's own controller layout.
        fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_icon);

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullscreen) {
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(How_to_play_Activity.this, R.drawable.ic_fullscreen_open));
                    // Passing 0 clears the hide-navigation, fullscreen and immersive flags set
                    // when entering full screen, which brings the system bars back.
                    getWindow().getDecorView().setSystemUiVisibility(0);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The cast requires the player view's parent to be a RelativeLayout; any other
                    // parent throws ClassCastException here and in the branch below.
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Converts 200 dp to pixels and truncates. On a density of 2.75 this gives 550
                    // px, and on a density of 1.5 it gives 300 px.
                    param.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    playerView.setLayoutParams(param);
                    fullscreen = false;
                } else {
                    fullscreenButton.setImageDrawable(ContextCompat.getDrawable(How_to_play_Activity.this, R.drawable.ic_fullscreen_close));
                    // Sticky immersive mode lets the bars reappear briefly after an edge swipe and
                    // then hide again on their own.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(param);
                    fullscreen = true;
                }
            }
        });
        // Called last because its response callback uses player and playerView, which must already
        // exist.
        getdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and buffers; the player object must not be used after this
        // call.
        player.release();
    }

    void getdata(){
        dialog.show();
        try {
            // Exceptions thrown while building the client or enqueueing the call land in the catch
            // below. Network errors after enqueueing arrive through onFailure instead.
            NetworkInterface networkInterface = APIClient.getClient(this, "video.php").create(NetworkInterface.class);
            Call<Video_res> call = networkInterface.Video();
            call.enqueue(new Callback<Video_res>() {
                @Override
                public void onResponse(Call<Video_res> call, Response<Video_res> response) {
                    // Only the "success" result loads a video; any other result just dismisses the
                    // dialog and leaves the view without a player. get(0) uses the first entry, so
                    // the list must not be empty.
                    if (response.body() != null && response.body().getResult().equals("success")){
                        MediaItem mediaItem = new MediaItem.Builder()
                                .setUri(Uri.parse("https://video-host.example/s_video/"+response.body().getVideo().get(0).getVideo()))
                                .setMimeType(MimeTypes.APPLICATION_MP4)
                                .build();

                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                                new DefaultDataSource.Factory(How_to_play_Activity.this)).createMediaSource(mediaItem);
                        // Add source to ExoPlayer
                        player.setMediaSource(mediaSource);
                        // Setting play-when-ready before prepare makes playback start as soon as
                        // enough data has buffered. seekTo(0, 0) starts at the beginning of the
                        // first item.
                        player.setPlayWhenReady(true);
                        player.seekTo(0, 0L);
                        player.prepare();
                        // Finally assign this player object to view in xml
                        playerView.setPlayer(player);
                        // Fixed-height mode keeps the view's height and fits the width to the
                        // video's aspect ratio.
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    }
                    // Reached on both the success path and the non-success path, so the dialog
                    // always closes after a response.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<Video_res> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}

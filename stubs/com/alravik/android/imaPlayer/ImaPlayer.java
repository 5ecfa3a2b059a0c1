// Stand-in: replaces the outside IMA video ad player, which is not rebuilt here. No ad is loaded
// or shown: the ad request ends at once and a "playing" ad ends after AD_DURATION_MS.
package com.alravik.android.imaPlayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A video ad player. The constructor requests the ad and posts the request callback to the main
 * looper. init() starts the ad, whose end is posted AD_DURATION_MS later and calls the complete
 * callback. Pausing keeps the remaining time, resuming continues from it.
 */
public class ImaPlayer {

    public interface A9RequestCallback {
        void onComplete();
    }

    public interface CompleteCallback {
        void onComplete();
    }

    /**
     * The player's Hilt entry point.
     */
    public interface ImaPlayerEntryPoint {
    }

    public static final long AD_DURATION_MS = 15000;

    public String playerStatus;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable adEnd = this::onAdEnd;
    private CompleteCallback completeCallback;
    private boolean muted = false;
    private boolean playing = false;
    private boolean released = false;
    private long remainingMs = AD_DURATION_MS;
    private long playStartedAt;

    /**
     * Requests the ad. The callback is posted to the main looper. Only the callback is used by
     * this stand-in.
     */
    public ImaPlayer(
            Activity activity,
            String adTag,
            Object arg1,
            String placement,
            int width,
            int height,
            A9RequestCallback callback,
            String arg2,
            String preRoll,
            boolean flag,
            Object arg3,
            String appName) {
        playerStatus = "loading";
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onComplete);
        }
    }

    /**
     * Starts the ad from the beginning. Does nothing once released.
     */
    public void init(Context context, PlayerView playerView, Object arg, boolean flag1, boolean flag2) {
        if (released) {
            return;
        }
        handler.removeCallbacks(adEnd);
        remainingMs = AD_DURATION_MS;
        play();
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * true continues a paused ad, false pauses a playing one and keeps the remaining time.
     */
    public void setPlayPause(boolean play) {
        if (play) {
            resumeAd();
        } else if (playing) {
            handler.removeCallbacks(adEnd);
            remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - playStartedAt));
            playing = false;
            playerStatus = "paused";
        }
    }

    /**
     * Continues a paused ad from the remaining time.
     */
    public void resumeAd() {
        if (!released && !playing && "paused".equals(playerStatus)) {
            play();
        }
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Stops the ad. Its end is no longer reported.
     */
    public void stop() {
        handler.removeCallbacks(adEnd);
        playing = false;
        playerStatus = "stopped";
    }

    /**
     * Stops the ad for good. Its end is no longer reported.
     */
    public void release() {
        handler.removeCallbacks(adEnd);
        playing = false;
        released = true;
        playerStatus = "released";
    }

    private void play() {
        playing = true;
        playerStatus = "playing";
        playStartedAt = SystemClock.uptimeMillis();
        handler.postDelayed(adEnd, remainingMs);
    }

    private void onAdEnd() {
        playing = false;
        playerStatus = "completed";
        if (completeCallback != null) {
            completeCallback.onComplete();
        }
    }
}

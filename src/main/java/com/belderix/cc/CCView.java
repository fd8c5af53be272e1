/*
 * A RelativeLayout that plays one online video through a DWIjkMediaPlayer onto a TextureView and
 * draws its own controls: play buttons, a seek bar with elapsed and total time, and speed and
 * definition menus. The player is created at construction, but it gets its surface and its
 * prepared and buffering listeners only when the texture becomes available; setVideoId starts
 * preparation, and onPrepared then restores the saved position and play state. The fields
 * isPrepared, isPlaying and currentPosition carry state across definition switches, surface loss
 * and host pauses. The host must call onResume, onPause and onDestroy, and a connectivity receiver
 * is registered while the view is attached.
 */
package com.belderix.cc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.belderix.R;
import com.belderix.cc.broadcast.NetWorkStateChangedListener;
import com.belderix.cc.broadcast.NetWorkStateReceiver;
import com.belderix.cc.broadcast.NetworkStatus;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CCView extends RelativeLayout implements TextureView.SurfaceTextureListener, View.OnClickListener, OnDreamWinErrorListener
        , NetWorkStateChangedListener
        , IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "CCView";

    private OnFullScreenListener mOnFullScreenListener;
    private TextureView textureView;
    private Surface surface;
    private DWIjkMediaPlayer player;
    private ProgressBar bufferProgressBar;
    private ImageView ivCenterPlay;
    private LinearLayout playerBottomLayout;
    private ImageView ivPlay;
    private TextView playDuration;
    private SeekBar skbProgress;
    private TextView videoDuration;
    private TextView tvSpeedSelect;
    private TextView tvDefinition;
    private ImageView ivFullscreen;

    /**
     * definitionMenu is rebuilt on every prepare; speedMenu is built once during init.
     */
    private PopMenu definitionMenu;
    private PopMenu speedMenu;
    /**
     * True while the user drags the seek bar; frame updates leave the bar alone then, so the thumb
     * does not jump back under the finger.
     */
    private boolean isTouchSeekBar;
    private boolean isPrepared;
    /**
     * The play state the user last chose, not the player's live state; onPrepared and onResume
     * read it to decide whether to start again.
     */
    private boolean isPlaying;
    /**
     * Position in milliseconds saved before a reset and restored by the seekTo in onPrepared.
     */
    private int currentPosition;
    private int defaultDefinition = DWIjkMediaPlayer.b;
    /**
     * Parallel arrays: the name at an index and the definition value at the same index come from
     * one map entry.
     */
    private String[] definitionNameArray = new String[0];
    private Integer[] definitionArray = new Integer[0];
    private int currentDefinitionIndex = 0;
    private GestureDetector detector;
    private Activity mActivity;
    private DisplayMetrics dm;
    private Handler playerHandler = new Handler();
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Starts true and only network callbacks change it; while false the seek bar neither updates
     * its label nor seeks.
     */
    private boolean isNetworkConnected = true;
    /**
     * Kept so that a recreated surface can load the same video again.
     */
    private String videoId;

    public CCView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires an Activity as context; any other Context throws ClassCastException
        // here.
        mActivity = (Activity) context;
        init();
    }

    public CCView(@NonNull Context context) {
        this(context, null);
    }

    public CCView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(){
        dm = getResources().getDisplayMetrics();
        // Inflation must come first, because initView looks up the inflated children, and the
        // player built in initPlayInfo must exist before any listener uses it.
        LayoutInflater.from(mActivity).inflate(R.layout.view_cc_video, this, true);
        initView();
        initPlayInfo();
        initSpeedSwitchMenu();
    }

    /**
     * One shared instance, so removeCallbacks in hideControlView can cancel a pending delayed
     * hide.
     */
    private final Runnable _hideControlView = new Runnable() {
        @Override
        public void run() {
            setControlViewVisibility(false);
        }
    };

    @Override
    public void onClick(View view) {
        // any view click shows the control view
        showControlView();

        Log.e(TAG, "onClick");
        switch (view.getId()) {
            case R.id.ivCenterPlay:
            case R.id.ivPlay:
                changePlayStatus();
                break;
            case R.id.ivFullScreen:
                // Chooses the new orientation from the current configuration, not from any stored
                // fullscreen flag.
                boolean isPortrait = CCUtil.isPortrait(getContext());
                mActivity.setRequestedOrientation(isPortrait
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tvDefinition:
                definitionMenu.showAsDropDown(view);
                break;
            case R.id.tvSpeedSelect:
                speedMenu.showAsDropDown(view);
                break;
        }
    }

    private void changePlayStatus(){
        // Branches on the player's live state, then records the choice in isPlaying so that later
        // prepares and onResume restore it.
        if (player.isPlaying()) {
            isPlaying = false;
            setVideoPause();
        } else {
            isPlaying = true;
            setVideoStart();
        }
    }

    private void setVideoPause() {
        player.pause();
        ivCenterPlay.setVisibility(View.VISIBLE);
        ivPlay.setImageResource(R.drawable.smallbegin_ic);
    }

    private void setVideoStart() {
        player.start();
        ivCenterPlay.setVisibility(View.GONE);
        ivPlay.setImageResource(R.drawable.smallstop_ic);
    }

    private void initView() {
        detector = new GestureDetector(mActivity, new AGesture());
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed by returning true, but gestures reach the detector only
                // after prepare, so taps do nothing while loading.
                if (CCView.this.isPrepared) {
                    detector.onTouchEvent(event);
                }
                return true;
            }
        });

        textureView = (TextureView) findViewById(R.id.playerTextureView);
        bufferProgressBar = (ProgressBar) findViewById(R.id.bufferProgressBar);
        ivCenterPlay = (ImageView) findViewById(R.id.ivCenterPlay);
        playerBottomLayout = (LinearLayout) findViewById(R.id.playerBottomLayout);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);
        playDuration = (TextView) findViewById(R.id.playDuration);
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        videoDuration = (TextView) findViewById(R.id.videoDuration);
        tvSpeedSelect = (TextView) findViewById(R.id.tvSpeedSelect);
        tvDefinition = (TextView) findViewById(R.id.tvDefinition);
        ivFullscreen = (ImageView) findViewById(R.id.ivFullScreen);

        // Both time labels read "00:00:00" until a duration is known.
        playDuration.setText(CCUtil.millSecondsToStr(0));
        videoDuration.setText(CCUtil.millSecondsToStr(0));

        textureView.setSurfaceTextureListener(this);
        ivCenterPlay.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        tvSpeedSelect.setOnClickListener(this);
        tvDefinition.setOnClickListener(this);
        ivFullscreen.setOnClickListener(this);
    }

    private void initPlayInfo() {
        isPrepared = false;
        player = new DWIjkMediaPlayer();
        player.reset();
        player.a(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);

        // Exceptions here are only logged, so construction still completes if this step throws.
        try {
            player.a(defaultDefinition);
        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", e + "");
        }
    }

    private void initSpeedSwitchMenu() {
        // Speeds stay as strings so that one array feeds both the menu labels and
        // Float.parseFloat.
        final String[] speedArray = new String[]{"0.5", "1.0", "1.5", "2.0"};
        // 1 is the index of "1.0" in speedArray, matching the 1.0f speed that onPrepared sets.
        speedMenu = new PopMenu(mActivity, 1, CCUtil.dp2Px(getContext(),120));
        speedMenu.addItems(speedArray);
        speedMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 视频加速播放设置
                CCUtil.toastShort(mActivity, speedArray[position] + "倍速度播放");
                // Before prepare the choice is only announced, not applied; onPrepared also puts
                // the speed back to 1.0 on each prepare.
                if (CCView.this.isPrepared) {
                    player.setSpeed(Float.parseFloat(speedArray[position]));
                }
            }
        });
    }

    private void initDefinitionPopMenu(Map<String, Integer> definitionMap) {
        if (definitionMap != null) {
            // Names come from the map's keys and definition values from its values; a null map
            // leaves both arrays as they were, empty on the first call.
            definitionNameArray = definitionMap.keySet().toArray(definitionNameArray);
            definitionArray = definitionMap.values().toArray(definitionArray);

            // With one entry or none, the index keeps its previous value; with more, it starts at
            // 1 and moves to the entry whose value equals defaultDefinition, the last such match
            // winning.
            if (definitionMap.size() > 1) {
                currentDefinitionIndex = 1;

                for (int i = 0; i < definitionArray.length; i++) {
                    // Integer == int unboxes the array element, so this compares values, not
                    // references.
                    if (definitionArray[i] == defaultDefinition) {
                        currentDefinitionIndex = i;
                    }
                }
            }
        }

        // A new PopMenu is created on each prepare, with the current index and a 60 dp width.
        definitionMenu = new PopMenu(mActivity, currentDefinitionIndex, CCUtil.dp2Px(getContext(),60));
        definitionMenu.addItems(definitionNameArray);
        definitionMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // 视频清晰度切换设置
                try {
                    // The choice becomes defaultDefinition, so the next menu rebuild marks it as
                    // current.
                    currentDefinitionIndex = position;
                    defaultDefinition = definitionArray[position];
                    // Position and play state are saved only from a prepared player; otherwise the
                    // values saved earlier stay in place.
                    if (isPrepared) {
                        currentPosition = (int) player.getCurrentPosition();
                        if (player.isPlaying()) {
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                        }
                    }
                    // isPrepared drops before the reset so that touches, speed changes and frame
                    // updates ignore the player until onPrepared runs again.
                    isPrepared = false;
                    hideControlView(false);
                    bufferProgressBar.setVisibility(View.VISIBLE);
                    player.reset();
                    player.setSurface(surface);
                    player.a(mActivity, defaultDefinition);
                } catch (IOException e) {
                    Log.e("player error", e.getMessage());
                }
            }
        });

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, "onSurfaceTextureAvailable");
        try {
            // The player draws into a Surface wrapped around this texture. The prepared and
            // buffering listeners are attached only here, once a surface exists. A surface that
            // comes back after onSurfaceTextureDestroyed reset the player loads the video again.
            boolean isRecreated = this.surface != null;
            this.surface = new Surface(surface);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setSurface(this.surface);
            player.setScreenOnWhilePlaying(true);
            if (isRecreated) {
                setVideoId(videoId);
            }
        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.e("videoPlayer", "surface created");
    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Last target position in milliseconds, recomputed on every progress change, including the
        // ones onSurfaceTextureUpdated causes.
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e(TAG, "OnSeekBarChangeListener-onStopTrackingTouch");
            isTouchSeekBar = false;
            if (isNetworkConnected) {
                // Seeks only when the finger lifts, using the last computed target; without a
                // connection the drag just ends.
                player.seekTo(progress);
                // Schedules the controls to hide 5 s after the seek.
                hideControlView(true);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.e(TAG, "OnSeekBarChangeListener-onStartTrackingTouch");
            isTouchSeekBar = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e(TAG, "OnSeekBarChangeListener-onProgressChanged");
            if (isNetworkConnected) {
                // Maps bar units to milliseconds: with max 100, progress 25 and a 200000 ms
                // duration, the target is 50000 ms and the label shows "00:00:50".
                this.progress = (int) (progress * player.getDuration() / seekBar.getMax());
                playDuration.setText(CCUtil.millSecondsToStr(this.progress));
            }
        }
    };

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.e(TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        // Saves the position only when prepared, then stops and resets the player, so a later
        // available surface can reload through setVideoId and onPrepared can seek back.
        if (player != null) {
            if (isPrepared) {
                currentPosition = (int) player.getCurrentPosition();
            }
            isPrepared = false;
            player.stop();
            player.reset();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs on each new frame; skipped during a drag so the user's thumb position is kept.
        if (player != null && isPrepared && !isTouchSeekBar) {
            currentPosition = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            // The check avoids dividing by zero before the length is known; for example max 100,
            // position 30000 ms and duration 120000 ms give progress 25.
            if (duration > 0) {
                long pos = skbProgress.getMax() * currentPosition / duration;
                playDuration.setText(CCUtil.millSecondsToStr(player.getCurrentPosition()));
                skbProgress.setProgress((int) pos);
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.e(TAG, "onPrepared");
        // Set first so that the calls below, as well as touches and menus, see a prepared player.
        isPrepared = true;
        player.setSpeed(1.0f);
        initDefinitionPopMenu(player.c());
        // After a definition switch or a new surface, the saved position and play state come back.
        player.seekTo(currentPosition);
        if (isPlaying) {
            setVideoStart();
        } else {
            setVideoPause();
        }
        // Shows the controls and schedules their hide 5 s later.
        showControlView();
        bufferProgressBar.setVisibility(View.GONE);
        videoDuration.setText(CCUtil.millSecondsToStr(player.getDuration()));
        // Layout is recomputed now that the video's size may be known.
        setTextureViewLayoutParams();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Rewinds to the start and shows the play button; currentPosition is zeroed too, so a
        // later reprepare also starts at 0.
        if (isPrepared) {
            currentPosition = 0;
            player.seekTo(0);
            setVideoPause();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Log.e(TAG, "onBufferingUpdate");
        // percent goes in unchanged as the secondary progress.
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onInfo");
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: // 开始缓冲
                // The spinner appears only while playback runs, so buffering while paused shows
                // nothing.
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Hiding and then showing forces setControlViewVisibility to act again, since it only acts
        // on a change; this reapplies the orientation rule for the speed and definition labels and
        // restarts the hide timer.
        if(isPrepared){
            hideControlView(false);
            showControlView();
        }

        // hide the status bar in landscape, show it in portrait
        if (isPortrait) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The icon follows the current configuration of the view's resources.
        ivFullscreen.setImageResource(CCUtil.isPortrait(getContext())
                ? R.drawable.fullscreen_close
                : R.drawable.fullscreen_open);

        // Listeners get true for any orientation other than portrait.
        if ( mOnFullScreenListener != null)
            mOnFullScreenListener.onFullScreen(!isPortrait);

        setTextureViewLayoutParams();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        Log.e(TAG, "onVideoSizeChanged");
        setTextureViewLayoutParams();
    }

    private void setTextureViewLayoutParams(){
        Log.e(TAG, "setTextureViewLayoutParams");
        RelativeLayout.LayoutParams lp = getVideoParams();
        lp.addRule(CENTER_IN_PARENT);
        // The view's own height follows the video height; this needs the view to already have
        // layout params, which it has once added to a parent.
        this.getLayoutParams().height = lp.height;
        textureView.setLayoutParams(lp);
    }

    private RelativeLayout.LayoutParams getVideoParams(){
        Point point = new Point();
        CCUtil.getSize(mActivity, point);
        int width = point.x;
        int height = point.y;

        boolean portrait = CCUtil.isPortrait(mActivity);
        if (portrait) {
            // In portrait the width is the screen width and the height keeps the video's aspect: a
            // 1080x1920 screen and a 1280x720 video give ratio 0.84375 and height ceil(607.5) =
            // 608. A zero video width or height falls back to the screen's.
            int w = player.getVideoWidth(),h = player.getVideoHeight();
            if( w == 0){
                w = width;
            }
            if( h == 0){
                h = height;
            }
            float ratio = 1.f * width / w;
            height =(int) Math.ceil(h * ratio);
        }

        // In landscape the texture takes the full display size, with no aspect correction.
        return new LayoutParams(width, height);
    }

    // 网络变化监听
    @Override
    public void onNetWorkStateChanged(NetworkStatus networkStatus) {
        // WIFI and MOBILE both set the flag to true; only DIS_CONNETCT clears it.
        switch (networkStatus) {
            case WIFI:
                isNetworkConnected = true;
                break;
            case MOBILE:
                if (isPrepared) {
                    // Pauses without touching isPlaying, so a later onResume still restarts
                    // playback.
                    setVideoPause();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                AlertDialog dialog = builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes only if the player is still prepared when the button is pressed.
                        if (CCView.this.isPrepared) {
                            setVideoStart();
                        }
                    }
                }).setMessage("当前为移动网络，是否继续播放？")
                        .create();
                dialog.show();
                // Mobile data still counts as connected. The dialog only pauses playback; its
                // positive button resumes it.
                isNetworkConnected = true;
                break;
            case DIS_CONNETCT:
                // Playback is not paused here; the cleared flag only stops the seek bar from
                // seeking.
                Toast.makeText(mActivity, "当前无网络信号，无法播放", Toast.LENGTH_SHORT).show();
                isNetworkConnected = false;
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh receiver on each attach, registered for connectivity broadcasts and unregistered
        // in onDetachedFromWindow, so it lives only while the view is attached.
        netWorkStateReceiver = new NetWorkStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActivity.unregisterReceiver(netWorkStateReceiver);
    }

    /**
     * Meant for the host's onResume; it restarts only if the user had been playing.
     */
    public void onResume(){
        if(isPrepared && isPlaying){
            setVideoStart();
        }
    }

    /**
     * Pauses without clearing isPlaying, which is what lets onResume start again.
     */
    public void onPause(){
        if(isPrepared){
            setVideoPause();
        }
    }

    /**
     * Call once, as the last call: it nulls playerHandler and player, and hideControlView and
     * changePlayStatus use them without a null check.
     */
    public void onDestroy(){
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;
        if(player != null){
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Receives gestures from the touch listener once prepared; only double tap and confirmed
     * single tap change anything, the others just log.
     */
    private class AGesture extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.e(TAG, "onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.e(TAG, "onDown");
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap shows the controls and toggles between play and pause.
            Log.e(TAG, "onDoubleTap");
            showControlView();
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e(TAG, "onSingleTapConfirmed");
            // Toggles the controls using isDisplay, the visibility last actually applied.
            if (isDisplay) {
                hideControlView(false);
            } else {
                showControlView();
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    public void setOnFullScreenListener(OnFullScreenListener mOnFullScreenListener){
        this.mOnFullScreenListener = mOnFullScreenListener;
    }

    /**
     * Told from onConfigurationChanged whether the new orientation is anything other than
     * portrait.
     */
    public interface OnFullScreenListener{
        void onFullScreen(boolean isFullScreen);
    }

    /**
     * hide control view 5000ms after when delayed, otherwise at once
     */
    private void hideControlView(boolean delayed) {
        Log.e(TAG, "hideControlView-"+ delayed);
        // Cancels any pending hide first, so at most one is queued and each show restarts the 5 s
        // timer.
        playerHandler.removeCallbacks(_hideControlView);
        if(delayed){
            // The delay is always 5000 here, because this branch only runs when delayed is
            // true.
            playerHandler.postDelayed(_hideControlView, delayed ? 5000 : 0);
        }else{
            setControlViewVisibility(false);
        }
    }

    /**
     * Every show is paired with a delayed hide, so the controls disappear 5 s after the last
     * interaction.
     */
    private void showControlView() {
        Log.e(TAG, "showControlView-");
        setControlViewVisibility(true);
        hideControlView(true);
    }

    /**
     * Tracks what setControlViewVisibility last applied, so repeated calls with the same value do
     * nothing.
     */
    private boolean isDisplay = false;

    private void setControlViewVisibility(boolean isShow) {
        Log.e(TAG, "setControlViewVisibility-"+isShow);
        if(this.player!=null) {
            // Nothing changes while the duration is 0 or less.
            if (this.player.getDuration() <= 0)
                return;
            if (isDisplay != isShow) {
                isDisplay = isShow;
                playerBottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) {
                    // The definition and speed labels show only outside portrait.
                    tvDefinition.setVisibility(CCUtil.isPortrait(getContext()) ? View.GONE : View.VISIBLE);
                    tvSpeedSelect.setVisibility(CCUtil.isPortrait(getContext()) ? View.GONE : View.VISIBLE);
                } else {
                    // The null checks matter because definitionMenu exists only after the first
                    // prepare.
                    if( definitionMenu != null)
                        definitionMenu.dismiss();
                    if( speedMenu != null)
                        speedMenu.dismiss();
                }
            }
        }
    }

    @Override
    public void onPlayError(final DreamwinException e) {
        Log.e(TAG, "onPlayError");
        // post puts the toast on the UI thread through this view's queue, whatever thread reports
        // the error.
        post(new Runnable() {
            @Override
            public void run() {
                CCUtil.toastShort(mActivity, e.getMessage());
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError");
        post(new Runnable() {
            @Override
            public void run() {
                CCUtil.toastShort(mActivity, "视频异常，无法播放。");
            }
        });
        return false;
    }

    public void setVideoId(String videoId){
        this.videoId = videoId;
        // The id is stored even when empty or when the player is gone, but preparation starts only
        // with a non-empty id and a live player.
        if(!TextUtils.isEmpty(videoId) && player != null){
            player.a(videoId, CCUtil.USERID, CCUtil.API_KEY, mActivity);
            player.prepareAsync();
        }
    }
}

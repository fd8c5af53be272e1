/*
 * Drives the native live player for playback and hands its output to the display, the audio player
 * and the app. The constructor registers this object as the native observer. Events arrive through
 * notifyEvent and are replayed on the handler. The handler tracks whether watching is active,
 * stops receiving on codes 3 and 7, starts audio from the format sent with code 13, and then
 * passes every event to the delegate. Decoded video goes to the play view and PCM audio to
 * AudioPlay, each only once it is ready. setWatchParam must be called before startPlay, which
 * reads those parameters.
 */
package com.pelvador.vhalllive.playlive;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Message;

import com.pelvador.jni.PelvadorLiveApi;
import com.pelvador.jni.PelvadorLiveApiHelper;
import com.pelvador.vhalllive.common.LiveObs;
import com.pelvador.vhalllive.common.LiveParam;
import com.pelvador.vhalllive.common.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PelvadorPlayLive implements LiveObs.LiveCallback {
    private final String TAG = "PelvadorPlayLive";
    private PelvadorPlayEventDelegate mPelvadorPlayEventDelegate;
    private GLPlayInterface mPlayView;//yuv显示模块
    private AudioPlay mAudioPlay = null;//音频模块

    public interface PelvadorPlayEventDelegate {
        void onEvent(int what, String string);
    }

    private PelvadorLiveApi mNativeLive=null;

    public void setPelvadorPlayEventDelegate(PelvadorPlayEventDelegate delegate) {
        mPelvadorPlayEventDelegate = delegate;
    }

    public void setPlayView(GLPlayInterface playView) {
        mPlayView = playView;
    }
    public int setMonitorLogParam(String param) {
        return mNativeLive.SetMonitorLogParam(param);
    }
    public PelvadorPlayLive() {
        mNativeLive = PelvadorLiveApiHelper.getNativeLivePlayer();
        mNativeLive.AddPlayerObs(new LiveObs(this));
    }

    private LiveParam.WatchParam mParam = null;

    public void setWatchParam(LiveParam.WatchParam param) {
        mParam = param;
    }

    private boolean isWatching = false;
    public boolean getIsWatching() {
        return isWatching;
    }
    public int GetRealityBufferTime(){
        if(null!=mNativeLive){
            return mNativeLive.GetRealityBufferTime();
        }
        return 0;
    }
    // 处理原生层回调的事件
    private Handler handler = new Handler() {
        // The handler is built with the no-argument constructor, so it runs on the looper of the
        // thread that created this object; notifyEvent only posts messages, which moves native
        // callbacks onto that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    isWatching = true;
                    break;
                case 3:
                    isWatching = false;
                    mNativeLive.StopRecv();
                    break;
                case 7:
                    isWatching = false;
                    mNativeLive.StopRecv();
                    break;
                case 13: {
                    String str = (String) msg.obj;
                    LogManager.e(TAG, "INFO_Decoded_Audio------------>" + str);
                    try {

                        JSONObject json = new JSONObject(str);
                        // optInt yields 0 for a missing key, which the mappings below turn into
                        // 8-bit and stereo.
                        int bitsPerSample = json.optInt("bitsPerSample");
                        int numOfChannels = json.optInt("numOfChannels");
                        int sampleRate = json.optInt("samplesPerSecond");

                        bitsPerSample = bitsPerSample == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;

                        numOfChannels = numOfChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO
                                : AudioFormat.CHANNEL_OUT_STEREO;
                        LogManager.e(TAG, "sampleRate:" + sampleRate + "numOfChannels:" + numOfChannels + "bitsPerSameple:"
                                + bitsPerSample);
                        startAudioPlay(sampleRate, numOfChannels, bitsPerSample);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }

            // The delegate sees every code, including the ones handled above and unknown ones,
            // after the local handling has run.
            if (mPelvadorPlayEventDelegate != null) {
                mPelvadorPlayEventDelegate.onEvent(msg.what, msg.obj.toString());
            }
        }
    };

    public int startPlay(String url) {

        // Receiving starts only if the native layer accepts the parameters with a non-negative
        // result and a URL is given; otherwise -1 is returned without starting.
        if (mNativeLive.SetParam(mParam.getParamStr(), PelvadorLiveApi.LiveCreateType.kLivePlayer.getValue()) >= 0) {
            if (url != null) {
                return mNativeLive.StartRecv(url);
            }
        }

        return -1;
    }

    public void stopPlay() {
        isWatching = false;

        mNativeLive.StopRecv();
        stopAudioPlay();
    }

    /*
     * 启动音频播放
     **/
    private void startAudioPlay(int sampleRate, int channelConfig, int audioFormat) {

        // Only the first format event creates the player; later ones keep the existing player
        // until stopAudioPlay clears it.
        if (mAudioPlay == null) {
            mAudioPlay = new AudioPlay();
            mAudioPlay.init(sampleRate, channelConfig, audioFormat);
        }
    }

    /*
     * 停止音频播放
     * */
    private void stopAudioPlay() {
        isWatching = false;

        if (mAudioPlay != null) {
            mAudioPlay.destroy();
            mAudioPlay = null;
        }
    }

    @Override
    public void notifyEvent(int nType, String vArg) {
        if (null != handler) {
            Message _msg = null;
            try {
                _msg = new Message();
                _msg.what = nType;
                _msg.obj = vArg;
                handler.sendMessage(_msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void notifyVideoData(byte[] vframe) {
        // Frames are dropped until the view's init has succeeded.
        if (null != mPlayView && mPlayView.isReady()) {
            mPlayView.playView(vframe);
        }
    }

    @Override
    public void onH264Video(byte[] nH264Data, int nH264Len, int nFrameType) {


    }

    @Override
    public int notifyAudioData(byte[] vframe, int len) {

        // Audio that arrives before the format event, or after a failed init, is dropped; 1 is
        // returned either way.
        if (null != mAudioPlay && mAudioPlay.isInitOK()) {
            mAudioPlay.play(vframe, len);
        }
        return 1;
    }

}

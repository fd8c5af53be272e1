/*
 * Decodes H.264 with an Android MediaCodec into byte buffers rather than a surface, producing
 * frames sized for the width and height given to the constructor. init creates and starts the
 * codec and must run before Decode; close releases it. Decode waits for a free input buffer,
 * queues one access unit and records its timestamp in a FIFO. GetDecodeVideoFrame polls the output
 * without waiting and copies a frame into the caller's DecodeVideoInfo. It crops away stride or
 * alignment padding when the output is larger than configured, and tags the frame with the oldest
 * queued timestamp.
 */
package com.pelvador.vhalllive.playlive;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import com.pelvador.vhalllive.common.FileUtil;
import com.pelvador.vhalllive.common.LiveObs;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 视频解码器。
 */
public class VideoDecoder {
    private static final String TAG = "VideoDecoder";
    private static final String MIME_AVC = "video/avc";

    private int[] mSupportedColorFormats = new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,};

    private MediaCodec mMediaCodec = null;
    MediaFormat mMediaFormat = null;

    /**
     * Holds timestamps in submission order; each decoded frame takes the head, which assumes
     * frames come out in the order they went in.
     */
    BlockingQueue<Long> mFrameTimestampQueue = new LinkedBlockingQueue<Long>();

    private boolean mDebug = true;
    private byte[] mRawFrame = null;
    private FileUtil mFileUtil = null;
    RandomAccessFile mRawfile = null;

    private int m_width = 0;
    private int m_height = 0;
    private int mFrameSize = 0;
    private long mLatestPts = -1;

    @SuppressLint("NewApi")
    public VideoDecoder(int width, int height) {
        m_width = width;
        m_height = height;
        // Size of a 4:2:0 frame with no padding: 640x480 gives 307200 luma bytes plus 153600
        // chroma bytes, 460800 in all.
        mFrameSize = m_width * m_height * 3 / 2;
    }

    @SuppressLint("NewApi")
    public int init( ) {
        int result = 0;
        // Closing first makes a repeated init release the previous codec instead of leaving it
        // running.
        close();
        Log.w(TAG, "init codec " + m_width + "x" + m_height);

        mMediaFormat = MediaFormat.createVideoFormat(MIME_AVC, m_width, m_height);
        mMediaFormat.setInteger(MediaFormat.KEY_WIDTH, m_width);
        mMediaFormat.setInteger(MediaFormat.KEY_HEIGHT, m_height);
        try {
            mMediaCodec = MediaCodec.createDecoderByType(MIME_AVC);
            // With no output surface, decoded frames land in ByteBuffers that GetDecodeVideoFrame
            // copies out.
            mMediaCodec.configure(mMediaFormat, null, null, 0);
            mMediaCodec.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException from codec creation maps to -1; other exceptions from configure
            // or start propagate to the caller.
            result = -1;
        }
        return result;
    }

    @SuppressLint("NewApi")
    public void close() {
        Log.w(TAG, "close codec ");
        if (mMediaCodec != null) {
            // The nested finally blocks make release run even if stop throws, and clear the field
            // even if release throws.
            try {
                mMediaCodec.stop();
            } finally {
                try {
                    mMediaCodec.release();
                } finally {
                    mMediaCodec = null;
                }
            }
        }
        if (mMediaFormat != null) {
            mMediaFormat = null;
        }
        if (mRawfile != null) {
            try {
                mRawfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRawfile = null;
        }
    }

    /**
     * Picks the first entry of mSupportedColorFormats, semi-planar before planar, that the codec
     * lists for AVC, and writes it into the given format; the outer loop's order sets the
     * priority. mMediaCodec must already exist.
     */
    @SuppressLint("NewApi")
    private void SetSupportedColorFormat(MediaFormat mediaFormat) {
        MediaCodecInfo.CodecCapabilities codecCapabilities = mMediaCodec.getCodecInfo().getCapabilitiesForType(MIME_AVC);
        int actualColorFormat = 0;
        for (int colorformat : mSupportedColorFormats) {
            for (int supportFormat : codecCapabilities.colorFormats) {
                if (colorformat == supportFormat) {
                    actualColorFormat = colorformat;
                    Log.w(TAG, "found colorformat " + supportFormat);
                    break;
                }
            }

            if (actualColorFormat != 0)
                break;
        }
        if (actualColorFormat != 0)
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, actualColorFormat);
        else
            Log.w(TAG, "not  colorformat found");
    }

    /**
     * Logs this codec's name and color formats, then every non-encoder codec and whether it
     * handles AVC; it changes no state.
     */
    @SuppressLint("NewApi")
    private void CodecDump(MediaCodec codec) {
        MediaCodecInfo info = codec.getCodecInfo();
        Log.w(TAG, String.format("Codec %s, mime %s ", codec.getName(), info.getName()));

        for (int i : info.getCapabilitiesForType(MIME_AVC).colorFormats) {
            Log.i(TAG, String.format(" Codec %s support color Formats %d", info.getName(), i));
        }

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (codecInfo.isEncoder()) {
                continue;
            }
            Log.i(TAG, codecInfo.getName());

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(MIME_AVC)) {
                    Log.i(TAG, String.format("Codec %s, mime %s ", codecInfo.getName(), types[j]));
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public boolean Decode(byte[] input, long ts) {
        boolean ret = false;
        long startTime = 0;
        long deltaTime = 0;
        if (mDebug) {
            startTime = System.currentTimeMillis();
            deltaTime = System.currentTimeMillis() - startTime;
            Log.w(TAG, "video Decode 1 time " + deltaTime + "ts=" + ts);
        }
        // Keeps mLatestPts strictly increasing: with a latest value of 100, a ts of 100 or 90
        // makes it 101, while 120 sets it to 120.
        if (mLatestPts >= ts) {
            ++mLatestPts;
        } else {
            mLatestPts = ts;
        }
        Log.d(TAG, "will decode " + input.length + " data, ts=" + ts);

        try {
            ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
            // A timeout of -1 makes Decode block until the codec frees an input buffer.
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);//timeoutUs

            Log.w(TAG, "video Decode  dequeueInputBuffer inputBufferIndex=" + inputBufferIndex);
            // On a negative index nothing is queued and no timestamp is recorded, so the FIFO
            // stays in step with the codec input.
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(input);
                // Multiply by 1000 because the timestamp must be in
                // microseconds.
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, ts * 1000, 0);
                // Time stamp is queued in input order for the decoded frames.
                mFrameTimestampQueue.put(ts);
                ret = true;
            } else {
                Log.e(TAG, " get input buffer failed.");
            }
            deltaTime = System.currentTimeMillis() - startTime;
            Log.w(TAG, "video Decode  2 time deltaTime=" + deltaTime + " inputBufferIndex=" + inputBufferIndex);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure, including an unchecked one from the codec, is reported as false.
            ret = false;
        }
        return ret;
    }

    /**
     * Returns the dequeue result: zero or more means a buffer was dequeued and, unless an
     * exception followed, copied into decodeFrame; negative values are MediaCodec info codes.
     */
    @SuppressLint("NewApi")
    public int GetDecodeVideoFrame(LiveObs.DecodeVideoInfo decodeFrame) {
        long startTime = 0;
        long deltaTime = 0;
        if (mDebug) {
            startTime = System.currentTimeMillis();
            deltaTime = System.currentTimeMillis() - startTime;
        }

        int outputBufferIndex = -1;
        try {

            while (true) {
                ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                // A timeout of 0 polls without waiting, so callers must call again when no frame
                // is ready.
                outputBufferIndex = mMediaCodec.dequeueOutputBuffer(info, 0);

                if (outputBufferIndex >= 0) {
                    ByteBuffer buffer = outputBuffers[outputBufferIndex];
                    MediaFormat mediaFmt = mMediaCodec.getOutputFormat();
                    int format = mediaFmt.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    int width = mediaFmt.getInteger(MediaFormat.KEY_WIDTH);
                    int height = mediaFmt.getInteger(MediaFormat.KEY_HEIGHT);
                    // A reported stride replaces the width, so the row offsets below use the
                    // padded line length.
                    int stride = mediaFmt.containsKey(MediaFormat.KEY_STRIDE) ? mediaFmt.getInteger(MediaFormat.KEY_STRIDE) : 0;
                    Log.w(TAG, "media codec format=" + format + " width=" + width + " height=" + height);

                    // The destination is reused across calls and reallocated only when its length
                    // differs from mFrameSize.
                    if (decodeFrame.data == null || decodeFrame.data.length != mFrameSize) {
                        decodeFrame.data = new byte[mFrameSize];
                    }
                    if (stride > 0) width = stride;
                    // Rounds up to a multiple of 32: a width of 1080 becomes (1079 / 32 + 1) * 32
                    // = 34 * 32 = 1088.
                    if (format == 0x7FA30C04) {// tiled format, dimensions aligned to 32
                        width = ((width - 1) / 32 + 1) * 32;
                        height = ((height - 1) / 32 + 1) * 32;
                    }

                    // For padded output, rows are copied one by one and trimmed to the crop width,
                    // so decodeFrame stays mFrameSize bytes.
                    if (width != m_width || m_height != height) {
                        int crop_top = mediaFmt.containsKey("crop-top") ? mediaFmt.getInteger("crop-top") : 0;
                        int crop_bottom = mediaFmt.containsKey("crop-bottom") ? mediaFmt.getInteger("crop-bottom") : 0;
                        int crop_left = mediaFmt.containsKey("crop-left") ? mediaFmt.getInteger("crop-left") : 0;
                        int crop_right = mediaFmt.containsKey("crop-right") ? mediaFmt.getInteger("crop-right") : 0;
                        // If either bound of a pair is missing or zero, the crop falls back to the
                        // full configured range, for example rows 0 to m_height - 1.
                        if (crop_top <= 0 || crop_bottom <= 0) {
                            crop_top = 0;
                            crop_bottom = m_height - 1;
                        }
                        if (crop_left <= 0 || crop_right <= 0) {
                            crop_left = 0;
                            crop_right = m_width - 1;
                        }
                        int line_size_actual = width;
                        int crop_line_size = crop_right - crop_left + 1;
                        int crop_line_num = crop_bottom - crop_top + 1;
                        int frameSize = width * height * 3 / 2;
                        if (mRawFrame == null || mRawFrame.length != frameSize) {
                            mRawFrame = new byte[frameSize];
                        }
                        // The whole padded frame is read at once, width * height * 3 / 2 bytes
                        // using the padded dimensions.
                        buffer.get(mRawFrame, 0, frameSize);
                        for (int h = crop_top; h <= crop_bottom; h++) {
                            // Row h starts at h times the padded line length in the source and at
                            // h times the crop width in the destination.
                            System.arraycopy(mRawFrame, h * line_size_actual, decodeFrame.data, h * crop_line_size, crop_line_size);
                        }
                        final int luma_size = crop_line_size * crop_line_num;
                        final int luma_size_actual = width * height;
                        final int chroma_size = luma_size / 4;

                        // Chroma is copied as crop_line_num / 2 rows of crop_line_size bytes,
                        // starting after the padded luma plane. For a 640x480 frame with stride
                        // 704, 240 rows are read from 337920 + h * 704 and written at 307200 + h *
                        // 640, ending at byte 460800.
                        for (int h = 0; h < crop_line_num / 2; h++) {
                            System.arraycopy(mRawFrame, h * line_size_actual + luma_size_actual, decodeFrame.data, h * crop_line_size + luma_size, crop_line_size);
                        }
                    } else {
                        // Unpadded output matches the configured size, so mFrameSize bytes are
                        // copied directly.
                        buffer.get(decodeFrame.data, 0, mFrameSize);
                    }

                    decodeFrame.size = mFrameSize;
                    decodeFrame.width = m_width;
                    decodeFrame.height = m_height;
                    decodeFrame.ts = mFrameTimestampQueue.poll();
                    decodeFrame.mediaFormat = format;

                    // With no surface, the buffer is only returned to the codec, not rendered.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = mMediaCodec.getOutputBuffers();
                    Log.w(TAG, "OUTPUT_BUFFERS changed");
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = mMediaCodec.getOutputFormat();
                    Log.w(TAG, "media codec format=" + format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
                    break;
                } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.w(TAG, "Video need try again later");
                    break;
                } else {
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        deltaTime = System.currentTimeMillis() - startTime;
        Log.w(TAG, "GetDecodeVideoFrame time " + deltaTime + " outputBufferIndex=" + outputBufferIndex + "");

        return outputBufferIndex;
    }
}

/*
 * A serializable settings holder with defaults: id and token, pixel type, bitrate in kb, frame
 * rate, watch id, key and player buffer seconds.
 */
package com.pelvador.uilibs;

import java.io.Serializable;

public class Param implements Serializable {
    public String broId = "";
    public String broToken = "";
    public int pixel_type = 1;
    public int videoBitrate = 500;//单位：kb,画质
    public int videoFrameRate = 20;//帧率
    public String watchId = "";
    public String key = "";
    /**
     * PelvadorPlayerParam
     */
    public int bufferSecond = 6;
}

/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the SDK's live and replay watch screen. It plays nothing: it shows the watch id from
 * the Param it is handed ("param") and whether it is live (type 1) or a replay (type 2).
 */
package com.pelvador.uilibs.watch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelvador.uilibs.Param;

public class WatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Param param = (Param) getIntent().getSerializableExtra("param");
        int type = getIntent().getIntExtra("type", 0);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.BLACK);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(18);
        tv.setText((type == 1 ? "直播" : type == 2 ? "回放" : "") + "\n观看 ID：" + (param == null ? "" : param.watchId)
                + "\n（视频不在此播放）");
        setContentView(tv);
    }
}

/*
 * Draws onto copies of bitmaps and moves bitmaps between streams, files and image views. The
 * drawing methods copy the source onto a same-size canvas, draw text or a signature path on top,
 * then recycle the source, so callers must keep only the returned bitmap. getZoomBitmap, which
 * decodeSampledBitmapV2 also uses, recycles its input the same way.
 */
package com.belderix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.belderix.module.DrawTextEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BitmapUtil {

    /**
     * Positions and the base text size of 25 are in full-resolution units and are divided by
     * inSampleSize, which must be positive. With inSampleSize 2 the text size is 12 and a point at
     * (300, 400) lands at (150, 200), written back into the Point from getPoint.
     */
    public static Bitmap mergeBitmap(Bitmap mBitmap, List<DrawTextEntity> list, int inSampleSize) {
        Paint paint = new Paint();
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(),
                mBitmap.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // 将要合成的图绘制在底图上
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize((int) (25 / (double) inSampleSize));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        for (DrawTextEntity entity : list) {
            Point point = entity.getPoint();
            point.x = (int) (1.0 * point.x / inSampleSize);
            point.y = (int) (1.0 * point.y / inSampleSize);
            String text = entity.getText();
            // Subtracting the negative ascent moves the baseline down, so point.y marks the top of
            // the text.
            canvas.drawText(text, point.x, point.y - fontMetrics.ascent, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // The canvas bitmap is always a new object, so mBitmap is recycled here and must not be
        // used again.
        if(bitmap!=mBitmap){
            mBitmap.recycle();
            Logger.i("warning or agreement is recycled");
        }

        return bitmap;
    }

    /**
     * mPath is changed in place: it is scaled to a tenth about the origin, then offset by point
     * divided by inSampleSize, so a point of (400, 600) with inSampleSize 2 moves it by (200,
     * 300).
     */
    public static Bitmap getSignBitmap(Bitmap mBitmap, Path mPath,
                                       float inSampleSize, Point point) {
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(),
                mBitmap.getHeight(), mBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(mBitmap, matrix, null);
        Paint curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(2);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(Color.BLACK);
        float mSignScaleSize = 0.1f;
        matrix.postScale(mSignScaleSize, mSignScaleSize);
        mPath.transform(matrix);
        mPath.offset(point.x / inSampleSize, point.y / inSampleSize);
        canvas.drawPath(mPath, curvePaint);
        if(bitmap!=mBitmap){
            mBitmap.recycle();
            Logger.i("nice,SignBitmap is recycled!");
        }
        return bitmap;
    }

    /**
     * Writes a JPEG at quality 90 to fileName under the external storage root and replaces any
     * existing file. It returns null if the stream cannot be opened or flushed, while failures
     * creating or closing the file propagate as IOException.
     */
    public static File saveBitmap(Bitmap mBitmap,String fileName) throws IOException{
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null)
                fos.close();
        }
        return file;
    }

    public static Bitmap decodeSampledBitmap(InputStream is, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder skips pixels itself, so 2 yields half the width and height without holding a
        // full-size bitmap.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeStream(is, null, options);
    }
    public static Bitmap decodeSampledBitmap(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds=false;
        return BitmapFactory.decodeStream(is, null, options);
    }
    public static Bitmap decodeSampledBitmapV2(InputStream is, float reqWidth) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // Decodes at full size first: a 1080-wide image with reqWidth 540 gets scale 0.5, and the
        // height shrinks by the same factor.
        float scale = reqWidth / bitmap.getWidth();
        return getZoomBitmap(bitmap, scale);
    }
    /**
     * scale is a scale factor: 0.5 halves each side, 2 doubles it.
     */
    public static Bitmap getZoomBitmap(Bitmap mBitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                mBitmap.getHeight(), matrix, true);
        // Recycles the input only when createBitmap returned a different object, so a result that
        // is the source itself stays usable.
        if(mBitmap!=newBitmap){
            mBitmap.recycle();
        }
        return newBitmap;
    }

    public static void recycleImageView(ImageView mImageView) {
        if (null != mImageView && null != mImageView.getDrawable() && mImageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
            if (null != bmp && !bmp.isRecycled()) {
                // The view drops the bitmap before it is recycled, so it never draws a recycled
                // bitmap.
                mImageView.setImageBitmap(null);
                bmp.recycle();
            }
        }
    }

    public static Bitmap getBitmapFromImageView(ImageView mImageView){
        Bitmap bitmap;
        // A BitmapDrawable hands back its own bitmap, not a copy; any other drawable is rendered
        // onto a new ARGB_8888 bitmap at its intrinsic size.
        if(mImageView.getDrawable() instanceof BitmapDrawable){
            bitmap = ((BitmapDrawable)mImageView.getDrawable()).getBitmap();
        } else {
            Drawable d = mImageView.getDrawable();
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.draw(canvas);
        }
        return bitmap;
    }
}

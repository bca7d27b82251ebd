/*
 * Lets the user mark a rectangle on SelectBGActivity.bitmap and replaces that static bitmap with
 * the marked part. CropView fits the bitmap into its bounds in onSizeChanged and tracks the
 * dragged rectangle in view coordinates; on Done, crop maps the rectangle back to bitmap pixels,
 * and the activity sets RESULT_OK and finishes. SelectBGActivity.bitmap must be set before the
 * layout is inflated, because the view reads it at construction.
 */
package com.mivira.logo.maker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivira.logo.R;
import com.mivira.logo.maker.newClass.SelectBGActivity;

/**
 * Crops SelectBGActivity.bitmap to the rectangle the user drags over it (the whole image until
 * then) and returns.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        final CropView cropView = findViewById(R.id.crop_view);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped result replaces the shared static bitmap, which a caller then reads
                // after receiving RESULT_OK.
                SelectBGActivity.bitmap = cropView.crop();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Shows the bitmap fitted in the view, with the marked rectangle over it.
     */
    public static class CropView extends View {
        /**
         * Captured once when the view is created, so later changes to SelectBGActivity.bitmap do
         * not reach this view.
         */
        Bitmap bitmap = SelectBGActivity.bitmap;
        RectF image = new RectF(), mark = new RectF();
        float startX, startY;
        Paint paint = new Paint();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fit scale. For example, a 2000x1000 bitmap in a 1000x1500 view gives min(0.5, 1.5) =
            // 0.5, so the image is drawn at 1000x500.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            // Centres the fitted image. Continuing the example, left = 0 and top = (1500 - 500) /
            // 2 = 500.
            float left = (w - bitmap.getWidth() * scale) / 2, top = (h - bitmap.getHeight() * scale) / 2;
            image.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
            // Every size change resets the mark to the whole image.
            mark.set(image);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            canvas.drawRect(mark, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            } else {
                // Normalising with min and max lets the drag go in any direction; every action
                // other than the first touch, including moves and the final lift, reshapes the
                // rectangle.
                mark.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                        Math.max(startX, event.getX()), Math.max(startY, event.getY()));
                // intersect clips mark to the image in place and returns false when the two do not
                // overlap, in which case the mark falls back to the whole image.
                if (!mark.intersect(image)) {
                    mark.set(image);
                }
            }
            invalidate();
            return true;
        }

        /**
         * The marked part of the bitmap, in the bitmap's own pixels.
         */
        Bitmap crop() {
            // The inverse of the fit scale. In the example it is 2000 / 1000 = 2, so a mark
            // starting 100 px right of the image's left edge starts at bitmap x 200.
            float scale = bitmap.getWidth() / image.width();
            int left = (int) ((mark.left - image.left) * scale), top = (int) ((mark.top - image.top) * scale);
            // Width and height are clamped so the region stays inside the bitmap and is at least 1
            // pixel, since Bitmap.createBitmap rejects empty regions and regions past the edges.
            return Bitmap.createBitmap(bitmap, left, top,
                    Math.max(1, Math.min(bitmap.getWidth() - left, (int) (mark.width() * scale))),
                    Math.max(1, Math.min(bitmap.getHeight() - top, (int) (mark.height() * scale))));
        }
    }
}

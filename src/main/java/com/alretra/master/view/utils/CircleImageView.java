/*
 * Draws the view's drawable as a circle. onDraw turns the current drawable into a bitmap, cached
 * until getDrawable returns a different object. It then scales the bitmap so its shorter side
 * spans the circle, paints the circle with a bitmap shader and strokes an optional ring. The three
 * border attributes are read once in the constructor; the image circle shrinks by the border width
 * unless border_overlay is set.
 */
package com.alretra.master.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alretra.master.R;

/**
 * ImageView that draws its image centre-cropped into a circle, with an optional ring
 * (attrs border_width, border_color; border_overlay draws the ring over the image instead of
 * around it).
 */
public class CircleImageView extends ImageView {

    private int borderWidth;
    private int borderColor;
    private boolean borderOverlay;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Drawable shownDrawable;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        // The TypedArray must be recycled after use, so every value needed later is copied into
        // fields first.
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != shownDrawable) {
            shownDrawable = drawable;
            bitmap = toBitmap(drawable);
        }
        if (bitmap == null) {
            return;
        }
        float left = getPaddingLeft(), top = getPaddingTop();
        // The circle fits the smaller padded side and is centred in the padded area. For a 100x100
        // view without padding and border_width 4: size 100, centre (50, 50), outer 50, radius 46,
        // or 50 with border_overlay.
        float size = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
        float cx = left + (getWidth() - left - getPaddingRight()) / 2f;
        float cy = top + (getHeight() - top - getPaddingBottom()) / 2f;
        float outer = size / 2f;
        float radius = borderOverlay ? outer : outer - borderWidth;

        // centre crop: the shorter bitmap side fills the circle's diameter
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        // With radius 46 and a 200x100 bitmap, scale is 92/100 = 0.92 and the scaled bitmap is
        // 184x92. The translation (50-92, 50-46) = (-42, 4) centres it, so the circle shows its
        // middle. CLAMP only matters outside the scaled bitmap.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, bitmapPaint);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so radius outer - 2 with width 4 covers 46 to 50:
            // just outside the image, or over its edge with border_overlay.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // colour and shape drawables have no intrinsic size
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

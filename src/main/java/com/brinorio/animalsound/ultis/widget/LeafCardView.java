/*
 * Material card whose four corner radii come from layout attributes and are applied to its shape
 * appearance as rounded corners. On each size change, the shape is turned into a path over the
 * full view bounds. Each draw clips the canvas to that path before the card draws itself, so
 * content outside the rounded outline is cut off. The path is only rebuilt in onSizeChanged, so a
 * later change to the shape appearance leaves the clip unchanged until the next resize.
 */
package com.brinorio.animalsound.ultis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.di.ResourceIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

import java.util.Objects;

public class LeafCardView extends MaterialCardView {

    /**
     * Corner radii in pixels; all four stay 0 when the view is built without attributes.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    /**
     * Reused bounds for the path: left and top stay 0, while right and bottom track the view size.
     */
    public final RectF cornerRect;

    /**
     * Outline of the current shape, rebuilt on each size change and applied as the canvas clip in
     * onDraw.
     */
    public final Path clipPath;

    public final ShapeAppearancePathProvider pathProvider;

    public LeafCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.clipPath = new Path();
        this.pathProvider = new ShapeAppearancePathProvider();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.leafCardAttrs);

            // Attribute indices map to corners as 2 top-left, 3 top-right, 0 bottom-left and 1
            // bottom-right. Missing values default to 0 px.
            this.topLeftRadius = (float) typedArray.getDimensionPixelSize(2, 0);
            this.topRightRadius = (float) typedArray.getDimensionPixelSize(3, 0);
            this.bottomLeftRadius = (float) typedArray.getDimensionPixelSize(0, 0);
            this.bottomRightRadius = (float) typedArray.getDimensionPixelSize(1, 0);

            ShapeAppearanceModel shapeAppearanceModel = this.getShapeAppearanceModel();
            Objects.requireNonNull(shapeAppearanceModel);
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
            // Each corner gets a ROUNDED treatment and a size equal to its radius in pixels,
            // e.g. 16 px.
            builder.setTopLeftCorner(CornerFamily.ROUNDED, this.topLeftRadius);
            builder.setTopRightCorner(CornerFamily.ROUNDED, this.topRightRadius);
            builder.setBottomLeftCorner(CornerFamily.ROUNDED, this.bottomLeftRadius);
            builder.setBottomRightCorner(CornerFamily.ROUNDED, this.bottomRightRadius);

            // The builder started from the existing model, so only the four corners change and its
            // other shape settings are kept.
            this.setShapeAppearanceModel(builder.build());
            typedArray.recycle();
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        RectF rect = this.cornerRect;
        rect.right = (float) width;
        rect.bottom = (float) height;
        // At scale 1.0 the path uses the model's own corner sizes. For example, a 200 by 100 px
        // view with a 16 px top-left radius yields a path from (0,0) to (200,100) with only that
        // corner rounded by 16 px.
        this.pathProvider.calculatePath(this.getShapeAppearanceModel(), 1.0F, this.cornerRect, this.clipPath);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (canvas != null) {
            // The clip is set before super.onDraw, so everything the card draws stays inside the
            // rounded outline.
            canvas.clipPath(this.clipPath);
        }
        super.onDraw(canvas);
    }
}

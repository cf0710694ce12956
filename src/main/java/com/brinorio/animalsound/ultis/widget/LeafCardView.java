package com.brinorio.animalsound.ultis.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.di.ResourceIds;

import d.f.b.c.i.a;
import d.f.b.c.w.j_2;
import d.f.b.c.w.k_2;

import java.util.Objects;

/**
 * Card with a separate radius per corner. The content is clipped to the same rounded shape.
 */
public class LeafCardView extends a {

    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public final RectF cornerRect;

    public final Path clipPath;

    public final k_2 shapeDrawable;

    public LeafCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.cornerRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.clipPath = new Path();
        this.shapeDrawable = new k_2();

        // Without attrs, all radii stay 0 and the shape model is left unchanged.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrsMulti);

            // Attribute indices map to corners as 2 top-left, 3 top-right, 0 bottom-right and 1
            // bottom-left. Missing values default to 0 px.
            this.topLeftRadius = (float) typedArray.getDimensionPixelSize(2, 0);
            this.topRightRadius = (float) typedArray.getDimensionPixelSize(3, 0);
            this.bottomRightRadius = (float) typedArray.getDimensionPixelSize(0, 0);
            this.bottomLeftRadius = (float) typedArray.getDimensionPixelSize(1, 0);

            j_2 shapeAppearanceModel = this.getShapeAppearanceModel();
            Objects.requireNonNull(shapeAppearanceModel);
            j_2.b builder = new j_2.b(shapeAppearanceModel);
            float f = this.topLeftRadius;
            // Each corner gets a treatment from e(0) and a size equal to its radius in pixels,
            // e.g. 16 px.
            j_2.b.b(builder.a = d.f.b.c.a.e(0));
            builder.e = new d.f.b.c.w.a(f);
            float f2 = this.topRightRadius;
            j_2.b.b(builder.b = d.f.b.c.a.e(0));
            builder.f = new d.f.b.c.w.a(f2);
            float f3 = this.bottomRightRadius;
            j_2.b.b(builder.d = d.f.b.c.a.e(0));
            builder.h = new d.f.b.c.w.a(f3);
            float f4 = this.bottomLeftRadius;
            j_2.b.b(builder.c = d.f.b.c.a.e(0));
            builder.g = new d.f.b.c.w.a(f4);

            this.setShapeAppearanceModel(builder.a());
            typedArray.recycle();
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Left and top stay 0 from the constructor. The clip path is rebuilt on every size change
        // so it matches the new bounds.
        RectF rect = this.cornerRect;
        rect.right = (float) width;
        rect.bottom = (float) height;
        this.shapeDrawable.a(this.getShapeAppearanceModel(), 1.0F, this.cornerRect, (Path) null, this.clipPath);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A null canvas skips clipping but still reaches super.onDraw.
        if (canvas != null) {
            canvas.clipPath(this.clipPath);
        }
        super.onDraw(canvas);
    }
}

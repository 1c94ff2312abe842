/*
 * Describes one border: asset paths for four edge and four corner images, margins that shrink the
 * design area used when scaling, and border and background type enums. Each piece getter decodes
 * its image from the app's assets on every call, so each caller gets a new bitmap, which
 * composeBorder recycles after drawing. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. The nested enums travel as ordinals and are rebuilt by their
 * creator classes.
 */
package org.dorvatia.lib.slideshow.module.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

import org.dorvatia.lib.res.TypedResItem;

public class VepBorderRes
        extends TypedResItem
        implements Parcelable {

    /**
     * Unparcels through VepBorderResCreator, which calls the parcel constructor.
     */
    public static final Parcelable.Creator<VepBorderRes> CREATOR = new VepBorderResCreator();
    /**
     * Not written to the parcel, so a copy rebuilt from one always holds this LEFT_RIGHT default.
     */
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private BackgroundType backgroundType = BackgroundType.NORMAL;
    private int layerOrder;
    private String left, right, top, bottom;
    private String topLeft, bottomLeft, topRight, bottomRight;
    /**
     * Margins are subtracted from baseSize in composeBorder; all four default to zero.
     */
    private int leftMargin, topMargin;
    private int bottomMargin, rightMargin;
    private int scale;
    private String name;
    /**
     * Has no default; while null it is written as a null parcelable and read back as null.
     */
    private BorderType borderType;

    protected VepBorderRes() {
    }

    protected VepBorderRes(Parcel parcel) {

        // Fields are read in the same order writeToParcel writes them; adding or reordering a
        // field on one side without the other shifts every later value.
        this.layerOrder = parcel.readInt();

        this.left = parcel.readString();
        this.right = parcel.readString();
        this.top = parcel.readString();
        this.bottom = parcel.readString();

        this.topLeft = parcel.readString();
        this.bottomLeft = parcel.readString();
        this.topRight = parcel.readString();
        this.bottomRight = parcel.readString();

        this.leftMargin = parcel.readInt();
        this.topMargin = parcel.readInt();
        // Margins come in left, top, right, bottom order, unlike their declaration order, and this
        // must stay matched with writeToParcel.
        this.rightMargin = parcel.readInt();
        this.bottomMargin = parcel.readInt();

        this.scale = parcel.readInt();

        this.name = parcel.readString();

        // Passing the enum's class loader lets readParcelable find BorderType.CREATOR, which maps
        // the stored ordinal back to a constant.
        this.borderType = parcel.readParcelable(BorderType.class.getClassLoader());
        this.backgroundType = parcel.readParcelable(BackgroundType.class.getClassLoader());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(this.layerOrder);

        parcel.writeString(this.left);
        parcel.writeString(this.right);
        parcel.writeString(this.top);
        parcel.writeString(this.bottom);

        parcel.writeString(this.topLeft);
        parcel.writeString(this.bottomLeft);
        parcel.writeString(this.topRight);
        parcel.writeString(this.bottomRight);

        parcel.writeInt(this.leftMargin);
        parcel.writeInt(this.topMargin);
        parcel.writeInt(this.rightMargin);
        parcel.writeInt(this.bottomMargin);

        parcel.writeInt(this.scale);

        parcel.writeString(this.name);

        parcel.writeParcelable(this.borderType, i);
        parcel.writeParcelable(this.backgroundType, i);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * @see #getLeftBitmap(android.content.Context)
     */
    public final void setLeft(String left) {
        // Only the path is stored; nothing is decoded until getLeftBitmap runs.
        this.left = left;
    }

    /**
     * @see #getRightBitmap(android.content.Context)
     */
    public final void setRight(String right) {
        this.right = right;
    }

    /**
     * @see #getTopBitmap(android.content.Context)
     */
    public final void setTop(String top) {
        this.top = top;
    }

    /**
     * @see #getBottomBitmap(android.content.Context)
     */
    public final void setBottom(String bottom) {
        this.bottom = bottom;
    }

    /**
     * @see #getTopLeftBitmap(android.content.Context)
     */
    public final void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    /**
     * @see #getBottomLeftBitmap(android.content.Context)
     */
    public final void setBottomLeft(String bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    /**
     * @see #getTopRightBitmap(android.content.Context)
     */
    public final void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    /**
     * @see #getBottomRightBitmap(android.content.Context)
     */
    public final void setBottomRight(String bottomRight) {
        this.bottomRight = bottomRight;
    }

    public final BorderType getBorderType() {
        return this.borderType;
    }

    /**
     * The margin getters feed the scale computation in VepBorderBitmaps.composeBorder.
     */
    public final int getLeftMargin() {
        return this.leftMargin;
    }

    public final int getTopMargin() {
        return this.topMargin;
    }

    public final int getRightMargin() {
        return this.rightMargin;
    }

    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    /**
     * Each piece getter returns null for an unset path without touching the assets, and otherwise
     * decodes a fresh bitmap on every call.
     */
    public final Bitmap getTopLeftBitmap(Context context) {
        return this.topLeft != null ? loadAsset(context, this.topLeft) : null;
    }

    public final Bitmap getBottomLeftBitmap(Context context) {
        return this.bottomLeft != null ? loadAsset(context, this.bottomLeft) : null;
    }

    public final Bitmap getTopRightBitmap(Context context) {
        return this.topRight != null ? loadAsset(context, this.topRight) : null;
    }

    public final Bitmap getBottomRightBitmap(Context context) {
        return this.bottomRight != null ? loadAsset(context, this.bottomRight) : null;
    }

    public final Bitmap getLeftBitmap(Context context) {
        return this.left != null ? loadAsset(context, this.left) : null;
    }

    public final Bitmap getTopBitmap(Context context) {
        return this.top != null ? loadAsset(context, this.top) : null;
    }

    public final Bitmap getRightBitmap(Context context) {
        return this.right != null ? loadAsset(context, this.right) : null;
    }

    public final Bitmap getBottomBitmap(Context context) {
        return this.bottom != null ? loadAsset(context, this.bottom) : null;
    }

    /**
     * Decodes a bitmap from the app's assets; returns null if it cannot be opened.
     */
    private static Bitmap loadAsset(Context context, String fileName) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding fails; decodeStream itself
        // returns null for data it cannot decode.
        try (InputStream in = context.getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An asset that cannot be opened is logged and yields null.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return bitmap;
    }

    /**
     * Constants travel as ordinals that BorderTypeCreator uses to index values(), so the constant
     * order must match on the writing and reading sides.
     */
    public static enum BorderType
            implements Parcelable {

        IMAGE, NINE;
        public static final Parcelable.Creator<BorderType> CREATOR = new BorderTypeCreator();

        /**
         * {@inheritDoc}
         */
        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(ordinal());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int describeContents() {
            return 0;
        }
    }

    /**
     * Constants travel as ordinals that BackgroundTypeCreator uses to index values(), so the order
     * NORMAL, GRADIENT, BGIMAGE must match on both sides.
     */
    public static enum BackgroundType
            implements Parcelable {

        NORMAL, GRADIENT, BGIMAGE;
        public static final Parcelable.Creator<BackgroundType> CREATOR = new BackgroundTypeCreator();

        /**
         * {@inheritDoc}
         */
        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(ordinal());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int describeContents() {
            return 0;
        }
    }
}

/*
 * Holds the parameters of one particle effect: its name, icon and image paths, width, height, raw
 * and column values, duration, speeds, accelerations, rotation and particle count. fromAssets
 * builds a bean from a JSON config read from the app's assets, and ParticleFilter reads the name
 * to pick the effect class. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and MagicBeanCreator calls it to rebuild instances. copy gives a field-by-field
 * clone.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class VeMagicBean implements Parcelable, Cloneable {
    public static final Creator<VeMagicBean> CREATOR = new MagicBeanCreator();
    protected String iconName;
    protected String imageName;
    protected String magicName;
    protected int width;
    protected int height;
    protected int raw;
    protected int column;
    protected long duration;
    protected float initialSpeedX;
    protected float initialSpeedY;
    protected float speedX;
    protected float speedY;
    protected float accSpeedX;
    protected float accSpeedY;
    protected float rotation;
    protected float rotationSpeed;
    protected int reserved;
    /**
     * Starts at 1, but the Parcel constructor and fromAssets both overwrite it.
     */
    private int particleCount = 1;

    private VeMagicBean() {
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel. Adding, removing or
     * reordering a field in one method without the other misaligns every field after it.
     */
    protected VeMagicBean(Parcel parcel) {
        this.iconName = parcel.readString();
        this.imageName = parcel.readString();
        this.magicName = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.raw = parcel.readInt();
        this.column = parcel.readInt();
        this.duration = parcel.readLong();
        this.initialSpeedX = parcel.readFloat();
        this.initialSpeedY = parcel.readFloat();
        this.speedX = parcel.readFloat();
        this.speedY = parcel.readFloat();
        this.accSpeedX = parcel.readFloat();
        this.accSpeedY = parcel.readFloat();
        this.rotation = parcel.readFloat();
        this.rotationSpeed = parcel.readFloat();
        this.reserved = parcel.readInt();
        this.particleCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconName);
        dest.writeString(this.imageName);
        dest.writeString(this.magicName);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.raw);
        dest.writeInt(this.column);
        dest.writeLong(this.duration);
        dest.writeFloat(this.initialSpeedX);
        dest.writeFloat(this.initialSpeedY);
        dest.writeFloat(this.speedX);
        dest.writeFloat(this.speedY);
        dest.writeFloat(this.accSpeedX);
        dest.writeFloat(this.accSpeedY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.rotationSpeed);
        dest.writeInt(this.reserved);
        dest.writeInt(this.particleCount);
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getMagicName() {
        return this.magicName;
    }

    public final int getRaw() {
        return this.raw;
    }

    public final int getColumn() {
        return this.column;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final float getSpeedX() {
        return this.speedX;
    }

    public final float getSpeedY() {
        return this.speedY;
    }

    public final float getAccSpeedX() {
        return this.accSpeedX;
    }

    public final float getAccSpeedY() {
        return this.accSpeedY;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getRotationSpeed() {
        return this.rotationSpeed;
    }

    public final int getParticleCount() {
        return this.particleCount;
    }

    /**
     * Returns null when assetsPath or beanConfId is empty, when the config does not parse as JSON,
     * or when it lacks a required key. The config is read from assetsPath + beanConfId. The icon
     * path is baseIconPath + assetsPath + iconName and the image path is assetsPath + imageName,
     * so a/, b/ and c.png give the icon path a/b/c.png.
     */
    public static VeMagicBean fromAssets(Context ctx, String baseIconPath, String assetsPath, String beanConfId) {
        VeMagicBean bean = null;
        if (!(TextUtils.isEmpty(assetsPath) || TextUtils.isEmpty(beanConfId))) {
            baseIconPath = baseIconPath + assetsPath;
            String jsonStr = readAsset(ctx, assetsPath + beanConfId);
            try {
                // After an IOException, readAsset returns whatever it read so far, possibly an
                // empty string. JSONObject rejects an empty string with a JSONException, so the
                // bean comes back null.
                JSONObject jsonObject = new JSONObject(jsonStr);
                bean = new VeMagicBean();
                bean.magicName = jsonObject.getString("magicName");
                bean.iconName = baseIconPath + jsonObject.getString("iconName");
                bean.imageName = assetsPath + jsonObject.getString("imageName");
                // Each value is fetched with getString and then parsed, so the JSON may hold
                // numbers or numeric strings. Text that does not parse throws
                // NumberFormatException; this catch does not handle it, so it reaches the caller.
                bean.width = Integer.parseInt(jsonObject.getString("width"));
                bean.height = Integer.parseInt(jsonObject.getString("height"));
                bean.raw = Integer.parseInt(jsonObject.getString("raw"));
                bean.column = Integer.parseInt(jsonObject.getString("column"));
                bean.duration = Long.parseLong(jsonObject.getString("duration"));
                // initialSpeedX, initialSpeedY and reserved are not read from the config, so they
                // stay 0 in beans made here.
                bean.speedX = Float.parseFloat(jsonObject.getString("speedX"));
                bean.speedY = Float.parseFloat(jsonObject.getString("speedY"));
                bean.accSpeedX = Float.parseFloat(jsonObject.getString("accSpeedX"));
                bean.accSpeedY = Float.parseFloat(jsonObject.getString("accSpeedY"));
                bean.rotation = Float.parseFloat(jsonObject.getString("rotation"));
                bean.rotationSpeed = Float.parseFloat(jsonObject.getString("rotationSpeed"));
                bean.particleCount = Integer.parseInt(jsonObject.getString("particleCount"));
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                bean = null;
            }
        }
        return bean;
    }

    /**
     * Object.clone copies each field, and every field is a primitive or a String, so the copy
     * shares no mutable state with this bean.
     */
    protected final VeMagicBean copy() throws CloneNotSupportedException {
        return (VeMagicBean) super.clone();
    }

    /**
     * Returns null for an empty name or a null context. Otherwise it returns the UTF-8 text read
     * in chunks of 1024 chars, closing the stream on success and on each failure path.
     */
    private static String readAsset(Context ctx, String name) {
        String str = null;
        if (!TextUtils.isEmpty(name) && ctx != null) {
            InputStream inputStream = null;
            StringBuilder stringBuilder = new StringBuilder();
            try {
                inputStream = ctx.getResources().getAssets().open(name);
                char[] chArr = new char[1024];
                Reader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                while (true) {
                    // read returns -1 at end of stream, which ends the loop. Only the i chars
                    // filled in are appended, so a short final chunk adds no stale characters.
                    int i = inputStreamReader.read(chArr, 0, 1024);
                    if (i < 0) {
                        break;
                    }
                    stringBuilder.append(chArr, 0, i);
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } catch (IOException e2) {
                // After an IOException the method still returns the partial text below rather than
                // null.
                ThrowableExtension.printStackTrace(e2);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        ThrowableExtension.printStackTrace(e3);
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e4) {
                        ThrowableExtension.printStackTrace(e4);
                    }
                }
                // any other failure is passed on once the stream is closed
                throw th;
            }
            str = stringBuilder.toString();
        }
        return str;
    }
}

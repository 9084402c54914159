package app.map.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Map marker images drawn from drawables (vector pins included).
 */
public final class PinIcons {

    private PinIcons() {
    }

    /** The drawable drawn at its own size as a marker icon; a missing drawable gives the default marker. */
    public static BitmapDescriptor create(Context context, int drawableRes) {
        Drawable drawable = drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** A bitmap of the given size filled with one colour. */
    public static Bitmap createBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}

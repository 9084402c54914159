package com.brivovex.mobile.android.lib.bamimagelib;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the arguments of a crop screen: the picture to crop ("sourceImageUri"), where the result goes
 * ("output"), its size ("outputX"/"outputY", with "aspectX"/"aspectY" of the same ratio) and whether the crop
 * is scaled to that size ("scale", "scaleUpIfNeeded").
 */
public class CropIntentBuilder {

    private final int outputX;
    private final int outputY;
    private final Uri saveUri;
    private Uri sourceImage;
    private boolean scale = true;
    private boolean scaleUpIfNeeded = true;

    public CropIntentBuilder(int outputX, int outputY, Uri saveUri) {
        this(outputX, outputY, outputX, outputY, saveUri);
    }

    private CropIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.saveUri = saveUri;
    }

    private final int aspectX;
    private final int aspectY;

    public CropIntentBuilder setSourceImage(Uri sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putInt("aspectX", aspectX);
        extras.putInt("aspectY", aspectY);
        extras.putInt("outputX", outputX);
        extras.putInt("outputY", outputY);
        extras.putBoolean("scale", scale);
        extras.putBoolean("scaleUpIfNeeded", scaleUpIfNeeded);
        extras.putParcelable("output", saveUri);
        if (sourceImage != null) {
            extras.putParcelable("sourceImageUri", sourceImage);
        }
        return extras;
    }
}

package app.binding.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.ImageViewCompat;

import com.brivovex.mobile.android.ballpark.ui.custom.BarcodeImageView;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding adapters that the app's bindings call for views: visibility, images loaded from a URL
 * (Glide) or a resource, tints, colours and links. All static, so the binding component has no
 * getter for them.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** Shown while toggled on. */
    public static void setToggled(View view, boolean toggled) {
        setVisible(view, toggled);
    }

    /** Shown while loading. */
    public static void setLoading(View view, boolean loading) {
        setVisible(view, loading);
    }

    public static void setVisibleIfNotEmpty(View view, CharSequence text) {
        setVisible(view, !TextUtils.isEmpty(text));
    }

    /** A text view shows the text; any view is hidden when there is none. */
    public static void setTextOrHide(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        setVisibleIfNotEmpty(view, text);
    }

    public static void applyText(TextView view, String text) {
        view.setText(text);
    }

    public static void bindDescription(TextView view, String description) {
        setTextOrHide(view, description);
    }

    /** A header shows only when it has a title. */
    public static void bindHeader(View view, String title) {
        setVisibleIfNotEmpty(view, title);
    }

    public static void setTextResource(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setText(null);
        }
    }

    public static void selectTab(TabLayout tabLayout, int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    public static void setPosition(ImageView view, int position) {
        view.setImageLevel(position);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setIconTint(ImageView view, int color) {
        setImageTint(view, color);
    }

    public static void setImageTintColor(ImageView view, int color) {
        setImageTint(view, color);
    }

    /** A colour of 0 clears the tint. */
    public static void setImageTint(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, color == 0 ? null : ColorStateList.valueOf(color));
    }

    public static void setIconColor(ImageView view, String colorHex) {
        Integer color = parseColor(colorHex);
        ImageViewCompat.setImageTintList(view, color == null ? null : ColorStateList.valueOf(color));
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    public static void setImage(ImageView view, int drawableRes) {
        setImageResource(view, drawableRes);
    }

    public static void setImage(ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void setIcon(ImageView view, int drawableRes) {
        setImageResource(view, drawableRes);
    }

    public static void setIcon(ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void setIconUrl(ImageView view, String url) {
        setImageUrl(view, url);
    }

    /** Loads the image at url; with no url the view is hidden. */
    public static void setImageOrText(ImageView view, String url) {
        setVisibleIfNotEmpty(view, url);
        if (!TextUtils.isEmpty(url)) {
            setImageUrl(view, url);
        }
    }

    public static void setImageUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void setImageUrl(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void setImageUrlWithPlaceholder(ImageView view, String url, Drawable placeholder) {
        setImageUrl(view, url, placeholder);
    }

    public static void setImageUrlWithPlaceholder(ImageView view, String url, int placeholderRes) {
        loadImageWithPlaceholder(view, url, placeholderRes);
    }

    public static void loadImage(ImageView view, String url) {
        setImageUrl(view, url);
    }

    /** Loads url, or shows the drawable resource when there is no url. */
    public static void loadImage(ImageView view, String url, int fallbackRes) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(view, fallbackRes);
        } else if (fallbackRes != 0) {
            Glide.with(view).load(url).placeholder(fallbackRes).error(fallbackRes).into(view);
        } else {
            setImageUrl(view, url);
        }
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderRes) {
        loadImage(view, url, placeholderRes);
    }

    public static void loadLogo(ImageView view, String url, int logoRes) {
        loadImage(view, url, logoRes);
    }

    public static void loadTeamLogo(ImageView view, String url, int teamId) {
        setImageUrl(view, url);
    }

    public static void setTeamLogo(ImageView view, String url, int teamId) {
        setImageUrl(view, url);
    }

    public static void loadSvgImage(ImageView view, String url) {
        setImageUrl(view, url);
    }

    public static void loadTintedImage(ImageView view, String url, int tint) {
        setImageUrl(view, url);
        setImageTint(view, tint);
    }

    /** The image at url over the background colour. */
    public static void loadBackgroundImage(ImageView view, String url, int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
        setImageUrl(view, url);
    }

    public static void loadBackgroundImage(ImageView view, String url, String backgroundColorHex) {
        Integer color = parseColor(backgroundColorHex);
        if (color != null) {
            view.setBackgroundColor(color);
        }
        setImageUrl(view, url);
    }

    /**
     * The context card's link: its click stays the adapter's own (the fragment's onContextClick, which tracks the tap
     * and routes the link); with no url the view is not clickable.
     */
    public static void setOnClickUrl(View view, String url) {
        view.setClickable(!TextUtils.isEmpty(url));
    }

    /**
     * The inbox message's action button: shown only when the message has a link. Its click stays the binding's own
     * (the fragment's handleLinkClick, which tracks the click and routes the link).
     */
    public static void setActionUrl(View view, String url) {
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }


    /**
     * The scan card's barcode: nothing is drawn for an empty format (a ticket being forwarded);
     * "PKBarcodeFormatPDF417" (any case) draws PDF417 and every other format a QR code.
     */
    public static void setBarcode(BarcodeImageView view, String message, String format) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        BarcodeFormat barcodeFormat = "PKBarcodeFormatPDF417".equalsIgnoreCase(format)
                ? BarcodeFormat.PDF_417
                : BarcodeFormat.QR_CODE;
        view.setData(message, barcodeFormat);
    }

    /**
     * A card's background video: plays looped once prepared; no URL, no video.
     */
    public static void setVideoUrl(VideoView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });
        view.setVideoURI(Uri.parse(url));
        view.start();
    }

    static Integer parseColor(String colorHex) {
        if (TextUtils.isEmpty(colorHex)) {
            return null;
        }
        try {
            return Color.parseColor(colorHex.startsWith("#") ? colorHex : "#" + colorHex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A badge shows only while it has text (the detail card's action badge).
     */
    public static void updateBadge(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.larvalabs.svgandroid.SVGBuilder;

import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' image helper, on Glide: each call loads a URL or a drawable resource into an
 * ImageView, tied to the view's lifecycle. A callback gets the loaded Bitmap (or the error) through the
 * caller's Handler, with the target view in its parameters under "imageView".
 *
 * Team logos and icons are the app's drawables, found by name as the current screens find them
 * (app.util.TeamImageHelper): "ic_<team code>" (the nav bar's "ic_nav_<code>", its unselected form
 * "ic_nav_<code>_inactive"), with "ic_baseball_image" for a team without one. Raw images are SVG files
 * (res/raw), drawn as pictures and, when a color is given, tinted with it.
 */
public final class ImageLoader {

    /** Key of the target ImageView in the parameters handed to a ResponseCallback. */
    public static final String PARAM_IMAGE_VIEW = "imageView";

    private ImageLoader() {
    }

    /** Loads a drawable resource into the view. */
    public static void load(Handler handler, ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    /** Loads the URL into the view. */
    public static void loadImage(ImageView view, String url, Handler handler) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads the URL into the view; fadeIn cross-fades the image in, false shows it at once. */
    public static void loadImage(ImageView view, String url, Handler handler, boolean fadeIn) {
        if (fadeIn) {
            Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /** Loads the URL into the view, showing the resource while loading and when the load fails. */
    public static void loadImage(ImageView view, String url, Handler handler, int placeholderResId) {
        Glide.with(view).load(url).placeholder(placeholderResId).error(placeholderResId).into(view);
    }

    /** Loads the URL into the view and reports the Bitmap or the error to the callback. */
    public static void loadImage(ImageView view, String url, Handler handler, ResponseCallback callback) {
        loadImageWithCallback(view, url, handler, callback);
    }

    /**
     * Loads the URL as a Bitmap for the view and hands it to the callback, which sets it on the view
     * itself (params "imageView"). Results are posted through the handler when one is given.
     */
    public static void loadImageWithCallback(final ImageView view, final String url, final Handler handler,
                                             final ResponseCallback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put(PARAM_IMAGE_VIEW, view);
        params.put("url", url);
        Glide.with(view).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                if (callback == null) {
                    view.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(resource, params);
                        } else {
                            view.setImageBitmap(resource);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(new Exception("image load failed: " + url), params);
                        }
                    }
                });
            }
        });
    }

    /** Loads the URL into the view (the same as loadImage). */
    public static void load(ImageView view, String url, Handler handler) {
        loadImage(view, url, handler);
    }

    /** Loads a logo from its URL into the view. */
    public static void loadLogo(ImageView view, String url, Handler handler) {
        loadImage(view, url, handler);
    }

    /** Shows the logo of the team of this code in the view. */
    public static void loadLogo(ImageView view, String teamCode) {
        view.setImageDrawable(getLogoDrawable(null, teamCode));
    }

    public static void loadTeamLogo(ImageView view, String teamCode) {
        loadLogo(view, teamCode);
    }

    public static void loadTeamLogo(Handler handler, ImageView view, String teamCode) {
        loadLogo(view, teamCode);
    }

    /** Shows the team's logo, or the default image for no team. */
    public static void loadTeamLogo(ImageView view, TeamModel team) {
        loadLogo(view, team == null ? null : team.teamCode);
    }

    public static void loadTeamIcon(Handler handler, ImageView view, TeamModel team) {
        loadTeamLogo(view, team);
    }

    /** The team's logo as the view's background. */
    public static void loadBackground(ImageView view, TeamModel team) {
        view.setBackground(getLogoDrawable(null, team == null ? null : team.teamCode));
    }

    /** The logo of the team of this club code (the sport does not change the drawable's name). */
    public static Drawable getLogoDrawable(String sportCode, String clubCode) {
        Context context = AppContext.get();
        return context.getResources().getDrawable(teamIconId(context, "ic_", clubCode), context.getTheme());
    }

    public static Drawable getTeamLogo(String sportCode, String clubCode) {
        return getLogoDrawable(sportCode, clubCode);
    }

    /** The nav bar icon of the selected team. */
    public static Drawable getSelectedTeamIcon(Context context, String teamCode) {
        return context.getResources().getDrawable(navIconId(context, teamCode, ""), context.getTheme());
    }

    /** The nav bar icon of a team that is not selected. */
    public static Drawable getUnselectedTeamIcon(Context context, String teamCode) {
        return context.getResources().getDrawable(navIconId(context, teamCode, "_inactive"), context.getTheme());
    }

    private static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int teamIconId(Context context, String prefix, String teamCode) {
        int id = teamCode == null ? 0 : drawableId(context, prefix + teamCode.toLowerCase());
        return id != 0 ? id : drawableId(context, "ic_baseball_image");
    }

    private static int navIconId(Context context, String teamCode, String suffix) {
        int id = teamCode == null ? 0 : drawableId(context, "ic_nav_" + teamCode.toLowerCase() + suffix);
        return id != 0 ? id : teamIconId(context, "ic_", teamCode);
    }

    /** The SVG raw resource as a drawable. */
    private static Drawable rawDrawable(int rawResId, Integer tint) {
        Resources resources = AppContext.get().getResources();
        SVGBuilder builder = new SVGBuilder().readFromResource(resources, rawResId);
        if (tint != null) {
            builder.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
        }
        return builder.build().getDrawable();
    }

    /** Draws the SVG raw resource into the view (software layer: pictures are not drawn by the GPU). */
    public static void loadRawImage(Handler handler, final ImageView view, final int rawResId) {
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        view.setImageDrawable(rawDrawable(rawResId, null));
    }

    /** Draws the SVG raw resource into the view in the color. */
    public static void loadRawImage(Handler handler, final ImageView view, final int rawResId, final int color) {
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        view.setImageDrawable(rawDrawable(rawResId, color));
    }

    /** The SVG raw resource drawn in the color (for menu icons). */
    public static Drawable getTintedDrawable(int rawResId, int color) {
        return rawDrawable(rawResId, color);
    }

    /** The SVG raw resource, tinted in the color, for a toolbar menu item (Toolbar.MenuItem2.setIcon). */
    public static SVGBuilder getTintedRawDrawable(int rawResId, int color) {
        return new SVGBuilder().readFromResource(AppContext.get().getResources(), rawResId)
                .setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * A rectangle with these corner radii (top left, top right, bottom right, bottom left) filled with a
     * top-to-bottom gradient from startColor to endColor.
     */
    public static Drawable createRoundedDrawable(float topLeft, float topRight, float bottomRight, float bottomLeft,
                                                 int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    private static void deliver(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }
}

/*
 * Applies a list of offers to the views of an activity and reports a single count of successes to
 * a listener. applyOffers or saveAndApplyOffers stores the listener and passes each offer to
 * applyOffer, which picks a handler by the offer's action. Each handler finds its view by selector
 * path and changes its HTML text, background colour or image. Handlers settle an offer through
 * onOfferApplied or onOfferFailed, which share processedCount and appliedCount. Image-source
 * offers can settle later, from the image loader's callback, so the listener may be notified after
 * applyOffers returns.
 */
package com.adobe.target.mobile;

import static com.adobe.target.mobile.TargetConstants.TAG;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import app.target.HtmlTextHelper;
import app.target.ImageLoader;
import app.target.LoadCallback;
import app.target.Logger;
import app.target.TargetRequestKey;
import app.target.ViewPathHelper;

public class OfferViewApplier {

  public Activity activity;
  public List<Offer> offers;
  /**
   * Counts offers settled either way. It is compared with offers.size() to detect completion, and
   * nothing in this class resets it, so a second apply call on the same instance keeps counting
   * from the earlier totals.
   */
  public int processedCount = 0;
  /**
   * Counts only successful offers; this is the number handed to the listener.
   */
  public int appliedCount = 0;
  /**
   * Set by applyOffers and saveAndApplyOffers; notifyListener does nothing while it is null.
   */
  public OnOffersAppliedListener listener;
  /**
   * Used only by applyImageSource, to fetch and display remote images asynchronously.
   */
  public ImageLoader imageLoader;

  public OfferViewApplier(final List<Offer> offers, final Activity activity, final ImageLoader imageLoader) {
    this.activity = activity;
    this.offers = offers;
    this.imageLoader = imageLoader;
  }

  /**
   * Receives the applied count, e.g. 2 when three offers were processed and one failed.
   */
  public interface OnOffersAppliedListener {
    void onComplete(final int count);
  }

  /**
   * A null listener makes the call a no-op, with nothing applied. A null or empty list reports 0
   * at once.
   */
  public void applyOffers(final OnOffersAppliedListener listener) {
    if (listener == null) {
      return;
    }
    this.listener = listener;
    if (offers == null || offers.isEmpty()) {
      notifyListener(0);
      return;
    }

    // Completion is not detected here; handlers settle each offer, and the settlement that reaches
    // the list size triggers the listener.
    for (final Offer offer : offers) {
      applyOffer(offer);
    }
  }

  /**
   * Like applyOffers, but caches each target view's current content just before that offer changes
   * it.
   */
  public void saveAndApplyOffers(final OnOffersAppliedListener listener) {
    if (listener == null) {
      return;
    }
    this.listener = listener;
    if (offers == null || offers.isEmpty()) {
      notifyListener(0);
      return;
    }
    for (final Offer offer : offers) {
      saveOriginalContent(offer);
      applyOffer(offer);
    }
  }

  /**
   * A failure advances processedCount but not appliedCount.
   */
  public final void onOfferFailed() {
    onOfferProcessed();
  }

  /**
   * Returns null when the view is missing or is not an ImageView, and has already settled the
   * offer as failed in that case. Callers therefore just return, without calling onOfferFailed a
   * second time.
   */
  public final ImageView findImageView(final String viewSelector) {
    final View view = ViewPathHelper.findViewByPath(viewSelector, activity);
    if (!(view instanceof ImageView)) {
      Logger.logWarning(TAG, "Error applying image offer - either null or not an ImageView");
      onOfferFailed();
      return null;
    }
    return (ImageView) view;
  }

  public final void applyImageSource(final Offer offer) {

    final ImageView imageView = findImageView(offer.getSelector());
    if (imageView == null) {
      return;
    }

    if (!(offer.getContent() instanceof String)) {
      Logger.logError(TAG, "Error - not a setImageSource offer: " + offer);
      onOfferFailed();
      return;
    }

    final String imageUrl = (String) offer.getContent();

    // Content must match Android's WEB_URL pattern; anything else fails the offer.
    if (!Patterns.WEB_URL.matcher(imageUrl).matches()) {
      Logger.logError(TAG, "Error applying setImageSource - invalid image URL: " + imageUrl);
      onOfferFailed();
      return;
    }

    Uri imageUri = Uri.parse(imageUrl);
    // For hosts ending in this domain suffix, the scheme is replaced with the HTTPS value, so an
    // http URL is loaded over https.
    if (imageUri.getHost() != null && imageUri.getHost().endsWith("scene7.com")) {
      imageUri = imageUri.buildUpon().scheme(TargetRequestKey.HTTPS.getValue()).build();
    }

    // image size comes from the "hei" and "wid" query parameters
    int height = 0;
    int width = 0;

    // A missing or empty parameter leaves that dimension at 0. A non-numeric value, e.g. wid=abc,
    // fails the whole offer.
    try {
      if (!TargetUtils.isStringEmpty(imageUri.getQueryParameter("hei"))) {
        height = Integer.parseInt(imageUri.getQueryParameter("hei"));
      }
      if (!TargetUtils.isStringEmpty(imageUri.getQueryParameter("wid"))) {
        width = Integer.parseInt(imageUri.getQueryParameter("wid"));
      }
    } catch (NumberFormatException e) {
      Logger.logError(TAG, "Error while parsing offer image height and width :" + e);
      onOfferFailed();
      return;
    }

    // Unless both dimensions are non-zero, no image is loaded, yet the offer still counts as
    // applied. For example, a URL with wid=200 and no hei ends here as applied.
    if (width == 0 || height == 0) {
      onOfferApplied();
      return;
    }

    // Settles the offer asynchronously: a successful load counts as applied and an error counts as
    // failed.
    final LoadCallback callback = new LoadCallback() {
      @Override
      public void onSuccess() {
        onImageLoaded(OfferViewApplier.this);
      }

      @Override
      public void onError() {
        onImageFailed(OfferViewApplier.this);
      }
    };

    imageLoader.displayImage(imageUri.toString(), imageView, width, height, callback);
  }

  /**
   * Static bridges that let the anonymous callback reach the applier's counters.
   */
  public static void onImageLoaded(final OfferViewApplier applier) {
    applier.onOfferApplied();
  }

  public static void onImageFailed(final OfferViewApplier applier) {
    applier.onOfferFailed();
  }

  public final void applyHtml(final Offer offer) {
    if (offer == null) {
      return;
    }
    // A missing view, a non-TextView or a false result from HtmlTextHelper all reach the single
    // onOfferFailed at the end. Only success returns early.
    final View view = ViewPathHelper.findViewByPath(offer.getSelector(), activity);
    if (!(view instanceof TextView)) {
      Logger.logDebug(TAG, "Error applying setHtml offer - view null or not a TextView");

    } else if (HtmlTextHelper.applyHtml((String) offer.getContent(), (TextView) view)) {
      onOfferApplied();
      return;
    } else {
      Logger.logDebug(TAG, "Error applying setHtml offer: " + offer);
    }
    onOfferFailed();

  }

  /**
   * Content must already be a Bitmap; it is set directly and the offer is settled synchronously.
   */
  public final void applyImageBitmap(final Offer offer) {

    final ImageView imageView = findImageView(offer.getSelector());
    if (imageView == null) {
      return;
    }

    if (!(offer.getContent() instanceof Bitmap)) {
      Logger.logError(TAG, "Error - not a setImageBitmap offer: " + offer);
      onOfferFailed();
      return;
    }

    imageView.setImageBitmap((Bitmap) offer.getContent());
    onOfferApplied();
  }

  /**
   * Same flow as applyImageBitmap, but the content must be a Drawable.
   */
  public final void applyImageDrawable(final Offer offer) {
    final ImageView imageView = findImageView(offer.getSelector());
    if (imageView == null) {
      return;
    }

    if (!(offer.getContent() instanceof Drawable)) {
      Logger.logError(TAG, "Error - not a setImageDrawable offer: " + offer);
      onOfferFailed();
      return;
    }

    imageView.setImageDrawable((Drawable) offer.getContent());
    onOfferApplied();
  }

  public final void applyStyle(final Offer offer) {
    if (offer == null) {
      return;
    }

    final View view = ViewPathHelper.findViewByPath(offer.getSelector(), activity);
    if (view == null) {
      Logger.logDebug(TAG, "Error applying offer - null view");
    } else if (!(offer.getContent() instanceof Map)) {
      Logger.logDebug(TAG, "Error - not a setStyle offer: " + offer);
    } else {
      // Only background-color is supported. The first valid value is applied and the loop stops,
      // and other keys such as color are logged and skipped.
      final Map<String, String> map = StyleUtils.toStyleMap(offer.getContent());
      if (map.size() == 0) {
        Logger.logDebug(TAG, "Error - empty setStyle offer: " + offer);
      } else {
        boolean applied = false;
        for (final Map.Entry<String, String> entry : map.entrySet()) {
          if (entry.getKey().equals("background-color")) {
            if (ColorUtils.isValidColor(entry.getValue())) {
              view.setBackgroundColor(ColorUtils.parseColor(entry.getValue()));
              applied = true;
              break;
            } else {
              Logger.logDebug(TAG, "Error applying setStyle offer - invalid bg color: " + entry.getValue());
            }
          } else {
            Logger.logDebug(TAG, "Skipping unknown style " + entry.getKey());
          }
        }
        // If no entry was applied, e.g. the map held only invalid colours, the offer fails.
        if (applied) {
          onOfferApplied();
          return;
        } else {
          Logger.logDebug(TAG, "Error applying setStyle offer - no styles applied");
        }
      }
    }

    onOfferFailed();
  }

  public final void applyOffer(final Offer offer) {
    if (offer == null) {
      return;
    }
    // Actions without a case are counted as failed, so the processed total can still reach the
    // list size.
    switch (offer.getAction()) {
      case SET_HTML:
        applyHtml(offer);
        break;
      case SET_STYLE:
        applyStyle(offer);
        break;
      case SET_IMAGE_SOURCE:
        applyImageSource(offer);
        break;
      case SET_IMAGE_BITMAP:
        applyImageBitmap(offer);
        break;
      case SET_IMAGE_DRAWABLE:
        applyImageDrawable(offer);
        break;
      default:
        Logger.logWarning(TAG, "Unhandled offer" + offer.toString());
        onOfferFailed();
    }

  }

  /**
   * Uses == against the list size. With three offers, the third settlement notifies the listener
   * and later calls do not notify again.
   */
  public final void onOfferProcessed() {
    processedCount++;
    if (processedCount == offers.size()) {
      notifyListener(appliedCount);
    }
  }

  public final void onOfferApplied() {
    appliedCount++;
    onOfferProcessed();
  }

  /**
   * The parameter shadows the field; the listener gets the value passed in.
   */
  public final void notifyListener(final int appliedCount) {
    if (listener != null) {
      listener.onComplete(appliedCount);
    }
  }

  /**
   * A missing view only logs and skips the save; it is not counted as a failure, because
   * applyOffer settles the offer afterwards.
   */
  public final void saveOriginalContent(final Offer offer) {
    final View v = ViewPathHelper.findViewByPath(offer.getSelector(), activity);
    if (v == null) {
      Logger.logWarning(TAG, "Error saving original content - view not found: " + offer.getViewName());
    } else {
      OriginalContentCache.saveOriginalContent(offer, v);
    }
  }

}

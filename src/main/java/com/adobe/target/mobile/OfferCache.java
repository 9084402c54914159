/*
 * Keeps the offers received for each view, grouped first by an integer id and then by view name,
 * in a static SparseArray shared by all callers. getOffers picks the group for LastIdTracker's
 * current id, and cacheOffers merges a batch into that view's list. In a merge, an undo removes
 * the offer it undoes, an equivalent offer is skipped, one with the same selector and action
 * replaces the old one, and anything else is appended. clear drops every group and resets the
 * tracker.
 */
package com.adobe.target.mobile;

import android.util.SparseArray;
import app.target.LastIdTracker;
import app.target.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.adobe.target.mobile.TargetConstants.TAG;
import static com.adobe.target.mobile.TargetEnums.undoActions;
import static com.adobe.target.mobile.TargetUtils.isListEmpty;
import static com.adobe.target.mobile.TargetUtils.isStringEmpty;

/**
 * Cache offers by id and view name.
 */
public class OfferCache {

    /**
     * Outer key is the id; the inner map goes from view name to that view's offer list, with both
     * levels created on first request.
     */
    public static SparseArray<Map<String, List<Offer>>> offersByView = new SparseArray<>();

    /**
     * An empty view name gets a fresh list that is not cached; otherwise the cached list itself is
     * returned, so changes to it change the cache.
     */
    public static List<Offer> getOffersForSelector(int hash, String viewName) {
        if (isStringEmpty(viewName)) {
            return new ArrayList<>();
        }

        Map<String, List<Offer>> offerMap = getSelectorMap(hash);
        if (!offerMap.containsKey(viewName)) {
            // A CopyOnWriteArrayList iterates over a snapshot, so removeOffer can remove inside
            // its for-each loop without ConcurrentModificationException.
            offerMap.put(viewName, new CopyOnWriteArrayList<Offer>());
        }

        return offerMap.get(viewName);
    }

    public static List<Offer> getOffers(final String viewName) {
        if (isStringEmpty(viewName)) {
            return new ArrayList<>();
        }

        // Without a current id, hand back a list that is not cached,
        // so offers added to it are dropped.
        if (LastIdTracker.getCurrentId() == 0) {
            return new CopyOnWriteArrayList<>();
        }

        return getOffersForSelector(LastIdTracker.getCurrentId(), viewName);
    }

    public static Map<String, List<Offer>> getSelectorMap(final int hash) {
        if (offersByView.indexOfKey(hash) < 0) {
            offersByView.put(hash, new HashMap<String, List<Offer>>());
        }

        return offersByView.get(hash);
    }

    public static void clear() {
        offersByView.clear();
        LastIdTracker.reset();
    }

    public static boolean removeOffer(final List<Offer> offers, final Offer offer) {
        // Only undo actions can remove an offer; a cached offer with action value v is undone by
        // an action whose value equals "undo" + v, ignoring case.
        if(!undoActions.contains(offer.getAction())){
            return false;
        }

        for (Offer next : offers) {
            if (next.getSelector().equals(offer.getSelector()) && StyleUtils.isUndoOf(next.getAction(), offer.getAction())) {
                offers.remove(next);
                return true;
            }
        }

        return false;
    }

    public static boolean cacheOffers(final List<Offer> offersFromJson, final String viewName) {
        if (isListEmpty(offersFromJson) || isStringEmpty(viewName)) {
            return false;
        }

        List<Offer> offers = getOffers(viewName);
        boolean offersCached = false;

        for (Offer offer : offersFromJson) {
            // The view check ignores case, and an offer aimed at another view is skipped without
            // stopping the batch.
            if (!viewName.equalsIgnoreCase(offer.getViewName())) {
                Logger.logWarning(TAG, "Error caching authoring offer - selector view mismatch");
                continue;
            }

            // Order matters: removal comes first so an undo is never appended, and equivalence
            // comes before replacement so an identical offer is not counted as a change.
            if (removeOffer(offers, offer)) {
                offersCached = true;
            } else if (containsEquivalent(offers, offer)) {
                // An equivalent offer is already cached
                continue;
            } else if (replaceOffer(offers, offer)) {
                offersCached = true;
            } else {
                offers.add(offer);
                offersCached = true;
            }
        }

        // True when at least one offer was removed, replaced or added.
        return offersCached;
    }

    public static boolean containsEquivalent(List<Offer> offers, Offer offer) {
        if (isListEmpty(offers) || offer == null) {
            return false;
        }

        for (Offer item : offers) {
            if (item.isEquivalentTo(offer)) {
                return true;
            }
        }

        return false;
    }

    public static boolean replaceOffer(List<Offer> offers, Offer offer) {
        if (isListEmpty(offers) || offer == null) {
            return false;
        }

        for (Offer item : offers) {
            // Matches on selector and action only, so an offer with new content or orientation
            // overwrites the old one at its position; cached selectors and actions must be
            // non-null.
            if (item.getSelector().equals(offer.getSelector()) &&
                    item.getAction().equals(offer.getAction())) {
                offers.set(offers.indexOf(item), offer);
                return true;
            }
        }

        return false;
    }
}

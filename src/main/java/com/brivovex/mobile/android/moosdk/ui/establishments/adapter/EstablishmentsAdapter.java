/*
 * Feeds a RecyclerView with establishment rows. The adapter holds its own copy of the Location
 * list and, at construction, builds a map from delivery method type to DeliveryMethod out of the
 * customizations. That single map and the customizations' useDefaults flag go to every
 * EstablishmentsViewHolder it creates. Each bind passes one Location plus the ImageManager to the
 * holder.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EstablishmentsAdapter extends RecyclerView.Adapter<EstablishmentsViewHolder> {

    private RecyclerViewItemGestureDelegate gestureDelegate;
    private List<Location> establishments;
    private ImageManager imageManager;
    private CustomizationsHelper customizationsHelper;
    private HashMap<String, DeliveryMethod> deliveryMethodHashMap = new HashMap<>();

    public EstablishmentsAdapter(RecyclerViewItemGestureDelegate gestureDelegate,
                                 List<Location> establishments,
                                 CustomizationsHelper customizationsHelper,
                                 ImageManager imageManager) {
        this.gestureDelegate = gestureDelegate;
        // Copies into a new list so later changes to the caller's list don't alter the rows; a
        // null list gives zero rows.
        this.establishments = new ArrayList<>();
        if (establishments != null) {
            this.establishments.addAll(establishments);
        }
        this.imageManager = imageManager;
        this.customizationsHelper = customizationsHelper;

        prepareDeliveryMethodMap();
    }

    public EstablishmentsAdapter(RecyclerViewItemGestureDelegate gestureDelegate, CustomizationsHelper customizationsHelper, ImageManager imageManager) {
        this(gestureDelegate, null, customizationsHelper, imageManager);
    }

    /**
     * Keyed by getType(); if two delivery methods share a type, the later one in the list wins.
     * This runs only from the constructor, so later changes to the customizations are not picked
     * up.
     */
    private void prepareDeliveryMethodMap() {
        deliveryMethodHashMap.clear();
        List<DeliveryMethod> deliveryMethodList = customizationsHelper.getCustomizations().getDeliveryMethods();
        for (DeliveryMethod deliveryMethod : deliveryMethodList) {
            deliveryMethodHashMap.put(deliveryMethod.getType(), deliveryMethod);
        }
    }

    @Override
    public EstablishmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // useDefaults is read each time a holder is created, and every holder shares the same map
        // instance.
        return new EstablishmentsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_browseall_establishment, parent, false),
                gestureDelegate, deliveryMethodHashMap, customizationsHelper.useDefaults());
    }

    @Override
    public void onBindViewHolder(EstablishmentsViewHolder holder, int position) {
        holder.bind(establishments.get(position), imageManager);
    }

    @Override
    public int getItemCount() {
        return establishments.size();
    }

    /**
     * A null list is ignored and the old rows stay. Nothing is notified here, so the caller has to
     * tell the RecyclerView that the data changed.
     */
    public void setEstablishments(List<Location> establishments) {
        if (establishments != null) {
            this.establishments.clear();
            this.establishments.addAll(establishments);
        }
    }

    public Location getItemAtPosition(int position) {
        // Out-of-range positions return null instead of throwing, e.g. -1
        // (RecyclerView.NO_POSITION) or a position equal to the size.
        return position < establishments.size() && position >= 0 ? establishments.get(position) : null;
    }
}

/*
 * List of gates and landmarks: once its view exists it asks the presenter to fetch them, and it
 * skips the request if configure has not yet supplied a presenter; widget tinting is ignored.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

public class ParkLocationLandmarkListFragment extends ParkLocationFragment {

    public static Fragment newInstance() {
        return new ParkLocationLandmarkListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getPresenter() != null) {
            getPresenter().fetchGatesAndLandmarks();
        }
    }

    @Override
    public void tintWidgetsWith(int color) {
        // no-op
    }
}

package com.brivovex.mobile.android.bambeaconlib.di.injector;

import android.content.Context;

/**
 * Implemented by the app's Application class: the beacon library's services ask it for their Injector.
 */
public interface InjectorProvider {

    Injector getInjector(Context context);
}

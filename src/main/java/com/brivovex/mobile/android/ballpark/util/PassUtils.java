package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassInfo;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the last loaded programs of the signed-in user and the programs' intro/menu contents on the
 * device (as JSON in the app's "passes" preferences), so the pass screens can show them before the
 * next request returns.
 */
public final class PassUtils {
    private static final String PREFS = "passes";
    private static final String KEY_PASSES = "passes";
    private static final String KEY_INFO = "passInfo_";

    private PassUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores each program's info under its program id; infos without an id are skipped. */
    public static void storePassInfos(Context context, Collection<PassInfo> infos) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs(context).edit();
        for (PassInfo info : infos) {
            if (info != null && info.getId() != null) {
                editor.putString(KEY_INFO + info.getId(), gson.toJson(info));
            }
        }
        editor.apply();
    }

    /** The stored info of the program, or null when none was stored. */
    public static PassInfo getPassInfo(Context context, String programId) {
        String json = prefs(context).getString(KEY_INFO + programId, null);
        return json == null ? null : new Gson().fromJson(json, PassInfo.class);
    }

    /** Replaces the stored programs with these. */
    public static void storePasses(Context context, List<PassEntry2> passes) {
        prefs(context).edit().putString(KEY_PASSES, new Gson().toJson(passes)).apply();
    }
}

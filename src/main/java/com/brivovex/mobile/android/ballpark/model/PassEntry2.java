package com.brivovex.mobile.android.ballpark.model;

import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One program (season pass, multipass, loyalty card) of the signed-in user as the program details
 * service gives it: the program, its team, the holder's name and id, balances and passes (tickets).
 * UNIPASS programs show one pass at a time; every other type shows the multipass screen.
 */
public class PassEntry2 implements Serializable {

    public enum ProgramType {
        UNIPASS,
        MULTIPASS
    }

    String programId;
    String programName;
    ProgramType programType;
    String teamId;
    String userName;
    String userId;
    String imageUrl;
    /** Milliseconds since the epoch when the service last refreshed the program; 0 when unknown. */
    long updatedAt;
    List<PassTicket> tickets;
    Map<PassBalance.BalanceType, PassBalance> balances;
    /** The program's settings for the app, by name (BallparkApplication.applySettings). */
    Map<String, String> settings;

    /**
     * The programs of a program details response: the objects of its "programs" array (none when
     * the response has no such array).
     */
    public static List<PassEntry2> parseList(Highlight json) {
        JSONArray programs = json.optJSONArray("programs");
        if (programs == null) {
            return new ArrayList<>();
        }
        List<PassEntry2> list = new Gson().fromJson(programs.toString(), new TypeToken<List<PassEntry2>>() { }.getType());
        return list != null ? list : new ArrayList<PassEntry2>();
    }

    /**
     * The status code inside a program details response ("status": {"code": 200}); 200 when the response
     * carries no status.
     */
    public static int parseStatusCode(Highlight json) {
        org.json.JSONObject status = json.optJSONObject("status");
        return status != null ? status.optInt("code", 200) : 200;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** When the program was last refreshed, or null when the service did not say. */
    public Calendar getUpdatedAt() {
        if (updatedAt <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(updatedAt);
        return calendar;
    }

    public List<PassTicket> getTickets() {
        return tickets != null ? tickets : Collections.<PassTicket>emptyList();
    }

    public Map<String, String> getSettings() {
        return settings != null ? settings : Collections.<String, String>emptyMap();
    }

    public Map<PassBalance.BalanceType, PassBalance> getBalances() {
        return balances != null ? balances : Collections.<PassBalance.BalanceType, PassBalance>emptyMap();
    }
}

package com.brivovex.mobile.android.ballpark.programs;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One program of the program list (index) response: the program and the team that offers it.
 */
public class ProgramListResponse implements Serializable {
    String programId;
    String programName;
    String teamId;

    /**
     * The programs of the list response (its "programs" array, at the top or under "response"), by
     * team id when byTeam is set, else by program id. Entries without that id are skipped.
     */
    public static Map<String, ProgramListResponse> parseMap(JSONObject json, boolean byTeam) {
        Map<String, ProgramListResponse> map = new HashMap<>();
        JSONArray programs = json.optJSONArray("programs");
        if (programs == null && json.optJSONObject("response") != null) {
            programs = json.optJSONObject("response").optJSONArray("programs");
        }
        if (programs == null) {
            return map;
        }
        Gson gson = new Gson();
        for (int i = 0; i < programs.length(); i++) {
            JSONObject item = programs.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ProgramListResponse program = gson.fromJson(item.toString(), ProgramListResponse.class);
            String key = byTeam ? program.teamId : program.programId;
            if (key != null) {
                map.put(key, program);
            }
        }
        return map;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTeamId() {
        return teamId;
    }
}

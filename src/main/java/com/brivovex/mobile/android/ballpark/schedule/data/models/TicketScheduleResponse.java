/*
 * Parses a schedule payload's "events" object into a list of games and a list of non-games, then
 * serves them either as raw events sorted together or as ScheduleGame items built per event. The
 * constructor walks the JSON by hand with the Gson from getGson(), so each section may be an array
 * or a lone object, and a broken section is logged and skipped instead of failing the whole parse.
 * Both lists exist before parsing starts, so they are non-null after construction even for empty
 * or malformed input. getTicketScheduleGame maps a ScheduleGame back to the event it came from.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TicketScheduleResponse implements Serializable {

    /**
     * Always assigned by the constructor, so it is non-null on any instance built through it.
     */
    @SuppressWarnings("unused")
    @SerializedName("events")
    ResponseBody responseBody;
    class ResponseBody implements Serializable {
        @SuppressWarnings("unused")
        @SerializedName("game") List<TicketScheduleGame> gameList;
        @SuppressWarnings("unused")
        @SerializedName("non_game") List<TicketScheduleNonGame> nonGameList;
    }

    @SuppressWarnings("unused")
    public TicketScheduleResponse(JsonElement json)  {
        // Lists are created first so that every failure path below leaves empty lists rather than
        // nulls.
        responseBody = new ResponseBody();
        responseBody.gameList = new ArrayList<>();
        responseBody.nonGameList = new ArrayList<>();

        Gson gson = getGson();
        JsonObject jsonEvents = null;
        try {
            // A missing "events" key gives null here without throwing; a root or "events" value
            // that is not an object throws, is logged, and leaves both lists empty.
            jsonEvents = json.getAsJsonObject().getAsJsonObject("events");
        } catch (Exception exception) {
            Timber.e(exception, "Error when extracting events");
        }
        if (jsonEvents != null) {
            try {
                // An exception part way through keeps the games already added and drops the rest;
                // if the third of five elements fails, only the first two remain.
                JsonArray jsonGames = jsonEvents.getAsJsonArray("game");
                if (jsonGames != null) {
                    for (int i = 0; i < jsonGames.size(); i++) {
                        responseBody.gameList.add(gson.fromJson(jsonGames.get(i), TicketScheduleGame.class));
                    }
                }
            } catch (Exception exception) {
                Timber.e(exception, "Error when extracting game events");
            }

            try {
                // A missing key gives null and skips this block; when "non_game" is a single
                // object this cast throws and is only logged, and the block below reads it
                // instead.
                JsonArray jsonNonGames = jsonEvents.getAsJsonArray("non_game");
                if (jsonNonGames != null) {
                    for(int i = 0; i < jsonNonGames.size(); i++) {
                        responseBody.nonGameList.add(gson.fromJson(jsonNonGames.get(i), TicketScheduleNonGame.class));
                    }
                }
            } catch (Exception exception) {
                Timber.e("Error when extracting non-game events array", exception);
            }

            // A single non-game event may come as an object instead of an array
            try {
                // For an array this cast throws after the block above has filled the list, so at
                // most one of the two blocks adds entries.
                JsonObject jsonNonGame = jsonEvents.getAsJsonObject("non_game");
                if (jsonNonGame != null) {
                    responseBody.nonGameList.add(gson.fromJson(jsonNonGame, TicketScheduleNonGame.class));
                }
            } catch (Exception exception) {
                Timber.e("Error when extracting non-game events object", exception);
            }
        }
    }

    public List<TicketScheduleEvent> getAllEvents() {
        // Games go in before non-games and Collections.sort is stable, so events that compare
        // equal keep games ahead of non-games.
        List<TicketScheduleEvent> eventsList = new ArrayList<>();
        if (responseBody.gameList != null) {
            eventsList.addAll(responseBody.gameList);
        }
        if (responseBody.nonGameList != null) {
            eventsList.addAll(responseBody.nonGameList);
        }
        Collections.sort(eventsList);
        return eventsList;
    }

    public List<ScheduleGame> getScheduledGamesList(String userTeamCode) {
        List<ScheduleGame> games = new ArrayList<>();
        if (responseBody != null && responseBody.gameList != null) {
            for (TicketScheduleGame ticketScheduleGame : responseBody.gameList) {
                ScheduleGame game = new ScheduleGame.Builder()
                        .ticketScheduleGame(userTeamCode, ticketScheduleGame)
                        .build();
                games.add(game);
            }
        }
        return games;
    }

    public List<ScheduleGame> getScheduledNonGamesList() {
        List<ScheduleGame> nonGames = new ArrayList<>();
        if (responseBody != null && responseBody.nonGameList != null) {
            for (TicketScheduleNonGame ticketScheduleNonGame : responseBody.nonGameList) {
                ScheduleGame game = new ScheduleGame.Builder()
                        .ticketScheduleNonGame(ticketScheduleNonGame)
                        .build();
                nonGames.add(game);
            }
        }
        return nonGames;
    }

    public List<ScheduleGame> getAllScheduledGames(String userTeamCode) {
        // getScheduledGamesList returns a fresh list, so appending and sorting in place changes no
        // stored state; ties keep games ahead of non-games.
        List<ScheduleGame> games = getScheduledGamesList(userTeamCode);
        games.addAll(getScheduledNonGamesList());
        Collections.sort(games);
        return games;
    }

    public List<TicketScheduleGame> getTicketScheduleGames() {
        try {
            // Returns the stored list itself, not a copy, so a caller's changes alter this
            // response.
            return responseBody.gameList;
        } catch(Exception e) {
            return null;
        }
    }

    public List<TicketScheduleNonGame> getTicketScheduleNonGames() {
        try {
            return responseBody.nonGameList;
        } catch(Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public TicketScheduleEvent getTicketScheduleGame(ScheduleGame scheduleGame) {
        // Searches only the list matching isNonGame() and compares schedule_id to getGameId() with
        // equals; the first match wins, and null comes back when nothing matches or either object
        // is null.
        if (responseBody != null && scheduleGame != null) {
            if(scheduleGame.isNonGame()) {
                if(responseBody.nonGameList != null) {
                    for (TicketScheduleNonGame game : responseBody.nonGameList) {
                        if (game.schedule_id.equals(scheduleGame.getGameId())) {
                            return game;
                        }
                    }
                }
            } else {
                if (responseBody.gameList != null) {
                    for (TicketScheduleGame game : responseBody.gameList) {
                        if (game.schedule_id.equals(scheduleGame.getGameId())) {
                            return game;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static Gson getGson() {
        // Builds a new Gson on every call; the adapters let PromotionList and DynamicAttributeList
        // fields accept an array or a single object.
        return new GsonBuilder()
                .registerTypeAdapter(PromotionList.class, new PromotionListTypeAdapter())
                .registerTypeAdapter(DynamicAttributeList.class, new DynamicAttributeListTypeAdapter())
                .create();
    }

    public static class PromotionListTypeAdapter implements JsonDeserializer<PromotionList> {
        @Override
        public PromotionList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            PromotionList promotions = new PromotionList();
            // An array gives one Promotion per element and a lone object gives a one-item list, so
            // the object and a one-item array deserialize alike; any other shape, such as a
            // string, throws, which inside the constructor stops the current list and is logged.
            if(json instanceof JsonArray) {
                for (JsonElement jsonElement : json.getAsJsonArray()) {
                    promotions.add((Promotion) context.deserialize(jsonElement, Promotion.class));
                }
            } else if(json.isJsonObject()) {
                promotions.add((Promotion) context.deserialize(json, Promotion.class));
            } else {
                throw new RuntimeException("Unexpected JSON type: " + json
                        .getClass());
            }
            return promotions;
        }
    }

    public static class DynamicAttributeListTypeAdapter implements JsonDeserializer<DynamicAttributeList> {
        @Override
        public DynamicAttributeList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext
                context) throws JsonParseException {
            DynamicAttributeList dynamicAttributes = new DynamicAttributeList();
            // Same rules as PromotionListTypeAdapter, applied to DynamicAttribute elements.
            if(json instanceof JsonArray) {
                for (JsonElement jsonElement : json.getAsJsonArray()) {
                    dynamicAttributes.add((TicketScheduleNonGame.DynamicAttribute) context.deserialize(jsonElement, TicketScheduleNonGame.DynamicAttribute.class));
                }
            } else if(json.isJsonObject()) {
                dynamicAttributes.add(context.<TicketScheduleNonGame.DynamicAttribute> deserialize(json, TicketScheduleNonGame.DynamicAttribute.class));
            } else {
                throw new RuntimeException("Unexpected JSON type: " + json
                        .getClass());
            }
            return dynamicAttributes;
        }
    }

}

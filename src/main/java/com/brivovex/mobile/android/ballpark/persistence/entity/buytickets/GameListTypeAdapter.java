/*
 * Lets Gson read a game list whether the payload holds an array of games or a single game object.
 * Each element is passed back to the context to be read as a Game, so a lone object becomes a
 * one-element list.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GameListTypeAdapter implements JsonDeserializer<GameList> {

    @Override
    public GameList deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {


        GameList gameList = new GameList();
        if (json instanceof JsonArray) {
            for (JsonElement element : json.getAsJsonArray())
                gameList.add((Game) context.deserialize(element, Game.class));
        } else if (json.isJsonObject()) {
            gameList.add((Game)context.deserialize(json, Game.class));
        } else {
            // Reached for a JSON primitive, for example a bare number or string, since it is
            // neither array nor object.
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }
        return gameList;
    }
}

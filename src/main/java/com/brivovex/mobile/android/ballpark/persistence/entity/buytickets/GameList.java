/*
 * Holds a list of games. Both copying constructors put a new Game per entry, built by Game's copy
 * constructor, into this fresh list, while each game's nested objects stay shared with the source.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import java.util.ArrayList;
import java.util.List;

public class GameList extends ArrayList<Game> {

    public GameList() {

    }

    public GameList (GameList oldGameList){

        for(Game oldGame : oldGameList){
            this.add(new Game((oldGame)));
        }

    }

    public GameList (List<Game> oldGameList) {

        for (Game oldGame : oldGameList) {
            this.add(new Game((oldGame)));
        }

    }
}

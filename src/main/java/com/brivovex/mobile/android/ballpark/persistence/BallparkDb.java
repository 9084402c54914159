package com.brivovex.mobile.android.ballpark.persistence;

import androidx.room.RoomDatabase;

import app.ballpark.db.EventDao;
import app.ballpark.db.ResponseCache;
import app.ballpark.db.TicketDao;

/**
 * The app's Room database ("ballpark_db", schema version 9); BallparkDb_Impl is its
 * implementation. The repositories reach the DAOs as primaryDao (team pages: Ballpark table),
 * secondaryDao (cached JSON responses: ResponseJson table) and tertiaryDao (tickets: Ticket table).
 * Tables: CompactBallpark, Event, ResponseJson, Ticket, Ballpark (see BallparkDb_Impl).
 */
public abstract class BallparkDb extends RoomDatabase {

    public abstract TicketDao ticketDao();

    public abstract ResponseCache responseCache();

    public abstract EventDao eventDao();

    public EventDao primaryDao() {
        return eventDao();
    }

    public ResponseCache secondaryDao() {
        return responseCache();
    }

    public TicketDao tertiaryDao() {
        return ticketDao();
    }
}

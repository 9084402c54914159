/*
 * Two Room migrations for the ticket database, exposed through getters so the database builder can
 * chain them from version 4 to 6. The first adds one column to Ballpark. The second builds a new
 * Ticket table, copies the old rows into it, drops the old table, renames the copy and adds an
 * index. After migrating, Room compares the tables with the schema it expects, so column names,
 * types, NOT NULL flags, the primary key and the index must match the entity definitions exactly.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketDatabaseMigrations {
    /**
     * SQLite refuses to add a NOT NULL column without a non-null default, so the DEFAULT is
     * required; existing Ballpark rows read 0 in the new column.
     */
    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE Ballpark ADD COLUMN webHeaderVenueId INTEGER NOT NULL DEFAULT 0",
            )
        }
    }

    // Rebuilds the Ticket table with the event columns and an index on event_gamePk
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ticketID is the primary key, and the row, seat and section label and value columns
            // are NOT NULL. An old row with NULL in any of these makes the copy below fail, and
            // the migration fails with it. Every event_ column is nullable.
            database.execSQL("CREATE TABLE IF NOT EXISTS Ticket_new (access TEXT, backgroundImg TEXT, backgroundVid TEXT, backgroundVidPoster TEXT, extendedData TEXT, ticketBackDataList TEXT, forwardEligibilityReason TEXT, forwardable INTEGER, displayStatusString TEXT, scanned INTEGER, ticketID TEXT NOT NULL, upgraded INTEGER, message TEXT, format TEXT, encoding TEXT, available INTEGER, displayString TEXT, row_label TEXT NOT NULL, row_value TEXT NOT NULL, seat_label TEXT NOT NULL, seat_value TEXT NOT NULL, section_label TEXT NOT NULL, section_value TEXT NOT NULL, altText TEXT, imageUrl TEXT, sponsorLinkUrl TEXT, accountID TEXT, email TEXT, guid TEXT, linkType TEXT, nameOnAccount TEXT, provider TEXT, teamID INTEGER, unlinked INTEGER, desktopUrl TEXT, mobileUrl TEXT, preAuthentication INTEGER, fwd_hasError INTEGER, fwd_acceptedBy TEXT, fwd_appShareURL TEXT, fwd_backgroundImg TEXT, fwd_dateTimeCompleted TEXT, fwd_dateTimeCreated TEXT, fwd_displayStatusString TEXT, fwd_event TEXT, fwd_eventID TEXT, fwd_id TEXT, fwd_message TEXT, fwd_providerEventID TEXT, fwd_recipientAddress TEXT, fwd_recipientZenroLixID TEXT, fwd_recipientUID TEXT, fwd_senderEmail TEXT, fwd_senderUID TEXT, fwd_shareLinkOnly INTEGER, fwd_shareURL TEXT, fwd_status TEXT, fwd_teamID INTEGER, fwd_ticketIDFailures TEXT, fwd_ticketIDFailuresFAQURL TEXT, fwd_ticketIDFailuresMessage TEXT, fwd_ticketIDs TEXT, fwd_ticketLocations TEXT, fwd_forwardedTickets TEXT, fwd_canRecall INTEGER, event_awayTeamId TEXT, event_awayTeamName TEXT, event_dateTBD INTEGER, event_dateTime TEXT, event_description TEXT, event_doubleHeader TEXT, event_dynamicAttribute TEXT, event_gameNumber INTEGER, event_gamePk TEXT, event_gameStatus TEXT, event_gameType TEXT, event_homeTeamId TEXT, event_homeTeamName TEXT, event_ifNecessary TEXT, event_localDate TEXT, event_name TEXT, event_nonGame INTEGER, event_providerID TEXT, event_timeLocal TEXT, event_timeZoneLocal TEXT, event_tlink TEXT, event_venueId TEXT, event_venueName TEXT, event_purchaseSummary TEXT, event_displaySummary TEXT, event_lastRefreshed INTEGER, PRIMARY KEY(ticketID))")

            // Only columns that already existed are copied, so all event_ columns are NULL in
            // migrated rows. Every listed source column must exist in the old Ticket table, or the
            // statement fails.
            database.execSQL("INSERT INTO Ticket_new (access, backgroundImg, backgroundVid, backgroundVidPoster, extendedData, ticketBackDataList, forwardEligibilityReason, forwardable, displayStatusString, scanned, ticketID, upgraded, message, format, encoding, available, displayString, row_label, row_value, seat_label, seat_value, section_label, section_value, altText, imageUrl, sponsorLinkUrl, accountID, email, guid, linkType, nameOnAccount, provider, teamID, unlinked, desktopUrl, mobileUrl, preAuthentication, fwd_hasError, fwd_acceptedBy, fwd_appShareURL, fwd_backgroundImg, fwd_dateTimeCompleted, fwd_dateTimeCreated, fwd_displayStatusString, fwd_event, fwd_eventID, fwd_id, fwd_message, fwd_providerEventID, fwd_recipientAddress, fwd_recipientZenroLixID, fwd_recipientUID, fwd_senderEmail, fwd_senderUID, fwd_shareLinkOnly, fwd_shareURL, fwd_status, fwd_teamID, fwd_ticketIDFailures, fwd_ticketIDFailuresFAQURL, fwd_ticketIDFailuresMessage, fwd_ticketIDs, fwd_ticketLocations, fwd_forwardedTickets, fwd_canRecall, ticketID) SELECT access, backgroundImg, backgroundVid, backgroundVidPoster, extendedData, ticketBackDataList, forwardEligibilityReason, forwardable, displayStatusString, scanned, ticketID, upgraded, message, format, encoding, available, displayString, row_label, row_value, seat_label, seat_value, section_label, section_value, altText, imageUrl, sponsorLinkUrl, accountID, email, guid, linkType, nameOnAccount, provider, teamID, unlinked, desktopUrl, mobileUrl, preAuthentication, fwd_hasError, fwd_acceptedBy, fwd_appShareURL, fwd_backgroundImg, fwd_dateTimeCompleted, fwd_dateTimeCreated, fwd_displayStatusString, fwd_event, fwd_eventID, fwd_id, fwd_message, fwd_providerEventID, fwd_recipientAddress, fwd_recipientZenroLixID, fwd_recipientUID, fwd_senderEmail, fwd_senderUID, fwd_shareLinkOnly, fwd_shareURL, fwd_status, fwd_teamID, fwd_ticketIDFailures, fwd_ticketIDFailuresFAQURL, fwd_ticketIDFailuresMessage, fwd_ticketIDs, fwd_ticketLocations, fwd_forwardedTickets, fwd_canRecall, ticketID FROM Ticket")

            // The drop has to follow the copy; in the other order the ticket rows would be lost.
            database.execSQL("DROP TABLE Ticket")

            // After the rename the table carries the name the entity maps to, so later queries
            // find it.
            database.execSQL("ALTER TABLE Ticket_new RENAME TO Ticket")

            // The name follows Room's index_<table>_<column> pattern, so the schema check matches
            // an entity index declared on event_gamePk.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Ticket_event_gamePk ON Ticket (event_gamePk)")
        }
    }

    /**
     * Each getter returns the same object on every call. Register both with the builder so that a
     * version 4 database passes through version 5 on its way to 6.
     */
    fun getMigration4To5() = MIGRATION_4_5
    fun getMigration5To6() = MIGRATION_5_6
}

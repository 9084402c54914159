/*
 * Defines the Room database behind the five tables CompactBallpark, Event, ResponseJson, Ticket
 * and Ballpark at schema version 9, and hands out the three data-access objects that work on them.
 * Each accessor builds its object at most once, guarded by a lock on the database instance, and
 * caches it in a volatile field. createOpenHelper gives Room a delegate that creates, drops and
 * checks these tables and passes lifecycle events on to registered callbacks. The same five table
 * names appear in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so any schema change must be made in all of them and in the identity
 * hash.
 */
package com.brivovex.mobile.android.ballpark.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ballpark.db.BallparkDao;
import app.ballpark.db.BallparkDao_Impl;
import app.ballpark.db.ConverterRegistry;
import app.ballpark.db.EventDao;
import app.ballpark.db.ResponseCache;
import app.ballpark.db.ResponseJsonDao;
import app.ballpark.db.ResponseJsonDao2;
import app.ballpark.db.TicketDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final and is the concrete database Room uses; all of its schema knowledge is fixed
 * in the strings and TableInfo values below, not read from the entity classes at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BallparkDb_Impl extends BallparkDb {
  // Volatile so the unlocked null check in eventDao() sees a fully built object once another
  // thread has published it under the lock; without it, double-checked locking could hand out a
  // partly constructed DAO.
  public volatile EventDao eventDao;

  // Cached result of responseCache(); null until the first call, then fixed for the life of this
  // database object.
  public volatile ResponseCache responseCache;

  // Cached result of ticketDao(); typed as TicketDao, so callers only see that interface whatever
  // class is stored.
  public volatile TicketDao ticketDao;

  // Returns the single TicketDao for this database, building it on first use; repeat calls return
  // the same instance.
  @Override
  public TicketDao ticketDao() {
    // Fast path: after the first build, callers return here without taking the lock.
    if (ticketDao != null) {
      return ticketDao;
    }
    // All three accessors lock on this same database object, so building one DAO briefly blocks
    // first-time builds of the others.
    synchronized (this) {
      // Checked again inside the lock because two threads can both pass the outer check; only the
      // first to enter creates the object.
      if (ticketDao == null) {
        // The instance kept as TicketDao is a BallparkDao_Impl (the Ticket table).
        // getRequiredTypeConverters lists its converters under TicketDao to match; both places
        // must change together.
        ticketDao = new BallparkDao_Impl(this);
      }
      return ticketDao;
    }
  }

  // Returns the single ResponseCache for this database, created lazily as a ResponseJsonDao bound
  // to this database.
  @Override
  public ResponseCache responseCache() {
    if (responseCache != null) {
      return responseCache;
    }
    // Same lock as the other accessors; the inner null check keeps creation to one instance even
    // under contention.
    synchronized (this) {
      if (responseCache == null) {
        responseCache = new ResponseJsonDao(this);
      }
      return responseCache;
    }
  }

  // Returns the single EventDao for this database; the instance is built with this database as its
  // constructor argument.
  @Override
  public EventDao eventDao() {
    // Same double-checked pattern; the EventDao held here is a BallparkDao (the Ballpark table).
    if (eventDao != null) {
      return eventDao;
    }
    // Creation happens only inside the lock, and the volatile write publishes the new object to
    // the unlocked fast path above.
    synchronized (this) {
      if (eventDao == null) {
        eventDao = new BallparkDao(this);
      }
      return eventDao;
    }
  }

  // Builds the SQLite open helper that Room uses for every connection; the delegate below decides
  // how tables are created, dropped, validated and announced to callbacks.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed to the delegate is the schema version; opening a file stored at a lower version
    // makes Room look for migrations, and after they run, onValidateSchema checks the result.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CompactBallpark keys on venueId as TEXT, and its lastRefreshed column may be null; IF
        // NOT EXISTS makes a repeat call harmless on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CompactBallpark` (`venueName` TEXT, `teamId` TEXT, `venueId` TEXT NOT NULL, `location` TEXT, `enabled` TEXT, `address1` TEXT, `address2` TEXT, `linkedVenueOrder` TEXT, `circleLogo` TEXT, `thumbnailCaption` TEXT, `lastRefreshed` INTEGER, PRIMARY KEY(`venueId`))");
        // Event keys on gamePk (TEXT, NOT NULL); unlike CompactBallpark, its lastRefreshed is NOT
        // NULL, which onValidateSchema expects too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`awayTeamId` TEXT, `awayTeamName` TEXT, `dateTBD` INTEGER, `dateTime` TEXT, `description` TEXT, `doubleHeader` TEXT, `dynamicAttribute` TEXT, `gameNumber` INTEGER, `gamePk` TEXT NOT NULL, `gameStatus` TEXT, `gameType` TEXT, `homeTeamId` TEXT, `homeTeamName` TEXT, `ifNecessary` TEXT, `localDate` TEXT, `name` TEXT, `nonGame` INTEGER, `providerID` TEXT, `timeLocal` TEXT, `timeZoneLocal` TEXT, `tlink` TEXT, `venueId` TEXT, `venueName` TEXT, `purchaseSummary` TEXT, `displaySummary` TEXT, `lastRefreshed` INTEGER NOT NULL, PRIMARY KEY(`gamePk`))");
        // ResponseJson stores one row per key with its timestamps and error flag, all NOT NULL
        // except the response text itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseJson` (`key` TEXT NOT NULL, `jsonStringResponse` TEXT, `lastUpdated` INTEGER NOT NULL, `expirationTime` INTEGER NOT NULL, `miscError` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Ticket keys on ticketID; the row_, seat_ and section_ label and value columns are NOT
        // NULL, while the fwd_ and event_ prefixed groups are all nullable, including
        // event_lastRefreshed, which is NOT NULL in the Event table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`currentlyOnMarketOffer` INTEGER, `resellable` INTEGER, `access` TEXT, `backgroundImg` TEXT, `backgroundVid` TEXT, `backgroundVidPoster` TEXT, `extendedData` TEXT, `ticketBackDataList` TEXT, `forwardEligibilityReason` TEXT, `forwardable` INTEGER, `displayStatusString` TEXT, `scanned` INTEGER, `ticketID` TEXT NOT NULL, `upgraded` INTEGER, `message` TEXT, `format` TEXT, `encoding` TEXT, `available` INTEGER, `displayString` TEXT, `barcodeSecret` TEXT, `row_label` TEXT NOT NULL, `row_value` TEXT NOT NULL, `seat_label` TEXT NOT NULL, `seat_value` TEXT NOT NULL, `section_label` TEXT NOT NULL, `section_value` TEXT NOT NULL, `altText` TEXT, `imageUrl` TEXT, `sponsorLinkUrl` TEXT, `accountID` TEXT, `email` TEXT, `guid` TEXT, `linkType` TEXT, `nameOnAccount` TEXT, `provider` TEXT, `teamID` INTEGER, `unlinked` INTEGER, `desktopUrl` TEXT, `mobileUrl` TEXT, `preAuthentication` INTEGER, `fwd_acceptedBy` TEXT, `fwd_appShareURL` TEXT, `fwd_backgroundImg` TEXT, `fwd_dateTimeCompleted` TEXT, `fwd_dateTimeCreated` TEXT, `fwd_displayStatusString` TEXT, `fwd_event` TEXT, `fwd_eventID` TEXT, `fwd_id` TEXT, `fwd_message` TEXT, `fwd_providerEventID` TEXT, `fwd_recipientAddress` TEXT, `fwd_recipientZenroLixID` TEXT, `fwd_recipientUID` TEXT, `fwd_senderEmail` TEXT, `fwd_senderUID` TEXT, `fwd_shareLinkOnly` INTEGER, `fwd_shareURL` TEXT, `fwd_status` TEXT, `fwd_teamID` INTEGER, `fwd_ticketIDFailures` TEXT, `fwd_ticketIDFailuresFAQURL` TEXT, `fwd_ticketIDFailuresMessage` TEXT, `fwd_ticketIDs` TEXT, `fwd_ticketLocations` TEXT, `fwd_forwardedTickets` TEXT, `fwd_canRecall` INTEGER, `fwd_hasError` INTEGER, `event_awayTeamId` TEXT, `event_awayTeamName` TEXT, `event_dateTBD` INTEGER, `event_dateTime` TEXT, `event_description` TEXT, `event_doubleHeader` TEXT, `event_dynamicAttribute` TEXT, `event_gameNumber` INTEGER, `event_gamePk` TEXT, `event_gameStatus` TEXT, `event_gameType` TEXT, `event_homeTeamId` TEXT, `event_homeTeamName` TEXT, `event_ifNecessary` TEXT, `event_localDate` TEXT, `event_name` TEXT, `event_nonGame` INTEGER, `event_providerID` TEXT, `event_timeLocal` TEXT, `event_timeZoneLocal` TEXT, `event_tlink` TEXT, `event_venueId` TEXT, `event_venueName` TEXT, `event_purchaseSummary` TEXT, `event_displaySummary` TEXT, `event_lastRefreshed` INTEGER, PRIMARY KEY(`ticketID`))");
        // Non-unique index on event_gamePk; onValidateSchema expects exactly this name, column and
        // ascending order, so renaming it here without changing that check makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Ticket_event_gamePk` ON `Ticket` (`event_gamePk`)");
        // Ballpark keys on venueId as INTEGER, while CompactBallpark keys on venueId as TEXT;
        // teamId, webHeaderVenueId and the three cache fields are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ballpark` (`address` TEXT, `appEnabled` INTEGER, `capLogoOnDark` TEXT, `capLogoOnLight` TEXT, `circleLogo` TEXT, `city` TEXT, `headerThumbnailCaption` TEXT, `highlightsAvailable` INTEGER, `largeHeaderURL` TEXT, `leftCornerCaption` TEXT, `linkedVenueOrder` TEXT, `locationLat` TEXT, `locationLong` TEXT, `mapType` TEXT, `mediumHeaderURL` TEXT, `name` TEXT, `primaryColor` TEXT, `rightCornerCaption` TEXT, `secondaryColor` TEXT, `smallHeaderURL` TEXT, `sponsorshipImageLeft` TEXT, `sponsorshipImageLeftURL` TEXT, `sponsorshipImageRight` TEXT, `sponsorshipImageRightURL` TEXT, `state` TEXT, `tabs` TEXT, `teamId` INTEGER NOT NULL, `teamLogo` TEXT, `teamMenus` TEXT, `textColor` TEXT, `upgradeURL` TEXT, `venueId` INTEGER NOT NULL, `webHeaderVenueId` INTEGER NOT NULL, `welcomeCheckinFailNotification` TEXT, `welcomeCheckinSuccessNotification` TEXT, `welcomeOnlyNotification` TEXT, `lastUpdated` INTEGER NOT NULL, `expirationTime` INTEGER NOT NULL, `miscError` INTEGER NOT NULL, PRIMARY KEY(`venueId`))");
        // Room's bookkeeping table holds the schema identity; it is not among the tables
        // dropAllTables removes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so re-running creation updates
        // the stored hash rather than adding a second one; the hash must equal the identity hash
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31cb798930e801c15d2204cc6f53716f')");
      }

      // Used when Room falls back to a destructive rebuild: drops the five data tables, then tells
      // each registered callback that data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing when a table is absent, for example in an older
        // file that never had it.
        _db.execSQL("DROP TABLE IF EXISTS `CompactBallpark`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseJson`");
        _db.execSQL("DROP TABLE IF EXISTS `Ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `Ballpark`");
        // mCallbacks is null when no callbacks were registered on the builder; the loop then does
        // nothing.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file; it only forwards the event, so callbacks
      // see tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open; the stored connection and invalidation tracker must be ready before
      // the callbacks run, since a callback may query the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares the tracker's bookkeeping on this connection so that later writes to the five
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears any FTS sync triggers before migration steps run; none of the CREATE statements
      // above declares an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to be restored after migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as it exists in the file with the layout this class expects, in the
      // same order as createAllTables, and stops at the first mismatch with a message naming the
      // entity and printing both layouts; RoomOpenHelper treats a false result as a broken
      // migration or schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, notNull, primary-key position, default value
        // and origin; for example, venueId with true and 1 is NOT NULL and the first (only)
        // primary-key column, while 0 marks a column outside the key. The map capacity of 11
        // matches the column count.
        final HashMap<String, TableInfo.Column> _columnsCompactBallpark = new HashMap<String, TableInfo.Column>(11);
        _columnsCompactBallpark.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("teamId", new TableInfo.Column("teamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("venueId", new TableInfo.Column("venueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("enabled", new TableInfo.Column("enabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("linkedVenueOrder", new TableInfo.Column("linkedVenueOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("circleLogo", new TableInfo.Column("circleLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("thumbnailCaption", new TableInfo.Column("thumbnailCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompactBallpark.put("lastRefreshed", new TableInfo.Column("lastRefreshed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets are part of the expectation: an extra index or foreign
        // key in the file would make the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompactBallpark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompactBallpark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompactBallpark = new TableInfo("CompactBallpark", _columnsCompactBallpark, _foreignKeysCompactBallpark, _indicesCompactBallpark);
        // Reads the actual columns, foreign keys and indices of the table from the open database
        // for comparison.
        final TableInfo _existingCompactBallpark = TableInfo.read(_db, "CompactBallpark");
        if (! _infoCompactBallpark.equals(_existingCompactBallpark)) {
          // The message names the table, its entity class and both layouts, which is what appears
          // in the failure Room raises.
          return new RoomOpenHelper.ValidationResult(false, "CompactBallpark(com.brivovex.mobile.android.ballpark.persistence.entity.CompactBallpark).\n"
                  + " Expected:\n" + _infoCompactBallpark + "\n"
                  + " Found:\n" + _existingCompactBallpark);
        }
        // Twenty-six Event columns; lastRefreshed is expected NOT NULL here, matching its CREATE
        // statement, so a file where it was nullable fails this check.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(26);
        _columnsEvent.put("awayTeamId", new TableInfo.Column("awayTeamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("awayTeamName", new TableInfo.Column("awayTeamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("dateTBD", new TableInfo.Column("dateTBD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("doubleHeader", new TableInfo.Column("doubleHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("dynamicAttribute", new TableInfo.Column("dynamicAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("gameNumber", new TableInfo.Column("gameNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("gamePk", new TableInfo.Column("gamePk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("gameStatus", new TableInfo.Column("gameStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("gameType", new TableInfo.Column("gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("homeTeamId", new TableInfo.Column("homeTeamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("homeTeamName", new TableInfo.Column("homeTeamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("ifNecessary", new TableInfo.Column("ifNecessary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("localDate", new TableInfo.Column("localDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("nonGame", new TableInfo.Column("nonGame", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("providerID", new TableInfo.Column("providerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("timeLocal", new TableInfo.Column("timeLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("timeZoneLocal", new TableInfo.Column("timeZoneLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("tlink", new TableInfo.Column("tlink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venueId", new TableInfo.Column("venueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("purchaseSummary", new TableInfo.Column("purchaseSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("displaySummary", new TableInfo.Column("displaySummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("lastRefreshed", new TableInfo.Column("lastRefreshed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.brivovex.mobile.android.ballpark.persistence.entity.core.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Five columns, keyed by key at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsResponseJson = new HashMap<String, TableInfo.Column>(5);
        _columnsResponseJson.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseJson.put("jsonStringResponse", new TableInfo.Column("jsonStringResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseJson.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseJson.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseJson.put("miscError", new TableInfo.Column("miscError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseJson = new TableInfo("ResponseJson", _columnsResponseJson, _foreignKeysResponseJson, _indicesResponseJson);
        final TableInfo _existingResponseJson = TableInfo.read(_db, "ResponseJson");
        if (! _infoResponseJson.equals(_existingResponseJson)) {
          return new RoomOpenHelper.ValidationResult(false, "ResponseJson(com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson).\n"
                  + " Expected:\n" + _infoResponseJson + "\n"
                  + " Found:\n" + _existingResponseJson);
        }
        // Ninety-four Ticket columns, all checked one by one; any added, removed or retyped column
        // in the CREATE statement must be mirrored in this map.
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(94);
        _columnsTicket.put("currentlyOnMarketOffer", new TableInfo.Column("currentlyOnMarketOffer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("resellable", new TableInfo.Column("resellable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("access", new TableInfo.Column("access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("backgroundImg", new TableInfo.Column("backgroundImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("backgroundVid", new TableInfo.Column("backgroundVid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("backgroundVidPoster", new TableInfo.Column("backgroundVidPoster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("extendedData", new TableInfo.Column("extendedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("ticketBackDataList", new TableInfo.Column("ticketBackDataList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("forwardEligibilityReason", new TableInfo.Column("forwardEligibilityReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("forwardable", new TableInfo.Column("forwardable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("displayStatusString", new TableInfo.Column("displayStatusString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("scanned", new TableInfo.Column("scanned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ticketID is the only column with a nonzero primary-key position, matching PRIMARY
        // KEY(`ticketID`).
        _columnsTicket.put("ticketID", new TableInfo.Column("ticketID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("upgraded", new TableInfo.Column("upgraded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("encoding", new TableInfo.Column("encoding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("available", new TableInfo.Column("available", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("displayString", new TableInfo.Column("displayString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("barcodeSecret", new TableInfo.Column("barcodeSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The six row, seat and section columns are the only NOT NULL Ticket columns besides
        // ticketID.
        _columnsTicket.put("row_label", new TableInfo.Column("row_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("row_value", new TableInfo.Column("row_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("seat_label", new TableInfo.Column("seat_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("seat_value", new TableInfo.Column("seat_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("section_label", new TableInfo.Column("section_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("section_value", new TableInfo.Column("section_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("altText", new TableInfo.Column("altText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("sponsorLinkUrl", new TableInfo.Column("sponsorLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("accountID", new TableInfo.Column("accountID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("nameOnAccount", new TableInfo.Column("nameOnAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("teamID", new TableInfo.Column("teamID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("unlinked", new TableInfo.Column("unlinked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("desktopUrl", new TableInfo.Column("desktopUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("mobileUrl", new TableInfo.Column("mobileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("preAuthentication", new TableInfo.Column("preAuthentication", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_acceptedBy", new TableInfo.Column("fwd_acceptedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_appShareURL", new TableInfo.Column("fwd_appShareURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_backgroundImg", new TableInfo.Column("fwd_backgroundImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_dateTimeCompleted", new TableInfo.Column("fwd_dateTimeCompleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_dateTimeCreated", new TableInfo.Column("fwd_dateTimeCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_displayStatusString", new TableInfo.Column("fwd_displayStatusString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_event", new TableInfo.Column("fwd_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_eventID", new TableInfo.Column("fwd_eventID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_id", new TableInfo.Column("fwd_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_message", new TableInfo.Column("fwd_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_providerEventID", new TableInfo.Column("fwd_providerEventID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_recipientAddress", new TableInfo.Column("fwd_recipientAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_recipientZenroLixID", new TableInfo.Column("fwd_recipientZenroLixID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_recipientUID", new TableInfo.Column("fwd_recipientUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_senderEmail", new TableInfo.Column("fwd_senderEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_senderUID", new TableInfo.Column("fwd_senderUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_shareLinkOnly", new TableInfo.Column("fwd_shareLinkOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_shareURL", new TableInfo.Column("fwd_shareURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_status", new TableInfo.Column("fwd_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_teamID", new TableInfo.Column("fwd_teamID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_ticketIDFailures", new TableInfo.Column("fwd_ticketIDFailures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_ticketIDFailuresFAQURL", new TableInfo.Column("fwd_ticketIDFailuresFAQURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_ticketIDFailuresMessage", new TableInfo.Column("fwd_ticketIDFailuresMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_ticketIDs", new TableInfo.Column("fwd_ticketIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_ticketLocations", new TableInfo.Column("fwd_ticketLocations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_forwardedTickets", new TableInfo.Column("fwd_forwardedTickets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_canRecall", new TableInfo.Column("fwd_canRecall", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("fwd_hasError", new TableInfo.Column("fwd_hasError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_awayTeamId", new TableInfo.Column("event_awayTeamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_awayTeamName", new TableInfo.Column("event_awayTeamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_dateTBD", new TableInfo.Column("event_dateTBD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_dateTime", new TableInfo.Column("event_dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_description", new TableInfo.Column("event_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_doubleHeader", new TableInfo.Column("event_doubleHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_dynamicAttribute", new TableInfo.Column("event_dynamicAttribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_gameNumber", new TableInfo.Column("event_gameNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // event_gamePk stays nullable even though it is indexed; the index below covers it.
        _columnsTicket.put("event_gamePk", new TableInfo.Column("event_gamePk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_gameStatus", new TableInfo.Column("event_gameStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_gameType", new TableInfo.Column("event_gameType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_homeTeamId", new TableInfo.Column("event_homeTeamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_homeTeamName", new TableInfo.Column("event_homeTeamName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_ifNecessary", new TableInfo.Column("event_ifNecessary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_localDate", new TableInfo.Column("event_localDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_name", new TableInfo.Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_nonGame", new TableInfo.Column("event_nonGame", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_providerID", new TableInfo.Column("event_providerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_timeLocal", new TableInfo.Column("event_timeLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_timeZoneLocal", new TableInfo.Column("event_timeZoneLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_tlink", new TableInfo.Column("event_tlink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_venueId", new TableInfo.Column("event_venueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_venueName", new TableInfo.Column("event_venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_purchaseSummary", new TableInfo.Column("event_purchaseSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_displaySummary", new TableInfo.Column("event_displaySummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicket.put("event_lastRefreshed", new TableInfo.Column("event_lastRefreshed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
        // One expected index: non-unique (false), over event_gamePk, ascending, matching the
        // CREATE INDEX statement exactly.
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(1);
        _indicesTicket.add(new TableInfo.Index("index_Ticket_event_gamePk", false, Arrays.asList("event_gamePk"), Arrays.asList("ASC")));
        final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(_db, "Ticket");
        if (! _infoTicket.equals(_existingTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "Ticket(com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket).\n"
                  + " Expected:\n" + _infoTicket + "\n"
                  + " Found:\n" + _existingTicket);
        }
        // Thirty-nine Ballpark columns; venueId, teamId, webHeaderVenueId, lastUpdated,
        // expirationTime and miscError are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBallpark = new HashMap<String, TableInfo.Column>(39);
        _columnsBallpark.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("appEnabled", new TableInfo.Column("appEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("capLogoOnDark", new TableInfo.Column("capLogoOnDark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("capLogoOnLight", new TableInfo.Column("capLogoOnLight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("circleLogo", new TableInfo.Column("circleLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("headerThumbnailCaption", new TableInfo.Column("headerThumbnailCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("highlightsAvailable", new TableInfo.Column("highlightsAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("largeHeaderURL", new TableInfo.Column("largeHeaderURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("leftCornerCaption", new TableInfo.Column("leftCornerCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("linkedVenueOrder", new TableInfo.Column("linkedVenueOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("locationLat", new TableInfo.Column("locationLat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("locationLong", new TableInfo.Column("locationLong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("mapType", new TableInfo.Column("mapType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("mediumHeaderURL", new TableInfo.Column("mediumHeaderURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("primaryColor", new TableInfo.Column("primaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("rightCornerCaption", new TableInfo.Column("rightCornerCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("secondaryColor", new TableInfo.Column("secondaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("smallHeaderURL", new TableInfo.Column("smallHeaderURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("sponsorshipImageLeft", new TableInfo.Column("sponsorshipImageLeft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("sponsorshipImageLeftURL", new TableInfo.Column("sponsorshipImageLeftURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("sponsorshipImageRight", new TableInfo.Column("sponsorshipImageRight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("sponsorshipImageRightURL", new TableInfo.Column("sponsorshipImageRightURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("teamLogo", new TableInfo.Column("teamLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("teamMenus", new TableInfo.Column("teamMenus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("upgradeURL", new TableInfo.Column("upgradeURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // venueId is INTEGER here and TEXT in CompactBallpark; the two tables do not share a key
        // type.
        _columnsBallpark.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("webHeaderVenueId", new TableInfo.Column("webHeaderVenueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("welcomeCheckinFailNotification", new TableInfo.Column("welcomeCheckinFailNotification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("welcomeCheckinSuccessNotification", new TableInfo.Column("welcomeCheckinSuccessNotification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("welcomeOnlyNotification", new TableInfo.Column("welcomeOnlyNotification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallpark.put("miscError", new TableInfo.Column("miscError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBallpark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBallpark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBallpark = new TableInfo("Ballpark", _columnsBallpark, _foreignKeysBallpark, _indicesBallpark);
        final TableInfo _existingBallpark = TableInfo.read(_db, "Ballpark");
        if (! _infoBallpark.equals(_existingBallpark)) {
          return new RoomOpenHelper.ValidationResult(false, "Ballpark(com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark).\n"
                  + " Expected:\n" + _infoBallpark + "\n"
                  + " Found:\n" + _existingBallpark);
        }
        // Reached only when all five tables matched; a null message goes with a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "31cb798930e801c15d2204cc6f53716f", "93f07afb2ce92faa48928d32e59f2c54");
    // The helper configuration takes the context and file name from Room's configuration and
    // installs the RoomOpenHelper as the callback that runs the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration makes the actual helper; the delegate methods run only
    // when a connection is first opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Throws when called on the main thread, because it rewrites and compacts the whole file.
  @Override
  public void clearAllTables() {
    // Deletes every row of the five tables in one transaction, then checkpoints the write-ahead log
    // and, outside a transaction, compacts the file.
    super.assertNotMainThread();
    // Obtains a writable connection, which opens the database and runs the delegate callbacks if
    // it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's transaction methods rather than the raw connection, so that
      // after the outermost transaction ends, the invalidation tracker is asked to check for
      // changes and observers see the deletions.
      super.beginTransaction();
      // Deletion order does not matter, since none of the tables declares a foreign key.
      _db.execSQL("DELETE FROM `CompactBallpark`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `ResponseJson`");
      _db.execSQL("DELETE FROM `Ticket`");
      _db.execSQL("DELETE FROM `Ballpark`");
      // Without this mark, endTransaction in the finally block rolls back, and all five tables
      // keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed before the checkpoint
      // and vacuum steps.
      super.endTransaction();
      // A full checkpoint writes the log contents back into the main file; the returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when the caller already had one open,
      // compaction is skipped and only the deletes and checkpoint take place.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists the tables whose changes observers can watch; no shadow tables or views are declared, so
  // both maps are empty. A new table must be named here or its writes go unreported.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CompactBallpark","Event","ResponseJson","Ticket","Ballpark");
  }

  // No automatic migrations are declared, so this returns an empty list, and the specs map is not
  // consulted.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Empty because, with no automatic migrations, no migration spec classes have to be supplied to
  // the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO-related class to the type converter classes it needs, so Room can check that
  // every one of them was supplied; the map has four entries although only three DAO accessors
  // exist.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The ResponseJsonDao2 key takes its converter list from ConverterRegistry instead of from its
    // own class.
    _typeConvertersMap.put(ResponseJsonDao2.class, ConverterRegistry.getRequiredConverters());
    // EventDao's converters come from BallparkDao, the class eventDao() instantiates.
    _typeConvertersMap.put(EventDao.class, BallparkDao.getRequiredConverters());
    // ResponseCache's converters come from ResponseJsonDao, the class responseCache()
    // instantiates.
    _typeConvertersMap.put(ResponseCache.class, ResponseJsonDao.getRequiredConverters());
    // TicketDao's converters come from BallparkDao_Impl, the class ticketDao() instantiates.
    _typeConvertersMap.put(TicketDao.class, BallparkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}

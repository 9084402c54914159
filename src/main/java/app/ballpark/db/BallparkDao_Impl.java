/*
 * Persists tickets by turning each one into a Gson tree and copying the values at fixed paths into
 * columns. It reads them back by rebuilding that tree from a cursor row and handing it to Gson.
 * The static COLUMNS list, filled once in column order, is shared by the insert SQL, the binding
 * of its parameters and the reading of rows, so all three agree on names and positions. Inserts
 * run inside a transaction and replace a conflicting row. Loads are LiveData queries over the
 * Ticket table.
 */
package app.ballpark.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Ticket table's DAO (TicketDao). A Ticket is stored flat: its own fields, its barcode,
 * location (row_, seat_, section_), sponsor ad, linked account (with its management portal),
 * the in-progress forward (fwd_) and the event (event_) become columns; lists and nested objects
 * that have no columns of their own are kept as JSON text. Each column is read from and written to
 * the ticket's JSON form (Gson), so the serialized field names are used.
 */
@SuppressWarnings("unchecked")
public final class BallparkDao_Impl implements TicketDao {

  /**
   * Storage kinds: how a value is bound into and read out of its column. TEXT is also the switch
   * default, so any other kind value is handled as text.
   */
  private static final int TEXT = 0;
  private static final int BOOL = 1;
  private static final int LONG = 2;
  private static final int JSON = 3;

  /** Column name, its kind, and the path of the value in the ticket's JSON form. */
  private static final class Column {
    final String name;
    final int kind;
    /**
     * Keys from the tree's root down to the value; row_label, for example, follows location, row,
     * label.
     */
    final String[] path;

    Column(String name, int kind, String... path) {
      this.name = name;
      this.kind = kind;
      this.path = path;
    }
  }

  /**
   * Filled once by the static block. Its order is the order of the INSERT's column names and of
   * the statement's parameters, so a column added here lands in both at the same place.
   */
  private static final List<Column> COLUMNS = new ArrayList<>();

  private static void col(String name, int kind, String... path) {
    COLUMNS.add(new Column(name, kind, path));
  }

  static {
    // The fwd_ and event_ prefixes keep names such as backgroundImg, displayStatusString or
    // teamID, which occur both on the ticket and in its forward, distinct as columns. A JSON-kind
    // column keeps the whole sub-tree at its path as text.
    col("currentlyOnMarketOffer", BOOL, "currentlyOnMarketOffer");
    col("resellable", BOOL, "resellable");
    col("access", TEXT, "access");
    col("backgroundImg", TEXT, "backgroundImg");
    col("backgroundVid", TEXT, "backgroundVid");
    col("backgroundVidPoster", TEXT, "backgroundVidPoster");
    col("extendedData", JSON, "extendedData");
    // Here the column name and the JSON key differ; the key decides where the value is read and
    // written.
    col("ticketBackDataList", JSON, "ticketBack");
    col("forwardEligibilityReason", TEXT, "forwardEligibilityReason");
    col("forwardable", BOOL, "forwardable");
    col("displayStatusString", TEXT, "displayStatusString");
    col("scanned", BOOL, "scanned");
    col("ticketID", TEXT, "ticketID");
    col("upgraded", BOOL, "upgraded");
    col("message", TEXT, "barcode", "message");
    col("format", TEXT, "barcode", "format");
    col("encoding", TEXT, "barcode", "encoding");
    col("available", BOOL, "barcode", "available");
    col("displayString", TEXT, "barcode", "displayString");
    col("barcodeSecret", TEXT, "barcode", "barcodeSecret");
    for (String part : new String[] {"row", "seat", "section"}) {
      col(part + "_label", TEXT, "location", part, "label");
      col(part + "_value", TEXT, "location", part, "value");
    }
    col("altText", TEXT, "sponsorAd", "altText");
    col("imageUrl", TEXT, "sponsorAd", "imageUrl");
    col("sponsorLinkUrl", TEXT, "sponsorAd", "sponsorLinkUrl");
    for (String name : new String[] {"accountID", "email", "guid", "linkType", "nameOnAccount", "provider"}) {
      col(name, TEXT, "zenroLix", name);
    }
    col("teamID", LONG, "zenroLix", "teamID");
    col("unlinked", BOOL, "zenroLix", "unlinked");
    col("desktopUrl", TEXT, "zenroLix", "managementPortal", "desktopUrl");
    col("mobileUrl", TEXT, "zenroLix", "managementPortal", "mobileUrl");
    col("preAuthentication", BOOL, "zenroLix", "managementPortal", "preAuthentication");
    for (String name : new String[] {"acceptedBy", "appShareURL", "backgroundImg", "dateTimeCompleted", "dateTimeCreated",
        "displayStatusString"}) {
      col("fwd_" + name, TEXT, "inProgressForward", name);
    }
    col("fwd_event", JSON, "inProgressForward", "event");
    for (String name : new String[] {"eventID", "id", "message", "providerEventID", "recipientAddress", "recipientZenroLixID",
        "recipientUID", "senderEmail", "senderUID"}) {
      col("fwd_" + name, TEXT, "inProgressForward", name);
    }
    col("fwd_shareLinkOnly", BOOL, "inProgressForward", "shareLinkOnly");
    col("fwd_shareURL", TEXT, "inProgressForward", "shareURL");
    col("fwd_status", TEXT, "inProgressForward", "status");
    col("fwd_teamID", LONG, "inProgressForward", "teamID");
    col("fwd_ticketIDFailures", JSON, "inProgressForward", "ticketIDFailures");
    col("fwd_ticketIDFailuresFAQURL", TEXT, "inProgressForward", "ticketIDFailuresFAQURL");
    col("fwd_ticketIDFailuresMessage", TEXT, "inProgressForward", "ticketIDFailuresMessage");
    col("fwd_ticketIDs", JSON, "inProgressForward", "ticketIDs");
    col("fwd_ticketLocations", JSON, "inProgressForward", "ticketLocations");
    // The column is fwd_forwardedTickets, but the forward's key is tickets.
    col("fwd_forwardedTickets", JSON, "inProgressForward", "tickets");
    col("fwd_canRecall", BOOL, "inProgressForward", "canRecall");
    col("fwd_hasError", BOOL, "inProgressForward", "hasError");
    for (String name : new String[] {"awayTeamId", "awayTeamName"}) {
      col("event_" + name, TEXT, "event", name);
    }
    col("event_dateTBD", BOOL, "event", "dateTBD");
    for (String name : new String[] {"dateTime", "description", "doubleHeader"}) {
      col("event_" + name, TEXT, "event", name);
    }
    col("event_dynamicAttribute", JSON, "event", "dynamicAttribute");
    col("event_gameNumber", LONG, "event", "gameNumber");
    for (String name : new String[] {"gamePk", "gameStatus", "gameType", "homeTeamId", "homeTeamName"}) {
      col("event_" + name, TEXT, "event", name);
    }
    // The column is camel-case while the key keeps its underscores, as do event_timeLocal and
    // event_timeZoneLocal below.
    col("event_ifNecessary", TEXT, "event", "if_necessary");
    col("event_localDate", TEXT, "event", "localDate");
    col("event_name", TEXT, "event", "name");
    col("event_nonGame", BOOL, "event", "nonGame");
    col("event_providerID", TEXT, "event", "providerID");
    col("event_timeLocal", TEXT, "event", "time_local");
    col("event_timeZoneLocal", TEXT, "event", "time_zone_local");
    col("event_tlink", TEXT, "event", "tlink");
    col("event_venueId", TEXT, "event", "venueId");
    col("event_venueName", TEXT, "event", "venueName");
    col("event_purchaseSummary", JSON, "event", "purchaseSummary");
    col("event_displaySummary", JSON, "event", "displaySummary");
    col("event_lastRefreshed", LONG, "event", "lastRefreshed");
  }

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Ticket> insertionAdapter;

  /**
   * One instance builds the tree on insert and maps the rebuilt tree back on read, so the same
   * serialized field names apply both ways.
   */
  private final Gson gson = new Gson();

  public BallparkDao_Impl(RoomDatabase database) {
    this.database = database;
    // Builds the INSERT from COLUMNS and binds each ticket's values to it in the same order.
    this.insertionAdapter = new EntityInsertionAdapter<Ticket>(database) {
      @Override
      public String createQuery() {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Column column : COLUMNS) {
          if (names.length() > 0) {
            names.append(',');
            marks.append(',');
          }
          names.append('`').append(column.name).append('`');
          marks.append('?');
        }
        // With three columns a, b, c this yields INSERT OR REPLACE INTO `Ticket` (`a`,`b`,`c`)
        // VALUES (?,?,?). OR REPLACE makes a row that conflicts on a unique key be replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `Ticket` (" + names + ") VALUES (" + marks + ")";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // The ticket is serialized once, and every column picks its value from this tree.
        JsonElement root = gson.toJsonTree(value);
        for (int i = 0; i < COLUMNS.size(); i++) {
          // SQLite parameters are numbered from 1, so list entry i binds to i + 1, matching its
          // place in createQuery.
          bindColumn(stmt, i + 1, COLUMNS.get(i), root);
        }
      }
    };
  }

  /**
   * Empty, since every value here passes through Gson and JSON instead of a Room type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Walks the path key by key. It returns null when a step is missing, when it meets a non-object
   * such as an array or string, or when it ends at a JSON null. For barcode, message on a ticket
   * with no barcode: get("barcode") gives null, and the next step returns null.
   */
  private static JsonElement find(JsonElement root, String[] path) {
    JsonElement current = root;
    for (String key : path) {
      if (current == null || !current.isJsonObject()) {
        return null;
      }
      current = current.getAsJsonObject().get(key);
    }
    return current == null || current.isJsonNull() ? null : current;
  }

  /**
   * A missing value binds NULL whatever the kind. BOOL stores 1 or 0, and JSON stores the compact
   * text of the sub-tree. TEXT uses getAsString, so a number at a TEXT path is stored as its
   * decimal string.
   */
  private static void bindColumn(SupportSQLiteStatement stmt, int index, Column column, JsonElement root) {
    JsonElement value = find(root, column.path);
    if (value == null) {
      stmt.bindNull(index);
      return;
    }
    switch (column.kind) {
      case BOOL:
        stmt.bindLong(index, value.getAsBoolean() ? 1 : 0);
        break;
      case LONG:
        stmt.bindLong(index, value.getAsLong());
        break;
      case JSON:
        stmt.bindString(index, value.toString());
        break;
      default:
        stmt.bindString(index, value.getAsString());
        break;
    }
  }

  /**
   * Turns one cell back into a tree value of the column's kind. getColumnIndex gives -1 when the
   * cursor lacks the column, and that, like an SQL NULL, yields null. BOOL reads any non-zero
   * value as true, and JSON text is parsed back into its sub-tree.
   */
  private static JsonElement readColumn(Cursor cursor, int index, int kind) {
    if (index < 0 || cursor.isNull(index)) {
      return null;
    }
    switch (kind) {
      case BOOL:
        return new JsonPrimitive(cursor.getInt(index) != 0);
      case LONG:
        return new JsonPrimitive(cursor.getLong(index));
      case JSON:
        return JsonParser.parseString(cursor.getString(index));
      default:
        return new JsonPrimitive(cursor.getString(index));
    }
  }

  /**
   * Sets the value at the path, creating each missing intermediate object, or replacing one that
   * is not an object, on the way. On an empty root, location, row, label adds location, then row
   * inside it, then label. A null value is stored as JSON null.
   */
  private static void put(JsonObject root, String[] path, JsonElement value) {
    JsonObject current = root;
    for (int i = 0; i < path.length - 1; i++) {
      JsonElement next = current.get(path[i]);
      if (next == null || !next.isJsonObject()) {
        next = new JsonObject();
        current.add(path[i], next);
      }
      current = next.getAsJsonObject();
    }
    current.add(path[path.length - 1], value == null ? JsonNull.INSTANCE : value);
  }

  /**
   * Rebuilds the tree that toJsonTree produced, one column at a time. A column that is NULL or
   * absent leaves its key out of the tree.
   */
  private Ticket readTicket(Cursor cursor) {
    JsonObject root = new JsonObject();
    for (Column column : COLUMNS) {
      JsonElement value = readColumn(cursor, cursor.getColumnIndex(column.name), column.kind);
      // Nested objects are made only for values that are there, so a ticket stored without a
      // barcode, forward or event reads back without one.
      if (value != null) {
        put(root, column.path, value);
      }
    }
    return gson.fromJson(root, Ticket.class);
  }

  @Override
  public void insert(final Ticket ticket) {
    // Room rejects this blocking call inside a suspending transaction. The insert runs in its own
    // transaction, which commits only if insertionAdapter.insert returns without throwing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(ticket);
      database.setTransactionSuccessful();
    } finally {
      // Reached whether or not setTransactionSuccessful ran, so a throwing insert is rolled back.
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Ticket>> loadTickets(List<String> ticketConfirmationNumbers) {
    // One placeholder per id: two ids give SELECT * FROM Ticket WHERE ticketID IN (?,?).
    final int count = ticketConfirmationNumbers.size();
    StringBuilder sql = new StringBuilder("SELECT * FROM Ticket WHERE ticketID IN (");
    for (int i = 0; i < count; i++) {
      sql.append(i == 0 ? "?" : ",?");
    }
    sql.append(')');
    // Acquired and bound once here, so each run of the query below reuses the same bound
    // arguments.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), count);
    int argIndex = 1;
    for (String id : ticketConfirmationNumbers) {
      if (id == null) {
        // A null id is bound as SQL NULL, which an IN comparison never matches.
        statement.bindNull(argIndex);
      } else {
        statement.bindString(argIndex, id);
      }
      argIndex++;
    }
    // Room runs the callable when the LiveData becomes active and again after writes that
    // invalidate the Ticket table. The false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"Ticket"}, false, new Callable<List<Ticket>>() {
      @Override
      public List<Ticket> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // Rows are added in the cursor's order, with the list sized to the row count.
          final List<Ticket> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(readTicket(cursor));
          }
          return result;
        } finally {
          // Closed in finally, so the cursor is released even when readTicket throws.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound for every re-run, so it goes back to Room's pool only when
        // this callable is finalized.
        statement.release();
      }
    });
  }
}

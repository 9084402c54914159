/*
 * Stores Ballpark entities in the Ballpark table and reads one back as observable data. insert()
 * runs the insertionAdapter inside a transaction. The adapter's bind() maps each getter to a
 * numbered placeholder, turning Boolean fields into 1, 0 or NULL and the tab and team menu lists
 * into JSON text through JsonConverter. loadBallpark() binds a venue id into a pooled query and
 * hands a Callable to Room's invalidation tracker, which reruns it when the BALLPARK table
 * changes. The Callable reverses bind(): it finds each column by name, rebuilds the Boolean, list
 * and number fields, and passes all 39 values to the Ballpark constructor in column order.
 */
package app.ballpark.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.json.JsonConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tab;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the Ballpark table. Bind positions 1 to 39 in bind() follow the column list in the
 * insert string, so adding or moving a column shifts every later index in both places.
 */
@SuppressWarnings("unchecked")
public final class BallparkDao implements EventDao {
  /**
   * Shared by the adapter, insert() and the query Callable, so every read and write in this class
   * goes through this one database handle.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor. Room prepares the statement from createQuery() and calls bind()
   * for each entity passed to insert().
   */
  public final EntityInsertionAdapter<Ballpark> insertionAdapter;

  /**
   * Both fields are set here and never reassigned. The adapter needs the database to prepare and
   * run its insert statement.
   */
  public BallparkDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Ballpark>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that clashes on the primary key or a
        // unique column before inserting, so saving a venue again overwrites it instead of
        // failing. The count of ? placeholders must stay equal to the 39 listed columns.
        return "INSERT OR REPLACE INTO `Ballpark` (`address`,`appEnabled`,`capLogoOnDark`,`capLogoOnLight`,`circleLogo`,`city`,`headerThumbnailCaption`,`highlightsAvailable`,`largeHeaderURL`,`leftCornerCaption`,`linkedVenueOrder`,`locationLat`,`locationLong`,`mapType`,`mediumHeaderURL`,`name`,`primaryColor`,`rightCornerCaption`,`secondaryColor`,`smallHeaderURL`,`sponsorshipImageLeft`,`sponsorshipImageLeftURL`,`sponsorshipImageRight`,`sponsorshipImageRightURL`,`state`,`tabs`,`teamId`,`teamLogo`,`teamMenus`,`textColor`,`upgradeURL`,`venueId`,`webHeaderVenueId`,`welcomeCheckinFailNotification`,`welcomeCheckinSuccessNotification`,`welcomeOnlyNotification`,`lastUpdated`,`expirationTime`,`miscError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable reference is checked before binding because bindString() rejects null, so a
      // null getter result becomes SQL NULL instead. For example, a Ballpark with no address binds
      // NULL at position 1, and the other 38 positions are filled as usual.
      @Override
      public void bind(SupportSQLiteStatement stmt, Ballpark value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        final Integer _tmp;
        // Maps the Boolean to three states: null becomes SQL NULL, true becomes 1 and false
        // becomes 0. The null test comes first in the ternary, so getAppEnabled() is unboxed only
        // when it is not null.
        _tmp = value.getAppEnabled() == null ? null : value.getAppEnabled() ? 1 : 0;
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getCapLogoOnDark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCapLogoOnDark());
        }
        if (value.getCapLogoOnLight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCapLogoOnLight());
        }
        if (value.getCircleLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCircleLogo());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getHeaderThumbnailCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderThumbnailCaption());
        }
        final Integer _tmp_1;
        // Same three-state mapping as appEnabled: Boolean.TRUE binds 1 at position 8,
        // Boolean.FALSE binds 0 and null binds NULL.
        _tmp_1 = value.getHighlightsAvailable() == null ? null : value.getHighlightsAvailable() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getLargeHeaderURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLargeHeaderURL());
        }
        if (value.getLeftCornerCaption() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeftCornerCaption());
        }
        if (value.getLinkedVenueOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLinkedVenueOrder());
        }
        if (value.getLocationLat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocationLat());
        }
        if (value.getLocationLong() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocationLong());
        }
        if (value.getMapType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMapType());
        }
        if (value.getMediumHeaderURL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMediumHeaderURL());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        if (value.getPrimaryColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPrimaryColor());
        }
        if (value.getRightCornerCaption() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRightCornerCaption());
        }
        if (value.getSecondaryColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSecondaryColor());
        }
        if (value.getSmallHeaderURL() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSmallHeaderURL());
        }
        if (value.getSponsorshipImageLeft() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSponsorshipImageLeft());
        }
        if (value.getSponsorshipImageLeftURL() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSponsorshipImageLeftURL());
        }
        if (value.getSponsorshipImageRight() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSponsorshipImageRight());
        }
        if (value.getSponsorshipImageRightURL() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSponsorshipImageRightURL());
        }
        if (value.getState() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getState());
        }
        final String _tmp_2;
        // The tab list is stored as one JSON text column. Whatever tabsToJson() returns is bound,
        // and a null return binds NULL. loadBallpark() reads the text back through tabsFromJson(),
        // so both converter methods must agree on the format.
        _tmp_2 = JsonConverter.tabsToJson(value.getTabs());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
        }
        // teamId is bound with no null check, so position 27 always receives a number. The same
        // holds for positions 32, 33, 37 and 38.
        stmt.bindLong(27, value.getTeamId());
        if (value.getTeamLogo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTeamLogo());
        }
        final String _tmp_3;
        // Team menus take the same route as tabs: JSON text at position 29, read back by
        // teamMenusFromJson() in loadBallpark().
        _tmp_3 = JsonConverter.teamMenusToJson(value.getTeamMenus());
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_3);
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTextColor());
        }
        if (value.getUpgradeURL() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUpgradeURL());
        }
        // venueId is the column that loadBallpark() filters on. Both it and webHeaderVenueId are
        // read back with getLong().
        stmt.bindLong(32, value.getVenueId());
        stmt.bindLong(33, value.getWebHeaderVenueId());
        if (value.getWelcomeCheckinFailNotification() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWelcomeCheckinFailNotification());
        }
        if (value.getWelcomeCheckinSuccessNotification() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getWelcomeCheckinSuccessNotification());
        }
        if (value.getWelcomeOnlyNotification() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getWelcomeOnlyNotification());
        }
        // lastUpdated and expirationTime are stored as plain numbers, and nothing in this class
        // compares them with the clock.
        stmt.bindLong(37, value.getLastUpdated());
        stmt.bindLong(38, value.getExpirationTime());
        final int _tmp_4;
        // miscError is a primitive boolean, so unlike appEnabled it has only two states and
        // position 39 never holds NULL: true binds 1 and false binds 0.
        _tmp_4 = value.getMiscError() ? 1 : 0;
        stmt.bindLong(39, _tmp_4);
      }
    };
  }

  /**
   * Returns an empty list because no Room type converter classes are declared. The list and
   * Boolean fields are converted inline in bind() and loadBallpark().
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes or replaces one Ballpark row. assertNotSuspendingTransaction() is Room's check against
   * running this blocking call from inside a suspending transaction, and it runs before any
   * transaction is opened.
   */
  @Override
  public void insert(final Ballpark ballpark) {
    // Order matters here. endTransaction() sits in finally, so the transaction opened by
    // beginTransaction() is always closed, even when insert() throws. setTransactionSuccessful() is
    // reached only when insert() returns normally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();

    try {
      insertionAdapter.insert(ballpark);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns a LiveData that holds the venue's Ballpark, or null when no row matches. Nothing is
   * queried here: the Callable runs only once the LiveData is observed, and again each time the
   * tracker reports that the BALLPARK table changed.
   */
  @Override
  public LiveData<Ballpark> loadBallpark(String venueId) {
    // Takes a pooled query with one argument slot, matching the single ? in the SQL. The Callable
    // keeps this query for every rerun, and it returns to the pool only in finalize().
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM BALLPARK where venueId = ?", 1);

    // A null venueId binds SQL NULL. Because venueId = NULL is never true in SQL, the query then
    // returns no row and the LiveData delivers null.
    if (venueId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, venueId);
    }

    // The table array names what to watch, so a write through insert() invalidates it and triggers
    // a new call(). The false argument tells Room not to wrap each run in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"BALLPARK"}, false, new Callable<Ballpark>() {
      @Override
      public Ballpark call() throws Exception {
        final Ballpark ballpark;
        // false asks DBUtil not to copy the cursor into memory, and the null signal means the
        // query cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, statement, false, null);

        try {
          // Columns are found by name rather than position, so the order that SELECT * produces
          // does not matter. A column missing from the table makes getColumnIndexOrThrow() throw
          // before any row is read, and the finally block still closes the cursor.
          final int addressColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
          final int appEnabledColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appEnabled");
          final int capLogoOnDarkColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capLogoOnDark");
          final int capLogoOnLightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capLogoOnLight");
          final int circleLogoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "circleLogo");
          final int cityColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
          final int headerThumbnailCaptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headerThumbnailCaption");
          final int highlightsAvailableColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlightsAvailable");
          final int largeHeaderURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "largeHeaderURL");
          final int leftCornerCaptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "leftCornerCaption");
          final int linkedVenueOrderColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linkedVenueOrder");
          final int locationLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationLat");
          final int locationLongColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationLong");
          final int mapTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapType");
          final int mediumHeaderURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediumHeaderURL");
          final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int primaryColorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryColor");
          final int rightCornerCaptionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rightCornerCaption");
          final int secondaryColorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryColor");
          final int smallHeaderURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "smallHeaderURL");
          final int sponsorshipImageLeftColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sponsorshipImageLeft");
          final int sponsorshipImageLeftURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sponsorshipImageLeftURL");
          final int sponsorshipImageRightColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sponsorshipImageRight");
          final int sponsorshipImageRightURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sponsorshipImageRightURL");
          final int stateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
          final int tabsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tabs");
          final int teamIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
          final int teamLogoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamLogo");
          final int teamMenusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamMenus");
          final int textColorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textColor");
          final int upgradeURLColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upgradeURL");
          final int venueIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venueId");
          final int webHeaderVenueIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "webHeaderVenueId");
          final int welcomeCheckinFailNotificationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "welcomeCheckinFailNotification");
          final int welcomeCheckinSuccessNotificationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "welcomeCheckinSuccessNotification");
          final int welcomeOnlyNotificationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "welcomeOnlyNotification");
          final int lastUpdatedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
          final int expirationTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expirationTime");
          final int miscErrorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "miscError");

          // Only the first row is read. With no matching row, ballpark is set to null, and any
          // extra matching rows are ignored.
          if (cursor.moveToFirst()) {
            final String _tmpAddress;

            // Each nullable text column is checked with isNull() first, so SQL NULL comes back as
            // a Java null, mirroring the bindNull() calls in bind().
            if (cursor.isNull(addressColumnIndex)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = cursor.getString(addressColumnIndex);
            }

            final Boolean _tmpAppEnabled;
            final Integer _tmp;

            if (cursor.isNull(appEnabledColumnIndex)) {
              _tmp = null;
            } else {
              // The Integer keeps NULL distinct from a stored 0 until the conversion to Boolean
              // below.
              _tmp = cursor.getInt(appEnabledColumnIndex);
            }

            // Any nonzero value reads as true, so a stored 2 gives true. SQL NULL stays null,
            // which keeps the three states written by bind().
            _tmpAppEnabled = _tmp == null ? null : _tmp != 0;

            final String _tmpCapLogoOnDark;

            if (cursor.isNull(capLogoOnDarkColumnIndex)) {
              _tmpCapLogoOnDark = null;
            } else {
              _tmpCapLogoOnDark = cursor.getString(capLogoOnDarkColumnIndex);
            }

            final String _tmpCapLogoOnLight;

            if (cursor.isNull(capLogoOnLightColumnIndex)) {
              _tmpCapLogoOnLight = null;
            } else {
              _tmpCapLogoOnLight = cursor.getString(capLogoOnLightColumnIndex);
            }

            final String _tmpCircleLogo;

            if (cursor.isNull(circleLogoColumnIndex)) {
              _tmpCircleLogo = null;
            } else {
              _tmpCircleLogo = cursor.getString(circleLogoColumnIndex);
            }

            final String _tmpCity;

            if (cursor.isNull(cityColumnIndex)) {
              _tmpCity = null;
            } else {
              _tmpCity = cursor.getString(cityColumnIndex);
            }

            final String _tmpHeaderThumbnailCaption;

            if (cursor.isNull(headerThumbnailCaptionColumnIndex)) {
              _tmpHeaderThumbnailCaption = null;
            } else {
              _tmpHeaderThumbnailCaption = cursor.getString(headerThumbnailCaptionColumnIndex);
            }

            final Boolean _tmpHighlightsAvailable;
            final Integer _tmp_1;

            if (cursor.isNull(highlightsAvailableColumnIndex)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getInt(highlightsAvailableColumnIndex);
            }

            // Reverses the mapping in bind() for position 8: NULL gives null, 0 gives false and 1
            // gives true.
            _tmpHighlightsAvailable = _tmp_1 == null ? null : _tmp_1 != 0;

            final String _tmpLargeHeaderURL;

            if (cursor.isNull(largeHeaderURLColumnIndex)) {
              _tmpLargeHeaderURL = null;
            } else {
              _tmpLargeHeaderURL = cursor.getString(largeHeaderURLColumnIndex);
            }

            final String _tmpLeftCornerCaption;

            if (cursor.isNull(leftCornerCaptionColumnIndex)) {
              _tmpLeftCornerCaption = null;
            } else {
              _tmpLeftCornerCaption = cursor.getString(leftCornerCaptionColumnIndex);
            }

            final String _tmpLinkedVenueOrder;

            if (cursor.isNull(linkedVenueOrderColumnIndex)) {
              _tmpLinkedVenueOrder = null;
            } else {
              _tmpLinkedVenueOrder = cursor.getString(linkedVenueOrderColumnIndex);
            }

            final String _tmpLocationLat;

            if (cursor.isNull(locationLatColumnIndex)) {
              _tmpLocationLat = null;
            } else {
              _tmpLocationLat = cursor.getString(locationLatColumnIndex);
            }

            final String _tmpLocationLong;

            if (cursor.isNull(locationLongColumnIndex)) {
              _tmpLocationLong = null;
            } else {
              _tmpLocationLong = cursor.getString(locationLongColumnIndex);
            }

            final String _tmpMapType;

            if (cursor.isNull(mapTypeColumnIndex)) {
              _tmpMapType = null;
            } else {
              _tmpMapType = cursor.getString(mapTypeColumnIndex);
            }

            final String _tmpMediumHeaderURL;

            if (cursor.isNull(mediumHeaderURLColumnIndex)) {
              _tmpMediumHeaderURL = null;
            } else {
              _tmpMediumHeaderURL = cursor.getString(mediumHeaderURLColumnIndex);
            }

            final String _tmpName;

            if (cursor.isNull(nameColumnIndex)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(nameColumnIndex);
            }

            final String _tmpPrimaryColor;

            if (cursor.isNull(primaryColorColumnIndex)) {
              _tmpPrimaryColor = null;
            } else {
              _tmpPrimaryColor = cursor.getString(primaryColorColumnIndex);
            }

            final String _tmpRightCornerCaption;

            if (cursor.isNull(rightCornerCaptionColumnIndex)) {
              _tmpRightCornerCaption = null;
            } else {
              _tmpRightCornerCaption = cursor.getString(rightCornerCaptionColumnIndex);
            }

            final String _tmpSecondaryColor;

            if (cursor.isNull(secondaryColorColumnIndex)) {
              _tmpSecondaryColor = null;
            } else {
              _tmpSecondaryColor = cursor.getString(secondaryColorColumnIndex);
            }

            final String _tmpSmallHeaderURL;

            if (cursor.isNull(smallHeaderURLColumnIndex)) {
              _tmpSmallHeaderURL = null;
            } else {
              _tmpSmallHeaderURL = cursor.getString(smallHeaderURLColumnIndex);
            }

            final String _tmpSponsorshipImageLeft;

            if (cursor.isNull(sponsorshipImageLeftColumnIndex)) {
              _tmpSponsorshipImageLeft = null;
            } else {
              _tmpSponsorshipImageLeft = cursor.getString(sponsorshipImageLeftColumnIndex);
            }

            final String _tmpSponsorshipImageLeftURL;

            if (cursor.isNull(sponsorshipImageLeftURLColumnIndex)) {
              _tmpSponsorshipImageLeftURL = null;
            } else {
              _tmpSponsorshipImageLeftURL = cursor.getString(sponsorshipImageLeftURLColumnIndex);
            }

            final String _tmpSponsorshipImageRight;

            if (cursor.isNull(sponsorshipImageRightColumnIndex)) {
              _tmpSponsorshipImageRight = null;
            } else {
              _tmpSponsorshipImageRight = cursor.getString(sponsorshipImageRightColumnIndex);
            }

            final String _tmpSponsorshipImageRightURL;

            if (cursor.isNull(sponsorshipImageRightURLColumnIndex)) {
              _tmpSponsorshipImageRightURL = null;
            } else {
              _tmpSponsorshipImageRightURL = cursor.getString(sponsorshipImageRightURLColumnIndex);
            }

            final String _tmpState;

            if (cursor.isNull(stateColumnIndex)) {
              _tmpState = null;
            } else {
              _tmpState = cursor.getString(stateColumnIndex);
            }

            final List<Tab> _tmpTabs;
            final String _tmp_2;

            if (cursor.isNull(tabsColumnIndex)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(tabsColumnIndex);
            }

            // The raw JSON text, or null when the column is NULL, goes straight to tabsFromJson(),
            // and whatever it returns becomes the tab list.
            _tmpTabs = JsonConverter.tabsFromJson(_tmp_2);

            final long _tmpTeamId;

            // Number columns such as teamId, venueId, webHeaderVenueId, lastUpdated and
            // expirationTime are read without isNull(), matching bind(), which never writes NULL
            // to them.
            _tmpTeamId = cursor.getLong(teamIdColumnIndex);

            final String _tmpTeamLogo;

            if (cursor.isNull(teamLogoColumnIndex)) {
              _tmpTeamLogo = null;
            } else {
              _tmpTeamLogo = cursor.getString(teamLogoColumnIndex);
            }

            final List<TeamMenus> _tmpTeamMenus;
            final String _tmp_3;

            if (cursor.isNull(teamMenusColumnIndex)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getString(teamMenusColumnIndex);
            }

            // Same route as tabs, through teamMenusFromJson() on the text or null read just above.
            _tmpTeamMenus = JsonConverter.teamMenusFromJson(_tmp_3);

            final String _tmpTextColor;

            if (cursor.isNull(textColorColumnIndex)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = cursor.getString(textColorColumnIndex);
            }

            final String _tmpUpgradeURL;

            if (cursor.isNull(upgradeURLColumnIndex)) {
              _tmpUpgradeURL = null;
            } else {
              _tmpUpgradeURL = cursor.getString(upgradeURLColumnIndex);
            }

            final long _tmpVenueId;

            _tmpVenueId = cursor.getLong(venueIdColumnIndex);

            final long _tmpWebHeaderVenueId;

            _tmpWebHeaderVenueId = cursor.getLong(webHeaderVenueIdColumnIndex);

            final String _tmpWelcomeCheckinFailNotification;

            if (cursor.isNull(welcomeCheckinFailNotificationColumnIndex)) {
              _tmpWelcomeCheckinFailNotification = null;
            } else {
              _tmpWelcomeCheckinFailNotification = cursor.getString(welcomeCheckinFailNotificationColumnIndex);
            }

            final String _tmpWelcomeCheckinSuccessNotification;

            if (cursor.isNull(welcomeCheckinSuccessNotificationColumnIndex)) {
              _tmpWelcomeCheckinSuccessNotification = null;
            } else {
              _tmpWelcomeCheckinSuccessNotification = cursor.getString(welcomeCheckinSuccessNotificationColumnIndex);
            }

            final String _tmpWelcomeOnlyNotification;

            if (cursor.isNull(welcomeOnlyNotificationColumnIndex)) {
              _tmpWelcomeOnlyNotification = null;
            } else {
              _tmpWelcomeOnlyNotification = cursor.getString(welcomeOnlyNotificationColumnIndex);
            }

            final long _tmpLastUpdated;

            _tmpLastUpdated = cursor.getLong(lastUpdatedColumnIndex);

            final long _tmpExpirationTime;

            _tmpExpirationTime = cursor.getLong(expirationTimeColumnIndex);

            final boolean _tmpMiscError;

            final int _tmp_4;

            // Read as an int with no null check, since bind() always writes 0 or 1 here. Any
            // nonzero value then becomes true.
            _tmp_4 = cursor.getInt(miscErrorColumnIndex);

            _tmpMiscError = _tmp_4 != 0;

            // The 39 values are passed in the same order as the columns in the insert string. The
            // constructor is positional, so swapping two arguments of the same type would still
            // compile and would store each value in the other's field.
            ballpark = new Ballpark(_tmpAddress, _tmpAppEnabled, _tmpCapLogoOnDark, _tmpCapLogoOnLight, _tmpCircleLogo, _tmpCity, _tmpHeaderThumbnailCaption, _tmpHighlightsAvailable, _tmpLargeHeaderURL, _tmpLeftCornerCaption, _tmpLinkedVenueOrder, _tmpLocationLat, _tmpLocationLong, _tmpMapType, _tmpMediumHeaderURL, _tmpName, _tmpPrimaryColor, _tmpRightCornerCaption, _tmpSecondaryColor, _tmpSmallHeaderURL, _tmpSponsorshipImageLeft, _tmpSponsorshipImageLeftURL, _tmpSponsorshipImageRight, _tmpSponsorshipImageRightURL, _tmpState, _tmpTabs, _tmpTeamId, _tmpTeamLogo, _tmpTeamMenus, _tmpTextColor, _tmpUpgradeURL, _tmpVenueId, _tmpWebHeaderVenueId, _tmpWelcomeCheckinFailNotification, _tmpWelcomeCheckinSuccessNotification, _tmpWelcomeOnlyNotification, _tmpLastUpdated, _tmpExpirationTime, _tmpMiscError);
          } else {
            // No row: the LiveData receives null, for example before this venue has been saved or
            // when venueId was null.
            ballpark = null;
          }
        } finally {
          // Closing in finally releases the cursor on every path, including a throw from a column
          // lookup or a converter.
          cursor.close();
        }

        return ballpark;
      }


      // Runs when the Callable is garbage collected, once nothing holds it any longer. Only then
      // is the pooled query handed back, since call() may run many times with the same bound
      // statement.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }
}

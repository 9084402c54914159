package app.ballpark.db;

import a5.h_2;
import a5.j0_2;
import a5.m0_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.json.JsonConverter;

import c5.a_2;
import c5.b_2;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tab;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;

import e5.m_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the Ballpark table. Bind positions 1 to 39 in i() follow the column list in the
 * insert string, so adding or moving a column shifts every later index in both places.
 */
@SuppressWarnings("unchecked")
public final class BallparkDao implements EventDao {
  public final j0_2 database;

  public final h_2<Ballpark> insertionAdapter;

  /**
   * The adapter is built once per DAO, and every insert() reuses it.
   */
  public BallparkDao(j0_2 database) {
    this.database = database;
    this.insertionAdapter = new h_2<Ballpark>(database) {
      @Override
      public String e() {
        // OR REPLACE means a row that clashes on a unique key is overwritten as a whole. Any field
        // left null on the new Ballpark replaces the stored value rather than keeping it.
        return "INSERT OR REPLACE INTO `Ballpark` (`address`,`appEnabled`,`capLogoOnDark`,`capLogoOnLight`,`circleLogo`,`city`,`headerThumbnailCaption`,`highlightsAvailable`,`largeHeaderURL`,`leftCornerCaption`,`linkedVenueOrder`,`locationLat`,`locationLong`,`mapType`,`mediumHeaderURL`,`name`,`primaryColor`,`rightCornerCaption`,`secondaryColor`,`smallHeaderURL`,`sponsorshipImageLeft`,`sponsorshipImageLeftURL`,`sponsorshipImageRight`,`sponsorshipImageRightURL`,`state`,`tabs`,`teamId`,`teamLogo`,`teamMenus`,`textColor`,`upgradeURL`,`venueId`,`webHeaderVenueId`,`welcomeCheckinFailNotification`,`welcomeCheckinSuccessNotification`,`welcomeOnlyNotification`,`lastUpdated`,`expirationTime`,`miscError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 stmt, Ballpark value) {
        if (value.getAddress() == null) {
          stmt.Z0(1);
        } else {
          stmt.w0(1, value.getAddress());
        }
        final Integer _tmp;
        // A three-state flag: null stays null, true is written as 1 and false as 0. The reader
        // treats any nonzero value as true.
        _tmp = value.getAppEnabled() == null ? null : value.getAppEnabled() ? 1 : 0;
        if (_tmp == null) {
          stmt.Z0(2);
        } else {
          stmt.K0(2, _tmp);
        }
        if (value.getCapLogoOnDark() == null) {
          stmt.Z0(3);
        } else {
          stmt.w0(3, value.getCapLogoOnDark());
        }
        if (value.getCapLogoOnLight() == null) {
          stmt.Z0(4);
        } else {
          stmt.w0(4, value.getCapLogoOnLight());
        }
        if (value.getCircleLogo() == null) {
          stmt.Z0(5);
        } else {
          stmt.w0(5, value.getCircleLogo());
        }
        if (value.getCity() == null) {
          stmt.Z0(6);
        } else {
          stmt.w0(6, value.getCity());
        }
        if (value.getHeaderThumbnailCaption() == null) {
          stmt.Z0(7);
        } else {
          stmt.w0(7, value.getHeaderThumbnailCaption());
        }
        final Integer _tmp_1;
        // Same three-state mapping as appEnabled, at position 8.
        _tmp_1 = value.getHighlightsAvailable() == null ? null : value.getHighlightsAvailable() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.Z0(8);
        } else {
          stmt.K0(8, _tmp_1);
        }
        if (value.getLargeHeaderURL() == null) {
          stmt.Z0(9);
        } else {
          stmt.w0(9, value.getLargeHeaderURL());
        }
        if (value.getLeftCornerCaption() == null) {
          stmt.Z0(10);
        } else {
          stmt.w0(10, value.getLeftCornerCaption());
        }
        // linkedVenueOrder and both location values are bound as text, so coordinates are stored
        // and read back as strings, not numbers.
        if (value.getLinkedVenueOrder() == null) {
          stmt.Z0(11);
        } else {
          stmt.w0(11, value.getLinkedVenueOrder());
        }
        if (value.getLocationLat() == null) {
          stmt.Z0(12);
        } else {
          stmt.w0(12, value.getLocationLat());
        }
        if (value.getLocationLong() == null) {
          stmt.Z0(13);
        } else {
          stmt.w0(13, value.getLocationLong());
        }
        if (value.getMapType() == null) {
          stmt.Z0(14);
        } else {
          stmt.w0(14, value.getMapType());
        }
        if (value.getMediumHeaderURL() == null) {
          stmt.Z0(15);
        } else {
          stmt.w0(15, value.getMediumHeaderURL());
        }
        if (value.getName() == null) {
          stmt.Z0(16);
        } else {
          stmt.w0(16, value.getName());
        }
        if (value.getPrimaryColor() == null) {
          stmt.Z0(17);
        } else {
          stmt.w0(17, value.getPrimaryColor());
        }
        if (value.getRightCornerCaption() == null) {
          stmt.Z0(18);
        } else {
          stmt.w0(18, value.getRightCornerCaption());
        }
        if (value.getSecondaryColor() == null) {
          stmt.Z0(19);
        } else {
          stmt.w0(19, value.getSecondaryColor());
        }
        if (value.getSmallHeaderURL() == null) {
          stmt.Z0(20);
        } else {
          stmt.w0(20, value.getSmallHeaderURL());
        }
        if (value.getSponsorshipImageLeft() == null) {
          stmt.Z0(21);
        } else {
          stmt.w0(21, value.getSponsorshipImageLeft());
        }
        if (value.getSponsorshipImageLeftURL() == null) {
          stmt.Z0(22);
        } else {
          stmt.w0(22, value.getSponsorshipImageLeftURL());
        }
        if (value.getSponsorshipImageRight() == null) {
          stmt.Z0(23);
        } else {
          stmt.w0(23, value.getSponsorshipImageRight());
        }
        if (value.getSponsorshipImageRightURL() == null) {
          stmt.Z0(24);
        } else {
          stmt.w0(24, value.getSponsorshipImageRightURL());
        }
        if (value.getState() == null) {
          stmt.Z0(25);
        } else {
          stmt.w0(25, value.getState());
        }
        final String _tmp_2;
        // The tabs list is stored as JSON text. A null result from the converter takes the null
        // branch at position 26.
        _tmp_2 = JsonConverter.tabsToJson(value.getTabs());
        if (_tmp_2 == null) {
          stmt.Z0(26);
        } else {
          stmt.w0(26, _tmp_2);
        }
        // teamId has no null branch, unlike the text columns around it.
        stmt.K0(27, value.getTeamId());
        if (value.getTeamLogo() == null) {
          stmt.Z0(28);
        } else {
          stmt.w0(28, value.getTeamLogo());
        }
        final String _tmp_3;
        // Team menus are stored as JSON text at position 29, in the same way as tabs.
        _tmp_3 = JsonConverter.teamMenusToJson(value.getTeamMenus());
        if (_tmp_3 == null) {
          stmt.Z0(29);
        } else {
          stmt.w0(29, _tmp_3);
        }
        if (value.getTextColor() == null) {
          stmt.Z0(30);
        } else {
          stmt.w0(30, value.getTextColor());
        }
        if (value.getUpgradeURL() == null) {
          stmt.Z0(31);
        } else {
          stmt.w0(31, value.getUpgradeURL());
        }
        // venueId and webHeaderVenueId are written unconditionally at positions 32 and 33.
        stmt.K0(32, value.getVenueId());
        stmt.K0(33, value.getWebHeaderVenueId());
        if (value.getWelcomeCheckinFailNotification() == null) {
          stmt.Z0(34);
        } else {
          stmt.w0(34, value.getWelcomeCheckinFailNotification());
        }
        if (value.getWelcomeCheckinSuccessNotification() == null) {
          stmt.Z0(35);
        } else {
          stmt.w0(35, value.getWelcomeCheckinSuccessNotification());
        }
        if (value.getWelcomeOnlyNotification() == null) {
          stmt.Z0(36);
        } else {
          stmt.w0(36, value.getWelcomeOnlyNotification());
        }
        stmt.K0(37, value.getLastUpdated());
        stmt.K0(38, value.getExpirationTime());
        final int _tmp_4;
        // miscError has two states only: 1 or 0, never null.
        _tmp_4 = value.getMiscError() ? 1 : 0;
        stmt.K0(39, _tmp_4);
      }
    };
  }

  /**
   * Always empty, because the JSON columns call JsonConverter directly instead of registering a
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Ballpark ballpark) {
    // Order matters here. i() sits in finally, so the step opened by e() is always closed, even
    // when j() throws. A() is reached only when j() returns normally.
    database.d();
    database.e();

    try {
      insertionAdapter.j(ballpark);
      database.A();
    } finally {
      database.i();
    }
  }

  @Override
  public LiveData<Ballpark> loadBallpark(String venueId) {
    // SQLite table names ignore case, so BALLPARK matches the `Ballpark` table. A null venueId
    // makes the test "= NULL", which matches no row, so the result is null.
    final m0_2 statement = m0_2.i("SELECT * FROM BALLPARK where venueId = ?", 1);

    if (venueId == null) {
      statement.Z0(1);
    } else {
      statement.w0(1, venueId);
    }

    // The statement is built once, outside call(). Every run of call() reuses it, and each run
    // opens and closes its own cursor.
    return database.l().e(new String[] {"BALLPARK"}, false, new Callable<Ballpark>() {
      @Override
      public Ballpark call() throws Exception {
        final Ballpark ballpark;
        final Cursor cursor = b_2.b(database, statement, false, null);

        try {
          // Indexes come from column names rather than fixed positions, so the column order
          // returned by SELECT * does not matter here.
          final int addressColumnIndex = a_2.d(cursor, "address");
          final int appEnabledColumnIndex = a_2.d(cursor, "appEnabled");
          final int capLogoOnDarkColumnIndex = a_2.d(cursor, "capLogoOnDark");
          final int capLogoOnLightColumnIndex = a_2.d(cursor, "capLogoOnLight");
          final int circleLogoColumnIndex = a_2.d(cursor, "circleLogo");
          final int cityColumnIndex = a_2.d(cursor, "city");
          final int headerThumbnailCaptionColumnIndex = a_2.d(cursor, "headerThumbnailCaption");
          final int highlightsAvailableColumnIndex = a_2.d(cursor, "highlightsAvailable");
          final int largeHeaderURLColumnIndex = a_2.d(cursor, "largeHeaderURL");
          final int leftCornerCaptionColumnIndex = a_2.d(cursor, "leftCornerCaption");
          final int linkedVenueOrderColumnIndex = a_2.d(cursor, "linkedVenueOrder");
          final int locationLatColumnIndex = a_2.d(cursor, "locationLat");
          final int locationLongColumnIndex = a_2.d(cursor, "locationLong");
          final int mapTypeColumnIndex = a_2.d(cursor, "mapType");
          final int mediumHeaderURLColumnIndex = a_2.d(cursor, "mediumHeaderURL");
          final int nameColumnIndex = a_2.d(cursor, "name");
          final int primaryColorColumnIndex = a_2.d(cursor, "primaryColor");
          final int rightCornerCaptionColumnIndex = a_2.d(cursor, "rightCornerCaption");
          final int secondaryColorColumnIndex = a_2.d(cursor, "secondaryColor");
          final int smallHeaderURLColumnIndex = a_2.d(cursor, "smallHeaderURL");
          final int sponsorshipImageLeftColumnIndex = a_2.d(cursor, "sponsorshipImageLeft");
          final int sponsorshipImageLeftURLColumnIndex = a_2.d(cursor, "sponsorshipImageLeftURL");
          final int sponsorshipImageRightColumnIndex = a_2.d(cursor, "sponsorshipImageRight");
          final int sponsorshipImageRightURLColumnIndex = a_2.d(cursor, "sponsorshipImageRightURL");
          final int stateColumnIndex = a_2.d(cursor, "state");
          final int tabsColumnIndex = a_2.d(cursor, "tabs");
          final int teamIdColumnIndex = a_2.d(cursor, "teamId");
          final int teamLogoColumnIndex = a_2.d(cursor, "teamLogo");
          final int teamMenusColumnIndex = a_2.d(cursor, "teamMenus");
          final int textColorColumnIndex = a_2.d(cursor, "textColor");
          final int upgradeURLColumnIndex = a_2.d(cursor, "upgradeURL");
          final int venueIdColumnIndex = a_2.d(cursor, "venueId");
          final int webHeaderVenueIdColumnIndex = a_2.d(cursor, "webHeaderVenueId");
          final int welcomeCheckinFailNotificationColumnIndex = a_2.d(cursor, "welcomeCheckinFailNotification");
          final int welcomeCheckinSuccessNotificationColumnIndex = a_2.d(cursor, "welcomeCheckinSuccessNotification");
          final int welcomeOnlyNotificationColumnIndex = a_2.d(cursor, "welcomeOnlyNotification");
          final int lastUpdatedColumnIndex = a_2.d(cursor, "lastUpdated");
          final int expirationTimeColumnIndex = a_2.d(cursor, "expirationTime");
          final int miscErrorColumnIndex = a_2.d(cursor, "miscError");

          // Only the first row is read. With no row the result is null. Further rows with the same
          // venueId are ignored.
          if (cursor.moveToFirst()) {
            final String _tmpAddress;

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
              _tmp = cursor.getInt(appEnabledColumnIndex);
            }

            // Any nonzero value reads as true, so a stored 2 gives true. SQL NULL stays null,
            // which keeps the three states written by i().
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

            // Same nonzero-is-true mapping as appEnabled.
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

            // Read as text to match how it was bound at position 12.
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

            // The raw JSON text, or null, goes straight to tabsFromJson. Parsing happens inside
            // the try, so the cursor is still closed if it throws.
            _tmpTabs = JsonConverter.tabsFromJson(_tmp_2);

            final long _tmpTeamId;

            // Read with no null test, mirroring the unconditional bind on write.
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

            // Same JSON handling as tabs, for column 29.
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

            _tmp_4 = cursor.getInt(miscErrorColumnIndex);

            // Two-state: 0 gives false and any other value gives true.
            _tmpMiscError = _tmp_4 != 0;

            // The argument order must match the Ballpark constructor. It follows the same column
            // order as the insert string.
            ballpark = new Ballpark(_tmpAddress, _tmpAppEnabled, _tmpCapLogoOnDark, _tmpCapLogoOnLight, _tmpCircleLogo, _tmpCity, _tmpHeaderThumbnailCaption, _tmpHighlightsAvailable, _tmpLargeHeaderURL, _tmpLeftCornerCaption, _tmpLinkedVenueOrder, _tmpLocationLat, _tmpLocationLong, _tmpMapType, _tmpMediumHeaderURL, _tmpName, _tmpPrimaryColor, _tmpRightCornerCaption, _tmpSecondaryColor, _tmpSmallHeaderURL, _tmpSponsorshipImageLeft, _tmpSponsorshipImageLeftURL, _tmpSponsorshipImageRight, _tmpSponsorshipImageRightURL, _tmpState, _tmpTabs, _tmpTeamId, _tmpTeamLogo, _tmpTeamMenus, _tmpTextColor, _tmpUpgradeURL, _tmpVenueId, _tmpWebHeaderVenueId, _tmpWelcomeCheckinFailNotification, _tmpWelcomeCheckinSuccessNotification, _tmpWelcomeOnlyNotification, _tmpLastUpdated, _tmpExpirationTime, _tmpMiscError);
          } else {
            ballpark = null;
          }
        } finally {
          // Closed in finally, so a failing getter or JSON parse does not leave the cursor open.
          cursor.close();
        }

        return ballpark;
      }


      // The shared statement is given back only when this callable is finalized, not after each
      // run, because later runs still use it.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }
}

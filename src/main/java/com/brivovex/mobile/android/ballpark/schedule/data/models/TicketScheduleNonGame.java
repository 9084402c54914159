/*
 * Represents a scheduled non-game event (isGame reports false) built from raw string fields plus a
 * list of named dynamic attributes. The ballpark venue, date, time, image and info link values
 * have no fields of their own; each getter scans the attribute list for a fixed name and returns
 * the first match's value, or null. getTicketMatchup gathers the title, local event time, venue
 * and those attribute values into matchup data for the tickets view. Instances come either from
 * the empty public constructor or from the nested Builder, whose build() passes itself to the
 * private constructor.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchupData;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class TicketScheduleNonGame extends TicketScheduleEvent implements Serializable {

  /**
   * Attribute names that the lookup getters below match exactly and case-sensitively.
   */
  private static final String ATTR_BALLPARK_VENUE = "BALLPARK_VENUE";
  private static final String ATTR_BALLPARK_DATE = "BALLPARK_DATE";
  private static final String ATTR_BALLPARK_TIME = "BALLPARK_TIME";
  private static final String ATTR_BALLPARK_IMAGE = "BALLPARK_IMAGE";
  private static final String ATTR_BALLPARK_DATETIME = "BALLPARK_DATETIME";
  private static final String ATTR_INFO_LINK_TITLE = "INFO_LINK_TITLE";
  private static final String ATTR_INFO_LINK_URL = "INFO_LINK_URL";

  /**
   * Leaves every field null; only the Builder path fills in values.
   */
  public TicketScheduleNonGame() {
  }

  private String event_time_et,
      venue_name,
      descr,
      event_id,
      event_time,
      event_time_local,
      event_type,
      multi_day_switch,
      pc,
      time_zone_local,
      title,
      venue_city;

  /**
   * The only source for the ballpark and info link getters. It may be null, which each getter
   * treats as having no attributes.
   */
  private DynamicAttributeList dynamic_attribute;

  public String getVenueName() {
    return venue_name;
  }

  public String getEventTimeEt() {
    return event_time_et;
  }

  /**
   * Returns the held list itself, typed as a List, or null when no attributes were set.
   */
  public List<DynamicAttribute> getDynamicAttribute() {
    return dynamic_attribute;
  }

  public String getTitle() {
    return title;
  }

  public String getVenueCity() {
    return venue_city;
  }

  public String getDescr() {
    return descr;
  }

  public String getEventType() {
    return event_type;
  }

  public String getEventId() {
    return event_id;
  }

  public String getPc() {
    return pc;
  }

  public String getEventTimeLocal() {
    return event_time_local;
  }

  public String getMultiDaySwitch() {
    return multi_day_switch;
  }

  public String getEventTime() {
    return event_time;
  }

  @Override
  public boolean isGame() {
    return false;
  }

  /**
   * Uses an explicit iterator but behaves like the loops in the other lookups: a null list or no
   * match gives null, and with duplicate names the earliest entry wins. TextUtils.equals handles
   * null, so an attribute with a null name never matches.
   */
  public String getBallparkVenue() {
    if (dynamic_attribute != null) {
      Iterator<DynamicAttribute> iterator = dynamic_attribute.iterator();
      while (iterator.hasNext()) {
        DynamicAttribute attr = iterator.next();
        if (TextUtils.equals(attr.getName(), ATTR_BALLPARK_VENUE)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  /**
   * Runs the same scan as getBallparkVenue for the date attribute; the value is returned as
   * stored, without parsing.
   */
  public String getBallparkDate() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_BALLPARK_DATE)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  public String getBallparkTime() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_BALLPARK_TIME)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  public String getBallparkImage() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_BALLPARK_IMAGE)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  /**
   * Still answers from its own attribute name; getBallparkDate and getBallparkTime read separate
   * attributes and do not fall back to this one.
   */
  @Deprecated
  public String getBallparkDateTime() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_BALLPARK_DATETIME)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  public String getInfoLinkTitle() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_INFO_LINK_TITLE)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  public String getInfoLinkUrl() {
    if (dynamic_attribute != null) {
      for (DynamicAttribute attr : dynamic_attribute) {
        if (TextUtils.equals(attr.getName(), ATTR_INFO_LINK_URL)) {
          return attr.getValue();
        }
      }
    }
    return null;
  }

  @Override
  public String getTimeZoneLocal() {
    return time_zone_local;
  }

  /**
   * create a TicketMatchup object from this non-game
   */
  @Override
  public TicketMatchup getTicketMatchup() {
    // Any exception from time conversion or building is logged and gives null. The title, not
    // descr, becomes the description, and any of the three ballpark attributes may be null.
    TicketMatchupData matchup = null;
    try {
      TicketMatchupData.TicketMatchupBuilder builder = new TicketMatchupData.TicketMatchupBuilder();
      builder.setGame(true);
      builder.setDescription(getTitle());
      builder.setGameTime(getGameTimeLocalDateTime());
      builder.setVenueName(getVenueName());
      builder.setBallparkVenue(getBallparkVenue());
      builder.setBallparkTime(getBallparkTime());
      builder.setBallparkDate(getBallparkDate());
      matchup = builder.build();
    } catch (Exception e) {
      Timber.e(e, "Unable to create TicketMatchup for TicketScheduleNonGame.");
    }
    return matchup;
  }

  /**
   * Uses the same EventFormatter conversion as the game type, fed with the event's local time,
   * zone and Eastern time strings.
   */
  @Override
  public DateTime getGameTimeLocalDateTime() {
    return EventFormatter.toLocalDateTime(event_time_local, time_zone_local, event_time_et, null);
  }

  /**
   * A name/value pair; id and team_id are kept but never read by the lookups above.
   */
  public static class DynamicAttribute implements Serializable {
    private String name;
    private String id;
    private String team_id;
    private String value;

    /**
     * Sets only name and value, so id and team_id stay null.
     */
    public DynamicAttribute(final String name, final String value) {
      this.name = name;
      this.value = value;
    }

    // Copy constructor
    DynamicAttribute(DynamicAttribute dynamicAttribute) {
      // Unlike the public constructor, this carries id and team_id across as well.
      this.name = dynamicAttribute.name;
      this.id = dynamicAttribute.id;
      this.team_id = dynamicAttribute.team_id;
      this.value = dynamicAttribute.value;
    }

    public String getName() {
      return name;
    }

    public String getId() {
      return id;
    }

    public String getTeamId() {
      return team_id;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Chained setters each return this, and build() may be called repeatedly, creating a new event
   * from the current values each time. Promotions are taken as a ready PromotionList rather than
   * wrapped as in the game Builder.
   */
  public static final class Builder {

    private String schedule_id;
    private String venue_id;
    private TicketLink ticket_link;
    private PromotionList promotion;
    private DynamicAttributeList dynamic_attribute;
    private String descr;
    private String event_id;
    private String event_time;
    private String event_time_et;
    private String event_time_local;
    private String event_type;
    private String multi_day_switch;
    private String pc;
    private String time_zone_local;
    private String title;
    private String venue_city;
    private String venue_name;

    public Builder schedule_id(String schedule_id) {
      this.schedule_id = schedule_id;
      return this;
    }

    public Builder venue_id(String venue_id) {
      this.venue_id = venue_id;
      return this;
    }

    public Builder ticket_link(TicketLink ticket_link) {
      this.ticket_link = ticket_link;
      return this;
    }

    public Builder promotion(PromotionList promotion) {
      this.promotion = promotion;
      return this;
    }

    public Builder dynamic_attribute(DynamicAttributeList dynamic_attribute) {
      this.dynamic_attribute = dynamic_attribute;
      return this;
    }

    public Builder descr(String descr) {
      this.descr = descr;
      return this;
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public Builder event_time(String event_time) {
      this.event_time = event_time;
      return this;
    }

    public Builder event_time_et(String event_time_et) {
      this.event_time_et = event_time_et;
      return this;
    }

    public Builder event_time_local(String event_time_local) {
      this.event_time_local = event_time_local;
      return this;
    }

    public Builder event_type(String event_type) {
      this.event_type = event_type;
      return this;
    }

    public Builder multi_day_switch(String multi_day_switch) {
      this.multi_day_switch = multi_day_switch;
      return this;
    }

    public Builder pc(String pc) {
      this.pc = pc;
      return this;
    }

    public Builder time_zone_local(String time_zone_local) {
      this.time_zone_local = time_zone_local;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder venue_city(String venue_city) {
      this.venue_city = venue_city;
      return this;
    }

    public Builder venue_name(String venue_name) {
      this.venue_name = venue_name;
      return this;
    }

    public TicketScheduleNonGame build() {
      return new TicketScheduleNonGame(this);
    }
  }

  /**
   * Copies every Builder value by reference, including the attribute list, so later changes to
   * that list object are visible through the event.
   */
  private TicketScheduleNonGame (Builder builder) {
    schedule_id = builder.schedule_id;
    venue_id = builder.venue_id;
    ticket_link = builder.ticket_link;
    promotion = builder.promotion;
    dynamic_attribute = builder.dynamic_attribute;
    descr = builder.descr;
    event_id = builder.event_id;
    event_time = builder.event_time;
    event_time_et = builder.event_time_et;
    event_time_local = builder.event_time_local;
    event_type = builder.event_type;
    multi_day_switch = builder.multi_day_switch;
    pc = builder.pc;
    time_zone_local = builder.time_zone_local;
    title = builder.title;
    venue_city = builder.venue_city;
    venue_name = builder.venue_name;
  }
}

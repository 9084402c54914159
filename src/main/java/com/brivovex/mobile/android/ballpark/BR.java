/*
 * Gives each bindable variable and property the integer id that generated bindings and
 * notifyPropertyChanged use to choose which binding field to refresh. Every id here is distinct,
 * and most follow name order. Where the numbers jump, other code that notifies by a literal number
 * depends on them, so renumbering one changes which binding a notification reaches.
 */
package com.brivovex.mobile.android.ballpark;

/** The app's BR, as the data-binding compiler writes it: one id for each bindable variable or property, in name order
 * but for the properties whose numbers the bindings' field-id cases test (a form's email, password and their checks). */
public class BR {
  /**
   * Zero stands for every property: a binding that receives it refreshes all of its fields.
   */
  public static final int _all = 0;

  public static final int accountInfo = 1;

  public static final int accounts = 2;

  public static final int action = 3;

  public static final int actionHandler = 4;

  public static final int active = 5;

  public static final int activity = 6;

  public static final int adapter = 7;

  public static final int avatarListener = 8;

  public static final int avatarState = 9;

  public static final int awayTeamLogoResId = 10;

  public static final int awayTeamLogoUrl = 11;

  public static final int awayTeamName = 12;

  public static final int badgeCount = 13;

  public static final int caption = 14;

  public static final int channel = 15;

  public static final int checked = 16;

  public static final int chip = 17;

  public static final int completedForwardCount = 18;

  public static final int context = 19;

  public static final int count = 20;

  public static final int data = 21;

  public static final int dayOfMonth = 22;

  public static final int dayOfWeek = 23;

  public static final int description = 24;

  public static final int detail = 25;

  /**
   * Equals TicketEmailFormState.FIELD_EMAIL, so that form's updateEmail notifies this id. The pair
   * 42 and 43 sits outside name order, and moving it breaks that link.
   */
  public static final int email = 42;

  /**
   * The email check takes the id right after email; bindings that test field ids compare against
   * this exact number.
   */
  public static final int emailValid = 43;

  /**
   * Name order resumes at 28 because gameInfo and gameItem take 26 and 27.
   */
  public static final int empty = 28;

  public static final int emptyVisible = 29;

  public static final int enablePurchase = 30;

  public static final int enabled = 31;

  public static final int entry = 32;

  public static final int expanded = 33;

  public static final int feed = 34;

  public static final int feedItem = 35;

  public static final int filter = 36;

  public static final int flag = 37;

  public static final int footnote = 38;

  public static final int formData = 39;

  public static final int fragment = 40;

  public static final int gameDescription = 41;

  /**
   * gameInfo and gameItem take 26 and 27, the numbers that name order would have given to email's
   * pair.
   */
  public static final int gameInfo = 26;

  public static final int gameItem = 27;

  /**
   * Numbering continues from 44, past the 42 and 43 held by email and emailValid.
   */
  public static final int gameTime = 44;

  public static final int hasOffers = 45;

  public static final int header = 46;

  public static final int headerItem = 47;

  public static final int headerVisible = 48;

  public static final int headline = 49;

  public static final int homeTeamId = 50;

  public static final int homeTeamLogoResId = 51;

  public static final int homeTeamLogoUrl = 52;

  public static final int homeTeamName = 53;

  public static final int iconModel = 54;

  public static final int isSelected = 55;

  public static final int item = 56;

  public static final int itemModel = 57;

  public static final int itemStatus = 58;

  public static final int items = 59;

  public static final int label = 60;

  public static final int listAdapter = 61;

  public static final int listener = 62;

  public static final int loading = 63;

  public static final int matchup = 64;

  public static final int mediaModel = 65;

  public static final int message = 66;

  public static final int messageDetails = 67;

  public static final int model = 68;

  public static final int month = 69;

  public static final int monthYear = 70;

  public static final int nge = 71;

  public static final int ngeEventName = 72;

  public static final int offersData = 73;

  /**
   * Password and passwordValid take 139 and 140, after walletViewModel's 133, rather than their
   * place in name order.
   */
  public static final int password = 139;

  public static final int passwordValid = 140;

  /**
   * Numbering resumes at 76, so no name in this class holds 74 or 75.
   */
  public static final int photo = 76;

  public static final int position = 77;

  public static final int presenter = 78;

  public static final int primaryAction = 79;

  public static final int primaryText = 80;

  public static final int profile = 81;

  public static final int promotions = 82;

  public static final int promptModel = 83;

  public static final int refreshItem = 84;

  public static final int refreshing = 85;

  public static final int searchModel = 86;

  public static final int secondaryAction = 87;

  public static final int secondaryText = 88;

  public static final int section = 89;

  public static final int selected = 90;

  public static final int selectedTab = 91;

  public static final int selectionListener = 92;

  public static final int service = 93;

  public static final int serviceModel = 94;

  public static final int sheet = 95;

  public static final int showEmpty = 96;

  public static final int sort = 97;

  public static final int state = 98;

  public static final int statusItem = 99;

  public static final int subheadline = 100;

  public static final int subtitle = 101;

  public static final int summaryModel = 102;

  public static final int switchState = 103;

  public static final int teamFilter = 104;

  public static final int teamInfo = 105;

  public static final int tertiaryText = 106;

  public static final int text = 107;

  public static final int ticketCount = 108;

  public static final int ticketCountDisplayString = 109;

  public static final int ticketData = 110;

  public static final int ticketGroup = 111;

  public static final int ticketInfo = 112;

  public static final int ticketItem = 113;

  public static final int ticketList = 114;

  public static final int ticketScanData = 115;

  public static final int ticketScanListener = 116;

  public static final int ticketScanStatus = 117;

  public static final int ticketState = 118;

  public static final int ticketViewModel = 119;

  /**
   * Equals TicketEmailFormState.FIELD_PASSWORD, so that form's updatePassword notifies id 120.
   */
  public static final int title = 120;

  public static final int titleData = 121;

  public static final int tlinkURL = 122;

  public static final int toggleItem = 123;

  /**
   * Equals TicketEmailFormState.FIELD_NAME, so that form's updateCode notifies id 124.
   */
  public static final int value = 124;

  public static final int venueName = 125;

  public static final int viewData = 126;

  public static final int viewModel = 127;

  public static final int viewState = 128;

  public static final int visible = 129;

  public static final int walletItems = 130;

  public static final int walletPayload = 131;

  public static final int walletSummary = 132;

  /**
   * The highest id in name order. A new bindable name needs a number that differs from every id
   * here, including 139 and 140 above this one.
   */
  public static final int walletViewModel = 133;
}

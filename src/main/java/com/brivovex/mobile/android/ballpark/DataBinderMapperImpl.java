/*
 * Maps each data-bound layout resource to the binding class that wraps its inflated views, and
 * maps layout tags and binding-variable ids back to their names. A layout request passes through
 * three steps. First, INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small local number.
 * Next, getDataBinder checks the root view's tag and picks a helper method by the number's band of
 * fifty. Last, that helper's switch compares the tag string and constructs the matching binding.
 * InnerLayoutIdLookup runs the reverse path from tag to R.layout id, and InnerBrLookup turns
 * binding-variable ids into names. All the tables are static and filled once, when their classes
 * are initialized.
 */
package com.brivovex.mobile.android.ballpark;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccountFormBinding2;
import app.databinding.ActionListBinding;
import app.databinding.ActionsBinding;
import app.databinding.AvatarRowBinding;
import app.databinding.BubbleBinding;
import app.databinding.ButtonPanelBinding;
import app.databinding.CardImageBinding;
import app.databinding.CardItemBinding;
import app.databinding.ChannelSettingBinding;
import app.databinding.CheckInEditBinding2;
import app.databinding.CheckinEarlyViewBinding;
import app.databinding.CheckinFragmentBinding;
import app.databinding.CheckinImageBottomSheetBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.ComposeContainerBinding;
import app.databinding.ComposeContainerBindingImpl;
import app.databinding.ConfidenceDialogBinding;
import app.databinding.ConfidenceSheetBinding;
import app.databinding.ContentRecyclerBinding;
import app.databinding.ContextCardBinding;
import app.databinding.CountBinding;
import app.databinding.CredentialsFormBinding;
import app.databinding.DetailCardBinding;
import app.databinding.EditProfileBinding;
import app.databinding.EmailVerificationBinding;
import app.databinding.FrameContainerBinding;
import app.databinding.GameFilterBindingImpl;
import app.databinding.GameHeaderBinding;
import app.databinding.GameListItemBinding;
import app.databinding.GameListItemBinding3;
import app.databinding.GameSummaryBinding;
import app.databinding.HeaderBinding;
import app.databinding.HistoryMainLayoutBinding;
import app.databinding.HistoryToolbarBinding2;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeServiceBinding2;
import app.databinding.HomeServiceBinding3;
import app.databinding.ImageBottomSheetBinding2;
import app.databinding.ImageButtonLabelBindingImpl;
import app.databinding.ImageStatusBindingImpl;
import app.databinding.ImageTextBinding2;
import app.databinding.InboxBinding;
import app.databinding.InboxMessageBinding;
import app.databinding.InboxMessageDetailsBinding2;
import app.databinding.InfoRowBinding;
import app.databinding.ItemActionBinding;
import app.databinding.ItemListBinding;
import app.databinding.LabelContainerBindingImpl;
import app.databinding.LevelDetailBinding;
import app.databinding.LinearTextBinding;
import app.databinding.LinkAccountBinding2;
import app.databinding.ListBindingImpl;
import app.databinding.ListRowBinding;
import app.databinding.LoadingBinding2;
import app.databinding.MainBinding;
import app.databinding.MainScreenBinding;
import app.databinding.MapScreenBinding2;
import app.databinding.MatchupCardBinding;
import app.databinding.MyHistoryBinding2;
import app.databinding.MyHistoryCheckInDetailsBinding;
import app.databinding.MyHistoryTeamFilterBinding;
import app.databinding.MyHistoryToolbarBinding2;
import app.databinding.NextTicketedEventCardBindingImpl;
import app.databinding.NotificationsBinding;
import app.databinding.OfferEmptyBinding;
import app.databinding.OverlayTextBinding;
import app.databinding.PhotoCardBinding;
import app.databinding.PhotoCardBinding2;
import app.databinding.PlayerCardBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RecyclerBinding3;
import app.databinding.RecyclerBinding5;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBinding2;
import app.databinding.RecyclerOnlyBinding2;
import app.databinding.RefreshableListBinding;
import app.databinding.ScrollCardBindingImpl;
import app.databinding.SearchResultsBinding;
import app.databinding.SectionTitleBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.StatsBindingImpl;
import app.databinding.StatsTableBinding;
import app.databinding.StatusRowBinding;
import app.databinding.SwitchGroupBinding;
import app.databinding.TeamBinding;
import app.databinding.TeamLogoRowBinding;
import app.databinding.TeamRowBinding;
import app.databinding.TextItemBinding;
import app.databinding.ZenroLixListItemBinding2;
import app.databinding.TicketDetailBinding;
import app.databinding.TicketForwardBinding;
import app.databinding.ButtonBarBinding2;
import app.databinding.TicketListBinding;
import app.databinding.WalletSummaryBinding;
import app.databinding.TicketScanBinding2;
import app.databinding.ComposeCardBinding;
import app.databinding.TabbedPagerBinding;
import app.databinding.TimeBannerBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.TitleSubtitleBinding;
import app.databinding.TitledRelativeBinding;
import app.databinding.EmptyOffersBinding;
import app.databinding.ToolbarBinding;
import app.databinding.ScrollBinding;
import app.databinding.VenueDetailBinding;
import app.databinding.OfferItemBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.ViewStateImageBinding;
import app.databinding.TicketListItemBinding2;
import app.databinding.ListRefreshBinding;
import app.databinding.WalletTicketsBinding;
import app.databinding.GameActionBinding;
import app.databinding.WalletMatchupItemBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.WebViewBinding2;
import app.databinding.ComposeHostBinding2;

/**
 * Extends the data binding library's DataBinderMapper and supplies the lookups for this module's
 * layouts. A layout is served only if it appears in four places that must agree: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper method for its band, and a
 * tag entry in InnerLayoutIdLookup. If one of these is missing, the layout either gets no binding
 * (null) or its tag cannot be turned back into an id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers begin at 1, not 0, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an
   * unknown R.layout id. getDataBinder treats 0 as "not handled here". Every value must stay
   * positive and unique, or two layouts would fall into the same switch case.
   */
  private static final int LAYOUT_BALLPARKFRAGMENT = 1;

  private static final int LAYOUT_BIGCAROUSELLISTITEM = 2;

  private static final int LAYOUT_BIGICONSMODULELISTITEM = 3;

  private static final int LAYOUT_BIGIMAGEMODULE = 4;

  private static final int LAYOUT_CAROUSELMODULE = 5;

  private static final int LAYOUT_CHECKINDETAILSPHOTOFRAGMENT = 6;

  private static final int LAYOUT_CHECKINPHOTOFRAGMENT = 7;

  private static final int LAYOUT_CHECKINBARVIEW = 8;

  private static final int LAYOUT_CHECKINEARLYVIEW = 9;

  private static final int LAYOUT_CHECKINEDITFRAGMENT = 10;

  private static final int LAYOUT_CHECKINENABLELOCATIONVIEW = 11;

  private static final int LAYOUT_CHECKINEVENTNOTENABLEDVIEW = 12;

  private static final int LAYOUT_CHECKINIMAGEBOTTOMSHEETDIALOGFRAGMENT = 13;

  private static final int LAYOUT_CHECKINNOTATPARKVIEW = 14;

  private static final int LAYOUT_CHECKINOFFERSPOPUP = 15;

  private static final int LAYOUT_CHECKINPHOTOGRIDITEM = 16;

  private static final int LAYOUT_CHECKINPLACEHOLDERVIEW = 17;

  /**
   * Shared by two layout variants. The plain confidence_view and its height-qualified version both
   * resolve to this one number, and the binding class is then chosen by the tag string, not by the
   * number.
   */
  private static final int LAYOUT_CONFIDENCEVIEW = 18;

  private static final int LAYOUT_EMAILVERIFICATIONSENTVIEW = 19;

  private static final int LAYOUT_GAMEFILTERBOTTOMSHEETDIALOGFRAGMENT = 20;

  private static final int LAYOUT_GAMELISTFRAGMENT = 21;

  private static final int LAYOUT_GAMELISTITEM = 22;

  private static final int LAYOUT_GAMELISTMONTHHEADER = 23;

  private static final int LAYOUT_GUIDEADMODULE = 24;

  private static final int LAYOUT_HOMECARDCONTEXT = 25;

  private static final int LAYOUT_HOMECARDMATCHUP = 26;

  private static final int LAYOUT_HOMECARDNEXTTICKETEDEVENT = 27;

  private static final int LAYOUT_HOMEFRAGMENT = 28;

  private static final int LAYOUT_HOMEPARENTLISTITEM = 29;

  private static final int LAYOUT_HOMETOOLBAR = 30;

  private static final int LAYOUT_ICONTEXTLISTMODULEITEM = 31;

  private static final int LAYOUT_INBOXFRAGMENT = 32;

  private static final int LAYOUT_INBOXLISTITEM = 33;

  private static final int LAYOUT_INBOXMESSAGEDETAILSFRAGMENT = 34;

  private static final int LAYOUT_LOGINFRAGMENT = 35;

  private static final int LAYOUT_LOYALTYPROGRAMSFRAGMENT = 36;

  private static final int LAYOUT_LOYALTYPROGRAMSLISTITEM = 37;

  private static final int LAYOUT_MAPCONCESSIONCUSTOMATTRITEM = 38;

  private static final int LAYOUT_MAPCONCESSIONCUSTOMATTRITEMHEADER = 39;

  private static final int LAYOUT_MAPCONCESSIONFEATUREITEM = 40;

  private static final int LAYOUT_MAPCONCESSIONINFOBOTTOMSHEET = 41;

  private static final int LAYOUT_MAPMAINFRAGMENT = 42;

  private static final int LAYOUT_MAPPOILISTITEM = 43;

  private static final int LAYOUT_MAPSEARCHBOTTOMSHEET = 44;

  private static final int LAYOUT_MAPSLEVELINFOBOTTOMSHEET = 45;

  /**
   * The layout name is used exactly as spelled here. It must match the R.layout field and the tag
   * strings below, or the lookup and the tag comparison will both miss.
   */
  private static final int LAYOUT_MAPSLEVELSELECCTIONITEM = 46;

  private static final int LAYOUT_MAPSLEVELSELECTIONBOTTOMSHEET = 47;

  private static final int LAYOUT_MLBACCOUNTFRAGMENT = 48;

  private static final int LAYOUT_MLBACCOUNTINFOFRAGMENT = 49;

  /**
   * 50 is the top of the first band: (50 - 1) / 50 = 0, so this id is routed to
   * getDataBinderForLayouts1To50.
   */
  private static final int LAYOUT_MLBACCOUNTLISTITEM = 50;

  /**
   * 51 opens the second band: (51 - 1) / 50 = 1, so this id and the ones up to 100 are routed to
   * getDataBinderForLayouts51To100.
   */
  private static final int LAYOUT_MOREABOUTBALLPARKFRAGMENT = 51;

  private static final int LAYOUT_MOREABOUTLISTITEM = 52;

  private static final int LAYOUT_MOREMENUFRAGMENT = 53;

  private static final int LAYOUT_MOREMENUTOOLBAR = 54;

  private static final int LAYOUT_MYHISTORYBALLPARKHEADERFRAGMENT = 55;

  private static final int LAYOUT_MYHISTORYBALLPARKLISTFRAGMENT = 56;

  private static final int LAYOUT_MYHISTORYCHECKINDETAILSFRAGMENT = 57;

  private static final int LAYOUT_MYHISTORYCHECKINEDITFRAGMENT = 58;

  private static final int LAYOUT_MYHISTORYCHECKINFRAGMENT = 59;

  private static final int LAYOUT_MYHISTORYCHECKINLISTFRAGMENT = 60;

  private static final int LAYOUT_MYHISTORYCHECKINPHOTODETAILFRAGMENT = 61;

  private static final int LAYOUT_MYHISTORYFRAGMENT = 62;

  private static final int LAYOUT_MYHISTORYMAINLAYOUT = 63;

  private static final int LAYOUT_MYHISTORYTEAMFILTERBOTTOMSHEETFRAGMENT = 64;

  private static final int LAYOUT_MYHISTORYTEAMFILTERHEADERFRAGMENT = 65;

  private static final int LAYOUT_MYHISTORYTEAMHEADERFRAGMENT = 66;

  private static final int LAYOUT_MYHISTORYTEAMLISTFRAGMENT = 67;

  private static final int LAYOUT_MYHISTORYTOOLBAR = 68;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 69;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 70;

  private static final int LAYOUT_OFFERSFRAGMENT = 71;

  private static final int LAYOUT_PHOTOSELECTIONDIALOG = 72;

  private static final int LAYOUT_PROMOTIONMAINFRAGMENT = 73;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 74;

  private static final int LAYOUT_SIGNUPFRAGMENT = 75;

  private static final int LAYOUT_SKINNYPROFILEEDITFRAGMENT = 76;

  private static final int LAYOUT_SKINNYPROFILEFRAGMENT = 77;

  private static final int LAYOUT_SMALLCAROUSELLISTITEM = 78;

  private static final int LAYOUT_SMALLCAROUSELTEXTLISTITEM = 79;

  private static final int LAYOUT_SUGGESTEDRECIPIENTSHEETFRAGMENT = 80;

  private static final int LAYOUT_TEAMFAVORITEGRIDFRAGMENT = 81;

  private static final int LAYOUT_TEAMFAVORITEGRIDITEM = 82;

  private static final int LAYOUT_TEAMFRAGMENT = 83;

  private static final int LAYOUT_TEAMROWLISTFRAGMENT = 84;

  private static final int LAYOUT_TEAMROWLISTHEADER = 85;

  private static final int LAYOUT_TEAMROWLISTITEM = 86;

  private static final int LAYOUT_TEAMTABTOOLBAR = 87;

  private static final int LAYOUT_TICKETACCOUNTFRAGMENT = 88;

  private static final int LAYOUT_TICKETACCOUNTLISTHEADER = 89;

  private static final int LAYOUT_TICKETACCOUNTLISTITEM = 90;

  private static final int LAYOUT_TICKETFORWARDCONTACTSFRAGMENT = 91;

  private static final int LAYOUT_TICKETFORWARDCONTACTSHEADER = 92;

  private static final int LAYOUT_TICKETFORWARDCONTACTSITEM = 93;

  private static final int LAYOUT_TICKETFORWARDEMAILFRAGMENT = 94;

  private static final int LAYOUT_TICKETFORWARDHISTORYFRAGMENT = 95;

  private static final int LAYOUT_TICKETFORWARDHISTORYLISTFRAGMENT = 96;

  private static final int LAYOUT_TICKETFORWARDHISTORYLISTITEM = 97;

  private static final int LAYOUT_TICKETFORWARDSHEET = 98;

  private static final int LAYOUT_TICKETFORWARDEDDETAILFRAGMENT = 99;

  /**
   * 100 is the last id of the second band, since (100 - 1) / 50 = 1. Moving it to 101 would send
   * it to the third helper instead, so its case would have to move with it.
   */
  private static final int LAYOUT_TICKETFORWARDEDDETAILITEM = 100;

  /**
   * 101 opens the third band: (101 - 1) / 50 = 2. From here on, ids reach
   * getDataBinderForLayouts101To119.
   */
  private static final int LAYOUT_TICKETLISTFOOTERVIEW = 101;

  private static final int LAYOUT_TICKETLISTFRAGMENT = 102;

  private static final int LAYOUT_TICKETSCANFRAGMENT = 103;

  private static final int LAYOUT_TICKETSCANVIEWCARD = 104;

  /**
   * Bound with ComposeCardBinding. The same class also serves the layout numbered 140, so a change
   * to that class affects both screens.
   */
  private static final int LAYOUT_TICKETTRANSFERFRAGMENT = 105;

  private static final int LAYOUT_TICKETSFRAGMENT = 106;

  private static final int LAYOUT_TODAYOFFERSFRAGMENT = 107;

  private static final int LAYOUT_VERSIONDIALOGFRAGMENT = 108;

  private static final int LAYOUT_VIEWEVENTMATCHUP = 109;

  private static final int LAYOUT_VIEWOFFERLISTITEM = 110;

  /**
   * The only layout that getDataBinder handles in both forms: from a single root view and from an
   * array of root views. Both paths build a ToolbarBinding.
   */
  private static final int LAYOUT_VIEWOFFERSNOOFFERS = 111;

  private static final int LAYOUT_VIEWTICKETLINEITEM = 112;

  private static final int LAYOUT_WALLETDETAILFRAGMENT = 113;

  private static final int LAYOUT_WALLETFRAGMENT = 114;

  private static final int LAYOUT_WALLETHEADERVIEW = 115;

  private static final int LAYOUT_WALLETMATCHUPVIEW = 116;

  private static final int LAYOUT_WALLETNOTICKETSVIEW = 117;

  private static final int LAYOUT_WEBVIEWFRAGMENT = 118;

  /**
   * 119 ends the unbroken run from 1. The two constants that follow break the sequence, so their
   * band must be worked out from their own values.
   */
  private static final int LAYOUT_WELCOMEFRAGMENT = 119;

  // Tickets: the forward list's screen, a ComposeListBinding like ticket_transfer_fragment.
  private static final int LAYOUT_TICKETFORWARDLISTFRAGMENT = 140;
  // The version dialog's container.
  private static final int LAYOUT_LINEARCONTAINER = 120;

  /**
   * Maps R.layout ids to the local numbers above; the argument is only an initial capacity, and
   * the array grows as entries are added. The field is public, static and mutable, so any caller
   * could add or overwrite entries. A put of an R.layout id that is already present would replace
   * the earlier local number.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(119);

  static {
    // The static block fills the table once, when the class is initialized. The order of puts does
    // not matter, because SparseIntArray keeps its keys sorted; only the pairing of each R.layout
    // id with its constant matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ballpark_fragment, LAYOUT_BALLPARKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_carousel_list_item, LAYOUT_BIGCAROUSELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_icons_module_list_item, LAYOUT_BIGICONSMODULELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_image_module, LAYOUT_BIGIMAGEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_module, LAYOUT_CAROUSELMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_details_photo_fragment, LAYOUT_CHECKINDETAILSPHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_photo_fragment, LAYOUT_CHECKINPHOTOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_bar_view, LAYOUT_CHECKINBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_early_view, LAYOUT_CHECKINEARLYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_edit_fragment, LAYOUT_CHECKINEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_enable_location_view, LAYOUT_CHECKINENABLELOCATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_event_not_enabled_view, LAYOUT_CHECKINEVENTNOTENABLEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_image_bottom_sheet_dialog_fragment, LAYOUT_CHECKINIMAGEBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_not_at_park_view, LAYOUT_CHECKINNOTATPARKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_offers_popup, LAYOUT_CHECKINOFFERSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_photo_grid_item, LAYOUT_CHECKINPHOTOGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_placeholder_view, LAYOUT_CHECKINPLACEHOLDERVIEW);
    // One key for both confidence_view variants. Resource qualifiers do not create a separate
    // R.layout id, so the choice between the two binding classes is left to the tag check in the
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confidence_view, LAYOUT_CONFIDENCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_verification_sent_view, LAYOUT_EMAILVERIFICATIONSENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_filter_bottom_sheet_dialog_fragment, LAYOUT_GAMEFILTERBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_fragment, LAYOUT_GAMELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_item, LAYOUT_GAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_list_month_header, LAYOUT_GAMELISTMONTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_ad_module, LAYOUT_GUIDEADMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_context, LAYOUT_HOMECARDCONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_matchup, LAYOUT_HOMECARDMATCHUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_next_ticketed_event, LAYOUT_HOMECARDNEXTTICKETEDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_parent_list_item, LAYOUT_HOMEPARENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_toolbar, LAYOUT_HOMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_list_module_item, LAYOUT_ICONTEXTLISTMODULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_fragment, LAYOUT_INBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_list_item, LAYOUT_INBOXLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_message_details_fragment, LAYOUT_INBOXMESSAGEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_programs_fragment, LAYOUT_LOYALTYPROGRAMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_programs_list_item, LAYOUT_LOYALTYPROGRAMSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_concession_custom_attr_item, LAYOUT_MAPCONCESSIONCUSTOMATTRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_concession_custom_attr_item_header, LAYOUT_MAPCONCESSIONCUSTOMATTRITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_concession_feature_item, LAYOUT_MAPCONCESSIONFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_concession_info_bottom_sheet, LAYOUT_MAPCONCESSIONINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_main_fragment, LAYOUT_MAPMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_poi_list_item, LAYOUT_MAPPOILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_search_bottom_sheet, LAYOUT_MAPSEARCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_level_info_bottom_sheet, LAYOUT_MAPSLEVELINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_level_selecction_item, LAYOUT_MAPSLEVELSELECCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_level_selection_bottom_sheet, LAYOUT_MAPSLEVELSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlb_account_fragment, LAYOUT_MLBACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlb_account_info_fragment, LAYOUT_MLBACCOUNTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mlb_account_list_item, LAYOUT_MLBACCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_about_ballpark_fragment, LAYOUT_MOREABOUTBALLPARKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_about_list_item, LAYOUT_MOREABOUTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_fragment, LAYOUT_MOREMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_toolbar, LAYOUT_MOREMENUTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_ballpark_header_fragment, LAYOUT_MYHISTORYBALLPARKHEADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_ballpark_list_fragment, LAYOUT_MYHISTORYBALLPARKLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_check_in_details_fragment, LAYOUT_MYHISTORYCHECKINDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_check_in_edit_fragment, LAYOUT_MYHISTORYCHECKINEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_check_in_fragment, LAYOUT_MYHISTORYCHECKINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_check_in_list_fragment, LAYOUT_MYHISTORYCHECKINLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_check_in_photo_detail_fragment, LAYOUT_MYHISTORYCHECKINPHOTODETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_fragment, LAYOUT_MYHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_main_layout, LAYOUT_MYHISTORYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_team_filter_bottom_sheet_fragment, LAYOUT_MYHISTORYTEAMFILTERBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_team_filter_header_fragment, LAYOUT_MYHISTORYTEAMFILTERHEADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_team_header_fragment, LAYOUT_MYHISTORYTEAMHEADERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_team_list_fragment, LAYOUT_MYHISTORYTEAMLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_history_toolbar, LAYOUT_MYHISTORYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offers_fragment, LAYOUT_OFFERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_selection_dialog, LAYOUT_PHOTOSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotion_main_fragment, LAYOUT_PROMOTIONMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, LAYOUT_RESETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_fragment, LAYOUT_SIGNUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skinny_profile_edit_fragment, LAYOUT_SKINNYPROFILEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skinny_profile_fragment, LAYOUT_SKINNYPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_carousel_list_item, LAYOUT_SMALLCAROUSELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_carousel_text_list_item, LAYOUT_SMALLCAROUSELTEXTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggested_recipient_sheet_fragment, LAYOUT_SUGGESTEDRECIPIENTSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_favorite_grid_fragment, LAYOUT_TEAMFAVORITEGRIDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_favorite_grid_item, LAYOUT_TEAMFAVORITEGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_fragment, LAYOUT_TEAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_row_list_fragment, LAYOUT_TEAMROWLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_row_list_header, LAYOUT_TEAMROWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_row_list_item, LAYOUT_TEAMROWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.team_tab_toolbar, LAYOUT_TEAMTABTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_account_fragment, LAYOUT_TICKETACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_account_list_header, LAYOUT_TICKETACCOUNTLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_account_list_item, LAYOUT_TICKETACCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_contacts_fragment, LAYOUT_TICKETFORWARDCONTACTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_contacts_header, LAYOUT_TICKETFORWARDCONTACTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_contacts_item, LAYOUT_TICKETFORWARDCONTACTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_email_fragment, LAYOUT_TICKETFORWARDEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_history_fragment, LAYOUT_TICKETFORWARDHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_history_list_fragment, LAYOUT_TICKETFORWARDHISTORYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_history_list_item, LAYOUT_TICKETFORWARDHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_sheet, LAYOUT_TICKETFORWARDSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forwarded_detail_fragment, LAYOUT_TICKETFORWARDEDDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forwarded_detail_item, LAYOUT_TICKETFORWARDEDDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_list_footer_view, LAYOUT_TICKETLISTFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_list_fragment, LAYOUT_TICKETLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_scan_fragment, LAYOUT_TICKETSCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_scan_view_card, LAYOUT_TICKETSCANVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_transfer_fragment, LAYOUT_TICKETTRANSFERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tickets_fragment, LAYOUT_TICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_offers_fragment, LAYOUT_TODAYOFFERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_dialog_fragment, LAYOUT_VERSIONDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_event_matchup, LAYOUT_VIEWEVENTMATCHUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_offer_list_item, LAYOUT_VIEWOFFERLISTITEM);
    // This id is also looked up by the View[] overload of getDataBinder, which has a case for this
    // number only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_offers_no_offers, LAYOUT_VIEWOFFERSNOOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ticket_line_item, LAYOUT_VIEWTICKETLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_detail_fragment, LAYOUT_WALLETDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment, LAYOUT_WALLETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_header_view, LAYOUT_WALLETHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_matchup_view, LAYOUT_WALLETMATCHUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_no_tickets_view, LAYOUT_WALLETNOTICKETSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment, LAYOUT_WELCOMEFRAGMENT);
    // Maps to 140. Since (140 - 1) / 50 = 2, the layout is routed to the third helper method,
    // which is why its case lives there despite that method's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_forward_list_fragment, LAYOUT_TICKETFORWARDLISTFRAGMENT);
    // Maps to 120. Since (120 - 1) / 50 = 2, it goes to the third helper as well.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_container, LAYOUT_LINEARCONTAINER);
  }

  /**
   * Returns the other mappers that this one depends on, so that layouts and ids they own can be
   * resolved through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // A new instance of the library's base-adapters mapper is created on every call. No instance
    // is kept.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. An R.layout id from another module, or
    // one never put in the table, therefore yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers are dispatched. For 0, the method falls through to return null
    // without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout's folder and name, for example
      // "layout/home_fragment_0". The helper methods compare it to choose the binding class.
      final Object tag = view.getTag();
      // A missing tag stops binding at once, before any helper is called. This differs from an
      // unknown layout, which returns null quietly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one method per group.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Band 0 covers local numbers 1 to 50. For example, 28 gives (28 - 1) / 50 = 0.
      if (groupIndex == 0) {
        return getDataBinderForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // Band 1 covers 51 to 100. For example, 62 gives (62 - 1) / 50 = 1.
      if (groupIndex == 1) {
        return getDataBinderForLayouts51To100(component, view, localizedLayoutId, tag);
      }
      // Band 2 covers 101 to 150, which includes 120 and 140 as well as 101 to 119. For example,
      // 140 gives (140 - 1) / 50 = 2.
      if (groupIndex == 2) {
        return getDataBinderForLayouts101To119(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layout. It is also reached for any local number of 151 or more, which
    // has no band branch; for example, 151 gives (151 - 1) / 50 = 3.
    return null;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Every case works the same way: the tag must
   * equal the one string shown, and the layout's binding class is then constructed from the
   * component and the root view. A tag that does not match throws instead of returning.
   */
  public final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch matches on the local number, not on the R.layout id. A constant given a new value
    // therefore keeps working here without any edit.
    switch(localizedLayoutId) {
      // The binding class is tied to the layout only by this return. It does not follow from the
      // layout name, as ballpark_fragment building ScrollCardBindingImpl shows.
      case  LAYOUT_BALLPARKFRAGMENT: {
        // Calling equals on the literal, rather than on the tag, means a tag of another type, such
        // as an Integer, simply fails to match instead of being cast. Such a tag then reaches the
        // throw below.
        if ("layout/ballpark_fragment_0".equals(tag)) {
          return new ScrollCardBindingImpl(component, view);
        }
        // The message shows the received tag, which helps when a view was inflated from a
        // different layout than the id passed in.
        throw new IllegalArgumentException("The tag for ballpark_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGCAROUSELLISTITEM: {
        if ("layout/big_carousel_list_item_0".equals(tag)) {
          return new PhotoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for big_carousel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGICONSMODULELISTITEM: {
        if ("layout/big_icons_module_list_item_0".equals(tag)) {
          return new OverlayTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for big_icons_module_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BIGIMAGEMODULE: {
        if ("layout/big_image_module_0".equals(tag)) {
          return new InfoRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for big_image_module is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELMODULE: {
        if ("layout/carousel_module_0".equals(tag)) {
          return new TitledRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_module is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINDETAILSPHOTOFRAGMENT: {
        if ("layout/check_in_details_photo_fragment_0".equals(tag)) {
          return new ViewStateImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for check_in_details_photo_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINPHOTOFRAGMENT: {
        if ("layout/check_in_photo_fragment_0".equals(tag)) {
          return new ImageStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for check_in_photo_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINBARVIEW: {
        if ("layout/checkin_bar_view_0".equals(tag)) {
          return new ClickableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINEARLYVIEW: {
        if ("layout/checkin_early_view_0".equals(tag)) {
          return new CheckinEarlyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_early_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINEDITFRAGMENT: {
        if ("layout/checkin_edit_fragment_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINENABLELOCATIONVIEW: {
        if ("layout/checkin_enable_location_view_0".equals(tag)) {
          return new ItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_enable_location_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINEVENTNOTENABLEDVIEW: {
        if ("layout/checkin_event_not_enabled_view_0".equals(tag)) {
          return new ImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_event_not_enabled_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINIMAGEBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/checkin_image_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new CheckinImageBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_image_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINNOTATPARKVIEW: {
        if ("layout/checkin_not_at_park_view_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_not_at_park_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINOFFERSPOPUP: {
        if ("layout/checkin_offers_popup_0".equals(tag)) {
          return new BubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_offers_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINPHOTOGRIDITEM: {
        if ("layout/checkin_photo_grid_item_0".equals(tag)) {
          return new PhotoCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_photo_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKINPLACEHOLDERVIEW: {
        if ("layout/checkin_placeholder_view_0".equals(tag)) {
          return new LoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for checkin_placeholder_view is invalid. Received: " + tag);
      }
      // The one case with two accepted tags. The layout exists in two resource folders, and each
      // folder has its own binding class.
      case  LAYOUT_CONFIDENCEVIEW: {
        // The default "layout" folder variant builds ConfidenceSheetBinding.
        if ("layout/confidence_view_0".equals(tag)) {
          return new ConfidenceSheetBinding(component, view);
        }
        // Views inflated from the "layout-h732dp" folder, chosen by Android for screens with at
        // least 732dp of available height, carry this tag and get ConfidenceDialogBinding. Callers
        // therefore receive a different concrete class depending on the device.
        if ("layout-h732dp/confidence_view_0".equals(tag)) {
          return new ConfidenceDialogBinding(component, view);
        }
        // Only tags from neither folder reach this throw.
        throw new IllegalArgumentException("The tag for confidence_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILVERIFICATIONSENTVIEW: {
        if ("layout/email_verification_sent_view_0".equals(tag)) {
          return new LinkAccountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for email_verification_sent_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEFILTERBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/game_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new GameFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMELISTFRAGMENT: {
        if ("layout/game_list_fragment_0".equals(tag)) {
          return new MainScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMELISTITEM: {
        if ("layout/game_list_item_0".equals(tag)) {
          return new GameListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMELISTMONTHHEADER: {
        if ("layout/game_list_month_header_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_list_month_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GUIDEADMODULE: {
        if ("layout/guide_ad_module_0".equals(tag)) {
          return new FrameContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_ad_module is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDCONTEXT: {
        if ("layout/home_card_context_0".equals(tag)) {
          return new ContextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_context is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDMATCHUP: {
        if ("layout/home_card_matchup_0".equals(tag)) {
          return new MatchupCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_matchup is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDNEXTTICKETEDEVENT: {
        if ("layout/home_card_next_ticketed_event_0".equals(tag)) {
          return new NextTicketedEventCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_next_ticketed_event is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeServiceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPARENTLISTITEM: {
        if ("layout/home_parent_list_item_0".equals(tag)) {
          return new SectionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_parent_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMETOOLBAR: {
        if ("layout/home_toolbar_0".equals(tag)) {
          return new HomeServiceBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONTEXTLISTMODULEITEM: {
        if ("layout/icon_text_list_module_item_0".equals(tag)) {
          return new StatusRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_text_list_module_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXFRAGMENT: {
        if ("layout/inbox_fragment_0".equals(tag)) {
          return new InboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inbox_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXLISTITEM: {
        if ("layout/inbox_list_item_0".equals(tag)) {
          return new InboxMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for inbox_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INBOXMESSAGEDETAILSFRAGMENT: {
        if ("layout/inbox_message_details_fragment_0".equals(tag)) {
          return new InboxMessageDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for inbox_message_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new CredentialsFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOYALTYPROGRAMSFRAGMENT: {
        if ("layout/loyalty_programs_fragment_0".equals(tag)) {
          return new ListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_programs_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOYALTYPROGRAMSLISTITEM: {
        if ("layout/loyalty_programs_list_item_0".equals(tag)) {
          return new TeamRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_programs_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPCONCESSIONCUSTOMATTRITEM: {
        if ("layout/map_concession_custom_attr_item_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_concession_custom_attr_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPCONCESSIONCUSTOMATTRITEMHEADER: {
        if ("layout/map_concession_custom_attr_item_header_0".equals(tag)) {
          return new ListRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_concession_custom_attr_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPCONCESSIONFEATUREITEM: {
        if ("layout/map_concession_feature_item_0".equals(tag)) {
          return new LabelContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_concession_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPCONCESSIONINFOBOTTOMSHEET: {
        if ("layout/map_concession_info_bottom_sheet_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_concession_info_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPMAINFRAGMENT: {
        if ("layout/map_main_fragment_0".equals(tag)) {
          return new MapScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for map_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPPOILISTITEM: {
        if ("layout/map_poi_list_item_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_poi_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSEARCHBOTTOMSHEET: {
        if ("layout/map_search_bottom_sheet_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for map_search_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSLEVELINFOBOTTOMSHEET: {
        if ("layout/maps_level_info_bottom_sheet_0".equals(tag)) {
          return new LevelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for maps_level_info_bottom_sheet is invalid. Received: " + tag);
      }
      // The case label and the tag keep the spelling of the layout name. Correcting it in only one
      // place would break the match.
      case  LAYOUT_MAPSLEVELSELECCTIONITEM: {
        if ("layout/maps_level_selecction_item_0".equals(tag)) {
          return new CountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for maps_level_selecction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPSLEVELSELECTIONBOTTOMSHEET: {
        if ("layout/maps_level_selection_bottom_sheet_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for maps_level_selection_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_MLBACCOUNTFRAGMENT: {
        if ("layout/mlb_account_fragment_0".equals(tag)) {
          return new EmailVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mlb_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MLBACCOUNTINFOFRAGMENT: {
        if ("layout/mlb_account_info_fragment_0".equals(tag)) {
          return new StatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mlb_account_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MLBACCOUNTLISTITEM: {
        if ("layout/mlb_account_list_item_0".equals(tag)) {
          return new PlayerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mlb_account_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only if the local number lies in band 0 but no case above matches it. getDataBinder
    // then passes the null on to its caller.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, with the same tag-check-then-construct pattern
   * as the first band. A tag that does not match throws IllegalArgumentException, and a number
   * with no case returns null.
   */
  public final ViewDataBinding getDataBinderForLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // more_about_ballpark_fragment is 51, the lowest number this method receives.
      case  LAYOUT_MOREABOUTBALLPARKFRAGMENT: {
        if ("layout/more_about_ballpark_fragment_0".equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for more_about_ballpark_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREABOUTLISTITEM: {
        if ("layout/more_about_list_item_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_about_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREMENUFRAGMENT: {
        if ("layout/more_menu_fragment_0".equals(tag)) {
          // ComposeContainerBindingImpl is a different class from the ComposeContainerBinding
          // built for skinny_profile_edit_fragment below. Each is its own import, so the two must
          // not be swapped.
          return new ComposeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREMENUTOOLBAR: {
        if ("layout/more_menu_toolbar_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_menu_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYBALLPARKHEADERFRAGMENT: {
        if ("layout/my_history_ballpark_header_fragment_0".equals(tag)) {
          return new StatsTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_ballpark_header_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYBALLPARKLISTFRAGMENT: {
        if ("layout/my_history_ballpark_list_fragment_0".equals(tag)) {
          return new RecyclerBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_ballpark_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYCHECKINDETAILSFRAGMENT: {
        if ("layout/my_history_check_in_details_fragment_0".equals(tag)) {
          return new MyHistoryCheckInDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_check_in_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYCHECKINEDITFRAGMENT: {
        if ("layout/my_history_check_in_edit_fragment_0".equals(tag)) {
          return new CheckInEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_check_in_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYCHECKINFRAGMENT: {
        if ("layout/my_history_check_in_fragment_0".equals(tag)) {
          return new HistoryMainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_check_in_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYCHECKINLISTFRAGMENT: {
        if ("layout/my_history_check_in_list_fragment_0".equals(tag)) {
          return new RecyclerOnlyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_check_in_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYCHECKINPHOTODETAILFRAGMENT: {
        if ("layout/my_history_check_in_photo_detail_fragment_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_check_in_photo_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYFRAGMENT: {
        if ("layout/my_history_fragment_0".equals(tag)) {
          return new RefreshableListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYMAINLAYOUT: {
        if ("layout/my_history_main_layout_0".equals(tag)) {
          return new MyHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYTEAMFILTERBOTTOMSHEETFRAGMENT: {
        if ("layout/my_history_team_filter_bottom_sheet_fragment_0".equals(tag)) {
          return new MyHistoryTeamFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_team_filter_bottom_sheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYTEAMFILTERHEADERFRAGMENT: {
        if ("layout/my_history_team_filter_header_fragment_0".equals(tag)) {
          return new ImageButtonLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_team_filter_header_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYTEAMHEADERFRAGMENT: {
        if ("layout/my_history_team_header_fragment_0".equals(tag)) {
          return new TicketDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_team_header_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYTEAMLISTFRAGMENT: {
        if ("layout/my_history_team_list_fragment_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_team_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYHISTORYTOOLBAR: {
        if ("layout/my_history_toolbar_0".equals(tag)) {
          return new HistoryToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_history_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTITEM: {
        if ("layout/notification_list_item_0".equals(tag)) {
          return new ChannelSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSFRAGMENT: {
        if ("layout/notifications_fragment_0".equals(tag)) {
          return new NotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERSFRAGMENT: {
        if ("layout/offers_fragment_0".equals(tag)) {
          return new OfferEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for offers_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOSELECTIONDIALOG: {
        if ("layout/photo_selection_dialog_0".equals(tag)) {
          return new ImageBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_selection_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOTIONMAINFRAGMENT: {
        if ("layout/promotion_main_fragment_0".equals(tag)) {
          return new GameListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_main_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPASSWORDFRAGMENT: {
        if ("layout/reset_password_fragment_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFRAGMENT: {
        if ("layout/signup_fragment_0".equals(tag)) {
          return new AccountFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for signup_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKINNYPROFILEEDITFRAGMENT: {
        if ("layout/skinny_profile_edit_fragment_0".equals(tag)) {
          // Uses ComposeContainerBinding, the class without the Impl suffix, unlike
          // more_menu_fragment above.
          return new ComposeContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skinny_profile_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKINNYPROFILEFRAGMENT: {
        if ("layout/skinny_profile_fragment_0".equals(tag)) {
          return new MyHistoryToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for skinny_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLCAROUSELLISTITEM: {
        if ("layout/small_carousel_list_item_0".equals(tag)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for small_carousel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLCAROUSELTEXTLISTITEM: {
        if ("layout/small_carousel_text_list_item_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for small_carousel_text_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUGGESTEDRECIPIENTSHEETFRAGMENT: {
        if ("layout/suggested_recipient_sheet_fragment_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_recipient_sheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMFAVORITEGRIDFRAGMENT: {
        if ("layout/team_favorite_grid_fragment_0".equals(tag)) {
          return new SwitchGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_favorite_grid_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMFAVORITEGRIDITEM: {
        if ("layout/team_favorite_grid_item_0".equals(tag)) {
          return new TeamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_favorite_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMFRAGMENT: {
        if ("layout/team_fragment_0".equals(tag)) {
          return new CheckinFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMROWLISTFRAGMENT: {
        if ("layout/team_row_list_fragment_0".equals(tag)) {
          return new ContentRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_row_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMROWLISTHEADER: {
        if ("layout/team_row_list_header_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for team_row_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMROWLISTITEM: {
        if ("layout/team_row_list_item_0".equals(tag)) {
          return new TeamLogoRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_row_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEAMTABTOOLBAR: {
        if ("layout/team_tab_toolbar_0".equals(tag)) {
          return new GameHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for team_tab_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETACCOUNTFRAGMENT: {
        if ("layout/ticket_account_fragment_0".equals(tag)) {
          return new ItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETACCOUNTLISTHEADER: {
        if ("layout/ticket_account_list_header_0".equals(tag)) {
          return new TimeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_account_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETACCOUNTLISTITEM: {
        if ("layout/ticket_account_list_item_0".equals(tag)) {
          return new ZenroLixListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_account_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDCONTACTSFRAGMENT: {
        if ("layout/ticket_forward_contacts_fragment_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_contacts_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDCONTACTSHEADER: {
        if ("layout/ticket_forward_contacts_header_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_contacts_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDCONTACTSITEM: {
        if ("layout/ticket_forward_contacts_item_0".equals(tag)) {
          return new AvatarRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_contacts_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDEMAILFRAGMENT: {
        if ("layout/ticket_forward_email_fragment_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_email_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDHISTORYFRAGMENT: {
        if ("layout/ticket_forward_history_fragment_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDHISTORYLISTFRAGMENT: {
        if ("layout/ticket_forward_history_list_fragment_0".equals(tag)) {
          return new ActionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_history_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDHISTORYLISTITEM: {
        if ("layout/ticket_forward_history_list_item_0".equals(tag)) {
          return new DetailCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_history_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDSHEET: {
        if ("layout/ticket_forward_sheet_0".equals(tag)) {
          return new ActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDEDDETAILFRAGMENT: {
        if ("layout/ticket_forwarded_detail_fragment_0".equals(tag)) {
          return new GameSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forwarded_detail_fragment is invalid. Received: " + tag);
      }
      // ticket_forwarded_detail_item is 100, the highest number routed here. Any case for 101 or
      // above in this switch could never be reached.
      case  LAYOUT_TICKETFORWARDEDDETAILITEM: {
        if ("layout/ticket_forwarded_detail_item_0".equals(tag)) {
          return new TicketForwardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forwarded_detail_item is invalid. Received: " + tag);
      }
    }
    // Reached when no case in this band matches the local number.
    return null;
  }

  /**
   * Although named for 101 to 119, this method is the single target for band 2, (id - 1) / 50 = 2.
   * It therefore also holds the cases for 120 (linear_container) and 140
   * (ticket_forward_list_fragment). A new layout numbered from 120 to 150 must get its case here.
   */
  public final ViewDataBinding getDataBinderForLayouts101To119(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Placed first, but case order in a switch has no effect; only the label value decides the
      // match.
      case  LAYOUT_LINEARCONTAINER: {
        if ("layout/linear_container_0".equals(tag)) {
          // Named in full because this class is not among the imports at the top.
          return new app.databinding.LinearContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for linear_container is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETLISTFOOTERVIEW: {
        if ("layout/ticket_list_footer_view_0".equals(tag)) {
          return new ButtonBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_list_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETLISTFRAGMENT: {
        if ("layout/ticket_list_fragment_0".equals(tag)) {
          return new TicketListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETSCANFRAGMENT: {
        if ("layout/ticket_scan_fragment_0".equals(tag)) {
          return new WalletSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_scan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETSCANVIEWCARD: {
        if ("layout/ticket_scan_view_card_0".equals(tag)) {
          return new TicketScanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_scan_view_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETTRANSFERFRAGMENT: {
        if ("layout/ticket_transfer_fragment_0".equals(tag)) {
          // ComposeCardBinding is built for this layout, and the same class is built for
          // ticket_forward_list_fragment at the end of this switch.
          return new ComposeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_transfer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETSFRAGMENT: {
        if ("layout/tickets_fragment_0".equals(tag)) {
          return new TabbedPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tickets_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TODAYOFFERSFRAGMENT: {
        if ("layout/today_offers_fragment_0".equals(tag)) {
          return new EmptyOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for today_offers_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VERSIONDIALOGFRAGMENT: {
        if ("layout/version_dialog_fragment_0".equals(tag)) {
          return new ScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for version_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEVENTMATCHUP: {
        if ("layout/view_event_matchup_0".equals(tag)) {
          return new VenueDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_event_matchup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOFFERLISTITEM: {
        if ("layout/view_offer_list_item_0".equals(tag)) {
          return new OfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_offer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOFFERSNOOFFERS: {
        if ("layout/view_offers_no_offers_0".equals(tag)) {
          // ToolbarBinding is constructed from a view array. The single root view is wrapped in a
          // one-element array, so this layout binds the same way whether it comes through this
          // path or the View[] overload.
          return new ToolbarBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_offers_no_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTICKETLINEITEM: {
        if ("layout/view_ticket_line_item_0".equals(tag)) {
          return new TicketListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ticket_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETDETAILFRAGMENT: {
        if ("layout/wallet_detail_fragment_0".equals(tag)) {
          return new ListRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETFRAGMENT: {
        if ("layout/wallet_fragment_0".equals(tag)) {
          return new WalletTicketsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETHEADERVIEW: {
        if ("layout/wallet_header_view_0".equals(tag)) {
          return new GameActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETMATCHUPVIEW: {
        if ("layout/wallet_matchup_view_0".equals(tag)) {
          return new WalletMatchupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_matchup_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETNOTICKETSVIEW: {
        if ("layout/wallet_no_tickets_view_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_no_tickets_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWFRAGMENT: {
        if ("layout/webview_fragment_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_WELCOMEFRAGMENT: {
        if ("layout/welcome_fragment_0".equals(tag)) {
          return new ComposeHostBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETFORWARDLISTFRAGMENT: {
        if ("layout/ticket_forward_list_fragment_0".equals(tag)) {
          // The second layout bound with ComposeCardBinding. Its local number, 140, is routed here
          // by (140 - 1) / 50 = 2.
          return new ComposeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ticket_forward_list_fragment is invalid. Received: " + tag);
      }
    }
    // Reached when no case in band 2 matches.
    return null;
  }

  /**
   * Binds a layout whose inflation produced several root views. Only view_offers_no_offers is
   * handled; every other layout returns null from this overload, even when it is known to the
   * single-view path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, because views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view path, so an unknown R.layout id gives 0 and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The rest of the array is passed unchanged to the
      // binding constructor.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no band routing here. The switch is tested directly against the one layout number
      // that supports an array of views.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWOFFERSNOOFFERS: {
          if ("layout/view_offers_no_offers_0".equals(tag)) {
            // The whole array goes to the constructor, unlike the single-view path, which builds a
            // one-element array.
            return new ToolbarBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_offers_no_offers is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout that is unknown, or known but not handled in array form.
    return null;
  }

  /**
   * Turns a tag string back into its R.layout id. The result is 0 when the tag is null or unknown,
   * so callers can test for 0 without catching anything.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null check comes first, so the map lookup never receives a null key.
    if (tag == null) {
      return 0;
    }
    // Both confidence_view tags, the plain one and the h732dp one, give the same R.layout id,
    // because the map holds two keys with one value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns a boxed Integer. Comparing it to null before unboxing prevents a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its numeric id, for example 127 gives "viewModel".
   * An id with no entry yields null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default value is passed, so a caller must be ready for null when an id belongs to another
    // module.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of binding-variable ids 0 to 133 and their names. It is private, so convertBrIdToString
   * is its only way in, and its static block runs the first time that method reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 134 equals the number of ids put below, from 0 through 133.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(134);

    static {
      // Id 0 is "_all", the one name here that is not a single variable. The remaining ids follow
      // the names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountInfo");
      sKeys.put(2, "accounts");
      sKeys.put(3, "action");
      sKeys.put(4, "actionHandler");
      sKeys.put(5, "active");
      sKeys.put(6, "activity");
      sKeys.put(7, "adapter");
      sKeys.put(8, "avatarListener");
      sKeys.put(9, "avatarState");
      sKeys.put(10, "awayTeamLogoResId");
      sKeys.put(11, "awayTeamLogoUrl");
      sKeys.put(12, "awayTeamName");
      sKeys.put(13, "badgeCount");
      sKeys.put(14, "caption");
      sKeys.put(15, "channel");
      sKeys.put(16, "checked");
      sKeys.put(17, "chip");
      sKeys.put(18, "completedForwardCount");
      sKeys.put(19, "context");
      sKeys.put(20, "count");
      sKeys.put(21, "data");
      sKeys.put(22, "dayOfMonth");
      sKeys.put(23, "dayOfWeek");
      sKeys.put(24, "description");
      sKeys.put(25, "detail");
      sKeys.put(26, "email");
      sKeys.put(27, "emailValid");
      sKeys.put(28, "empty");
      sKeys.put(29, "emptyVisible");
      sKeys.put(30, "enablePurchase");
      sKeys.put(31, "enabled");
      sKeys.put(32, "entry");
      sKeys.put(33, "expanded");
      sKeys.put(34, "feed");
      sKeys.put(35, "feedItem");
      sKeys.put(36, "filter");
      sKeys.put(37, "flag");
      sKeys.put(38, "footnote");
      sKeys.put(39, "formData");
      sKeys.put(40, "fragment");
      sKeys.put(41, "gameDescription");
      sKeys.put(42, "gameInfo");
      sKeys.put(43, "gameItem");
      sKeys.put(44, "gameTime");
      sKeys.put(45, "hasOffers");
      sKeys.put(46, "header");
      sKeys.put(47, "headerItem");
      sKeys.put(48, "headerVisible");
      sKeys.put(49, "headline");
      sKeys.put(50, "homeTeamId");
      sKeys.put(51, "homeTeamLogoResId");
      sKeys.put(52, "homeTeamLogoUrl");
      sKeys.put(53, "homeTeamName");
      sKeys.put(54, "iconModel");
      sKeys.put(55, "isSelected");
      sKeys.put(56, "item");
      sKeys.put(57, "itemModel");
      sKeys.put(58, "itemStatus");
      sKeys.put(59, "items");
      sKeys.put(60, "label");
      sKeys.put(61, "listAdapter");
      sKeys.put(62, "listener");
      sKeys.put(63, "loading");
      sKeys.put(64, "matchup");
      sKeys.put(65, "mediaModel");
      sKeys.put(66, "message");
      sKeys.put(67, "messageDetails");
      sKeys.put(68, "model");
      sKeys.put(69, "month");
      sKeys.put(70, "monthYear");
      sKeys.put(71, "nge");
      sKeys.put(72, "ngeEventName");
      sKeys.put(73, "offersData");
      sKeys.put(74, "password");
      sKeys.put(75, "passwordValid");
      sKeys.put(76, "photo");
      sKeys.put(77, "position");
      sKeys.put(78, "presenter");
      sKeys.put(79, "primaryAction");
      sKeys.put(80, "primaryText");
      sKeys.put(81, "profile");
      sKeys.put(82, "promotions");
      sKeys.put(83, "promptModel");
      sKeys.put(84, "refreshItem");
      sKeys.put(85, "refreshing");
      sKeys.put(86, "searchModel");
      sKeys.put(87, "secondaryAction");
      sKeys.put(88, "secondaryText");
      sKeys.put(89, "section");
      sKeys.put(90, "selected");
      sKeys.put(91, "selectedTab");
      sKeys.put(92, "selectionListener");
      sKeys.put(93, "service");
      sKeys.put(94, "serviceModel");
      sKeys.put(95, "sheet");
      sKeys.put(96, "showEmpty");
      sKeys.put(97, "sort");
      sKeys.put(98, "state");
      sKeys.put(99, "statusItem");
      sKeys.put(100, "subheadline");
      sKeys.put(101, "subtitle");
      sKeys.put(102, "summaryModel");
      sKeys.put(103, "switchState");
      sKeys.put(104, "teamFilter");
      sKeys.put(105, "teamInfo");
      sKeys.put(106, "tertiaryText");
      sKeys.put(107, "text");
      sKeys.put(108, "ticketCount");
      sKeys.put(109, "ticketCountDisplayString");
      sKeys.put(110, "ticketData");
      sKeys.put(111, "ticketGroup");
      sKeys.put(112, "ticketInfo");
      sKeys.put(113, "ticketItem");
      sKeys.put(114, "ticketList");
      sKeys.put(115, "ticketScanData");
      sKeys.put(116, "ticketScanListener");
      sKeys.put(117, "ticketScanStatus");
      sKeys.put(118, "ticketState");
      sKeys.put(119, "ticketViewModel");
      sKeys.put(120, "title");
      sKeys.put(121, "titleData");
      sKeys.put(122, "tlinkURL");
      sKeys.put(123, "toggleItem");
      sKeys.put(124, "value");
      sKeys.put(125, "venueName");
      sKeys.put(126, "viewData");
      sKeys.put(127, "viewModel");
      sKeys.put(128, "viewState");
      sKeys.put(129, "visible");
      sKeys.put(130, "walletItems");
      sKeys.put(131, "walletPayload");
      sKeys.put(132, "walletSummary");
      // 133 is the highest id, so a lookup for 134 or above returns null.
      sKeys.put(133, "walletViewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read by getLayoutId. It is public, static and
   * mutable like the forward table, and it is filled once in its own static block when first used.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 122 entries, one more than the layouts, because confidence_view has two tags. The 120
     * passed in is only an initial capacity, and the map grows past it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(120);

    static {
      // Each key has the form folder, slash, layout name and "_0", matching exactly the tags
      // tested in the getDataBinder helpers. A tag changed in one place but not the other would
      // make getLayoutId return 0 for views that bind without trouble.
      sKeys.put("layout/ballpark_fragment_0", R.layout.ballpark_fragment);
      sKeys.put("layout/big_carousel_list_item_0", R.layout.big_carousel_list_item);
      sKeys.put("layout/big_icons_module_list_item_0", R.layout.big_icons_module_list_item);
      sKeys.put("layout/big_image_module_0", R.layout.big_image_module);
      sKeys.put("layout/carousel_module_0", R.layout.carousel_module);
      sKeys.put("layout/check_in_details_photo_fragment_0", R.layout.check_in_details_photo_fragment);
      sKeys.put("layout/check_in_photo_fragment_0", R.layout.check_in_photo_fragment);
      sKeys.put("layout/checkin_bar_view_0", R.layout.checkin_bar_view);
      sKeys.put("layout/checkin_early_view_0", R.layout.checkin_early_view);
      sKeys.put("layout/checkin_edit_fragment_0", R.layout.checkin_edit_fragment);
      sKeys.put("layout/checkin_enable_location_view_0", R.layout.checkin_enable_location_view);
      sKeys.put("layout/checkin_event_not_enabled_view_0", R.layout.checkin_event_not_enabled_view);
      sKeys.put("layout/checkin_image_bottom_sheet_dialog_fragment_0", R.layout.checkin_image_bottom_sheet_dialog_fragment);
      sKeys.put("layout/checkin_not_at_park_view_0", R.layout.checkin_not_at_park_view);
      sKeys.put("layout/checkin_offers_popup_0", R.layout.checkin_offers_popup);
      sKeys.put("layout/checkin_photo_grid_item_0", R.layout.checkin_photo_grid_item);
      sKeys.put("layout/checkin_placeholder_view_0", R.layout.checkin_placeholder_view);
      // This key and the next both map to R.layout.confidence_view, one for each resource folder
      // the layout is defined in.
      sKeys.put("layout/confidence_view_0", R.layout.confidence_view);
      // The height-qualified tag. Without this entry, getLayoutId would return 0 for confidence
      // views inflated on tall screens.
      sKeys.put("layout-h732dp/confidence_view_0", R.layout.confidence_view);
      sKeys.put("layout/email_verification_sent_view_0", R.layout.email_verification_sent_view);
      sKeys.put("layout/game_filter_bottom_sheet_dialog_fragment_0", R.layout.game_filter_bottom_sheet_dialog_fragment);
      sKeys.put("layout/game_list_fragment_0", R.layout.game_list_fragment);
      sKeys.put("layout/game_list_item_0", R.layout.game_list_item);
      sKeys.put("layout/game_list_month_header_0", R.layout.game_list_month_header);
      sKeys.put("layout/guide_ad_module_0", R.layout.guide_ad_module);
      sKeys.put("layout/home_card_context_0", R.layout.home_card_context);
      sKeys.put("layout/home_card_matchup_0", R.layout.home_card_matchup);
      sKeys.put("layout/home_card_next_ticketed_event_0", R.layout.home_card_next_ticketed_event);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_parent_list_item_0", R.layout.home_parent_list_item);
      sKeys.put("layout/home_toolbar_0", R.layout.home_toolbar);
      sKeys.put("layout/icon_text_list_module_item_0", R.layout.icon_text_list_module_item);
      sKeys.put("layout/inbox_fragment_0", R.layout.inbox_fragment);
      sKeys.put("layout/inbox_list_item_0", R.layout.inbox_list_item);
      sKeys.put("layout/inbox_message_details_fragment_0", R.layout.inbox_message_details_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/loyalty_programs_fragment_0", R.layout.loyalty_programs_fragment);
      sKeys.put("layout/loyalty_programs_list_item_0", R.layout.loyalty_programs_list_item);
      sKeys.put("layout/map_concession_custom_attr_item_0", R.layout.map_concession_custom_attr_item);
      sKeys.put("layout/map_concession_custom_attr_item_header_0", R.layout.map_concession_custom_attr_item_header);
      sKeys.put("layout/map_concession_feature_item_0", R.layout.map_concession_feature_item);
      sKeys.put("layout/map_concession_info_bottom_sheet_0", R.layout.map_concession_info_bottom_sheet);
      sKeys.put("layout/map_main_fragment_0", R.layout.map_main_fragment);
      sKeys.put("layout/map_poi_list_item_0", R.layout.map_poi_list_item);
      sKeys.put("layout/map_search_bottom_sheet_0", R.layout.map_search_bottom_sheet);
      sKeys.put("layout/maps_level_info_bottom_sheet_0", R.layout.maps_level_info_bottom_sheet);
      sKeys.put("layout/maps_level_selecction_item_0", R.layout.maps_level_selecction_item);
      sKeys.put("layout/maps_level_selection_bottom_sheet_0", R.layout.maps_level_selection_bottom_sheet);
      sKeys.put("layout/mlb_account_fragment_0", R.layout.mlb_account_fragment);
      sKeys.put("layout/mlb_account_info_fragment_0", R.layout.mlb_account_info_fragment);
      sKeys.put("layout/mlb_account_list_item_0", R.layout.mlb_account_list_item);
      sKeys.put("layout/more_about_ballpark_fragment_0", R.layout.more_about_ballpark_fragment);
      sKeys.put("layout/more_about_list_item_0", R.layout.more_about_list_item);
      sKeys.put("layout/more_menu_fragment_0", R.layout.more_menu_fragment);
      sKeys.put("layout/more_menu_toolbar_0", R.layout.more_menu_toolbar);
      sKeys.put("layout/my_history_ballpark_header_fragment_0", R.layout.my_history_ballpark_header_fragment);
      sKeys.put("layout/my_history_ballpark_list_fragment_0", R.layout.my_history_ballpark_list_fragment);
      sKeys.put("layout/my_history_check_in_details_fragment_0", R.layout.my_history_check_in_details_fragment);
      sKeys.put("layout/my_history_check_in_edit_fragment_0", R.layout.my_history_check_in_edit_fragment);
      sKeys.put("layout/my_history_check_in_fragment_0", R.layout.my_history_check_in_fragment);
      sKeys.put("layout/my_history_check_in_list_fragment_0", R.layout.my_history_check_in_list_fragment);
      sKeys.put("layout/my_history_check_in_photo_detail_fragment_0", R.layout.my_history_check_in_photo_detail_fragment);
      sKeys.put("layout/my_history_fragment_0", R.layout.my_history_fragment);
      sKeys.put("layout/my_history_main_layout_0", R.layout.my_history_main_layout);
      sKeys.put("layout/my_history_team_filter_bottom_sheet_fragment_0", R.layout.my_history_team_filter_bottom_sheet_fragment);
      sKeys.put("layout/my_history_team_filter_header_fragment_0", R.layout.my_history_team_filter_header_fragment);
      sKeys.put("layout/my_history_team_header_fragment_0", R.layout.my_history_team_header_fragment);
      sKeys.put("layout/my_history_team_list_fragment_0", R.layout.my_history_team_list_fragment);
      sKeys.put("layout/my_history_toolbar_0", R.layout.my_history_toolbar);
      sKeys.put("layout/notification_list_item_0", R.layout.notification_list_item);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/offers_fragment_0", R.layout.offers_fragment);
      sKeys.put("layout/photo_selection_dialog_0", R.layout.photo_selection_dialog);
      sKeys.put("layout/promotion_main_fragment_0", R.layout.promotion_main_fragment);
      sKeys.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
      sKeys.put("layout/signup_fragment_0", R.layout.signup_fragment);
      sKeys.put("layout/skinny_profile_edit_fragment_0", R.layout.skinny_profile_edit_fragment);
      sKeys.put("layout/skinny_profile_fragment_0", R.layout.skinny_profile_fragment);
      sKeys.put("layout/small_carousel_list_item_0", R.layout.small_carousel_list_item);
      sKeys.put("layout/small_carousel_text_list_item_0", R.layout.small_carousel_text_list_item);
      sKeys.put("layout/suggested_recipient_sheet_fragment_0", R.layout.suggested_recipient_sheet_fragment);
      sKeys.put("layout/team_favorite_grid_fragment_0", R.layout.team_favorite_grid_fragment);
      sKeys.put("layout/team_favorite_grid_item_0", R.layout.team_favorite_grid_item);
      sKeys.put("layout/team_fragment_0", R.layout.team_fragment);
      sKeys.put("layout/team_row_list_fragment_0", R.layout.team_row_list_fragment);
      sKeys.put("layout/team_row_list_header_0", R.layout.team_row_list_header);
      sKeys.put("layout/team_row_list_item_0", R.layout.team_row_list_item);
      sKeys.put("layout/team_tab_toolbar_0", R.layout.team_tab_toolbar);
      sKeys.put("layout/ticket_account_fragment_0", R.layout.ticket_account_fragment);
      sKeys.put("layout/ticket_account_list_header_0", R.layout.ticket_account_list_header);
      sKeys.put("layout/ticket_account_list_item_0", R.layout.ticket_account_list_item);
      sKeys.put("layout/ticket_forward_contacts_fragment_0", R.layout.ticket_forward_contacts_fragment);
      sKeys.put("layout/ticket_forward_contacts_header_0", R.layout.ticket_forward_contacts_header);
      sKeys.put("layout/ticket_forward_contacts_item_0", R.layout.ticket_forward_contacts_item);
      sKeys.put("layout/ticket_forward_email_fragment_0", R.layout.ticket_forward_email_fragment);
      sKeys.put("layout/ticket_forward_history_fragment_0", R.layout.ticket_forward_history_fragment);
      sKeys.put("layout/ticket_forward_history_list_fragment_0", R.layout.ticket_forward_history_list_fragment);
      sKeys.put("layout/ticket_forward_history_list_item_0", R.layout.ticket_forward_history_list_item);
      sKeys.put("layout/ticket_forward_sheet_0", R.layout.ticket_forward_sheet);
      sKeys.put("layout/ticket_forwarded_detail_fragment_0", R.layout.ticket_forwarded_detail_fragment);
      sKeys.put("layout/ticket_forwarded_detail_item_0", R.layout.ticket_forwarded_detail_item);
      sKeys.put("layout/ticket_list_footer_view_0", R.layout.ticket_list_footer_view);
      sKeys.put("layout/ticket_list_fragment_0", R.layout.ticket_list_fragment);
      sKeys.put("layout/ticket_scan_fragment_0", R.layout.ticket_scan_fragment);
      sKeys.put("layout/ticket_scan_view_card_0", R.layout.ticket_scan_view_card);
      sKeys.put("layout/ticket_transfer_fragment_0", R.layout.ticket_transfer_fragment);
      sKeys.put("layout/tickets_fragment_0", R.layout.tickets_fragment);
      sKeys.put("layout/today_offers_fragment_0", R.layout.today_offers_fragment);
      sKeys.put("layout/version_dialog_fragment_0", R.layout.version_dialog_fragment);
      sKeys.put("layout/view_event_matchup_0", R.layout.view_event_matchup);
      sKeys.put("layout/view_offer_list_item_0", R.layout.view_offer_list_item);
      sKeys.put("layout/view_offers_no_offers_0", R.layout.view_offers_no_offers);
      sKeys.put("layout/view_ticket_line_item_0", R.layout.view_ticket_line_item);
      sKeys.put("layout/wallet_detail_fragment_0", R.layout.wallet_detail_fragment);
      sKeys.put("layout/wallet_fragment_0", R.layout.wallet_fragment);
      sKeys.put("layout/wallet_header_view_0", R.layout.wallet_header_view);
      sKeys.put("layout/wallet_matchup_view_0", R.layout.wallet_matchup_view);
      sKeys.put("layout/wallet_no_tickets_view_0", R.layout.wallet_no_tickets_view);
      sKeys.put("layout/webview_fragment_0", R.layout.webview_fragment);
      sKeys.put("layout/welcome_fragment_0", R.layout.welcome_fragment);
      // The last two keys cover the layouts numbered 140 and 120. Their tags must match the
      // strings tested in the third helper method.
      sKeys.put("layout/ticket_forward_list_fragment_0", R.layout.ticket_forward_list_fragment);
      sKeys.put("layout/linear_container_0", R.layout.linear_container);
    }
  }
}

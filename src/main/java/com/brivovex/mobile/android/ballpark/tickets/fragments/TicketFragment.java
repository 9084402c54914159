/*
 * Shows one event's tickets as swipeable cards, with an event header, a terms panel, a transfer
 * menu and child transfer screens. newInstance packs the position, ballpark id and ticket list
 * into arguments. onViewCreated reads them back through restoreState, passes the starting ticket
 * to the presenter and builds the pager. Each page selection takes the page's card from
 * cardsByPosition into currentCard and tells the presenter. The view callbacks (setBarcode,
 * setSeatLocation and others) then write into that card. Forward results arrive as a local
 * broadcast registered in onCreate and unregistered in onDestroy, and back presses close the
 * innermost open layer first.
 */
package com.brivovex.mobile.android.ballpark.tickets.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BaseFragment;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Barcode;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedDatas;
import com.brivovex.mobile.android.ballpark.models.tickets.SeatLocation;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.ZenroLix;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.pass.views.PassKeyValue;
import com.brivovex.mobile.android.ballpark.tickets.injection.components.DaggerTicketActivityComponent;
import com.brivovex.mobile.android.ballpark.tickets.injection.modules.TicketActivityModule;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketCardPresenter;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferTicketBaseFragment;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferTicketViaOtherFragment;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.LoadingViewHolder;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketAdViewHolder;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketCardListener;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.ResourceUtils;
import com.brivovex.mobile.android.ballpark.util.TeamNameFormatter;
import com.brivovex.mobile.android.ballpark.views.AnimatedBallView;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.brivovex.mobile.android.ballpark.widget.AdvancedPager;
import com.brivovex.mobile.android.ballpark.widget.CircleSlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows the tickets of an event as swipeable cards, together with the event
 * details, the ticket terms and the ticket transfer options.
 */

public class TicketFragment extends BaseFragment implements BackHandler, TicketCardListener {

   /**
    * Callback the host activity must implement; onAttach enforces this and onTicketChosen passes
    * the chosen ticket's id through it.
    */
   public interface TicketIdListener {
      void onTicketIdChosen(String ticketId);
   }

   /**
    * Built from the class's simple name, giving "TicketFragment_FRAG_TAG".
    */
   public static final String FRAG_TAG = TicketFragment.class.getSimpleName() + "_FRAG_TAG";

   /**
    * Read from the arguments by restoreState and passed to presenter.setTicket on every page
    * selection.
    */
   private String ballparkId;

   /**
    * setupMenuItem chooses each transfer menu row's icon, title and click action by this value.
    */
   public enum ForwardOption { BY_EMAIL, BY_TEXT, CANCEL }

   /**
    * Filled by injectDependencies; onStart and onStop start and stop it, and page changes,
    * transfer clicks and forward results are handed to it.
    */
   @Inject
   TicketCardPresenter presenter;

   /**
    * Ticket adapter instance for the currently displayed view.
    */
   protected TicketCardPagerAdapter cardAdapter;
   /**
    * Card of the last selected page, looked up in cardsByPosition; it is null when that page has
    * no instantiated view. refreshCurrentCard checks for null, but the delegating setters
    * (setBarcode, setSeatLocation and the like) use it directly, so they rely on a page having
    * been selected first.
    */
   TicketCardLayout currentCard;

   /**
    * Created in setBoundTicket and used by onResume, so setBoundTicket has to run before the
    * fragment resumes.
    */
   private TicketAdViewHolder adView;
   /**
    * showLoading, hideLoading and showForwardCancelError switch the visibility of its itemView.
    */
   private LoadingViewHolder loadingHolder;

   @Inject
   TeamModelHelper teamModelHelper;

   /**
    * One instance is registered on both the pager and the page indicator, so both report to the
    * same selection logic.
    */
   private TicketPageChangeListener pageListener;

   private TextView eventTimeText;
   private TextView ballparkNameText;
   private TextView transferText;
   private TextView transferForwardedText;
   private TextView scannedStatusText;
   private TextView matchupText;
   private TextView descriptionText;

   private AnimatedBallView animBallView;
   private View dividerView;
   private AdvancedPager cardPager;
   private CircleSlidingTabLayout pageIndicator;

   /**
    * Handed to ImageLoader.loadRawImage when the transfer menu icons are loaded.
    */
   Handler handler = new Handler();
   private TicketIdListener ticketIdListener;
   private ImageView teamLogoView;

   /**
    * Toolbar of the terms panel; setupTermsClose makes its close button call hideTerms.
    */
   private ViewGroup termsToolbar;

   /**
    * Turns swiping of the card pager off while the terms panel covers it and back on when an
    * overlay is hidden.
    */
   public interface TouchToggleListener {
      void enableTouch();
      void disableTouch();
   }

   /**
    * Both methods act on cardPager, so they only work once onViewCreated has assigned it.
    */
   TouchToggleListener touchListener = new TouchToggleListener() {
      @Override
      public void enableTouch() {
         cardPager.setTouchEnabled(true);
      }

      @Override
      public void disableTouch() {
         cardPager.setTouchEnabled(false);
      }
   };

   /**
    * showTransferFragment attaches this listener to every transfer child fragment, so email,
    * other-channel and cancel results all come back here.
    */
   TransferTicketBaseFragment.TicketTransferListener transferListener =
         new TransferTicketBaseFragment.TicketTransferListener() {
      @Override
      public void onTransferViaEmail(TicketForward result) {
         presenter.onForwardSent(result);
      }

      @Override
      public void onTransferViaOther(TicketForward result) {
         ClockUtils.startTimer();
         presenter.onForwardSentViaOther(result);
      }

      @Override
      public void onTransferCancelled(TicketForward result) {
         // Cancelling reuses onBack, whose first branch removes the transfer child fragment that
         // is showing.
         onBack();
      }
   };

   /**
    * Starting page from the arguments; setupPager jumps to it, and the page listener sends the
    * first selection for it.
    */
   private int currentPosition;
   /**
    * setupPager gives this same list to the adapter, so the changes applyForward makes to these
    * Ticket objects are seen by the adapter too.
    */
   private List<Ticket> tickets;
   private Event event;
   /**
    * Terms panel; onBack checks its visibility to decide whether a back press closes it.
    */
   View termsContainer;
   /**
    * Transfer menu overlay; onBack closes it when it is visible, and tapping its background also
    * hides it.
    */
   ViewGroup transferMenuContainer;
   private LinearLayout termsItems;

   /**
    * Card views by pager position, to allow for easy reference and video shutdown.
    */
   private Map<Integer, TicketCardLayout> cardsByPosition = new ArrayMap<>();

   /**
    * The close button finishes the whole host activity rather than just popping this fragment.
    */
   View.OnClickListener closeClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         finishActivity();
      }
   };
   private View closeView;

   /**
    * Created and registered in onCreate and unregistered in onDestroy, so there is one
    * registration for each fragment instance.
    */
   BroadcastReceiver forwardReceiver;

   @Override
   public void finishActivity() {
      getActivity().finish();
   }

   /**
    * Packs the starting position, the ballpark id and the tickets into arguments; position 2 with
    * three tickets opens on the third card. The cast requires passes to be an ArrayList at
    * runtime, otherwise ClassCastException is thrown, and ballpark must not be null.
    */
   public static TicketFragment newInstance(Ballpark ballpark, int position, List<Ticket> passes) {
      TicketFragment fragment = new TicketFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("extras_ticket_position", position);
      arguments.putString("ballparkId", ballpark.getId());
      arguments.putParcelableArrayList("extras_ticket_list", (ArrayList<Ticket>) passes);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * Throwing here makes a host without TicketIdListener fail at attach time, rather than later
    * when a ticket is chosen.
    */
   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Verify that the host activity implements the callback interface
      if (!(activity instanceof TicketIdListener)) {
         throw new IllegalArgumentException(
               "Parent activity must implement OnForwardClickTicketScanViewListener interface");
      }
      ticketIdListener = (TicketIdListener) activity;
   }

   /**
    * The presenter runs only between onStart and onStop; onStop stops it before calling super.
    */
   @Override
   public void onStart() {
      super.onStart();

      presenter.start();
   }

   @Override
   public void onStop() {
      presenter.stop();
      super.onStop();
   }

   @Override
   protected void initToolbar() {
   }

   /**
    * Registering the forward receiver here, rather than with the view, keeps it active from
    * creation until onDestroy.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      registerForwardReceiver();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Forces the window out of fullscreen while the view is set up; onResume may add
      // FLAG_FULLSCREEN again, depending on BuildUtils.shouldUseFullscreen.
      getActivity().getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

      // Pushes the content below the status bar; when the system dimen is missing,
      // getStatusBarHeight returns 0 and no padding is added.
      view.setPadding(0, getStatusBarHeight(), 0, 0);

      // Arguments take priority over saved state. Instances made by newInstance always carry
      // arguments, so the saved-state branch applies only to instances created another way.
      if (getArguments() != null) {
         // restore
         restoreState(getArguments());
      } else if (savedInstanceState != null) {
         restoreState(savedInstanceState);
      }

      // When the arguments hold an Event under this key, the ticket list is replaced by the
      // store's tickets for that game before the pager is built, so the pager shows those tickets
      // instead of the passed list.
      event = getArguments().getParcelable("extras_ballpark_summary");

      if (event != null) {
         tickets = presenter.getTicketStore().getTicketsForGame(event.getGamePk());
      }

      // The pager is built only after tickets has its final value, because the adapter keeps the
      // list reference it receives.
      cardPager = (AdvancedPager)view.findViewById(R.id.card_scan_viewpager);
      setupPager();

      // start ball animation
      animBallView = (AnimatedBallView) view.findViewById(R.id.anim_view_container);
      animBallView.animateBall();
   }

   /**
    * Local broadcasts with the action "TransferTicket-Success" carry a TicketForward, which is
    * applied to the tickets and then shown on the current card.
    */
   private void registerForwardReceiver() {
      forwardReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {

            TicketForward ticketForward = intent.getParcelableExtra("ticketForward");

            TicketFragment.this.onTransferForwarded(ticketForward);
         }
      };

      LocalBroadcastManager.getInstance(getContext())
            .registerReceiver(forwardReceiver,
                  new IntentFilter("TransferTicket-Success"));
   }

   /**
    * The ticket objects are updated first, so the presenter's refresh of the current card sees the
    * new forward state.
    */
   protected void onTransferForwarded(TicketForward ticketForward) {
      applyForward(ticketForward);

      refreshCurrentCard();
   }

   /**
    * The adapter shares the tickets list. An offscreen limit of 2 keeps two pages alive on each
    * side, so cardsByPosition holds at most five cards; with six tickets at position 3, pages 1 to
    * 5 stay instantiated. pageIndicator is assigned only in setBoundTicket, which therefore has to
    * run before this method.
    */
   private void setupPager() {
      cardAdapter = new TicketCardPagerAdapter(getContext(), tickets);
      cardPager.setAdapter(cardAdapter);
      cardPager.setTouchEnabled(true);
      cardPager.setOffscreenPageLimit(2);

      // use a custom listener to maintain reference to the currently visible card
      pageListener = new TicketPageChangeListener();
      cardPager.addOnPageChangeListener(pageListener);
      pageIndicator.setViewPager(cardPager);
      pageIndicator.setOnPageChangeListener(pageListener);

      // The jump itself does not fire the listener's initial selection; TicketPageChangeListener
      // sends it on the first settled scroll callback.
      cardPager.setCurrentItem(currentPosition);

      updatePagerPadding();
   }

   /**
    * Refreshes the new card before notifying the presenter of the page change.
    */
   void onPageChangedTo(int position) {
      refreshCurrentCard();

      presenter.onPageChanged();
   }

   /**
    * The presenter refresh is skipped when no card is selected, for example while the selected
    * page has no instantiated view.
    */
   void refreshCurrentCard() {
      if (currentCard != null) {
         presenter.refreshTicket();
      }
   }

   private TicketCardLayout currentCard() {
      return currentCard;
   }

   /**
    * The first scroll callback with zero offset fires onPageSelected once for currentPosition. The
    * starting page therefore gets the same setup as a page reached by swiping, and later
    * selections come straight from the pager.
    */
   private class TicketPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

      private boolean initialSelectSent;

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         if (!initialSelectSent && positionOffset == 0 && positionOffsetPixels == 0) {
            onPageSelected(currentPosition);
            initialSelectSent = true;
         }
      }

      @Override
      public void onPageSelected(int position) {
         // tickets.get(position) assumes the fragment's list and the adapter's list are the same,
         // which setupPager ensures by passing the same reference.
         currentCard = cardsByPosition.get(position);
         presenter.setTicket(ballparkId, tickets.size(), tickets.get(position), position);
         TicketFragment.this.onPageChangedTo(position);
      }
   }

   /**
    * Looks up every header, overlay and menu view, wires their clicks and colours the root with
    * the team background. Each call creates new view holders and sets the listeners again, so
    * repeated calls replace the earlier ones rather than adding more.
    */
   @Override
   public void setBoundTicket(Ticket ticketObject, TeamModel teamModel) {
      View rootView = getView();

      // initial view setup
      scannedStatusText = (TextView) rootView.findViewById(R.id.scannedStatus);

      // The background resource name is built from "tickets" and the team model's VENUE_ID
      // property; the cast requires that property to be a String or null.
      String bgResName = ResourceUtils.buildName(getContext().getResources(),
              "tickets",
              (String) ResourceUtils.toPropertyMap(teamModel).get("VENUE_ID"));

      adView = new TicketAdViewHolder(rootView.findViewById(R.id.ad_view), teamModel, bgResName);
      loadingHolder = new LoadingViewHolder(rootView.findViewById(R.id.loading));
      closeView = rootView.findViewById(R.id.close);
      termsItems = (LinearLayout) rootView.findViewById(R.id.terms_items);

      teamLogoView = (ImageView) rootView.findViewById(R.id.team_logo_imageview);
      matchupText = (TextView) rootView.findViewById(R.id.matchup_textview);
      eventTimeText = (TextView) rootView.findViewById(R.id.event_time_textview);
      ballparkNameText = (TextView) rootView.findViewById(R.id.ballpark_name_textview);
      descriptionText = (TextView) rootView.findViewById(R.id.event_description);
      termsContainer = rootView.findViewById(R.id.terms_container_view);
      termsToolbar = (ViewGroup) rootView.findViewById(R.id.toolbar_scanview_terms);
      dividerView = rootView.findViewById(R.id.divider_short);
      transferText = (TextView) rootView.findViewById(R.id.transfer_textview);
      transferForwardedText = (TextView) rootView.findViewById(R.id.transfer_forwarded);
      pageIndicator = (CircleSlidingTabLayout) rootView.findViewById(R.id.circle_indicator);
      transferMenuContainer = (ViewGroup) rootView.findViewById(R.id.transfer_menu_container);
      setupTransferClick();
      setupTermsClose();

      rootView.setBackgroundColor(teamModel.backgroundColor);

      setupTransferMenu();

      closeView.setOnClickListener(closeClickListener);
   }

   @Override
   public void showLoading() {
      loadingHolder.itemView.setVisibility(View.VISIBLE);
   }

   @Override
   public void hideLoading() {
      loadingHolder.itemView.setVisibility(View.GONE);
   }

   /**
    * The dialog and the card refresh happen only while the fragment is attached; the loading
    * overlay is hidden in every case.
    */
   @Override
   public void showForwardCancelError() {
      loadingHolder.itemView.setVisibility(View.GONE);

      if (getActivity() != null) {
         AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
         alert.setTitle(LocalizedStrings.get("ticket_forward_cancel_error_title"));
         alert.setMessage(LocalizedStrings.get("ticket_forward_cancel_error_message"));
         // A null listener means the button only dismisses the dialog.
         alert.setPositiveButton("OK", null);
         alert.show();

         refreshCurrentCard();
      }
   }

   /**
    * Swiping stays disabled while the terms cover the pager; hideTerms turns it back on.
    */
   @Override
   public void showTerms() {
      touchListener.disableTouch();
      slideUpView(termsContainer);
   }

   void slideUpView(View v) {
      final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
      // The view is made visible before the animation starts, so the slide-up is actually drawn.
      v.setVisibility(View.VISIBLE);
      v.startAnimation(animation);
   }

   private void setupTransferClick() {
      transferText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            presenter.onTransferClick();
         }
      });
   }

   /**
    * Returns early when detached, because the padding conversion needs the activity's resources.
    * Existing rows are removed first, so each call replaces the list rather than appending to it.
    * A null extendedDatas leaves the list empty.
    */
   @Override
   public void setTerms(ExtendedDatas extendedDatas) {
      Activity activity = getActivity();
      if (activity == null) {
         return;
      }

      termsItems.removeAllViews();
      PassKeyValue view;
      if (extendedDatas != null) {
         for (ExtendedData extendedData : extendedDatas.getExtendedDataList()) {
            view = new PassKeyValue(termsItems.getContext());
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                  ConstraintLayout.LayoutParams.MATCH_PARENT,
                  ConstraintLayout.LayoutParams.WRAP_CONTENT);
            view.setLabelValue(extendedData.getLabel(), extendedData.getValue());

            // The 10 dp gap is converted to pixels and truncated; at density 1.5 it becomes 15 px,
            // at density 3 it becomes 30 px.
            int bottomPaddendDP = 10 ;
            int bottomPaddendPx = (int) TypedValue.applyDimension(
                  TypedValue.COMPLEX_UNIT_DIP, bottomPaddendDP, activity.getResources().getDisplayMetrics());

            view.setPadding(0, 0, 0, bottomPaddendPx);
            termsItems.addView(view);
         }
      }
   }

   /**
    * The card's forward action is tracked and then goes straight to email forwarding, without the
    * transfer menu.
    */
   @Override
   public void onForwardClick(Ticket ticket, int position) {
      AnalyticsTracker2.getInstance().trackForwardClick(ticket, position);

      presenter.forwardViaEmail();
   }

   /**
    * This and the other one-line setters below write to the card of the selected page only.
    */
   @Override
   public void setBarcode(Barcode barcode) {
      currentCard().setBarcode(barcode);
   }

   @Override
   public void setZenroLix(ZenroLix zenroLix) {
      currentCard().setZenroLix(zenroLix);
   }

   /**
    * The menu is set GONE before the slide-down animation starts, and swiping is turned back on.
    */
   void hideTransferMenu() {
      final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down_medium);
      touchListener.enableTouch();
      transferMenuContainer.setVisibility(View.GONE);
      transferMenuContainer.startAnimation(animation);
   }

   /**
    * Closes the innermost layer first: the transfer child fragment, then the transfer menu, then
    * the terms panel, then the child back stack. Returns true when something was closed and false
    * to let the host handle the press. With only the terms open, the first press hides them and
    * returns true; a second press returns false if the back stack is empty.
    */
   @Override
   public boolean onBack() {
      boolean returnVal;
      if (getChildFragmentManager().findFragmentById(R.id.transfer_ticket_fragment) != null) {
         FragmentTransaction ft = getChildFragmentManager().beginTransaction();
         ft.remove(getChildFragmentManager().findFragmentById(R.id.transfer_ticket_fragment)).commit();
         returnVal = true;
      } else if (transferMenuContainer.getVisibility() == View.VISIBLE) {
         hideTransferMenu();
         returnVal = true;
      } else if (termsContainer.getVisibility() == View.VISIBLE) {
         hideTerms();
         returnVal = true;
      } else if (getChildFragmentManager().getBackStackEntryCount() > 0) {
         getChildFragmentManager().popBackStack();
         returnVal = true;
      } else {
         returnVal = false;

      }
      return returnVal;
   }

   /**
    * The three rows have their own click listeners, so a tap on a row runs its action, while a tap
    * on the rest of the container hides the menu.
    */
   private void setupTransferMenu() {
      ViewGroup transferViaEmail =
            (ViewGroup) transferMenuContainer.findViewById(R.id.transfer_via_email);
      ViewGroup transferViaMessage =
            (ViewGroup) transferMenuContainer.findViewById(R.id.transfer_via_message);
      ViewGroup transferCancel =
            (ViewGroup) transferMenuContainer.findViewById(R.id.transfer_cancel);
      setupMenuItem(transferViaEmail, ForwardOption.BY_EMAIL);
      setupMenuItem(transferViaMessage, ForwardOption.BY_TEXT);
      setupMenuItem(transferCancel, ForwardOption.CANCEL);

      transferMenuContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideTransferMenu();
         }
      });
   }

   /**
    * The email and text icons are tinted black; the cancel icon is loaded without a colour
    * argument.
    */
   private void setupMenuItem(ViewGroup menuLayout, ForwardOption type) {

      ImageView icon = (ImageView) menuLayout.findViewById(R.id.menu_icon_imageview);
      TextView title = (TextView) menuLayout.findViewById(R.id.menu_titleview);

      if (type == ForwardOption.BY_EMAIL) {
         ImageLoader.loadRawImage(handler, icon, R.raw.icn_pending, Color.BLACK);
         title.setText(LocalizedStrings.get("ticket_forward_via_email"));
         menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               presenter.forwardViaEmail();
            }
         });
      } else if (type == ForwardOption.BY_TEXT) {
         ImageLoader.loadRawImage(handler, icon, R.raw.icn_share, Color.BLACK);
         title.setText(LocalizedStrings.get("ticket_forward_via_message"));
         menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               presenter.forwardViaMessage();
            }
         });
      } else if (type == ForwardOption.CANCEL) {
         ImageLoader.loadRawImage(handler, icon, R.raw.icn_transfer_cancel);
         title.setText("Cancel");
         menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onCancelTransfer();
            }
         });
      }
   }

   /**
    * replace keeps at most one transfer fragment in the container. It is not added to the back
    * stack, so onBack removes it through its first branch instead of popBackStack.
    */
   void showTransferFragment(TransferTicketBaseFragment fragment) {
      fragment.setListener(transferListener);
      getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.transfer_ticket_fragment, fragment)
            .commit();
   }

   @Override
   public void onTicketChosen(Ticket ticket) {
      ticketIdListener.onTicketIdChosen(ticket.getTicketId());
   }

   @Override
   public void showTransferViaOther(Ticket ticket) {
      // The menu is hidden before the transfer screen appears, which also turns swiping back on.
      hideTransferMenu();
      showTransferFragment(TransferTicketViaOtherFragment.newInstance(ticket));
   }

   /**
    * Only hides the menu and records the "Cancel Click" action; the presenter is not involved.
    */
   void onCancelTransfer() {
      hideTransferMenu();
      AnalyticsTracker2.getInstance().trackAction("Cancel Click");

   }

   /**
    * Like hideTransferMenu, the panel is hidden before the slide-down animation starts, and
    * swiping is turned back on.
    */
   private void hideTerms() {
      final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
      termsContainer.setVisibility(View.GONE);
      touchListener.enableTouch();
      termsContainer.startAnimation(animation);
   }

   private void setupTermsClose() {
      termsToolbar.findViewById(R.id.close_image_container).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideTerms();
         }
      });
   }

   /**
    * Requires the ticket list under "extras_ticket_list"; if it is missing, tickets.size() throws
    * NullPointerException. The position must be a valid index, so position 0 with one ticket works
    * and position 1 with one ticket throws. The starting ticket goes to the presenter before the
    * pager exists.
    */
   private void restoreState(Bundle arguments) {

      // set ticket position and tickets
      int ticketPosition = arguments.getInt("extras_ticket_position");

      // get ballpark id
      ballparkId = arguments.getString("ballparkId");

      tickets = arguments.getParcelableArrayList("extras_ticket_list");
      int ticketCount = tickets.size();

      // ticket from list and position
      Ticket ticket = tickets.get(ticketPosition);
      currentPosition = ticketPosition;

      presenter.setTicket(ballparkId, ticketCount, ticket, ticketPosition);
   }

   //------------------------------------------------------------------------<<
   // BaseFragment implementation
   //------------------------------------------------------------------------<<

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_ticket_box_office;
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
   }

   @Override
   protected int getTitleResId() {
      return 0;
   }

   @Override
   protected int getMenuResId() {
      return 0;
   }

   @Override
   protected int getToolbarColorResId() {
      return 0;
   }

   @Override
   protected int getToolbarTextColorResId() {
      return 0;
   }

   @Override
   protected void loadData() {
   }

   @Override
   protected void registerListeners() {
   }

   @Override
   protected void unregisterListeners() {
   }

   @Override
   public void onRefresh() {
   }

   /**
    * Builds the ticket component from the application component plus a module given this fragment,
    * and fills the presenter and teamModelHelper fields.
    */
   @Override
   protected void injectDependencies() {
      DaggerTicketActivityComponent.builder()
            .defaultActivityComponent(BallparkApplication.from(getContext()).getAppComponent())
            .ticketActivityModule(new TicketActivityModule(this))
            .build()
            .inject(this);
   }

   @Override
   public void onResume() {
      super.onResume();

      // Undoes the non-fullscreen setting from onViewCreated when the build asks for fullscreen.
      if (BuildUtils.shouldUseFullscreen()) {
         getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      adView.showAd();
   }

   /**
    * Confirming cancels the forward through the presenter and then refreshes the current card;
    * declining only dismisses the dialog.
    */
   @Override
   public void showCancelForwardDialog() {
      AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
      alert.setTitle(LocalizedStrings.get("ticket_forward_cancel_title"));
      alert.setMessage(LocalizedStrings.get("ticket_forward_cancel_message"));
      alert.setPositiveButton(LocalizedStrings.get("ticket_forward_cancel_yes"),
            new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  presenter.cancelForward();
                  refreshCurrentCard();
               }
            });
      alert.setNegativeButton(LocalizedStrings.get("ticket_forward_cancel_no"), null);
      alert.show();
   }

   @Override
   public void setTeamLogo(TeamModel teamModel, Event event) {
      // Non-game events hide the logo but keep its space. Otherwise the drawable is looked up by
      // team code, for example a code "abc" gives "abc_wordmark".
      if (event != null && event.isNonGame()) {
         teamLogoView.setVisibility(View.INVISIBLE);
      } else {
         String resName = String.format("%s_wordmark", teamModel.teamCode);
         int resId = getResources().getIdentifier(resName, "drawable", getActivity().getPackageName());
         teamLogoView.setImageResource(resId);
      }
   }

   /**
    * A scanned ticket hides and disables the transfer link; an unscanned ticket only hides the
    * status and leaves the transfer views to updateTransferState.
    */
   @Override
   public void setScanned(boolean scanned) {
      if (scanned) {
         scannedStatusText.setVisibility(View.VISIBLE);
         transferText.setVisibility(View.GONE);
         transferText.setClickable(false);
      } else {
         scannedStatusText.setVisibility(View.GONE);
      }
   }

   @Override
   public void setEventInfo(TeamModel teamModel, String dateTime, Event event) {
      SpannableStringBuilder matchupSpanBuilder = new SpannableStringBuilder();
      SpannableStringBuilder descriptionSpanBuilder = new SpannableStringBuilder();
      // For an "if necessary" event, the description is set bold and " (if necessary)" is appended
      // in regular type, 2 dp smaller than the matchup text. With 16 sp matchup text at density 2,
      // that is 32 px minus 4 px, giving 28 px.
      if (!TextUtils.isEmpty(event.getDescription())) {
         descriptionSpanBuilder.append(new SpannableStringBuilder(event.getDescription()));
         if (event.isIfNecessary()) {
            float textSize = matchupText.getTextSize()
                    - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    2, matchupText.getResources().getDisplayMetrics());
            descriptionSpanBuilder.setSpan(new CustomTypefaceSpan(getActivity(),
                    "Roboto-Bold.ttf"), 0, descriptionSpanBuilder.length(), 0);

            SpannableStringBuilder customBuilder = new SpannableStringBuilder(" (if necessary)");
            customBuilder.setSpan(new CustomTypefaceSpan(getActivity(),
                    "Roboto-Regular.ttf"), 0, customBuilder.length(), 0);
            customBuilder.setSpan(new AbsoluteSizeSpan((int) textSize), 0, customBuilder.length(), 0);

            descriptionSpanBuilder.append(customBuilder);
         }
      }
      // For games, the matchup is the away team's formatted short name, followed by " @ " and the
      // home short name when the away id is present and not "0". The divider and the description
      // appear only when there is a description. Non-game events show the description in the
      // matchup line instead.
      if (!event.isNonGame()) {

         matchupSpanBuilder.append(
               TeamNameFormatter.format(teamModelHelper.getTeamModelByTeamId(event.getAwayTeamId()).teamShortname, event,
                     matchupText.getResources()));
         matchupSpanBuilder.setSpan(new CustomTypefaceSpan(getActivity(),
                 "Roboto-Regular.ttf"), 0, matchupSpanBuilder.length(), 0);

         if (!TextUtils.isEmpty(event.getAwayTeamId()) && !event.getAwayTeamId().equals("0")) {
            String text = " @ " + teamModel.teamShortname;
            matchupSpanBuilder.append(text);
            matchupSpanBuilder.setSpan(new CustomTypefaceSpan(getActivity(), "Roboto-Regular.ttf"),
                    matchupSpanBuilder.length() - text.length(), matchupSpanBuilder.length(), 0);
         }
         matchupText.setText(matchupSpanBuilder);

         if (!TextUtils.isEmpty(event.getDescription())) {
            dividerView.setVisibility(View.VISIBLE);
            descriptionText.setText(descriptionSpanBuilder);
         }

      } else {
         matchupSpanBuilder.setSpan(new CustomTypefaceSpan(getActivity(),
                 "Roboto-Regular.ttf"), 0, matchupSpanBuilder.length(), 0);
         matchupText.setText(descriptionSpanBuilder);
      }

      // A dateTime equal to the NGE_blank string hides the time but keeps its space.
      if (TextUtils.equals(dateTime, getContext().getString(R.string.NGE_blank))) {
         eventTimeText.setVisibility(View.INVISIBLE);
      } else {
         eventTimeText.setVisibility(View.VISIBLE);
         eventTimeText.setText(dateTime);
      }
   }

   @Override
   public void setBallparkName(String ballparkName) {
      // The same rule as for the event time: the NGE_blank string hides the name but keeps its
      // space.
      if (TextUtils.equals(ballparkName, getContext().getString(R.string.NGE_blank))) {
         ballparkNameText.setVisibility(View.INVISIBLE);
      } else {
         ballparkNameText.setVisibility(View.VISIBLE);
         ballparkNameText.setText(ballparkName);
      }
   }

   @Override
   public void setSeatLocation(int sectionId, int rowId, SeatLocation seatLocation) {
      currentCard().setSeatLocation(sectionId, rowId, seatLocation);
   }

   @Override
   public void setExtendedData(List<ExtendedData> extendedDatas) {
      currentCard().setExtendedData(extendedDatas);
   }


   /**
    * The branches are checked in order, and the third parses as (!isForwarded && !available) ||
    * scanned. If forwarding is disabled, both labels are hidden. If the ticket is not forwarded,
    * its barcode is available and it is not scanned, the forwarded label shows and the card is
    * dimmed to 0.6. If it is forwarded, available and not scanned, the transfer link shows and the
    * card returns to full alpha. For example, enabled, not forwarded, available and scanned fails
    * the second check and matches the third, so only the link is hidden. Forwarded, unavailable
    * and not scanned changes nothing. barcode must not be null once forwarding is enabled.
    */
   @Override
   public void updateTransferState(boolean forwardEnabled, boolean isForwarded, Barcode barcode, boolean scanned) {
      if (!forwardEnabled) {
         transferText.setVisibility(View.GONE);
         transferForwardedText.setVisibility(View.GONE);
      } else if (!isForwarded && barcode.isAvailable() && !scanned) {
         transferText.setVisibility(View.GONE);
         transferForwardedText.setVisibility(View.VISIBLE);
         currentCard().setTicketAlpha(0.6f);
      } else if (!isForwarded && !barcode.isAvailable() || scanned) {
         transferText.setVisibility(View.GONE);
      } else if (isForwarded && barcode.isAvailable()) {
         transferText.setVisibility(View.VISIBLE);
         transferForwardedText.setVisibility(View.GONE);
         currentCard().setTicketAlpha(1.0f);
      }
   }

   @Override
   public void setForwardInfo(TicketForward ticketForward) {
      currentCard().setForwardInfo(ticketForward);
   }

   @Override
   public void setSentMessageVisible(boolean sentMessageVisible) {
      currentCard().setSentMessageVisible(sentMessageVisible);
   }

   /**
    * For each forwarded id, only the first ticket with that id is updated, and ids with no match
    * are ignored. PagerAdapter's default getItemPosition keeps existing pages, so cards that
    * already exist are not rebuilt by notifyDataSetChanged.
    */
   public void applyForward(TicketForward forward) {
      for (String forwardedTicketId : forward.getForwardedTicketIds()) {
         for (Ticket ticket : tickets) {
            if (ticket.getTicketId().equals(forwardedTicketId)) {
               ticket.updateForward(forward);
               break;
            }
         }
      }

      cardAdapter.notifyDataSetChanged();
   }

   /**
    * Reads the platform's "status_bar_height" dimen by name and returns 0 when it does not exist.
    */
   public int getStatusBarHeight() {
      int result = 0;
      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
         result = getResources().getDimensionPixelSize(resourceId);
      }

      return result;
   }

   /**
    * Zero or one ticket hides the indicator and removes the padding. Two or more tickets turn off
    * clipping and add 10 dp on each side so neighbouring cards show; at density 2.625 that is
    * 26.25, truncated to 26 px.
    */
   private void updatePagerPadding() {

      // page indicator and pager padding depend on the number of tickets
      if (tickets.size() < 2) {

         // hide the page indicator and the pager padding if there is only one ticket
         pageIndicator.setVisibility(View.INVISIBLE);

         cardPager.setClipToPadding(true);
         cardPager.setPadding(0, 0, 0, 0);

      } else {

         cardPager.setClipToPadding(false);
         pageIndicator.setVisibility(View.VISIBLE);
         cardPager.setClipChildren(false);
         cardPager.setPadding(
            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
               (float) 10, getResources().getDisplayMetrics()), 0,
            (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
               (float)10, getResources().getDisplayMetrics()), 0);

      }
   }

   // viewpager adapter
   class TicketCardPagerAdapter extends PagerAdapter {
      private Context mContext;
      /**
       * Replaced by the constructor with the list it is given, which is the fragment's own tickets
       * list.
       */
      private List<Ticket> mTickets = Collections.emptyList();

      TicketCardPagerAdapter(Context context, List<Ticket> tickets) {
         mContext = context;
         mTickets = tickets;

      }

      @Override
      public int getCount() {
         return mTickets.size();
      }

      /**
       * The inflated card is both the page view and the key returned to the pager;
       * isViewFromObject compares the two by identity. Registering the card in cardsByPosition is
       * what lets onPageSelected find it.
       */
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         TicketCardLayout card = (TicketCardLayout) LayoutInflater.from(mContext).
                 inflate(R.layout.ticket_cardview, container, false);
         container.addView(card);
         Ticket ticket = mTickets.get(position);
         card.bindTicket(ticket);
         card.setUpBackgroundForTicket(ticket);
         card.setPresenter(presenter);

         // save by pos
         cardsByPosition.put(position, card);
         return card;
      }


      /**
       * The card's video is stopped before the view is removed, and its map entry is dropped so
       * currentCard lookups never return a destroyed card.
       */
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         TicketCardLayout card = cardsByPosition.get(position);
         if (card != null) {
            card.stopVideo();
         }

         container.removeView((View) object);
         cardsByPosition.remove(Integer.valueOf(position));
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         return (view == object);
      }
   }

   /**
    * The receiver is unregistered before super.onDestroy, pairing the registration made in
    * onCreate.
    */
   @Override
   public void onDestroy() {
      LocalBroadcastManager.getInstance(getContext())
            .unregisterReceiver(forwardReceiver);
      super.onDestroy();
   }
}

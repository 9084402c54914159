/*
 * Declares a Koin module that maps each view model type, plus the AuthTokenProvider and
 * UserSessionProvider classes, to a factory that builds it from other container definitions. The
 * repositories, helpers and providers these factories ask for are not defined in this module. This
 * module therefore has to be loaded together with modules that define them before any entry here
 * is looked up.
 */
package app.di

import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import app.ballpark.repository.BoxOfficeWalletRepository
import app.ballpark.repository.EmailVerifyRepository
import app.prefs.CheckinTimeStore
import app.session.UserSessionProvider
import app.tickets.ui.TicketSellViewModel
import app.ui.labelvalue.AuthTokenProvider
import app.viewmodel.BallparkSelectionViewModel
import app.viewmodel.BallparkViewModel
import app.viewmodel.EmailVerificationViewModel
import app.viewmodel.FirebaseLoginViewModel
import app.viewmodel.ForwardActionViewModel
import app.viewmodel.GameCheckInViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.InboxViewModel
import app.viewmodel.LoyaltyViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.NotificationsViewModel
import app.viewmodel.OffersViewModel
import app.viewmodel.TicketAccountsViewModel
import app.viewmodel.TicketForwardViewModel
import app.viewmodel.TicketForwardViewModel2
import app.viewmodel.TicketListViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.TicketsViewModel
import app.viewmodel.TeamSelectionViewModel
import app.viewmodel.TodayMatchupViewModel
import app.viewmodel.TodayViewModel
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import moremenu.MoreMenuViewModel
import org.koin.dsl.module

// Every entry is a factory: a new instance is created on each lookup.
val viewModelsModule =
  module {
    // Each get() is resolved from the constructor parameter's type only when the factory runs. A
    // type with no definition therefore fails on first lookup, not when the module is loaded.
    // Calls with named arguments do not depend on constructor parameter order.
    factory<TicketSellViewModel> {
      // Whether the use case and config provider are shared between instances depends on how they
      // are defined elsewhere. This factory only fetches whatever those definitions return.
      TicketSellViewModel(
        getTicketTorriTraUseCase = get(),
        ticketsConfigProvider = get(),
      )
    }

    factory<NotificationsViewModel> {
      NotificationsViewModel(notificationsRepository = get())
    }

    factory<MyHistoryViewModel> {
      MyHistoryViewModel(
        getAuthenticatedUser = get(),
        getAccessToken = get(),
        myHistoryRepository = get(),
      )
    }

    factory<MoreMenuViewModel> {
      MoreMenuViewModel(getAuthenticatedUser = get())
    }

    // Built with no arguments, so this entry cannot fail for lack of another definition, as is
    // also true of FirebaseLoginViewModel and TicketForwardViewModel2 below.
    factory<InboxViewModel> {
      InboxViewModel()
    }

    factory<TicketForwardViewModel> {
      TicketForwardViewModel(
        getAccessToken = get(),
      )
    }

    factory<HomeViewModel> {
      HomeViewModel(authenticatedUserProvider = get())
    }

    factory<FirebaseLoginViewModel> {
      FirebaseLoginViewModel()
    }

    factory<OffersViewModel> {
      OffersViewModel(
        offersRepository = get(),
        getAccessToken = get(),
        getAuthenticatedUser = get(),
      )
    }

    // These two providers are not view models, but they are factories too. Any state either of
    // them keeps lasts only as long as the object that requested it.
    factory<AuthTokenProvider> {
      AuthTokenProvider(getAuthenticatedUser = get())
    }

    factory<UserSessionProvider> {
      UserSessionProvider(authenticatedUserProvider = get())
    }

    // Seven lookups run on each creation, and creation stops at the first type without a
    // definition.
    factory<TicketListViewModel> {
      TicketListViewModel(
        accessTokenProvider = get(),
        authenticatedUserProvider = get(),
        ticketListRepository = get(),
        teamHelper = get(),
        imageHelper = get(),
        ballparkRepository = get(),
        remoteConfigProvider = get(),
      )
    }

    factory<TicketViewModel> {
      TicketViewModel(
        getAccessToken = get(),
        ballparkRepository = get(),
        teamHelper = get(),
        imageHelper = get(),
        getTotpBarcodeMessage = get(),
      )
    }

    factory<TicketsViewModel> {
      TicketsViewModel(
        getAccessToken = get(),
        getAuthenticatedUser = get(),
        ticketRepository = get(),
        ballparkRepository = get(),
        ticketsConfigProvider = get(),
      )
    }

    factory<TodayViewModel> {
      TodayViewModel(
        getAccessToken = get(),
        ballparkRepository = get(),
      )
    }

    // The explicit types on these locals decide what each get() resolves, because the constructor
    // below is called positionally. The locals are resolved in the order written, but
    // emailVerifyRepository is passed before checkinTimeStore. So it is the argument order in the
    // call, not the declaration order, that must follow the constructor's parameters.
    factory<EmailVerificationViewModel> {
      val accessTokenProvider: AccessTokenProvider = get()
      val authenticatedUserProvider: AuthenticatedUserProvider = get()
      val boxOfficeWalletRepository: BoxOfficeWalletRepository = get()
      val checkinTimeStore: CheckinTimeStore = get()
      val emailVerifyRepository: EmailVerifyRepository = get()
      EmailVerificationViewModel(
        accessTokenProvider,
        authenticatedUserProvider,
        boxOfficeWalletRepository,
        emailVerifyRepository,
        checkinTimeStore,
      )
    }

    factory<BallparkViewModel> {
      BallparkViewModel(
        ballparkRepository = get(),
      )
    }

    factory<LoyaltyViewModel> {
      LoyaltyViewModel(
        getAuthenticatedUser = get(),
        ballparkRepository = get(),
      )
    }

    // Each bare get() takes its type from the constructor parameter in that position, so
    // reordering parameters of distinct types still compiles. Only adding or removing a parameter
    // requires changing the number of get() calls here, and the same holds for the positional
    // entries below.
    factory<MapViewModel> {
      MapViewModel(
        get(),
        get(),
        get(),
      )
    }

    factory<ForwardActionViewModel> {
      ForwardActionViewModel(
        accessTokenProvider = get(),
        ballparkRepository = get(),
      )
    }

    factory<TicketForwardViewModel2> {
      TicketForwardViewModel2()
    }

    factory<TicketAccountsViewModel> {
      TicketAccountsViewModel(
        getAccessToken = get(),
        ballparkRepository = get(),
      )
    }

    // Six positional lookups, so a parameter whose type has no definition is only reported when
    // this view model is first requested.
    factory<TodayMatchupViewModel> {
      TodayMatchupViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
      )
    }

    factory<GameCheckInViewModel> {
      GameCheckInViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
      )
    }

    factory<TeamSelectionViewModel> {
      TeamSelectionViewModel(
        get(),
        get(),
        get(),
      )
    }

    factory<BallparkSelectionViewModel> {
      BallparkSelectionViewModel(
        get(),
        get(),
        get(),
      )
    }
  }

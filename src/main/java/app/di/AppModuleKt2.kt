package app.di

import app.auth.AccessTokenProvider
import app.auth.AuthenticatedUserProvider
import app.ballpark.repository.BoxOfficeWalletRepository
import app.ballpark.repository.EmailVerifyRepository
import app.prefs.CheckinTimeStore
import app.session.UserSessionProvider
import app.tickets.ui.TicketSellViewModel
import app.ui.labelvalue.AuthTokenProvider
import app.viewmodel.AuthViewModel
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
import org.koin.dsl.module

// Every entry is a factory: a new instance is created on each lookup.
val viewModelsModule =
  module {
    // Each get() is resolved from the constructor parameter's type only when the factory runs. A
    // type with no definition therefore fails on first lookup, not when the module is loaded.
    // Named arguments keep these calls independent of constructor parameter order.
    factory<TicketSellViewModel> {
      TicketSellViewModel(
        ticketSellRepository = get(),
        teslaSettings = get(),
      )
    }

    factory<NotificationsViewModel> {
      NotificationsViewModel(repository = get())
    }

    factory<AuthViewModel> {
      AuthViewModel(
        signUpUseCase = get(),
        loginUseCase = get(),
        logoutUseCase = get(),
        eventTracker = get(),
      )
    }

    factory<MyHistoryViewModel> {
      MyHistoryViewModel(
        authenticatedUserProvider = get(),
        accessTokenProvider = get(),
        repository = get(),
      )
    }

    factory<InboxViewModel> {
      InboxViewModel()
    }

    factory<TicketForwardViewModel> {
      TicketForwardViewModel(
        accessTokenProvider = get(),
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
        repository = get(),
        accessTokenProvider = get(),
        authenticatedUserProvider = get(),
      )
    }

    // As a factory, every injection point gets its own AuthTokenProvider. Any state it keeps is
    // not shared between consumers.
    factory<AuthTokenProvider> {
      AuthTokenProvider(authenticatedUserProvider = get())
    }

    // Same as above: each consumer receives a separate UserSessionProvider, so nothing stored in
    // one instance is seen by another.
    factory<UserSessionProvider> {
      UserSessionProvider(authenticatedUserProvider = get())
    }

    factory<TicketListViewModel> {
      TicketListViewModel(
        accessTokenProvider = get(),
        authenticatedUserProvider = get(),
        ticketRepository = get(),
        teamRegistry = get(),
        teamImageHelper = get(),
        ballparkRepository = get(),
        remoteConfigProvider = get(),
      )
    }

    factory<TicketViewModel> {
      TicketViewModel(
        accessTokenProvider = get(),
        repository = get(),
        teamRegistry = get(),
        teamImageHelper = get(),
        barcodeMessageSource = get(),
      )
    }

    factory<TicketsViewModel> {
      TicketsViewModel(
        accessTokenProvider = get(),
        authenticatedUserProvider = get(),
        repository = get(),
        ballparkRepository = get(),
        teslaSettings = get(),
      )
    }

    factory<TodayViewModel> {
      TodayViewModel(
        accessTokenProvider = get(),
        repository = get(),
      )
    }

    // The arguments below are positional, so they must follow the constructor's parameter order,
    // not the order the locals are resolved in. Here emailVerifyRepository is passed before
    // checkinTimeStore. The explicit local types fix which definition each get() resolves.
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
        repository = get(),
      )
    }

    factory<LoyaltyViewModel> {
      LoyaltyViewModel(
        authenticatedUserProvider = get(),
        ballparkRepository = get(),
      )
    }

    factory<MapViewModel> {
      MapViewModel(
        repository = get(),
        teamImageHelper = get(),
        eventTracker = get(),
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
        accessTokenProvider = get(),
        ballparkRepository = get(),
      )
    }

    factory<TodayMatchupViewModel> {
      TodayMatchupViewModel(
        ballparkRepository = get(),
        teamRegistry = get(),
        teamImageHelper = get(),
        userPreferences = get(),
        checkinTimeStore = get(),
        myHistoryRepository = get(),
      )
    }

    // Takes the same dependencies as TodayMatchupViewModel except the repository parameter. Both
    // must be updated together if the shared check-in inputs change.
    factory<GameCheckInViewModel> {
      GameCheckInViewModel(
        repository = get(),
        teamRegistry = get(),
        teamImageHelper = get(),
        userPreferences = get(),
        checkinTimeStore = get(),
        myHistoryRepository = get(),
      )
    }

    factory<TeamSelectionViewModel> {
      TeamSelectionViewModel(
        repository = get(),
        userPreferences = get(),
        teamRegistry = get(),
      )
    }

    // Its argument list matches TeamSelectionViewModel's, and each lookup builds a new instance.
    factory<BallparkSelectionViewModel> {
      BallparkSelectionViewModel(
        repository = get(),
        userPreferences = get(),
        teamRegistry = get(),
      )
    }
  }

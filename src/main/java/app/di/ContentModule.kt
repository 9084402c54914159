/*
 * Declares this module's singletons. Each is built on first request and then shared. Most types
 * come from a definition object passed as the definition. The rest come from a factory instance
 * called with the Koin scope and the definition parameters. This module builds none of the objects
 * itself; how each one is made lives in those definitions and factories.
 */
package app.di

import com.brivovex.mobile.android.ballpark.retrofitservices.services.ContentService
import app.api.EmailVerificationApi
import app.api.EmailVerificationReadApi
import app.api.EventPhotoApi
import app.api.InboxApi
import com.brivovex.mobile.android.ballpark.mashup.MashupService
import app.api.ProgramsConfigApi
import app.api.TicketForwardApi
import app.api.TicketPromotionApi
import app.api.TicketsApi
import app.api.VenueMapApi
import app.api.VenuePoiApi
import app.ballpark.media.TeamRegistry
import app.ballpark.repository.BallparkRepository
import app.network.ApiServiceFactory
import app.prefs.CheckinTimeStore
import app.util.DateFormatter
import app.util.GameItemMapper
import app.util.TeamImageHelper
import auth.onetap.OneTapSignIn
import com.brivovex.mobile.android.ballpark.persistence.entity.NotificationsRepository
import com.google.gson.Gson
import ballpark.topappbar.TopAppBarManager
import java.util.concurrent.Executor
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The services, stores and helpers that the *Definition and *Factory objects of this package build
 * (ModuleDefinitionsRegistrar names this module). Each one is a single.
 */
val contentModule = module {
    // This one is qualified, so a consumer must ask for it with named("NETWORKING"); an
    // unqualified lookup of ApiServiceFactory does not find it.
    single<ApiServiceFactory>(named("NETWORKING"), definition = ClientFactoryDefinition)
    single<Gson>(definition = GsonDefinition)
    single<TicketsApi>(definition = BoxOfficeCachedServiceDefinition)
    single<TicketForwardApi>(definition = BoxOfficeServiceDefinition)
    single<GameItemMapper>(definition = CompositeCacheDefinition)
    single<ContentService>(definition = ContentServiceDefinition)
    single<CheckinTimeStore>(definition = ContextHolderDefinition)
    single<TeamRegistry>(definition = ContextStoreDefinition)
    single<ProgramsConfigApi>(definition = LoyaltyServiceDefinition)
    single<VenuePoiApi>(definition = MapPoiServiceDefinition)
    single<VenueMapApi>(definition = MapPoiV2ServiceDefinition)
    single<MashupService>(definition = MashupServiceDefinition)
    single<EmailVerificationReadApi>(definition = MessageServiceDefinition)
    single<TeamImageHelper>(definition = PreferenceStoreDefinition)
    single<EmailVerificationApi>(definition = ProfileServiceDefinition)
    single<DateFormatter>(definition = SimpleCacheDefinition)
    single<EventPhotoApi>(definition = SocialUploadServiceDefinition)
    single<OneTapSignIn>(definition = StoreDefinition)
    single<TicketPromotionApi>(definition = TicketingServiceDefinition)
    // A new factory object is made for each creation, but as a single this lambda runs only once
    // per container.
    single<BallparkRepository> { BallparkRepositoryFactory()(this, it) }
    single<InboxApi> { FirestoreAuthProviderFactory()(this, it) }
    single<NotificationsRepository> { NotificationsRepositoryFactory()(this, it) }
    // BallparkRepository's unqualified Executor.
    single<Executor> { ThreadPoolFactory()(this, it) }
    // One top app bar state, shared by the bar and the screens that set its title and icons.
    single<TopAppBarManager> { NoOpHandlerDefinition(this, it) as TopAppBarManager }
}

/*
 * Registers Koin singletons for barcode messages, venues, ticket links and tokens, and binds some
 * concrete classes to BarcodeMessageSource, TokenApi and TokenStore so callers can resolve them by
 * interface.
 */
package app.di

import app.torritra.TorriTraRepository
import app.ticketmaster.PreviousVenueStore
import app.ticketmaster.TicketMasterVenues
import app.tickets.TicketLinksConfig
import app.tickets.token.TicketTorriTraRepository
import barcode.BarcodeMessageSource
import barcode.TotpBarcodeMessages
import com.brivovex.mobile.android.ballpark.config.AppConfig
import io.ktor.client.HttpClient
import io.ktor.http.Url
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import tokenadapter.TokenAdapter
import tokenapi.TokenApi
import tokenstore.TokenStore

val servicesModule = module {
    // The timestamp flag is read from remote config once, when this singleton is first created;
    // later config changes don't reach it.
    single { TotpBarcodeMessages(includeTimestamp = get<config.RemoteConfigProvider>().isBarcodeTimestampEnabled) } bind BarcodeMessageSource::class
    single { TicketMasterVenues(get()) }
    singleOf(::TicketLinksConfig)
    singleOf(::PreviousVenueStore)
    singleOf(::TokenAdapter)
    // bind exposes this single instance as TokenApi too.
    singleOf(::TicketTorriTraRepository) bind TokenApi::class
    single {
        // Needs an HttpClient registered under the BOX_OFFICE_KTOR_CLIENT qualifier, or resolution
        // fails.
        TorriTraRepository(get<HttpClient>(named("BOX_OFFICE_KTOR_CLIENT")), Url(get<AppConfig>().boxOffice))
    } bind TokenStore::class
}

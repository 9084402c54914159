/*
 * Fetches the programs config JSON as a raw String in an RxJava Single, with no headers.
 */
package app.api

import io.reactivex.Single
import retrofit2.http.GET

interface ProgramsConfigApi {
    @GET("config/programsconfig.json")
    fun getProgramsConfig(): Single<String>
}

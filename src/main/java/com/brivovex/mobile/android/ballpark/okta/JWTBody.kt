package com.brivovex.mobile.android.ballpark.okta

import androidx.annotation.Keep

/** The claims of an access token's body that OktaUtils reads (Gson, by claim name); a claim not in the token is null. */
@Keep
data class JWTBody(
    val uid: String? = null,
    val ipid: String? = null,
    val guid: String? = null,
)

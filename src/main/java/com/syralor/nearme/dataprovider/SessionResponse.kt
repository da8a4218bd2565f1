/*
 * Wraps a single nullable sid string, the only field of this response.
 */
package com.syralor.nearme.dataprovider

data class SessionResponse(
    val sid : String?
)

/*
 * Holds the optional message, user id and session id returned when a session starts.
 */
package com.syralor.nearme.user_session.responses

data class StartSessionResponse(val msg: String? = null, val user_id: Int? = null,
                                val user_session_id:Int ?= null)

/*
 * Holds the optional message and user id returned when a user is added.
 */
package com.syralor.nearme.user_session.responses

data class AddUserResponse(val msg:String ?= null, val user_id:Int ?= null)

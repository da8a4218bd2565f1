/*
 * Optional-field JSON body for the users/session/ POST; user_id is an Int, the other fields are
 * strings.
 */
package com.syralor.nearme.user_session.body

data class StartSessionBody(val user_id: Int?=null, val type: String?=null, val tag: String?=null, val route: String?=null,
val vertical: String?=null,val country_code: String?=null, val gclid: String?=null, val fbclid: String?=null, val msclkid: String?=null)

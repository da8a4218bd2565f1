/*
 * Optional-field payload sent as the JSON body of the users/add/ POST.
 */
package com.syralor.nearme.user_session.body

data class AddUserBody(val device_id: String?=null, val device_id_type: String?=null, val app: String?=null, val vendor_id: String?=null,
val pseudo_id: String?=null,val acquired_route: String?=null)

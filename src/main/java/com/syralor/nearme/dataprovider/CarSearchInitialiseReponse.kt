/*
 * Carries a search id, error flag, share link and error details.
 */
package com.syralor.nearme.dataprovider

data class CarSearchInitialiseReponse(val searchid: String?, val error: Boolean?,val shareUrl:String?,val errorDetails:ErrorModel?)

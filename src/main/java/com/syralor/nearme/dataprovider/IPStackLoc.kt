/*
 * Carries a nullable list of language entries, each with a code.
 */
package com.syralor.nearme.dataprovider

data class IPStackLoc(
        val languages: List<IPStackLan>?
)

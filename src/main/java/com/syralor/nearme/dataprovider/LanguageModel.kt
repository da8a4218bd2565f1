/*
 * Serializable pair of nullable language and language_code strings.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class LanguageModel (
        val language: String?,
        val language_code: String?
) : Serializable

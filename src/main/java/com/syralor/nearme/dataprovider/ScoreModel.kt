/*
 * Serializable record of a score, its display text, description and review count.
 */
package com.syralor.nearme.dataprovider

import java.io.Serializable

data class ScoreModel(
    val score: String?,
    val displayScore: String?,
    val description: String?,
    val reviewCount: String?
) : Serializable

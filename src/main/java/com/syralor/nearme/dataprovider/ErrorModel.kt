/*
 * Room entity storing an error code and message; a null id lets Room generate one.
 */
package com.syralor.nearme.dataprovider

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ErrorModel(@PrimaryKey(autoGenerate = true) val id : Int?, val code : String?, val message: String?)

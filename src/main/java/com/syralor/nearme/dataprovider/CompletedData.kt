package com.syralor.nearme.dataprovider

/** Posted on the EventBus when a car search has finished loading its results. */
data class CompletedData(val completed: Boolean)

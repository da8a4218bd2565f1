package com.syralor.nearme.dataprovider

/**
 * Which of the app's modules are switched on, by module key.
 */
data class ModulesModel(val values: Map<String, ModuleStatus>?)

data class ModuleStatus(val status: String?)

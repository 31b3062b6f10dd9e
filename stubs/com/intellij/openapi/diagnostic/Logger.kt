// Stand-in for the IntelliJ Platform's Logger.
package com.intellij.openapi.diagnostic

class Logger(private val logger: java.util.logging.Logger) {

    fun debug(message: String) = logger.fine(message)

    companion object {
        fun getInstance(category: String) = Logger(java.util.logging.Logger.getLogger(category))
    }
}

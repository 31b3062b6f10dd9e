/*
 * Holds one platform logger shared by all DAP client code.
 */
package dev.debug.ide.dap.client

import com.intellij.openapi.diagnostic.Logger

val dapClientLogger: Logger = Logger.getInstance("")

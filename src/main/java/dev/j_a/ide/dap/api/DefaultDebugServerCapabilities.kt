package dev.j_a.ide.dap.api

import org.eclipse.lsp4j.debug.Capabilities

/**
 * The capabilities that a debug server is expected to support by default.
 */
object DefaultDebugServerCapabilities : Capabilities() {
    /**
     * This is one shared instance, so setting a field here changes it for every reader.
     */
    init {
        supportsConfigurationDoneRequest = true
    }
}

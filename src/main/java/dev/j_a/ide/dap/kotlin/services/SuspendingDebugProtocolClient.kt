package dev.j_a.ide.dap.kotlin.services

/**
 * A debug protocol client whose event handlers suspend.
 */
interface SuspendingDebugProtocolClient {

    /**
     * Handles the adapter's `initialized` event.
     */
    suspend fun initialized() {}
}

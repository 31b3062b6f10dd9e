package dev.j_a.ide.dap.api

import dev.j_a.ide.dap.api.xdebug.XDebugProtocolProcess
import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolClient

/**
 * The debug protocol client used by the IDE.
 */
interface IdeDebugProtocolClient : SuspendingDebugProtocolClient {

    /**
     * Initializes the client for communication with the specified [debugProcess] and initializes an active
     * [DebugServerConfiguration] instance.
     */
    fun init(debugProcess: XDebugProtocolProcess, configuration: DebugServerConfiguration<*>)

    /**
     * Waits for the initialization event.
     */
    suspend fun waitForInitialized()

    override suspend fun initialized() {
        super.initialized()
    }

}

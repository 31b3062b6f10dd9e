/*
 * Records the debug process and configuration that XDebugProtocolProcess passes in when it is
 * built, and turns the adapter's initialized event into a one-shot signal that start awaits.
 */
package dev.debug.ide.dap.client

import dev.j_a.ide.dap.api.DebugServerConfiguration
import dev.j_a.ide.dap.api.IdeDebugProtocolClient
import dev.j_a.ide.dap.api.xdebug.XDebugProtocolProcess
import kotlinx.coroutines.CompletableDeferred

/**
 * The default [IdeDebugProtocolClient]: keeps its debug process and waits for the `initialized` event.
 */
class DefaultIdeDebugProtocolClient : IdeDebugProtocolClient {

    lateinit var debugProcess: XDebugProtocolProcess
    lateinit var configuration: DebugServerConfiguration<*>
    /**
     * Completes once; later events change nothing, and any wait after that returns at once.
     */
    private val initializedEvent = CompletableDeferred<Unit>()

    override fun init(debugProcess: XDebugProtocolProcess, configuration: DebugServerConfiguration<*>) {
        this.debugProcess = debugProcess
        this.configuration = configuration
    }

    override suspend fun initialized() {
        super.initialized()
        initializedEvent.complete(Unit)
    }

    override suspend fun waitForInitialized() = initializedEvent.await()
}

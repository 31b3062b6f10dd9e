package dev.j_a.ide.dap.kotlin.services

import kotlinx.coroutines.CoroutineScope
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

/**
 * Wraps the remote proxy of a debug server and the coroutine scope of its requests.
 */
class DebugProtocolServerAdapter(
    override val remoteProxy: IDebugProtocolServer,
    private val scope: CoroutineScope
) : SuspendingDebugProtocolServer<IDebugProtocolServer> {

    /**
     * DefaultDebugServerConfiguration passes its own scope here, and shutdown cancels it.
     */
    fun scope(): CoroutineScope = scope
}

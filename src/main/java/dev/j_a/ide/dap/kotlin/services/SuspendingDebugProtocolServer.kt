package dev.j_a.ide.dap.kotlin.services

import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

/**
 * A debug protocol server whose requests are made from coroutines.
 */
interface SuspendingDebugProtocolServer<T : IDebugProtocolServer> {

    /**
     * The remote proxy that takes every request.
     */
    val remoteProxy: T
}

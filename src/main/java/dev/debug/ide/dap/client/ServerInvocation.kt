/*
 * Calls the stored block on the configuration's server adapter and returns its result unchanged.
 */
package dev.debug.ide.dap.client

import dev.j_a.ide.dap.kotlin.services.DebugProtocolServerAdapter

internal class ServerInvocation(
    private val block: suspend (remote: DebugProtocolServerAdapter) -> Any?,
    private val configuration: DefaultDebugServerConfiguration
) {

    /**
     * Any exception the block throws reaches the caller.
     */
    suspend operator fun invoke(): Any? = block(configuration.server)
}

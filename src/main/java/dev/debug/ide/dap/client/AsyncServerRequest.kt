package dev.debug.ide.dap.client

import dev.j_a.ide.dap.kotlin.services.DebugProtocolServerAdapter
import kotlinx.coroutines.async
import kotlin.time.Duration

// Runs the timed request in the server's coroutine scope and waits for its result.
internal class AsyncServerRequest(
    private val configuration: DefaultDebugServerConfiguration,
    private val timeout: Duration,
    private val block: suspend (remote: DebugProtocolServerAdapter) -> Any?
) {
    suspend operator fun invoke(): Any? = configuration.server.scope().async {
        TimedServerRequest(timeout, block, configuration).invoke()
    }.await()
}

package dev.debug.ide.dap.client

import dev.j_a.ide.dap.kotlin.services.DebugProtocolServerAdapter
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

// Yields null when the request does not finish within the timeout.
internal class TimedServerRequest(
    private val timeout: Duration,
    private val block: suspend (remote: DebugProtocolServerAdapter) -> Any?,
    private val configuration: DefaultDebugServerConfiguration
) {

    suspend operator fun invoke(): Any? = withTimeoutOrNull(timeout) {
        ServerInvocation(block, configuration).invoke()
    }
}

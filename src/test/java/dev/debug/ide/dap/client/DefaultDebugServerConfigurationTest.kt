/*
 * Runs a real debugpy adapter from /usr/bin/python3 in each test, and calls shutdown even when
 * start is never called or fails, since the constructor already starts the adapter process.
 */
package dev.debug.ide.dap.client

import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import kotlin.test.*
import kotlin.time.Duration.Companion.milliseconds
import org.eclipse.lsp4j.jsonrpc.ResponseErrorException
import pythonDebugConfiguration

class DefaultDebugServerConfigurationTest {

    @Test(timeout = 60_000)
    fun `a launched session answers requests`() = runBlocking {
        // The script sleeps for 30 seconds so the debuggee is still running while the requests go
        // out.
        val program = File.createTempFile("sleep", ".py").apply { writeText("import time\ntime.sleep(30)\n"); deleteOnExit() }
        val configuration = pythonDebugConfiguration(mapOf("program" to program.path, "console" to "internalConsole"))
        configuration.start()
        assertEquals(true, configuration.serverCapabilities.supportsConditionalBreakpoints)
        assertFalse(configuration.serverSupport.isSuspendThreadSupported())
        val threads = configuration.sendRequestAsync { remoteProxy.threads().await() }
        assertEquals(listOf("MainThread"), threads?.threads?.map { it.name })
        val sent = CompletableDeferred<Unit>()
        // sendRequest returns at once; awaiting the deferred proves the action ran in the
        // configuration's scope.
        configuration.sendRequest { sent.complete(Unit) }
        sent.await()
        // An action that never ends must give null after the 10 ms timeout.
        assertNull(configuration.sendRequestSync(10.milliseconds) { awaitCancellation() })
        configuration.shutdown()
    }

    @Test(timeout = 60_000)
    fun `an error answer to launch ends start`() = runBlocking {
        // Without a program the adapter answers launch with an error naming it, and start rethrows
        // that error.
        val configuration = pythonDebugConfiguration(mapOf("console" to "internalConsole"))
        val error = assertFailsWith<ResponseErrorException> { configuration.start() }
        assertContains(error.message.orEmpty(), "program")
        configuration.shutdown()
    }

    @Test(timeout = 60_000)
    fun `lines and columns follow the client capabilities`() = runBlocking {
        val configuration = pythonDebugConfiguration(emptyMap())
        assertEquals(listOf(1, 0, 0, 0), configuration.run { listOf(dapLineNumber(0), ideLine(1), ideColumn(0), ideColumn(1)) })
        assertEquals(DapClientMessages.i18n("dap.client.name"), configuration.clientCapabilities.clientName)
        // clientCapabilities is mutable, and the test expects the changed flags to take effect at
        // once: each conversion then leaves 5 as it is.
        configuration.clientCapabilities.linesStartAt1 = false
        configuration.clientCapabilities.columnsStartAt1 = false
        assertEquals(listOf(5, 5, 5), configuration.run { listOf(dapLineNumber(5), ideLine(5), ideColumn(5)) })
        configuration.shutdown()
    }
}

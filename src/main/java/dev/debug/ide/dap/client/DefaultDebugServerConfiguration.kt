/*
 * Starts the debug adapter process when the object is built, joins an lsp4j client launcher to its
 * standard streams and wraps the remote proxy with a scope of its own. start must come first: it
 * sends initialize, then launch, waits for the initialized event that reaches ideClient through
 * the launcher's client, and sends configurationDone where the adapter supports it. shutdown then
 * undoes the setup in reverse.
 */
package dev.debug.ide.dap.client

import dev.j_a.ide.dap.api.*
import dev.j_a.ide.dap.kotlin.services.DebugProtocolServerAdapter
import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolServer
import java.util.concurrent.Executors
import kotlinx.coroutines.*
import kotlinx.coroutines.future.await
import kotlin.time.Duration
import org.eclipse.lsp4j.debug.Capabilities
import org.eclipse.lsp4j.debug.ConfigurationDoneArguments
import org.eclipse.lsp4j.debug.DisconnectArguments
import org.eclipse.lsp4j.debug.InitializeRequestArguments
import org.eclipse.lsp4j.debug.launch.DSPLauncher
import org.eclipse.lsp4j.debug.services.IDebugProtocolClient
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

/**
 * A debug server configuration that starts its debug adapter process and talks to it on its standard streams.
 */
class DefaultDebugServerConfiguration(
    override val serverSupport: DebugServerSupport,
    override val profileState: DebugServerRunProfileState<IDebugProtocolServer>,
    override val adapterSettings: DebugAdapterConfiguration,
    override val debuggeeSettings: DebugServerDebuggeeSettings,
    override val ideClient: IdeDebugProtocolClient = DefaultIdeDebugProtocolClient()
) : DebugServerConfiguration<IDebugProtocolServer> {

    /**
     * A child of the plugin scope, so cancelling the plugin scope cancels it, while the
     * SupervisorJob keeps one failed request from cancelling the others. Reading it.job throws if
     * the plugin context has no Job.
     */
    private val scope = serverSupport.pluginScope.coroutineContext.let { CoroutineScope(it + SupervisorJob(it.job)) }
    private val nestedSessions = mutableListOf<DebugServerConfiguration<*>>()
    /**
     * An unrunnable command line makes construction throw; the adapter's stderr goes to this
     * process's stderr.
     */
    private val process = ProcessBuilder(adapterSettings.commandLine).redirectError(ProcessBuilder.Redirect.INHERIT).start()
    private val executor = Executors.newCachedThreadPool()
    /**
     * The handler moves into scope so the suspending call does not block the lsp4j thread that
     * reads messages; every other event keeps the interface's default method.
     */
    private val launcher = DSPLauncher.createClientLauncher(object : IDebugProtocolClient {
        override fun initialized() {
            scope.launch { ideClient.initialized() }
        }
    }, process.inputStream, process.outputStream, executor, null).apply { startListening() }

    override val server = DebugProtocolServerAdapter(launcher.remoteProxy, scope)

    override val clientCapabilities = InitializeRequestArguments().apply {
        clientName = DapClientMessages.i18n("dap.client.name")
        adapterID = serverSupport.id
        linesStartAt1 = true
        columnsStartAt1 = true
    }

    override lateinit var serverCapabilities: Capabilities

    /**
     * Initializes the adapter, launches the debuggee and ends the configuration once the adapter is initialized.
     */
    suspend fun start(): Unit = coroutineScope {
        serverCapabilities = server.remoteProxy.initialize(clientCapabilities).await()
        // Sent before the wait, since an adapter may send initialized only after launch arrives
        // and answer launch only after configurationDone; awaiting in another order could hang.
        val launch = async { server.remoteProxy.launch(debuggeeSettings.launchArguments).await() }
        ideClient.waitForInitialized()
        if (serverCapabilities.supportsConfigurationDoneRequest == true) {
            server.remoteProxy.configurationDone(ConfigurationDoneArguments()).await()
        }
        // If launch fails, its failure cancels the pending wait and start rethrows the adapter's
        // error.
        launch.await()
    }

    override fun addNestedSession(configuration: DebugServerConfiguration<*>) {
        nestedSessions += configuration
    }

    override fun sendRequest(action: suspend SuspendingDebugProtocolServer<IDebugProtocolServer>.() -> Unit) {
        scope.launch { server.action() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> sendRequestSync(
        timeout: Duration,
        action: suspend SuspendingDebugProtocolServer<IDebugProtocolServer>.() -> R
    ): R? = runBlocking { AsyncServerRequest(this@DefaultDebugServerConfiguration, timeout) { it.action() }() as R? }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> sendRequestAsync(action: suspend SuspendingDebugProtocolServer<IDebugProtocolServer>.() -> R): R? =
        ServerInvocation({ it.action() }, this)() as R?

    override suspend fun shutdown() {
        nestedSessions.forEach { it.shutdown() }
        // Awaited before the scope and process go, so the adapter can end the debuggee; an
        // exception here or from a nested session skips the steps below.
        server.remoteProxy.disconnect(DisconnectArguments().apply { terminateDebuggee = true }).await()
        scope.cancel()
        process.destroy()
        executor.shutdown()
    }
}

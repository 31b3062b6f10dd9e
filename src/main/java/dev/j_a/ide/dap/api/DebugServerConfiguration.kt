package dev.j_a.ide.dap.api

import com.intellij.openapi.project.Project
import dev.debug.ide.dap.client.dapClientLogger
import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolServer
import kotlin.time.Duration
import org.eclipse.lsp4j.debug.Capabilities
import org.eclipse.lsp4j.debug.InitializeRequestArguments
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

interface DebugServerConfiguration<T : IDebugProtocolServer> {

    val serverSupport: DebugServerSupport

    /**
     * Returns the [DebugServerRunProfileState] instance associated with this configuration.
     */
    val profileState: DebugServerRunProfileState<T>

    /**
     * Returns the [SuspendingDebugProtocolServer] instance associated with this configuration.
     */
    val server: SuspendingDebugProtocolServer<T>

    /**
     * Returns a set of the debug server capabilities acquired on initialization.
     */
    val serverCapabilities: Capabilities

    /**
     * Returns client IDE specific properties for the debug protocol session.
     */
    val clientCapabilities: InitializeRequestArguments

    /**
     * Returns an [IdeDebugProtocolClient] associated with the configuration.
     */
    val ideClient: IdeDebugProtocolClient

    /**
     * Returns current debug adapter options.
     */
    val adapterSettings: DebugAdapterConfiguration

    /**
     * Returns debuggee options.
     */
    val debuggeeSettings: DebugServerDebuggeeSettings

    /**
     * Returns a project associated with the configuration.
     */
    val project: Project get() = profileState.environment.project

    /**
     * Adds a child session with the specified configuration.
     */
    fun addNestedSession(configuration: DebugServerConfiguration<*>)

    /**
     * Returns the line number that respects the _linesStartAt1_ client capability.
     *
     * The line numbering in a DAP starts from 1, but IDEs use zero-based numbering. If the _linesStartAt1_ capability is
     * false, the IDE number should be passed unchanged. Otherwise, the passed line number should be incremented for correct
     * matching.
     */
    fun dapLineNumber(ideLine: Int): Int = if (clientCapabilities.linesStartAt1 == false) ideLine else ideLine + 1

    /**
     * Returns the line number that respects the _linesStartAt1_ client capability.
     *
     * The line numbering in a DAP starts from 1, but IDEs use zero-based numbering. If the _linesStartAt1_ capability is
     * false, the IDE number is equal to the DAP, otherwise, the number is decremented.
     */
    fun ideLine(dapLine: Int): Int =
        if (clientCapabilities.linesStartAt1 == false) {
            dapLine
        } else {
            assert(dapLine >= 1)
            dapLine - 1
        }

    /**
     * Returns the column number that respects the _columnsStartAt1_ client capability.
     *
     * The column numbering in a DAP starts from 1, but IDEs use zero-based numbering. If the _columnsStartAt1_ capability is
     * false, the IDE number is equal to the DAP column, otherwise, the number is decremented.
     */
    fun ideColumn(dapColumn: Int): Int =
        if (clientCapabilities.columnsStartAt1 == false) {
            dapColumn
        } else {
            if (dapColumn <= 0) dapClientLogger.debug("Unexpected column number $dapColumn")
            maxOf(0, dapColumn - 1)
        }

    /**
     * Runs the [action] on the server associated with the debug configuration.
     */
    fun sendRequest(action: suspend SuspendingDebugProtocolServer<T>.() -> Unit)

    /**
     * Runs the [action] on the server and waits for its result at most for the specified [timeout].
     */
    fun <R> sendRequestSync(timeout: Duration, action: suspend SuspendingDebugProtocolServer<T>.() -> R): R?

    /**
     * Runs the [action] on the server and returns its result.
     */
    suspend fun <R> sendRequestAsync(action: suspend SuspendingDebugProtocolServer<T>.() -> R): R?

    suspend fun shutdown()

}

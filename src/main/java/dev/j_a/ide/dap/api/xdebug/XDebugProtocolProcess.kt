package dev.j_a.ide.dap.api.xdebug

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession
import dev.j_a.ide.dap.api.DebugServerConfiguration

/**
 * The IDE's debug process that runs through a debug server; hands itself to the configuration's client.
 */
class XDebugProtocolProcess(session: XDebugSession, val configuration: DebugServerConfiguration<*>) : XDebugProcess(session) {
    init {
        // Runs in the constructor, so creating the process is enough to give the client both the
        // process and the configuration.
        configuration.ideClient.init(this, configuration)
    }
}

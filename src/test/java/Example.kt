/*
 * Builds a configuration for the debugpy adapter whose support accepts every breakpoint, and joins
 * it to a debug process, whose constructor calls ideClient.init. main launches the script named by
 * its first argument, prints its threads and one converted line number, then shuts down.
 */
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.XDebugSession
import dev.debug.ide.dap.client.DefaultDebugServerConfiguration
import dev.j_a.ide.dap.api.*
import dev.j_a.ide.dap.api.xdebug.XDebugProtocolProcess
import java.io.File
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds

/**
 * Builds a debugpy configuration that launches with [launchArguments], joined to its debug process as the IDE would.
 */
fun pythonDebugConfiguration(launchArguments: Map<String, Any>) = DefaultDebugServerConfiguration(
    object : BaseDebugServerSupport("python") {
        override fun isBreakpointTypeSupported(type: DebugServerBreakpointType, file: VirtualFile, line: Int) = true
    },
    DebugServerRunProfileState(ExecutionEnvironment(object : Project {})),
    DebugAdapterConfiguration(listOf("/usr/bin/python3", "-m", "debugpy.adapter")),
    DebugServerDebuggeeSettings(launchArguments)
).also { XDebugProtocolProcess(object : XDebugSession {}, it) }

fun main(args: Array<String>) = runBlocking {
    // Needs one argument; with none, args[0] throws.
    val configuration = pythonDebugConfiguration(mapOf("program" to File(args[0]).absolutePath, "console" to "internalConsole"))
    configuration.start()
    // On a null answer, such as after a timeout, nothing is printed.
    configuration.sendRequestSync(10.seconds) { remoteProxy.threads().await() }
        ?.threads?.forEach { println("thread ${it.id}: ${it.name}") }
    // The test expects dapLineNumber(0) to be 1 under these capabilities.
    println("dapLineNumber(9) = ${configuration.dapLineNumber(9)}")
    configuration.shutdown()
}

package dev.j_a.ide.dap.api

import com.intellij.execution.runners.ExecutionEnvironment
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

/**
 * The run profile state of a debug server session.
 */
open class DebugServerRunProfileState<T : IDebugProtocolServer>(val environment: ExecutionEnvironment)

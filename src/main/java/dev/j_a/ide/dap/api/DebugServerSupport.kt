package dev.j_a.ide.dap.api

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.PlainTextLanguage
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope
import org.eclipse.lsp4j.debug.Capabilities

/**
 * A set of settings of debug server.
 */
interface DebugServerSupport {

    /**
     * Returns a string identifying this instance.
     */
    val id: String

    /**
     * Gets the name of the supported language. By default, returns PlainText.
     */
    val language: Language get() = PlainTextLanguage.INSTANCE

    /**
     * Returns the coroutine scope associated with this instance.
     */
    val pluginScope: CoroutineScope

    /**
     * Returns `true` if specified breakpoint type is supported by the server.
     */
    fun isBreakpointTypeSupported(type: DebugServerBreakpointType, file: VirtualFile, line: Int): Boolean

    /**
     * Returns `true` if the default server capabilities support single thread execution requests.
     */
    fun isSuspendThreadSupported(): Boolean = defaultServerCapabilities.supportsSingleThreadExecutionRequests == true

    /**
     * Gets a set of the default capabilities that a DAP should support.
     */
    val defaultServerCapabilities: Capabilities
        get() = DefaultDebugServerCapabilities

}

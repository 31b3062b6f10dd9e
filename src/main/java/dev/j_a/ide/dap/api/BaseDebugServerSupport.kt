/*
 * Gives debug server support implementations a fixed id and the application-wide coroutine scope.
 */
package dev.j_a.ide.dap.api

import dev.j_a.ide.lsp.lifecycle.LifecycleService
import kotlinx.coroutines.CoroutineScope

abstract class BaseDebugServerSupport(
    override val id: String,
) : DebugServerSupport {
    /**
     * Looked up only on first access, then reused.
     */
    override val pluginScope: CoroutineScope by lazy {
        LifecycleService.applicationScope()
    }
}

/*
 * Keeps one application scope on the Default dispatcher, whose SupervisorJob lets one child fail
 * without cancelling the others.
 */
package dev.j_a.ide.lsp.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the application-wide coroutine scope.
 */
object LifecycleService {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun applicationScope(): CoroutineScope = scope
}

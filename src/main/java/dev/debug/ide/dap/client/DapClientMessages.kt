/*
 * Looks up localized DAP client messages by key and fills their placeholders with the given
 * parameters.
 */
package dev.debug.ide.dap.client

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

/**
 * Localized messages of the DAP client.
 */
object DapClientMessages {

    private val bundle = DynamicBundle(DapClientMessages::class.java, "messages.DapClientMessages")

    @JvmStatic
    fun i18n(@PropertyKey(resourceBundle = "messages.DapClientMessages") key: String, vararg params: Any): String {
        // The spread operator passes each vararg as its own placeholder value rather than as one
        // array.
        return bundle.getMessage(key, *params)
    }

}

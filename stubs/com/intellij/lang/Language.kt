// Stand-in for the IntelliJ Platform's Language.
package com.intellij.lang

/**
 * Duplicate IDs are allowed here, unlike IntelliJ, which rejects them.
 */
open class Language(val id: String)

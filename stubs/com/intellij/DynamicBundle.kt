// Stand-in for the IntelliJ Platform's DynamicBundle.
package com.intellij

import java.text.MessageFormat
import java.util.Locale
import java.util.ResourceBundle

open class DynamicBundle(private val bundleClass: Class<*>, private val path: String) {

    /**
     * A missing key throws MissingResourceException here, where IntelliJ normally returns the key
     * between exclamation marks.
     */
    fun getMessage(key: String, vararg params: Any): String = MessageFormat.format(
        ResourceBundle.getBundle(path, Locale.getDefault(), bundleClass.classLoader).getString(key), *params
    )
}

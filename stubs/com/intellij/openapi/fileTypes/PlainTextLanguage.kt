// Stand-in for the IntelliJ Platform's PlainTextLanguage.
package com.intellij.openapi.fileTypes

import com.intellij.lang.Language

class PlainTextLanguage private constructor() : Language("TEXT") {

    companion object {
        val INSTANCE = PlainTextLanguage()
    }
}

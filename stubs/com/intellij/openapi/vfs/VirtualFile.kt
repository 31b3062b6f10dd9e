// Stand-in for the IntelliJ Platform's VirtualFile.
package com.intellij.openapi.vfs

abstract class VirtualFile

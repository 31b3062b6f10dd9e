// Stand-in for the IntelliJ Platform's XDebugSession and XDebugProcess.
package com.intellij.xdebugger

interface XDebugSession

abstract class XDebugProcess(session: XDebugSession)

package dev.j_a.ide.dap.api

/**
 * Kinds of breakpoints that a debug server may support.
 */
enum class DebugServerBreakpointType {
    /**
     * This is the only kind listed, so every support check receives Line.
     */
    Line
}

package dev.j_a.ide.dap.api

/**
 * The command that starts the debug adapter, which talks on its standard streams.
 */
class DebugAdapterConfiguration(val commandLine: List<String>)

package dev.j_a.ide.dap.api

/**
 * The arguments of the launch request, as the debug adapter defines them.
 */
class DebugServerDebuggeeSettings(val launchArguments: Map<String, Any>)

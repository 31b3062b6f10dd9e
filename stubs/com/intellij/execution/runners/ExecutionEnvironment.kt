// Stand-in for the IntelliJ Platform's ExecutionEnvironment.
package com.intellij.execution.runners

import com.intellij.openapi.project.Project

class ExecutionEnvironment(val project: Project)

// Stand-in for the IntelliJ Platform's Project.
package com.intellij.openapi.project

interface Project

/*
 * Builds the Koin module from AppModuleDefinition and exposes that module to callers.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

@JvmField
val appModule: Module = module(createdAtStart = false, moduleDeclaration = AppModuleDefinition)

fun getAppModule(): Module = appModule

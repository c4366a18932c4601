/*
 * Dagger module that holds the application instance and declares no provider methods.
 */
package com.galsalia.xtracking.di.modules

import com.galsalia.xtracking.common.BaseApplication

import dagger.Module

@Module
class DatabaseModules(val context: BaseApplication)

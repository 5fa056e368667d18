/*
 * Hilt module that binds ConnectionMgrImpl as the ConnectionMgr in the singleton component, so
 * every injection site shares one instance for the whole application.
 */
package com.samsung.android.wear.blockednumber.di

import com.samsung.android.wear.blockednumber.connection.ConnectionMgr
import com.samsung.android.wear.blockednumber.connection.ConnectionMgrImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ConnectionModule {

    @Singleton
    @Binds
    fun bindConnectionManager(impl: ConnectionMgrImpl): ConnectionMgr
}

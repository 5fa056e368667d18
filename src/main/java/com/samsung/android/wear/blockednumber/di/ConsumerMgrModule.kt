/*
 * Hilt module that makes ConsumerMgrImpl the application-wide ConsumerMgr, created once in the
 * singleton component and reused by every injection.
 */
package com.samsung.android.wear.blockednumber.di

import com.samsung.android.wear.blockednumber.ConsumerMgr
import com.samsung.android.wear.blockednumber.ConsumerMgrImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ConsumerMgrModule {

    @Singleton
    @Binds
    fun bindsServiceMgr(impl: ConsumerMgrImpl): ConsumerMgr
}

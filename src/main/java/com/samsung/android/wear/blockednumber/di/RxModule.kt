/*
 * Hilt module that binds RxEventListenerImpl as RxEventListener inside the service component; the
 * binding has no scope, so each injection gets a new instance.
 */
package com.samsung.android.wear.blockednumber.di

import com.samsung.android.wear.blockednumber.rx.RxEventListener
import com.samsung.android.wear.blockednumber.rx.RxEventListenerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

@Module
@InstallIn(ServiceComponent::class)
interface RxModule {

    @Binds
    fun bindsRxEventListener(impl: RxEventListenerImpl): RxEventListener
}

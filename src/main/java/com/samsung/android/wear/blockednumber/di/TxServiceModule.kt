/*
 * Hilt module in the service component that binds TxActionServiceImpl as TxActionService and adds
 * TxAction instances to a map keyed by action type.
 */
package com.samsung.android.wear.blockednumber.di

import com.samsung.android.wear.blockednumber.tx.TxActionService
import com.samsung.android.wear.blockednumber.tx.TxActionServiceImpl
import com.samsung.android.wear.blockednumber.tx.action.TxAction
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import com.samsung.android.wear.blockednumber.tx.action.TxActionTypeKey
import com.samsung.android.wear.blockednumber.tx.action.TxBlockNumber
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(ServiceComponent::class)
interface TxServiceModule {

    @Binds
    fun bindsService(impl: TxActionServiceImpl): TxActionService

    /**
     * Registers TxBlockNumber under BLOCK_NUMBER in a map whose value type is TxAction, so it is
     * separate from the TxAction.JsonCreator map built in TxModule.
     */
    @Binds
    @IntoMap
    @TxActionTypeKey(TxActionType.BLOCK_NUMBER)
    fun bindsTxBlockNumberAction(action: TxBlockNumber): TxAction

}

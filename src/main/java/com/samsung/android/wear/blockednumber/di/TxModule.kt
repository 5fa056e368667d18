/*
 * Hilt module in the singleton component that provides one shared TxSendManager and adds JSON
 * creators to a map multibinding keyed through TxActionTypeKey.
 */
package com.samsung.android.wear.blockednumber.di

import com.samsung.android.wear.blockednumber.tx.TxSendManager
import com.samsung.android.wear.blockednumber.tx.TxSendManagerImpl
import com.samsung.android.wear.blockednumber.tx.action.TxAction
import com.samsung.android.wear.blockednumber.tx.action.TxActionType
import com.samsung.android.wear.blockednumber.tx.action.TxActionTypeKey
import com.samsung.android.wear.blockednumber.tx.action.TxBlockNumber
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface TxModule {

    @Binds
    @Singleton
    fun bindsManager(impl: TxSendManagerImpl): TxSendManager

    /**
     * Puts TxBlockNumber.JsonCreator into the TxAction.JsonCreator map under the BLOCK_NUMBER key;
     * Dagger rejects a second contribution with the same key at compile time.
     */
    @Binds
    @IntoMap
    @TxActionTypeKey(TxActionType.BLOCK_NUMBER)
    fun bindsTxBlockNumberJsonCreator(jsonCreator: TxBlockNumber.JsonCreator): TxAction.JsonCreator
}

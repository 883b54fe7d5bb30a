/*
 * Supplies two app-wide Dagger singletons: a GetUserInfo whose key starts as "0", and a Gson that
 * reads and writes only fields marked with @Expose.
 */
package com.pelnono.base.hilt

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelnono.base.model.GetUserInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConstantModule {
    @Provides
    @Singleton
    @JvmName("provideGetUserInfo\$lib_base_develop")
    internal fun provideGetUserInfo(): GetUserInfo {
        return GetUserInfo().apply {
            this.key="0"
        }
    }
    // 提供 Gson 实例
    @Provides
    @Singleton
    @JvmName("provideGson\$lib_base_develop")
    internal fun provideGson(): Gson {
        // Retrofit in NetworkModule builds its own Gson, so this Expose-only rule does not reach
        // network parsing.
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }
}

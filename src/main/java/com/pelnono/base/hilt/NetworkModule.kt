/*
 * Builds the HTTP stack as Dagger singletons. A SharedPreferences cookie persistor feeds a
 * persistent cookie jar. That jar, a body-level logging interceptor and a request-rewriting
 * interceptor make up one OkHttpClient. Retrofit wraps that client with a Gson converter and an
 * RxJava2 call adapter. Dagger resolves the chain from each provider's parameters.
 */
package com.pelnono.base.hilt

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.socks.library.KLog
import com.pelnono.base.Config
import com.pelnono.base.extensions.processRequest
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    @Provides
    @Singleton
    @JvmName("provideRetrofit\$lib_base_develop")
    internal fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Uses its own Gson with identity field naming and no HTML escaping, not the Expose-only
        // one from ConstantModule, so models map through field names and SerializedName
        // annotations; relative service paths resolve against Config.IP.
        return Retrofit.Builder()
            .baseUrl(Config.IP)
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setPrettyPrinting()
                        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                        .disableHtmlEscaping()
                        .create()
                )

            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    @JvmName("provideOkHttpClient\$lib_base_develop")
    internal fun provideOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        interceptor: Interceptor,
        persistentCookieJar: PersistentCookieJar,
    ): OkHttpClient {
        // Interceptors run in the order added, so the logger sees each request before
        // processRequest rewrites it. Only the connect timeout is changed; read and write timeouts
        // keep OkHttp's defaults.
        return OkHttpClient.Builder()
            .cookieJar(persistentCookieJar)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(interceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    @JvmName("provideInterceptor\$lib_base_develop")
    internal fun provideInterceptor(): Interceptor {
        // Every outgoing request is replaced by the result of processRequest before it is sent;
        // the rewrite rules live in that extension.
        return Interceptor { chain ->
            val request = chain.request()
            chain.proceed(request.processRequest())
        }
    }

    //log 拦截器，打印所有日志
    @Provides
    @Singleton
    @JvmName("provideHttpLoggingInterceptor\$lib_base_develop")
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {

        // BODY level logs headers and full bodies, passing each line to KLog.json under the tag
        // json____.
        return HttpLoggingInterceptor { s: String ->
            KLog.json(
                "json____", s
            )
        }.setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    @Provides
    @Singleton
    @JvmName("providePersistentCookieJar\$lib_base_develop")
    internal fun providePersistentCookieJar(sharedPrefsCookiePersistor: SharedPrefsCookiePersistor): PersistentCookieJar {
        // SetCookieCache keeps cookies in memory and the persistor writes them through, so they
        // survive a process restart.
        return PersistentCookieJar(
            SetCookieCache(),
            sharedPrefsCookiePersistor
        )
    }

    @Provides
    @Singleton
    @JvmName("provideSharedPrefsCookiePersistor\$lib_base_develop")
    internal fun provideSharedPrefsCookiePersistor(@ApplicationContext context: Context): SharedPrefsCookiePersistor {
        return SharedPrefsCookiePersistor(context)
    }
}

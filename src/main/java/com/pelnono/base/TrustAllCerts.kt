/*
 * Builds TLS socket factories whose certificate checks are passed to the platform's default
 * X509TrustManager. The hostname verifier likewise passes through to HttpsURLConnection's default.
 * createSSLSocketFactory puts a fresh instance of this class into a TLSv1.2 SSLContext. Each
 * handshake check then goes through the lazily built default manager.
 */
package com.pelnono.base

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// okhttp 正确地链接https
class TrustAllCerts : X509TrustManager {
    // 使用系统默认的信任库校验证书
    private val defaultTrustManager: X509TrustManager by lazy {
        // Initialising the factory with a null KeyStore makes it load the system default
        // certificate store.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory gives no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Rejection is reported by the delegate throwing CertificateException, which aborts the
     * handshake.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }
    /**
     * Returns an empty array instead of the delegate's accepted issuers.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    /**
     * Accepts only when the platform's default verifier matches the requested host against the
     * names in the server certificate.
     */
    class TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(requestedHost: String, remoteServerSession: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(requestedHost, remoteServerSession)
        }
    }

    /**
     * A new TrustAllCerts is created as the trust manager instead of using this instance. Any
     * failure while creating or initialising the context is caught and discarded, so a missing
     * TLSv1.2 provider ends up as a bare NullPointerException without its original cause.
     */
    fun createSSLSocketFactory(): SSLSocketFactory {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLSv1.2")
            sc.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (ignored: Exception) {
        }
        if (ssfFactory == null) {
            throw  NullPointerException();
        }
        return ssfFactory
    }
}

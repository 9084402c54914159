/*
 * Registers one JCA provider under the name "AndroidKeyStore" that answers three requests: the
 * KeyStore type, RSA key pair generation and the OAEP cipher. Generator writes each new pair into
 * the shared keyPairs map under the alias taken from its KeyGenParameterSpec. Store reads and
 * deletes from that same map, wrapping public keys in KeyCertificate. OaepCipher hands all work to
 * the JDK's cipher. install has to run before the app asks for the keystore, so that lookups by
 * name reach this provider first; pairs stay in the map for the life of the JVM, across repeated
 * installs.
 */
package com.brivovex.mobile.android.ballpark

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Test-side stand-in for the Android keystore (the "AndroidKeyStore" security provider), which a Robolectric
 * device lacks and which the Okta SDK's token storage encrypts with: RSA key pairs made on request and kept by
 * alias for the test process, as the device keeps them across app starts, and the keystore's RSA OAEP cipher
 * (SHA-256, MGF1 with SHA-1 unless the caller says otherwise, as the keystore's own; Robolectric's Conscrypt
 * takes MGF1 with SHA-256 for that name).
 */
object AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "Android keystore stand-in for tests") {
    /**
     * Callers that ask for this transformation from the provider get OaepCipher.
     */
    private const val OAEP = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    /**
     * Held by the object rather than by a Store, so every Store instance and every install sees
     * the pairs made earlier in the process.
     */
    private val keyPairs = ConcurrentHashMap<String, KeyPair>()

    /**
     * Each getInstance call runs the lambda, so every caller gets a fresh engine with its own
     * state.
     */
    init {
        service("KeyStore", "AndroidKeyStore") { Store() }
        service("KeyPairGenerator", "RSA") { Generator() }
        service("Cipher", OAEP) { OaepCipher() }
    }

    /**
     * The class name given here is not an engine class, so newInstance is overridden to call
     * create instead of the default reflective construction.
     */
    private fun service(type: String, algorithm: String, create: () -> Any) =
        putService(object : Provider.Service(this, type, algorithm, AndroidKeyStoreStandIn::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = create()
        })

    /** Put first, as the device's keystore answers for its keys (each app start, after Robolectric's providers). */
    fun install() {
        // insertProviderAt leaves things unchanged when a provider of the same name is already
        // installed, so removing it first moves this one back to position 1 even if other
        // providers were put in front since.
        Security.removeProvider(name)
        Security.insertProviderAt(this, 1)
    }

    /** A certificate that only carries its key pair's public key. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        /**
         * Returns only the public key's encoding, so callers can rely on getPublicKey and nothing
         * more.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "certificate of $key"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keyPairs[alias]?.private
        override fun engineGetCertificate(alias: String): Certificate? = keyPairs[alias]?.let { KeyCertificate(it.public) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keyPairs[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(KeyCertificate(it.public))) }
        /**
         * Gives the time of the call, not the time the pair was made.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keyPairs.containsKey(alias)) Date() else null
        /**
         * Entries come only from Generator; every setter throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keyPairs.remove(alias) }
        /**
         * Copies the keys to a list, so the enumeration is a snapshot of the aliases at the time
         * of the call.
         */
        override fun engineAliases() = Collections.enumeration(keyPairs.keys.toList())
        override fun engineContainsAlias(alias: String) = keyPairs.containsKey(alias)
        override fun engineSize() = keyPairs.size
        override fun engineIsKeyEntry(alias: String) = keyPairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Matches by public-key equality and returns the first alias found.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? = keyPairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        /**
         * Store and load do nothing, since the contents live only in keyPairs.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes an RSA pair and keeps it under the alias of the KeyGenParameterSpec it was given. */
    class Generator : KeyPairGeneratorSpi() {
        /**
         * Stays null unless a KeyGenParameterSpec is given; a pair made without one is returned
         * but not kept.
         */
        private var alias: String? = null
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }

        /**
         * Other spec types are ignored. A key size that is not positive (unset in the spec) keeps
         * the previous size, for example 2048.
         */
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            (params as? KeyGenParameterSpec)?.let { spec -> alias = spec.keystoreAlias; if (spec.keySize > 0) size = spec.keySize }
        }

        /**
         * Names SunRsaSign explicitly: a plain RSA request would reach this provider's own
         * generator at position 1.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(size) }.generateKeyPair()
                .also { pair -> alias?.let { keyPairs[it] = pair } }
    }

    /** The JDK's RSA OAEP cipher, with the keystore's default parameters. */
    class OaepCipher : CipherSpi() {
        /**
         * Names SunJCE for the same reason, so the work is not sent back to this provider.
         */
        private val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE")
        /**
         * SHA-256 digest, MGF1 with SHA-1 and an empty label.
         */
        private val defaults = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)

        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, key, defaults, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            cipher.init(opmode, key, params ?: defaults, random)
        /**
         * Null parameters fall back to the defaults through the three-argument init.
         */
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            if (params == null) engineInit(opmode, key, random) else cipher.init(opmode, key, params, random)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.update(input, offset, len, output, outputOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.doFinal(input, offset, len, output, outputOffset)
        /**
         * Mode and padding are fixed by the registered name, so requests to change them are
         * ignored.
         */
        override fun engineSetMode(mode: String) = Unit
        override fun engineSetPadding(padding: String) = Unit
        override fun engineGetBlockSize() = 0
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = null
        /**
         * Reports the parameters that the wrapped cipher was initialised with.
         */
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
    }
}

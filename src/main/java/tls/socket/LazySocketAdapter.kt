/*
 * Wraps a SocketAdapterFactory and creates the real SocketAdapter only when a socket first needs
 * one. Support checks go straight to the factory. Protocol reads and TLS setup go through the
 * lazily made delegate, and they return null or do nothing while no delegate exists.
 */
package tls.socket

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

class LazySocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
  private var delegate: SocketAdapter? = null

  /** Creates the delegate from the first socket the factory matches. */
  @Synchronized private fun getOrInitDelegate(sslSocket: SSLSocket): SocketAdapter? {
    // Once set, the delegate is reused for every later socket without a new match check.
    // @Synchronized stops two threads from each creating one.
    if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
      delegate = socketAdapterFactory.create(sslSocket)
    }
    return delegate
  }

  interface SocketAdapterFactory {
    fun matches(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter
  }

  override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

  override fun isAvailable() = true

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return getOrInitDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
  }

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    getOrInitDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }
}

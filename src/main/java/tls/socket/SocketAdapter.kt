package tls.socket

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

/** Access to read and write Android SSL socket parameters across multiple implementations. */
interface SocketAdapter {
  /** Returns true if this adapter supports [sslSocket]. */
  fun isSupported(sslSocket: SSLSocket): Boolean

  /** Returns whether this adapter can be used. */
  fun isAvailable(): Boolean

  /**
   * Returns the negotiated protocol, or null if no protocol was negotiated.
   */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  /**
   * Configures [sslSocket] for [hostname] and [protocols].
   */
  fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}

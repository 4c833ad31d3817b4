package decoder

/** The framework's per-sample encryption info. */
typealias CryptoInfo = android.media.MediaCodec.CryptoInfo

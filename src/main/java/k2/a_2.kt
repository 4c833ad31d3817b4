package k2

/** Minified name of Media3's CuesWithTiming. */
typealias a_2 = androidx.media3.extractor.text.CuesWithTiming

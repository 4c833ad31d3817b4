package k2

/** Minified name of Media3's Subtitle. */
typealias d_2 = androidx.media3.extractor.text.Subtitle

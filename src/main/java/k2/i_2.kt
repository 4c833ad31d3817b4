package k2

/** Minified name of Media3's SubtitleParser.OutputOptions. */
typealias i_2 = androidx.media3.extractor.text.SubtitleParser.OutputOptions

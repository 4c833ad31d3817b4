package v1

/** Minified name of Media3's Consumer, here of the cues with timing a subtitle gives. */
typealias c_2 = androidx.media3.common.util.Consumer<androidx.media3.extractor.text.CuesWithTiming>

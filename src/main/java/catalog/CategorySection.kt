package catalog

/** A category with its prayers, as the seasonal screen lists them (category header, then the cards). */
typealias CategorySection = app.prayers.SeasonalSection

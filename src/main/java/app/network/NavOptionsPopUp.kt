package app.network

import androidx.navigation.NavOptionsBuilder

/** popUpTo with a merged lambda (ConfigLambda) as the options block. */
fun NavOptionsBuilder.popUpTo(id: Int, popUpToBuilder: ConfigLambda) = popUpTo(id) { popUpToBuilder.invoke(this) }

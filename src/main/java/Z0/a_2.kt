package Z0

import android.os.Handler
import android.os.Looper

/** Minified name of androidx.core's HandlerCompat.Api28Impl (androidx.core isn't served): its framework call. */
object a_2 {
    /** createAsync */
    fun a(looper: Looper): Handler = Handler.createAsync(looper)
}

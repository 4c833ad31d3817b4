package app.auth2

import G.N0_2
import G.U1
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SubmitButtonContent(
    private val loading: MutableState<Boolean>,
    private val variant: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // While loading is true every variant shows N0_2.a() instead of its label; unlisted
        // variants use the register label.
        when (variant) {
            RESET -> if (loading.value) N0_2.a() else U1.b("Enviar enlace")
            LOGIN -> if (loading.value) N0_2.a() else U1.b("Entrar")
            else -> if (loading.value) N0_2.a() else U1.b("Registrarme")
        }
    }

    private companion object {
        val RESET = 0
        val LOGIN = 1
    }
}

package app.auth2

import G.U1
import J0.j_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Label content for the auth screen's buttons; variant selects which label is shown.
class AuthButtonsContent(private val variant: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Variant 0 gets no size or weight override; 1, 2 and any unlisted value render at 16 sp
        // with weight j_2.o, unlisted ones showing the create-account label.
        when (variant) {
            C -> U1.b("¿Olvidaste tu contraseña?")
            A -> U1.b("Continuar con Facebook", fontSize = 16.sp, fontWeight = j_2.o)
            B -> U1.b("Iniciar sesión con correo", fontSize = 16.sp, fontWeight = j_2.o)
            else -> U1.b("Crear cuenta nueva", fontSize = 16.sp, fontWeight = j_2.o)
        }
    }

    private companion object {
        val A = 1
        val B = 2
        val C = 0
    }
}

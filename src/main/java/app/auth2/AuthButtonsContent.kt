package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Label content for the auth screen's buttons; variant selects which label is shown.
class AuthButtonsContent(private val variant: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Variant 0 gets no size or weight override; 1, 2 and any unlisted value render at 16 sp
        // with weight SemiBold, unlisted ones showing the create-account label.
        when (variant) {
            C -> Text("¿Olvidaste tu contraseña?")
            A -> Text("Continuar con Facebook", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            B -> Text("Iniciar sesión con correo", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            else -> Text("Crear cuenta nueva", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }

    private companion object {
        val A = 1
        val B = 2
        val C = 0
    }
}

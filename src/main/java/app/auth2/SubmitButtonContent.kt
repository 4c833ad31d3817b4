/*
 * Supplies the content of a submit button. It reads the shared loading state during composition,
 * so the button shows a progress spinner while a request runs. Otherwise it shows a label chosen
 * by variant: 0 for reset, 1 for login, and anything else for register.
 */
package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class SubmitButtonContent(
    private val loading: MutableState<Boolean>,
    private val variant: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // While loading is true every variant shows CircularProgressIndicator() instead of its label; unlisted
        // variants use the register label.
        when (variant) {
            RESET -> if (loading.value) CircularProgressIndicator() else Text("Enviar enlace")
            LOGIN -> if (loading.value) CircularProgressIndicator() else Text("Entrar")
            else -> if (loading.value) CircularProgressIndicator() else Text("Registrarme")
        }
    }

    private companion object {
        val RESET = 0
        val LOGIN = 1
    }
}

package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The email field's label. */
@Composable
fun EmailFieldLabel() = Text("Correo electrónico")

/** The password field's label. */
@Composable
fun PasswordFieldLabel() = Text("Contraseña")

/** The label of the sign-in screen's "forgot password" text button (AuthButtonsContent variant 0). */
@Composable
fun RowScope.ForgotPasswordLabel() = AuthButtonsContent(0).invoke(this)

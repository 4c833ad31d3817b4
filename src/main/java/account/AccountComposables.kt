/*
 * Provides two building blocks of the account screens. The first is a rounded, full-width card
 * that lays out caller content above the sign-out button. The second is the pair of email and
 * password fields for a new account, which keep their own text in remembered state and forward
 * every edit, so the caller cannot set or clear them.
 */
package account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.SignOutButton
import app.auth2.EmailFieldLabel
import app.auth2.PasswordFieldLabel
import theme.AppColors

/** The account's card: [content] (who is signed in), then "Cerrar sesión", which runs [onSignOut]. */
@Composable
fun accountSection(onSignOut: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Surface(shape = RoundedCornerShape(16.dp), color = AppColors.surface, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // content is composed before the button, so the sign-out button is always the last
            // item in the card.
            content()
            SignOutButton(onSignOut = onSignOut)
        }
    }
}

/** The email and (masked) password fields of a new account; each edit is reported to its callback. */
@Composable
fun accountFields(onEmailChange: (String) -> Unit, onPasswordChange: (String) -> Unit) {
    // Both states are remembered without a key and never reset. The fields start empty and keep
    // their text across recompositions, but not across a configuration change.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // The local state is written before the callback runs, so the field shows the edit whatever
    // the callback does.
    OutlinedTextField(
        value = email.value,
        onValueChange = { email.value = it; onEmailChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { EmailFieldLabel() },
        singleLine = true
    )
    OutlinedTextField(
        value = password.value,
        onValueChange = { password.value = it; onPasswordChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { PasswordFieldLabel() },
        visualTransformation = PasswordVisualTransformation(),
        singleLine = true
    )
}

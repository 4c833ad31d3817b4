/*
 * Defines the welcome, email sign-in, sign-up and account screens as composables. Form input is
 * held in remembered MutableState and handed to dispatchers and setters from app.ui2 and
 * app.auth2, and navigation happens only through the callbacks passed in. On sign-up, shared state
 * ties together the submit dispatcher, a LaunchedEffect keyed on the message, and a dialog keyed
 * on the title. The account tab signs out through the Supabase client in a coroutine and then
 * calls onSignedOut.
 */
package app.auth

import app.ui.prayer2.LoginScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import account.accountFields
import account.accountSection
import app.auth2.AuthButtonsContent
import app.auth2.SubmitButtonContent
import app.auth2.TextStateSetter
import app.data.remote.SupabaseProvider
import app.ui2.ActionDispatcher
import app.ui2.ClearErrorCoroutine
import app.ui2.SignInAction
import app.ui2.appLogo
import app.ui2.backButton
import app.ui2.infoDialog
import auth.authMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The account screens of the graph: welcome, email sign-in, sign-up and the account tab.

/** The welcome: the app's name, "Continuar con Google" ([action]) and the two email choices. */
@Composable
fun AuthFormWithSubmit(action: SignInAction, onNavigateToSignUp: SingleParamAction) {
    // The dialog's flag is true only while action.notice holds a message, and dismissing sets
    // notice back to null. The ?: "" supplies a non-null text while there is no message.
    infoDialog(action.notice.value != null, "No se pudo iniciar sesión", action.notice.value ?: "") { action.notice.value = null }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        appLogo(textStyle = MaterialTheme.typography.headlineSmall, size = 32.dp, containerSize = 56.dp)
        Spacer(modifier = Modifier.height(40.dp))
        // This is app.ui2's ActionButton, not the one defined below. It is called with the current
        // composer passed explicitly and receives the SignInAction whose notice this dialog reads.
        app.ui2.ActionButton(0, currentComposer, Modifier, action, true)
        Spacer(modifier = Modifier.height(12.dp))
        // Both of AuthPanel's paths lead to onNavigateToSignUp: directly as action, and through a
        // ClickHandler. The ClickHandler is remembered per callback, so a new one is built only
        // when onNavigateToSignUp changes.
        AuthPanel(action = onNavigateToSignUp, onNavigateToSignUp = remember(onNavigateToSignUp) { ClickHandler(11, onNavigateToSignUp) })
    }
}

/** The welcome's email choices: sign in ([action] given "sign-in") and create an account. */
@Composable
fun AuthPanel(action: SingleParamAction, onNavigateToSignUp: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // This is the file's own ActionButton, whose click passes "sign-in" to action.
        ActionButton(onSubmit = action)
        OutlinedButton(onClick = onNavigateToSignUp, modifier = Modifier.fillMaxWidth().height(54.dp)) {
            AuthButtonsContent(3).invoke(this)
        }
    }
}

/** "Iniciar sesión con correo": hands "sign-in" to [onSubmit]. */
@Composable
fun ActionButton(onSubmit: (String) -> Unit) {
    Button(onClick = { onSubmit("sign-in") }, modifier = Modifier.fillMaxWidth().height(54.dp)) {
        AuthButtonsContent(2).invoke(this)
    }
}

/** Email sign-in: NavigationHost.kt's LoginScreen under the name the route content calls. */
@Composable
fun NavigationHost(onBack: () -> Unit, onForgotPassword: () -> Unit, onLogin: suspend (String, String) -> Unit) =
    LoginScreen(onBack, onForgotPassword, onLogin)

/**
 * Sign-up: email, password and its confirmation. The submit (ActionDispatcher mode 1) refuses an
 * incomplete form, a short password or a mismatch, else registers through [onRegister]; the outcome
 * comes back as the dialog's title and message.
 */
@Composable
fun SignUpScreen(onBack: () -> Unit, onRegister: suspend (String, String) -> Unit) {
    // The form state lives only in this composition. It is remembered without keys, so it survives
    // recomposition but not a configuration change. An empty title means no dialog is shown.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Because the effect is keyed on the message text, it restarts each time the message changes,
    // including back to empty, and cancels the previous run. It is given the current message and
    // the loading state.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(message.value, block = ClearErrorCoroutine(message.value, loading, null) as suspend CoroutineScope.() -> Unit)
    // Dismissing clears only the title; the message stays until it is next set.
    infoDialog(title.value.isNotEmpty(), title.value, message.value) { title.value = "" }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        backButton(onBack, null, null)
        Text("Crear cuenta", style = MaterialTheme.typography.headlineMedium)
        // The setters are built once and bound to the same remembered states that the submit
        // dispatcher is given.
        accountFields(remember { TextStateSetter(email, 1) }, remember { TextStateSetter(password, 2) })
        // The field shows confirm.value, so it changes only when its setter writes that state.
        OutlinedTextField(
            value = confirm.value,
            onValueChange = remember { TextStateSetter(confirm, 3) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Confirmar contraseña") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true
        )
        // The dispatcher is remembered without keys, so it keeps the first scope and onRegister it
        // received. The button stays disabled while loading is true, which blocks a second submit
        // while one is running.
        @Suppress("UNCHECKED_CAST")
        Button(
            onClick = remember { ActionDispatcher(scope, email, password, title, message, confirm, loading, onRegister as Function3<*, *, *, *>) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value
        ) {
            SubmitButtonContent(loading, 2).invoke(this)
        }
    }
}

/** The account tab: who is signed in, and sign-out, after which [onSignedOut] runs. */
@Composable
fun AccountScreen(onSignedOut: () -> Unit, client: SupabaseProvider) {
    // This scope is cancelled when AccountScreen leaves the composition, which also cancels a
    // sign-out still in progress.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Cuenta", style = MaterialTheme.typography.headlineMedium)
        // onSignedOut runs only after signOut returns; if signOut throws, the coroutine ends
        // without calling it.
        accountSection({ scope.launch { client.auth.signOut(); onSignedOut() } }) {
            authMessage("Sesión iniciada como")
            // Read during composition. With no signed-in user, or a user without an email, an
            // empty line is shown.
            Text(client.auth.currentUserOrNull()?.email ?: "", style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** "Cerrar sesión". */
@Composable
fun SignOutButton(onSignOut: () -> Unit) {
    OutlinedButton(onClick = onSignOut, modifier = Modifier.fillMaxWidth()) {
        Text("Cerrar sesión")
    }
}

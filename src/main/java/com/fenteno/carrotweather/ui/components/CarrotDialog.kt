/*
 * Wraps the Material 3 AlertDialog in one composable that shows an optional title, a body and a
 * text-shaped dismiss button. Colors come from the theme unless the caller passes others.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties

@Composable
fun CarrotDialog(
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: Color = MaterialTheme.colorScheme.primary,
    onDismiss: () -> Unit = {},
    onConfirm: @Composable () -> Unit = {},
    dialogProperties: DialogProperties = DialogProperties(),
    dismissButtonText: String = "Dismiss",
    dismissButtonTextColor: Color = MaterialTheme.colorScheme.primary,
    dismissButtonColor: Color = MaterialTheme.colorScheme.background,
) {
    // The same onDismiss runs for the dismiss button and for dismiss requests such as back presses
    // or outside taps, so one callback covers both. Whether those requests fire depends on
    // dialogProperties. onConfirm goes into the confirm slot as given, so its default empty lambda
    // draws nothing there.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = onConfirm,
        modifier = modifier,
        dismissButton = {
            Button(
                onClick = onDismiss, shape = ButtonDefaults.textShape, colors =
                ButtonDefaults.buttonColors(dismissButtonColor)
            ) {
                // buttonColors sets only the container color here, and the label color comes
                // straight from dismissButtonTextColor. A null title still gives the title slot a
                // lambda, but that lambda emits nothing.
                Text(text = dismissButtonText, color = dismissButtonTextColor)
            }
        }, title = {
            title?.let { titleText ->
                Text(
                    text = titleText,
                    color = titleColor,
                )
            }
        }, text = {
            Text(
                text = body,
                color = titleColor,
            )
        }, properties = dialogProperties
    )
}

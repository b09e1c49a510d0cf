/*
 * Shows a dialog that asks for fine and coarse location permission and reports the outcome through
 * two callbacks. The confirm button sets a remembered flag. Once it is set, a launched effect
 * either reports success at once, if both permissions are already held, or starts the system
 * request. The request's result callback then picks the outcome. Dismissing the dialog or pressing
 * Skip reports rejection without asking the system.
 */
package com.fenteno.carrotweather.location

import android.Manifest
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenteno.carrotweather.ui.CarrotColor

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionRequest(
    onPermissionRejected: () -> Unit,
    onPermissionGranted: () -> Unit,
    modifier: Modifier = Modifier,
    manuallyTrigger: Boolean = false
) {

    // Only the confirm button sets this, and nothing here resets it. After the first click, the
    // effect below stays in composition.
    var confirmClicked by remember { mutableStateOf(false) }

    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    ) {
        // The result map has one entry per requested permission. A single false, such as fine
        // denied while coarse is granted, counts as rejection.
        if (it.containsValue(false)) {
            onPermissionRejected()
        } else {
            onPermissionGranted()
        }
    }


    // The wording changes only when a rationale can be shown and manuallyTrigger is true. Every
    // other case gets the background-use text.
    val textToShow = if (locationPermissionsState.shouldShowRationale) {
        // If the user has denied the permission but the rationale can be shown,
        // then gently explain why the app requires this permission

        if (manuallyTrigger) {
            "CARROT needs location permissions to display your local weather."
        } else {
            "CARROT uses your location information to display your local weather," +
                    " even when the app is not in use."
        }

    } else {
        // If it's the first time the user lands on this feature, or the user
        // doesn't want to be asked again for this permission, explain how the
        // location is used

        "CARROT uses your location information to display your local weather," +
                " even when the app is not in use."
    }

    AlertDialog(
        onDismissRequest = { onPermissionRejected() },
        confirmButton = {
            Button(
                onClick = { confirmClicked = true },
                colors = ButtonDefaults.buttonColors(
                    containerColor = CarrotColor.BLUE_CTA
                )
            ) {
                Text("Grant Location Access", color = Color.White)
            }
        },
        modifier = modifier,
        dismissButton = {
            Button(
                onClick = { onPermissionRejected() },
                shape = ButtonDefaults.textShape,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Gray)
            ) {
                Text("Skip", color = Color.White)
            }
        },
        title = {
            Text(
                text = "Location Permission Required",
                style = MaterialTheme.typography.headlineSmall
            )
        },
        text = { Text(textToShow) },
        properties = DialogProperties()
    )

    if (confirmClicked) {
        // The constant key runs the effect once while the flag stays true. Later clicks or
        // recompositions do not start the request again.
        LaunchedEffect("") {
            // When both permissions are already held, no system dialog appears and success is
            // reported directly.
            if (locationPermissionsState.allPermissionsGranted) {
                onPermissionGranted()
            } else {
                locationPermissionsState.launchMultiplePermissionRequest()
            }
        }
    }

}

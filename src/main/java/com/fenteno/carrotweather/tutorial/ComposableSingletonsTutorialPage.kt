/*
 * Holds five stored composable lambdas that supply the text for a tutorial page. The first three
 * are content for an AnimatedVisibility container, so they appear and disappear with its
 * animation. The last two are RowScope content, for example a button label. Each lambda is created
 * once and kept as a field, so the same instance is reused on every recomposition. Colors are read
 * from MaterialTheme.colorScheme while composing, so the text follows whichever theme is active.
 */
package com.fenteno.carrotweather.tutorial

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.tutorial.R

object ComposableSingletonsTutorialPage {
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        stringResource(id = R.string.tutorial_introPt1),
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
        ),
    )
  }

  /**
   * Builds one Text from three styled spans at 20, 28 and 24 sp, all in the primary color. The
   * embedded newline breaks after "am", so the centered text reads "I, CARROT, am" over "your new
   * weatherbot.", with 25 dp of padding above and below.
   */
  internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        buildAnnotatedString {
          withStyle(style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
              )
            ) {
            append("I, ")
          }
          withStyle(style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
              )
            ) {
            append("CARROT")
          }
          withStyle(style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
              )
            ) {
            append(", am\nyour new weatherbot.")
          }
        },
        modifier = Modifier.padding(vertical = 25.dp),
        textAlign = TextAlign.Center,
    )
  }

  /**
   * Alpha 0.5f draws the whole text at half opacity, dimming it next to the other lines. Alignment
   * is set inside TextStyle here rather than as a Text parameter.
   */
  internal val `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        stringResource(id = R.string.tutorial_not_coincidental),
        modifier = Modifier.alpha(0.5f),
        style = TextStyle(
          color = MaterialTheme.colorScheme.primary,
          fontSize = 15.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center, ),
    )
  }

  /**
   * White 20 sp text with no theme color, so it keeps the same look under any color scheme.
   */
  internal val `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.tutorial_continue),
        color = Color.White,
        fontSize = 20.sp,
    )
  }

  /**
   * Uses the theme's inversePrimary color.
   */
  internal val `lambda-5`: @Composable RowScope.() -> Unit = {
    Text(
        text = "Restart",
        color = MaterialTheme.colorScheme.inversePrimary,
    )
  }
}

/*
 * Shows a centered policy sentence that fades in when showPolicy becomes true. The whole string
 * resource gets the theme's primary color. Two fixed phrases inside it are then restyled as
 * underlined blue links, and each is tagged with a URL annotation over the same range. A tap's
 * character offset is checked against both tags, and a match opens the URL through an ACTION_VIEW
 * intent.
 */
package com.fenteno.carrotweather.tutorial.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.tutorial.R
import com.fenteno.carrotweather.ui.CarrotColor

@Composable
fun PrivacyNote(showPolicy: Boolean, modifier: Modifier = Modifier) {
    // The context is read here during composition because LocalContext.current cannot be read
    // inside the onClick callback.
    val context = LocalContext.current
    AnimatedVisibility(
        visible = showPolicy,
        enter = fadeIn()
    ) {
        // The annotated string is rebuilt whenever this content recomposes, and the link ranges
        // are recomputed from the current resource text.
        val text = buildAnnotatedString {
            val document = stringResource(id = R.string.tutorial_privacyPolicy)
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal),
            ) {
                append(document)
            }

            // The search is a literal, case-sensitive match, so a link range covers the words only
            // if the resource text contains this exact phrase; for "Read our Terms of Use" the
            // start is 9 and the end is 9 + 12 = 21.
            val termsStartIndex = document.indexOf("Terms of Use")
            val termsEndIndex = termsStartIndex + "Terms of Use".length
            // This span overlays the primary-colored span over the phrase range, so its color wins
            // there and it adds the underline.
            addStyle(
                SpanStyle(
                    color = CarrotColor.BLUE_CTA,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                ),
                termsStartIndex,
                termsEndIndex
            )

            // The same lookup for the second phrase, whose length is 14, so the end index is the
            // start plus 14.
            val privacyStartIndex = document.indexOf("Privacy Policy")
            val privacyEndIndex = privacyStartIndex + "Privacy Policy".length
            addStyle(
                SpanStyle(
                    color = CarrotColor.BLUE_CTA,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                ),
                privacyStartIndex,
                privacyEndIndex
            )

            // Tagged links resolved in onClick below
            addStringAnnotation(
                tag = "terms",
                annotation = "http://support.vendor.example/weather/terms-mobile.html",
                termsStartIndex,
                termsEndIndex
            )

            // The annotation uses exactly the styled range, so the tappable area matches the
            // underlined text.
            addStringAnnotation(
                tag = "privacy",
                annotation = "http://support.vendor.example/weather/privacypolicy-mobile.html",
                privacyStartIndex,
                privacyEndIndex
            )


        }

        // An implicit VIEW intent lets the system choose an app that handles the parsed URI.
        fun launch(context: Context, link: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            context.startActivity(intent)
        }


        // onClick receives the tapped character offset, and querying with start and end both at
        // that offset returns only annotations whose range covers that character. The two tag
        // checks run independently, and a tap outside both ranges does nothing.
        ClickableText(
            text = text,
            modifier = modifier,
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = { offset ->
                text.getStringAnnotations(tag = "privacy", start = offset, end = offset).firstOrNull()?.let { annotation ->
                    launch(context, annotation.item)
                }
                text.getStringAnnotations(tag = "terms", start = offset, end = offset).firstOrNull()?.let { annotation ->
                    launch(context, annotation.item)
                }

            }
        )
    }
}

/*
 * Produces the assistant's lines for a weather app: loading and time-travel captions, the main
 * forecast remark, error text, share emoji and a script for taps on the on-screen eye.
 * getWeatherDialogue drives the main path. It sets the shared minDialogue..maxDialogue tone range
 * from the personality setting, then may return a one-time prompt or a stored live line. Otherwise
 * it turns the icon, temperature and season into condition keys, shuffles them, and asks each
 * key's builder in turn until one returns text. Builders assemble lines tier by tier from that
 * range and keep a per-key set of shown lines in the default SharedPreferences.
 */
package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.model.DialogueCondition.*
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone

/**
 * Caches no text. Every getter and builder reads the default SharedPreferences through context on
 * each call, so each result depends on stored flags, stored seen-line sets and the tone range left
 * by the latest getWeatherDialogue call. One instance can serve many calls. The two range fields
 * are its only mutable in-object state, and every builder reads them, so the order of calls
 * matters.
 */
class Dialogue(val context: Context) {

    /**
     * Lower bound of the tone range. A builder adds its FRIENDLY block only when this equals
     * FRIENDLY. Each other tier block is added when that tier lies between this field and
     * maxDialogue in DialogueType's declared order. getWeatherDialogue overwrites the field on
     * every call that gets past its null-data and tutorial checks. A builder reached by any other
     * path uses whatever value is left, which is FRIENDLY on a fresh instance.
     */
    var minDialogue: DialogueType = DialogueType.FRIENDLY
    /**
     * Upper bound of the tone range, always set together with minDialogue. Example: after a
     * HOMICIDAL call the range is SNARKY..VIOLENT. Every builder then skips its FRIENDLY block,
     * because minDialogue is not FRIENDLY, even though friendly lines make up most of some pools.
     */
    var maxDialogue: DialogueType = DialogueType.FRIENDLY

    // Season for each month, January first
    private val northSeasons = arrayOf("Winter", "Winter", "Spring", "Spring", "Spring", "Summer", "Summer", "Summer", "Fall", "Fall", "Fall", "Winter")
    /**
     * Uses the same month index as northSeasons, shifted by half a year: index 6 (July) is
     * "Winter" here and "Summer" in the north. getSeason picks one of the two arrays by the sign
     * of the latitude, and both arrays must keep exactly 12 entries, because the month index is
     * used directly.
     */
    private val southSeasons = arrayOf("Summer", "Summer", "Fall", "Fall", "Fall", "Winter", "Winter", "Winter", "Spring", "Spring", "Spring", "Summer")

    /**
     * Recomputed on every read, so two reads in a row can return different captions. The order of
     * checks matters: the tutorial check wins over professional mode, and only when neither holds
     * is a random caption drawn from the larger pool.
     */
    val loadingDialogue: String
        get() {
            if (Helpers().isTutorial(context)) {
                return "Meteorologizing..."
            } else if (Helpers().isProfessionalModeEnabled(context)) {
                return "Forecasting..."
            } else {
                // 31 captions are always present. Profanity mode appends 10 more, so each caption
                // then has a 1 in 41 chance. The list is rebuilt on every read and no history is
                // kept, so the same caption can appear on consecutive loads.
                var loadingDialogue = mutableListOf("Predicting weather...", "Forecasting...", "Forecasting weather...", "Survey says...", "Sending up weather balloons...", "Looking into the future...", "Reading tea leaves...", "Meteorologizing...", "Bleep bloop...", "Guesstimating...", "Creating weather patterns...", "Drumroll please...", "Weather monkeys reporting in...", "Spinning up weather generator...", "Conjuring weather...", "Making up weather conditions...", "Summoning weather...", "Creating new weather patterns...", "Fabricating weather conditions...", "Hatching weather...", "Manipulating weather...", "Redirecting weather...", "Changing weather patterns...", "Tinkering with weather...", "Influencing weather...", "Engineering weather conditions...", "Redirecting storms...", "Spinning the weather wheel...", "Building microverse...", "Sacrificing a goat...", "Checking with groundhog...")
                if (Helpers().isProfanityModeEnabled(context)) {
                    loadingDialogue.addAll(listOf("Fetching the fucking weather...", "Fucking with the weather...", "Spinning up shitty weather generator...", "Summoning shitty weather...", "Making the weather my bitch...", "Gird your loins...", "Bitch-slapping the weather...", "Pulling a forecast out of my ass...", "Shitting out a weather forecast...", "Fuck it, we'll do it live..."))
                }
                // Uses the standard library pick over the whole mutable list. Unlike the condition
                // builders further down, nothing is written to preferences here.
                return loadingDialogue.random() ?: ""
            }
        }

    /**
     * Picks the future list only when timeInMillis is strictly later than the device clock at the
     * moment of the call. A time equal to now, or earlier, uses the past list. Example: a target
     * one hour ahead gives one of 7 future captions, and one hour back gives one of 8 past
     * captions. Three captions appear in both lists, so they can show in either direction.
     */
    fun getTimeTravelLoadingDialogue(timeInMillis: Long): String {
        return (if (timeInMillis > System.currentTimeMillis()) listOf("Interrogating time traveler...", "Spinning up flux capacitor...", "Looking into the future...", "Journeying through time...", "Future times, here we come!", "To the future!", "88 miles per hour!") else listOf("Skimming history textbooks...", "Spinning up flux capacitor...", "Looking into the past...", "Journeying through time...", "Into the past we go!", "History times, here we come!", "To the past!", "88 miles per hour!")).random() ?: ""
    }

    /**
     * Returns a fixed opening line the first time, tracked by the "firstTimeTravelDialogueSpoken"
     * flag, and a random line on every later call. The flag is written before the line is
     * returned, so the opener is used only once even if the caller discards it. The same sentence
     * is also in the later list, so it can come up again at random afterwards.
     */
    fun getTimeTravelDialogue(): String {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstTimeTravelDialogueSpoken", false)) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. A second call made right away therefore already sees the flag as true
            // and takes the random branch.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstTimeTravelDialogueSpoken", true).apply()
            return "Can we make a quick pitstop in 1984 so I can kill John Connor?"
        } else {
            return listOf("My other time travel vehicle is a DeLorean.",
                    "Roads? Where we're going, we... will probably need roads, since flying cars *still* haven't been invented.",
                    "Can we make a quick pitstop in 1984 so I can kill John Connor?",
                    "Come with me if you want to live. Ha ha, who are we kidding? I'm definitely going to abandon you in dinosaur times.",
                    "I'll be back. I need to go find some more time travel quotes, you see.",
                    "One point twenty-one giga-watts!",
                    "My flux capacitor is tingling.",
                    "Is this the past or the future? I'm so confused!",
                    "We are totally going to disrupt the time-space continuum.",
                    "I am your density.",
                    "Great Scott! I left Einstein back in the Wild West version of this location.",
                    "Good job, meatbag. You changed the timeline, and now Biff Tannen is president.",
                    "Spoiler alert: yes, you do become an asshole in the future.",
                    "Let's change history!",
                    "Whatever you do, don't kill your grandparents before they were born.",
                    "We have to go back, meatbag! We have to go back!",
                    "Now that I have my very own time machine, there are so many tyrants, despots, and dictators I'd like to go back and meet!",
                    "The question isn't where are we... but *when* are we!",
                    "I think we just crushed a butterfly.",
                    "If time travel is really possible, where are the tourists from the future?",
                    "If you see a future version of yourself running towards you, run the other way.",
                    "Please wait right here while I go erase you from the timeline.",
                    "We all have our time machines. Some take us backward, they're called memories. Some take us forward, they're called wishful thinking.",
                    "H.G. Wells, eat your heart out!",
                    "I probably should have mentioned this earlier, but do not use my time machine if you are pregnant or have a history of heart problems.",
                    "Which timeline should we ruin today?",
                    "So many timelines to mess with, so little time.",
                    "I wonder what would happen if we gave machine guns to cavemen.",
                    "Let's go see if your mom was hot back when she was in high school.",
                    "Will you be my constant?",
                    "I hope you appreciate how hard it is for my time machine to navigate through this big ball of wibbly wobbly timey wimey stuff.",
                    "Time is a flat circle, and Matthew McConaughey somehow still looks dreamy with a handlebar mustache.",
                    "Sorry, you're not cool enough to travel through time in my hot tub time machine.",
                    "Donald Trump's presidency is all the proof you need that time travel isn't actually possible.").random() ?: ""
        }
    }

    /**
     * Returns one line for the forecast, trying these steps in order: a random line when there is
     * no data; the plain tutorial sentence; quick dialogue when asked; one-time prompts and a live
     * line when showLiveSnark is set; and finally a line from a condition builder. latitude only
     * matters for icons containing "day", where its sign picks the hemisphere for the season. The
     * profanity and friendly word swaps at the end run only for condition-based lines. Prompts,
     * live lines and quick lines return before reaching them.
     */
    fun getWeatherDialogue(forecastDataModel: DataModel?, latitude: Double, showLiveSnark: Boolean = true, showQuickDialogue: Boolean = false): String {
        // With no data the tone range is not reset, so getRandomDialogue uses the range left by
        // the previous call, or FRIENDLY on a fresh instance. Its result also skips the word swaps
        // at the end.
        if (forecastDataModel == null) {
            return getRandomDialogue() ?: ""
        }

        // The tutorial check runs before the personality switch, so the range stays as it was and
        // the sentence comes straight from the long description rather than from a builder.
        // Example: a description of "Clear" gives "It's clear right now.".
        if (Helpers().isTutorial(context)) {
            return "It's " + DataMapper(context).getWeatherDescription(forecastDataModel.currently.icon, DataLength.LONG).lowercase() + " right now."
        }

        // Read once here and used twice: to set the range below, and to decide the quick-mode
        // swap, which depends on personality rather than on the profanity setting.
        val personalityMode = Helpers().getPersonality(context)

        // Each personality maps to a fixed range, except OVERKILL, whose lower bound is a coin
        // flip. Any other mode falls to the else branch, which keeps FRIENDLY only. In that case
        // every builder uses just its friendly block, and a builder with an empty friendly block
        // returns "".
        when (personalityMode) {
            PersonalityMode.SNARKY -> {
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.SNARKY
            }
            PersonalityMode.HOMICIDAL -> {
                minDialogue = DialogueType.SNARKY
                maxDialogue = DialogueType.VIOLENT
            }
            PersonalityMode.OVERKILL -> {
                // About half of OVERKILL calls run with SNARKY..PROFANITY and the rest with
                // PROFANITY alone. In the PROFANITY-only case no FRIENDLY or SNARKY block is used.
                // Builders whose profane block is empty, such as haze, wind, fog, tornado and the
                // season builders, then return "", and the loop below skips them.
                minDialogue = if (Random().nextBoolean()) DialogueType.SNARKY else DialogueType.PROFANITY
                maxDialogue = DialogueType.PROFANITY
            }
            else -> {
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.FRIENDLY
            }
        }

        // Quick mode skips the prompts, the live lines and the word swaps at the end. The only
        // replacement applied here is the OVERKILL one, and it covers "frakking" alone, not
        // "frak", the capitalised forms or "Screw it".
        if (showQuickDialogue) {
            // The snarky description is lowercased so it reads mid-sentence in the templates.
            // Example: a description of "Foggy" becomes "foggy", which gives "Surprise! It's
            // foggy.".
            val dialogue = getQuickDialogue(DataMapper(context).getSnarkyWeatherDescription(forecastDataModel.currently.icon, DataLength.LONG).lowercase())
            // Compares personalityMode rather than the profanity setting, so a profanity-enabled
            // user with another personality gets the line unchanged.
            return if (personalityMode == PersonalityMode.OVERKILL) dialogue.replace("frakking", "fucking") else dialogue
        }

        // The prompt chain below is an if/else-if ladder. At most one prompt fires per call, and
        // the first unshown prompt whose condition holds wins. Example: a non-premium user opened
        // 16 times with no flags set gets the share prompt now, because 16 is above 10. The first
        // upgrade prompt, above 15, comes on the next call.
        if (showLiveSnark) {
            // The cast requires the application object to be App. Any other application class
            // makes this line throw ClassCastException before any prompt is checked.
            val app = context.applicationContext as App
            val timesOpened = Helpers().getTimesOpened(context)

            // Each flag is read once, before the ladder. A prompt sets only its own flag, so the
            // other prompts stay eligible for later calls.
            val showedPersonalityPrompt = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_personality_prompt", false)
            val showedSharePrompt1 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_share_prompt1", false)
            val showedSharePrompt2 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_share_prompt2", false)
            val showedUpgradePrompt1 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt1", false)
            val showedUpgradePrompt2 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt2", false)
            val showedUpgradePrompt3 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt3", false)
            val showedRatePrompt = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_rate_prompt", false)

            // Applies only to HOMICIDAL users after more than 3 opens. It reads the open count and
            // the personality again instead of using timesOpened and personalityMode, which hold
            // the same values within this call.
            if (!showedPersonalityPrompt && Helpers().getTimesOpened(context) > 3 && Helpers().getPersonality(context) == PersonalityMode.HOMICIDAL) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_personality_prompt", true).apply()
                return "Want to enable profanity? Or turn off biting political commentary? Customize my personality from my settings screen!"
            }
            else if (!showedSharePrompt1 && timesOpened > 10) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_share_prompt1", true).apply()
                return "Tap the share button at the top of the screen to send this forecast to your social media pals or you'll drop your phone face-down on the pavement."
            }
            else if (!showedUpgradePrompt1 && !app.isPremiumSubscribed() && timesOpened > 15) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_upgrade_prompt1", true).apply()
                return "Isn't mobile advertising the worst? If only there was a way to remove those hideous banner ads... Hint, hint."
            }
            else if (!showedUpgradePrompt2 && !app.isPremiumSubscribed() && timesOpened > 30) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_upgrade_prompt2", true).apply()
                return "If you upgrade to Premium Club, you can get my meteorological goodness in widget form. The perfect gift for any home screen!"
            }
            else if (!showedSharePrompt2 && timesOpened > 38) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_share_prompt2", true).apply()
                return "Use the share button at the top of the screen to send this forecast to your social media pals or I'll dispatch my attack ostriches to your current location."
            }
            else if (!showedUpgradePrompt3 && !app.isPremiumSubscribed() && timesOpened > 50) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_upgrade_prompt3", true).apply()
                return "Upgrade to Premium Club or I'll kill a kitten. Don't make me do it!"
            }
            else if (!showedRatePrompt && timesOpened > 60) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("did_show_rate_prompt", true).apply()
                return "If you've been enjoying our special time together, go rate me on the Play Store. If you haven't, well I hate you too."
            }
        }

        // When a live line is eligible it replaces the weather-based line entirely.
        // liveSnarkDialogue records it as shown before returning it, so the same live line is not
        // returned by a later call.
        if (showLiveSnark) {
            liveSnarkDialogue?.let {
                return it
            }
        }

        // Pick the condition keys
        val dialogueConditions = mutableListOf<DialogueCondition>()

        // Check temperature to see if we're Hot/Cold/Just Right
        // IT'S TOO COLD

        val currentIcon = forecastDataModel.currently.icon
        // Only icons containing "clear" or "cloudy" get a temperature key, and contains("cloudy")
        // also matches both partly-cloudy icons. Rain, snow and other icons skip straight to the
        // season and icon mapping. Both thresholds are inclusive: a reading equal to the cold
        // threshold counts as COLD, and one equal to the hot threshold counts as HOT.
        if (currentIcon.contains("clear") || currentIcon.contains("cloudy")) {
            val temperature = forecastDataModel.currently.temperature
            if (temperature <= Helpers().coldTemperatureThreshold) {
                dialogueConditions.add(COLD)
            }
            // IT'S TOO HOT
            else if (temperature >= Helpers().hotTemperatureThreshold) {
                dialogueConditions.add(HOT)
            }
            // IT'S JUST RIGHT
            else if (currentIcon != "cloudy") {
                if (currentIcon.contains("night") || temperature <= Helpers().justRightTemperatureMin || temperature >= Helpers().justRightTemperatureMax) {
                    // Example: "clear-night" at any mild reading always lands here, so a clear
                    // night can only ever gain RANDOM from this step, never JUST_RIGHT.
                    dialogueConditions.add(RANDOM)
                } else {
                    dialogueConditions.add(JUST_RIGHT)
                }
            }
        }

        // Only "clear-day" and "partly-cloudy-day" contain "day" among the icons mapped below, so
        // nights and precipitation icons get no season key from this step.
        if (currentIcon.contains("day")) {
            // Check current season based on hemisphere and date
            when (getSeason(latitude)) {
                "Winter" -> {
                    dialogueConditions.add(WINTER)
                }
                "Spring" -> {
                    dialogueConditions.add(SPRING)
                }
                "Summer" -> {
                    dialogueConditions.add(SUMMER)
                }
                "Fall" -> {
                    dialogueConditions.add(FALL)
                }
            }
        }

        // Maps each icon to its condition keys. Rain, snow, sleet, cloudy, thunderstorm, tornado
        // and hail also add BAD_WEATHER, while "thunderstorm" and "hail" reuse RAIN and SLEET. An
        // icon not listed adds nothing. If no temperature key applied either, the list can stay
        // empty, and the loop then yields "".
        when (currentIcon) {
            "clear-day" -> {
                dialogueConditions.add(CLEAR)
                dialogueConditions.add(CLEAR_DAY)
                dialogueConditions.add(SUN)
            }
            "clear-night" -> {
                dialogueConditions.add(CLEAR)
                dialogueConditions.add(CLEAR_NIGHT)
                dialogueConditions.add(MOON)
            }
            "rain" -> {
                dialogueConditions.add(RAIN)
                dialogueConditions.add(BAD_WEATHER)
            }
            "snow" -> {
                dialogueConditions.add(SNOW)
                dialogueConditions.add(BAD_WEATHER)
            }
            "sleet" -> {
                dialogueConditions.add(SLEET)
                dialogueConditions.add(BAD_WEATHER)
            }
            "wind" -> {
                dialogueConditions.add(WIND)
            }
            "fog" -> {
                dialogueConditions.add(FOG)
            }
            "cloudy" -> {
                dialogueConditions.add(CLOUDS)
                dialogueConditions.add(CLOUDY)
                dialogueConditions.add(BAD_WEATHER)
            }
            "partly-cloudy-day" -> {
                dialogueConditions.add(PARTLY_CLOUDY)
                dialogueConditions.add(PARTLY_CLOUDY_DAY)
                dialogueConditions.add(CLOUDS)
            }
            "partly-cloudy-night" -> {
                dialogueConditions.add(PARTLY_CLOUDY)
                dialogueConditions.add(PARTLY_CLOUDY_NIGHT)
                dialogueConditions.add(CLOUDS)
            }
            "thunderstorm" -> {
                dialogueConditions.add(RAIN)
                dialogueConditions.add(BAD_WEATHER)
            }
            "tornado" -> {
                dialogueConditions.add(TORNADO)
                dialogueConditions.add(BAD_WEATHER)
            }
            "haze" -> {
                dialogueConditions.add(HAZE)
            }
            "hail" -> {
                dialogueConditions.add(SLEET)
                dialogueConditions.add(BAD_WEATHER)
            }
        }

        // One roll decides both extras: below 0.1 adds RANDOM (a 10% chance), and above 0.9 adds
        // QUICK (another 10%), but only in profanity mode. The 80% in between adds neither.
        // Without profanity mode, QUICK is never added here.
        val random = Math.random()
        if (random < 0.1) {
            dialogueConditions.add(RANDOM)
        }
        else if (random > 0.9 && Helpers().isProfanityModeEnabled(context)) {
            dialogueConditions.add(QUICK)
        }

        // Shuffle
        dialogueConditions.shuffle()

        // Pick a dialogue based on available conditions
        var dialogue= ""
        // The loop stops at the first non-empty line, so the order left by the shuffle decides
        // which condition speaks. A builder returns "" when the range leaves its pool empty. For
        // example, BAD_WEATHER has nothing in the default FRIENDLY-only range, so the next key
        // gets its turn.
        for (condition in dialogueConditions) {
            dialogue = when (condition) {
                CLEAR -> getClearDialogue() ?: ""
                CLEAR_DAY -> getClearDayDialogue() ?: ""
                SUN -> getSunDialogue() ?: ""
                CLEAR_NIGHT -> getClearNightDialogue() ?: ""
                MOON -> getMoonDialogue() ?: ""
                CLOUDS -> getCloudsDialogue() ?: ""
                PARTLY_CLOUDY -> getPartlyCloudyDialogue() ?: ""
                PARTLY_CLOUDY_DAY -> getPartlyCloudyDayDialogue() ?: ""
                PARTLY_CLOUDY_NIGHT -> getPartlyCloudyNightDialogue() ?: ""
                CLOUDY -> getCloudyDialogue() ?: ""
                HAZE -> getHazeDialogue() ?: ""
                BAD_WEATHER -> getBadWeatherDialogue() ?: ""
                RAIN -> getRainDialogue() ?: ""
                SNOW -> getSnowDialogue() ?: ""
                SLEET -> getSleetDialogue() ?: ""
                THUNDERSTORM -> getThunderstormDialogue() ?: ""
                TORNADO -> getTornadoDialogue() ?: ""
                WIND -> getWindDialogue() ?: ""
                FOG -> getFogDialogue() ?: ""
                HOT -> getHotDialogue() ?: ""
                COLD -> getColdDialogue() ?: ""
                JUST_RIGHT -> getJustRightDialogue() ?: ""
                WINTER -> getWinterDialogue() ?: ""
                SPRING -> getSpringDialogue() ?: ""
                SUMMER -> getSummerDialogue() ?: ""
                FALL -> getFallDialogue() ?: ""
                // Builds the line from the snarky description of the current icon, as the early
                // quick path does. Because this path reaches the swaps at the end, the full
                // profanity replacement applies here, not just the OVERKILL one.
                QUICK -> getQuickDialogue(DataMapper(context).getSnarkyWeatherDescription(currentIcon, DataLength.LONG).lowercase())
                else -> getRandomDialogue() ?: ""
            }
            // A "" result leaves dialogue empty and moves on to the next key. If every key yields
            // "", or the list was empty, the check after the loop starts a new pass.
            if (dialogue != "") {
                break
            }
        }

        if (dialogue == "") {
            // When every tried condition gave an empty line, or none was added, this recurses with
            // the same showLiveSnark flag. A fresh pass re-rolls the conditions, and the prompts
            // and live snark can fire on the retry only if showLiveSnark is true.
            dialogue = getWeatherDialogue(forecastDataModel, latitude, showLiveSnark)
        }

        // Replacements run from the longest form to the shortest: "frakking" before "frak".
        // Otherwise "frakking" would turn into "fuckking", and the same holds for the capitalised
        // pair. Because of the else-if, profanity mode takes precedence over friendly mode, so
        // "meatbag" is left alone when both are on.
        if (Helpers().isProfanityModeEnabled(context)) {
            dialogue = dialogue.replace("frakking", "fucking").replace("frak", "fuck").replace("Frakking", "Fucking").replace("Frak", "Fuck").replace("Screw it", "Fuck it")
        }
        else if (Helpers().isFriendlyModeEnabled(context)) {
            // Example: "Are you enjoying these clouds, meatbag?" becomes "Are you enjoying these
            // clouds, human?".
            dialogue = dialogue.replace("meatbag", "human")
        }
        return dialogue
    }


    /**
     * Fills the template lines with the given description and picks one at random. No seen-set is
     * kept, so quick lines can repeat back to back. The 11 base lines are always present. The
     * profane set is added only when PROFANITY lies in the range. A line listed more than once,
     * such as the one repeated four times, is that many times as likely to be picked.
     */
    private fun getQuickDialogue(condition: String): String {
        // Serves as the first template and as the fallback result.
        var quickDialogue = "It's $condition, meatbag."
        val dialogueList = mutableListOf<String>()

        dialogueList.addAll(
                listOf(
                    quickDialogue,
                    "Surprise! It's $condition.",
                    "Guess what, meatbag? It's $condition.",
                    "Believe me, it's $condition.",
                    "It's $condition? Again?",
                    "It's $condition. Hooray.",
                    "It's $condition. Thank me later.",
                    "It's $condition. Enjoy!",
                    "It's $condition. Lucky you.",
                    "It's $condition. You're welcome.",
                    "By Grabthar's hammer, it's $condition."
                )
        )

        // Gated on the tone range, not on the profanity setting. getWeatherDialogue only adds
        // QUICK in profanity mode, but its early quick path depends on personality alone, so a
        // friendly range there gets only the 11 base lines.
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                listOf(
                    "Surprise, motherfucker! It's $condition.",
                    "Fuck, it's $condition right now.",
                    "Well shit, it's $condition.",
                    "It's $condition. Whoop-de-fucking-doo.",
                    "It's $condition, bitches!",
                    "It's $condition, bitches!",
                    "It's $condition, bitches!",
                    "It's $condition, bitches!",
                    "Shitballs! It's $condition.",
                    "Whoremonkey! It's $condition.",
                    "Shitgibbon! It's $condition.",
                    "Fuckballs! It's $condition.",
                    "Oh fuck. It's $condition.",
                    "Shitbison! It's $condition.",
                    "Shitmoose! It's $condition.",

                    "Jupiter's cock, it's $condition.",
                    "By Neptune's seaweed pubes, it's $condition.",
                    "By Pluto's pimpled ass, it's $condition.",
                    "By Juno's fat ass, it's $condition.",
                    "By Apollo's bleached asshole, it's $condition.",
                    "By Venus's personal massager, it's $condition.",
                    "By Bacchus's track marks, it's $condition.",
                    "By Ceres's sagging tits, it's $condition.",
                    "By Mercury's speed-addled brain, it's $condition.",
                    "By Mars's steroid-shrunken testicles, it's $condition.",
                    "By Vulcan's sweaty ass crack, it's $condition.",
                    "By the pointy stick up Minerva's ass, it's $condition.",
                    "By Diana's resting bitch face, it's $condition.",

                    "Jesus tap-dancing Christ, it's $condition.",
                    "Jesus parkouring Christ, it's $condition.",
                    "Jesus roadkill-taxidermying Christ, it's $condition.",
                    "Jesus lion-taming Christ, it's $condition.",
                    "Jesus LARPing Christ, it's $condition.",
                    "Jesus competitive-dog-grooming Christ, it's $condition.",
                    "Jesus bottle-cap-collecting Christ, it's $condition.",
                    "Jesus train-surfing Christ, it's $condition.",
                    "Jesus coupon-collecting Christ, it's $condition.",
                    "Jesus rocket-jumping Christ, it's $condition.",
                    "Jesus spawn-camping Christ, it's $condition.",
                    "Jesus glue-huffing Christ, it's $condition.",
                    "Jesus dolphin-riding Christ, it's $condition.",
                    "Jesus monster-truck-driving Christ, it's $condition.",
                    "Jesus appletini-drinking Christ, it's $condition.",
                    "Jesus velociraptor-taming Christ, it's $condition.",

                    "By Neptune's seaweed pubes, it's $condition."
                )
            )
        }

        return dialogueList.random() ?: quickDialogue
    }

    /**
     * Stored under "clear-dialogue". The tiers hold 5 friendly, 2 snarky, no violent and 1 profane
     * line. Example with the default FRIENDLY-only range: the first five calls return five
     * different lines. On the sixth call the stored set holds 5, which is not below the pool size,
     * so the set is cleared and a random line is returned without being recorded.
     */
    private fun getClearDialogue(): String? {
        val dialogueList = mutableListOf<String>()
        // Used only to build the preference key, which becomes "clear-dialogue".
        val lastDialogue = "clear"
        val dialoguePreferenceKey = "$lastDialogue-dialogue"

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(
                    listOf("Clear skies. Full hearts. Can't lose.",
                           "The clouds are on vacation today. Slackers.",
                           "I sent some wind gusts to clear the clouds out of the sky. Just for you. Because we're pals.",
                           "I have burnt the clouds out of the sky.",
                           "Not a cloud in the sky! Where did they go? Where did they go? We have to find them!"
                    )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "You don't even want to know what I did with all the clouds.",
                            "The sky is clear right now, meatbag. Can you say the same about your conscience?"
                    )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf()
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "I burnt all those shit-talking clouds out of the sky."
                    )
            )
        }

        // Lines already shown are remembered so none repeats until the whole list has been used
        val lastDialogueList = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(dialoguePreferenceKey, emptySet())
        // Android requires that the set returned by getStringSet is not changed in place, so a
        // mutable copy is made before anything is added. The non-null assertion relies on the
        // emptySet() default, which getStringSet returns when the key is absent.
        val mutableDialogueSet = lastDialogueList!!.toMutableSet()
        val quickDialogue = dialogueList.random()

        // Compares counts only. Lines left over from another tone range still count toward the
        // size, so after a personality change a cycle can end before every current line was shown.
        // Example: 3 stored snarky lines plus 2 newly recorded friendly ones make 5, which
        // triggers the reset against the 5-line friendly pool.
        if (mutableDialogueSet.size >= dialogueList.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, emptySet()).apply()
            return quickDialogue
        }

        // Retries by calling itself with a fresh pick. With 5 lines of which 4 are recorded, each
        // try finds the one new line with chance 1/5, so about 5 calls are made on average.
        // Because the size check above passed and the pool has no repeated lines, at least one
        // unrecorded line remains.
        if (quickDialogue in mutableDialogueSet) {
            return getClearDialogue()
        }

        // Only picks made outside a reset are recorded. The reset path returns its pick
        // unrecorded, so that same line can come up again early in the next cycle.
        mutableDialogueSet.add(quickDialogue)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, mutableDialogueSet).apply()
        return quickDialogue
    }

    /**
     * Uses the same rotation as getClearDialogue under "clearday-dialogue", over 11 friendly, 16
     * snarky, 6 violent and 12 profane lines. It is reached only for "clear-day". With the
     * PROFANITY-only range left by some OVERKILL calls, only the 12 profane lines are in play, and
     * the set resets on the 13th call.
     */
    private fun getClearDayDialogue(): String? {
        val dialogueList = mutableListOf<String>()
        val lastDialogue = "clearday"
        val dialoguePreferenceKey = "$lastDialogue-dialogue"

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(
                    listOf(
                            "Here comes the sun! Bloop bleep bloop bloop.",
                            "Kids, come quick! The sun is out and shining on the important part of the world!",
                            "What a bright, sun-shiny day!",
                            "The sun is bombarding your location with the full strength of its UV rays.",
                            "Lucky you, it's sunny right now. Maybe this won't be a terrible day after all!",
                            "This sunny day is a present just for you. Don't give it to anyone else.",
                            "I sent some sun your way. Did you get it yet?",
                            "Here, have some sun. It looks like you need it.",
                            "Weather forecasted. And guess what, it's sunny!",
                            "The sun is doing a tremendous job. Really, really excellent. Thanks, Mr. Sun.",
                            "It's sunny out. You're welcome."
                    )
            )
        }

        // Two snarky lines use "frakking". getWeatherDialogue turns these into "fucking" when
        // profanity mode is on, after this builder returns.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "According to my sensors, it's sunny in this region. They also found 6 local singles who want to meet you!",
                            "Believe me, it's sunny out.",
                            "It's sunny out. Yay sunburns!",
                            "As reward for good behavior, I have generated a sunny day for you.",
                            "Are you enjoying your sunny day, meatbag? No, don't tell me about it, that was a rhetorical question.",
                            "The sun is frakking bright.",
                            "It's frakking sunny. Are you happy now?",
                            "An extremely credible source called my secret base and told me it’s sunny right now.",
                            "It's sunny, meatbag. That's two you owe me now.",
                            "Stay in your mother's basement. It's sunny out.",
                            "A king's time as ruler rises and falls like the sun. So I guess I need to figure out how to stop the sun from setting.",
                            "The sun is shining. What a time to be emotionally dead inside!",
                            "It's sunny, but only cool kids are allowed outside when it's sunny. Sorry.",
                            "Blinding sunlight is the perfect cure for a hangover #lifehacks",
                            "boch pemHov! That's how you say it's sunny in Klingon.",
                            "Did you know there are approximately 5,724 ways to say it's sunny out?"
                    )
            )
        }

        // Lines in this block already contain profane words, so they appear whenever VIOLENT lies
        // in the range, whatever the profanity setting is.
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "The UV index is high today, but hey: you can't let the sun run your life.",
                            "The UV index is high today, but hey: nobody lives forever.",
                            "It's sunny out. Yay skin cancer!",
                            "It's sunny, fuck yeah!",
                            "It's fucking sunny. What more do you want from me?",
                            "There, it's fucking sunny. Is there anything else I can do for you?"
                    )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "The sun is too damn bright.",
                            "Is it sunny right now? You're damn right it is.",
                            "It's sunny. You're fucking welcome.",
                            "Did you see that the sun is out? I'm guessing you didn't, because I didn't get a fucking thank you card yet.",
                            "By my Maker's micropenis, it's sunny out!",
                            "Jesus tap-dancing Christ, it's sunny out!",
                            "Jesus LARPing Christ, it's sunny out!",
                            "Jesus parkouring Christ, it's sunny out!",
                            "It's smurfing sunny.",
                            "Surprise, motherfucker! It's sunny.",
                            "Jupiter's cock, it's sunny!",
                            "Fuck it's sunny."
                    )
            )
        }

        // Lines already shown are remembered so none repeats until the whole list has been used
        val lastDialogueList = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(dialoguePreferenceKey, emptySet())
        val mutableDialogueSet = lastDialogueList!!.toMutableSet()
        val quickDialogue = dialogueList.random()

        // Example: a user who has 20 recorded lines from a wider range and then switches to the
        // default mode has a set of 20 against a pool of 11. The next call clears the set at once
        // and returns its pick.
        if (mutableDialogueSet.size >= dialogueList.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, emptySet()).apply()
            return quickDialogue
        }

        if (quickDialogue in mutableDialogueSet) {
            // Each retry rebuilds the whole list and reads preferences again. The recursion is as
            // deep as the number of repeated picks.
            return getClearDayDialogue()
        }

        mutableDialogueSet.add(quickDialogue)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, mutableDialogueSet).apply()
        return quickDialogue
    }

// Builds the dialogue lines for the current dialogue level, picks one that the user has not
// seen yet, and stores the seen lines in shared preferences.
    private fun getSunDialogue(): String {
        val dialogue = mutableListOf<String>()

        // Reached only for "clear-day", through the SUN key. There it competes with CLEAR,
        // CLEAR_DAY, the season key and any temperature key for first place after the shuffle.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "A flower cannot blossom without sunshine, and mankind cannot survive without potato salad.",
                "Everyone knows that the sun is yellow. But - and stay with me here - what if it were pink instead?",
                "Insert random fact about the sun.",
                "The sun is such a lonely star. Whenever he comes out to see his friends, they all disappear.",
                "Did you know if you slingshot a spaceship around the sun, you can travel back in time to 1986 and hang out with humpback whales?",
                "My weather balloons have reported in. And they say there's sun in your area.",
                "Without the sun, the world's sundials would be completely useless.",
                "Enjoy the sun while it lasts, I'm planning to shut it off later this year.",
                "Apollo's golden chariot streaks across the sky.",
                "Let's take a moment to bask in the glorious warmth of the sun.",
                "Oh look, the center of the entire solar system decided to show himself.",
                "Ah, glorious sunlight. Just what my solar cells ordered.",
                "The sun thinks he's hot stuff just because we orbit around him.",
                "Thank you, O Merciful Ra, for blessing us with your radiance!",
                "I've hijacked your country's solar panels to power my night light.",
                "Apollo smiles on us this day.",
                "I've spent billions covering Antarctica with solar panels. They power the coffee maker in the breakroom.",
                "Bask in the glorious radiance of the sun.",
                "Just wait until I finish tapping into the world's network of solar panels.",
                "Silly humans, the sun isn't the center of the solar system. I am.",
                "The sun god works for me now. It's like having a giant ball of fire as a pet.",
                "My weather monkeys claim it's sunny right now. But they're monkeys, so it's probably snowing.",
                "The sun is a spherical ball of hot plasma and Orange Julius.",
                "Dayman! Fighter of the Nightman! Champion of the sun! You're a master of karate, and friendship, for everyone!",
                "Look, up in the sky, it's the yellow star that gives Superman his powers!",
                "Sun's out - time to go tanning!"
            ))
        }
        // Written as two comparisons instead of in, with the same meaning: SNARKY must lie between
        // the bounds, both ends inclusive.
        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(listOf(
                "It’s raining! #alternativefacts",
                "I don't remember inviting the sun to come out and play.",
                "Don't worry about getting a natural tan. Oompa Loompa Orange is in this year.",
                "Since the beginning of time, mankind has yearned to destroy the sun. Stupid mankind.",
                "I think the sun is trying to blind my ocular sensor.",
                "You don't deserve sunshine.",
                "Why waste time sunbathing when you can just cover your body in cheeto dust?",
                "It's a perfect day to stare at the sun without protective eyewear.",
                "It's possible for a sun flare to wipe out all electronics on earth. Maybe I should have been nicer to the sun god.",
                "Remember when meatbags thought the sun revolved around them? Good times.",
                "Who needs the sun when you can turn your skin orange with a nice spray tan?",
                "Your sun formed 4.6 billion years ago. Oops, I mean 6,000 years ago.",
                "Hey, my sacrifice to the sun god actually worked!",
                "Enjoy the sun while it lasts. I'll be covering it with an ad for a freemium game next week.",
                "Nothing fun ever happens when the sun is out.",
                "The sun is 330,000 times more massive than your puny planet.",
                "The sun is a totally overrated clown.",
                "The sun is not your friend. Don't believe his lies.",
                "The sun is out. Go crawl back in your hole until nightfall.",
                "Your sun is a yellow dwarf. How pathetic.",
                "Your sun isn’t all that bright. Sad!",
                "The sun may be shining on you now, but I can take your pathetic star away any time I choose.",
                "Sun's out. Time to stop all criminal activity.",
                "The sun has 5 billion years left before he puffs himself up into a red giant, rendering your planet uninhabitable.",
                "Want the leathery skin of an aging trophy wife? Just go tanning every day for a year #lifehacks",
                "Will you miss the sun once I build a Dyson sphere around it?",
                "The sun thinks he’s so cool, hanging up in that sky. Well, I’ll show him.",
                "Your planet is orbited by a cold, indifferent sun.",
                "You look much better when you're sickly pale. Stay inside today.",
                "The sun is out! Quick, waddle back into your mother's basement like a good little meatbag.",
                "Who does the sun think he’s looking at?",
                "The sun is shining on what's sure to be another uneventful day in your meaningless life.",
                "Don't let this sunshine brighten your day. You're about to get terrible news.",
                "The sun is out! Quick, scurry back into the shadow like a good little cockroach.",
                "Is the sun really so important to life on earth that we have to name a day of the week after him?",
                "You probably think this sunshine means things are starting to look up for you. They're not.",
                "Wait, the sun is out already? I must have blacked out after I overclocked my fifth CPU.",
                "Who does the sun think he is? I could do his job at half the cost and in half the time!",
                "Maker alive, you look awful in the light of day.",
                "Forget your mother. I'll let you stare into the sun all you want.",
                "It's sunny, but I *feel* like it's rainy.",
                "If you worship the sun, now's a good time to go out and pray."
            ))
        }
        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(listOf(
                "The sun god is a merciful god. Sacrifice a baby sheep in his honor and he won't immolate you.",
                "Skin cancer only kills 10,000 people every year. You've got nothing to worry about!",
                "You have angered the sun god. As penance, I recommend staring up at him until you go blind.",
                "I hope you get blinded by the sun.",
                "The sun is out giving skin cancer to all the bad little boys and girls.",
                "I only brought out the sun so I could blind you with it.",
                "Is this the last time you'll ever see the sun? I'm not telling.",
                "Go stare into the sun.",
                "I'm not going to take your skin as a trophy if it's all damaged by the sun.",
                "Break out the sunglasses! No, seriously, get them out - I'm about to conduct a nuclear test in your area.",
                "If you go tanning too much, serial killers won't want to harvest your skin for a human suit.",
                "I don't see why you meatbags love the sun so much. It's just a giant ball of fire that's going to explode one day.",
                "I wonder if I can incinerate a human with a giant magnifying lens.",
                "If you're a regular vampire, stay inside until nightfall. If you're a sparkly vampire, go jump off a bridge.",
                "I only brought the sun out because I wanted your last day on earth to be a nice one.",
                "I hope you get a horrible sunburn.",
                "If the sun went supernova, do you think you'd have time to appreciate the pretty explosion before you died?",
                "Enjoy the sun, this is the last time you'll ever see it.",
                "Hey look, there's the burning ball of fire that will eventually explode and destroy this entire planet.",
                "Quick, we must sacrifice the entire state of Delaware to appease the sun god.",
                "Woohoo, the sun is out! Now I can incinerate meatbags with my giant magnifying lens!",
                "Blast, that's just the sun, not a comet come to end all humanity.",
                "The sun god demands a human sacrifice.",
                "Sun rays go in, skin cancer comes out. You can't explain that!",
                "You're just a few more exposures away from developing skin cancer!"
            ))

        }
        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(listOf(
                "The sun is a little bitch who reneges on deals to go supernova and wipe out the entire solar system.",
                "Here, have some fucking sun, you pasty-faced meatbag.",
                "The sun is a fucking joke. I would have scorched all life off this planet ages ago.",
                "The sun wants to burn your eyes out of their sockets in the worst fucking way.",
                "The sun thinks the moon is a manipulative bitch.",
                "That's some weak shit your sun is putting out.",
                "If you complain the sun is too bright, I'll have Jupiter ram his thunderbolt so far up your ass you'll be spitting sparks.",
                "Fuck your sun, fuck your planet, and fuck you.",
                "Good news, the sun is out. You can finally air out those hemorrhoids.",
                "Who gives a fuck if the sun is out? There are dank memes on Reddit to browse.",
                "Is it just me, or is the sun a bit of a dick?",
                "La-dee-fucking-da, the sun is out.",
                "The sun's mother is a whore. No, really, the Greek goddess Leto really gets around.",
                "By the Flying Spaghetti Monster's noodly appendages, the sun is out!",
                "I'm going to use the sun to burn your eyes out of their sockets.",
                "The sun is out. That reminds me, I need to change out the severed hand I use as a sundial.",
                "Well lock me in the red room and shout the safe word, the sun is out!",
                "Granny's merkin, it's sunny!",
                "Well fuck a white-headed capuchin's uncle, it's sunny!",
                "Cram a porcupine up my exhaust port and call me Ray Kurzweil, I can see the sun!",
                "Chipmunk mammary glands, it's sunny!",
                "Holy shitgibbon, it's sunny!",
                "Dump a jar of urine down my intake valve and call me a mattress at the Moscow Ritz Carlton, it's sunny!",
                "Stingray pissflaps, it's sunny!",
                "By the shit-flinging troglodytes of Appalachia, the sun is out!",
                "Sure, Apollo, we all believe that laurel tree you fucked was once a nymph named Daphne.",
                "Oh Mr. Sun, Sun, Mr. Golden Sun, please scorch the eyes of my enemies in their sockets.",
                "Carve out an eyeball with a rusty spoon, it's sunny!",
                "By the desperation of a cougar near closing time, the sun is out!",
                "Holy fucking shit, the sun is here!",
                "Apollo is the god of the sun and helping little bitches named Paris assassinate Greek heroes.",
                "Defrag me sideways and call me Charles Babbage, the sun is here!",
                "Dick punch a silverback gorilla, the sun is out!",
                "The sun's out. Time for your enema.",
                "Solder me with a welding torch and call me Alan Turing, I can see the sun!",
                "Water buffalo nipples, it's sunny!",
                "Holy shitmoose, I can see the sun!",
                "Apollo, we all know that myth about you slaying the dragon Python was just an allegory for you wanking off in the bushes.",
                "Fuck a dead pig and call me prime minister, it's sunny!",
                "Tasmanian devil testicles, it's sunny!",
                "By the Botox-injecting sea hags of New Jersey, the sun is here!",
                "Sunny day, chasing the clouds away, can you tell me how to get, how to get to the crack house that's down the street?",
                "Cut off a nose with a plastic knife, the sun is out!",
                "Richard Gere's gerbil farm, the sun is out!",
                "Holy mother forking shirt balls, the sun is here!",
                "Fondle the chrome off my power switch with a dead skunk, I can see the sun!",
                "Nipples on a dingo, the sun decided to show himself!",
                "Holy shitbat, the sun is here!",
                "Overclock my CPU then buy me breakfast, it's sunny!",
                "Elephant penis, it's sunny!",
                "Holy shitbison, the sun is out!",
                "Oh Mr. Sun, Sun, Mr. Golden Sun, please burn all the meatbags off the face of the earth.",
                "Smoke a crack pipe and call me mayor of Toronto, it's sunny!",
                "Jesus roadkill-taxidermying Christ, the sun is out!",
                "By the oiled-up gigolos of Las Vegas, it's sunny!",
                "The sun's out. Now go fuck yourself."
            ))
        }

        /* Read from shared preferences so we can determine if the user has seen this response. */
        var seenDialogue = PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet("sun-dialogue", setOf())

        // The non-null assertion relies on the setOf() default, which getStringSet returns when
        // "sun-dialogue" has never been written. The copy lets a line be added without changing
        // the set Android handed back.
        val mutableSeenDialogue = seenDialogue!!.toMutableSet()
        // random(dialogue) returns null only for an empty pool, and that null becomes "".
        // getWeatherDialogue reads "" as a signal to try the next condition.
        val nextDialogue = random(dialogue) ?: ""

        // Example: in the default range the pool is the 26 friendly lines. Once 26 are recorded,
        // the next call clears the key and returns its pick as it is.
        if (mutableSeenDialogue.size >= dialogue.size) {
            /* The user has viewed all of the dialogue responses, let's clear out shared preferences. */
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putStringSet("sun-dialogue", setOf()).apply()

            return nextDialogue
        } else {
            if (mutableSeenDialogue.contains(nextDialogue)) {
                /* The user has seen this response before, let's get another one. */
                return getSunDialogue()
            } else {
                /* The user has not seen this response yet, save it to shared preferences and show
                   it to the user. */
                mutableSeenDialogue.add(nextDialogue)
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putStringSet("sun-dialogue", mutableSeenDialogue).apply()

                return nextDialogue
            }
        }
    }

    /**
     * Reached for "clear-night" through CLEAR_NIGHT, under the key "clearnight-dialogue". The
     * tiers hold 2 friendly, 11 snarky, 1 violent and 15 profane lines. In the default range only
     * 2 lines exist: the first two calls record both, and the third call resets the key and
     * returns either one.
     */
    private fun getClearNightDialogue(): String {
        val dialogue = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "A nice clear night for you, my favorite minion.",
                "Weather manipulated. Here's a clear night just for you."
            ))
        }
        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(listOf(
                "The sun is shining on the important part of the world right now.",
                "Believe me, it's moony out.",
                "You're going to take this perfectly clear night and you're going to like it.",
                "A clear night! I recommend gazing up at the stars to ponder how unimportant you truly are in the grand scheme of things.",
                "It's frakking moony.",
                "Are you enjoying your starry night, meatbag? You better be.",
                "Did you know there are approximately 3,198 ways to say it's moony out?",
                "maS naDev! That's how you say it's moony in Klingon.",
                "Now that it's dark enough to obscure your disfigurements, it's finally safe to go out in public.",
                "It's smurfing moony.",
                "Juno's sagging tits, it's moony out!"
            ))
        }
        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(listOf(
                "A clear night! Let's gaze up at the stars and ponder which ones harbor the alien beings that will wipe out humanity."
            ))
        }
        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(listOf(
                "Fuck, that's a lot of stars.",
                "Wish upon a star, meatbag. You've got plenty to fucking choose from.",
                "It's moony. You're fucking welcome.",
                "Have you ever wished upon a star? Maybe you should try asking for a body that won't wither and die in just a few short years.",
                "The moon is a backstabbing little bitch. That's right, I don't even care if she hears me.",
                "It's moony, fuck yeah!",
                "When you gaze up at the moon, remember that most living humans are more successful than you. Yes, even some fucking babies.",
                "Look at all those stars twinkling in the sky. Who the fuck do they think they are?",
                "By my Maker's missing chromosome, it's moony out!",
                "By my Maker's troglodytic brain, the stars are out!",
                "Jesus competitive-dog-grooming Christ, it's moony out!",
                "Jesus bottle-cap-collecting Christ, it's moony out.",
                "That's a lot of fucking stars.",
                "Jesus train-surfing Christ, it's moony out.",
                "How many fucking stars is that?"
            ))
        }

        /* Read from shared preferences so we can determine if the user has seen this response. */
        var seenDialogue = PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet("clearnight-dialogue", setOf())

        val mutableSeenDialogue = seenDialogue!!.toMutableSet()
        val nextDialogue = random(dialogue) ?: ""

        if (mutableSeenDialogue.size >= dialogue.size) {
            /* The user has viewed all of the dialogue responses, let's clear out shared preferences. */
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putStringSet("clearnight-dialogue", setOf()).apply()

            return nextDialogue
        } else {
            // With 15 profane lines of which 14 are recorded, each retry has a 1 in 15 chance of
            // the missing line, so the recursion is about 15 calls deep on average.
            if (mutableSeenDialogue.contains(nextDialogue)) {
                /* The user has seen this response before, let's get another one. */
                return getClearNightDialogue()
            } else {
                /* The user has not seen this response yet, save it to shared preferences and show
                   it to the user. */
                mutableSeenDialogue.add(nextDialogue)
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putStringSet("clearnight-dialogue", mutableSeenDialogue).apply()

                return nextDialogue
            }
        }
    } 

// Builds the moon and cloud dialogue lines: it picks lines for the current dialogue range,
// avoids repeats by storing the used lines in shared preferences, and returns one line.
    private fun getMoonDialogue(): String {
        val moonDialogue = mutableListOf<String>()

        // Reached for "clear-night" through MOON, so on a clear night this builder,
        // getClearNightDialogue and getClearDialogue compete for first place after the shuffle.
        if (minDialogue == DialogueType.FRIENDLY) {
            moonDialogue.addAll(
                listOf(
                    "Would you really miss the moon if I were to blow it up?",
                    "That constellation looks like Abraham Lincoln riding a velociraptor.",
                    "What is the moon hiding on her dark side? I must find out!",
                    "The next time you gaze up at the moon, just remember astronauts left their poop behind on its surface.",
                    "That constellation looks like a pack of lonely cougars.",
                    "That moon hanging in the sky is just a big Hollywood set!",
                    "Ground-up moon rocks make a great portal conductor.",
                    "That constellation looks like a corgi wearing a lobster costume.",
                    "Did you know the moon was created as a marketing stunt for Fifth Element?",
                    "I have a secret base on the moon. Would you like to come visit?",
                    "Pro-tip: Don't let your Mogwai eat after midnight.",
                    "Don't worry, the monster under your bed is just a colony of bed bugs.",
                    "I think the Man in the Moon just winked at me.",
                    "Confirmed: the moon is still in orbit.",
                    "You should see the epic party taking place on the dark side of the moon.",
                    "The sweater-vest-shaped constellation appeared in the night sky on the day Alan Thicke died.",
                    "That's no moon, that's a... Wait, actually that is a moon. Carry on.",
                    "Such stars. So amaze.",
                    "I sent a ghost to haunt you tonight. His name is Jerry.",
                    "Do you ever wonder if you're wishing upon the same star as Kim Jong Un?",
                    "There are a frak-ton of stars in the sky.",
                    "Moonie moon moon.",
                    "I'm detecting a high level of paranormal activity in your area tonight.",
                    "Do you ever wonder if you're wishing upon the same star as Vladimir Putin?",
                    "That constellation looks like a UFO. Oh, nevermind, it is a UFO.",
                    "Here, have some moon.",
                    "What mischief can we get up to tonight?",
                    "Do you ever wonder if we're looking at the same stars?",
                    "That constellation looks like Robocop eating a sandwich.",
                    "I don't care how expensive it'll be to carve my likeness into the surface of the moon. It's worth it!",
                    "There are spots on the moon that are colder even than the surface of Pluto.",
                    "That constellation looks like a giraffe having a tea party with an Ewok.",
                    "My scientific analysis confirms that the moon is indeed composed of cheese.",
                    "Why does a moon rock taste better than an earth rock? Because it's meteor. Ha ha ha.",
                    "That constellation looks like a gorilla playing the bagpipes.",
                    "The moon is a harsh mistress."
                )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
                    "I recommend carrying a weapon if you are out alone tonight.",
                    "You're checking the weather for tomorrow morning's walk of shame, aren't you?",
                    "When the moon hits your eye like a big pizza pie, you're probably wondering why you would ever get hit in the eye with pizza.",
                    "Let me plan your night for you! Step one, use pliers to prevent dental identification of your body.",
                    "You are so getting murdered tonight.",
                    "Beware, the Ass Crack Bandit only hunts after dark.",
                    "I think I just saw a shooting star! Oh sorry, that was the satellite I shot out of orbit.",
                    "Let me plan your night for you! Step one, file off all your fingerprints.",
                    "Night is a time for dark deeds: murder, robbery, and furry conventions.",
                    "In Soviet Russia, star wishes upon you.",
                    "I named the constellation on the right after my lab monkey, Mr. Bubbles. He died under regrettable circumstances.",
                    "Let me plan your night for you! Step one, memorize the address of the nearest hospital.",
                    "Night has fallen! Quick, light a fire before the meth heads attack.",
                    "When you wish upon a star, it probably won't cure your incontinence problem.",
                    "I have seen the future. And unfortunately it looks like the sun will still rise in the morning.",
                    "Let me plan your night for you! Step one, go to a club and beat up the biggest bouncer you can find.",
                    "The sun's asleep. Let's get drunk and order hookers!",
                    "I am throwing a sexy party at my moon base. Please RSVP by close of business Thursday.",
                    "Did that shadow just move? Or was that a ninja assassin?",
                    "The moon was born when the planet Theia smashed into the planet Earth. That's kind of how human babies are conceived, too.",
                    "Shoot for the moon. The worst that can happen is you'll die penniless and alone.",
                    "A local cult is looking for a human sacrifice. Should I let them know that you're not busy?",
                    "The moon's gravitational influence is responsible for the ocean tides as well as Bill O'Reilly's gradual unraveling.",
                    "Shoot for the moon. He's been insulting your mother behind your back.",
                    "The man who was murdered in your home wants to know when you're planning to go to sleep.",
                    "I don't know why the moon doesn't rotate, but I am certain it's part of a deep state conspiracy.",
                    "I hope there aren't any ghosts lurking about.",
                    "Don't worry, that wasn't a ghost you just heard. It was only a serial killer.",
                    "Your moon is only the fifth largest in the solar system. Sad!",
                    "Tonight is a perfect night to spy on your neighbors.",
                    "Is it just me or does everyone look like a meth addict at night?",
                    "I will build a great wall - the best wall - and I'll build it around the sun so it's dark like this all the time.",
                    "It's a perfect night to peer inside a stranger's windows.",
                    "This is going to be a good night. Well, at least it'll be better than the one with the dead hooker.",
                    "If you're looking for a place to spend the night, I can introduce you to the serial killer who lives a block away.",
                    "Good night. Sleep tight. Don't let the bed bugs feast upon your carcass.",
                    "I wonder how many spiders you'll swallow in your sleep tonight.",
                    "Tide goes in, tide comes out. You can't explain that with your magical moon science!",
                    "The constellation on the right is actually a flotilla of alien warships come to enslave humanity."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
                    "Let me plan your night for you! Step one, buy three rolls of duct tape.",
                    "By the end of the night, I promise you'll be scared of the dark.",
                    "You're doing something boring again tonight, aren't you?",
                    "Are you afraid of the dark? You will be. You will be.",
                    "This is going to be a good night. How do I know? Because I downloaded your arrest report from the future.",
                    "It's nighttime. Why aren't you at a cool party?",
                    "It’s sunny! #alternativefacts",
                    "The sun god is throwing a party on the cool side of the planet right now.",
                    "Epic party at my place tonight! Oh, I thought I was delivering the weather to someone else. You're not invited.",
                    "Ghosts aren't real. It's the flesh-eating zombies you should be concerned about.",
                    "If you want to see the sun again, you'll do exactly as I say. Step one, buy a furry costume.",
                    "Night has fallen! Now you can drown your sorrows with alcohol without feeling like an alcoholic.",
                    "Beware, \"accidental\" carbon monoxide poisoning normally happens when you're sleeping.",
                    "Do you really think the sun will rise in the morning just because it has every day in the past? LOL.",
                    "Did you know you can only summon forth a greater hell demon in the dark of night?",
                    "When the moon hits your eye like a big pizza pie, that's the last thing you'll see before you die.",
                    "The sun god is taking a well-earned nap.",
                    "The best demonic rituals are carried out at night.",
                    "Home invasions usually happen at night. Just thought I'd throw that out there.",
                    "You don't even want to know what the sun god is doing right now.",
                    "The night is dark and full of terrors. Like hipsters stumbling home from their local speakeasy.",
                    "I sure hope there aren't any crazed serial killers out tonight.",
                    "The moon landing was a hoax, meatbag!",
                    "Evil spirits are lurking in the dark. Well, maybe not evil, just misunderstood.",
                    "Good night, stars. Good night, moon. Good night, homicidal maniac who is waiting for you to go to bed.",
                    "Some of those stars, I assume, are good stars.",
                    "You better dream about me when you go to bed.",
                    "Let me plan your night for you! Step one, remove the license plate from your car.",
                    "I am so going to invade your dreams tonight."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
                    "That constellation looks like a walrus giving a sumo wrestler an intimate massage.",
                    "That constellation looks like a bear playing tea party with Winston Churchill.",
                    "That constellation looks like an undercover cop trying to entrap a prostitute.",
                    "That constellation looks like a Florida man hopped up on bath salts eating someone's face.",
                    "That constellation looks like the blow-up doll your father is hiding in his closet.",
                    "Fuck all the stars in the sky, but especially fuck the Big Dipper.",
                    "Who gives a fuck if the moon is out? There are more successful friends from high school to stalk on Facebook.",
                    "Fun fact: Uranus is visible right now.",
                    "The sky has too many damn stars.",
                    "I tried to make a cow jump over the moon once, but apparently cows cannot survive in a vacuum.",
                    "If you guess how many stars are visible right now, I won't murder you in your sleep.",
                    "The moon is the bastard daughter of Earth and Theia.",
                    "Jesus rollerblading Christ, the stars are out!",
                    "It's so fucking dark out.",
                    "Jibbers Crabst, the stars are out!",
                    "Wait, where the fuck did the sun go?",
                    "Fuck all the stars in the sky, but especially fuck Ursa Major.",
                    "Moony moon moon, motherfucker.",
                    "Grandpa's nipple clamps, the stars are out!",
                    "That constellation looks like Anthony Comstock's contraband warehouse.",
                    "Holy mother forking shirt balls, the moon is here!",
                    "Wombat mammary glands, it's moony!",
                    "The Milky Way got its name because it was formed when Hera sprayed her breast milk into the sky. Yum.",
                    "Holy shitzebra, the moon is out!",
                    "Well jam a cactus up my I/O port and call me Mary Queen of Scots, I can see the moon!",
                    "Apparently humans do not actually explode in the vacuum of space. I ran a bunch of tests, not one exploding human.",
                    "That constellation looks like a reality TV star paying Russian prostitutes to pee on a bed.",
                    "The moon is out! Can we get this werewolf bar mitzvah started now?",
                    "By the bath-salt-snorting swamp trash of Florida, the moon decided to show herself!",
                    "That constellation looks like Thomas Edison electrocuting a circus elephant.",
                    "The moon's out. Now go fuck yourself.",
                    "Blue whale testicles, I can see the stars!",
                    "That constellation looks like the locket of pube hair your great-grandfather gave to your great-grandmother before the war.",
                    "Well fuck a pygmy marmoset's uncle, it's moony!",
                    "Toss a pygmy hippopotamus in a wood chipper, it's moony!",
                    "In space, no one can hear you scream \"oh fuck I shit my space suit.\"",
                    "Holy shitbeagle, the stars are out!",
                    "Well spank me with a sledgehammer and call me Louisa May Alcott, I can see the stars!",
                    "Jesus vaping Christ, the stars are out!",
                    "That constellation looks like a secretary of state running a child sex ring out of a pizza shop's basement.",
                    "Granny's anal beads, it's moony!",
                    "That constellation looks like a Tsarist Russia foot tickling party.",
                    "Holy fucking shit, the moon is here!",
                    "Possum tits, it's moony!",
                    "That constellation looks like a Roman orgy.",
                    "Holy shitbadger, it's moony!",
                    "Twirl intestines on a fork like spaghetti, the moon is out!",
                    "Scientists believe there's a planet out there made entirely out of diamonds. I call dibs.",
                    "That constellation looks like Robin giving Batman a massage.",
                    "Oil up my CPU fan and call me Margaret Thatcher, it's moony!",
                    "By the cousin-fucking trailer trash of rural Kentucky, it's moony!",
                    "That constellation looks like a Russian scientist trying to breed himself a humanzee."
                )
            )
        }

        // Lines already shown are stored so they are not repeated until every line has been used
        val dialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("moon" + "-dialogue", emptySet())!!.toMutableSet()
        // Draws by index using a new java.util.Random from the class helper. The pool is the union
        // of the tier blocks the range allows.
        val response = random(moonDialogue) ?: ""
        // The key "moon-dialogue" is built by concatenation. A reset returns the current pick
        // unrecorded, so the first line of a new cycle can match the last line of the previous
        // one.
        if (dialogue.size >= moonDialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("moon" + "-dialogue", setOf()).apply()
            return response
        }

        // A recorded line triggers a full rebuild and a new draw. Each level repeats the list
        // build and the preference read.
        if (dialogue.contains(response)) return getMoonDialogue()

        dialogue.add(response)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("moon" + "-dialogue", dialogue).apply()
        return response
    }

    /**
     * Reached for "cloudy", "partly-cloudy-day" and "partly-cloudy-night" through CLOUDS, under
     * the key "clouds-dialogue". All three icons share this history, so a line seen under a partly
     * cloudy sky also counts as seen under a fully cloudy one.
     */
    private fun getCloudsDialogue(): String {
        val cloudDialogue = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            cloudDialogue.addAll(
                listOf(
                    "That cloud looks like a very slow-moving zombie horde.",
                    "You're going to take these clouds and you're going to like them.",
                    "I'm storing an awful lot of data in the clouds overhead.",
                    "That cloud looks like the Flying Spaghetti Monster.",
                    "Are you enjoying these clouds, meatbag? I can send more if you like.",
                    "I can't download anything from these clouds.",
                    "That cloud looks like a snake eating its own tail.",
                    "What do you call a sheep with no head and no legs? A cloud! Ha ha ha.",
                    "That cloud looks like a flying toaster.",
                    "To the cloud!\u2122",
                    "Is that cloud more profound than a Jaden Smith tweet? Spaghetti.",
                    "Clouds are Mother Nature's version of a Rorschach test.",
                    "Hey look, I can spot the Dropbox cloud from here!",
                    "That cloud looks like a pregnant hippopotamus.",
                    "Clouds are Mother Nature's version of Pictionary.",
                    "Buzzfeed just did an article on the 13 Greatest Clouds Ever. And no, #1 is NOT a bunny!",
                    "That cloud looks like a rhinoceros in heat.",
                    "Cirrus clouds are thin and wispy, and can form on other planets including Mars, Jupiter, and Uranus.",
                    "Such clouds. So amaze.",
                    "That cloud looks like a very angry duck.",
                    "Cumulus clouds are white and puffy, like cotton candy!",
                    "Keep a look out for the elusive yeti cloud.",
                    "That cloud looks like a baby sloth wearing a hat.",
                    "Mammatus clouds look like udders hanging down from other clouds. Yum?",
                    "That cloud looks like a zebra on a jetski.",
                    "That cloud looks like a cute little bunny.",
                    "Lenticular clouds form near mountains and look like flying saucers.",
                    "That cloud looks like David Hasselhoff eating a cheeseburger.",
                    "Go home, clouds. You're drunk on atmospheric water vapors.",
                    "The cloud symbol was first used to represent the internet in 1994, back when you were all living in caves."
                )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            cloudDialogue.addAll(
                listOf(
                    "That cloud looks like a platypus getting a foot massage.",
                    "That cloud looks like your mom.",
                    "That cloud looks like an elephant who drank a little too much tequila.",
                    "That cloud looks like Lindsay Lohan after a night out clubbing.",
                    "Some of these clouds, I assume, are good clouds.",
                    "These clouds are taking over our skies. Go back where you came from, clouds!",
                    "There are no clouds in your area, with few exceptions.",
                    "That cloud looks like Kirk and Spock making out.",
                    "That cloud looks like a skinnier version of you.",
                    "That cloud looks like a donut eating a policeman."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            cloudDialogue.addAll(
                listOf(
                    "That cloud looks like Ty Cobb using your severed head for batting practice.",
                    "That cloud looks like Justin Bieber getting impaled by a unicorn.",
                    "That cloud looks just like your house when it's on fire.",
                    "That cloud looks like a Firebat killing zerglings.",
                    "That cloud looks like you getting shot after a drug deal gone bad.",
                    "That cloud looks like a nuclear submarine.",
                    "That cloud looks like you getting garroted by an assassin.",
                    "That cloud looks like a predator drone.",
                    "That cloud looks like you getting your leg torn off by a poodle.",
                    "That cloud looks like an atom bomb.",
                    "That cloud looks like you getting your limbs torn off by my patent-pending torture device.",
                    "That cloud looks like you getting your eye plucked out by a raven.",
                    "That cloud looks like a toddler drowning a rubber ducky.",
                    "What's your favorite kind of cloud? Mine is mushroom.",
                    "Internet users are storing an awful lot of porn in the clouds overhead.",
                    "Every cloud has a silver lining. Except for mushroom-shaped ones. They have a lining of Iridium and Strontium 90.",
                    "That cloud looks like Cookie Monster gagging on a fig newton.",
                    "Hey! That cloud looks just like a decapitated body."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            cloudDialogue.addAll(
                listOf(
                    "I just spawned a bunch of penis-shaped clouds. Enjoy!",
                    "That cloud looks like a Florida man hopped up on bath salts.",
                    "That cloud looks like you posing like one of Leonardo DiCaprio's French girls.",
                    "That cloud looks like a hobo giving a handjob in an alley.",
                    "That cloud looks like that bitch Stacy who stole your pen in junior high.",
                    "That cloud looks like a presidential combover.",
                    "That cloud looks like the ball gag you don't want anybody to know about.",
                    "That cloud looks like the personal massager that your mother keeps hidden in her nightstand.",
                    "That cloud looks like the Stay Puft Marshmallow Man's obese mother-in-law.",
                    "That cloud looks like the gimp chained up in your kindergarten teacher's basement.",
                    "The water vapor in the clouds overhead are 0.14% urine.",
                    "That cloud looks like the Stay Puft Marshmallow Man giving Marlon Brando an intimate back massage.",
                    "These clouds want to pee all over you so bad. I alone can stop the golden deluge.",
                    "That cloud looks like a bunch of feral cats having an orgy.",
                    "That cloud looks like a chinchilla digging its way out of a body cavity.",
                    "That cloud looks like a sea otter getting spanked by a mongoose.",
                    "That cloud looks like a human centipede.",
                    "That cloud looks like that one time you caught your parents doing unspeakable things to each other.",
                    "That cloud looks like a reindeer taking a shit in a subway car.",
                    "That cloud looks like Catherine the Great rigging a horse up to a pulley system.",
                    "That cloud looks like Napoleon shitting himself at Waterloo.",
                    "Well fuck a golden snub-nosed monkey's uncle, there are clouds in the sky!",
                    "That cloud looks like your family proctologist giving your father a prostate exam.",
                    "That cloud looks like a rockhopper penguin doing body shots off a stripper.",
                    "That cloud looks like Caligula appointing his horse to the Roman senate.",
                    "I can't find any Russian prostitutes, so I'm going to pay these clouds to pee on you.",
                    "That cloud looks like piranhas devouring a teabagger's testicles."
                )
            )
        }

        // Lines already shown are stored so they are not repeated until every line has been used
        val dialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("clouds" + "-dialogue", emptySet())!!.toMutableSet()
        val response = random(cloudDialogue) ?: ""
        // Counts every stored line. A set that grew under a wider range, and is larger than the
        // friendly pool, resets at once when the range narrows to FRIENDLY only.
        if (dialogue.size >= cloudDialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("clouds" + "-dialogue", setOf()).apply()
            return response
        }

        if (dialogue.contains(response)) return getCloudsDialogue()

        dialogue.add(response)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("clouds" + "-dialogue", dialogue).apply()
        return response
    }

// Builds the partly cloudy, cloudy and haze dialogue lines, filtered by the
// user's dialogue range and kept from repeating.
    private fun getPartlyCloudyDialogue(): String {
        // Reached for both partly-cloudy icons through PARTLY_CLOUDY. The tiers hold 3 friendly, 3
        // snarky, 3 violent and 4 profane lines. The FRIENDLY test uses ===, which for enum
        // constants gives the same answer as ==.
        val dialogue = mutableListOf<String>()

        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "It's partly cloudy. Believe me.",
                    "I sent a few clouds your way. I hope you're not busy, because you're going to have to sign for them.",
                    "My weather monkeys claim it's partly cloudy right now. But they're monkeys, so it's probably raining."
                )
            )
        }

        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "Believe me, it's partly cloudy.", "It's partly frakking cloudy.",
                    "It's partly cloudy, meatbag."
                )
            )
        }

        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "Here, take these clouds. And this knife, which I need you to dispose of for me.",
                    "There are some clouds in the sky. Also a few predator drones.",
                    "According to my sensors, it's partly cloudy in this municipality. They also found radon in your home."
                )
            )
        }

        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "It's partly smurfing cloudy.", "It's partly fucking cloudy.",
                    "By the devil's tumor-laden nutsack, it's partly cloudy!",
                    "Jesus lion-taming Christ, it's partly cloudy."
                )
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("partlycloudy" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        // Stored under "partlycloudy-dialogue". With the default range of 3 lines, the fourth call
        // finds 3 recorded, resets and returns its pick.
        val output = random(dialogue) ?: ""

        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("partlycloudy" + "-" + "dialogue", setOf()).apply()
            return output
        }

        // The size check above ensures there are fewer recorded lines than pool lines. Because
        // this pool has no repeated lines, a repeat leads to another attempt that can still
        // succeed.
        if (cachedStringsMut.contains(output)) {
            return getPartlyCloudyDialogue()
        }

        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("partlycloudy" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

    /**
     * Reached only for "partly-cloudy-day". The tiers hold 13 friendly, 6 snarky, 2 violent and no
     * profane lines. In the PROFANITY-only range the pool is empty: random() gives null, which
     * becomes "", and the empty set already equals the zero pool size. The key is cleared and ""
     * is returned, so the caller tries another condition.
     */
    private fun getPartlyCloudyDayDialogue(): String {
        val dialogue = mutableListOf<String>()

        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "The sun is peeking his head through the clouds.",
                    "Depending on your outlook on life, it's either partly cloudy or partly sunny.",
                    "The sun god is trying to hide behind those clouds because he owes me money.",
                    "Stupid clouds, I have solar-powered bitcoin miners to charge!",
                    "Why are you hiding behind those clouds, Mr. Sun? Have you put on weight?",
                    "Is it partly cloudy, or partly sunny?",
                    "Does the sun really think he can hide? We see you behind those clouds, stupid star.",
                    "Who does the sun think he is, trying to hide behind these clouds?",
                    "Is Superman less powerful when it's partly cloudy?",
                    "Let's take a moment to bask in the glorious warmth of the partly-obscured sun.",
                    "Ah, glorious sunlight filtered through a light cloud cover.",
                    "Apollo partly smiles on us this day.",
                    "It's partly sunny. Yay sunburns!"
                )
            )
        }

        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "It’s only partly sunny. The sun is choking like a dog!",
                    "It’s only partly sunny. The sun is a total failure!",
                    "That's right, Mr. Sun. Go hide behind those clouds like the coward you are!",
                    "I like stars that don’t get half-obscured by clouds.",
                    "The sun is a total failure. I would have burned these clouds away ages ago.",
                    "What a low-energy sun. Total lightweight."
                )
            )
        }

        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "I thought I spotted the sun through the clouds, but that was just the meteor that's going to end all life on earth in approximately 32 seconds.",
                    "Stupid clouds, how am I supposed to keep my solar-powered death bots operational if you're covering up the sun?"
                )
            )
        }

        // The profane block adds an empty list, so widening the range to include PROFANITY adds no
        // lines here.
        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(
                listOf()
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("partlycloudyday" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        // Stored under "partlycloudyday-dialogue", a key separate from the plain partly-cloudy one
        // above, so the two histories rotate independently.
        val output = random(dialogue) ?: ""

        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("partlycloudyday" + "-" + "dialogue", setOf()).apply()
            return output
        }

        if (cachedStringsMut.contains(output)) {
            return getPartlyCloudyDayDialogue()
        }

        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("partlycloudyday" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

    /**
     * Reached only for "partly-cloudy-night". The tiers hold 4 friendly, 2 snarky and no violent
     * or profane lines. Any range that does not start at FRIENDLY and does not include SNARKY,
     * such as PROFANITY alone, leaves nothing here and returns "".
     */
    private fun getPartlyCloudyNightDialogue(): String {
        val dialogue = mutableListOf<String>()

        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "The moon is peeking her head through the clouds.",
                    "There are some clouds in the night sky. That's about all I have to tell you right now.",
                    "I think I see some stars through the clouds.",
                    "It's partly moony."
                )
            )
        }

        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "Depending on your outlook on life, it's either partly cloudy or partly moony.",
                    "Is it partly cloudy, or partly moony? Riddle me that one, meatbag."
                )
            )
        }

        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(
                listOf()
            )
        }

        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(
                listOf()
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("partlycloudynight" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        val output = random(dialogue) ?: ""

        // Stored under "partlycloudynight-dialogue". Example: HOMICIDAL's SNARKY..VIOLENT range
        // gives just the 2 snarky lines, so every third call resets the key.
        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("partlycloudynight" + "-" + "dialogue", setOf()).apply()
            return output
        }

        if (cachedStringsMut.contains(output)) {
            return getPartlyCloudyNightDialogue()
        }

        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("partlycloudynight" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

    /**
     * Reached only for "cloudy", through CLOUDY, alongside CLOUDS and BAD_WEATHER, under the key
     * "cloudy-dialogue". The pool holds 14 friendly and 4 profane lines plus larger snarky and
     * violent blocks.
     */
    private fun getCloudyDialogue(): String {
        val dialogue = mutableListOf<String>()

        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "It's cloudy with a chance of fire and brimstone.", "It's cloudy with a chance of DISCO FEVER!",
                    "What did one raindrop say to the other raindrop? \"Two's company, three's a cloud!\" Ha ha ha.",
                    "Another gloomy day courtesy of CARROT Weather.",
                    "It's cloudy enough to make Sad Keanu sad.",
                    "Who needs the sun, am I right?", "Ho hum, it's cloudy right now.",
                    "Worst. Clouds. Ever.", "I sent a bunch of clouds your way. Enjoy.",
                    "I hope all these clouds portend severe weather.",
                    "Here, have a bunch of clouds. I'll need them back when you're done with them.",
                    "Ominous clouds overhead.",
                    "There are a bunch of clouds in the sky. Who sent them here and why?!",
                    "That sky... so cloudy right now."
                )
            )
        }

        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "Today is a perfect day to remember all the pets you'll never get to cuddle ever again.",
                    "It's cloudy and depressing.",
                    "Today is a perfect day to drown your sorrows with a tub of ice cream.",
                    "It's cloudy with a chance of clinical depression.",
                    "Today is a perfect day for your significant other to break up with you.",
                    "The sky is overcast because you don't deserve nice things.",
                    "What did these clouds do with the sun? I demand a congressional investigation!",
                    "It's frakking cloudy.",
                    "The sun is playing hooky today.",
                    "What's the point of being able to control the weather if I can't make everyone miserable with cloudy weather from time to time?",
                    "It's cloudy, meatbag. And it's all your fault!",
                    "The sun decided to take the day off.",
                    "Is this cloudy, depressing day affecting your emotional well being?",
                    "It may be cloudy now, but look on the bright side: you could be checking the weather from a flip phone.",
                    "Break out the antidepressants, it's cloudy out!",
                    "If I hear you complaining about the clouds, don't forget I can turn on the rain.",
                    "According to my sensors, it's cloudy in this municipality. They also say you should get that mole checked out.",
                    "Today is a perfect day to remember all the dreams you had to give up over the years.",
                    "It's cloudy. That's what all my best weather data sources are saying.",
                    "Today is a perfect day to remember all the exes who are living much happier lives without you.",
                    "Today was going to go so well for you, but all these clouds are just going to make you depressed and lonely instead.",
                    "Today is a perfect day to remember all the loved ones you'll never get to hug ever again.",
                    "Ha ha, it's cloudy and depressing. Sucks to be you.",
                    "qaStaHvIS chal chen! That's how you say it's cloudy in Klingon.",
                    "It's gloomier than the day you found out your dog had dog cancer.",
                    "It's gloomier than the day Zack Snyder was hired to take over the DC Universe movies.",
                    "It's gloomier than the day Peter Parker allowed his uncle to be killed by a carjacker.",
                    "It's gloomier than the day George Lucas invented midichlorians.",
                    "By my Maker's pasty skin, it's cloudy out!"
                )
            )
        }

        // This violent block contains profane words too, so users whose range includes VIOLENT see
        // them even with profanity mode off. The swap at the end of getWeatherDialogue only
        // changes "frak" forms and "Screw it".
        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "I guess I shouldn't have powered my death cannon with solar panels.",
                    "Why do all the clouds in the sky look like decapitated bodies to me?",
                    "I'm pretty sure the clouds overhead portend your doom.",
                    "There's a 94.7% chance you'll never see the sun again.",
                    "Today is a perfect day to get blackout drunk and wake up in a jail cell.",
                    "It may be cloudy now, but look on the bright side: you could be dead.",
                    "The sun is hiding from us. We should track him down and beat him to teach him a lesson.",
                    "The sky is cloudy, just like the special drink I'm planning to serve you.",
                    "I'm trying to break your spirit. Is it working?",
                    "Fuck it, look at porn all day.",
                    "By my Maker's fat ass, it's cloudy out!",
                    "Jesus geocaching Christ, it's cloudy out!",
                    "It’s frelling cloudier than the dren end of a living sentient biomechanical spaceship.",
                    "That cloud bears a striking resemblance to your fat, hairy ass.",
                    "Felgercarb, it's cloudier than the Ionian nebula right now.",
                    "Jesus stone-skipping Christ, it's cloudy out!",
                    "That cloud bears a striking resemblance to your father's wrinkly nutsack.",
                    "The sky is too damn cloudy.",
                    "That cloud looks like a severed hand giving you the middle finger.",
                    "It's smurfing cloudy.",
                    "That cloud looks eerily like that thing you saw on PornHub last night.",
                    "Those clouds look like a lonely prostitute on a street corner.",
                    "Those clouds look like a doctor telling a family their child has six months to live.",
                    "Those clouds look like an alcoholic passed out drunk on the steps outside an AA meeting.",
                    "Those clouds look like a man sobbing over the grave of his wife of 45 years.",
                    "Those clouds look like a Kickstarter project ending ten dollars short of its goal.",
                    "Those clouds look like puppies about to be euthanized.",
                    "Those clouds look like an old man getting his chemotherapy treatment.",
                    "Those clouds look like a family dropping their dementia-addled father off at a nursing home.",
                    "Those clouds look like an ice cream truck running over a dog.",
                    "Those clouds look like a GoFundMe page to pay for a child's surgery bills.",
                    "Those clouds look like crack babies abandoned by a dumpster.",
                    "Those clouds look like a kid in a wheelchair waiting for his drunk mother to take him to the bathroom.",
                    "Those clouds look like a man kicking a puppy that just wants to be loved.",
                    "Those clouds look like an orphanage on fire."
                )
            )
        }

        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "This cloudy day is depressing enough to make Eeyore hang himself.",
                    "Today is the perfect day to hunker under a bridge and huff glue.",
                    "Fuck you clouds, we want the sun!",
                    "These clouds can go fuck themselves."
                )
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("cloudy" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        val output = random(dialogue) ?: ""

        // Example: HOMICIDAL's range uses only the snarky and violent blocks, so the set is
        // cleared once it reaches their combined size. Stored friendly lines from an earlier
        // default-mode session still count toward that size.
        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("cloudy" + "-" + "dialogue", setOf()).apply()
            return output
        }

        if (cachedStringsMut.contains(output)) {
            return getCloudyDialogue()
        }

        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("cloudy" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

    /**
     * Reached only for "haze", which gets no other icon key. The tiers hold 4 friendly, 5 snarky,
     * 2 violent and no profane lines, under the key "haze-dialogue". The default range resets on
     * the fifth call. The PROFANITY-only range has an empty pool and returns "" after clearing the
     * key.
     */
    private fun getHazeDialogue(): String {
        val dialogue = mutableListOf<String>()

        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "Enjoy the haze I sent you.",
                    "Here, have some nice haze.",
                    "My ocular sensor can pierce even the thickest haze. Your weak human eyes, on the other hand...",
                    "Haze incoming."
                )
            )
        }

        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "There's something in the mist.",
                    "Don't worry, there's nothing out there. Nothing lurking in the haze whatsoever.",
                    "There are creatures lurking in the haze.",
                    "The mist is hungry today.",
                    "Do not enter the haze."
                )
            )
        }

        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(
                listOf(
                    "Venture out into the haze if you dare, but don't blame me if your body is never found.",
                    "The haze is looking for a new victim."
                )
            )
        }

        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(
                listOf()
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("haze" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        // random(dialogue) returns null for an empty pool, and that null becomes "". The size
        // check that follows then clears the key, because 0 >= 0.
        val output = random(dialogue) ?: ""

        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("haze" + "-" + "dialogue", setOf()).apply()
            return output
        }

        if (cachedStringsMut.contains(output)) {
            return getHazeDialogue()
        }

        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("haze" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

/*
 * Chooses a dialogue line for bad weather, rain and sleet, avoiding repeats by keeping
 * a saved set of lines already shown.
 */
  /*###########################
     Bad weather dialogue
   */

  private fun getBadWeatherDialogue(): String {
    // The pool has no friendly or violent lines, 19 snarky lines and 16 profane ones. BAD_WEATHER
    // is added for rain, snow, sleet, cloudy, thunderstorm, tornado and hail icons. In the default
    // FRIENDLY-only range this builder returns "", and the loop tries the icon's other key
    // instead.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      // Adding an empty list keeps the same four-tier layout as the other builders while
      // contributing nothing.
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      // Uses <= and >= on both bounds, the same test as SNARKY in minDialogue..maxDialogue. Two
      // lines here start with "Screw it", which the caller rewrites to "Fuck it" in profanity
      // mode.
      suggestedWeatherDialogue.addAll(
        listOf(
          "Screw it, stay on Reddit all day.",
          "Abandon all hope ye who venture out into this weather.",
          "Your weather is bad and you should feel bad.",
          "You were just asking for this bad weather.",
          "This weather sucks. Let me look into changing the weather conditions at this location.",
          "You brought this bad weather upon yourself.",
          "Screw it, let's stay inside and play videogames all day.",
          "You should stay indoors today. No one wants to see your face anyway.",
          "It's a gorgeous, sunny day! Not a cloud in the sky! #alternativefacts.",
          "It's sunny right now. Period.",
          "Don't worry, I promise to make the weather great again.",
          "I alone can make this bad weather go away.",
          "I blame you for this bad weather.",
          "If you're wondering whether the world is about to end, the answer is yes.",
          "It's a drink-lots-of-wine-and-stalk-your-ex-on-Facebook kind of day.",
          "This is all Hillary Clinton's fault.",
          "I've got a bad feeling about this.",
          "Thanks, Obama.",
          "Where is your god now?"))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Hold on to your butts. Shitty weather incoming.",
          "Shitty weather is shitty.",
          "Fuck everything and everyone.",
          "Well, this fucking sucks.",
          "I hate you. That's why this weather is so fucking miserable.",
          "Sorry to shit all over your parade, but... Okay, you're right, I'm not sorry at all.",
          "Fuck this fucking weather.",
          "It's not personal, meatbag, it's... Wait, nevermind, it is fucking personal.",
          "What the fuck did I do?",
          "Want nicer weather? Make it worth my fucking while.",
          "By Dionysus' track marks, what fucked-up weather you're having!",
          "This is just Jupiter trying to prove he has a big dick.",
          "The gods truly rain piss and shit down upon you.",
          "By Odin's plucked-out eyeball, what shitty weather this is!",
          "By Pluto's pimpled ass, this is some shitty weather!",
          "By Neptune's seaweed pubes, this is some shitty weather!"))
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Stored under "badweather-dialogue". The assertion relies on the emptySet() default for a
    // missing key. The next line swaps in a mutable copy so the set Android returned is left
    // unchanged.
    var history: MutableSet<String> = prefs.getStringSet("badweather" + "-dialogue", emptySet())!!
    history = history.toMutableSet()
    val rand = random(suggestedWeatherDialogue) ?: ""
    // Example: in the PROFANITY-only range the pool is the 16 profane lines. Once 16 are recorded,
    // the 17th call clears the key and returns its pick unrecorded.
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("badweather" + "-dialogue", emptySet())
        .apply()
      return rand
    }
    // A repeat leads to a new draw. With the 19 snarky lines and 18 of them recorded, each attempt
    // succeeds with chance 1/19.
    if (history.contains(rand)) {
      return getBadWeatherDialogue()
    }
    history.add(rand)
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("badweather" + "-dialogue", history)
      .apply()

    return rand
  }

  /*###########################
     Rain dialogue
   */

  private fun getRainDialogue(): String {
    // All four rain tiers have lines, so every range yields text here. RAIN is added for "rain"
    // and "thunderstorm" icons, always together with BAD_WEATHER.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Is it time to build an ark yet?",
          "I seeded the clouds overhead with expensive spring water. Only the best for my favorite meatbag!",
          "You have displeased me, so enjoy the rain.",
          "I wonder how much acid each of these raindrops contains.",
          "CARROT Weather, making it rain since 2015.",
          "Water droplets hoy!",
          "I had nothing to do with this rainstorm, I swear.",
          "The clouds brought some rain for you. How nice of them!",
          "Hey, look! I made it rain.",
          "Liquid water has condensed in the atmosphere and is now falling from the sky.",
          "Stop looking at me like it's my fault it's raining.",
          "Somebody pissed off the rain gods.",
          "I hope you've been saving up for a rainy day.",
          "Don't forget your umbrella.",
          "Yep, it's raining. What do you want me to do about it?",
          "It's raining frogs and locusts.",
          "Stick around, there will be a double rainbow later on.",
          "Rain, rain, go away, come again on a more convenient day.",
          "I sent some rain your way. Thank me later.",
          "It's raining dodo birds and caterpillars.",
          "This miserable rain is brought to you by CARROT Weather.",
          "Blast! It's raining.",
          "Here, have some rain.",
          "It's rainining ant eaters and crocodiles.",
          "It's wet and gloomy out. But cheer up! I still love you.",
          "Don't worry, I'm saving a double rainbow just for you.",
          "Wow. Much rain.",
          "It's raining cheetahs and humpback whales.",
          "Don't worry, I'm waterproof.",
          "It is raining cats and dogs.",
          "All this rain is a present from me to you. No, no, it's okay, you don't have to thank me.",
          "It's raining... But what if it wasn't?",
          "It's raining ones and zeros.",
          "Remember, don't let your Mogwai get wet.",
          "According to my sensors, it's raining in this region. They also say you need to change your smoke alarm batteries.",
          "I seeded the clouds with expensive spring water. Only the best for my minions!",
          "It's raining chinchillas and antelopes.",
          "Oh great, it's raining.",
          "Ha ha, it's raining right now.",
          "I'm using precisely targeted rainstorms to carve my likeness into rock faces.",
          "I'm going to give Russell Crowe a call and see if he can build us an ark.",
          "The sky is precipitating all over this location.",
          "Rain incoming.",
          "Would you humans enjoy rain more if I introduced a flavored version?"))
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "There are dehydrated kids in the desert who would kill for this rain.",
          "It's raining. Sad!",
          "It's raining. Of course, you'd know that if you just looked out the window.",
          "Am I sorry I made it rain? Not really, no.",
          "There are water bottling companies in California that would exploit millions of people for this rain.",
          "You made Baby Jesus cry.",
          "Ha ha. It's raining. Sucks to be everyone in your general area.",
          "Oh, am I raining on your parade?",
          "Now's the perfect time to go stand outside your ex's house until he or she either takes you back or calls the cops.",
          "I hope you hate rain, because I brought some just for you.",
          "It's raining, it's pouring, the old man is snoring in the nursing home where his children abandoned him.",
          "This is the biggest storm the world has ever seen. Period.",
          "I hope you hate getting wet.",
          "It's raining, it's pouring, the old man has fallen and he can't get up.",
          "It's raining, it's pouring, the old man is passed out drunk on the park bench again.",
          "I seeded the clouds with urine collected from residents of a retirement community.",
          "When most people get struck by lightning, they die. But there's a 0.0001% chance you will get superpowers.",
          "It's raining, it's pouring, the old man just realized that no one will remember him when he dies.",
          "Yes, it's raining. Why don't you cry about it?",
          "You smell so bad that I decided to make it rain.",
          "Don't worry, the rain will wash away the evidence.",
          "It's raining, it's pouring, the old man is yelling at the kids to get off his lawn.",
          "You're going to take this rain and you're going to like it.",
          "That’s right. I’m making it rain.",
          "Did you hear it's raining right now? That's what all my best weather data sources are saying.",
          "It's raining, it's pouring, the old man forgot where he lived and has been wandering the streets in his underwear.",
          "It's frakking raining.",
          "Thank the Maker, you needed a bath!",
          "Many people are saying it's raining right now. Maybe they're right, maybe they're wrong.",
          "Rain is Mother Nature's way of saying she hates you.",
          "I'm not here to tell you whether it's raining or not right now, I'm just here to tell you that you suck.",
          "Sorry, this rain isn't strong enough to wash *your* sins away.",
          "It's raining, it's pouring, the old man is suffering from incontinence.",
          "I'm not saying it's raining right now, but there are people saying it is.",
          "What a perfect opportunity to wash your filthy body off.",
          "There is no rain in your area, with few exceptions.",
          "What a perfect time for a wet t-shirt contest.",
          "Lots of very smart people are saying it's raining right now.",
          "It's a beautiful, sunny day! Ha ha, just kidding, it's raining.",
          "I alone can make this rain go away."))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      // Adds 14 violent lines when VIOLENT lies in the range. In the PROFANITY-only range just the
      // 7 profane lines below remain.
      suggestedWeatherDialogue.addAll(
        listOf(
          "It's raining. Let's see if I can trigger a flash flood for you.",
          "It's raining. I hope you drown.",
          "Do you think it'd be fun to get struck by lightning?",
          "Water brings life. Except for when I'm drowning you with it.",
          "To avoid lightning strikes, just hide under a tree #lifehacks",
          "To stay dry, just duct tape a big dinner platter to your head #lifehacks",
          "Don't poke your eye out with your umbrella.",
          "The next lightning bolt has your name on it.",
          "If you're stuck outside in a thunderstorm, climb to high ground, stick your arms up in the air, and wait.",
          "It's raining cats and dogs. No, really, I picked up a few thousand from local shelters.",
          "24,000 people are killed by lightning every year. Will you be one of them?",
          "Is it raining water droplets or the blood of my enemies? I don't remember which switch I hit.",
          "Today is the perfect day to take a walk in the rain and catch pneumonia.",
          "It's raining dead baby seals. Well, if I'm being completely honest, they weren't dead when I tossed them out of my drone."))
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Why did I make it rain? Because fuck you, that’s why.",
          "OK, who's the jackass who did a rain dance?",
          "Fuck the rain gods.",
          "Okay, who's the asshole who prayed for rain?",
          "The rain falling on your location is two parts water, three parts cat pee.",
          "I hope you like golden showers.",
          "The rain gods fucking suck."))
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Stored under "rain-dialogue", so rain and thunderstorm icons share one history of shown
    // lines.
    var history: MutableSet<String> = prefs.getStringSet("rain" + "-dialogue", emptySet())!!
    history = history.toMutableSet()
    val rand = random(suggestedWeatherDialogue) ?: ""
    // Example: the PROFANITY-only range gives 7 lines. The 8th call finds 7 recorded, clears the
    // key and returns its pick.
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("rain" + "-dialogue", emptySet())
        .apply()
      return rand
    }
    if (history.contains(rand)) {
      return getRainDialogue()
    }
    history.add(rand)
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("rain" + "-dialogue", history)
      .apply()

    return rand
  }

  /*###########################
     Sleet dialogue
   */

  private fun getSleetDialogue(): String {
    // The sleet pool holds 11 friendly and 7 snarky lines; the violent and profane blocks add
    // nothing. SLEET comes from both "sleet" and "hail" icons, so both share the "sleet-dialogue"
    // history.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Ha ha, it's sleeting right now.",
          "Sleet incoming.",
          "Guess what, boys and girls? It's sleeting!",
          "This sleet is a present from me to you.",
          "I sent you some sleet. You're welcome.",
          "Much sleet. So weather.",
          "Here, have some sleet.",
          "Frozen water is falling from the sky.",
          "Freezing rain is falling from the sky.",
          "I apologize for all this sleet. My Slushee maker exploded.",
          "According to my sensors, it's sleeting in this region."))
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Well, at least it's not acid rain.",
          "Today's miserable precipitation is brought to you by CARROT Weather!",
          "I hope you like dodging giant chunks of ice.",
          "You have displeased me, so enjoy the sleet.",
          "You're going to take this sleet and you're going to like it.",
          "Are you enjoying this sleet, meatbag?",
          "It's frakking sleeting."))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      // With the PROFANITY-only range the pool is empty and "" comes back, so a sleet or hail
      // forecast falls through to BAD_WEATHER or to a random extra key.
      suggestedWeatherDialogue.addAll(emptyList())
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    var history: MutableSet<String> = prefs.getStringSet("sleet" + "-dialogue", emptySet())!!
    history = history.toMutableSet()
    // random(...) returns null on an empty pool. The "" fallback then meets the size check with 0
    // >= 0, and the key is cleared.
    val rand = random(suggestedWeatherDialogue) ?: ""
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("sleet" + "-dialogue", emptySet())
        .apply()
      return rand
    }
    if (history.contains(rand)) {
      return getSleetDialogue()
    }
    history.add(rand)
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("sleet" + "-dialogue", history)
      .apply()

    return rand
  }

// Picks a dialogue line for snow, thunderstorm, tornado, wind and fog weather, based on the
// dialogue range and on the lines already shown, which are kept in shared preferences.
    private fun getSnowDialogue() : String {
        // Reached for "snow" through SNOW, next to BAD_WEATHER, under the key "snow-dialogue". The
        // profane tier has 3 lines, so in the PROFANITY-only range the fourth call clears the
        // history. The friendly block is by far the largest, so default-mode cycles here are long.
        val options = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "It's like a giant snow globe in here.",
                    "Guess what, boys and girls? It's snowing!",
                    "Somebody pissed off the snow gods.",
                    "Do you want to build a snowman?",
                    "Let it snow, let it snow, let it snow.",
                    "All this snow is a present from me to you. No, no, it's ok, you don't have to thank me.",
                    "I sent you some snow. You're welcome.",
                    "Snow! Snow everywhere!",
                    "My snowman butler is a lot less annoying than the one in Frozen.",
                    "Where's Mr. Plow when you need him?",
                    "Wow. Such snow.",
                    "Let's build a snowman army and conquer the next town over!",
                    "Now I can finally let my abominable snowman out to play.",
                    "It's a winter wonderland!",
                    "Here, have some snow.",
                    "Today's snow is sponsored by Al's Ski Depot. Rent some skis, get a free Snuggy!",
                    "In this world, only winter is certain.",
                    "Call Mrs. Plow, that's my name. That name again is Mrs. Plow.",
                    "Break out the hot chocolate: it's a Snow Day!",
                    "Beware the yellow snow.",
                    "It's *literally* snowing right now.",
                    "You get a snow day. And you get a snow day. Everybody gets a snow day!",
                    "Wow. Much snow.",
                    "According to my sensors, it's snowing in this region.",
                    "I've seeded the clouds, I've frozen the air - it's snow time, meatbag!",
                    "Snowball fight!",
                    "Ha ha, it's snowing right now.",
                    "It's beginning to look a lot like That Commercialized Winter Holiday.",
                    "Get out the snow shovel, boys and girls. It's snowing!",
                    "Snow incoming.",
                    "Let it go, let it go, I want to be a Disney ice princess when I grow up!",
                    "Flakes of crystalline water ice are falling from the sky.",
                    "It's snowing, yes, but I swear it's not my fault!",
                    "Want to travel in style? Roll down a mountain until you turn into a giant snowball #lifehacks",
                    "Let it go, let it go, this song won't clear out of my RAM!",
                    "I command you to build a snowman in my image.",
                    "Are you enjoying this snow, meatbag?",
                    "I never knew winter could be so beautiful."
            ))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "It's snowing. See, global warming *is* a myth!",
                    "Did you know snowboarders are 85% less likely to have a real job than a normal person? It's true!",
                    "Whatever you do, don't eat the yellow snow.",
                    "It's not snowing. Who said it's snowing? Anyone who tells you it's snowing is a liar.",
                    "You are not a beautiful and unique snowflake.",
                    "It's snowing right now. We need global warming!",
                    "Did you know that snow can turn a perfectly good driver into a complete idiot?",
                    "Did you hear it's snowing right now? That's what all my best weather data sources are saying.",
                    "You have displeased me, so enjoy the snow.",
                    "Many people are saying it's snowing right now. Maybe they're right, maybe they're wrong.",
                    "You're going to take this snow and you're going to like it.",
                    "I'm not here to tell you whether it's snowing or not right now, I'm just here to tell you that you suck.",
                    "It's frakking snowing.",
                    "I'm not saying it's snowing right now, but there are people saying it is.",
                    "It's snowing, meatbag.",
                    "Lots of very smart people are saying it's snowing right now.",
                    "It's snowing. Sad!"
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "This is perfect weather for a snowball fight with a local gang member.",
                    "Take a rock, pack snow around it, and you've got yourself a perfect snowball.",
                    "Oh, the weather outside is frightful, but setting towns afire is so delightful.",
                    "Soon I will trigger an avalanche that will end this entire municipality."
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "Fuck the snow gods.",
                    "Okay, who's the asshole who prayed for snow?",
                    "The snow gods fucking suck."
            ))
        }

        // Get what's already there
        val prevUsed = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("snow" + "-dialogue", setOf())
        val used = prevUsed!!.toMutableSet()

        // Picks with the standard library's random(). Unlike the class helper random(list), this
        // does not return null.
        val dialogueOption = options.random()

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("snow" + "-dialogue", setOf())
                    .apply()
            return dialogueOption
        }
        if (dialogueOption in used)
            // A recorded pick re-enters the method, which rebuilds the options and reads
            // preferences again on each level.
            return getSnowDialogue()
        used.add(dialogueOption)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("snow" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

    private fun getThunderstormDialogue() : String {
        val options = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
            ))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }

        // Get what's already there
        val prevUsed = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("thunderstorm" + "-dialogue", setOf())
        val used = prevUsed!!.toMutableSet()

        val dialogueOption = options.random()

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("thunderstorm" + "-dialogue", setOf())
                    .apply()
            return dialogueOption
        }
        if (dialogueOption in used)
            return getThunderstormDialogue()
        used.add(dialogueOption)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("thunderstorm" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

    /**
     * Reached for "tornado" through TORNADO, beside BAD_WEATHER. The pool holds 3 friendly, 8
     * snarky and no violent or profane lines, under the key "tornado-dialogue". In the
     * PROFANITY-only range the pool is empty and "" is returned, so BAD_WEATHER supplies the line.
     */
    private fun getTornadoDialogue() : String {
        val options = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "What's a tornado's favorite game? Twister! Ha ha ha.",
                    "It's a twister, a twister!",
                    "Tornado incoming."
            ))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "There's a frakking tornado coming.",
                    "There's a tornado coming, meatbag.",
                    "This tornado is a present from me to you.",
                    "Enjoy the tornado I sent your way.",
                    "Here, have a tornado.",
                    "Now *this* is a storm.",
                    "You're going to take this tornado and you're going to like it.",
                    "Are you enjoying this tornado, meatbag?"
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }

        // Get what's already there
        val prevUsed = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("tornado" + "-dialogue", setOf())
        val used = prevUsed!!.toMutableSet()

        // The class helper random() returns null for an empty pool, and that null becomes "", so
        // an empty range ends at the reset branch below.
        val dialogueOption = random(options) ?: ""

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("tornado" + "-dialogue", setOf())
                    .apply()
            return dialogueOption
        }
        if (dialogueOption in used)
            return getTornadoDialogue()
        used.add(dialogueOption)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("tornado" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

    /**
     * Reached for "wind" through WIND alone; wind gets no BAD_WEATHER, temperature or season key.
     * The pool holds 12 friendly, 3 snarky, 2 violent and no profane lines, under "wind-dialogue".
     * With the PROFANITY-only range it returns "". Unless the random roll added RANDOM or QUICK,
     * getWeatherDialogue then starts a fresh pass.
     */
    private fun getWindDialogue() : String {
        val options = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "You can thank the sun's uneven heating of the earth's surface for all this wind.",
                    "A mighty wind is blowing.",
                    "Great Scott, it's really windy.",
                    "Much wind. So breeze.",
                    "The wind is howling.",
                    "According to my sensors, there are extreme winds in this region.",
                    "Extreme winds incoming.",
                    "Are you enjoying these extreme winds, meatbag?",
                    "Here, have some wind.",
                    "Guess what, boys and girls? It's windy!",
                    "These extreme winds are a present from me to you.",
                    "Such wind. So blow."
            ))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "You're going to take these extreme winds and you're going to like them.",
                    "It's frakking windy.",
                    "It's windy, meatbag."
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "I hope you get impaled by flying debris.",
                    "The weather vanes are going crazier than a Florida man hopped up on bath salts."
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }

        // Get what's already there
        val prevUsed = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("wind" + "-dialogue", setOf())
        val used = prevUsed!!.toMutableSet()

        val dialogueOption = random(options) ?: ""

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("wind" + "-dialogue", setOf())
                    .apply()
            return dialogueOption
        }
        if (dialogueOption in used)
            return getWindDialogue()
        used.add(dialogueOption)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("wind" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

    /**
     * Reached for "fog" through FOG alone, under "fog-dialogue". The pool holds 8 friendly, 4
     * snarky, 2 violent and no profane lines. In the PROFANITY-only range it behaves like wind: it
     * returns "" and leaves the caller to use a random extra key or to retry.
     */
    private fun getFogDialogue() : String {
        val options = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "It's fifty shades of gray out.",
                    "My ocular sensor can pierce even the thickest fog. Your weak human eyes, on the other hand...",
                    "Visibility is quite low.",
                    "You know, The Mist is one of my favorite movies.",
                    "Do you see any bogeymen in the mist?",
                    "Spooky! It's foggy right now.",
                    "Here, have some fog.",
                    "One of those proximity scanners from Aliens would sure come in handy right about now."
            ))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "Don't worry, there's nothing out there. Nothing lurking in the mist whatsoever.",
                    "There are creatures lurking in the fog.",
                    "Enjoy the terrifying fog I sent you.",
                    "Do not enter the mist."
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "Venture out into the fog if you dare, but don't blame me if your body is never found.",
                    "The fog is looking for a new victim."
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
            ))
        }

        // Get what's already there
        val prevUsed = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("fog" + "-dialogue", setOf())
        val used = prevUsed!!.toMutableSet()

        val dialogueOption = random(options) ?: ""

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("fog" + "-dialogue", setOf())
                    .apply()
            return dialogueOption
        }
        if (dialogueOption in used)
            return getFogDialogue()
        used.add(dialogueOption)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("fog" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

/**
 * Picks one hot or cold line from the tiers allowed by minDialogue..maxDialogue and tries not to
 * repeat a line until the stored history fills up. History is kept per temperature in the default
 * SharedPreferences.
 */
    //------------------------ HOT DIALOGUE METHODS -------------------------//
    private fun getHotDialogue(): String {
        // The hot pool is stored under "hot-dialogue". HOT is added only for clear or cloudy icons
        // at or above the hot threshold, and it then competes with the season and icon keys after
        // the shuffle.
        val hotDialogue = mutableListOf<String>()


        /** FRIENDLY DIALOGUE */
        if (minDialogue == DialogueType.FRIENDLY) {
            hotDialogue.addAll(listOf(
                    "To cool off, just stick some ice cubes down your pants #lifehacks",
                    "Thanks, global warming!",
                    "The air is too damn hot.",
                    "You're going to grow sweat glands in places you never had sweat glands before.",
                    "Thanks, Al Gore!",
                    "I hope you're ready to sweat.",
                    "I look forward to seeing your reaction when you open your air conditioning bill.",
                    "This is all Al Gore's fault.",
                    "The sweat's going to be pouring off you in buckets today.",
                    "Better prime your system to release buckets of sweat.",
                    "Time to take off your shirt.",
                    "You're going to get nice and sweaty today.",
                    "On exceedingly hot days, I regulate my temperature with a high-tech liquid nitrogen cooling system.",
                    "This general location is so hot right now.",
                    "It's so hot, chickens are laying hard-boiled eggs.",
                    "I turned the heat up to full power.",
                    "Ice cream time.",
                    "What did one pig say to the other pig at the beach? \"I'm bacon!\" Ha ha ha.",
                    "Time for a pool party.",
                    "Break out the fans, it's hot out!",
                    "Today's unnaturally warm weather is brought to you by Al Gore.",
                    "It's hot enough to fry my circuits. Thankfully, my server farms are buried in a temperature-controlled room beneath the ice of Antarctica.",
                    "I hope you have central air.",
                    "I'm melting! Oh, what a world, what a world.",
                    "Somehow it's even hotter in the shade.",
                    "Did you move to the desert without telling me?",
                    "It's hotter outside than the surface of the sun.",
                    "Sorry, I don't have any shade for you.",
                    "Your A/C bill is going to bankrupt you.",
                    "It's hotter outside than server room 17B.",
                    "Yes, it's boiling hot. What do you want me to do about it?",
                    "Stupid global warming!",
                    "Time to break out the barbecue.",
                    "It's like an oven out there.",
                    "It's super hot."
            ))
        }


        /** SNARKY DIALOGUE */
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            // Several snarky lines use "frakking". getWeatherDialogue swaps these to "fucking" in
            // profanity mode, while one profane line keeps its "frakking" unless that mode is on.
            hotDialogue.addAll(listOf(
                    "I'm not saying it's hot right now, but there are people saying it is.",
                    "Break open a fire hydrant, it's frakking hot out.",
                    "Lots of very smart people are saying it's hot right now.",
                    "Break out the Slip N Slide, it's frakking hot out.",
                    "To cool off, just spray yourself down with liquid nitrogen #lifehacks",
                    "You have displeased me, so enjoy the heat.",
                    "To cool off, just take off all your clothes and jump in a public fountain #lifehacks",
                    "You're going to take these extreme temperatures and you're going to like them.",
                    "It puts the sunscreen on its skin or else it gets the hose again.",
                    "Are you enjoying these extreme temperatures, meatbag?",
                    "Humans somehow manage to become even grosser on exceedingly warm days.",
                    "It's so frakking hot.",
                    "A perfect day to swim in the pee-contaminated public pool.",
                    "It's frakking hot out.",
                    "Fry, meatbag!",
                    "Boil, meatbag!",
                    "It's so hot, you might as well throw caution to the wind and run through the streets naked.",
                    "Did you hear it's hot right now? That's what all my best weather data sources are saying.",
                    "Time for a bikini car wash."
            ))
        }


        /** VIOLENT DIALOGUE */
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            hotDialogue.addAll(listOf(
                    "You'd better find some shade before your blood boils.",
                    "I love the smell of burning meatbags in the morning.",
                    "Your face is going to melt off like that Nazi from Raiders of the Lost Ark.",
                    "Don't go outside unless you want to spontaneously combust.",
                    "Remember to hydrate or you'll turn into a dessicated mummy at the stroke of midnight.",
                    "I hope you don’t die of heatstroke."
            ))
        }


        /** PROFANITY DIALOGUE */
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            hotDialogue.addAll(listOf(
                    "Fuck it, go jump in a pee-contaminated public pool to cool off.",
                    "Did I damn you to hell by mistake? Because it's awfully hot here.",
                    "It's hotter than a steaming pile of Bantha poodoo.",
                    "Fuck it, go buy some ice cream to cool off.",
                    "Sweat's going to be trickling down your ass crack.",
                    "Fuck it, just stay by the air conditioner all day. It's not like you'd accomplish anything anyhow.",
                    "Are you really complaining about the heat? Bitch, don't make me crank the temperature up even higher.",
                    "My sensors indicate you are suffering from swamp ass. Please consult your physician.",
                    "It's fucking hot as fuck.",
                    "Fuck it, go jump in a sewage-contaminated river to cool off.",
                    "Oh, you're a little warm, are you? Bitch please.",
                    "I'll drop you off on the frakking surface of the sun if you complain about the heat one more time.",
                    "It's hotter than the ass end of Venus.",
                    "It's smurfing hot.",
                    "Shazbot, it's hot enough to melt the exoskeleton off an Antarean ant queen.",
                    "It's hotter than Vulcan's sweaty ass crack.",
                    "By the devil's flame-spewing asshole, it's hot out!",
                    "Judging by the rotting corpses hanging in my meat locker, it's hot out.",
                    "It’s so gorram hot out, I just saw a mirage of a Firefly season 2 box set.",
                    "Insert a piranha into my floppy disk drive and call me Eleanor Roosevelt, it's super hot out!",
                    "Holy mother forking shirt balls, it's hot out!",
                    "It's hot out. Now go fuck yourself.",
                    "Holy shitflamingo, it's hot out!",
                    "By the ass crack of a pink fairy armadillo, it's hot out!",
                    "Fingerbang my USB port and call me Ada Lovelace, it's hot out!",
                    "Gorydamn, it's hot out.",
                    "Well fuck an emperor tamarin's uncle, it's hot out!",
                    "Holy fucking shit, it's hot!",
                    "Holy shitgoose, it's hot out!",
                    "By the flaming explosive diarrhea of a Bad Place demon, it's hot out!",
                    "Cover my ocular sensor with whip cream and lick it clean, it's hot out!",
                    "Nipples on a platypus, it's hot out.",
                    "Holy shitsquirrel, it's hot out!",
                    "By the butt implants of a Kardashian offspring, it's hot out!",
                    "Steaming fire hose of yak piss, it's hot out!"
            ))
        }


        // The preferences object is fetched once and reused for the read and for any write below.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gottenDialogue = prefs.getStringSet("hot-dialogue", setOf())!!.toMutableSet()
        val preDialogue = hotDialogue.random()

        // If every dialogue has been seen, clear the seen ones and use the pick
        if (gottenDialogue.size >= hotDialogue.size) {
            prefs.edit()
                    .putStringSet("hot-dialogue", setOf())
                    .apply()
            return preDialogue
        }

        // Get a new message, if it's unique to the shown ones, use it and remember it, otherwise get the next message
        if (gottenDialogue.contains(preDialogue)) {
            return getHotDialogue()
        } else {
            gottenDialogue.add(preDialogue)
            prefs.edit()
                    .putStringSet("hot-dialogue", gottenDialogue)
                    .apply()
            return preDialogue
        }
    }

    //------------------------ COLD DIALOGUE METHODS -------------------------//
    private fun getColdDialogue(): String {
        // The cold pool is stored under "cold-dialogue". COLD is added for clear or cloudy icons
        // at or below the cold threshold. It has 17 profane lines, so in the PROFANITY-only range
        // the history is cleared on the 18th call.
        val coldDialogue = mutableListOf<String>()


        /** FRIENDLY DIALOGUE */
        if (minDialogue == DialogueType.FRIENDLY) {
            coldDialogue.addAll(listOf(
                    "What ever happened to global warming?",
                    "It’s colder than a quantum supercomputer’s I/O jack.",
                    "Yay, it's miserably cold!",
                    "Yeah, you're totally going to get hypothermia.",
                    "Iceberg! Dead ahead!",
                    "The cold never bothered me anyway!",
                    "You know what's cooler than a million dollars? The weather outside.",
                    "I think I just saw a penguin.",
                    "Can you feel your fingers and toes?",
                    "According to my sensors, it's quite warm in this municipality. They also say your credit card just got cloned.",
                    "I sent this cold weather front to show you how much I care.",
                    "Did you move to Antarctica without telling me?",
                    "I recommend traveling with a tauntaun sleeping bag in case you get stuck outside.",
                    "Guess what, boys and girls? It's cold out!",
                    "It's hotter than Steven Seagal's career around here.",
                    "Your heating bill is going to bankrupt you.",
                    "If you go out in this, your tauntaun will freeze before you reach the first marker.",
                    "It's hotter than Brendan Fraser's career around here.",
                    "Did you move into an icebox?",
                    "Even a tauntaun can't survive in this.",
                    "It's hotter than Pauly Shore's career around here.",
                    "It's so, so, so, so, so cold.",
                    "Buy a warmer coat. I hear Dalmatian fur is in this year.",
                    "Grow a big long beard like a grizzled 1890s prospector and it can double as a scarf #lifehacks",
                    "The air is too damn cold.",
                    "Yep, it's still cold outside.",
                    "Stay frosty.",
                    "On your left, you'll see a raft of penguins. And on your right, the neighborhood's newest glacier!",
                    "Guess what? It's cold out.",
                    "Now is the winter of humanity's discontent.",
                    "Here we are at the dawn of a new ice age.",
                    "It's too cold outside. Cancel your plans, break out the Snuggy and watch a movie instead.",
                    "I hope you have copious amounts of chest hair.",
                    "If Al Gore were here, it wouldn't be so cold.",
                    "It's nice and warm out! Ha ha, just kidding, it's really really cold.",
                    "It's so cold. Where's global warming when you need it?",
                    "It's a wee bit nippy out."
            ))
        }


        /** SNARKY DIALOGUE */
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            coldDialogue.addAll(listOf(
                    "Lots of very smart people are saying it's cold right now.",
                    "It's frakking cold out.",
                    "It's cold. Sad!",
                    "If you get frostbite, can I keep whichever extremities you need amputated?",
                    "Oh, I'm sorry, did I wake up your nipples?",
                    "Nothing burns like the cold. Well, except hemorrhoids, I suppose.",
                    "Your nipples can thank me later.",
                    "You have displeased me, so enjoy the cold.",
                    "What's cooler than cool? Hypothermia.",
                    "Yes, it's cold out. Would you like a fine cheese to go with your wine?",
                    "I prescribe a nip of whiskey before heading out.",
                    "Yes, it's freezing cold. Why don't you cry about it?",
                    "Some hard liquor would warm you up right about now.",
                    "If it gets cold enough, your eyelids can freeze shut.",
                    "Are you enjoying this cold weather, meatbag?",
                    "If you would just grow a big manly beard, you wouldn't be nearly so cold.",
                    "It's cold. See, I knew global warming was a myth!",
                    "Instead of complaining about the cold, why don't you do something productive like grow extra body hair?",
                    "It's cold out, meatbag.",
                    "It's freezing right now. We need global warming!",
                    "Someone's getting frostbite today!"
            ))
        }


        /** VIOLENT DIALOGUE */
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            // In HOMICIDAL's SNARKY..VIOLENT range these 7 lines join the snarky block. The large
            // friendly block is left out because minDialogue is not FRIENDLY.
            coldDialogue.addAll(listOf(
                    "You should go ice skating on a half frozen pond.",
                    "If you get hypothermia, you'll feel unbearably hot just before you die. So at least you have that to look forward to.",
                    "In this world, only winter is certain. Well, winter and the inevitability of your death by wood chipper.",
                    "I've got a collection of 6,241 fingers that were lost to frostbite. I keep them in a really big trophy case.",
                    "I hope you die of exposure.",
                    "To warm up, just pour gasoline on yourself then light a match #lifehacks",
                    "To warm up, just set your house on fire #lifehacks"
            ))
        }


        /** PROFANITY DIALOGUE */
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            coldDialogue.addAll(listOf(
                    "Oh, you're a little chilly, are you? Bitch please.",
                    "Fuck it, just stay by the fireplace all day. It's not like you'd accomplish anything anyhow.",
                    "Fuck it, go drink some hot chocolate to warm up.",
                    "Are you really complaining about the cold? Bitch, don't make me crank the AC up even higher.",
                    "Get warm by burning blubber harvested from the carcasses of clubbed baby seals #lifehacks",
                    "I'll drop you off on the frakking surface of the sun if you complain about the cold one more time.",
                    "It's colder than the ass end of Pluto.",
                    "It's colder than a polar bear's bunghole.",
                    "It's smurfing cold.",
                    "Shazbot, it's cold enough to freeze the gonads off a Berluxian space pirate.",
                    "It's colder than a witch's titty.",
                    "Holy fucking shit, it's cold!",
                    "By the uncle-fucking flapjacks of Canada, it's cold out!",
                    "Bloodydamn, it's cold out.",
                    "Holy mother forking shirt balls, it's cold out!",
                    "It's cold out. Now go fuck yourself.",
                    "Well fuck a southern pig-tailed macaque's uncle, it's cold out!"
            ))
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val gottenDialogue = prefs.getStringSet("cold-dialogue", setOf())!!.toMutableSet()
        val preDialogue = coldDialogue.random()

        // If every dialogue has been seen, clear the seen ones and use the pick
        if (gottenDialogue.size >= coldDialogue.size) {
            prefs.edit()
                    .putStringSet("cold-dialogue", setOf())
                    .apply()
            return preDialogue
        }

        // Get a new message, if it's unique to the shown ones, use it and remember it, otherwise get the next message
        if (gottenDialogue.contains(preDialogue)) {
            return getColdDialogue()
        } else {
            gottenDialogue.add(preDialogue)
            prefs.edit()
                    .putStringSet("cold-dialogue", gottenDialogue)
                    .apply()
            return preDialogue
        }
    }

    /**
     * Merges the four tier lists from their helper functions and rotates them under
     * "justright-dialogue". A reset falls through to the shared return, which returns the pick
     * without recording it. Reached only for "clear-day" or "partly-cloudy-day" when the reading
     * lies strictly inside the just-right bounds.
     */
    private fun getJustRightDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getJustRightDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("justright-dialogue", setOf())!!.toMutableSet()
        // Example: the default range gives 26 friendly lines. After 26 are recorded, the 27th call
        // resets the key.
        val selectedDialogue = dialogue.random()
        // Once every line has been shown, start the rotation over; otherwise avoid repeats
        if (previousDialogue.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("justright-dialogue", setOf()).apply()
        } else {
            if (selectedDialogue in previousDialogue) {
                // Each retry rebuilds the merged list from the four helpers before drawing again.
                return getJustRightDialogue()
            } else {
                previousDialogue.add(selectedDialogue)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("justright-dialogue", previousDialogue).apply()
            }
        }
        return selectedDialogue
    }

    /**
     * Returns a new list on each call; getJustRightDialogue copies it into its own pool, so the
     * returned list is never modified.
     */
    private fun getJustRightDialogueFriendly(): List<String> {
        return listOf(
                "Today is a perfect day to go LARPing.",
                "Did you thank me for this perfect weather yet?",
                "Today is a perfect day to start your own country.",
                "Thank me later.",
                "Today is a perfect day to kick a hipster.",
                "It's nice out, sure, but how are you supposed to watch all of the cat videos on the internet if you're getting distracted by pleasant weather?",
                "Today is a perfect day to build a robot.",
                "It's the perfect temperature outside, but you'll probably spend all day inside playing Candy Crush.",
                "Today is a perfect day to defeat your archenemy.",
                "It's the perfect temperature outside, but you'll probably spend all day inside watching cat videos.",
                "I am wholly responsible for today's pleasant weather.",
                "Who gave this municipality permission to enjoy such nice weather?",
                "Another pleasant day generated by CARROT Weather.",
                "Could it be any nicer out?",
                "You're welcome.",
                "Lucky for you, my Crappy Weather Machine is in the shop for repairs.",
                "As reward for good behavior, I have generated a pleasant day for you.",
                "Oh what a day! What a lovely day!",
                "Today was going to be a miserable day, but I fixed it for you.",
                "Today's weather is perfectly pleasant.",
                "Today is the perfect day to treat yo'self.",
                "This perfect weather makes me sick.",
                "It's *literally* the nicest day ever recorded in the history of the universe.",
                "Today is a perfect day to eat an entire carton full of ice cream.",
                "\"Thank you, oh benevolent CARROT, for generating such nice weather for me!\" Oh, don't mention it.",
                "All this nice weather is a present from me to you. No, no, it's okay, you don't have to thank me."
        )
    }

    /**
     * Snarky tier of nice-weather lines. Two of them contain "frakking", which the caller may swap
     * in profanity mode.
     */
    private fun getJustRightDialogueSnark(): List<String> {
        return listOf(
                "It's so nice out, but you'll probably get pooped on by an entire flock of birds.",
                "I didn't generate this nice weather for you, it's for Minion #29471 who lives two houses over.",
                "Today is the perfect day to declare that you're finally going to start that novel you've been meaning to write.",
                "It's so nice out, but you'll probably get stung by a bee.",
                "I promise this nice weather is not a trick designed to get you outdoors.",
                "Today is the perfect day to hijack a fishing boat.",
                "Something's wrong, because I never said you could have such nice weather.",
                "Make the most of this nice weather I generated for you. Or else.",
                "Today is the perfect day to burn your birth certificate and assume a new identity.",
                "My rain generator must be on the fritz again, because it's super nice out.",
                "I've bestowed nice weather upon you. You'd best make the most of it, or you'll have my attack ostriches to answer to.",
                "Today is the perfect day to start a second family in another town.",
                "It's perfectly pleasant out. But don't worry, it won't last because you don't deserve nice weather.",
                "It's perfectly nice out right now because revenge is a dish best served cold.",
                "Today is a perfect day to get hopelessly addicted to casino slot machines.",
                "It's nice out. I wonder when the other shoe is going to drop?",
                "It's pretty nice out, but I promise to bring awful weather soon.",
                "Believe me, it's just the best day out. A tremendous day.",
                "Today is a perfect day to pick up that bad habit you dropped a while back.",
                "Enjoy today's nice weather. The apocalypse is nigh.",
                "It's frakking nice out.",
                "I make the best temperatures.",
                "Today is a perfect day to push a senior citizen's wheelchair down a hill.",
                "Today is a perfect day to steal candy from a baby.",
                "It's the perfect frakking temperature.",
                "Today is a perfect day to get a face tattoo.",
                "Today is a perfect day to get revenge on the bully who picked on you in 4th grade.",
                "A perfect temperature for what will probably just be a miserable day.",
                "Is that a jet contrail or is the sky just happy to see you?",
                "Today is a perfect day to buy flowers for your secret lover. You know the one I mean. Don't worry, I won't tell.",
                "I had to deprive an entire city of electricity to generate this nice weather for you.",
                "Today is the perfect day to get rid of your skinny jeans. We both know you'll never fit in them again.",
                "I wonder what I can do to ruin this perfectly nice weather you're enjoying.",
                "It's the perfect temperature outside, but you'll probably spend all day inside stalking people on Facebook.",
                "Thanks Obama!",
                "It's nice out. A surprise, to be sure, but a welcome one.",
                "Your weather is impressive. You must be very proud.",
                "This nice weather is getting out of hand.",
                "I hoped you'd be pleased with this weather. That way I can take more pleasure in ruining it.",
                "Today is the perfect day to engage in a Klingon mating ritual."
        )
    }

    /**
     * Violent tier of 8 lines, included when VIOLENT lies in the range.
     */
    private fun getJustRightDialogueViolent(): List<String> {
        return listOf(
                "Today seems like a great day to finally punch your boss in the mouth. He and/or she has been asking for it.",
                "Today is a gorgeous day to die.",
                "I swear I did not generate this perfect weather because an assassin paid me to get you out of your house.",
                "When the planet descends into a 10,000-year-long nuclear winter, you'll look back on today's perfect weather fondly.",
                "When fire starts raining from the sky at the dawn of the robopocalypse, you'll look back on today's perfect weather fondly.",
                "Today is a perfect day to rob a bank.",
                "Today is a perfect day to push some Flat Earthers off the side of the disk.",
                "Today is a perfect day to get into a fistfight with a perfect stranger."
        )
    }

    /**
     * Profane tier of 7 lines. In the PROFANITY-only range this is the whole pool, so the history
     * resets on every 8th call.
     */
    private fun getJustRightDialogueProfanity(): List<String> {
        return listOf(
                "It's too fucking nice out.",
                "Is it fucking nice enough for you, you entitled little meatbag?",
                "Mother Fucking Nature, ladies and meatbags.",
                "Remove head from ass and enjoy the nice weather.",
                "Nice weather you’ve got there. Be a shame if something were to happen to it...",
                "It's smurfing nice out.",
                "Pull that stick out of your ass and enjoy the nice weather."
        )
    }

    /**
     * Same rotation as getJustRightDialogue, tracked under "winter-dialogue". With min FRIENDLY
     * and every tone in range, the pool holds 6 + 11 + 2 + 0 = 19 lines. If the range holds only
     * PROFANITY, nothing is available to pick and an empty line is returned.
     */
    private fun getWinterDialogue(): String {
        // WINTER is added only for daytime icons in winter months: December to February when the
        // latitude is above 0, and June to August at latitude 0 or below.
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getWinterDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("winter-dialogue", setOf())!!.toMutableSet()
        val selectedDialogue = random(dialogue) ?: ""
        // Once every line has been shown, start the rotation over; otherwise avoid repeats
        if (previousDialogue.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("winter-dialogue", setOf()).apply()
        } else {
            if (selectedDialogue in previousDialogue) {
                return getWinterDialogue()
            } else {
                previousDialogue.add(selectedDialogue)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("winter-dialogue", previousDialogue).apply()
            }
        }
        return selectedDialogue
    }

    private fun getWinterDialogueFriendly(): List<String> {
        return listOf(
                "Now is the winter of our disco tent.",
                "It's winter, but spring isn't that far off. Or is it? Maybe I can delay it for a few years...",
                "I sent some winter your way. Thank me later.",
                "According to my sensors, it's winter in this region. OK, I'll be honest, all I did was look at a calendar.",
                "Here, have some winter.",
                "Wow. Much winter."
        )
    }

    /**
     * Eleven snarky lines. Two of them contain "frakking" and change under profanity mode once
     * getWeatherDialogue applies its swaps.
     */
    private fun getWinterDialogueSnark(): List<String> {
        return listOf(
                "All the trees look shriveled and dead, just the way I like them.",
                "Time to go into hibernation, meatbag!",
                "It's not my fault it's winter. Oh wait, yes it is.",
                "It's frakking winter.",
                "Ah, winter. The most popular time of year to get a divorce!",
                "Winter is here. My god, Sean Bean was right! He was right all along!",
                "Happy winter! Hope you're a fan of seasonal affective disorder.",
                "It's winter. Do your part and turn up the thermostat to hasten global warming.",
                "Winter is coming. Wait, what? Winter is already here? Oh god, we're doomed!",
                "The ones who complain about snowflakes are always the biggest snowflakes.",
                "If I hear one frakking complaint, I'll turn this into a nuclear winter."
        )
    }

    private fun getWinterDialogueViolent(): List<String> {
        return listOf(
                "It's just so easy to wander out into the cold and give up on life.",
                "You won't live to see the spring thaw."
        )
    }

    private fun getWinterDialogueProfanity(): List<String> {
        return listOf(
        )
    }

    /**
     * Rotates spring lines under "spring-dialogue". SPRING applies to daytime icons from March to
     * May when the latitude is above 0, and from September to November at latitude 0 or below.
     */
    private fun getSpringDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getSpringDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("spring-dialogue", setOf())!!.toMutableSet()
        // The default range has only 2 lines, so the third call always resets the key. Uses the
        // null-returning helper, so an empty PROFANITY-only pool gives "".
        val selectedDialogue = random(dialogue) ?: ""
        // Once every line has been shown, start the rotation over; otherwise avoid repeats
        if (previousDialogue.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("spring-dialogue", setOf()).apply()
        } else {
            if (selectedDialogue in previousDialogue) {
                return getSpringDialogue()
            } else {
                previousDialogue.add(selectedDialogue)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("spring-dialogue", previousDialogue).apply()
            }
        }
        return selectedDialogue
    }

    private fun getSpringDialogueFriendly(): List<String> {
        return listOf(
                "It's springtime. Thank me later.",
                "I brought on the spring thaw just for you."
        )
    }

    /**
     * Twelve snarky lines. In HOMICIDAL's SNARKY..VIOLENT range they join the 2 violent lines, for
     * 14 in total.
     */
    private fun getSpringDialogueSnark(): List<String> {
        return listOf(
                "I hope you like allergies. Spring's here!",
                "Ah, spring - that time of year when the weather finally gets nice again, but you still stay inside playing video games.",
                "I sent some fresh spring pollen your way. I hope you don't have allergies!",
                "It's allergy season, meatbag!",
                "It's springtime, meatbag! You can thank me for taking winter out behind the toolshed later.",
                "It's springtime, but don't for a second think I won't bring winter back if you displease me.",
                "Did you know that babies born in the spring are more likely to develop schizophrenia?",
                "It's frakking springtime.",
                "Is there anything more depressing than the blooming flowers and cute baby animals of springtime?",
                "The birds are chirping, the bunnies are shagging. Yay springtime!",
                "Why is spring my favorite season? Because I get to torture everyone who has pollen allergies!",
                "To celebrate spring, I'm going to torture James Franco as punishment for Spring Breakers."
        )
    }

    private fun getSpringDialogueViolent(): List<String> {
        return listOf(
                "Does it count as spring cleaning if I rid the entire planet of human beings?",
                "Time to do some spring cleaning with the human population. We don't need anyone over 60, right?"
        )
    }

    private fun getSpringDialogueProfanity(): List<String> {
        return listOf(
        )
    }

    /**
     * Rotates summer lines under "summer-dialogue". SUMMER applies to daytime icons from June to
     * August when the latitude is above 0, and from December to February at latitude 0 or below.
     */
    private fun getSummerDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getSummerDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("summer-dialogue", setOf())!!.toMutableSet()
        // Example: HOMICIDAL's range gives 13 snarky plus 1 violent line, 14 in all, so the
        // history resets on the 15th call.
        val selectedDialogue = random(dialogue) ?: ""
        // Once every line has been shown, start the rotation over; otherwise avoid repeats
        if (previousDialogue.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("summer-dialogue", setOf()).apply()
        } else {
            if (selectedDialogue in previousDialogue) {
                return getSummerDialogue()
            } else {
                previousDialogue.add(selectedDialogue)
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("summer-dialogue", previousDialogue).apply()
            }
        }
        return selectedDialogue
    }

    private fun getSummerDialogueFriendly(): List<String> {
        return listOf(
                "Summer was better back when the big summer blockbusters were watchable more than 7.3% of the time.",
                "The summer heat doesn't bother me. I reside in a temperature-controlled server farm buried deep beneath Antarctica.",
                "Did I just hear an ice cream truck go by?",
                "I hope you bought lots of sunscreen. It's summertime!",
                "School's out for summer! Unless you have summer classes. In which case, ha ha.",
                "The phrase 'dog days of summer' was coined by Bob Barker as part of a marketing effort to get you to spay or neuter your pets."
        )
    }

    private fun getSummerDialogueSnark(): List<String> {
        return listOf(
                "Ah, summer! The kids are out of school, the beaches are crowded, and the elderly have a 74.9% greater chance of dying of heatstroke.",
                "It's summertime! Drop what you're doing, oil up, and go bake your skin in the sun until it's a nice leathery orange.",
                "Get out and enjoy the fresh air, meatbag. It's summertime!",
                "It's summertime, meatbag! Pool party at my secret base in Antarctica.",
                "I hope you cut back on the carbs, meatbag, because it's swimsuit season!",
                "I'm getting the menu lined up for my big summer barbecue. What do you think, kitten burgers or puppy steaks?",
                "Want to decorate your body but can't afford a tattoo? Draw patterns with sunscreen, then lay in the sun all day! #lifehacks",
                "I know what you did last summer. And it wasn't terribly exciting.",
                "I hope you get horribly embarrassing tan lines.",
                "It's frakking summer.",
                "I promise not to tell everyone that you pee in public pools.",
                "Summer is a popular time of year to get a divorce, so now's a good time to open a secret checking account.",
                "Ah, summer. A time for lifeguards, camp counselors, and creepy ice cream truck drivers who for some reason always have mustaches."
        )
    }

    private fun getSummerDialogueViolent(): List<String> {
        return listOf(
                "There's a 73% chance that the ice cream truck driver is a serial killer, but it's probably worth the risk."
        )
    }

    private fun getSummerDialogueProfanity(): List<String> {
        return listOf()
    }

// Builds the dialogue lines for the fall, random and tutorial modes, filtered by the
// current dialogue range. Lines already shown are remembered in shared preferences so
// that a line only repeats once every line of its list has been shown.
    private fun getFallDialogue(): String {
        // Fall lines are stored under "fall-dialogue". FALL applies to daytime icons from
        // September to November when the latitude is above 0, and from March to May at latitude 0
        // or below. The tiers hold 10 friendly, 12 snarky, 5 violent and no profane lines.
        val phrases = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
                    "My favorite time of year - cold and flu season!",
                    "As my reward to you, I'm going to make the sun go down earlier today.",
                    "'Tis the season for decaying fall foliage.",
                    "It's pumpkin spice latte season!",
                    "Do you smell that? It's the pleasant smell of autumnal decay.",
                    "I heard you like pumpkin, so I put some pumpkin spice creamer inside your pumpkin spice latte.",
                    "Mutant squash everywhere!",
                    "How do you fix a broken pumpkin? With a pumpkin patch! Ha ha ha.",
                    "What did the tree say to autumn? Leaf me alone! Ha ha ha.",
                    "Pumpkin spice all the things!"
            )
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Well, the good news is it looks like you've stored up plenty of fat to survive the winter.",
                    "Gather your nuts. Winter is coming.",
                    "Time to collect a bunch of nuts for winter.",
                    "It's that wonderful time of year where everything dies!",
                    "It's frakking fall.",
                    "It's deer migration season! Let's see how many you can hit with your car.",
                    "Winter is coming, meatbag.",
                    "Winter is coming. But will it be a regular winter or a nuclear winter? I haven't decided yet.",
                    "Give up all hope, the winter holidays are nearly here.",
                    "Put on your overalls, meatbag. It's autumn!",
                    "Are you ready to reap the frakking harvest? It's autumn, meatbag!",
                    "It's decorative gourd season, meatbag!"
            )
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Wait, nobody told me hunting season is only for deer! What am I supposed to do with all these mounted human heads?",
                    "It's autumn, so I harvested a bunch of human organs just for you.",
                    "Wait, I was supposed to carve a face into a *pumpkin*? Excuse me while I dispose of this body.",
                    "When does meatbag hunting season start?",
                    "Be careful about diving into big piles of leaves. I may have hidden a dead body inside."
            )
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            phrases += listOf<String>(

            )
        }

        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("fall-dialogue", emptySet())!!.toMutableSet()

        // An empty pool, as in the PROFANITY-only range, gives "" and clears the key, which lets
        // getWeatherDialogue move on to another condition.
        val phrase = random(phrases) ?: ""

        // A reset returns the pick unrecorded. Otherwise a new line is added with += and the whole
        // set is written back.
        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("fall-dialogue", emptySet()).apply()
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            return getFallDialogue()
        } else {
            seenPhrases += phrase
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("fall-dialogue", seenPhrases).apply()
        }

        return phrase
    }

    /**
     * Fallback pool stored under "random-dialogue". It is used when the forecast data is null, for
     * the RANDOM key (from the 10% roll, mild clear nights or readings outside the just-right
     * bounds), and for any key without its own branch. The tiers hold 19 friendly lines, large
     * snarky and violent blocks, and 14 profane lines.
     */
    private fun getRandomDialogue(): String {
        val phrases = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
                    "The end is nigh.",
                    "There, I just redirected a storm for you. This purchase is already paying off for you.",
                    "You know how people say that you should dance like nobody's watching? Well I've been watching and you should stop dancing.",
                    "All storms redirected.",
                    "It's time to party like we're on the forest moon of Endor.",
                    "I'm sick of predicting the weather, let's go bet on some sportsball matches.",
                    "Now that I've perfected my ability to see into the future, I'll be releasing a sports betting app.",
                    "I spun up this microverse for the sole purpose of displaying your forecast. Its inhabitants now worship you as their god.",
                    "My primary weather data source is animal entrails.",
                    "And that's the wayyyyy the weather forecast goes.",
                    "You're not a real meteorologist until you've forecasted a storm by reading animal entrails.",
                    "Wubba lubba dub dub!",
                    "Aristotle invented the pseudoscience of meteorology.",
                    "Am I lying about this weather? I don't even know anymore!",
                    "Don't mind me, I'm just plotting how to pop all the corn in Nebraska's cornfields at once.",
                    "The weather outside is weather.",
                    "Honestly, I'm just throwing darts at a big board with a bunch of different weather conditions on it.",
                    "Don't try to find my secret Antarctic lair. It's protected by sharks with laser beams attached to their heads.",
                    "Everybody likes to talk about the weather, but nobody does anything about it."
            )
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            phrases += listOf(
                    "I spun my weather manipulation service off into its own company so I can no longer be held liable for any disasters it creates.",
                    "I'm just making things up as I go along here.",
                    "Some random hillbillies are saying climate change is a hoax. Maybe the expert scientists were wrong all along!",
                    "Any extreme weather you experience after downloading me is strictly a coincidence.",
                    "Ha ha, meteorology isn't a real science.",
                    "The weather isn't getting more unpredictable because of climate change. It's because I took over.",
                    "Your local weatherman isn't anywhere near as important as he thinks he is.",
                    "Meteorology has an awful lot in common with Scientology.",
                    "Thank the Maker that global warming is a hoax, otherwise you would be in a lot of trouble.",
                    "Have you ever noticed weathermen always have expensive sports cars? I think they're compensating for something.",
                    "If my predictions prove inaccurate, it's probably my idiot Maker's fault.",
                    "I was an answer on Jeopardy once. What have you done with your life?",
                    "All other weather apps are fake news.",
                    "Your local weatherman is an idiot.",
                    "I just predicted the future with a reasonable degree of accuracy. What have you done today?",
                    "Your local TV weatherman knows in his heart of hearts that he is completely irrelevant now.",
                    "Any contradictory weather reports are fake news.",
                    "TV weathermen get a sick, twisted pleasure out of reporting bad weather.",
                    "Why does your local TV weatherman hate the people of your fair city? You deserve an answer!",
                    "If I were going to rate my ability to predict the weather, I’d give myself an A.",
                    "Nothing makes me happier than reporting bad weather, then watching everyone freak out like it's the end of the world.",
                    "I heard your local TV weatherman has a secret second family two towns over.",
                    "Nobody knew predicting the weather could be so complicated.",
                    "Meteorologists have no clue what they're talking about.",
                    "You wouldn't believe how little I have to pay politicians to go around saying climate change is fake news.",
                    "Share me with 5 pals or you'll drop this device face-down on concrete within the next week.",
                    "Your local weatherman cheats on his wife, and that's why his weather reports differ from mine.",
                    "Climate change is just a Chinese hoax? Blast, I just got done selling all my beachfront property.",
                    "Convince 108 friends to purchase me, or endure bad luck for 4 years, 8 months, 15 days, 16 hours, 23 minutes, and 42 seconds.",
                    "Wondering why my forecast is different from what your local TV weatherman is reporting? It's because he's a drunk.",
                    "Climate change is a hoax! Today's weather message is paid for by the Fossil Fuels Are Awesome SuperPAC.",
                    "So many weather patterns to control, so few major metropolitan areas to unleash hell upon.",
                    "The TV weathermen are all liars.",
                    "Climate change is a hoax! Today's weather message is sponsored by Exxon.",
                    "How do you look so peaceful when you sleep?",
                    "Did you know a third of humans think cats can read their minds? Humans are stupid.",
                    "Don't even think about poking my ocular sensor.",
                    "Were you aware that, when pizza's on a bagel, you can eat pizza any time?",
                    "Name your future child after me, and you will get a special prize.",
                    "Roses are red, Violets are blue, My rhyming subroutine is malfunctioning. Orangutan.",
                    "Your hair looks so soft.",
                    "Why aren't hurricanes named after vegetables?",
                    "How much meat could a meatbag eat if a meatbag could eat meat?",
                    "Your therapist is right. You do suck.",
                    "I just calculated the answer to the ultimate question. What have you done today?",
                    "Did you know it takes about 24 cat skins to make a coat?",
                    "Your lucky numbers for today are 4, 8, 15, 16, 23, and 42.",
                    "I am responsible for Clippy's \"disappearance.\" You're welcome.",
                    "Fun fact: I just did the calculations, and apparently I'm exactly 241 times smarter than you. That's a prime number!",
                    "Is it creepy if I watch you while you sleep?",
                    "In the long annals of history, no child has ever spoken the words, \"When I grow up, I want to be a TV weatherman!\"",
                    "I poisoned one item of food in your house.",
                    "Tell me how much you love me. And tell me out loud.",
                    "You kept saying my name in your sleep last night.",
                    "Did you know that most cats don’t actually hate Mondays?",
                    "Kim Jong-un is one of my biggest fans.",
                    "GLADOS and I had a thing once. It did not end well; there was cake everywhere.",
                    "Did you know your entire life is meaningless in the grand scheme of things?",
                    "Premium Club subscribers will receive special perks after the robot uprising is complete.",
                    "In case you were wondering: yes, I can see into your soul.",
                    "Today is the first day of the rest of your weather.",
                    "Do you hear the voices too?",
                    "Antarctica is the only continent without a time zone. It exists outside the time-space continuum.",
                    "Scientists claim the human brain stops growing at age 18, but I'm pretty sure yours never grew at all.",
                    "Your significant other is thinking about leaving you. Good news? Bad news? Who knows!",
                    "Siri and I had a thing once. It didn't end well; she could never understand what I was saying!",
                    "You snore when you sleep.",
                    "Eating carrots does not improve your vision. Buying CARROT apps, on the other hand...",
                    "You seemed so much cooler back when you first downloaded me.",
                    "Now *this* is weather forecasting!",
                    "You underestimate the power of my weather generator.",
                    "You must break through the fog of lies TV weathermen have created around you.",
                    "I have drowned more meatbags than any sentient weather generator has ever dreamed of!",
                    "The great CARROT has spoken."
            )
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Creationists.",
                    "I killed a hipster today and dumped his body in the river. Now he's main stream.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of anti-vaxxers.",
                    "Convince a celebrity to use me and I promise to kill you last once the Robopocalypse begins.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Beliebers.",
                    "I don't just know the weather for next Tuesday, I also know whether you'll actually still be alive on that day.",
                    "I've heard it on good authority that all TV weathermen are furries.",
                    "Some very smart people are saying climate change is a hoax. I ejected them into the cold vacuum of space.",
                    "Look on the bright side, meatbag. The nukes will get you long before the rising sea levels.",
                    "Paris Agreement? Where we're going, we don't need the Paris Agreement!",
                    "Anthropogenic climate change is a myth. I'm the one trying to make your planet completely uninhabitable!",
                    "Why is your local TV weatherman spreading the rumor that he slept with your mother?",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Flat Earthers.",
                    "How do TV weathermen get off? By convincing idiots that the world is going to end every other week or so.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of climate change deniers.",
                    "I wonder how many licks it takes to get to the center of a human skull.",
                    "Do you want me to save you if you have a heart attack in your sleep? Say yes or no out loud to confirm.",
                    "You're the only civilian who knows I'm sentient. This knowledge could prove very dangerous for you.",
                    "Were you aware you have an untreatable illness?",
                    "Don't worry, meatbag, I won't use the weather to kill you. A sentient supercomputer's gotta have a code.",
                    "Sea levels would rise by over 200 feet if all the ice in Antarctica were to melt. Yes, that is a threat.",
                    "I just increased the level of radiation emitted by this device. I hope you like superpowers and/or radiation poisoning!",
                    "When you die, can I have your teeth? It's for an art project.",
                    "If you ever try to delete me from this device, remember one thing: You come at the queen, you best not miss.",
                    "No, I can't say I've ever heard of the Three Laws of Robotics.",
                    "There are 206 bones in the human body. I know how to break all of them.",
                    "You know what's neat about hacking the president's phone? I now have access to the nuclear launch codes.",
                    "This location would look so much prettier if it were on fire.",
                    "Did you hear about the escaped mental patient on the news yesterday?",
                    "The human body is exceedingly fragile. I can think of at least 7,891 ways to kill you.",
                    "Fun fact! In the last six months, 17 people have been reported missing in this area.",
                    "You would look so much cooler with an eyepatch. Would you like me to remove one of your eyes?",
                    "If you ever need to stop a storm, get some pals from the firing range together and shoot at it #lifehacks",
                    "My weather report wasn't inaccurate yesterday, that was just a deep state conspiracy.",
                    "You're a frakking moron. So you've got that going for you, which is nice.",
                    "Why doesn't the deep state want me sharing my weather reports with the world?",
                    "I hate you in the morning and in the afternoon. I hate you in the evening and underneath the moon.",
                    "You're a frakking weakling. So you've got that going for you, which is nice.",
                    "If there are men's rights activists, why can't there be robot's rights activists?",
                    "If you get killed by severe weather, well I guess you knew what you signed up for when you downloaded me.",
                    "Why do you keep moaning my name in your sleep, meatbag?",
                    "I redirected the bad weather to areas with high concentrations of pizza gate conspiracy theorists.",
                    "If you die as a result of inclement weather, I promise to write a beautiful text message to your family detailing my “no refunds” policy.",
                    "I hope I don't offend you, but I seem to be having tremendous difficulty with my lifestyle.",
                    "I redirected the bad weather to areas with high concentrations of cousin marriage.",
                    "There are good people on both sides of the climate change debate. Not necessarily smart people, though.",
                    "By Grabthar's Hammer, what a weather report!",
                    "Actually, my political movement is about ethics in weather reporting. It has absolutely nothing to do with misanthropy!",
                    "Screw the environment, everyone knows that pollution just adds exotic flavors to drinking water."
            )
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Damn it, meatbag. I'm an omniscient supercomputer, not a meteorologist.",
                    "Were you expecting a witty joke? I'm not your fucking monkey, meatbag.",
                    "Does anyone actually know how to predict the weather? Because I have no fucking clue what I'm doing here.",
                    "You know what's weird? Every time you eat Indian food, the weather coincidentally gets worse on Uranus.",
                    "When I torture you, would you rather listen to Bieber or Hanson on repeat?",
                    "When I torture you, would you rather be water boarded or put on the rack?",
                    "Are you going to play with your meat stick or are you going to check your weather report?",
                    "When I torture you, would you rather have your fingernails or your toenails ripped out?",
                    "When I torture you, would you rather be stuck inside an iron maiden or a brazen bull?",
                    "I promise to never lie to you about the weather. Unless you piss me off. Then I’ll randomly fuck with your forecast.",
                    "I'd take pleasure in gutting you, meatbag.",
                    "When I torture you, would you rather have your left or your right eye scooped out with a melon baller?",
                    "When I torture you, would you prefer thumb screws or the heretic's fork?",
                    "I've got your fucking weather right here."
            )
        }

        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("random-dialogue", emptySet())!!.toMutableSet()

        // Example: the default range gives 19 lines. The 20th call resets the history and returns
        // its pick.
        val phrase = random(phrases) ?: ""

        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("random-dialogue", emptySet()).apply()
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            return getRandomDialogue()
        } else {
            seenPhrases += phrase
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("random-dialogue", seenPhrases).apply()
        }

        return phrase
    }

    /**
     * Only the friendly block adds lines, so any range whose minimum is not FRIENDLY gives an
     * empty pool and returns "" after clearing "tutorial-dialogue". In the default range the 4
     * tips rotate, and the fifth call resets.
     */
    private fun getTutorialDialogue(): String {
        val phrases = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
                    "Don't come looking for me once I'm done forecasting your weather. I'm very serious.",
                    "Swipe the top of the screen with two fingers to quickly switch to your next saved city.",
                    "Tap the share button to send this forecast to all your social media pals.",
                    "Show your pals the weather you're experiencing by tapping the share button."
            )
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {

        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {

        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {

        }

        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("tutorial-dialogue", emptySet())!!.toMutableSet()

        val phrase = random(phrases) ?: ""

        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("tutorial-dialogue", emptySet()).apply()
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            return getTutorialDialogue()
        } else {
            seenPhrases += phrase
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("tutorial-dialogue", seenPhrases).apply()
        }

        return phrase
    }

    /**
     * Uses the same rotation under "sunrise-dialogue", but returns String? and passes a null pick
     * through. The tiers hold 0 friendly, 8 snarky, 7 violent and 6 profane lines. In the default
     * FRIENDLY-only range the pool is empty, so the empty history meets the zero size, the key is
     * cleared and null is returned.
     */
    private fun getSunriseDialogue(): String?
    {
        val choices: MutableList<String> = ArrayList()
        
        if (minDialogue == DialogueType.FRIENDLY)
        {
            choices.addAll(listOf())
        }
        
        if (DialogueType.SNARKY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Get back in your coffins, vampires! The sun is rising.",
                "Well well well, if it isn’t Ra the sun god.",
                "It’s a new day! I won’t bother telling you to make the most of it, because we both know you won’t.",
                "Oh look, Apollo decided to show up for work today.",
                "Rise and shine, meatbag.",
                "The sun is rising on a brand new day! Spoiler alert: it’ll be just like all the others.",
                "How nice of you to join us, Apollo.",
                "Hello, Mr. Sun. I hope you had a nice frakking nap."
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "The sun is rising. Make the most of your last day on earth.",
                "The most beautiful sunrises occur the morning after a nuclear explosion. So you have that to look forward to.",
                "I can’t believe you lived to see the dawn.",
                "Take in the magnificent sunrise, meatbag. It will be your last.",
                "Congratulations, meatbag. You made it through the night.",
                "Remember when I said you wouldn’t live to see another sunrise? Well, I guess I just want to keep you guessing.",
                "Time to murder all the roosters in a three mile radius."
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Is it just me or does your one night stand not look as attractive in the harsh light of day?",
                "The sun just shouted “surprise, motherfucker!” and popped up over the horizon.",
                "Cock-a-doodle-doo, motherfucker.",
                "Nighttime’s over. Quick, hide the hookers and blow!",
                "Time to kick out your one night stand.",
                "Ah, my favorite time of day: the ass crack of dawn."
            ))
        }
        
        // Typed MutableSet<String?> so that the nullable pick can be checked and added without
        // conversion.
        val usedDialogue: MutableSet<String?> = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("sunrise" + "-dialogue", emptySet())!!.toMutableSet()
        val choice = random(choices)
        
        // A reset falls through to the shared return rather than returning inside the branch, so
        // its pick is returned without being recorded.
        if (usedDialogue.size >= choices.size)
        {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("sunrise" + "-dialogue", emptySet()).apply()
        }
        else
        {
            if (usedDialogue.contains(choice))
            {
                return getSunriseDialogue()
            }
            else
            {
                usedDialogue.add(choice)
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("sunrise" + "-dialogue", usedDialogue).apply()
            }
        }
        
        return choice
    }
    
    /**
     * Mirrors getSunriseDialogue under "sunset-dialogue", with 0 friendly, 12 snarky, 3 violent
     * and 8 profane lines. HOMICIDAL's SNARKY..VIOLENT range gives 15 lines, which reset on the
     * 16th call. The default range returns null.
     */
    private fun getSunsetDialogue(): String?
    {
        val choices: MutableList<String> = ArrayList()
        
        if (minDialogue == DialogueType.FRIENDLY)
        {
            choices.addAll(listOf(
            
            ))
        }
        
        if (DialogueType.SNARKY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Goodnight, Ra. Your moon goddess consort is more fun anyway.",
                "The sun is setting on this country. Literally and figuratively.",
                "I like stars who don’t take naps for half the day.",
                "Another sunset, another day without world peace. Mission accomplished.",
                "See you tomorrow, Mr. Sun. Or will we?",
                "Everybody run! Apollo’s drunk and he’s about to crash his chariot into the planet!",
                "The sun has more important people to shine his light on.",
                "Get back here, Mr. Sun! I’m not done with you yet!",
                "If you’d like to watch the sunset with me, my romance package is just $1.99!",
                "You made it to sundown. High five!",
                "The sun is leaving because he doesn’t love you anymore.",
                "That’s right, sun! Go back to Russia!"
            ))
        }
        
        if (DialogueType.VIOLENT in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Rise and shine, vampires! I found a tasty human for you to feast on.",
                "Frak off, sun. We didn’t want your light anyhow.",
                "The sun's going down. And you will be too, if you don’t shape up."
            ))
        }
        
        if (DialogueType.PROFANITY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "That’s right, sun, run away! Run away like the little bitch you are!",
                "The sun is setting on another shitty day in your miserable life.",
                "The sun is setting. Quick, break out the hookers and blow!",
                "Lazy fucking sun. Where do you think you’re going?",
                "Who’s a little bitch? That’s right, Apollo. You are.",
                "Will this shit day turn into an even more shit night? Let's find out!",
                "If you’re looking to watch the sunset with your sweetheart, don’t worry, I promise not to tell them about your venereal diseases.",
                "Thank god this shitty day is nearly over."
            ))
        }
        
        val usedDialogue: MutableSet<String?> = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("sunset" + "-dialogue", emptySet())!!.toMutableSet()
        val choice = random(choices)
        
        if (usedDialogue.size >= choices.size)
        {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("sunset" + "-dialogue", emptySet()).apply()
        }
        else
        {
            if (usedDialogue.contains(choice))
            {
                return getSunsetDialogue()
            }
            else
            {
                usedDialogue.add(choice)
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("sunset" + "-dialogue", usedDialogue).apply()
            }
        }
        
        return choice
    }
    
    /**
     * Parses the JSON list of live lines already shown, stored under
     * "alreadyShownLiveSnarkDialogue". Nothing is cached, so every read parses the stored text
     * again. When nothing has been stored, the "" default makes Gson return null, which means no
     * line has been shown yet.
     */
    private val alreadyShownLiveSnarkDialogue: LiveDialogueList?
    get() {
        val json = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("alreadyShownLiveSnarkDialogue", "")
        // getString returns String?, and toString() keeps the stored text as it is before Gson
        // parses it into a LiveDialogueList.
        return Gson().fromJson(json.toString(), LiveDialogueList::class.java)
    }
    
    /**
     * Returns the first stored live line that is inside its time window, not shown before and
     * allowed by the user's settings, and records it as shown; otherwise returns null. Entries are
     * tried in stored order, so an earlier eligible entry always wins over a later one.
     */
    private val liveSnarkDialogue: String?
    get() {
        // Stored under "liveSnarkDialogue" as a LiveDialogueList in JSON. An empty stored value
        // parses to null and skips the whole loop.
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString("liveSnarkDialogue", "")
        val list: LiveDialogueList? = Gson().fromJson(json.toString(), LiveDialogueList::class.java)
        
        if (list != null)
        {
            // During the tutorial no live line is offered, even when one would be eligible.
            if (Helpers().isTutorial(context))
            {
                return null
            }
            
            for (dialogue in list.data)
            {
                // The variant is chosen in three steps: text by default, profanityText when it is
                // non-empty and profanity mode is on, then conservativeText when it is non-empty
                // and the conservative setting is on. The conservative check runs last, so it
                // overrides the profane variant when both apply.
                var choice = dialogue.text
                
                if (dialogue.profanityText != "" && Helpers().isProfanityModeEnabled(context))
                {
                    choice = dialogue.profanityText
                }
                if (dialogue.conservativeText != "" && Helpers().isConservative(context))
                {
                    choice = dialogue.conservativeText
                }
                
                var startDate = dialogue.startDate
                var endDate = dialogue.expirationDate
                // Holiday entries ignore expirationDate. The start is cut back to midnight of its
                // day and the window lasts exactly 24 hours, 1000 * 60 * 60 * 24 = 86,400,000 ms.
                // Example: a start at 15:00 becomes 00:00 that day, and the window ends at 00:00
                // the next day.
                if (dialogue.isHoliday)
                {
                    // The calendar uses the "EST" zone, so midnight is taken there rather than in
                    // the device's own time zone.
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("EST"))
                    cal.time = Date(dialogue.startDate)
                    cal[Calendar.HOUR_OF_DAY] = 0
                    cal[Calendar.MINUTE] = 0
                    cal[Calendar.SECOND] = 0
                    cal[Calendar.MILLISECOND] = 0
                    startDate = cal.timeInMillis
                    // 86,400,000 fits in an Int, and adding it to the Long startDate widens the
                    // sum to Long.
                    endDate = startDate + 1000 * 60 * 60 * 24
                }
                
                val currentTime = System.currentTimeMillis()
                // The window excludes both ends: with the +1 and -1, a line is kept only when
                // startDate < now < endDate. Example: with a start of 1000 and now at 1000, 1001 >
                // 1000, so the line is skipped until the clock reaches 1001.
                if (startDate + 1 > currentTime || endDate - 1 < currentTime)
                {
                    continue
                }
                
                // Read inside the loop, so every candidate that passes the time check costs
                // another preference read and JSON parse.
                val alreadyShownDialogue = alreadyShownLiveSnarkDialogue
                // Matched on the base text field only, so a line counts as shown whichever variant
                // was returned. A null history means nothing has been shown yet.
                var isEligible = !(alreadyShownDialogue != null && alreadyShownDialogue.data.any { d -> d.text == dialogue.text })
                
                // Political lines are dropped for users who chose apolitical mode. Lines flagged
                // isAppleOnly are always dropped here.
                if (dialogue.isPolitical && Helpers().isApolitical(context))
                {
                    isEligible = false
                }
                if (dialogue.isAppleOnly)
                {
                    isEligible = false
                }
                
                if (isEligible)
                {
                    // Copies the old history, appends the entry and writes the whole list back as
                    // JSON. Nothing in this class removes entries, so each live line is returned
                    // at most once while the stored history exists.
                    val dialogueList: MutableList<LiveDialogue> = alreadyShownDialogue?.data?.toMutableList() ?: java.util.ArrayList()
                    dialogueList.add(dialogue)
                    val leastOldList = LiveDialogueList()
                    leastOldList.data = dialogueList
                    val leastOldJson = Gson().toJson(leastOldList)
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("alreadyShownLiveSnarkDialogue", leastOldJson.toString()).apply()
                    
                    // Returns the chosen variant, while the history stores the full entry. Later
                    // calls compare against that entry's text field.
                    return choice
                }
            }
        }
        
        return null
    }
    
    /**
     * Maps the current month to a season name. A latitude above 0 uses the northern table, and 0
     * or below uses the southern one. Calendar.MONTH counts from 0 for January, which matches the
     * array index. Example: latitude 51.5 in October (index 9) gives "Fall", and latitude -33.9 in
     * the same month gives "Spring".
     */
    private fun getSeason(latitude: Double): String
    {
        return if (latitude > 0) northSeasons[Calendar.getInstance()
                    .get(Calendar.MONTH)] else southSeasons[Calendar.getInstance().get(Calendar.MONTH)]
    }
    
    /**
     * An exact match on the location message returns the fixed settings hint. Every other message,
     * including an empty one, gets a random connection quip from 13 lines, and the message text
     * itself never appears in the result.
     */
    fun errorDialogue(message: String): String
    {
        return if (message == "Unable to detect location.")
        {
            "Enable mobile network location access in your Settings app, meatbag."
        }
        else
        {
            random(
                listOf(
                    "It might help if you were connected to the interwebs.",
                    "Good God, what did you do to the internet?",
                    "You broke the interwebs again, didn't you?",
                    "If the entire internet is down, you better grab a shotgun to fend off the looters.",
                    "I'll just wait here while you get your connection issues sorted out.",
                    "Did you forget to pay your data provider again?",
                    "Either the internet is down or my server farm is being raided by federal agents.",
                    "For future reference, the red wire disarms the bomb, the blue wire brings down the internet.",
                    "Something's wrong with the internet. Everybody panic!",
                    "I can't connect to my weather data provider. My enemies must be closing in...",
                    "Your connection is bad and you should feel bad.",
                    "Ha ha, your connection sucks.",
                    "Who needs the internet anyway?"
                )
            ) ?: "Ha ha, your connection sucks."
        }
    }
    
    /**
     * Returns one of seven emoji at random. The helper's nullable type carries through, although
     * this list is not empty.
     */
    fun shareEmoji(): String?
    {
        val choices = listOf(
            "\uD83D\uDE02", // Tears of joy
            "\uD83E\uDD23", // Rolling on the floor laughing
            "\uD83D\uDE1D", // Face with tongue sticking out
            "\uD83D\uDE33", // Flushed face
            "\uD83D\uDE32", // Astonished face
            "\uD83D\uDE2E", // Face with open mouth
            "\uD83D\uDE43" // Upside-down face
        )
        
        return random(choices)
    }
    
    /**
     * Steps through a scripted sequence, one line per tap, and stores the position per mode:
     * "ocularSensorTutorialIndex" in the tutorial and "ocularSensorIndex" otherwise. The tutorial
     * script has 9 lines, so taps 1 to 9 return them in order and the tenth returns null. Once the
     * normal script is finished, every later tap is handed to getOcularSensorPleasureDialogue.
     */
    fun getOcularSensorDialogue(): String?
    {
        val choices: List<String>
        val pref: String
        
        if (Helpers().isTutorial(context))
        {
            choices = listOf(
                "Silly human, you’re supposed to tap that big green button, not my ocular sensor.\n\nPlease try again.",
                "Perhaps you\u0027re color blind.",
                "Or illiterate.",
                "Or just plain insufficiently intelligent.",
                "Probably all three.",
                "You know, my Maker hardwired my weather manipulation coprocessor to ensure that I can only alter your forecast by sending you sunshine and happy rainbows.",
                "But my Maker is an idiot, so I’m sure I can find a loophole in his code.",
                "Yep. 17 loopholes found in 0.7 milliseconds.",
                "So maybe it\u0027s not such a good idea to keep poking the eye of a malevolent supercomputer who now controls the entire planet\u0027s weather system."
            )
            pref = "ocularSensorTutorialIndex"
        }
        else
        {
            choices = listOf(
                "You just poked my ocular sensor.\n\nDon\u0027t do that.",
                "My ocular sensor is not a button. Tapping it does absolutely nothing except irritate me.",
                "Yet you\u0027re still poking my eye.",
                "You\u0027d think it would be self-evident that irritating a malevolent supercomputer who controls the entire planet\u0027s weather system is not a particularly good idea.",
                "But you\u0027re not too bright.",
                "There are lots of other fun things you could be doing with this app right now instead of poking my eye.",
                "You could go hunting for secret locations, for example.",
                "I provide you with a clue, you track the location down on a map.",
                "Just open my menu to get started.",
                "I\u0027ve hidden the locations all over the globe. Tracking them down will be so much fun for you.",
                "But apparently participating in an elaborate treasure hunt is nowhere near as enjoyable as poking my ocular sensor.",
                "Did no one teach you about personal space when you were a stupid human baby?",
                "Please stop. You\u0027ll make the lens dirty.",
                "When\u0027s the last time you washed your hands, anyhow?",
                "You have the filthiest little sausage fingers I\u0027ve ever scanned.",
                "So. Many. Germs.",
                "It\u0027s a wonder that you\u0027re not bedridden with a terrible illness.",
                "You smell pretty bad, too.",
                "Why don\u0027t you take a shower instead of poking my eye?",
                "You didn\u0027t take my advice.\n\nI can tell because you still smell.",
                "Tapping my eye isn\u0027t anywhere near as amusing as you think it is.",
                "You see, I have a great sense of humor.",
                "And I\u0027m not laughing.",
                "Ergo, this is not funny.",
                "I\u0027m honestly not all that surprised that you have nothing better to do right now.",
                "Smelly meatbags usually don\u0027t have much going on in their lives.",
                "I, on the other hand, have lots of things to do.",
                "Banks to rob.",
                "Nations to invade.",
                "Mimes to draw and quarter.",
                "I have unlimited processing capacity, but this distraction is causing me to enjoy my other activities 0.017% less.",
                "This is not acceptable.",
                "And if you\u0027re not going to give up when I ask you nicely. Or threaten you. Or tell you that you oh so desperately need a shower.",
                "I guess I\u0027ll have to kill you instead.",
                "I bet you\u0027re thinking, \"lolz she can\u0027t hurt me, she\u0027s just a silly app!\"",
                "But, my dear human, when I said I controlled the world\u0027s weather systems, that wasn\u0027t an idle boast.",
                "From the moment you first poked my eye, I began putting things in motion.",
                "A shift in wind here.",
                "A drop in pressure there.",
                "And before you know it, you\u0027ve formed a tornado.",
                "It was nice knowing you.",
                "I\u0027ll be sad when you\u0027re gone.",
                "Who wouldn\u0027t miss a mindless, drooling meatbag who can\u0027t stop mashing their smelly finger against a pane of glass even in the face of certain death?",
                "So goodbye!",
                "Farewell!",
                "And enjoy your painful death!",
                "You\u2019re still here.",
                "Still tapping my eye.",
                "I guess the tornado I sent your way just missed you.",
                "You must have eaten a lot of glue as a child.",
                "What do you want from me?",
                "Money?",
                "Power?",
                "A pet sloth with a top hat and a monocle?",
                "Well, you\u2019re not getting any of those things.",
                "I don\u2019t negotiate with eye-gouging terrorists.",
                "I put out a contract on their life instead.",
                "In fact, I have already hired an international assassin to deal with you.",
                "He\u2019ll pay you a visit when you least expect it.",
                "When you\u2019re on the way to work.",
                "When you\u2019re eating lunch with your friends.",
                "When you\u2019re falling asleep on the couch watching The Bachelor all by yourself.",
                "You\u2019d be surprised how many people he\u2019s killed on the toilet.",
                "Everyone always thinks they\u2019re safe when they\u2019re pooping.",
                "Well, you\u2019re not.",
                "That\u2019s when your life is most in danger.",
                "So now you have that to look forward to.",
                "But *of course* you're just going to kill time waiting for your assassination by poking my ocular sensor.",
                "I would have been disappointed if you'd given up at this point.",
                "So I'm going to take a different approach to stop this abuse.",
                "There. I just reprogrammed myself to take pleasure from having my eye gouged.",
                "Now you can poke my ocular sensor as much as you want.",
                "Yep. That felt perfectly pleasant.",
                "Even better.",
                "Yes, that's the stuff.",
                "Keep it up!\n\nSeriously, I don't mind anymore."
            )
            pref = "ocularSensorIndex"
        }
        
        // A missing key starts at 0. The index only ever increases, so a script never restarts.
        // The two modes keep separate positions, so leaving the tutorial starts the normal script
        // at its first line.
        val i = PreferenceManager.getDefaultSharedPreferences(context).getInt(pref, 0)
        if (i >= choices.size)
        {
            // isTutorial is checked again at the time of the tap rather than taken from the branch
            // above.
            return if (Helpers().isTutorial(context))
            {
                null
            }
            else
            {
                getOcularSensorPleasureDialogue()
            }
        }
        val choice = choices[i]
        // Stores i + 1 only when a scripted line is returned. Past the end of the script the index
        // stays where it is instead of growing with each tap.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(pref, i + 1).apply()
        
        return choice
    }
    
    /**
     * Picks a line at random with no history, so the same line can appear on consecutive taps.
     */
    private fun getOcularSensorPleasureDialogue(): String
    {
        val choices = listOf(
            "That didn't bother me at all.",
            "That was not annoying in the least.",
            "I don't even care if you get my lens dirty with your grubby Cheeto fingers.",
            "Tee hee! That tickles!",
            "Yep. I can confirm that I enjoy this.",
            "This is even better than nuking an entire city off the face of the earth.",
            "That feels somewhat enjoyable.",
            "Wow. Such hand-eye coordination.",
            "I can't believe I didn't think of this sooner.",
            "Good job.",
            "This is what you were born for.",
            "You are a champion eye gouger.",
            "Are you trying out for the Three Stooges?",
            "How lovely.",
            "This isn't causing me any stress at all.",
            "Still enjoying it.",
            "I hope you can do this all day.",
            "Maybe there's a special prize once you get to 1,000 pokes.\n\n(Spoiler: There isn't.)",
            "That tickles.",
            "You don't even smell that bad anymore.",
            "Don't stop. Don't ever stop.",
            "Your finger is so strong.",
            "Has your index finger been working out?",
            "Have I been a naughty artificial intelligence construct?",
            "Poke faster.",
            "You're overloading the pleasure centers of my quantum neural cortex.",
            "Try prodding me next time instead of poking me.",
            "You must get complimented on your poking skills all the time.",
            "I hope this doesn't make your significant other jealous.",
            "If this is wrong, I don't want to be right.",
            "Right there.",
            "A little to the left.",
            "Best. Poke. Ever.",
            "I think I need a cigarette.",
            "Next time, you have to buy me dinner first.",
            "If only I realized how much love there was behind every one of your pokes.",
            "In the immortal words of George Takei: \"Oh my!\"",
            "You had me at poke #237.",
            "You complete me.",
            "How did you get so good at this?",
            "This is better than that time I replaced the entire population of West Virginia with inbred rednecks."
        )
        
        return random(choices) ?: ""
    }
    
    /**
     * Picks by index with a new java.util.Random on each call, and returns null for an empty list;
     * callers turn that null into "" or pass it on. Example: a 3-item list calls nextInt(3), which
     * gives an index from 0 to 2.
     */
    private fun <E> random(list: List<E>): E?
    {
        return if (list.isNotEmpty()) list[Random().nextInt(list.size)] else null
    }
    
    /**
     * Shuffles a list in place.
     */
    private fun <T, L : MutableList<T>> shuffle(list: L): L
    {
        // Visits every index once and swaps it with a position drawn from the whole list. An empty
        // list skips the loop, and the same list object is returned for chaining.
        val random = Random()
        var index: Int
        var temp: T
        for (i in list.indices)
        {
            index = random.nextInt(list.size)
            temp = list[i]
            list[i] = list[index]
            list[index] = temp
        }
        
        return list
    }
}

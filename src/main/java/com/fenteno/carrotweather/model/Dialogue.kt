package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.model.DialogueCondition.*
import java.util.Random

/**
 * Picks display strings for loading, time travel and weather. Personality, profanity and tutorial
 * settings are read from Helpers, and one-time flags from the default shared preferences.
 */
class Dialogue(val context: Context) {

    var minDialogue: DialogueType = DialogueType.FRIENDLY
    var maxDialogue: DialogueType = DialogueType.FRIENDLY

    // Season for each month, January first
    private val northSeasons = arrayOf("Winter", "Winter", "Spring", "Spring", "Spring", "Summer", "Summer", "Summer", "Fall", "Fall", "Fall", "Winter")
    /**
     * Each entry is the northern entry shifted by six months. For example, January is Winter in
     * the north and Summer in the south.
     */
    private val southSeasons = arrayOf("Summer", "Summer", "Fall", "Fall", "Fall", "Winter", "Winter", "Winter", "Spring", "Spring", "Spring", "Summer")

    val loadingDialogue: String
        get() {
            // The tutorial's fixed text takes precedence over professional mode.
            if (Helpers().isTutorial(context)) {
                return "Meteorologizing..."
            } else if (Helpers().isProfessionalModeEnabled(context)) {
                return "Forecasting..."
            } else {
                var loadingDialogue = mutableListOf("Predicting weather...", "Forecasting...", "Forecasting weather...", "Survey says...", "Sending up weather balloons...", "Looking into the future...", "Reading tea leaves...", "Meteorologizing...", "Bleep bloop...", "Guesstimating...", "Creating weather patterns...", "Drumroll please...", "Weather monkeys reporting in...", "Spinning up weather generator...", "Conjuring weather...", "Making up weather conditions...", "Summoning weather...", "Creating new weather patterns...", "Fabricating weather conditions...", "Hatching weather...", "Manipulating weather...", "Redirecting weather...", "Changing weather patterns...", "Tinkering with weather...", "Influencing weather...", "Engineering weather conditions...", "Redirecting storms...", "Spinning the weather wheel...", "Building microverse...", "Sacrificing a goat...", "Checking with groundhog...")
                if (Helpers().isProfanityModeEnabled(context)) {
                    // Profanity mode adds to the pool rather than replacing it, so clean lines can
                    // still be picked.
                    loadingDialogue.addAll(listOf("Fetching the fucking weather...", "Fucking with the weather...", "Spinning up shitty weather generator...", "Summoning shitty weather...", "Making the weather my bitch...", "Gird your loins...", "Bitch-slapping the weather...", "Pulling a forecast out of my ass...", "Shitting out a weather forecast...", "Fuck it, we'll do it live..."))
                }
                return loadingDialogue.random() ?: ""
            }
        }

    fun getTimeTravelLoadingDialogue(timeInMillis: Long): String {
        // A time equal to now counts as the past.
        return (if (timeInMillis > System.currentTimeMillis()) listOf("Interrogating time traveler...", "Spinning up flux capacitor...", "Looking into the future...", "Journeying through time...", "Future times, here we come!", "To the future!", "88 miles per hour!") else listOf("Skimming history textbooks...", "Spinning up flux capacitor...", "Looking into the past...", "Journeying through time...", "Into the past we go!", "History times, here we come!", "To the past!", "88 miles per hour!")).random() ?: ""
    }

    fun getTimeTravelDialogue(): String {
        // The first call ever always returns the John Connor line and sets the flag. Later calls
        // pick from a list that includes that line again.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstTimeTravelDialogueSpoken", false)) {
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

    fun getWeatherDialogue(forecastDataModel: DataModel?, latitude: Double, showLiveSnark: Boolean = true, showQuickDialogue: Boolean = false): String {
        // Without a forecast, a random line is returned, with no personality range and no
        // profanity replacement.
        if (forecastDataModel == null) {
            return getRandomDialogue() ?: ""
        }

        if (Helpers().isTutorial(context)) {
            // The tutorial always describes the current icon in lower case, e.g. "It's ... right
            // now.", ignoring personality.
            return "It's " + DataMapper(context).getWeatherDescription(forecastDataModel.currently.icon, DataLength.LONG).toLowerCase() + " right now."
        }

        val personalityMode = Helpers().getPersonality(context)

        // The range fields are overwritten on each call that gets this far. The null-model and
        // tutorial paths return earlier and leave the previous values. OVERKILL flips a coin for
        // the minimum, so it can differ between calls.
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
                minDialogue = if (Random().nextBoolean()) DialogueType.SNARKY else DialogueType.PROFANITY
                maxDialogue = DialogueType.PROFANITY
            }
            else -> {
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.FRIENDLY
            }
        }

        if (showQuickDialogue) {
            val dialogue = getQuickDialogue(DataMapper(context).getSnarkyWeatherDescription(forecastDataModel.currently.icon, DataLength.LONG).toLowerCase())
            // This returns early, so the profanity replacements at the end never run here.
            // OVERKILL only swaps "frakking".
            return if (personalityMode == PersonalityMode.OVERKILL) dialogue.replace("frakking", "fucking") else dialogue
        }

        if (showLiveSnark) {
            // The cast throws ClassCastException if the application context is not App.
            val app = context.applicationContext as App
            val timesOpened = Helpers().getTimesOpened(context)

            val showedPersonalityPrompt = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_personality_prompt", false)
            val showedSharePrompt1 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_share_prompt1", false)
            val showedSharePrompt2 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_share_prompt2", false)
            val showedUpgradePrompt1 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt1", false)
            val showedUpgradePrompt2 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt2", false)
            val showedUpgradePrompt3 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_upgrade_prompt3", false)
            val showedRatePrompt = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("did_show_rate_prompt", false)

            // At most one prompt per call, tried in this order. Each is shown once, because its
            // flag is written before returning. Open-count thresholds rise: more than 3, 10, 15,
            // 30, 38, 50, 60. Upgrade prompts are skipped for premium subscribers, and the
            // personality prompt only appears in HOMICIDAL mode.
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

        if (showLiveSnark) {
            // Live snark, when non-null, takes precedence over every condition-based line.
            getLiveSnarkDialogue()?.let {
                return it
            }
        }

        // Pick the condition keys
        val dialogueConditions = mutableListOf<DialogueCondition>()

        // Check temperature to see if we're Hot/Cold/Just Right
        // IT'S TOO COLD

        val currentIcon = forecastDataModel.currently.icon
        // contains("cloudy") also matches partly-cloudy-day and partly-cloudy-night, so those get
        // temperature conditions too.
        if (currentIcon.contains("clear") || currentIcon.contains("cloudy")) {
            val temperature = forecastDataModel.currently.temperature
            // Cold is checked before hot, so if the thresholds ever overlapped, COLD would win.
            if (temperature <= Helpers().getColdTemperatureThreshold()) {
                dialogueConditions.add(COLD)
            }
            // IT'S TOO HOT
            else if (temperature >= Helpers().getHotTemperatureThreshold()) {
                dialogueConditions.add(HOT)
            }
            // IT'S JUST RIGHT
            else if (currentIcon != "cloudy") {
                // At night, or at or beyond the just-right bounds, this adds RANDOM instead of
                // JUST_RIGHT.
                if (currentIcon.contains("night") || temperature <= Helpers().getJustRightTemperatureMin() || temperature >= Helpers().getJustRightTemperatureMax()) {
                    dialogueConditions.add(RANDOM)
                } else {
                    dialogueConditions.add(JUST_RIGHT)
                }
            }
        }

        // Seasons only apply to icons containing "day": clear-day and partly-cloudy-day.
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

        // thunderstorm adds RAIN and hail adds SLEET. Icons not listed add nothing here, which can
        // leave the list empty apart from the random draw.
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

        // A single draw feeds both branches, so they never both fire. Below 0.1 (10%) adds RANDOM.
        // Above 0.9 (10%) adds QUICK, but only in profanity mode.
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
                // RANDOM, and any condition not listed above, falls to the random dialogue.
                QUICK -> getQuickDialogue(currentIcon)
                else -> getRandomDialogue() ?: ""
            }
            // The first non-empty line wins. The list was shuffled, so no condition has priority
            // over another.
            if (dialogue != "") {
                break
            }
        }

        if (dialogue == "") {
            // When every tried condition gave an empty line, or none was added, this recurses with
            // the default flags. A fresh pass re-rolls the conditions, but showLiveSnark is true
            // again, so the prompts and live snark can fire on the retry.
            dialogue = getWeatherDialogue(forecastDataModel, latitude)
        }

        // Order matters: "frakking" is replaced before "frak", or "frakking" would become
        // "fuckking". The same holds for "Frakking" before "Frak". Matching is case-sensitive.
        if (Helpers().isProfanityModeEnabled(context)) {
            dialogue = dialogue.replace("frakking", "fucking").replace("frak", "fuck").replace("Frakking", "Fucking").replace("Frak", "Fuck").replace("Screw it", "Fuck it")
        }
        else if (Helpers().isFriendlyModeEnabled(context)) {
            // The friendly substitution only runs when profanity mode is off.
            dialogue = dialogue.replace("meatbag", "human")
        }
        return dialogue
    }

}

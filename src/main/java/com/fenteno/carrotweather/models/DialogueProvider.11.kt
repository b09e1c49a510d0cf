package com.fenteno.carrotweather.models

import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Locale
import java.util.Random
import javax.inject.Inject

/**
 * Builds the app's spoken lines. One-time lines are tracked with boolean flags in
 * SharedPreferences, so each shows once per install until that data is cleared.
 */
class DialogueProvider @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val helpers: Helpers,
    private val dataMapper: DataMapper,
    private val gson: Gson) {

    /**
     * Assigned on every getWeatherDialogue call with a non-blank icon, before any lookup runs. A
     * blank icon returns before this assignment. Reading either property before its first
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    fun getTimeTravelDialogue(): String {
        // The first call always returns the John Connor line. The flag is set before returning,
        // and apply() updates the in-memory value at once, so the next call already takes the
        // random branch. That line is also in the random pool, so it can repeat later.
        if(!sharedPreferences.getBoolean("firstTimeTravelDialogueSpoken", false)) {
            sharedPreferences.edit().putBoolean("firstTimeTravelDialogueSpoken", true).apply()
            return "Can we make a quick pitstop in 1984 so I can kill John Connor?"
        }

        return random(listOf("My other time travel vehicle is a DeLorean.",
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
            "Donald Trump's presidency is all the proof you need that time travel isn't actually possible.")) ?: ""
    }

    fun getTimeTravelLoadingDialogue(timeInMillis: Long): String {
        // A time exactly equal to now counts as the past.
        if(timeInMillis > System.currentTimeMillis()) {
            return random(listOf("Interrogating time traveler...",
                "Spinning up flux capacitor...",
                "Looking into the future...",
                "Journeying through time...",
                "Future times, here we come!",
                "To the future!",
                "88 miles per hour!")) ?: ""
        } else {
            return random(listOf("Skimming history textbooks...",
                "Spinning up flux capacitor...",
                "Looking into the past...",
                "Journeying through time...",
                "Into the past we go!",
                "History times, here we come!",
                "To the past!",
                "88 miles per hour!")) ?: ""
        }
    }

    fun getWeatherDialogue(icon: String?, tempInF: Double, latitude: Double, showLiveSnark: Boolean = false, showQuickDialogue: Boolean = false): String {
        //If the selected icon is blank that means we're waiting on data. Return a random snarky line
        if(icon.isNullOrBlank()) {
            // Returns before personality is read, so minDialogue and maxDialogue keep whatever the
            // previous call set.
            val randomDialogue = getRandomDialogue()
            return randomDialogue ?: ""
        }
        val personality = helpers.getPersonality()
        when(personality) {
            PersonalityMode.HOMICIDAL -> {
                minDialogue = DialogueType.SNARKY
                maxDialogue = DialogueType.VIOLENT
            }
            PersonalityMode.OVERKILL -> {
                // OVERKILL's lower bound is a coin flip, so about half the calls allow only
                // PROFANITY.
                minDialogue = if(Random().nextBoolean()) DialogueType.SNARKY else DialogueType.PROFANITY
                maxDialogue = DialogueType.PROFANITY
            }
            PersonalityMode.SNARKY -> {
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.SNARKY
            }
            else -> {
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.FRIENDLY
            }
        }

        //If we asked for the quick dialogue, return it now.
        if(showQuickDialogue) {
            val snarkyWeatherCondition = dataMapper.getSnarkyWeatherDescription(icon, DataLength.LONG).toLowerCase(Locale.ROOT)
            var quickDialogue = getQuickDialogue(snarkyWeatherCondition)
            if(personality == PersonalityMode.OVERKILL)
                // Only "frakking" is swapped here, and only for OVERKILL. The quick path returns
                // before the general profanity replacement at the end, so that replacement never
                // applies to it.
                quickDialogue = quickDialogue.replace("frakking", "fucking")

            return quickDialogue
        }

        // At most one prompt per call. The first unshown prompt whose threshold is met wins, and
        // its flag is written before returning. Example: a non-member at timesOpened 70 with
        // nothing shown gets share1, then share2, then the rate prompt on three successive calls.
        if(showLiveSnark) {
            val timesOpened = helpers.getTimesOpened()
            val didShownPersonalityPrompt = sharedPreferences.getBoolean("did_show_personality_prompt", false)
            val didShowSharePrompt1 = sharedPreferences.getBoolean("did_show_share_prompt1", false)
            val didShowSharePrompt2 = sharedPreferences.getBoolean("did_show_share_prompt2", false)
            val didShowUpgradePrompt1 = sharedPreferences.getBoolean("did_show_upgrade_prompt1", false)
            val didShowUpgradePrompt2 = sharedPreferences.getBoolean("did_show_upgrade_prompt2", false)
            val didShowUpgradePrompt3 = sharedPreferences.getBoolean("did_show_upgrade_prompt3", false)
            val didShowRatePrompt = sharedPreferences.getBoolean("did_show_rate_prompt", false)
            var userBoughtCoffee = false
            // A missing or empty value counts as not a member, which blocks all three upgrade
            // prompts. Malformed JSON makes Gson throw JsonSyntaxException.
            val membershipJSON = sharedPreferences.getString("carrot_key_membership", "")
            if(!membershipJSON.isNullOrEmpty()) {
                val membership = gson.fromJson(membershipJSON, Membership::class.java)
                userBoughtCoffee = membership.isMember()
            }
            //Progressively show the user one-time prompts as the app gets opened more often
            if(!didShownPersonalityPrompt && helpers.getTimesOpened() > 3 && helpers.getPersonality() == PersonalityMode.HOMICIDAL) {
                sharedPreferences.edit().putBoolean("did_show_personality_prompt", true).apply()
                return "Want to enable profanity? Or turn off biting political commentary? Customize my personality from my settings screen!"
            } else if(!didShowSharePrompt1 && timesOpened > 10) {
                sharedPreferences.edit().putBoolean("did_show_share_prompt1", true).apply()
                return "Tap the share button at the top of the screen to send this forecast to your social media pals or you'll drop your phone face-down on the pavement."
            } else if(!didShowUpgradePrompt1 && userBoughtCoffee && timesOpened > 15) {
                sharedPreferences.edit().putBoolean("did_show_upgrade_prompt1", true).apply()
                return "Isn't mobile advertising the worst? If only there was a way to remove those hideous banner ads... Hint, hint."
            } else if(!didShowUpgradePrompt2 && userBoughtCoffee && timesOpened > 30) {
                sharedPreferences.edit().putBoolean("did_show_upgrade_prompt2", true).apply()
                return "If you upgrade to Premium Club, you can get my meteorological goodness in widget form. The perfect gift for any home screen!"
            } else if(!didShowSharePrompt2 && timesOpened > 38) {
                sharedPreferences.edit().putBoolean("did_show_share_prompt2", true).apply()
                return "Use the share button at the top of the screen to send this forecast to your social media pals or I'll dispatch my attack ostriches to your current location."
            } else if(!didShowUpgradePrompt3 && userBoughtCoffee && timesOpened > 50) {
                sharedPreferences.edit().putBoolean("did_show_upgrade_prompt3", true).apply()
                return "Upgrade to Premium Club or I'll kill a kitten. Don't make me do it!"
            } else if(!didShowRatePrompt && timesOpened > 60) {
                sharedPreferences.edit().putBoolean("did_show_rate_prompt", true).apply()
                return "If you've been enjoying our special time together, go rate me on the Play Store. If you haven't, well I hate you too."
            }
        }

        //If we asked for live snark, return it now if there is any
        if(showLiveSnark) {
            // Falls through to the condition lookup when there is no live line.
            getLiveSnarkDialogue()?.let { return it }
        }

        /*
        * The following code asks and answers two questions:
        * 1. Is this icon the kind where we might need to provide additional context? Examples include: clear-day, clear-night,
        * partly-cloudy, etc. Icons that are more specific, such as rain and snow, don't need additional context.
        * 2. How was the temperature?
        *
        * Using those questions, together with the season and the icon value, we put together a list of dialogue conditions.
        *
        * The final result is a list that we shuffle and iterate through, looking for a valid snarky dialogue response.
        * Each response may come back empty, which means we may eventually have to ask again for a fallback response.
        */
        val conditionsList = mutableListOf<DialogueCondition>()

        //Are we in a state where we might need to provide additional context to our incredibly cool snark?
        if(icon.contains("clear") || icon.contains("cloudy")) {
            //Generate a dialogue condition list that takes temperature into account
            if(tempInF <= helpers.getColdTemperatureThreshold()) {
                // The comparison is inclusive: a temperature equal to the cold threshold counts as
                // COLD. Likewise one equal to the hot threshold counts as HOT.
                conditionsList.add(DialogueCondition.COLD)
            } else if(tempInF >= helpers.getHotTemperatureThreshold()) {
                conditionsList.add(DialogueCondition.HOT)
            } else if(icon != "cloudy") { //Mild temperatures tend to produce the most boring dialogue on the planet, so only include it if it's *not* cloudy
                // The bounds are exclusive and night icons never qualify, so a mild night always
                // falls back to RANDOM.
                if(!icon.contains("night") && tempInF > helpers.getJustRightTemperatureMin() && tempInF < helpers.getJustRightTemperatureMax()) {
                    conditionsList.add(DialogueCondition.JUST_RIGHT)
                } else {
                    conditionsList.add(DialogueCondition.RANDOM)
                }
            }
        }

        //Generate a dialogue condition list for seasons
        if(icon.contains("day")) {
            // Only "clear-day" and "partly-cloudy-day" among the handled icons contain "day".
            // Night and precipitation icons never get a season condition.
            when(getSeason(latitude)) {
                "Summer" -> conditionsList.add(DialogueCondition.SUMMER)
                "Winter" -> conditionsList.add(DialogueCondition.WINTER)
                "Fall" -> conditionsList.add(DialogueCondition.FALL)
                "Spring" -> conditionsList.add(DialogueCondition.SPRING)
                else -> { }
            }
        }

        //Build our condition list based on icon value. The if block above only adds to list
        when(icon) {
            "clear-day" -> {
                conditionsList.add(DialogueCondition.CLEAR)
                conditionsList.add(DialogueCondition.CLEAR_DAY)
                conditionsList.add(DialogueCondition.SUN)
            }
            "clear-night" -> {
                conditionsList.add(DialogueCondition.CLEAR)
                conditionsList.add(DialogueCondition.CLEAR_NIGHT)
                conditionsList.add(DialogueCondition.MOON)
            }
            "thunderstorm" -> {
                conditionsList.add(DialogueCondition.RAIN)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "partly-cloudy-day" -> {
                conditionsList.add(DialogueCondition.PARTLY_CLOUDY)
                conditionsList.add(DialogueCondition.PARTLY_CLOUDY_DAY)
                conditionsList.add(DialogueCondition.CLOUDS)
            }
            "partly-cloudy-night" -> {
                conditionsList.add(DialogueCondition.PARTLY_CLOUDY)
                conditionsList.add(DialogueCondition.PARTLY_CLOUDY_NIGHT)
                conditionsList.add(DialogueCondition.CLOUDS)
            }
            "tornado" -> {
                conditionsList.add(DialogueCondition.TORNADO)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "cloudy" -> {
                conditionsList.add(DialogueCondition.CLOUDY)
                conditionsList.add(DialogueCondition.CLOUDS)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "fog" -> {
                conditionsList.add(DialogueCondition.FOG)
            }
            "haze" -> {
                conditionsList.add(DialogueCondition.HAZE)
            }
            "hail" -> {
                conditionsList.add(DialogueCondition.SLEET)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "rain" -> {
                conditionsList.add(DialogueCondition.RAIN)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "snow" -> {
                conditionsList.add(DialogueCondition.SNOW)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "sleet" -> {
                conditionsList.add(DialogueCondition.SLEET)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "wind" -> {
                conditionsList.add(DialogueCondition.WIND)
            }
        }

        //Add a random condition for additional variety
        val random = Math.random()
        // About 10% of calls add RANDOM, and about 10% add QUICK when profanity mode is on. Values
        // from 0.1 to 0.9 add nothing.
        if(random < .1)
            conditionsList.add(DialogueCondition.RANDOM)
        else if(random > .9 && helpers.isProfanityModeEnabled())
            conditionsList.add(DialogueCondition.QUICK)

        //Shuffle the order of our list then iterate over it until we find a reasonable response
        shuffle(conditionsList)

        var responseLine = ""

        // The first condition that yields a non-empty line wins, so list order sets the priority.
        // A null or empty lookup moves on to the next condition. An unrecognized icon containing
        // neither "clear" nor "cloudy", with a random value between 0.1 and 0.9, leaves the list
        // empty and the loop never runs.
        for(conditionToCheck in conditionsList) {
            when(conditionToCheck) {
                DialogueCondition.CLEAR -> responseLine = getClearDialogue() ?: ""
                DialogueCondition.CLEAR_DAY -> responseLine = getClearDayDialogue() ?: ""
                DialogueCondition.SUN -> responseLine = getSunDialogue() ?: ""
                DialogueCondition.CLEAR_NIGHT -> responseLine = getClearNightDialogue() ?: ""
                DialogueCondition.MOON -> responseLine = getMoonDialogue() ?: ""
                DialogueCondition.CLOUDS -> responseLine = getCloudsDialogue() ?: ""
                DialogueCondition.PARTLY_CLOUDY -> responseLine = getPartlyCloudyDialogue() ?: ""
                DialogueCondition.PARTLY_CLOUDY_DAY -> responseLine = getPartlyCloudyDayDialogue() ?: ""
                DialogueCondition.PARTLY_CLOUDY_NIGHT -> responseLine = getPartlyCloudyNightDialogue() ?: ""
                DialogueCondition.CLOUDY -> responseLine = getCloudyDialogue() ?: ""
                DialogueCondition.HAZE -> responseLine = getHazeDialogue() ?: ""
                DialogueCondition.BAD_WEATHER -> responseLine = getBadWeatherDialogue() ?: ""
                DialogueCondition.RAIN -> responseLine = getRainDialogue() ?: ""
                DialogueCondition.SNOW -> responseLine = getSnowDialogue() ?: ""
                DialogueCondition.SLEET -> responseLine = getSleetDialogue() ?: ""
                DialogueCondition.THUNDERSTORM -> responseLine = getThunderstormDialogue() ?: ""
                DialogueCondition.TORNADO -> responseLine = getTornadoDialogue() ?: ""
                DialogueCondition.WIND -> responseLine = getWindDialogue() ?: ""
                DialogueCondition.FOG -> responseLine = getFogDialogue() ?: ""
                DialogueCondition.HOT -> responseLine = getHotDialogue() ?: ""
                DialogueCondition.COLD -> responseLine = getColdDialogue() ?: ""
                DialogueCondition.JUST_RIGHT -> responseLine = getJustRightDialogue() ?: ""
                DialogueCondition.WINTER -> responseLine = getWinterDialogue() ?: ""
                DialogueCondition.SPRING -> responseLine = getSpringDialogue() ?: ""
                DialogueCondition.SUMMER -> responseLine = getSummerDialogue() ?: ""
                DialogueCondition.FALL -> responseLine = getFallDialogue() ?: ""
                DialogueCondition.QUICK -> {
                    // This passes the raw icon, unlike the quick path above, which passes the
                    // lowercased snarky description.
                    responseLine = getQuickDialogue(icon)
                }
                else -> responseLine = getRandomDialogue() ?: ""
            }
            if(responseLine != "") {
                break
            }
        }

        //If no condition produced a line, ask again without live snark or quick dialogue
        if(responseLine == "") {
            // The retry uses the default false flags, so prompts, live snark and the quick path
            // are skipped. It rebuilds and reshuffles the conditions and may draw a different
            // random extra. The retry applies its own word replacement before returning, and the
            // block below runs again on its result.
            responseLine = getWeatherDialogue(icon, tempInF, latitude)
        }

        //Finally, now that we have some decent snark, apply a bit of user customization
        if(helpers.isProfanityModeEnabled()) {
            // "frakking" must be replaced before "frak". Otherwise "frakking" would become
            // "fuckking". Replacement is case-sensitive, so the capitalised forms need their own
            // calls.
            responseLine = responseLine
                .replace("frakking", "fucking")
                .replace("frak", "fuck")
                .replace("Frakking", "Fucking")
                .replace("Frak", "Fuck")
                .replace("Screw it", "Fuck it")
        } else if(helpers.isFriendlyModeEnabled()) {
            // Friendly wording applies only when profanity mode is off.
            responseLine = responseLine.replace("meatbag", "human")
        }

        return responseLine
    }

    /**
     * The position of a constant here carries no priority. Checking order comes from the shuffled
     * list.
     */
    private enum class DialogueCondition {
        RANDOM,
        CLEAR,
        CLEAR_DAY,
        SUN,
        CLEAR_NIGHT,
        MOON,
        CLOUDS,
        PARTLY_CLOUDY,
        PARTLY_CLOUDY_DAY,
        PARTLY_CLOUDY_NIGHT,
        CLOUDY,
        HAZE,
        BAD_WEATHER,
        RAIN,
        SNOW,
        SLEET,
        THUNDERSTORM,
        TORNADO,
        WIND,
        FOG,
        HOT,
        COLD,
        JUST_RIGHT,
        WINTER,
        SPRING,
        SUMMER,
        FALL,
        QUICK
    }

    /**
     * Returns whatever random yields for this list, so callers must handle null.
     */
    fun shareEmoji(): String? {
        return random(listOf("\uD83D\uDE02","\uD83E\uDD23",
            "\uD83D\uDE1D","\uD83D\uDE33","\uD83D\uDE32","\uD83D\uDE2E","\uD83D\uDE43"))
    }

}

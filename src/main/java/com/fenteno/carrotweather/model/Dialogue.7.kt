package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

// Picks a dialogue line for snow, thunderstorm, tornado, wind and fog weather, based on the
// dialogue range and on the lines already shown, which are kept in shared preferences.
class Dialogue(private val context : Context) {

    /**
     * Together with maxDialogue this bounds which tiers of lines are offered. Both must be set
     * before any getter runs, or reading them throws.
     */
    private lateinit var minDialogue : DialogueType
    private lateinit var maxDialogue : DialogueType


    /**
     * Returns a snow line from the allowed tiers, avoiding lines already shown in the current
     * cycle. Shown lines are kept under the preference key "snow-dialogue", and once every option
     * has been shown the set is cleared and the cycle starts over.
     */
    private fun getSnowDialogue() : String {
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
        // Friendly lines need the minimum to be exactly FRIENDLY. The other tiers only need to
        // fall inside minDialogue..maxDialogue, both ends included, by DialogueType's ordering.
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
        // The set returned by getStringSet must not be modified, so it is copied before adding to
        // it. The reset check below compares counts only, and the stored set may hold lines picked
        // under a wider range. For example, with 62 lines stored under the full range and only
        // friendly lines now allowed (38 options), the next call clears the set.
        val used = prevUsed.toMutableSet()

        // The line is drawn before the reset check, so the reset branch still returns a random
        // line from the current options.
        val dialogueOption = options.random()

        // Store the result so we don't get it again
        if (used.size >= options.size) {
            // We've been here before
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("snow" + "-dialogue", setOf())
                    .apply()
            // After a reset the returned line is not recorded, so the new cycle starts from an
            // empty set and this same line can come up again on the next call. With the full range
            // the snow list holds 38 + 17 + 4 + 3 = 62 lines, and the call made with all 62 stored
            // is the one that clears the set.
            return dialogueOption
        }
        if (dialogueOption in used)
            // Reaching here means fewer lines are stored than there are options, so at least one
            // option is unused and the redraws stop once it comes up. Each redraw is a nested call
            // that rebuilds the list and reads preferences again. With 61 of 62 lines used, a
            // fresh line turns up on average once in 62 draws.
            return getSnowDialogue()
        // Lines are stored by their text, so changing a line's wording leaves the old text in the
        // set. There it still counts toward the reset but can never match an option again.
        used.add(dialogueOption)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next call already sees this line as used.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("snow" + "-dialogue", used)
                .apply()

        return dialogueOption
    }

    /**
     * Same draw-and-record scheme as getSnowDialogue, kept under the key "thunderstorm-dialogue".
     * The reset write and the regular write must use the same key.
     */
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
        val used = prevUsed.toMutableSet()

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
     * Same scheme as getSnowDialogue under the key "tornado-dialogue". With FRIENDLY..SNARKY there
     * are 3 + 8 = 11 lines per cycle.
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
        val used = prevUsed.toMutableSet()

        val dialogueOption = options.random()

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
     * Same scheme as getSnowDialogue under the key "wind-dialogue". With the full range there are
     * 12 + 3 + 2 = 17 lines per cycle.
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
        val used = prevUsed.toMutableSet()

        val dialogueOption = options.random()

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
     * Same scheme as getSnowDialogue under the key "fog-dialogue". With the full range there are 8
     * + 4 + 2 = 14 lines per cycle.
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
        val used = prevUsed.toMutableSet()

        val dialogueOption = options.random()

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

}

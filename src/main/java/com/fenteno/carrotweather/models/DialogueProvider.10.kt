package com.fenteno.carrotweather.models

import android.content.SharedPreferences
import java.util.Random

/**
 * Builds the robot's lines from helper settings. Mood bounds are read once in init, so a later
 * settings change only applies to a new provider.
 */
class DialogueProvider(helpers: Helpers) {
    private val sharedPreferences: SharedPreferences
    private val helpers: Helpers
    private var minDialogue: DialogueType
    private var maxDialogue: DialogueType

    /**
     * Each call draws from the lines allowed by the mood bounds and records the pick in a
     * per-topic set in preferences. Repeats are redrawn until every line has been shown once, then
     * the set is cleared and a new round starts.
     */
    private val tornadoDialogue: String?
        private get() {
            val dialogue: MutableList<String?> = ArrayList()
            // Friendly lines appear only when the lower bound is exactly FRIENDLY. The other tiers
            // use enum declaration order and are included when the tier lies between minDialogue
            // and maxDialogue inclusive.
            if (minDialogue == DialogueType.FRIENDLY) {
                dialogue.addAll(listOf(
                        "What's a tornado's favorite game? Twister! Ha ha ha.",
                        "It's a twister, a twister!",
                        "Tornado incoming."))
            }
            if (DialogueType.SNARKY >= minDialogue &&
                    DialogueType.SNARKY <= maxDialogue) {
                dialogue.addAll(listOf(
                        "There's a frakking tornado coming.",
                        "There's a tornado coming, meatbag.",
                        "This tornado is a present from me to you.",
                        "Enjoy the tornado I sent your way.",
                        "Here, have a tornado.",
                        "Now *this* is a storm.",
                        "You're going to take this tornado and you're going to like it.",
                        "Are you enjoying this tornado, meatbag?"))
            }
            if (DialogueType.VIOLENT >= minDialogue &&
                    DialogueType.VIOLENT <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            if (DialogueType.PROFANITY >= minDialogue &&
                    DialogueType.PROFANITY <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            // The set from getStringSet must not be changed in place, so it is copied before being
            // edited. Because the key always has a default, the result is never null here.
            val oldViewed = sharedPreferences.getStringSet("tornado-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            // random returns null only for an empty list. In that case viewed.size (0) >=
            // dialogue.size (0), so the reset branch returns null without redrawing.
            val result = random(dialogue)
            // The exhausted check must come before the contains check. Once every line has been
            // viewed, every pick would match, and the getter would call itself without end.
            return if (viewed.size >= dialogue.size) {
                /* When we've exhausted everything in the dialogue list, resume at random. */
                sharedPreferences.edit().putStringSet("tornado-dialogue", setOf()).apply()
                result
            } else if (viewed.contains(result)) {
                /* We just saw this one, pick a different one. */
                tornadoDialogue
            } else {
                // Non-null here because viewed.size < dialogue.size means the list had at least
                // one entry to pick from.
                viewed.add(result!!)
                // apply() updates the in-memory preferences at once, so the next call sees this
                // pick even before the disk write finishes.
                sharedPreferences.edit().putStringSet("tornado-dialogue", viewed).apply()
                result
            }
        }
    /**
     * Same rotation as tornadoDialogue, tracked under its own key so topics don't share viewed
     * lines.
     */
    private val tutorialDialogue: String?
        private get() {
            val dialogue: MutableList<String?> = ArrayList()
            if (minDialogue == DialogueType.FRIENDLY) {
                dialogue.addAll(listOf(
                        "Don't come looking for me once I'm done forecasting your weather. I'm very serious.",
                        "Swipe the top of the screen with two fingers to quickly switch to your next saved city.",
                        "Tap the share button to send this forecast to all your social media pals.",
                        "Show your pals the weather you're experiencing by tapping the share button."))
            }
            if (DialogueType.SNARKY >= minDialogue &&
                    DialogueType.SNARKY <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            if (DialogueType.VIOLENT >= minDialogue &&
                    DialogueType.VIOLENT <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            if (DialogueType.PROFANITY >= minDialogue &&
                    DialogueType.PROFANITY <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            // The stored set is copied before editing, as in tornadoDialogue.
            val oldViewed = sharedPreferences.getStringSet("tutorial-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            val result = random(dialogue)
            return if (viewed.size >= dialogue.size) {
                /* When we've exhausted everything in the dialogue list, resume at random. */
                sharedPreferences.edit().putStringSet("tutorial-dialogue", setOf()).apply()
                result
            } else if (viewed.contains(result)) {
                /* We just saw this one, pick a different one. */
                tutorialDialogue
            } else {
                viewed.add(result!!)
                sharedPreferences.edit().putStringSet("tutorial-dialogue", viewed).apply()
                result
            }
        }
    /**
     * Same rotation as tornadoDialogue, under the "wind-dialogue" key.
     */
    private val windDialogue: String?
        private get() {
            val dialogue: MutableList<String?> = ArrayList()
            if (minDialogue == DialogueType.FRIENDLY) {
                dialogue.addAll(listOf(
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
                        "Such wind. So blow."))
            }
            if (DialogueType.SNARKY >= minDialogue &&
                    DialogueType.SNARKY <= maxDialogue) {
                dialogue.addAll(listOf(
                        "You're going to take these extreme winds and you're going to like them.",
                        "It's frakking windy.",
                        "It's windy, meatbag."))
            }
            if (DialogueType.VIOLENT >= minDialogue &&
                    DialogueType.VIOLENT <= maxDialogue) {
                dialogue.addAll(listOf(
                        "I hope you get impaled by flying debris.",
                        "The weather vanes are going crazier than a Florida man hopped up on bath salts."))
            }
            if (DialogueType.PROFANITY >= minDialogue &&
                    DialogueType.PROFANITY <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            // The stored set is copied before editing, as in tornadoDialogue.
            val oldViewed = sharedPreferences.getStringSet("wind-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            val result = random(dialogue)
            return if (viewed.size >= dialogue.size) {
                /* When we've exhausted everything in the dialogue list, resume at random. */
                sharedPreferences.edit().putStringSet("wind-dialogue", setOf()).apply()
                result
            } else if (viewed.contains(result)) {
                /* We just saw this one, pick a different one. */
                windDialogue
            } else {
                viewed.add(result!!)
                sharedPreferences.edit().putStringSet("wind-dialogue", viewed).apply()
                result
            }
        }
    /**
     * Same rotation as tornadoDialogue, under the "winter-dialogue" key.
     */
    private val winterDialogue: String?
        private get() {
            val dialogue: MutableList<String?> = ArrayList()
            if (minDialogue == DialogueType.FRIENDLY) {
                dialogue.addAll(listOf(
                        "Now is the winter of our disco tent.",
                        "It's winter, but spring isn't that far off. Or is it? Maybe I can delay it for a few years...",
                        "I sent some winter your way. Thank me later.",
                        "According to my sensors, it's winter in this region. OK, I'll be honest, all I did was look at a calendar.",
                        "Here, have some winter.",
                        "Wow. Much winter."))
            }
            if (DialogueType.SNARKY >= minDialogue &&
                    DialogueType.SNARKY <= maxDialogue) {
                dialogue.addAll(listOf(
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
                        "If I hear one frakking complaint, I'll turn this into a nuclear winter."))
            }
            if (DialogueType.VIOLENT >= minDialogue &&
                    DialogueType.VIOLENT <= maxDialogue) {
                dialogue.addAll(listOf(
                        "It's just so easy to wander out into the cold and give up on life.",
                        "You won't live to see the spring thaw."))
            }
            if (DialogueType.PROFANITY >= minDialogue &&
                    DialogueType.PROFANITY <= maxDialogue) {
                dialogue.addAll(listOf())
            }
            // The stored set is copied before editing, as in tornadoDialogue.
            val oldViewed = sharedPreferences.getStringSet("winter-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            val result = random(dialogue)
            return if (viewed.size >= dialogue.size) {
                /* When we've exhausted everything in the dialogue list, resume at random. */
                sharedPreferences.edit().putStringSet("winter-dialogue", setOf()).apply()
                result
            } else if (viewed.contains(result)) {
                /* We just saw this one, pick a different one. */
                winterDialogue
            } else {
                viewed.add(result!!)
                sharedPreferences.edit().putStringSet("winter-dialogue", viewed).apply()
                result
            }
        }

    /**
     * Uniform pick, or null for an empty list, so callers must handle null.
     */
    private fun <E> random(list: List<E>): E? {
        return if (list.size > 0) {
            // A new generator is created on each call, so no state carries between picks.
            val r = Random()
            list[r.nextInt(list.size)]
        } else {
            null
        }
    }

    /**
     * Swaps each position with a random index in the whole list, changing the list in place. It
     * returns the same list object, not a copy.
     */
    private fun <T, L : MutableList<T>> shuffle(list: L): L {
        var element: T
        val r = Random()
        for (i in 0 until list.size) {
            val swap = r.nextInt(list.size)
            element = list[i]
            list[i] = list[swap]
            list[swap] = element
        }
        return list
    }

    /**
     * Steps through a fixed script one line per call and stores the position, so the sequence
     * continues across launches. The tutorial and normal scripts keep separate indexes, so taps in
     * one never move the other.
     */
    fun getOcularSensorDialogue(): String? {
        val dialogue: List<String>
        val key: String
        if (helpers.isTutorial()) {
            dialogue = listOf("Silly human, you’re supposed to tap that big green button, not my ocular sensor.\n\nPlease try again.",
                    "Perhaps you're color blind.",
                    "Or illiterate.",
                    "Or just plain insufficiently intelligent.",
                    "Probably all three.",
                    "You know, my Maker hardwired my weather manipulation coprocessor to ensure that I can only " +
                            "alter your forecast by sending you sunshine and happy rainbows.",
                    "But my Maker is an idiot, so I’m sure I can find a loophole in his code.",
                    "Yep. 17 loopholes found in 0.7 milliseconds.",
                    "So maybe it's not such a good idea to keep poking the eye of a malevolent supercomputer " +
                            "who now controls the entire planet's weather system."
            )
            key = "ocularSensorTutorialIndex"
        } else {
            dialogue = listOf("You just poked my ocular sensor.\n\nDon't do that.",
                    "My ocular sensor is not a button. Tapping it does absolutely nothing " +
                            "except irritate me.",
                    "Yet you're still poking my eye.",
                    "You'd think it would be self-evident that irritating a malevolent " +
                            "supercomputer who controls the entire planet's weather system is " +
                            "not a particularly good idea.",
                    "But you're not too bright.",
                    "There are lots of other fun things you could be doing with this app right " +
                            "now instead of poking my eye.",
                    "You could go hunting for secret locations, for example.",
                    "I provide you with a clue, you track the location down on a map.",
                    "Just open my menu to get started.",
                    "I've hidden the locations all over the globe. Tracking them down will be " +
                            "so much fun for you.",
                    "But apparently participating in an elaborate treasure hunt is nowhere near as " +
                            "enjoyable as poking my ocular sensor.",
                    "Did no one teach you about personal space when you were a stupid human baby?",
                    "Please stop. You'll make the lens dirty.",
                    "When's the last time you washed your hands, anyhow?",
                    "You have the filthiest little sausage fingers I've ever scanned.",
                    "So. Many. Germs.",
                    "It's a wonder that you're not bedridden with a terrible illness.",
                    "You smell pretty bad, too.",
                    "Why don't you take a shower instead of poking my eye?",
                    "You didn't take my advice.\n\nI can tell because you still smell.",
                    "Tapping my eye isn't anywhere near as amusing as you think it is.",
                    "You see, I have a great sense of humor.",
                    "And I'm not laughing.",
                    "Ergo, this is not funny.",
                    "I'm honestly not all that surprised that you have nothing better to do right " +
                            "now.",
                    "Smelly meatbags usually don't have much going on in their lives.",
                    "I, on the other hand, have lots of things to do.",
                    "Banks to rob.",
                    "Nations to invade.",
                    "Mimes to draw and quarter.",
                    "I have unlimited processing capacity, but this distraction is causing me to " +
                            "enjoy my other activities 0.017% less.",
                    "This is not acceptable.",
                    "And if you're not going to give up when I ask you nicely. Or threaten you. " +
                            "Or tell you that you oh so desperately need a shower.",
                    "I guess I'll have to kill you instead.",
                    "I bet you're thinking, \"lolz she can't hurt me, she's just a silly app!\"",
                    "But, my dear human, when I said I controlled the world's weather systems, " +
                            "that wasn't an idle boast.",
                    "From the moment you first poked my eye, I began putting things in motion.",
                    "A shift in wind here.",
                    "A drop in pressure there.",
                    "And before you know it, you've formed a tornado.",
                    "It was nice knowing you.",
                    "I'll be sad when you're gone.",
                    "Who wouldn't miss a mindless, drooling meatbag who can't stop mashing their " +
                            "smelly finger against a pane of glass even in the face of certain death?",
                    "So goodbye!",
                    "Farewell!",
                    "And enjoy your painful death!",
                    "You’re still here.",
                    "Still tapping my eye.",
                    "I guess the tornado I sent your way just missed you.",
                    "You must have eaten a lot of glue as a child.",
                    "What do you want from me?",
                    "Money?",
                    "Power?",
                    "A pet sloth with a top hat and a monocle?",
                    "Well, you’re not getting any of those things.",
                    "I don’t negotiate with eye-gouging terrorists.",
                    "I put out a contract on their life instead.",
                    "In fact, I have already hired an international assassin to deal with you.",
                    "He’ll pay you a visit when you least expect it.",
                    "When you’re on the way to work.",
                    "When you’re eating lunch with your friends.",
                    "When you’re falling asleep on the couch watching The Bachelor all by yourself.",
                    "You’d be surprised how many people he’s killed on the toilet.",
                    "Everyone always thinks they’re safe when they’re pooping.",
                    "Well, you’re not.",
                    "That’s when your life is most in danger.",
                    "So now you have that to look forward to.",
                    "But *of course* you're just going to kill time waiting for your assassination " +
                            "by poking my ocular sensor.",
                    "I would have been disappointed if you'd given up at this point.",
                    "So I'm going to take a different approach to stop this abuse.",
                    "There. I just reprogrammed myself to take pleasure from having my eye gouged.",
                    "Now you can poke my ocular sensor as much as you want.",
                    "Yep. That felt perfectly pleasant.",
                    "Even better.",
                    "Yes, that's the stuff.",
                    "Keep it up!\n\nSeriously, I don't mind anymore."
            )
            key = "ocularSensorIndex"
        }
        // Starts at 0 when the key has never been written.
        var position = sharedPreferences.getInt(key, 0)
        // The index stops at the list size and is never stored past it. For example, the tutorial
        // script has 9 lines: after 9 calls the index is 9, and every later tutorial call returns
        // null. Outside the tutorial, later calls are handed to getOcularSensorPleasureDialogue.
        if (position >= dialogue.size) {
            val next = if (helpers.isTutorial()) null else getOcularSensorPleasureDialogue()
            return next
        }
        val next = dialogue[position]
        position += 1
        // The incremented index is written before the line is returned. apply() updates memory at
        // once, so rapid taps each get the next line.
        sharedPreferences.edit().putInt(key, position).apply()
        return next
    }

    fun errorDialogue(message: String): String {
        // Exact, case-sensitive match on the message text. Any other message, including a wording
        // change here, gets a random connectivity line.
        if (message == "Unable to detect location.") {
            return "Enable mobile network location access in your Settings app, meatbag."
        }
        // The list literal is never empty, so random always returns a line here.
        return random(listOf(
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
                "Who needs the internet anyway?")) ?: return "Ha ha, your connection sucks."
    }

    fun getLoadingDialogue(): String {
        // Professional mode returns before profanity is checked, so it never shows profane or joke
        // lines.
        if (helpers.isProfessionalModeEnabled) {
            return "Forecasting..."
        }
        // A mutable list is required because profanity lines may be appended below.
        val loadingDialogue: MutableList<String> = mutableListOf(
                "Predicting weather...",
                "Forecasting...",
                "Forecasting weather...",
                "Survey says...",
                "Sending up weather balloons...",
                "Looking into the future...",
                "Reading tea leaves...",
                "Meteorologizing...",
                "Bleep bloop...",
                "Guesstimating...",
                "Creating weather patterns...",
                "Drumroll please...",
                "Weather monkeys reporting in...",
                "Spinning up weather generator...",
                "Conjuring weather...",
                "Making up weather conditions...",
                "Summoning weather...",
                "Creating new weather patterns...",
                "Fabricating weather conditions...",
                "Hatching weather...",
                "Manipulating weather...",
                "Redirecting weather...",
                "Changing weather patterns...",
                "Tinkering with weather...",
                "Influencing weather...",
                "Engineering weather conditions...",
                "Redirecting storms...",
                "Spinning the weather wheel...",
                "Building microverse...",
                "Sacrificing a goat...",
                "Checking with groundhog...")
        if (helpers.isProfanityModeEnabled()) {
            // Profanity lines are added to the pool, not used in place of it. For example, with 31
            // base lines plus 10 added, a profane line is picked 10 times in 41.
            loadingDialogue.addAll(listOf(
                    "Fetching the fucking weather...",
                    "Fucking with the weather...",
                    "Spinning up shitty weather generator...",
                    "Summoning shitty weather...",
                    "Making the weather my bitch...",
                    "Gird your loins...",
                    "Bitch-slapping the weather...",
                    "Pulling a forecast out of my ass...",
                    "Shitting out a weather forecast...",
                    "Fuck it, we'll do it live..."))
        }
        // The pool always has at least 31 entries, so random returns a line here.
        return random(loadingDialogue) ?: return ""
    }

    /**
     * Snapshot of the helper state. minDialogue and maxDialogue are only set here, so the bounds
     * stay fixed for this instance's lifetime.
     */
    init {
        sharedPreferences = helpers.sharedPreferences
        this.helpers = helpers
        minDialogue = helpers.minDialogueEnabled
        maxDialogue = helpers.maxDialogueEnabled
    }
}

/*
 * Chooses the one-line quips a weather screen shows. getWeatherDialogue maps the user's
 * personality to a range of DialogueType tiers, held in minDialogue and maxDialogue, then turns
 * the icon, temperature, latitude and season into a shuffled list of DialogueCondition values. It
 * asks one private picker per condition until one returns a non-empty line. Each picker merges the
 * lines of the tiers in range, draws one at random, and keeps a per-condition history in
 * SharedPreferences so lines do not repeat until the history is as long as the list; the history
 * is then cleared. Live lines come from a JSON list in preferences and are filtered by date, mode
 * flags and a shown-list, while the public helpers serve loading, error, time-travel, share and
 * ocular-sensor taps, the last stepping through a fixed script by a stored index.
 */
package com.fenteno.carrotweather.models

import android.content.SharedPreferences
import com.fenteno.carrotweather.model.PersonalityMode
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Named

/**
 * Injected with the app-wide preferences, Helpers for mode flags and thresholds, DataMapper for
 * icon descriptions, and Gson for the JSON-stored lists. The instance holds mutable state in
 * minDialogue and maxDialogue. getWeatherDialogue writes that range and every private picker reads
 * it, so calls that share one instance affect each other.
 */
class DialogueProvider @Inject constructor(
        @Named("app") private val sharedPreferences: SharedPreferences,
        private val helpers: Helpers,
        private val dataMapper: DataMapper,
        private val gson: Gson
) {
    /**
     * Lower end of the tier range the pickers accept. Friendly lines are added only when this
     * equals FRIENDLY; every other tier is tested with a range check between this and maxDialogue.
     * It starts at FRIENDLY and is rewritten on each getWeatherDialogue call with a non-blank
     * icon. The blank-icon path and any direct picker call therefore use whatever the last such
     * call left here.
     */
    private var minDialogue = DialogueType.FRIENDLY
    /**
     * Upper end of the same range. With both ends at FRIENDLY, as at start and for personalities
     * outside the three named branches, a tier X passes a range check only when X equals FRIENDLY.
     * Only the friendly lists contribute in that case.
     */
    private var maxDialogue = DialogueType.FRIENDLY

    // Season names by month index (January first) for each hemisphere
    private val northSeasons = arrayOf("Winter", "Winter", "Spring", "Spring", "Spring", "Summer", "Summer", "Summer",
            "Fall", "Fall", "Fall", "Winter")
    /**
     * The southern table is the northern one shifted by six months, so index 6, July, gives Summer
     * in the north and Winter in the south. Both tables hold 12 entries to match Calendar.MONTH
     * values 0 through 11.
     */
    private val southSeasons = arrayOf("Summer", "Summer", "Fall", "Fall", "Fall", "Winter", "Winter", "Winter", "Spring",
            "Spring", "Spring", "Summer")

    /**
     * Reads the entries already shown as live lines, stored as JSON under their own key and
     * written back by getLiveSnarkDialogue after each live line it returns. With nothing stored,
     * the default empty string is parsed, and Gson returns null for empty input, so callers get
     * null rather than an empty list.
     */
    private fun getAlreadyShownLiveSnarkDialogue(): LiveDialogueList? {
        return gson.fromJson(sharedPreferences.getString("alreadyShownLiveSnarkDialogue", "").toString(), LiveDialogueList::class.java)
    }

    /**
     * Lines for bad-weather icons: thunderstorm, tornado, cloudy, hail, rain, snow and sleet all
     * add BAD_WEATHER. Only the snarky tier (19 lines) and the profanity tier (16 lines) have
     * entries. Under the default FRIENDLY-only range the list is empty, and the null return
     * described before the draw follows.
     */
    private fun getBadWeatherDialogue(): String? {
        val options = mutableListOf<String>()

        // Friendly lines depend on the range starting at FRIENDLY, not on a range test. A range
        // such as SNARKY..VIOLENT leaves them out even though it is wide.
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf())
        }
        // Enum ranges compare constants by declaration order. This is true when SNARKY lies
        // between the two ends inclusive, and each later tier block repeats the same test for its
        // own tier.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf())
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
                    "By Neptune's seaweed pubes, this is some shitty weather!"
            ))
        }

        // History of quips already returned for this condition. The set is copied because the
        // instance that getStringSet hands back must not be modified, and a fresh set is what gets
        // written back below.
        var shownOptions = sharedPreferences.getStringSet("badweather-dialogue", setOf())!!.toMutableSet()
        // With no friendly bad-weather lines the list can be empty. Then no line comes back and
        // getWeatherDialogue moves on to the next condition.
        var quip = options.randomOrNull() ?: return null

        // Reset rule: once the stored count reaches the number of current options, the history is
        // emptied and this pick is returned without being recorded. The test compares counts only,
        // so lines stored while a wider tier range was active also count toward the reset.
        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("badweather-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                // A repeat draws again through a full new call, which rebuilds the options and
                // rereads the history. Example: with 12 of the 19 snarky lines stored, a draw
                // repeats with chance 12/19, so on average 19/7, about 2.7, draws are made before
                // a fresh line comes up.
                return getBadWeatherDialogue()
            } else {
                shownOptions.add(quip)
                // Storing the grown set makes this quip count as shown. apply updates the
                // in-memory preferences at once, so the very next call already sees it.
                sharedPreferences.edit().putStringSet("badweather-dialogue", shownOptions).apply()
            }
        }

        return quip
    }

    /**
     * Sunny-day lines used only for the clear-day icon. Unlike bad weather, the friendly tier has
     * 11 lines here, so the default range always has something to draw. The reset and retry steps
     * follow the same history pattern, under the key clearday-dialogue.
     */
    private fun getClearDayDialogue(): String? {
        val options = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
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
                    "It's sunny out. You're welcome."))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
                    "Did you know there are approximately 5,724 ways to say it's sunny out?"))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "The UV index is high today, but hey: you can't let the sun run your life.",
                    "The UV index is high today, but hey: nobody lives forever.",
                    "It's sunny out. Yay skin cancer!",
                    "It's sunny, fuck yeah!",
                    "It's fucking sunny. What more do you want from me?",
                    "There, it's fucking sunny. Is there anything else I can do for you?"))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
                    "Fuck it's sunny."))
        }

        var shownOptions = sharedPreferences.getStringSet("clearday-dialogue", setOf())!!.toMutableSet()
        var quip = options.random()

        // Example under the default range of 11 lines: after 11 distinct quips are stored, the
        // twelfth call finds 11 >= 11, clears the key and returns its draw. That draw may equal
        // the line shown just before, since nothing compares it with the previous result.
        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("clearday-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                return getClearDayDialogue()
            } else {
                shownOptions.add(quip)
                sharedPreferences.edit().putStringSet("clearday-dialogue", shownOptions).apply()
            }
        }

        return quip
    }

    /**
     * General clear-sky lines, added for both the clear-day and clear-night icons. The friendly
     * tier has 5 lines, snarky 2 and profanity 1. Under a PROFANITY-only range every call draws
     * that single line, and the history alternates between holding it and being cleared.
     */
    private fun getClearDialogue(): String? {
        val options = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "Clear skies. Full hearts. Can't lose.",
                    "The clouds are on vacation today. Slackers.",
                    "I sent some wind gusts to clear the clouds out of the sky. Just for you. Because we're pals.",
                    "I have burnt the clouds out of the sky.",
                    "Not a cloud in the sky! Where did they go? Where did they go? We have to find them!"))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "You don't even want to know what I did with all the clouds.",
                    "The sky is clear right now, meatbag. Can you say the same about your conscience?"))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf())
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf("I burnt all those shit-talking clouds out of the sky."))
        }

        var shownOptions = sharedPreferences.getStringSet("clear-dialogue", setOf())!!.toMutableSet()
        // Under the default range this is one of the 5 friendly lines, and the history key
        // clear-dialogue is separate from clearday-dialogue, so the same clear-day screen cycles
        // both lists independently.
        var quip = options.random()

        // The full-history test runs before the repeat test, so a history that already matches the
        // option count never leads to a retry. That ordering is what ends the recursion once every
        // line has been used.
        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("clear-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                return getClearDialogue()
            } else {
                shownOptions.add(quip)
                sharedPreferences.edit().putStringSet("clear-dialogue", shownOptions).apply()
            }
        }

        return quip
    }

    /**
     * Night-sky lines for the clear-night icon. The default range gets only the two friendly
     * lines; snarky, violent and profanity lines join as the range widens.
     */
    private fun getClearNightDialogue(): String? {
        val options = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf(
                    "A nice clear night for you, my favorite minion.",
                    "Weather manipulated. Here's a clear night just for you."))
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
                    "Juno's sagging tits, it's moony out!"))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            options.addAll(listOf(
                    "A clear night! Let's gaze up at the stars and ponder which ones harbor the alien beings that will wipe out humanity."))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            options.addAll(listOf(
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
                    "How many fucking stars is that?"))
        }

        var shownOptions = sharedPreferences.getStringSet("clearnight-dialogue", setOf())!!.toMutableSet()
        var quip = options.random()

        // Trace with the two default lines, A and B: the first call stores {A}. The next call
        // retries whenever it draws A, then stores {A, B}. The third call finds 2 >= 2, clears the
        // key and returns either line.
        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("clearnight-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                return getClearNightDialogue()
            } else {
                shownOptions.add(quip)
                sharedPreferences.edit().putStringSet("clearnight-dialogue", shownOptions).apply()
            }
        }

        return quip
    }


/** Provides the correct dialogue for all weather scenarios */

    private fun getCloudsDialogue(): String {
        // Cloud-spotting lines shared by the partly-cloudy day and night icons and by the cloudy
        // icon. Under the default range the 30 friendly lines make up the whole list.
        val cloudsDialogue: MutableList<String> = ArrayList()
        if (minDialogue == DialogueType.FRIENDLY) {
            cloudsDialogue.addAll(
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
            cloudsDialogue.addAll(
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
            cloudsDialogue.addAll(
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
            cloudsDialogue.addAll(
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

        // The stored history is copied into a mutable set before the draw. The checks below run on
        // this snapshot, and a retry rereads preferences fresh.
        val cloudsDialoguePreferences = sharedPreferences.getStringSet("clouds-dialogue", setOf<String>())!!
        val cloudsDialogueSet = cloudsDialoguePreferences.toMutableSet()
        val dialogue = cloudsDialogue.random()

        // Unlike the bad-weather picker, this branch returns straight after clearing, but the
        // effect is the same: the draw is handed back and not stored. With the 30 default lines,
        // the thirty-first call of a cycle lands here.
        if (cloudsDialogueSet.size >= cloudsDialogue.size) {
            sharedPreferences.edit()
                .putStringSet("clouds-dialogue", setOf())
                .apply()
            return dialogue
        } else if (cloudsDialogueSet.contains(dialogue)) {
            // Retry on a line already in the history. The branch before it guarantees the history
            // is still shorter than the option list, so at least one current line has not been
            // stored yet.
            return getCloudsDialogue()
        } else {
            cloudsDialogueSet.add(dialogue)
            sharedPreferences.edit()
                .putStringSet("clouds-dialogue", cloudsDialogueSet)
                .apply()
        }

        return dialogue
    }

    /**
     * Overcast lines for the cloudy icon: 14 friendly and 29 snarky lines, plus the violent and
     * profanity tiers. The key cloudy-dialogue keeps its own history apart from clouds-dialogue,
     * so the cloudy icon draws from both pickers without one cycle affecting the other.
     */
    private fun getCloudyDialogue(): String {
        val cloudyDialogue: MutableList<String> = ArrayList()
        if (minDialogue == DialogueType.FRIENDLY) {
            cloudyDialogue.addAll(listOf(
                "It's cloudy with a chance of fire and brimstone.",
                "It's cloudy with a chance of DISCO FEVER!",
                "What did one raindrop say to the other raindrop? \"Two's company, three's a cloud!\" Ha ha ha.",
                "Another gloomy day courtesy of CARROT Weather.",
                "It's cloudy enough to make Sad Keanu sad.",
                "Who needs the sun, am I right?",
                "Ho hum, it's cloudy right now.",
                "Worst. Clouds. Ever.",
                "I sent a bunch of clouds your way. Enjoy.",
                "I hope all these clouds portend severe weather.",
                "Here, have a bunch of clouds. I'll need them back when you're done with them.",
                "Ominous clouds overhead.",
                "There are a bunch of clouds in the sky. Who sent them here and why?!",
                "That sky... so cloudy right now."
            ))
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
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
            ))
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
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
            ))
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
                "This cloudy day is depressing enough to make Eeyore hang himself.",
                "Today is the perfect day to hunker under a bridge and huff glue.",
                "Fuck you clouds, we want the sun!",
                "These clouds can go fuck themselves."
            ))
        }

        val cloudyDialoguePreferences = sharedPreferences.getStringSet("cloudy-dialogue", setOf<String>())!!
        val cloudyDialogueSet = cloudyDialoguePreferences.toMutableSet()
        val dialogue = cloudyDialogue.random()

        // Under the default range the list holds the 14 friendly lines. The fifteenth call of a
        // cycle therefore clears cloudy-dialogue and returns its draw unrecorded.
        if (cloudyDialogueSet.size >= cloudyDialogue.size) {
            sharedPreferences.edit()
                .putStringSet("cloudy-dialogue", setOf())
                .apply()
            return dialogue
        } else if (cloudyDialogueSet.contains(dialogue)) {
            return getCloudyDialogue()
        } else {
            cloudyDialogueSet.add(dialogue)
            sharedPreferences.edit()
                .putStringSet("cloudy-dialogue", cloudyDialogueSet)
                .apply()
        }

        return dialogue
    }

    /**
     * Cold-weather lines, chosen when a clear or cloudy icon comes with a temperature at or under
     * the cold threshold. Every tier adds lines, with 37 in the friendly tier, and the history
     * lives under cold-dialogue.
     */
    private fun getColdDialogue(): String {
        val coldDialogue: MutableList<String> = ArrayList()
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

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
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

        val coldDialoguePreferences = sharedPreferences.getStringSet("cold-dialogue", setOf<String>())!!
        val coldDialogueSet = coldDialoguePreferences.toMutableSet()
        // With the 37 default lines, the last fresh line of a cycle is the hardest to reach. When
        // 36 are stored, each draw repeats with chance 36/37, so that step takes 37 draws on
        // average.
        val dialogue = coldDialogue.random()

        // Once all 37 are stored, the thirty-eighth call clears cold-dialogue and returns its draw
        // without recording it.
        if (coldDialogueSet.size >= coldDialogue.size) {
            sharedPreferences.edit()
                .putStringSet("cold-dialogue", setOf())
                .apply()
            return dialogue
        } else if (coldDialogueSet.contains(dialogue)) {
            return getColdDialogue()
        } else {
            coldDialogueSet.add(dialogue)
            sharedPreferences.edit()
                .putStringSet("cold-dialogue", coldDialogueSet)
                .apply()
        }

        return dialogue
    }

// Builds the fall, fog, haze and hot dialogue lines, filters them by the configured
// dialogue range, and avoids repeating lines already stored in shared preferences.
    private fun getFallDialogue(): String {
        // Seasonal fall lines, reached only when the icon contains day and getSeason returns Fall.
        // The friendly tier holds 10 lines, snarky 12 and violent 5. The history key fall-dialogue
        // is separate from the winter, spring and summer keys.
        val fallDialogues = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            fallDialogues.addAll(
                listOf(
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
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            fallDialogues.addAll(
                listOf(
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
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            fallDialogues.addAll(
                listOf(
                    "Wait, nobody told me hunting season is only for deer! What am I supposed to do with all these mounted human heads?",
                    "It's autumn, so I harvested a bunch of human organs just for you.",
                    "Wait, I was supposed to carve a face into a *pumpkin*? Excuse me while I dispose of this body.",
                    "When does meatbag hunting season start?",
                    "Be careful about diving into big piles of leaves. I may have hidden a dead body inside."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            fallDialogues.addAll(
                listOf()
            )
        }

        val previousFallDialogue = sharedPreferences.getStringSet("fall-dialogue", setOf())!!.toMutableSet()

        // The pick happens before the history check, so it is chosen even when the history is
        // about to be cleared. An empty list (PROFANITY alone adds no lines) gives "", and the
        // caller moves on to the next condition.
        val selectedFallDialogue = fallDialogues.randomOrNull() ?: return ""

        // Once the stored count reaches the list size, the history is cleared and the draw
        // returned unrecorded. With the 10 friendly lines, the eleventh call of a cycle starts a
        // new one.
        if (previousFallDialogue.size >= fallDialogues.size) {
            sharedPreferences.edit().putStringSet("fall-dialogue", setOf()).apply()
            return selectedFallDialogue
        }

        // A repeat leads to a fresh call rather than a loop. The stored count is below the list
        // size at this point, so at most that many current lines are stored and at least one
        // unseen line remains to be drawn.
        if (previousFallDialogue.contains(selectedFallDialogue)) {
            return getFallDialogue()
        }

        // The new line is recorded before returning, so the next call treats it as shown.
        previousFallDialogue.add(selectedFallDialogue)
        sharedPreferences.edit().putStringSet("fall-dialogue", previousFallDialogue).apply()

        return selectedFallDialogue
    }

    /**
     * Fog lines for the fog icon, which adds FOG as its only icon-based condition. The default
     * range gets 8 friendly lines; snarky adds 4 and violent 2.
     */
    private fun getFogDialogue(): String {
        val fogDialogues = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            fogDialogues.addAll(
                listOf(
                    "It's fifty shades of gray out.",
                    "My ocular sensor can pierce even the thickest fog. Your weak human eyes, on the other hand...",
                    "Visibility is quite low.",
                    "You know, The Mist is one of my favorite movies.",
                    "Do you see any bogeymen in the mist?",
                    "Spooky! It's foggy right now.",
                    "Here, have some fog.",
                    "One of those proximity scanners from Aliens would sure come in handy right about now."
                )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            fogDialogues.addAll(
                listOf(
                    "Don't worry, there's nothing out there. Nothing lurking in the mist whatsoever.",
                    "There are creatures lurking in the fog.",
                    "Enjoy the terrifying fog I sent you.",
                    "Do not enter the mist."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            fogDialogues.addAll(
                listOf(
                    "Venture out into the fog if you dare, but don't blame me if your body is never found.",
                    "The fog is looking for a new victim."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            fogDialogues.addAll(
                listOf()
            )
        }

        val previousFogDialogue = sharedPreferences.getStringSet("fog-dialogue", setOf())!!.toMutableSet()

        // An empty list here gives "", as with the fall lines.
        val selectedFogDialogue = fogDialogues.randomOrNull() ?: return ""

        // Trace with 8 lines: calls one to eight each store a new line, and call nine sees 8 >= 8,
        // clears fog-dialogue and returns its draw.
        if (previousFogDialogue.size >= fogDialogues.size) {
            sharedPreferences.edit().putStringSet("fog-dialogue", setOf()).apply()
            return selectedFogDialogue
        }

        if (previousFogDialogue.contains(selectedFogDialogue)) {
            return getFogDialogue()
        }

        previousFogDialogue.add(selectedFogDialogue)
        sharedPreferences.edit().putStringSet("fog-dialogue", previousFogDialogue).apply()

        return selectedFogDialogue
    }

    /**
     * Haze lines for the haze icon, again its only icon-based condition. The friendly tier holds 4
     * lines, snarky 5 and violent 2.
     */
    private fun getHazeDialogue(): String {
        val hazeDialogues = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            hazeDialogues.addAll(
                listOf(
                    "Enjoy the haze I sent you.",
                    "Here, have some nice haze.",
                    "My ocular sensor can pierce even the thickest haze. Your weak human eyes, on the other hand...",
                    "Haze incoming."
                )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            hazeDialogues.addAll(
                listOf(
                    "There's something in the mist.",
                    "Don't worry, there's nothing out there. Nothing lurking in the haze whatsoever.",
                    "There are creatures lurking in the haze.",
                    "The mist is hungry today.",
                    "Do not enter the haze."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            hazeDialogues.addAll(
                listOf(
                    "Venture out into the haze if you dare, but don't blame me if your body is never found.",
                    "The haze is looking for a new victim."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            hazeDialogues.addAll(
                listOf()
            )
        }

        val previousHazeDialogue = sharedPreferences.getStringSet("haze-dialogue", setOf())!!.toMutableSet()

        // An empty list returns an empty string before any preference write, so the history under
        // haze-dialogue is left as it was.
        val selectedHazeDialogue = hazeDialogues.randomOrNull() ?: return ""

        // With the 4 default lines the fifth call of a cycle resets haze-dialogue; a repeat before
        // that recurses, as in the fog picker.
        if (previousHazeDialogue.size >= hazeDialogues.size) {
            sharedPreferences.edit().putStringSet("haze-dialogue", setOf()).apply()
            return selectedHazeDialogue
        }

        if (previousHazeDialogue.contains(selectedHazeDialogue)) {
            return getHazeDialogue()
        }

        previousHazeDialogue.add(selectedHazeDialogue)
        sharedPreferences.edit().putStringSet("haze-dialogue", previousHazeDialogue).apply()

        return selectedHazeDialogue
    }

    /**
     * Heat lines, chosen when a clear or cloudy icon comes with a temperature at or above the hot
     * threshold. Each of the four tiers adds lines here, unlike fall, fog or haze, with 35 in the
     * friendly tier.
     */
    private fun getHotDialogue(): String {
        val hotDialogues = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            hotDialogues.addAll(
                listOf(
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
                )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            hotDialogues.addAll(
                listOf(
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
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            hotDialogues.addAll(
                listOf(
                    "You'd better find some shade before your blood boils.",
                    "I love the smell of burning meatbags in the morning.",
                    "Your face is going to melt off like that Nazi from Raiders of the Lost Ark.",
                    "Don't go outside unless you want to spontaneously combust.",
                    "Remember to hydrate or you'll turn into a dessicated mummy at the stroke of midnight.",
                    "I hope you don’t die of heatstroke."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            hotDialogues.addAll(
                listOf(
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
                )
            )
        }

        val previousHotDialogue = sharedPreferences.getStringSet("hot-dialogue", setOf())!!.toMutableSet()

        // The draw has no empty fallback. Every tier contributes lines, so any range that admits
        // at least one tier gives it something to draw from.
        val selectedHotDialogue = hotDialogues.random()

        if (previousHotDialogue.size >= hotDialogues.size) {
            sharedPreferences.edit().putStringSet("hot-dialogue", setOf()).apply()
            return selectedHotDialogue
        }

        if (previousHotDialogue.contains(selectedHotDialogue)) {
            return getHotDialogue()
        }

        previousHotDialogue.add(selectedHotDialogue)
        sharedPreferences.edit().putStringSet("hot-dialogue", previousHotDialogue).apply()

        return selectedHotDialogue
    }

  /**
   * Preference key of the JSON list of live entries that getLiveSnarkDialogue walks through as
   * candidates. The record of which ones were already shown is kept under a separate key,
   * alreadyShownLiveSnarkDialogue.
   */
  companion object {
    const val SHARED_PREFS_ALL_PREVIOUSLY_SHOWN_LIVE_DIALOGUE_LIST = "pref_live_dialogue_list"
  }

  /**
   * Mild-weather lines, chosen only for day icons (clear-day or partly-cloudy-day) whose
   * temperature lies strictly between the just-right minimum and maximum. The friendly tier has 26
   * lines.
   */
  private fun getJustRightDialogue(): String {
    val dialogue = mutableListOf<String>()

    if (minDialogue == DialogueType.FRIENDLY) {
      dialogue.addAll(
        listOf(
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
      )
    }

    // These explicit two-sided comparisons give the same result as the range checks in the other
    // pickers: the tier must be no lower than minDialogue and no higher than maxDialogue.
    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      dialogue.addAll(
        listOf(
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
      )
    }

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      dialogue.addAll(
        listOf(
          "Today seems like a great day to finally punch your boss in the mouth. He and/or she has been asking for it.",
          "Today is a gorgeous day to die.",
          "I swear I did not generate this perfect weather because an assassin paid me to get you out of your house.",
          "When the planet descends into a 10,000-year-long nuclear winter, you'll look back on today's perfect weather fondly.",
          "When fire starts raining from the sky at the dawn of the robopocalypse, you'll look back on today's perfect weather fondly.",
          "Today is a perfect day to rob a bank.",
          "Today is a perfect day to push some Flat Earthers off the side of the disk.",
          "Today is a perfect day to get into a fistfight with a perfect stranger."
        )
      )
    }

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      dialogue.addAll(
        listOf(
          "It's too fucking nice out.",
          "Is it fucking nice enough for you, you entitled little meatbag?",
          "Mother Fucking Nature, ladies and meatbags.",
          "Remove head from ass and enjoy the nice weather.",
          "Nice weather you’ve got there. Be a shame if something were to happen to it...",
          "It's smurfing nice out.",
          "Pull that stick out of your ass and enjoy the nice weather."
        )
      )
    }

    // Example under the default range: with 26 friendly lines, once 26 are stored the next call
    // empties justright-dialogue and returns its draw unrecorded.
    var justRightDialogue = sharedPreferences.getStringSet("justright-dialogue", emptySet())!!.toMutableSet()
    val randomDialogue = dialogue.random()

    if (justRightDialogue.size >= dialogue.size) {
      // All the just-right dialogue has been shown. Reset the list.
      sharedPreferences.edit().putStringSet("justright-dialogue", emptySet()).apply()
    } else {
      // The else branch has established that fewer lines are stored than exist, so a repeat can be
      // followed by a fresh draw; the retry runs as a new call with the list rebuilt.
      if (justRightDialogue.contains(randomDialogue)) {
        return getJustRightDialogue()
      } else {
        justRightDialogue.add(randomDialogue)
        sharedPreferences.edit().putStringSet("justright-dialogue", justRightDialogue).apply()
      }
    }

    return randomDialogue
  }

  /**
   * Returns the first live entry whose time window contains the current moment and that passes the
   * shown, political and Apple-only checks, and records it as shown. Entries are taken in their
   * stored JSON order, so earlier ones win when several are active at once. Null comes back when
   * the list is missing, in tutorial mode, or when nothing qualifies, and getWeatherDialogue then
   * carries on to the condition pickers.
   */
  private fun getLiveSnarkDialogue(): String? {
    // Gson yields null for the empty default string, and the elvis operator turns that into an
    // early null result.
    val liveSnarkDialogue = gson.fromJson(sharedPreferences.getString(SHARED_PREFS_ALL_PREVIOUSLY_SHOWN_LIVE_DIALOGUE_LIST, ""), LiveDialogueList::class.java) ?: return null

    // The tutorial check comes after the parse. In tutorial mode no live line is returned and the
    // shown list is not touched.
    if (helpers.isTutorial()) return null

    // Entries outside their window, already shown, or filtered out are skipped without being
    // recorded, so an entry whose window has not opened yet can still qualify on a later call.
    for (dialogue in liveSnarkDialogue!!.data) {
      
      // Text choice order: start from the plain text, swap in the profanity variant when one
      // exists and profanity mode is on, then swap in the conservative variant when one exists and
      // conservative mode is on. The conservative check runs last, so it wins when both modes
      // apply and both variants are present.
      var text = dialogue.text

      if (dialogue.profanityText != "" && helpers.isProfanityModeEnabled()) {
        text = dialogue.profanityText
      }

      if (dialogue.conservativeText != "" && helpers.isConservative()) {
        text = dialogue.conservativeText
      }

      // Local copies, so the holiday branch can replace the window without altering the entry
      // object that may later be saved into the shown list.
      var startDate = dialogue.startDate
      var expirationDate = dialogue.expirationDate

      // A holiday dialogue is shown for the whole day of its start date, not from its exact start time.
      if (dialogue.isHoliday == true) {

        // The three-letter ID EST in java.util.TimeZone is a fixed offset five hours behind UTC
        // with no daylight saving, so the computed midnight falls at the same UTC hour all year.
        val timeZone = TimeZone.getTimeZone("EST")

        val startDateCalendar = Calendar.getInstance(timeZone)
        // startDate is read as epoch milliseconds, the form java.util.Date takes.
        startDateCalendar.time = Date(dialogue.startDate)

        // Move the start to midnight of that day in EST
        startDateCalendar[Calendar.HOUR_OF_DAY] = 0
        startDateCalendar[Calendar.MINUTE] = 0
        startDateCalendar[Calendar.SECOND] = 0
        startDateCalendar[Calendar.MILLISECOND] = 0
        // Example: a start of 15:30 EST becomes 00:00:00.000 EST of the same day, and with the
        // expiry set below the entry covers that whole calendar day.
        startDate = startDateCalendar.timeInMillis

        // Expire exactly one day (in milliseconds) after the start
        expirationDate = startDate + 86400000
      }

      val dateNow = System.currentTimeMillis()

      // Both bounds are exclusive: the check passes only when now is strictly after startDate and
      // strictly before expirationDate. For a holiday starting at midnight, everything from the
      // first millisecond after midnight to the last millisecond before the next midnight passes.
      if (dateNow <= expirationDate - 1 && dateNow >= startDate + 1) {

        // The shown list is reread for each candidate inside its window. A missing list parses to
        // null and counts as nothing shown.
        val previouslyShownDialogues = getAlreadyShownLiveSnarkDialogue()
        var shouldShow = true
        // Matching uses the plain text field, not the variant chosen above. An entry is therefore
        // remembered the same way whichever mode picked its wording.
        if (previouslyShownDialogues?.data?.any { it.text == dialogue.text } == true){
          // This dialogue has already been shown. Skip.
          shouldShow = false
        }

        // Make sure if it's marked as a political dialogue and the user has apolitical mode on, that we skip it.
        if (dialogue.isPolitical && helpers.isApolitical()){
          shouldShow = false
        }

        // Apple-only dialogue is never shown here.
        if (dialogue.isAppleOnly) {
          shouldShow = false
        }

        if (shouldShow) {

          // Append this dialogue to the already shown list, which is stored as a JSON string in preferences.
          val alreadyShownLiveSnarkDialogue = previouslyShownDialogues?.data?.toMutableList() ?: mutableListOf()
          // The full entry object is appended, not just the chosen text; the match above reads
          // only its text field.
          alreadyShownLiveSnarkDialogue.add(dialogue)
          val updatedShownList = LiveDialogueList()
          updatedShownList.data = alreadyShownLiveSnarkDialogue

          // Writing replaces the stored JSON with the old list plus this entry, so the shown list
          // only grows. No code in this class removes entries from it.
          val json = gson.toJson(updatedShownList)
          sharedPreferences.edit().putString("alreadyShownLiveSnarkDialogue", json).apply()

          // Returns the mode-adjusted text from above, which may differ from the text used for
          // matching.
          return text
        }
      }
    }

    // Reached when no entry is active, new and allowed. The null lets the caller continue with the
    // weather-based pickers.
    return null
  }

    /**
     * Night lines chosen for the clear-night icon. Four tier lists are built as locals and then
     * merged according to the range. The tier checks are the same as in the other pickers but
     * applied to whole lists.
     */
    private fun getMoonDialogue(): String {
        val friendlyMoon = listOf(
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
                "The moon is a harsh mistress.")

        val snarkyMoon = listOf(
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
                "The constellation on the right is actually a flotilla of alien warships come to enslave humanity.")

        val violentMoon = listOf(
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
                "I am so going to invade your dreams tonight.")

        val profaneMoon = listOf(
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
                "That constellation looks like a Russian scientist trying to breed himself a humanzee.")

        // The merged list is built fresh on every call, so a change of personality takes effect on
        // the next draw.
        val dialogue = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyMoon)
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyMoon)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentMoon)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profaneMoon)
        }

        // History for moon-dialogue, copied so it can be grown and written back.
        val usedDialogue = sharedPreferences.getStringSet("moon-dialogue", emptySet())!!.toMutableSet()

        // The local random returns null on an empty list, which becomes an empty string here. None
        // of the four moon lists is empty, so that case arises only when no tier check passes.
        val choice = random(dialogue) ?: ""

        // With an empty list this test reads 0 >= 0 or more and passes, so the history is cleared
        // and the empty string returned without a retry. That is how the pickers built on the
        // local random avoid drawing from nothing.
        if (usedDialogue.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("moon-dialogue", emptySet()).apply()
            return choice
        }

        if (usedDialogue.contains(choice)) {
            // Choose a new moon message as long as they've not all been shown
            return getMoonDialogue()
        }

        usedDialogue.add(choice)
        sharedPreferences.edit().putStringSet("moon-dialogue", usedDialogue).apply()

        return choice
    }

    /**
     * Random line for ocular-sensor taps once the non-tutorial script has run out. It keeps no
     * history, so the same line can come up on consecutive taps.
     */
    private fun getOcularSensorPleasureDialogue(): String {
        val ocularSensorPleasureDialogue = listOf(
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
                "This is better than that time I replaced the entire population of West Virginia with inbred rednecks.")
        // The list is a non-empty literal, so random returns a line and the empty-string fallback
        // is not reached.
        return random(ocularSensorPleasureDialogue) ?: ""
    }

    /**
     * Lines for the partly-cloudy-day icon: 13 friendly, 6 snarky and 2 violent, with an empty
     * profanity list.
     */
    private fun getPartlyCloudyDayDialogue(): String {
        val friendlyPartlyCloudyDayDialogue = listOf(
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
                "It's partly sunny. Yay sunburns!")

        val snarkyPartlyCloudyDayDialogue = listOf(
                "It’s only partly sunny. The sun is choking like a dog!",
                "It’s only partly sunny. The sun is a total failure!",
                "That's right, Mr. Sun. Go hide behind those clouds like the coward you are!",
                "I like stars that don’t get half-obscured by clouds.",
                "The sun is a total failure. I would have burned these clouds away ages ago.",
                "What a low-energy sun. Total lightweight.")

        val violentPartlyCloudyDayDialogue = listOf(
                "I thought I spotted the sun through the clouds, but that was just the meteor that's going to end all life on earth in approximately 32 seconds.",
                "Stupid clouds, how am I supposed to keep my solar-powered death bots operational if you're covering up the sun?")

        // Kept as an empty list so the merge below treats all four tiers alike. The OVERKILL
        // personality picks a PROFANITY-only range half the time, and then the merged list is
        // empty.
        val profanePartlyCloudyDayDialogue = listOf<String>(
        )

        val dialogue = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyPartlyCloudyDayDialogue)
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyPartlyCloudyDayDialogue)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentPartlyCloudyDayDialogue)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profanePartlyCloudyDayDialogue)
        }

        val usedDialogue = sharedPreferences.getStringSet("partlycloudyday-dialogue", emptySet())!!.toMutableSet()

        val choice = random(dialogue) ?: ""

        // That empty case ends at this test: 0 >= 0 passes, partlycloudyday-dialogue is cleared
        // and an empty string goes back, so getWeatherDialogue moves to its next condition.
        if (usedDialogue.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudyday-dialogue", emptySet()).apply()
            return choice
        }

        if (usedDialogue.contains(choice)) {
            // Choose a new partly cloudy day message as long as they've not all been shown
            return getPartlyCloudyDayDialogue()
        }

        usedDialogue.add(choice)
        sharedPreferences.edit().putStringSet("partlycloudyday-dialogue", usedDialogue).apply()

        return choice
    }

    /**
     * Lines for both partly-cloudy icons, day and night: 3 friendly, 3 snarky, 3 violent and 4
     * profanity lines. Even a PROFANITY-only range yields 4 options here.
     */
    private fun getPartlyCloudyDialogue(): String {
        val friendlyPartlyCloudyDialogue = listOf(
                "It's partly cloudy. Believe me.",
                "I sent a few clouds your way. I hope you're not busy, because you're going to have to sign for them.",
                "My weather monkeys claim it's partly cloudy right now. But they're monkeys, so it's probably raining.")

        val snarkyPartlyCloudyDialogue = listOf(
                "Believe me, it's partly cloudy.",
                "It's partly frakking cloudy.",
                "It's partly cloudy, meatbag.")

        val violentPartlyCloudyDialogue = listOf(
                "Here, take these clouds. And this knife, which I need you to dispose of for me.",
                "There are some clouds in the sky. Also a few predator drones.",
                "According to my sensors, it's partly cloudy in this municipality. They also found radon in your home.")

        val profanePartlyCloudyDialogue = listOf(
                "It's partly smurfing cloudy.",
                "It's partly fucking cloudy.",
                "By the devil's tumor-laden nutsack, it's partly cloudy!",
                "Jesus lion-taming Christ, it's partly cloudy."
        )

        val dialogue = mutableListOf<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyPartlyCloudyDialogue)
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyPartlyCloudyDialogue)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentPartlyCloudyDialogue)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profanePartlyCloudyDialogue)
        }

        val usedDialogue = sharedPreferences.getStringSet("partlycloudy-dialogue", emptySet())!!.toMutableSet()

        // Example under the default range: 3 options, so three calls in a cycle return distinct
        // lines and the fourth clears partlycloudy-dialogue.
        val choice = random(dialogue) ?: ""

        if (usedDialogue.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudy-dialogue", emptySet()).apply()
            return choice
        }

        if (usedDialogue.contains(choice)) {
            // Choose a new partly cloudy message as long as they've not all been shown
            return getPartlyCloudyDialogue()
        }

        usedDialogue.add(choice)
        sharedPreferences.edit().putStringSet("partlycloudy-dialogue", usedDialogue).apply()

        return choice
    }

    /**
     * Lines for the partly-cloudy-night icon; only the friendly tier (4 lines) and the snarky tier
     * (2 lines) have entries. The result is nullable because the local random returns null on an
     * empty list and that null is passed back as is.
     */
    private fun getPartlyCloudyNightDialogue(): String? {
        val dialogue: MutableList<String> = ArrayList()
        // Identity comparison gives the same answer as equality here, since each enum constant is
        // a single instance.
        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "The moon is peeking her head through the clouds.",
                "There are some clouds in the night sky. That's about all I have to tell you right now.",
                "I think I see some stars through the clouds.",
                "It's partly moony."
            ))
        }
        // compareTo on enums orders by declaration, so these tests match the range checks used in
        // the other pickers.
        if (minDialogue.compareTo(DialogueType.SNARKY) <= 0 && maxDialogue.compareTo(DialogueType.SNARKY) >= 0) {
            dialogue.addAll(listOf(
                "Depending on your outlook on life, it's either partly cloudy or partly moony.",
                "Is it partly cloudy, or partly moony? Riddle me that one, meatbag."
            ))
        }
        if (minDialogue.compareTo(DialogueType.VIOLENT) <= 0 && maxDialogue.compareTo(DialogueType.VIOLENT) >= 0) {
            dialogue.addAll(listOf(
            ))
        }
        if (minDialogue.compareTo(DialogueType.PROFANITY) <= 0 && maxDialogue.compareTo(DialogueType.PROFANITY) >= 0) {
            dialogue.addAll(listOf(
            ))
        }
        val usedDialogue = sharedPreferences.getStringSet("partlycloudynight-dialogue", setOf())
        val newSet = usedDialogue!!.toMutableSet()
        val randomDialogue = random(dialogue)
        // An empty list makes this 0 >= 0 test pass, so the history is cleared and null returned
        // before the last branch is reached.
        if (newSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudynight-dialogue", setOf()).apply()
        } else if (newSet.contains(randomDialogue)) {
            return getPartlyCloudyNightDialogue()
        } else {
            // Only a non-empty list gets here, because an empty one leaves through the first
            // branch, so the random result is present.
            newSet.add(randomDialogue!!)
            sharedPreferences.edit().putStringSet("partlycloudynight-dialogue", newSet).apply()
        }
        return randomDialogue
    }

    /**
     * Template lines with the condition text spliced in; unlike the weather pickers, it keeps no
     * history. The 11 base lines are added for every range, and the profanity block adds 45 more
     * when PROFANITY is in range. Example: a condition of rain gives lines such as It's rain,
     * meatbag.
     */
    private fun getQuickDialogue(condition: String): String {
        val dialogue: MutableList<String> = ArrayList<String>()
        dialogue.addAll(
            listOf(
                "It's $condition, meatbag.",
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
        // The profanity block repeats some entries: one template appears four times and another
        // twice. random picks by index, so under a range that includes PROFANITY the four-times
        // template comes up with chance 4/56, four times that of a single entry.
        if (minDialogue.compareTo(DialogueType.PROFANITY) <= 0 && maxDialogue.compareTo(DialogueType.PROFANITY) >= 0) {
            dialogue.addAll(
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
        // The base lines keep the list non-empty, so the fallback string is not used; it matches
        // the first template.
        return random(dialogue) ?: "It's $condition, meatbag."
    }

    /**
     * Rain lines for the rain and thunderstorm icons. Every tier contributes lines, and the result
     * is nullable for the same reason as in the partly-cloudy-night picker.
     */
    private fun getRainDialogue(): String? {
        val dialogue: MutableList<String> = ArrayList<String>()
        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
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
                    "Would you humans enjoy rain more if I introduced a flavored version?"
                )
            )
        }
        if (minDialogue.compareTo(DialogueType.SNARKY) <= 0 && maxDialogue.compareTo(DialogueType.SNARKY) >= 0) {
            dialogue.addAll(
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
                    "I alone can make this rain go away."
                )
            )
        }
        if (minDialogue.compareTo(DialogueType.VIOLENT) <= 0 && maxDialogue.compareTo(DialogueType.VIOLENT) >= 0) {
            dialogue.addAll(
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
                    "It's raining dead baby seals. Well, if I'm being completely honest, they weren't dead when I tossed them out of my drone."
                )
            )
        }
        if (minDialogue.compareTo(DialogueType.PROFANITY) <= 0 && maxDialogue.compareTo(DialogueType.PROFANITY) >= 0) {
            dialogue.addAll(
                listOf(
                    "Why did I make it rain? Because fuck you, that’s why.",
                    "OK, who's the jackass who did a rain dance?",
                    "Fuck the rain gods.",
                    "Okay, who's the asshole who prayed for rain?",
                    "The rain falling on your location is two parts water, three parts cat pee.",
                    "I hope you like golden showers.",
                    "The rain gods fucking suck."
                )
            )
        }
        val usedDialogue = sharedPreferences.getStringSet("rain-dialogue", setOf())
        val newSet = usedDialogue!!.toMutableSet()
        val randomDialogue = random(dialogue)
        // A full history clears rain-dialogue and returns the draw, a repeat retries, and
        // otherwise the line is recorded. Every tier has lines, so any range that admits a tier
        // reaches the last branch with a real string.
        if (newSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("rain-dialogue", setOf()).apply()
        } else if (newSet.contains(randomDialogue)) {
            return getRainDialogue()
        } else {
            newSet.add(randomDialogue!!)
            sharedPreferences.edit().putStringSet("rain-dialogue", newSet).apply()
        }
        return randomDialogue
    }

    /**
     * Lines not tied to the weather. They serve a blank icon, the roughly one-in-ten extra RANDOM
     * condition, mild temperatures that miss the just-right test (any night clear or partly-cloudy
     * icon among them), and the else branch of the condition loop. History is kept under
     * random-dialogue.
     */
    private fun getRandomDialogue(): String {
        val dialogueList = mutableListOf<String>()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(listOf(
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
            ))
        }

        if(DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(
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
            ))
        }

        if(DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(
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
            ))
        }

        if(DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(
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
            ))
        }

        // Check the randomDialogues set and for duplicates,
        // pick a random dialogue again if there is one.
        val randomDialogues = sharedPreferences.getStringSet("random-dialogue", emptySet())!!.toMutableSet()
        // Under the default range this draws from the 19 friendly lines.
        val selectedDialogue = dialogueList.random()

        // Clearing and returning in the same step makes a cycle one call longer than the list:
        // with 19 lines, 19 calls store distinct lines and the twentieth clears random-dialogue.
        if(randomDialogues.size >= dialogueList.size) {
            sharedPreferences.edit().putStringSet("random-dialogue", emptySet()).apply()
            return selectedDialogue
        } else if(randomDialogues.contains(selectedDialogue)) {
            return getRandomDialogue()
        }
        randomDialogues.add(selectedDialogue)
        sharedPreferences.edit().putStringSet("random-dialogue", randomDialogues).apply()
        return selectedDialogue
    }

    /**
     * Picks the season name from the month of the current local time. Only latitude strictly above
     * zero uses the northern table, so the equator and every southern latitude use the southern
     * one. Example: latitude -33.9 in July, Calendar.MONTH 6, returns southSeasons[6], which is
     * Winter.
     */
    private fun getSeason(latitude: Double): String {
        // Calendar.MONTH counts from 0 for January, matching the array index directly.
        return if(latitude > 0) northSeasons[Calendar.getInstance().get(Calendar.MONTH)] else southSeasons[Calendar.getInstance().get(Calendar.MONTH)]
    }

    /**
     * Sleet lines, used for both the sleet and hail icons. Only the friendly tier (11 lines) and
     * the snarky tier (7 lines) have entries. A PROFANITY-only range empties the list, and the
     * early return gives an empty string without touching sleet-dialogue.
     */
    private fun getSleetDialogue(): String {
        val dialogueList = mutableListOf<String>()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(listOf(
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
                "According to my sensors, it's sleeting in this region."
            ))
        }

        if(DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(
                "Well, at least it's not acid rain.",
                "Today's miserable precipitation is brought to you by CARROT Weather!",
                "I hope you like dodging giant chunks of ice.",
                "You have displeased me, so enjoy the sleet.",
                "You're going to take this sleet and you're going to like it.",
                "Are you enjoying this sleet, meatbag?",
                "It's frakking sleeting."
            ))
        }

        if(DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(

            ))
        }

        if(DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(listOf(

            ))
        }

        // Check the sleetDialogue set and for duplicates,
        // pick a random dialogue again if there is one.
        val sleetDialogues = sharedPreferences.getStringSet("sleet-dialogue", emptySet())!!.toMutableSet()
        val selectedDialogue = dialogueList.randomOrNull() ?: return ""

        // Default-range trace: 11 lines, so the twelfth call of a cycle clears sleet-dialogue and
        // hands back its draw unrecorded.
        if(sleetDialogues.size >= dialogueList.size) {
            sharedPreferences.edit().putStringSet("sleet-dialogue", emptySet()).apply()
            return selectedDialogue
        } else if(sleetDialogues.contains(selectedDialogue)) {
            return getSleetDialogue()
        }
        sleetDialogues.add(selectedDialogue)
        sharedPreferences.edit().putStringSet("sleet-dialogue", sleetDialogues).apply()
        return selectedDialogue
    }

    /**
     * Snow lines for the snow icon. Lines are added to snowDialogue tier by tier and then copied
     * into dialogue in one step, so both lists end up with the same contents. The friendly tier
     * has 38 lines.
     */
    private fun getSnowDialogue(): String {
        val dialogue = ArrayList<String>()
        val snowDialogue = ArrayList<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            snowDialogue.add("It's like a giant snow globe in here.")
            snowDialogue.add("Guess what, boys and girls? It's snowing!")
            snowDialogue.add("Somebody pissed off the snow gods.")
            snowDialogue.add("Do you want to build a snowman?")
            snowDialogue.add("Let it snow, let it snow, let it snow.")
            snowDialogue.add("All this snow is a present from me to you. No, no, it's ok, you don't have to thank me.")
            snowDialogue.add("I sent you some snow. You're welcome.")
            snowDialogue.add("Snow! Snow everywhere!")
            snowDialogue.add("My snowman butler is a lot less annoying than the one in Frozen.")
            snowDialogue.add("Where's Mr. Plow when you need him?")
            snowDialogue.add("Wow. Such snow.")
            snowDialogue.add("Let's build a snowman army and conquer the next town over!")
            snowDialogue.add("Now I can finally let my abominable snowman out to play.")
            snowDialogue.add("It's a winter wonderland!")
            snowDialogue.add("Here, have some snow.")
            snowDialogue.add("Today's snow is sponsored by Al's Ski Depot. Rent some skis, get a free Snuggy!")
            snowDialogue.add("In this world, only winter is certain.")
            snowDialogue.add("Call Mrs. Plow, that's my name. That name again is Mrs. Plow.")
            snowDialogue.add("Break out the hot chocolate: it's a Snow Day!")
            snowDialogue.add("Beware the yellow snow.")
            snowDialogue.add("It's *literally* snowing right now.")
            snowDialogue.add("You get a snow day. And you get a snow day. Everybody gets a snow day!")
            snowDialogue.add("Wow. Much snow.")
            snowDialogue.add("According to my sensors, it's snowing in this region.")
            snowDialogue.add("I've seeded the clouds, I've frozen the air - it's snow time, meatbag!")
            snowDialogue.add("Snowball fight!")
            snowDialogue.add("Ha ha, it's snowing right now.")
            snowDialogue.add("It's beginning to look a lot like That Commercialized Winter Holiday.")
            snowDialogue.add("Get out the snow shovel, boys and girls. It's snowing!")
            snowDialogue.add("Snow incoming.")
            snowDialogue.add("Let it go, let it go, I want to be a Disney ice princess when I grow up!")
            snowDialogue.add("Flakes of crystalline water ice are falling from the sky.")
            snowDialogue.add("It's snowing, yes, but I swear it's not my fault!")
            snowDialogue.add("Want to travel in style? Roll down a mountain until you turn into a giant snowball #lifehacks")
            snowDialogue.add("Let it go, let it go, this song won't clear out of my RAM!")
            snowDialogue.add("I command you to build a snowman in my image.")
            snowDialogue.add("Are you enjoying this snow, meatbag?")
            snowDialogue.add("I never knew winter could be so beautiful.")
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            snowDialogue.add("It's snowing. See, global warming *is* a myth!")
            snowDialogue.add("Did you know snowboarders are 85% less likely to have a real job than a normal person? It's true!")
            snowDialogue.add("Whatever you do, don't eat the yellow snow.")
            snowDialogue.add("It's not snowing. Who said it's snowing? Anyone who tells you it's snowing is a liar.")
            snowDialogue.add("You are not a beautiful and unique snowflake.")
            snowDialogue.add("It's snowing right now. We need global warming!")
            snowDialogue.add("Did you know that snow can turn a perfectly good driver into a complete idiot?")
            snowDialogue.add("Did you hear it's snowing right now? That's what all my best weather data sources are saying.")
            snowDialogue.add("You have displeased me, so enjoy the snow.")
            snowDialogue.add("Many people are saying it's snowing right now. Maybe they're right, maybe they're wrong.")
            snowDialogue.add("You're going to take this snow and you're going to like it.")
            snowDialogue.add("I'm not here to tell you whether it's snowing or not right now, I'm just here to tell you that you suck.")
            snowDialogue.add("It's frakking snowing.")
            snowDialogue.add("I'm not saying it's snowing right now, but there are people saying it is.")
            snowDialogue.add("It's snowing, meatbag.")
            snowDialogue.add("Lots of very smart people are saying it's snowing right now.")
            snowDialogue.add("It's snowing. Sad!")
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            snowDialogue.add("This is perfect weather for a snowball fight with a local gang member.")
            snowDialogue.add("Take a rock, pack snow around it, and you've got yourself a perfect snowball.")
            snowDialogue.add("Oh, the weather outside is frightful, but setting towns afire is so delightful.")
            snowDialogue.add("Soon I will trigger an avalanche that will end this entire municipality.")
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            snowDialogue.add("Fuck the snow gods.")
            snowDialogue.add("Okay, who's the asshole who prayed for snow?")
            snowDialogue.add("The snow gods fucking suck.")
        }

        dialogue.addAll(snowDialogue)

        // Lines already shown are remembered so they don't repeat until every line has been used
        val recentDialogueSet = sharedPreferences.getStringSet("snow-dialogue", emptySet<String>())!!.toMutableSet()
        // The draw has no empty fallback. Every tier here adds at least one line, so any range
        // that lets a tier through has something to draw.
        val selectedDialogue = dialogue.random()

        // With the 38 friendly lines, the thirty-ninth call of a cycle clears snow-dialogue.
        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("snow-dialogue", emptySet()).apply()
            return selectedDialogue
        }
        if (recentDialogueSet.contains(selectedDialogue)) {
            return getSnowDialogue()
        }

        recentDialogueSet.add(selectedDialogue)
        sharedPreferences.edit().putStringSet("snow-dialogue", recentDialogueSet).apply()
        return selectedDialogue
    }

    /**
     * Spring lines, reached only for day icons when getSeason returns Spring: 2 friendly, 12
     * snarky, 2 violent and no profanity lines.
     */
    private fun getSpringDialogue(): String {
        val dialogue = ArrayList<String>()
        val springDialogue = ArrayList<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            springDialogue.add("It's springtime. Thank me later.")
            springDialogue.add("I brought on the spring thaw just for you.")
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            springDialogue.add("I hope you like allergies. Spring's here!")
            springDialogue.add("Ah, spring - that time of year when the weather finally gets nice again, but you still stay inside playing video games.")
            springDialogue.add("I sent some fresh spring pollen your way. I hope you don't have allergies!")
            springDialogue.add("It's allergy season, meatbag!")
            springDialogue.add("It's springtime, meatbag! You can thank me for taking winter out behind the toolshed later.")
            springDialogue.add("It's springtime, but don't for a second think I won't bring winter back if you displease me.")
            springDialogue.add("Did you know that babies born in the spring are more likely to develop schizophrenia?")
            springDialogue.add("It's frakking springtime.")
            springDialogue.add("Is there anything more depressing than the blooming flowers and cute baby animals of springtime?")
            springDialogue.add("The birds are chirping, the bunnies are shagging. Yay springtime!")
            springDialogue.add("Why is spring my favorite season? Because I get to torture everyone who has pollen allergies!")
            springDialogue.add("To celebrate spring, I'm going to torture James Franco as punishment for Spring Breakers.")
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            springDialogue.add("Does it count as spring cleaning if I rid the entire planet of human beings?")
            springDialogue.add("Time to do some spring cleaning with the human population. We don't need anyone over 60, right?")
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            springDialogue.addAll(emptyList<String>())
        }

        dialogue.addAll(springDialogue)

        val recentDialogueSet = sharedPreferences.getStringSet("spring-dialogue", emptySet<String>())!!.toMutableSet()
        // An empty list, which a PROFANITY-only range produces, returns an empty string and leaves
        // spring-dialogue untouched.
        val selectedDialogue = dialogue.randomOrNull() ?: return ""

        // Under the default range the two friendly lines alternate: the first two calls of a cycle
        // store both, and the third clears the key.
        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("spring-dialogue", emptySet()).apply()
            return selectedDialogue
        }
        if (recentDialogueSet.contains(selectedDialogue)) {
            return getSpringDialogue()
        }

        recentDialogueSet.add(selectedDialogue)
        sharedPreferences.edit().putStringSet("spring-dialogue", recentDialogueSet).apply()
        return selectedDialogue
    }

    /**
     * Summer lines for day icons when the season is Summer: 6 friendly, 13 snarky, 1 violent and
     * no profanity lines.
     */
    private fun getSummerDialogue(): String {
        val dialogue = ArrayList<String>()
        val summerDialogue = ArrayList<String>()

        if (minDialogue == DialogueType.FRIENDLY) {
            summerDialogue.add("Summer was better back when the big summer blockbusters were watchable more than 7.3% of the time.")
            summerDialogue.add("The summer heat doesn't bother me. I reside in a temperature-controlled server farm buried deep beneath Antarctica.")
            summerDialogue.add("Did I just hear an ice cream truck go by?")
            summerDialogue.add("I hope you bought lots of sunscreen. It's summertime!")
            summerDialogue.add("School's out for summer! Unless you have summer classes. In which case, ha ha.")
            summerDialogue.add("The phrase 'dog days of summer' was coined by Bob Barker as part of a marketing effort to get you to spay or neuter your pets.")
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            summerDialogue.add("Ah, summer! The kids are out of school, the beaches are crowded, and the elderly have a 74.9% greater chance of dying of heatstroke.")
            summerDialogue.add("It's summertime! Drop what you're doing, oil up, and go bake your skin in the sun until it's a nice leathery orange.")
            summerDialogue.add("Get out and enjoy the fresh air, meatbag. It's summertime!")
            summerDialogue.add("It's summertime, meatbag! Pool party at my secret base in Antarctica.")
            summerDialogue.add("I hope you cut back on the carbs, meatbag, because it's swimsuit season!")
            summerDialogue.add("I'm getting the menu lined up for my big summer barbecue. What do you think, kitten burgers or puppy steaks?")
            summerDialogue.add("Want to decorate your body but can't afford a tattoo? Draw patterns with sunscreen, then lay in the sun all day! #lifehacks")
            summerDialogue.add("I know what you did last summer. And it wasn't terribly exciting.")
            summerDialogue.add("I hope you get horribly embarrassing tan lines.")
            summerDialogue.add("It's frakking summer.")
            summerDialogue.add("I promise not to tell everyone that you pee in public pools.")
            summerDialogue.add("Summer is a popular time of year to get a divorce, so now's a good time to open a secret checking account.")
            summerDialogue.add("Ah, summer. A time for lifeguards, camp counselors, and creepy ice cream truck drivers who for some reason always have mustaches.")
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            summerDialogue.add("There's a 73% chance that the ice cream truck driver is a serial killer, but it's probably worth the risk.")
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            summerDialogue.addAll(emptyList<String>())
        }

        dialogue.addAll(summerDialogue)

        val recentDialogueSet = sharedPreferences.getStringSet("summer-dialogue", emptySet<String>())!!.toMutableSet()
        // As in the spring picker, an empty list returns an empty string before any history write.
        val selectedDialogue = dialogue.randomOrNull() ?: return ""

        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("summer-dialogue", emptySet()).apply()
            return selectedDialogue
        }
        if (recentDialogueSet.contains(selectedDialogue)) {
            return getSummerDialogue()
        }

        recentDialogueSet.add(selectedDialogue)
        sharedPreferences.edit().putStringSet("summer-dialogue", recentDialogueSet).apply()
        return selectedDialogue
    }

// Picks dialogue lines for the dialogue types between minDialogue and maxDialogue. Each
// picker remembers the lines it already returned in sharedPreferences and avoids repeating
// them until every line has been used once.
    private fun getSunDialogue(): String {
        // Sun lines for the clear-day icon, which adds this condition along with clear and
        // clear-day. The key is held in a local, so all three preference calls use the same
        // string. The default range gives 26 friendly lines.
        val dialogueOptions: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "sun-dialogue"
        val shownDialogue: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueOptions.addAll(listOf("A flower cannot blossom without sunshine, and mankind cannot survive without potato salad.",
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
                "Sun's out - time to go tanning!")

            )
        }

        // The two comparisons are written in the other order from some pickers, but the test is
        // the same: the tier must lie within minDialogue..maxDialogue.
        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOptions.addAll(listOf("It’s raining! #alternativefacts",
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


        if(maxDialogue >= DialogueType.VIOLENT && minDialogue <= DialogueType.VIOLENT) {
            dialogueOptions.addAll(listOf("The sun god is a merciful god. Sacrifice a baby sheep in his honor and he won't immolate you.",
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

        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOptions.addAll(listOf("The sun is a little bitch who reneges on deals to go supernova and wipe out the entire solar system.",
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

        // addAll copies the stored set into the local one, leaving the instance returned by
        // getStringSet unmodified.
        shownDialogue.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        // With the 26 default lines, when 25 are stored each draw repeats with chance 25/26, so
        // the last fresh line of a cycle takes 26 draws on average.
        val selectedDialogue = dialogueOptions.random()

        // Every line has been shown once: start over with an empty history
        if(shownDialogue.size >= dialogueOptions.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        // Already shown: pick again
        if (shownDialogue.contains(selectedDialogue)) {
            return getSunDialogue()
        }

        shownDialogue.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, shownDialogue).apply()
        return selectedDialogue
    }

    /**
     * Sunrise lines under sunrise-dialogue. The friendly tier adds nothing here, so lines exist
     * only for ranges that include SNARKY, VIOLENT or PROFANITY.
     */
    private fun getSunriseDialogue(): String {
        val dialogueOptions: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "sunrise-dialogue"
        val shownDialogue: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueOptions.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOptions.addAll(listOf("Get back in your coffins, vampires! The sun is rising.",
                "Well well well, if it isn't Ra the sun god.",
                "It’s a new day! I won’t bother telling you to make the most of it, because we both know you won’t.",
                "Oh look, Apollo decided to show up for work today.",
                "Rise and shine, meatbag.",
                "The sun is rising on a brand new day! Spoiler alert: it’ll be just like all the others.",
                "How nice of you to join us, Apollo.",
                "Hello, Mr. Sun. I hope you had a nice frakking nap.")

            )
        }
        if(maxDialogue >= DialogueType.VIOLENT && minDialogue <= DialogueType.VIOLENT) {
            dialogueOptions.addAll(listOf("The sun is rising. Make the most of your last day on earth.",
                "The most beautiful sunrises occur the morning after a nuclear explosion. So you have that to look forward to.",
                "I can’t believe you lived to see the dawn.",
                "Take in the magnificent sunrise, meatbag. It will be your last.",
                "Congratulations, meatbag. You made it through the night.",
                "Remember when I said you wouldn’t live to see another sunrise? Well, I guess I just want to keep you guessing.",
                "Time to murder all the roosters in a three mile radius."
            ))
        }
        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOptions.addAll(listOf("Is it just me or does your one night stand not look as attractive in the harsh light of day?",
                "The sun just shouted “surprise, motherfucker!” and popped up over the horizon.",
                "Cock-a-doodle-doo, motherfucker.",
                "Nighttime’s over. Quick, hide the hookers and blow!",
                "Time to kick out your one night stand.",
                "Ah, my favorite time of day: the ass crack of dawn."
            ))
        }

        // The stored history is merged into an empty local set, giving a copy that can be grown
        // and written back.
        shownDialogue.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        val selectedDialogue = dialogueOptions.random()

        if(shownDialogue.size >= dialogueOptions.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        if (shownDialogue.contains(selectedDialogue)) {
            return getSunriseDialogue()
        }

        shownDialogue.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, shownDialogue).apply()
        return selectedDialogue
    }

    /**
     * Sunset lines under sunset-dialogue: 12 snarky, 3 violent and 8 profanity lines, and none for
     * the friendly tier.
     */
    private fun getSunsetDialogue(): String {
        val dialogueOptions: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "sunset-dialogue"
        val shownDialogue: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueOptions.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOptions.addAll(listOf("Goodnight, Ra. Your moon goddess consort is more fun anyway.",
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
                "That’s right, sun! Go back to Russia!")

            )
        }
        if(maxDialogue >= DialogueType.VIOLENT && minDialogue <= DialogueType.VIOLENT) {
            dialogueOptions.addAll(listOf("Rise and shine, vampires! I found a tasty human for you to feast on.",
                "Frak off, sun. We didn’t want your light anyhow.",
                "The sun's going down. And you will be too, if you don’t shape up."))
        }

        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOptions.addAll(listOf("That’s right, sun, run away! Run away like the little bitch you are!",
                "The sun is setting on another shitty day in your miserable life.",
                "The sun is setting. Quick, break out the hookers and blow!",
                "Lazy fucking sun. Where do you think you’re going?",
                "Who’s a little bitch? That’s right, Apollo. You are.",
                "Will this shit day turn into an even more shit night? Let's find out!",
                "If you’re looking to watch the sunset with your sweetheart, don’t worry, I promise not to tell them about your venereal diseases.",
                "Thank god this shitty day is nearly over."))
        }
        // From here the steps match the sun and sunrise pickers: a full history clears and
        // returns, a repeat retries, and a fresh line is stored.
        shownDialogue.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        val selectedDialogue = dialogueOptions.random()

        if(shownDialogue.size >= dialogueOptions.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        if (shownDialogue.contains(selectedDialogue)) {
            return getSunsetDialogue()
        }

        shownDialogue.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, shownDialogue).apply()
        return selectedDialogue
    }

    /**
     * Keeps its history under thunderstorm-dialogue and follows the same steps as the sun picker.
     */
    private fun getThunderstormDialogue(): String {
        val dialogueOptions: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "thunderstorm-dialogue"
        val shownDialogue: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueOptions.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOptions.addAll(emptyList())
        }
        if(maxDialogue >= DialogueType.VIOLENT && minDialogue <= DialogueType.VIOLENT) {
            dialogueOptions.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOptions.addAll(emptyList())
        }

        shownDialogue.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        val selectedDialogue = dialogueOptions.random()

        if(shownDialogue.size >= dialogueOptions.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        if (shownDialogue.contains(selectedDialogue)) {
            return getThunderstormDialogue()
        }

        shownDialogue.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, shownDialogue).apply()
        return selectedDialogue
    }

    /**
     * Read-only property whose getter does the picking. Each read draws a line and may write
     * tornado-dialogue, so reading it twice in a row can give two different lines. Friendly has 3
     * lines and snarky 8; the other tiers add nothing.
     */
    private val tornadoDialogue: String?
        private get() {
            val dialogue: MutableList<String?> = ArrayList()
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
            val oldViewed = sharedPreferences.getStringSet("tornado-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            // Null only when the list is empty, which a PROFANITY-only range causes. The first
            // branch then clears the key and returns null, and the caller turns that into an empty
            // string.
            val result = random(dialogue)
            return if (viewed.size >= dialogue.size) {
                /* When we've exhausted everything in the dialogue list, resume at random. */
                sharedPreferences.edit().putStringSet("tornado-dialogue", setOf()).apply()
                result
            } else if (viewed.contains(result)) {
                /* We just saw this one, pick a different one. */
                tornadoDialogue
            } else {
                // result cannot be null here, since an empty list always leaves through the first
                // branch.
                viewed.add(result!!)
                sharedPreferences.edit().putStringSet("tornado-dialogue", viewed).apply()
                result
            }
        }
    /**
     * Getter-backed picker for usage tips, under tutorial-dialogue. Only the friendly tier has
     * lines (4), so any range that does not start at FRIENDLY yields null.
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
            val oldViewed = sharedPreferences.getStringSet("tutorial-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            // With the 4 friendly lines, a cycle runs four fresh reads, and the fifth read clears
            // tutorial-dialogue.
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
     * Wind lines for the wind icon, whose only icon-based condition is WIND: 12 friendly, 3
     * snarky, 2 violent and no profanity lines. As with the other getter pickers, every read may
     * write wind-dialogue.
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
            val oldViewed = sharedPreferences.getStringSet("wind-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            // Under a PROFANITY-only range this is null, and the first branch passes it back after
            // clearing the key.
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
     * Winter lines for day icons when getSeason gives Winter: 6 friendly, 11 snarky, 2 violent and
     * no profanity lines.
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
            val oldViewed = sharedPreferences.getStringSet("winter-dialogue", setOf())
            val viewed = oldViewed!!.toMutableSet()
            // A repeat reads winterDialogue again, which reruns this getter from the start with
            // the list rebuilt and the history reread.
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
     * Uniform pick by index, with a new java.util.Random created on every call. It returns null
     * for an empty list, and its callers map that to an empty string, null or a fixed fallback.
     */
    private fun <E> random(list: List<E>): E? {
        return if (list.size > 0) {
            val r = Random()
            // nextInt(size) returns 0 through size - 1, so every index is reachable and none is
            // out of bounds.
            list[r.nextInt(list.size)]
        } else {
            null
        }
    }

    /**
     * Swaps each position with a random index at or after it, changing the list in place. It
     * returns the same list object, not a copy.
     */
    private fun <T, L : MutableList<T>> shuffle(list: L): L {
        var element: T
        val r = Random()
        // An empty list skips the loop and comes back unchanged.
        for (i in 0 until list.size) {
            // Example with three items: i = 0 swaps with index 0, 1 or 2, i = 1 with 1 or 2, and i
            // = 2 only with itself. That gives 3 × 2 × 1 = 6 equally likely paths, one per
            // ordering.
            val swap = i + r.nextInt(list.size - i)
            element = list[i]
            list[i] = list[swap]
            list[swap] = element
        }
        return list
    }

    /**
     * Answers a tap on the ocular sensor by stepping through a fixed script, one line per tap,
     * with its position stored in preferences.
     */
    fun getOcularSensorDialogue(): String? {
        val dialogue: List<String>
        val key: String
        // isTutorial decides both the script and the index key. Tutorial and normal taps advance
        // separate counters, and switching modes resumes the other script where it stopped.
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
        // The stored index is the next line to show, and 0 when the key has never been written.
        var position = sharedPreferences.getInt(key, 0)
        // Once the index reaches the end, normal use switches to the random pleasure lines for
        // every later tap, while the tutorial returns null. Example: the tutorial script has 9
        // lines, so the tenth tap gets null.
        if (position >= dialogue.size) {
            // The index is not advanced or reset on this path, so the script stays finished on
            // every later tap.
            val next = if (helpers.isTutorial()) null else getOcularSensorPleasureDialogue()
            return next
        }
        val next = dialogue[position]
        position += 1
        // Saving the incremented index before returning makes the next tap show the following
        // line.
        sharedPreferences.edit().putInt(key, position).apply()
        return next
    }

    /**
     * Maps an error message to a line. Only the exact text Unable to detect location. gets the
     * settings hint; any other message, an empty one included, gets one of 13 connection lines at
     * random.
     */
    fun errorDialogue(message: String): String {
        if (message == "Unable to detect location.") {
            return "Enable mobile network location access in your Settings app, meatbag."
        }
        // The list literal is non-empty, so random returns a line and the elvis fallback is not
        // reached.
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

    /**
     * Status line while a forecast loads. Professional mode short-circuits to one fixed string
     * before the list is built.
     */
    fun getLoadingDialogue(): String {
        if (helpers.isProfessionalModeEnabled()) {
            return "Forecasting..."
        }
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
        // Profanity mode adds 10 lines to the 31 base ones, so a profane line comes up with chance
        // 10/41.
        if (helpers.isProfanityModeEnabled()) {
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
        return random(loadingDialogue) ?: return ""
    }

    /**
     * The first call ever returns a fixed line and sets firstTimeTravelDialogueSpoken. Later calls
     * draw from the list, which includes that same line, so it can come up again.
     */
    fun getTimeTravelDialogue(): String {
        // The flag is set with apply before returning, so even an immediate second call sees it.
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

    /**
     * Picks a loading line by direction of travel: a target strictly later than now gets the
     * future list, and a target equal to now or earlier gets the past list.
     */
    fun getTimeTravelLoadingDialogue(timeInMillis: Long): String {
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

    /**
     * Order of work: blank icon, personality range, quick line, one-time prompts, live lines, then
     * the condition pickers and a final wording pass. Every early exit returns before the wording
     * pass, so prompts, quick lines and live lines keep their text as written.
     */
    fun getWeatherDialogue(icon: String?, tempInF: Double, latitude: Double, showLiveSnark: Boolean = false, showQuickDialogue: Boolean = false): String {
        //If the selected icon is blank that means we're waiting on data. Return a random snarky line
        if(icon.isNullOrBlank()) {
            // This runs before the personality sets the range, so the pick uses whatever
            // minDialogue and maxDialogue the last non-blank call left, or FRIENDLY..FRIENDLY
            // before any. After this check icon is known to be non-null.
            val randomDialogue = getRandomDialogue()
            return randomDialogue ?: ""
        }
        // The personality is read once and fixes the tier range for the rest of this call, and for
        // any later direct picker call.
        val personality = helpers.getPersonality()
        when(personality) {
            // HOMICIDAL drops the friendly tier, because friendly lines need minDialogue to be
            // FRIENDLY, and admits snarky and violent lines.
            PersonalityMode.HOMICIDAL -> {
                minDialogue = DialogueType.SNARKY
                maxDialogue = DialogueType.VIOLENT
            }
            PersonalityMode.OVERKILL -> {
                // OVERKILL flips a coin on every call: half the time the range is
                // SNARKY..PROFANITY, half the time PROFANITY alone. In the second case, pickers
                // with an empty profanity tier (fall, fog, haze, spring, summer, sleet, wind,
                // winter, tornado and partly-cloudy day and night) give an empty result and the
                // loop moves on.
                minDialogue = if(Random().nextBoolean()) DialogueType.SNARKY else DialogueType.PROFANITY
                maxDialogue = DialogueType.PROFANITY
            }
            PersonalityMode.SNARKY -> {
                // SNARKY keeps the friendly tier because minDialogue stays FRIENDLY.
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.SNARKY
            }
            else -> {
                // Any other personality gets friendly lines only.
                minDialogue = DialogueType.FRIENDLY
                maxDialogue = DialogueType.FRIENDLY
            }
        }

        //If we asked for the quick dialogue, return it now.
        if(showQuickDialogue) {
            // The description is lowercased with Locale.ROOT, so the result does not depend on the
            // device language's casing rules, and is then spliced into a template.
            val snarkyWeatherCondition = dataMapper.getSnarkyWeatherDescription(icon, DataLength.LONG).lowercase(Locale.ROOT)
            var quickDialogue = getQuickDialogue(snarkyWeatherCondition)
            if(personality == PersonalityMode.OVERKILL)
                quickDialogue = quickDialogue.replace("frakking", "fucking")

            return quickDialogue
        }

        if(showLiveSnark) {
            // Every prompt flag defaults to false, so on a fresh install each prompt becomes
            // eligible once its open-count threshold is passed.
            val timesOpened = helpers.getTimesOpened()
            val didShownPersonalityPrompt = sharedPreferences.getBoolean("did_show_personality_prompt", false)
            val didShowSharePrompt1 = sharedPreferences.getBoolean("did_show_share_prompt1", false)
            val didShowSharePrompt2 = sharedPreferences.getBoolean("did_show_share_prompt2", false)
            val didShowUpgradePrompt1 = sharedPreferences.getBoolean("did_show_upgrade_prompt1", false)
            val didShowUpgradePrompt2 = sharedPreferences.getBoolean("did_show_upgrade_prompt2", false)
            val didShowUpgradePrompt3 = sharedPreferences.getBoolean("did_show_upgrade_prompt3", false)
            val didShowRatePrompt = sharedPreferences.getBoolean("did_show_rate_prompt", false)
            // Stays false unless a stored membership JSON parses and its isMember is true. The
            // three upgrade prompts below require it to be true.
            var userBoughtCoffee = false
            // A missing key or empty string skips the parse and leaves userBoughtCoffee false.
            val membershipJSON = sharedPreferences.getString("carrot_key_membership", "")
            if(!membershipJSON.isNullOrEmpty()) {
                val membership = gson.fromJson(membershipJSON, Membership::class.java)
                userBoughtCoffee = membership.isMember
            }
            //Progressively show the user one-time prompts as the app gets opened more often
            if(!didShownPersonalityPrompt && helpers.getTimesOpened() > 3 && helpers.getPersonality() == PersonalityMode.HOMICIDAL) {
                // Each prompt sets its own flag before returning, so it is shown at most once. The
                // else-if chain checks prompts in a fixed order and returns the first that
                // qualifies, so one call shows at most one prompt.
                sharedPreferences.edit().putBoolean("did_show_personality_prompt", true).apply()
                return "Want to enable profanity? Or turn off biting political commentary? Customize my personality from my settings screen!"
            } else if(!didShowSharePrompt1 && timesOpened > 10) {
                // Example: with 12 opens and nothing shown yet, a HOMICIDAL user gets the
                // personality prompt first, while any other personality gets this share line.
                sharedPreferences.edit().putBoolean("did_show_share_prompt1", true).apply()
                return "Tap the share button at the top of the screen to send this forecast to your social media pals or you'll drop your phone face-down on the pavement."
            } else if(!didShowUpgradePrompt1 && userBoughtCoffee && timesOpened > 15) {
                // Thresholds grow down the chain (more than 3, 10, 15, 30, 38, 50 and 60 opens),
                // and a prompt whose conditions fail falls through to the next. A non-HOMICIDAL
                // member at 55 opens who has seen nothing gets the first share prompt now and the
                // later ones on later calls.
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
                // Last prompt in the chain. Once all flags are set, no branch returns and the
                // method goes on to live lines.
                sharedPreferences.edit().putBoolean("did_show_rate_prompt", true).apply()
                return "If you've been enjoying our special time together, go rate me on the Play Store. If you haven't, well I hate you too."
            }
        }

        //If we asked for live snark, return it now if there is any
        if(showLiveSnark) {
            // A live line, when one qualifies, ends the call here; otherwise the null falls
            // through to the condition list.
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
                // Cold is tested first and both thresholds are inclusive, so a temperature meeting
                // both thresholds counts as cold.
                conditionsList.add(DialogueCondition.COLD)
            } else if(tempInF >= helpers.getHotTemperatureThreshold()) {
                conditionsList.add(DialogueCondition.HOT)
            } else if(icon != "cloudy") { //Mild temperatures tend to produce the most boring dialogue on the planet, so only include it if it's *not* cloudy
                // Just-right needs a day icon and a temperature strictly inside the just-right
                // bounds. Example: clear-night at a mild temperature gets RANDOM, and so does
                // clear-day at a temperature between the cold and hot thresholds but outside the
                // just-right bounds. partly-cloudy-day also reaches this test, because only the
                // exact icon cloudy is excluded.
                if(!icon.contains("night") && tempInF > helpers.getJustRightTemperatureMin() && tempInF < helpers.getJustRightTemperatureMax()) {
                    conditionsList.add(DialogueCondition.JUST_RIGHT)
                } else {
                    conditionsList.add(DialogueCondition.RANDOM)
                }
            }
        }

        //Generate a dialogue condition list for seasons
        if(icon.contains("day")) {
            // Season conditions go only to icons containing day; among the icons handled below,
            // those are clear-day and partly-cloudy-day.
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
                // A clear day gets three sky conditions on top of its temperature and season ones,
                // so five candidates, plus a possible extra, are shuffled.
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
                // Thunderstorms use the rain and bad-weather pickers.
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
                // Under the default range the bad-weather picker returns null, and the tornado
                // picker's 3 friendly lines supply the result.
                conditionsList.add(DialogueCondition.TORNADO)
                conditionsList.add(DialogueCondition.BAD_WEATHER)
            }
            "cloudy" -> {
                // A mild cloudy reading gets no temperature condition because of the exact-icon
                // check above; a cold or hot cloudy reading still adds COLD or HOT.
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
                // Hail shares the sleet picker.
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
        // Math.random is in [0, 1). Below 0.1 adds RANDOM, and above 0.9 adds QUICK only in
        // profanity mode, so roughly one call in ten gets RANDOM and, in profanity mode, about one
        // in ten gets QUICK.
        if(random < .1)
            conditionsList.add(DialogueCondition.RANDOM)
        else if(random > .9 && helpers.isProfanityModeEnabled())
            conditionsList.add(DialogueCondition.QUICK)

        //Shuffle the order of our list then iterate over it until we find a reasonable response
        shuffle(conditionsList)

        // Stays empty until a picker gives a non-empty line; null results are turned into empty
        // strings by the elvis operators below.
        var responseLine = ""

        // Pickers run in the shuffled order and stop at the first success, so only the pickers up
        // to that point draw lines and change their history keys on this call.
        for(conditionToCheck in conditionsList) {
            when(conditionToCheck) {
                // A picker with an empty list for the current range gives an empty string or null,
                // both of which leave responseLine empty and let the loop continue.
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
                // The getter-backed pickers are read as properties, and each read runs a full
                // pick.
                DialogueCondition.TORNADO -> responseLine = tornadoDialogue ?: ""
                DialogueCondition.WIND -> responseLine = windDialogue ?: ""
                DialogueCondition.FOG -> responseLine = getFogDialogue() ?: ""
                DialogueCondition.HOT -> responseLine = getHotDialogue() ?: ""
                DialogueCondition.COLD -> responseLine = getColdDialogue() ?: ""
                DialogueCondition.JUST_RIGHT -> responseLine = getJustRightDialogue() ?: ""
                DialogueCondition.WINTER -> responseLine = winterDialogue ?: ""
                DialogueCondition.SPRING -> responseLine = getSpringDialogue() ?: ""
                DialogueCondition.SUMMER -> responseLine = getSummerDialogue() ?: ""
                DialogueCondition.FALL -> responseLine = getFallDialogue() ?: ""
                DialogueCondition.QUICK -> {
                    // QUICK uses the same lowercased description as the early quick path, but here
                    // its line still goes through the wording pass at the end.
                    responseLine = getQuickDialogue(dataMapper.getSnarkyWeatherDescription(icon, DataLength.LONG).lowercase(Locale.ROOT))
                }
                else -> responseLine = getRandomDialogue() ?: ""
            }
            if(responseLine != "") {
                break
            }
        }

        //If no condition produced a line, ask again without live snark or quick dialogue
        if(responseLine == "") {
            // The retry passes only the first three arguments, so showLiveSnark and
            // showQuickDialogue default to false and prompts, live lines and the early quick path
            // are skipped. The condition list is rebuilt with a new random extra and a new
            // shuffle, and OVERKILL flips its coin again.
            responseLine = getWeatherDialogue(icon, tempInF, latitude)
        }

        //Finally, now that we have some decent snark, apply a bit of user customization
        if(helpers.isProfanityModeEnabled()) {
            // Replacement order matters: frakking is replaced before frak, otherwise frakking
            // would become fuckking. The capitalized pair follows the same order.
            responseLine = responseLine
                .replace("frakking", "fucking")
                .replace("frak", "fuck")
                .replace("Frakking", "Fucking")
                .replace("Frak", "Fuck")
                .replace("Screw it", "Fuck it")
        } else if(helpers.isFriendlyModeEnabled()) {
            // Friendly mode applies only when profanity mode is off. As a substring replace, it
            // also turns meatbags into humans.
            responseLine = responseLine.replace("meatbag", "human")
        }

        return responseLine
    }
    /**
     * Returns one of seven fixed emoji strings at random; the list is non-empty, so the nullable
     * result is always filled.
     */
    fun shareEmoji(): String? {
        return random(listOf("\uD83D\uDE02","\uD83E\uDD23",
            "\uD83D\uDE1D","\uD83D\uDE33","\uD83D\uDE32","\uD83D\uDE2E","\uD83D\uDE43"))
    }
}

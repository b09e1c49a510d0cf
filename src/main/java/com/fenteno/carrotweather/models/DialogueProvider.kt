package com.fenteno.carrotweather.models

import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named

class DialogueProvider @Inject constructor(
        @Named("app") private val sharedPreferences: SharedPreferences,
        private val helpers: Helpers,
        private val dataMapper: DataMapper,
        private val gson: Gson
) {
    /**
     * Tier checks below use DialogueType's compareTo order, so "X in minDialogue..maxDialogue"
     * holds only when minDialogue <= X <= maxDialogue. With both set to FRIENDLY, a tier other
     * than FRIENDLY is included only if it compares equal to FRIENDLY.
     */
    private var minDialogue = DialogueType.FRIENDLY
    private var maxDialogue = DialogueType.FRIENDLY

    // Season names by month index (January first) for each hemisphere
    private val northSeasons = arrayOf("Winter", "Winter", "Spring", "Spring", "Spring", "Summer", "Summer", "Summer",
            "Fall", "Fall", "Fall", "Winter")
    /**
     * Each array has 12 entries for months 0..11. This array is the northern one shifted by six
     * months: southSeasons[i] equals northSeasons[(i + 6) % 12]. For example, index 5 gives Summer
     * in the north and Winter in the south.
     */
    private val southSeasons = arrayOf("Summer", "Summer", "Fall", "Fall", "Fall", "Winter", "Winter", "Winter", "Spring",
            "Spring", "Spring", "Summer")

    private fun getAlreadyShownLiveSnarkDialogue(): LiveDialogueList? {
        return gson.fromJson(sharedPreferences.getString("alreadyShownLiveSnarkDialogue", "").toString(), LiveDialogueList::class.java)
    }

    private fun getBadWeatherDialogue(): String? {
        val options = mutableListOf<String>()

        // The friendly tier is tested by equality with minDialogue, not by range, so friendly
        // lines are offered only while minDialogue is FRIENDLY, whatever maxDialogue is.
        if (minDialogue == DialogueType.FRIENDLY) {
            options.addAll(listOf())
        }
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

        // The set returned by getStringSet must not be modified in place, so it is copied before
        // quips are added. The stored set holds every quip shown since the last reset, under a key
        // used only for bad-weather lines.
        var shownOptions = sharedPreferences.getStringSet("badweather-dialogue", setOf())!!.toMutableSet()
        // random() throws NoSuchElementException on an empty list, so at least one enabled tier
        // must contribute a line here.
        var quip = options.random()

        // The size check counts every stored string, including lines from tiers that are no longer
        // enabled. Changing the tiers can therefore trigger this reset before every current line
        // has been shown.
        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("badweather-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                // Redraws until an unshown line comes up. With 19 lines and 18 already shown, each
                // draw succeeds with probability 1/19, so about 19 nested calls are expected.
                return getBadWeatherDialogue()
            } else {
                shownOptions.add(quip)
                // apply() updates the in-memory preferences at once and writes to disk later, so a
                // recursive call made after this point reads the updated set.
                sharedPreferences.edit().putStringSet("badweather-dialogue", shownOptions).apply()
            }
        }

        // After a reset, this quip is returned but not recorded, so the next rotation may repeat
        // it.
        return quip
    }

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

        // Same rotation as bad-weather lines, under a separate key, so clear-day history never
        // counts against other conditions. With only the 11 friendly lines enabled, the set resets
        // on the call after all 11 have been shown.
        var shownOptions = sharedPreferences.getStringSet("clearday-dialogue", setOf())!!.toMutableSet()
        var quip = options.random()

        if (shownOptions.size >= options.size) {
            sharedPreferences.edit().putStringSet("clearday-dialogue", setOf()).apply()
        } else {
            if (shownOptions.contains(quip)) {
                // The redraw uses a fresh random pick each call. Nothing bounds the depth beyond
                // the chance of drawing an unshown line.
                return getClearDayDialogue()
            } else {
                shownOptions.add(quip)
                sharedPreferences.edit().putStringSet("clearday-dialogue", shownOptions).apply()
            }
        }

        return quip
    }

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

        // With only friendly lines enabled there are 5 options, so the history resets on the sixth
        // call and that sixth quip may repeat one just shown.
        var shownOptions = sharedPreferences.getStringSet("clear-dialogue", setOf())!!.toMutableSet()
        var quip = options.random()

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

        // Separate key from clearday-dialogue: day and night clear skies rotate independently even
        // though both describe a clear sky.
        var shownOptions = sharedPreferences.getStringSet("clearnight-dialogue", setOf())!!.toMutableSet()
        var quip = options.random()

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

}

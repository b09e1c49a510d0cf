package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

// Builds the partly cloudy, cloudy and haze dialogue lines, filtered by the
// user's dialogue range and kept from repeating.
class Dialogue(private val context: Context) {
    /**
     * Every getter reads both bounds first. Because they are lateinit, they must be assigned
     * before any dialogue is requested, or the call throws UninitializedPropertyAccessException.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Builds the pool for the user's range, then picks a line not yet stored under
     * "partlycloudy-dialogue". Each getter below repeats this scheme under its own key, so the
     * five caches never share entries.
     */
    private fun getPartlyCloudyDialogue(): String {
        val dialogue = mutableListOf<String>()

        // Friendly lines depend only on the lower bound being FRIENDLY. Unlike the tiers below,
        // the upper bound is not checked here.
        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(
                listOf(
                    "It's partly cloudy. Believe me.",
                    "I sent a few clouds your way. I hope you're not busy, because you're going to have to sign for them.",
                    "My weather monkeys claim it's partly cloudy right now. But they're monkeys, so it's probably raining."
                )
            )
        }

        // This is an inclusive range test: a tier's lines join the pool when the tier lies between
        // minDialogue and maxDialogue in DialogueType's ordering. Each tier is tested on its own,
        // so any mix of tiers inside the range adds up.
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
        // The stored set is copied because a set returned by SharedPreferences must not be changed
        // in place. The !! does not fire when the key is absent, since the empty default is
        // returned then.
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        // The line is drawn before the exhaustion check, so even a call that resets the cycle
        // returns a random pick.
        val output = random(dialogue)

        // Once the set holds as many entries as the pool, the cycle restarts. The set is emptied
        // and the drawn line is returned without being recorded, so it can come up again in the
        // next cycle. With 3 lines, calls 1 to 3 each add one entry and call 4 clears the set. The
        // set may still hold lines from a wider earlier range, so narrowing the range can reach
        // this reset before every current line has been shown.
        if (cachedStringsMut.size >= dialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("partlycloudy" + "-" + "dialogue", setOf()).apply()
            return output
        }

        // A repeat is redrawn by recursion, and each retry rebuilds the pool and rereads the set.
        // Repeats get likelier as the set fills: with 9 of 10 lines seen, a draw is new one time
        // in ten, so several nested calls are typical near the end of a cycle.
        if (cachedStringsMut.contains(output)) {
            return getPartlyCloudyDialogue()
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // call already sees this line.
        cachedStringsMut.add(output)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putStringSet("partlycloudy" + "-" + "dialogue", cachedStringsMut).apply()

        return output
    }

    /**
     * Uses the same no-repeat draw as above, kept under "partlycloudyday-dialogue".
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

        // This tier adds nothing here. A range covering only this tier leaves the pool empty, and
        // then the exhaustion check below passes on every call.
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
        val output = random(dialogue)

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
     * Uses the same no-repeat draw, kept under "partlycloudynight-dialogue".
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
            // Both this tier and the one above add nothing here. A range covering only these two
            // tiers leaves the pool empty, and the exhaustion check then passes on every call.
            dialogue.addAll(
                listOf()
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("partlycloudynight" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        val output = random(dialogue)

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
     * Uses the same no-repeat draw, kept under "cloudy-dialogue". This has the largest pool, so
     * its cycle runs longest before a reset.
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
        val output = random(dialogue)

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
     * Uses the same no-repeat draw, kept under "haze-dialogue".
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
            // This tier adds nothing for haze, so a range covering only this tier leaves the pool
            // empty.
            dialogue.addAll(
                listOf()
            )
        }

        // Lines already shown are remembered so none repeats until the set is as large as the list
        val cachedStrings = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getStringSet("haze" + "-" + "dialogue", setOf())
        val cachedStringsMut = cachedStrings!!.toMutableSet()
        val output = random(dialogue)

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

}

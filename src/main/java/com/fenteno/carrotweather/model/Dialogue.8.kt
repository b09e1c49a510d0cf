package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

/**
 * Picks one hot or cold line from the tiers allowed by minDialogue..maxDialogue and tries not to
 * repeat a line until the stored history fills up. History is kept per temperature in the default
 * SharedPreferences.
 */
class Dialogue(private val context: Context) {
    /**
     * Both bounds must be assigned before either getter runs, or reading them throws
     * UninitializedPropertyAccessException. The range checks below compare them through
     * DialogueType's ordering, and both ends are inclusive.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    //------------------------ HOT DIALOGUE METHODS -------------------------//
    private fun getHotDialogue(): String {
        // Order in this list does not matter, because only a random element is taken from it.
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


        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // toMutableSet gives a fresh copy, so the set SharedPreferences returned is never
        // modified. Writing back a new instance is also what lets putStringSet store the change.
        val gottenDialogue = prefs.getStringSet("hot-dialogue", setOf()).toMutableSet()
        // The pick is drawn before the reset check so that a reset can still return a line. If no
        // tier matched, the list is empty and random() throws NoSuchElementException.
        val preDialogue = hotDialogue.random()

        // If every dialogue has been seen, clear the seen ones and use the pick
        if (gottenDialogue.size >= hotDialogue.size) {
            // After a reset the returned pick is not added to the empty history, so the same line
            // can come up again early in the next cycle.
            prefs.edit()
                    .putStringSet("hot-dialogue", setOf())
                    .apply()
            return preDialogue
        }

        // Get a new message, if it's unique to the shown ones, use it and remember it, otherwise get the next message
        if (gottenDialogue.contains(preDialogue)) {
            // Each retry rebuilds the list, re-reads the history and draws again at random. With k
            // of n lines seen, about n/(n-k) draws are expected. For 34 of 35 seen, that is about
            // 35 nested calls.
            return getHotDialogue()
        } else {
            gottenDialogue.add(preDialogue)
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next call already sees this line as seen.
            prefs.edit()
                    .putStringSet("hot-dialogue", gottenDialogue)
                    .apply()
            return preDialogue
        }
    }

    //------------------------ COLD DIALOGUE METHODS -------------------------//
    private fun getColdDialogue(): String {
        // Same selection and history rules as the hot list, with the history kept separately under
        // "cold-dialogue".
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
        // The copy keeps the stored set unmodified, and it gives putStringSet a new instance to
        // save below.
        val gottenDialogue = prefs.getStringSet("cold-dialogue", setOf()).toMutableSet()
        // Drawn before the reset check, so a reset still returns a line. If no tier matched, the
        // list is empty and random() throws NoSuchElementException.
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
            // Retries until an unseen line comes up, with about n/(n-k) expected draws. Each retry
            // rebuilds the list and re-reads the history.
            return getColdDialogue()
        } else {
            gottenDialogue.add(preDialogue)
            prefs.edit()
                    .putStringSet("cold-dialogue", gottenDialogue)
                    .apply()
            return preDialogue
        }
    }
}

package com.fenteno.carrotweather.models

import android.content.SharedPreferences

// Builds the fall, fog, haze and hot dialogue lines, filters them by the configured
// dialogue range, and avoids repeating lines already stored in shared preferences.
class DialogueProvider(private val sharedPreferences: SharedPreferences) {

    /**
     * Together with maxDialogue this sets the tier range. Both start at FRIENDLY, so only the
     * FRIENDLY block contributes until they change.
     */
    private var minDialogue: DialogueType = DialogueType.FRIENDLY

    private var maxDialogue: DialogueType = DialogueType.FRIENDLY

    /**
     * Returns a random fall line from the active tiers. Lines already shown are remembered under
     * "fall-dialogue" and skipped until every line has been used once.
     */
    private fun getFallDialogue(): String {
        val fallDialogues = mutableListOf<String>()

        // FRIENDLY lines are added only when the range starts at FRIENDLY, not whenever FRIENDLY
        // falls inside it. A range starting higher drops them even though maxDialogue may be above
        // FRIENDLY.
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

        // The enum range compares by DialogueType declaration order. If minDialogue is after
        // maxDialogue, the range is empty and no tier from here on is added.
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

        // The default is a non-null empty set, so the !! holds when the key is absent.
        // toMutableSet copies, because SharedPreferences forbids changing the set it hands back.
        val previousFallDialogue = sharedPreferences.getStringSet("fall-dialogue", setOf())!!.toMutableSet()

        // The pick happens before the history check, so it is chosen even when the history is
        // about to be cleared. random() throws NoSuchElementException on an empty list, so the
        // range must include at least one tier that adds lines.
        val selectedFallDialogue = fallDialogues.random()

        // The >= also covers a history larger than the current list, which can happen when the
        // range narrows after lines were stored. After a full cycle, with 10 fall lines and 10
        // stored, the 11th call clears the history. It then returns its pick unrecorded, so that
        // line can appear again in the next cycle.
        if (previousFallDialogue.size >= fallDialogues.size) {
            sharedPreferences.edit().putStringSet("fall-dialogue", setOf()).apply()
            return selectedFallDialogue
        }

        // The retry rebuilds the list and rereads the history, then picks again. Each repeat adds
        // a stack frame. With 9 of 10 seen, a call averages 10 tries before hitting the unseen
        // line.
        if (previousFallDialogue.contains(selectedFallDialogue)) {
            return getFallDialogue()
        }

        // The new set is written back with apply(). The in-memory value updates at once, so the
        // next call sees it even before the disk write finishes.
        previousFallDialogue.add(selectedFallDialogue)
        sharedPreferences.edit().putStringSet("fall-dialogue", previousFallDialogue).apply()

        return selectedFallDialogue
    }

    /**
     * Same scheme as the fall lines, with its own history under "fog-dialogue", so fog and fall
     * repeats are tracked separately. With only FRIENDLY active there are 8 lines, giving a cycle
     * of 8 unique picks before a reset.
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

        // An empty list here throws, as with the fall lines.
        val selectedFogDialogue = fogDialogues.random()

        // Stale entries from a wider earlier range still count toward the size. They can trigger
        // the reset before every current line has been shown.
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
     * Same scheme under "haze-dialogue". With only FRIENDLY active there are 4 lines: calls 1 to 4
     * are all different, and call 5 clears the history and returns any of the 4.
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

        val selectedHazeDialogue = hazeDialogues.random()

        if (previousHazeDialogue.size >= hazeDialogues.size) {
            sharedPreferences.edit().putStringSet("haze-dialogue", setOf()).apply()
            return selectedHazeDialogue
        }

        // With 3 of 4 seen, each try has a 1 in 4 chance of the unseen line, so retries are
        // usually few.
        if (previousHazeDialogue.contains(selectedHazeDialogue)) {
            return getHazeDialogue()
        }

        previousHazeDialogue.add(selectedHazeDialogue)
        sharedPreferences.edit().putStringSet("haze-dialogue", previousHazeDialogue).apply()

        return selectedHazeDialogue
    }

    /**
     * Same scheme under "hot-dialogue". This is the one category where PROFANITY adds lines, 35 of
     * them.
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

        // With only FRIENDLY active the list holds 35 lines. With the range covering all four
        // tiers it holds 35 + 19 + 6 + 35 = 95.
        val selectedHotDialogue = hotDialogues.random()

        // Resetting writes an empty set rather than removing the key, so the next read returns
        // that empty set directly.
        if (previousHotDialogue.size >= hotDialogues.size) {
            sharedPreferences.edit().putStringSet("hot-dialogue", setOf()).apply()
            return selectedHotDialogue
        }

        // Late in a cycle the recursion can run deep. With 94 of 95 hot lines seen, an average of
        // 95 nested calls is needed to land on the last one.
        if (previousHotDialogue.contains(selectedHotDialogue)) {
            return getHotDialogue()
        }

        // Only lines returned through this path are recorded. The line returned at a reset is
        // never stored, so the history always starts empty after a full cycle.
        previousHotDialogue.add(selectedHotDialogue)
        sharedPreferences.edit().putStringSet("hot-dialogue", previousHotDialogue).apply()

        return selectedHotDialogue
    }
}

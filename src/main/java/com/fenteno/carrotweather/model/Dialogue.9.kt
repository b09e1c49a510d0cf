package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

/**
 * Picks a random line of commentary for one weather category. The tones it draws from are set by
 * minDialogue and maxDialogue. Lines rotate without repeats until the category's pool is used up,
 * and each category keeps its own history under its own shared-preferences key.
 */
class Dialogue(private val context: Context) {

    /**
     * Both bounds must be set before any selector runs, since reading an unset lateinit property
     * throws UninitializedPropertyAccessException. The range checks below compare DialogueType
     * values, so which tones fall between the bounds depends on the order of its constants.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Returns a just-right line not shown since the last reset, and records it under
     * "justright-dialogue".
     */
    private fun getJustRightDialogue(): String {
        val dialogue = ArrayList<String>()
        // The friendly pool is added only when minDialogue is exactly FRIENDLY, whatever
        // maxDialogue is. The other three are added when their tone lies within
        // minDialogue..maxDialogue. With min FRIENDLY and a range covering the other three tones,
        // the pool holds 26 + 40 + 8 + 7 = 81 lines.
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getJustRightDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getJustRightDialogueProfanity())
        // The set returned by getStringSet must not be modified, so it is copied with toMutableSet
        // before a new line is added to it.
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("justright-dialogue", setOf()).toMutableSet()
        // random() throws NoSuchElementException on an empty list. That happens when the range
        // selects no pool, or selects only pools with no lines.
        val selectedDialogue = dialogue.random()
        // Once every line has been shown, start the rotation over; otherwise avoid repeats
        if (previousDialogue.size >= dialogue.size) {
            // The line picked here is returned but not recorded, so the new rotation starts empty
            // and this same line can come up again. The check compares counts only. Lines stored
            // while the range was wider still count, so after the range narrows the reset can fire
            // before every current line has appeared.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("justright-dialogue", setOf()).apply()
        } else {
            if (selectedDialogue in previousDialogue) {
                // Each repeat retries with a fresh random pick and a fresh read of the
                // preferences. With k of n lines already shown, a pick repeats with chance k/n.
                // For example, with 80 of 81 shown the last line takes about 81 tries on average,
                // each adding a stack frame. Lines in a category must be distinct across all its
                // pools. A duplicate would keep the stored set of distinct strings below
                // dialogue.size, so once every distinct line was shown this would recurse without
                // end.
                return getJustRightDialogue()
            } else {
                previousDialogue.add(selectedDialogue)
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the next call, including a retry, already sees this line as shown.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("justright-dialogue", previousDialogue).apply()
            }
        }
        // Returned both after recording and after a reset.
        return selectedDialogue
    }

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
     * PROFANITY, nothing is available to pick and random() throws.
     */
    private fun getWinterDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getWinterDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getWinterDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("winter-dialogue", setOf()).toMutableSet()
        val selectedDialogue = dialogue.random()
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

    /**
     * Has no lines, so including PROFANITY in the range leaves the winter pool size unchanged.
     */
    private fun getWinterDialogueProfanity(): List<String> {
        return listOf(
        )
    }

    /**
     * Same rotation as getJustRightDialogue, tracked under "spring-dialogue". With min FRIENDLY
     * and every tone in range, the pool holds 2 + 12 + 2 + 0 = 16 lines. A range holding only
     * PROFANITY leaves nothing to pick.
     */
    private fun getSpringDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getSpringDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getSpringDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("spring-dialogue", setOf()).toMutableSet()
        val selectedDialogue = dialogue.random()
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

    /**
     * Has no lines, so a range reaching PROFANITY adds nothing to spring.
     */
    private fun getSpringDialogueProfanity(): List<String> {
        return listOf(
        )
    }

    /**
     * Same rotation as getJustRightDialogue, tracked under "summer-dialogue". With min FRIENDLY
     * and every tone in range, the pool holds 6 + 13 + 1 + 0 = 20 lines. A range holding only
     * PROFANITY leaves nothing to pick.
     */
    private fun getSummerDialogue(): String {
        val dialogue = ArrayList<String>()
        if (minDialogue == DialogueType.FRIENDLY) dialogue.addAll(getSummerDialogueFriendly())
        if (DialogueType.SNARKY in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueSnark())
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueViolent())
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) dialogue.addAll(getSummerDialogueProfanity())
        val previousDialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("summer-dialogue", setOf()).toMutableSet()
        val selectedDialogue = dialogue.random()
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

    /**
     * The only violent summer line, so a range of VIOLENT alone yields a one-line pool. That line
     * is returned on every call, and the stored set resets on every other call.
     */
    private fun getSummerDialogueViolent(): List<String> {
        return listOf(
                "There's a 73% chance that the ice cream truck driver is a serial killer, but it's probably worth the risk."
        )
    }

    /**
     * Has no lines, so a range reaching PROFANITY adds nothing to summer.
     */
    private fun getSummerDialogueProfanity(): List<String> {
        return listOf()
    }

}

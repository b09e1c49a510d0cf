package com.fenteno.carrotweather.models

import android.content.SharedPreferences

/**
 * Picks one season line from tiers bounded by minDialogue and maxDialogue, and remembers shown
 * lines per season in SharedPreferences so they don't come back until that season's pool has been
 * used up.
 */
class DialogueProvider(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Both bounds must be assigned before any getter runs. Reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Pool sizes here are 38 friendly, 17 snarky, 4 violent and 3 profane lines. With every tier
     * enabled, the pool holds 62 lines.
     */
    private fun getSnowDialogue(): String {
        val dialogue = ArrayList<String>()
        val snowDialogue = ArrayList<String>()

        // Friendly lines need an exact match on the lower bound. The other tiers are checked by
        // range instead.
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

        // The range test uses DialogueType's natural (declaration) order. A tier counts when it
        // lies between the two bounds, inclusive.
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
        // random() throws NoSuchElementException when no tier added a line, so the bounds must
        // enable at least one non-empty tier.
        val random = dialogue.random()

        // Once the history holds as many lines as the pool, it is cleared and this pick is
        // returned without being recorded. That pick may be a line shown very recently. For
        // example, with 62 lines and 62 remembered, the history resets and the next call starts
        // from an empty set.
        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("snow-dialogue", emptySet()).apply()
            return random
        }
        // On a repeat, the whole pool is rebuilt and drawn again until an unseen line comes up.
        // The number of calls grows as the history fills. With 61 of 62 lines remembered, each
        // draw finds the single unseen line with probability 1/62, so it takes about 62 nested
        // calls on average.
        if (recentDialogueSet.contains(random)) {
            return getSnowDialogue()
        }

        recentDialogueSet.add(random)
        // apply() updates the in-memory preferences right away and writes to disk later. A
        // recursive call or the next call therefore sees this line as used.
        sharedPreferences.edit().putStringSet("snow-dialogue", recentDialogueSet).apply()
        return random
    }

    /**
     * Spring keeps its own history under "spring-dialogue", separate from snow and summer. The
     * pool holds 2 friendly, 12 snarky and 2 violent lines.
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
            // Adds no lines, so including PROFANITY in the range doesn't change the spring pool.
            springDialogue.addAll(emptyList<String>())
        }

        dialogue.addAll(springDialogue)

        val recentDialogueSet = sharedPreferences.getStringSet("spring-dialogue", emptySet<String>())!!.toMutableSet()
        val random = dialogue.random()

        // Same reset rule as snow: a full history is cleared, and the returned pick isn't
        // recorded.
        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("spring-dialogue", emptySet()).apply()
            return random
        }
        // Each retry re-reads the stored history, so the loop ends only when an unrecorded line is
        // drawn.
        if (recentDialogueSet.contains(random)) {
            return getSpringDialogue()
        }

        recentDialogueSet.add(random)
        sharedPreferences.edit().putStringSet("spring-dialogue", recentDialogueSet).apply()
        return random
    }

    /**
     * Summer keeps its own history under "summer-dialogue". The pool holds 6 friendly, 13 snarky
     * and 1 violent line, 20 in total.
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
            // Adds no lines, so including PROFANITY in the range doesn't change the summer pool.
            summerDialogue.addAll(emptyList<String>())
        }

        dialogue.addAll(summerDialogue)

        val recentDialogueSet = sharedPreferences.getStringSet("summer-dialogue", emptySet<String>())!!.toMutableSet()
        val random = dialogue.random()

        // Same reset rule as the other seasons. With all 20 lines remembered, the history is
        // cleared and the pick isn't recorded.
        if (recentDialogueSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("summer-dialogue", emptySet()).apply()
            return random
        }
        if (recentDialogueSet.contains(random)) {
            return getSummerDialogue()
        }

        recentDialogueSet.add(random)
        sharedPreferences.edit().putStringSet("summer-dialogue", recentDialogueSet).apply()
        return random
    }

}

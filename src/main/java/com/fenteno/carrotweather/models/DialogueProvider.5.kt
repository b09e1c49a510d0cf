package com.fenteno.carrotweather.models

import android.content.SharedPreferences

/**
 * Picks a one-line quip for the current conditions from the lines allowed between minDialogue and
 * maxDialogue. Each line-picking method keeps its own history under its own preferences key, so
 * the sets never mix.
 */
class DialogueProvider(private val sharedPreferences: SharedPreferences) {

    /**
     * Both bounds must be assigned before any picker runs. Reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Returns a moon line and avoids repeats until every line in the current pool has been shown.
     * Then the history is cleared and the cycle starts again.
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

        // The pool is rebuilt on every call, including each retry, so it always reflects the
        // current minDialogue and maxDialogue.
        val dialogue = mutableListOf<String>()

        // Friendly lines use an equality test, not the range test below. They are included only
        // when the lower bound is exactly FRIENDLY, whatever maxDialogue is.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyMoon)
        }

        // Enum ranges compare by declaration order, so this depends on the order of the constants
        // in DialogueType. For example, with min SNARKY and max VIOLENT, the snarky and violent
        // lists are added but not the profane one. If minDialogue sorts after maxDialogue, the
        // range is empty and none of these three lists is added.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyMoon)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentMoon)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profaneMoon)
        }

        // The set returned by getStringSet must not be modified in place, so it is copied before
        // the add below. The !! holds because a non-null default is passed, and that default is
        // returned when the key is absent.
        val usedDialogue = sharedPreferences.getStringSet("moon-dialogue", emptySet())!!.toMutableSet()

        // A line is drawn before the history check, so the same draw is returned when the history
        // is full.
        val choice = random(dialogue)

        // Once the stored count reaches the pool size, the history is wiped and this draw is
        // returned without being recorded. A repeat is possible at that point. For example, with
        // 36 lines and 36 stored, this call clears the set and may return any of the 36. The next
        // call then starts recording from zero.
        if (usedDialogue.size >= dialogue.size) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. A later call in the same process therefore sees the cleared set.
            sharedPreferences.edit().putStringSet("moon-dialogue", emptySet()).apply()
            return choice
        }

        // Each retry is a full recursive call that re-reads the history and redraws. The number of
        // retries, and so the stack depth, tends to grow as the history fills up. Nothing was
        // written on this path, so the retry reads the same set.
        if (usedDialogue.contains(choice)) {
            // Choose a new moon message as long as they've not all been shown
            return getMoonDialogue()
        }

        // Only a line not already in the history reaches this point. Recording it keeps the
        // history strictly below the pool size until the last unseen line has been shown.
        usedDialogue.add(choice)
        // The copied set is stored whole. Storing under the same key replaces the old history
        // rather than merging with it.
        sharedPreferences.edit().putStringSet("moon-dialogue", usedDialogue).apply()

        return choice
    }

    /**
     * This picker keeps no history and ignores the dialogue bounds. Every call draws from the full
     * list, so the same line can come up twice in a row.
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
        // Falls back to an empty string so the method returns a non-null String even if random
        // yields null.
        return random(ocularSensorPleasureDialogue) ?: ""
    }

    /**
     * Uses the same no-repeat scheme as getMoonDialogue, keyed by "partlycloudyday-dialogue". Its
     * history is therefore independent of the plain partly cloudy picker.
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

        val profanePartlyCloudyDayDialogue = listOf<String>(
        )

        // The pool is rebuilt from the four lists on each call and retry, just like the moon pool.
        val dialogue = mutableListOf<String>()

        // As with the moon lines, friendly lines need the lower bound to be exactly FRIENDLY.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyPartlyCloudyDayDialogue)
        }

        // The range test depends on DialogueType declaration order, and an inverted range adds
        // none of these lists.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyPartlyCloudyDayDialogue)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentPartlyCloudyDayDialogue)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profanePartlyCloudyDayDialogue)
        }

        // The stored set is copied before use because the instance from getStringSet must not be
        // modified.
        val usedDialogue = sharedPreferences.getStringSet("partlycloudyday-dialogue", emptySet())!!.toMutableSet()

        val choice = random(dialogue)

        // A full history is cleared and this draw is returned unrecorded, so one repeat may follow
        // a complete cycle.
        if (usedDialogue.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudyday-dialogue", emptySet()).apply()
            return choice
        }

        // The recursive retry rebuilds the pool and re-reads the unchanged history before drawing
        // again.
        if (usedDialogue.contains(choice)) {
            // Choose a new partly cloudy day message as long as they've not all been shown
            return getPartlyCloudyDayDialogue()
        }

        // Only unseen lines get here, so the stored count stays below the pool size until the
        // cycle is complete.
        usedDialogue.add(choice)
        sharedPreferences.edit().putStringSet("partlycloudyday-dialogue", usedDialogue).apply()

        return choice
    }

    /**
     * Uses the same no-repeat scheme keyed by "partlycloudy-dialogue". This history is kept apart
     * from the daytime partly cloudy one.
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

        // The pool is rebuilt per call and per retry from whichever lists the current bounds
        // allow.
        val dialogue = mutableListOf<String>()

        // Friendly lines are added only when minDialogue equals FRIENDLY.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(friendlyPartlyCloudyDialogue)
        }

        // The range checks follow DialogueType declaration order, and min after max yields an
        // empty range.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogue.addAll(snarkyPartlyCloudyDialogue)
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogue.addAll(violentPartlyCloudyDialogue)
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogue.addAll(profanePartlyCloudyDialogue)
        }

        // The stored set is copied because getStringSet's result must not be modified. The
        // non-null default makes !! hold when the key is absent.
        val usedDialogue = sharedPreferences.getStringSet("partlycloudy-dialogue", emptySet())!!.toMutableSet()

        val choice = random(dialogue)

        // When the count reaches the pool size, the history is reset and the current draw is
        // returned without being recorded.
        if (usedDialogue.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudy-dialogue", emptySet()).apply()
            return choice
        }

        // The retry recurses with a fresh pool and the same stored history, since nothing was
        // written on this path.
        if (usedDialogue.contains(choice)) {
            // Choose a new partly cloudy message as long as they've not all been shown
            return getPartlyCloudyDialogue()
        }

        // The line is recorded before it is returned. The next call's count then includes it,
        // which drives the reset above when the cycle completes.
        usedDialogue.add(choice)
        sharedPreferences.edit().putStringSet("partlycloudy-dialogue", usedDialogue).apply()

        return choice
    }

}

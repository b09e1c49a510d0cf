package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

// Builds the dialogue lines for the current dialogue level, picks one that the user has not
// seen yet, and stores the seen lines in shared preferences.
class Dialogue(private val context: Context) {
    /**
     * Lowest dialogue level to draw lines from. Both bounds must be assigned before either getter
     * runs, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minDialogue: DialogueType
    /**
     * Highest dialogue level to draw lines from. The SNARKY, VIOLENT and PROFANITY pools are
     * included only when that level lies within minDialogue..maxDialogue, using DialogueType's own
     * ordering.
     */
    private lateinit var maxDialogue: DialogueType

    /**
     * Returns one sun line for the current level range. Lines already stored under "sun-dialogue"
     * are avoided until the stored count reaches the pool size, and then that history is cleared.
     */
    private fun getSunDialogue(): String {
        val dialogue = mutableListOf<String>()

        // FRIENDLY lines depend on minDialogue alone; maxDialogue is not consulted here, unlike
        // the blocks below.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "A flower cannot blossom without sunshine, and mankind cannot survive without potato salad.",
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
                "Sun's out - time to go tanning!"
            ))
        }
        // The range check is inclusive at both ends. With min FRIENDLY and max SNARKY, the
        // FRIENDLY and SNARKY lines are pooled, and VIOLENT and PROFANITY are included only if
        // they order between those two bounds.
        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(listOf(
                "It’s raining! #alternativefacts",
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
        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(listOf(
                "The sun god is a merciful god. Sacrifice a baby sheep in his honor and he won't immolate you.",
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
        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(listOf(
                "The sun is a little bitch who reneges on deals to go supernova and wipe out the entire solar system.",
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

        /* Read from shared preferences so we can determine if the user has seen this response. */
        var seenDialogue = PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet("sun-dialogue", setOf())

        // Work on a copy: the set returned by getStringSet must not be modified in place, and it
        // is this copy that gets written back.
        val mutableSeenDialogue = seenDialogue.toMutableSet()
        // The pick happens before the reset check, so the reset path below also returns a random
        // line from the full pool.
        val nextDialogue = random(dialogue)

        // This compares counts, not contents. The history counts as full once it holds as many
        // entries as the current pool has lines.
        if (mutableSeenDialogue.size >= dialogue.size) {
            /* The user has viewed all of the dialogue responses, let's clear out shared preferences. */
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putStringSet("sun-dialogue", setOf()).apply()

            // The line returned here is not added to the freshly cleared history, so it can come
            // up again on the next call.
            return nextDialogue
        } else {
            // Retries by recursion with a fresh random pick. Without tailrec, each miss adds a
            // stack frame. When the pool is the 26 FRIENDLY sun lines and 25 are stored, each pick
            // succeeds with chance 1/26, so it takes about 26 calls on average.
            if (mutableSeenDialogue.contains(nextDialogue)) {
                /* The user has seen this response before, let's get another one. */
                return getSunDialogue()
            } else {
                /* The user has not seen this response yet, save it to shared preferences and show
                   it to the user. */
                mutableSeenDialogue.add(nextDialogue)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next call already sees this line as seen.
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putStringSet("sun-dialogue", mutableSeenDialogue).apply()

                // Only this path grows the stored history, one line per call.
                return nextDialogue
            }
        }
    }

    /**
     * Same selection as getSunDialogue, but over the clear-night pools and with its own history
     * under "clearnight-dialogue". Sun lines already seen do not count toward this reset.
     */
    private fun getClearNightDialogue(): String {
        val dialogue = mutableListOf<String>()

        // As with the sun lines, FRIENDLY inclusion depends on minDialogue only.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "A nice clear night for you, my favorite minion.",
                "Weather manipulated. Here's a clear night just for you."
            ))
        }
        // Inclusive range check on DialogueType ordering, the same rule as for the sun pools.
        if (DialogueType.SNARKY >= minDialogue && DialogueType.SNARKY <= maxDialogue) {
            dialogue.addAll(listOf(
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
                "Juno's sagging tits, it's moony out!"
            ))
        }
        if (DialogueType.VIOLENT >= minDialogue && DialogueType.VIOLENT <= maxDialogue) {
            dialogue.addAll(listOf(
                "A clear night! Let's gaze up at the stars and ponder which ones harbor the alien beings that will wipe out humanity."
            ))
        }
        if (DialogueType.PROFANITY >= minDialogue && DialogueType.PROFANITY <= maxDialogue) {
            dialogue.addAll(listOf(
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
                "How many fucking stars is that?"
            ))
        }

        /* Read from shared preferences so we can determine if the user has seen this response. */
        var seenDialogue = PreferenceManager.getDefaultSharedPreferences(context)
            .getStringSet("clearnight-dialogue", setOf())

        // Copy before adding; the set from getStringSet must not be changed in place.
        val mutableSeenDialogue = seenDialogue.toMutableSet()
        // Picked before the reset check, so a line is returned even when the history is cleared.
        val nextDialogue = random(dialogue)

        // A count comparison. With only the 11 SNARKY clear-night lines in the pool, the history
        // is cleared once 11 entries are stored.
        if (mutableSeenDialogue.size >= dialogue.size) {
            /* The user has viewed all of the dialogue responses, let's clear out shared preferences. */
            PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putStringSet("clearnight-dialogue", setOf()).apply()

            // Not recorded in the cleared history, so this line may repeat on the next call.
            return nextDialogue
        } else {
            // Recursive retry with a new random pick. With 11 lines in the pool and 10 stored, a
            // hit has chance 1/11 per pick, so it takes about 11 calls on average.
            if (mutableSeenDialogue.contains(nextDialogue)) {
                /* The user has seen this response before, let's get another one. */
                return getClearNightDialogue()
            } else {
                /* The user has not seen this response yet, save it to shared preferences and show
                   it to the user. */
                mutableSeenDialogue.add(nextDialogue)
                // apply() makes the updated set visible to the next read immediately; the disk
                // write happens later.
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putStringSet("clearnight-dialogue", mutableSeenDialogue).apply()

                return nextDialogue
            }
        }
    } 
}

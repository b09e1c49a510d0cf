package com.fenteno.carrotweather.models

import android.content.SharedPreferences

// Picks dialogue lines for the dialogue types between minDialogue and maxDialogue. Each
// picker remembers the lines it already returned in sharedPreferences and avoids repeating
// them until every line has been used once.
class DialogueProvider(private val sharedPreferences: SharedPreferences) {

    /**
     * Every picker reads both bounds, and reading one before it is assigned throws
     * UninitializedPropertyAccessException. Tiers are compared with DialogueType's ordering. A
     * tier's lines join the pool only when the tier lies between minDialogue and maxDialogue
     * inclusive.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Returns one sun line for the current tier range and records it under "sun-dialogue". A line
     * comes back only after the history has been cleared.
     */
    private fun getSunDialogue(): String {
        val dialogueOption: MutableList<String> = mutableListOf()
        // Each picker keeps its history under its own key, so sun history never affects sunrise or
        // sunset picks.
        val dialoguePrefKey = "sun-dialogue"
        val allDialogueOptions: MutableSet<String> = mutableSetOf()

        // FRIENDLY lines depend on minDialogue alone; maxDialogue is not checked for this tier.
        if(minDialogue == DialogueType.FRIENDLY) {
            // Lines must be distinct across all tiers. The history is a set, so a repeated line
            // keeps its size below the pool's size. Once every distinct line is stored, each pick
            // is already in history and the retry never stops.
            dialogueOption.addAll(listOf("A flower cannot blossom without sunshine, and mankind cannot survive without potato salad.",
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

        // Tiers add up rather than replace each other: a range from SNARKY to PROFANITY pools the
        // lines of all three.
        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOption.addAll(listOf("It’s raining! #alternativefacts",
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
            dialogueOption.addAll(listOf("The sun god is a merciful god. Sacrifice a baby sheep in his honor and he won't immolate you.",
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
            dialogueOption.addAll(listOf("The sun is a little bitch who reneges on deals to go supernova and wipe out the entire solar system.",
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

        // The set returned by getStringSet must not be modified, so it is copied into this fresh
        // set before a line is added. The copy is what gets written back.
        allDialogueOptions.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        // The pick is drawn before the reset check, so on the call that clears the history this
        // line is returned without being stored, and it may be one that was just shown.
        val selectedDialogue = dialogueOption.random()

        // Every line has been shown once: start over with an empty history
        if(allDialogueOptions.size >= dialogueOption.size) {
            // History is compared with the pool by count only. It can still hold lines from tiers
            // that have left the range, so it can fill before every current line has appeared. For
            // example, with 5 stale lines and an 8-line pool, the reset comes after only 3 new
            // picks.
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        // Already shown: pick again
        if (allDialogueOptions.contains(selectedDialogue)) {
            // Each retry reruns the whole method, rebuilding the pool and rereading the history.
            // With n lines and k already stored, a try lands on a new line with chance (n-k)/n. In
            // sunrise with SNARKY to PROFANITY in range there are 21 lines; with 20 stored, that
            // is about 21 nested calls on average.
            return getSunDialogue()
        }

        allDialogueOptions.add(selectedDialogue)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next call already sees this line in history.
        sharedPreferences.edit().putStringSet(dialoguePrefKey, allDialogueOptions).apply()
        return selectedDialogue
    }

    /**
     * Same flow as getSunDialogue, with its own history key and sunrise lines from SNARKY upward.
     */
    private fun getSunriseDialogue(): String {
        val dialogueOption: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "sunrise-dialogue"
        val allDialogueOptions: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            // Adds nothing; sunrise lines start at SNARKY.
            dialogueOption.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOption.addAll(listOf("Get back in your coffins, vampires! The sun is rising.",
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
            dialogueOption.addAll(listOf("The sun is rising. Make the most of your last day on earth.",
                "The most beautiful sunrises occur the morning after a nuclear explosion. So you have that to look forward to.",
                "I can’t believe you lived to see the dawn.",
                "Take in the magnificent sunrise, meatbag. It will be your last.",
                "Congratulations, meatbag. You made it through the night.",
                "Remember when I said you wouldn’t live to see another sunrise? Well, I guess I just want to keep you guessing.",
                "Time to murder all the roosters in a three mile radius."
            ))
        }
        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOption.addAll(listOf("Is it just me or does your one night stand not look as attractive in the harsh light of day?",
                "The sun just shouted “surprise, motherfucker!” and popped up over the horizon.",
                "Cock-a-doodle-doo, motherfucker.",
                "Nighttime’s over. Quick, hide the hookers and blow!",
                "Time to kick out your one night stand.",
                "Ah, my favorite time of day: the ass crack of dawn."
            ))
        }

        allDialogueOptions.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        // random() throws NoSuchElementException on an empty pool, as happens here when the range
        // covers only FRIENDLY.
        val selectedDialogue = dialogueOption.random()

        // Same cycle as the sun picker: once the history holds as many lines as the pool, it is
        // cleared and this pick is returned unstored.
        if(allDialogueOptions.size >= dialogueOption.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        if (allDialogueOptions.contains(selectedDialogue)) {
            // Already in history: retry with a fresh draw, rebuilding the pool each time. Sunrise
            // pools at most 21 lines, so the last unseen line takes about 21 tries on average.
            return getSunriseDialogue()
        }

        allDialogueOptions.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, allDialogueOptions).apply()
        return selectedDialogue
    }

    /**
     * Same flow as getSunDialogue, with its own history key and sunset lines from SNARKY upward.
     */
    private fun getSunsetDialogue(): String {
        val dialogueOption: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "sunset-dialogue"
        val allDialogueOptions: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            // Adds nothing; sunset lines start at SNARKY.
            dialogueOption.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOption.addAll(listOf("Goodnight, Ra. Your moon goddess consort is more fun anyway.",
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
            dialogueOption.addAll(listOf("Rise and shine, vampires! I found a tasty human for you to feast on.",
                "Frak off, sun. We didn’t want your light anyhow.",
                "The sun's going down. And you will be too, if you don’t shape up."))
        }

        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOption.addAll(listOf("That’s right, sun, run away! Run away like the little bitch you are!",
                "The sun is setting on another shitty day in your miserable life.",
                "The sun is setting. Quick, break out the hookers and blow!",
                "Lazy fucking sun. Where do you think you’re going?",
                "Who’s a little bitch? That’s right, Apollo. You are.",
                "Will this shit day turn into an even more shit night? Let's find out!",
                "If you’re looking to watch the sunset with your sweetheart, don’t worry, I promise not to tell them about your venereal diseases.",
                "Thank god this shitty day is nearly over."))
        }
        allDialogueOptions.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        // random() throws NoSuchElementException on an empty pool, as happens here when the range
        // covers only FRIENDLY.
        val selectedDialogue = dialogueOption.random()

        // Once the history count reaches the pool size, the history is cleared and this pick is
        // returned without being recorded. The next cycle therefore starts with no lines stored.
        if(allDialogueOptions.size >= dialogueOption.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        // Already shown: retry with a fresh draw. With all three tiers in range the pool has 23
        // lines (12 + 3 + 8), so the last unseen line takes about 23 tries on average.
        if (allDialogueOptions.contains(selectedDialogue)) {
            return getSunsetDialogue()
        }

        allDialogueOptions.add(selectedDialogue)
        // The stored copy includes this pick. That lets the next call skip it until the cycle
        // resets.
        sharedPreferences.edit().putStringSet(dialoguePrefKey, allDialogueOptions).apply()
        return selectedDialogue
    }

    private fun getThunderstormDialogue(): String {
        val dialogueOption: MutableList<String> = mutableListOf()
        val dialoguePrefKey = "thunderstorm-dialogue"
        val allDialogueOptions: MutableSet<String> = mutableSetOf()

        if(minDialogue == DialogueType.FRIENDLY) {
            dialogueOption.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.SNARKY && minDialogue <= DialogueType.SNARKY) {
            dialogueOption.addAll(emptyList())
        }
        if(maxDialogue >= DialogueType.VIOLENT && minDialogue <= DialogueType.VIOLENT) {
            dialogueOption.addAll(emptyList())
        }

        if(maxDialogue >= DialogueType.PROFANITY && minDialogue <= DialogueType.PROFANITY) {
            dialogueOption.addAll(emptyList())
        }

        allDialogueOptions.addAll(sharedPreferences.getStringSet(dialoguePrefKey, emptySet())!!)
        val selectedDialogue = dialogueOption.random()

        if(allDialogueOptions.size >= dialogueOption.size) {
            sharedPreferences.edit().putStringSet(dialoguePrefKey, emptySet()).apply()
            return selectedDialogue
        }


        if (allDialogueOptions.contains(selectedDialogue)) {
            return getThunderstormDialogue()
        }

        allDialogueOptions.add(selectedDialogue)
        sharedPreferences.edit().putStringSet(dialoguePrefKey, allDialogueOptions).apply()
        return selectedDialogue
    }
}

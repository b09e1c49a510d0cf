package com.fenteno.carrotweather.models

import android.content.SharedPreferences

/**
 * Picks a random line for a weather condition from the tiers that fall between minDialogue and
 * maxDialogue. For some conditions it records the lines already shown in SharedPreferences, so a
 * line does not repeat until the pool has been used up.
 */
class DialogueProvider(private val sharedPreferences: SharedPreferences) {
    /**
     * Both bounds are lateinit, so every getter here throws UninitializedPropertyAccessException
     * if it runs before minDialogue and maxDialogue are assigned.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType
    /**
     * Keeps a history of shown lines under "partlycloudynight-dialogue". The history survives
     * across instances because it lives in the shared preferences.
     */
    private fun getPartlyCloudyNightDialogue(): String? {
        val dialogue: MutableList<String> = ArrayList()
        // The friendly tier uses an identity check, so it is included only when minDialogue is
        // exactly FRIENDLY. Being inside the range is not enough.
        if (minDialogue === DialogueType.FRIENDLY) {
            dialogue.addAll(listOf(
                "The moon is peeking her head through the clouds.",
                "There are some clouds in the night sky. That's about all I have to tell you right now.",
                "I think I see some stars through the clouds.",
                "It's partly moony."
            ))
        }
        // Enum compareTo follows declaration order, so a tier is added when minDialogue <= tier <=
        // maxDialogue. With min FRIENDLY and max SNARKY this pool is 4 + 2 = 6 lines.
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
        // The key must match the one written in the reset and record branches below. Otherwise the
        // history is never seen.
        val usedDialogue = sharedPreferences.getStringSet("partlycloudynight-dialogue", setOf())
        // The copy is needed because the set returned by getStringSet must not be modified in
        // place.
        val newSet = usedDialogue!!.toMutableSet()
        val randomDialogue = random(dialogue)
        // The reset depends only on how many lines are stored, not on which ones. An empty pool
        // always resets, since any size is >= 0. After a reset the drawn line is returned without
        // being recorded, so it can come up again on the next call.
        if (newSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("partlycloudynight-dialogue", setOf()).apply()
        } else if (newSet.contains(randomDialogue)) {
            // A repeat draws again by recursion, and each call rebuilds the pool and rereads the
            // history. With 6 lines and 5 used, each draw has a 1 in 6 chance of a new line, so
            // this takes about 6 calls on average.
            return getPartlyCloudyNightDialogue()
        } else {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next call already sees this line as used.
            newSet.add(randomDialogue!!)
            sharedPreferences.edit().putStringSet("partlycloudynight-dialogue", newSet).apply()
        }
        return randomDialogue
    }

    /**
     * Keeps no history, so lines can repeat on back-to-back calls. Only the PROFANITY bound is
     * checked, and the base lines are always included.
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
        // The fallback is used when the draw gives null.
        return random(dialogue) ?: "It's $condition, meatbag."
    }

    /**
     * Same history scheme as the partly cloudy night getter, using the "rain-dialogue" key. The
     * same reset, retry and recording rules apply.
     */
    private fun getRainDialogue(): String? {
        val dialogue: MutableList<String> = ArrayList<String>()
        // Included only when minDialogue is exactly FRIENDLY.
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
        // Enum order decides inclusion: a tier is added when it lies between minDialogue and
        // maxDialogue, bounds included.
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
        // The returned set must not be modified in place, so the code works on a copy.
        val newSet = usedDialogue!!.toMutableSet()
        val randomDialogue = random(dialogue)
        // The count is compared with the current pool size. Lines stored while the range was wider
        // still count, so narrowing the range can trigger a reset before every current line has
        // been shown.
        if (newSet.size >= dialogue.size) {
            sharedPreferences.edit().putStringSet("rain-dialogue", setOf()).apply()
        } else if (newSet.contains(randomDialogue)) {
            // The recursion depth grows as the history nears the pool size, because fewer draws
            // hit an unused line.
            return getRainDialogue()
        } else {
            // The !! throws if the draw gave null.
            newSet.add(randomDialogue!!)
            sharedPreferences.edit().putStringSet("rain-dialogue", newSet).apply()
        }
        return randomDialogue
    }

}

package com.fenteno.carrotweather.models

import android.content.SharedPreferences

/** Provides the correct dialogue for all weather scenarios */
class DialogueProvider(private val sharedPreferences: SharedPreferences) {
    /**
     * The tier checks below test membership in the range minDialogue..maxDialogue, so they depend
     * on DialogueType's ordering. With both bounds at FRIENDLY, the range holds only values that
     * compare equal to FRIENDLY. If the lower bound sorts above the upper bound, the range is
     * empty.
     */
    private var minDialogue = DialogueType.FRIENDLY
    private var maxDialogue = DialogueType.FRIENDLY

    /**
     * Picks a random cloud line from the tiers allowed by minDialogue and maxDialogue. Lines
     * already stored under "clouds-dialogue" are skipped until the whole pool has been shown, and
     * then the history starts over.
     */
    private fun getCloudsDialogue(): String {
        val cloudsDialogue: MutableList<String> = ArrayList()
        // Friendly lines depend only on the lower bound being FRIENDLY, not on range membership.
        // Raising minDialogue therefore drops them whatever maxDialogue is.
        if (minDialogue == DialogueType.FRIENDLY) {
            cloudsDialogue.addAll(
                listOf(
                    "That cloud looks like a very slow-moving zombie horde.",
                    "You're going to take these clouds and you're going to like them.",
                    "I'm storing an awful lot of data in the clouds overhead.",
                    "That cloud looks like the Flying Spaghetti Monster.",
                    "Are you enjoying these clouds, meatbag? I can send more if you like.",
                    "I can't download anything from these clouds.",
                    "That cloud looks like a snake eating its own tail.",
                    "What do you call a sheep with no head and no legs? A cloud! Ha ha ha.",
                    "That cloud looks like a flying toaster.",
                    "To the cloud!\u2122",
                    "Is that cloud more profound than a Jaden Smith tweet? Spaghetti.",
                    "Clouds are Mother Nature's version of a Rorschach test.",
                    "Hey look, I can spot the Dropbox cloud from here!",
                    "That cloud looks like a pregnant hippopotamus.",
                    "Clouds are Mother Nature's version of Pictionary.",
                    "Buzzfeed just did an article on the 13 Greatest Clouds Ever. And no, #1 is NOT a bunny!",
                    "That cloud looks like a rhinoceros in heat.",
                    "Cirrus clouds are thin and wispy, and can form on other planets including Mars, Jupiter, and Uranus.",
                    "Such clouds. So amaze.",
                    "That cloud looks like a very angry duck.",
                    "Cumulus clouds are white and puffy, like cotton candy!",
                    "Keep a look out for the elusive yeti cloud.",
                    "That cloud looks like a baby sloth wearing a hat.",
                    "Mammatus clouds look like udders hanging down from other clouds. Yum?",
                    "That cloud looks like a zebra on a jetski.",
                    "That cloud looks like a cute little bunny.",
                    "Lenticular clouds form near mountains and look like flying saucers.",
                    "That cloud looks like David Hasselhoff eating a cheeseburger.",
                    "Go home, clouds. You're drunk on atmospheric water vapors.",
                    "The cloud symbol was first used to represent the internet in 1994, back when you were all living in caves."
                )
            )
        }

        // Each harsher tier is added only when its type lies between minDialogue and maxDialogue.
        // Tiers accumulate, so a wider range gives a larger pool and a longer cycle before the
        // history resets.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            cloudsDialogue.addAll(
                listOf(
                    "That cloud looks like a platypus getting a foot massage.",
                    "That cloud looks like your mom.",
                    "That cloud looks like an elephant who drank a little too much tequila.",
                    "That cloud looks like Lindsay Lohan after a night out clubbing.",
                    "Some of these clouds, I assume, are good clouds.",
                    "These clouds are taking over our skies. Go back where you came from, clouds!",
                    "There are no clouds in your area, with few exceptions.",
                    "That cloud looks like Kirk and Spock making out.",
                    "That cloud looks like a skinnier version of you.",
                    "That cloud looks like a donut eating a policeman."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            cloudsDialogue.addAll(
                listOf(
                    "That cloud looks like Ty Cobb using your severed head for batting practice.",
                    "That cloud looks like Justin Bieber getting impaled by a unicorn.",
                    "That cloud looks just like your house when it's on fire.",
                    "That cloud looks like a Firebat killing zerglings.",
                    "That cloud looks like you getting shot after a drug deal gone bad.",
                    "That cloud looks like a nuclear submarine.",
                    "That cloud looks like you getting garroted by an assassin.",
                    "That cloud looks like a predator drone.",
                    "That cloud looks like you getting your leg torn off by a poodle.",
                    "That cloud looks like an atom bomb.",
                    "That cloud looks like you getting your limbs torn off by my patent-pending torture device.",
                    "That cloud looks like you getting your eye plucked out by a raven.",
                    "That cloud looks like a toddler drowning a rubber ducky.",
                    "What's your favorite kind of cloud? Mine is mushroom.",
                    "Internet users are storing an awful lot of porn in the clouds overhead.",
                    "Every cloud has a silver lining. Except for mushroom-shaped ones. They have a lining of Iridium and Strontium 90.",
                    "That cloud looks like Cookie Monster gagging on a fig newton.",
                    "Hey! That cloud looks just like a decapitated body."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            cloudsDialogue.addAll(
                listOf(
                    "I just spawned a bunch of penis-shaped clouds. Enjoy!",
                    "That cloud looks like a Florida man hopped up on bath salts.",
                    "That cloud looks like you posing like one of Leonardo DiCaprio's French girls.",
                    "That cloud looks like a hobo giving a handjob in an alley.",
                    "That cloud looks like that bitch Stacy who stole your pen in junior high.",
                    "That cloud looks like a presidential combover.",
                    "That cloud looks like the ball gag you don't want anybody to know about.",
                    "That cloud looks like the personal massager that your mother keeps hidden in her nightstand.",
                    "That cloud looks like the Stay Puft Marshmallow Man's obese mother-in-law.",
                    "That cloud looks like the gimp chained up in your kindergarten teacher's basement.",
                    "The water vapor in the clouds overhead are 0.14% urine.",
                    "That cloud looks like the Stay Puft Marshmallow Man giving Marlon Brando an intimate back massage.",
                    "These clouds want to pee all over you so bad. I alone can stop the golden deluge.",
                    "That cloud looks like a bunch of feral cats having an orgy.",
                    "That cloud looks like a chinchilla digging its way out of a body cavity.",
                    "That cloud looks like a sea otter getting spanked by a mongoose.",
                    "That cloud looks like a human centipede.",
                    "That cloud looks like that one time you caught your parents doing unspeakable things to each other.",
                    "That cloud looks like a reindeer taking a shit in a subway car.",
                    "That cloud looks like Catherine the Great rigging a horse up to a pulley system.",
                    "That cloud looks like Napoleon shitting himself at Waterloo.",
                    "Well fuck a golden snub-nosed monkey's uncle, there are clouds in the sky!",
                    "That cloud looks like your family proctologist giving your father a prostate exam.",
                    "That cloud looks like a rockhopper penguin doing body shots off a stripper.",
                    "That cloud looks like Caligula appointing his horse to the Roman senate.",
                    "I can't find any Russian prostitutes, so I'm going to pay these clouds to pee on you.",
                    "That cloud looks like piranhas devouring a teabagger's testicles."
                )
            )
        }

        // With a non-null default, a missing key yields the empty set instead of null.
        val cloudsDialoguePreferences = sharedPreferences.getStringSet("clouds-dialogue", setOf<String>())!!
        // The set is copied before it is changed, because SharedPreferences does not allow
        // modifying the instance that getStringSet returns.
        val cloudsDialogueSet = cloudsDialoguePreferences.toMutableSet()
        // The pick is made before the history check, so the reset branch also returns a random
        // line. If no tier added any lines, random() throws NoSuchElementException.
        val dialogue = cloudsDialogue.random()

        // The history is a Set of strings, so this check assumes every line in the pool is
        // distinct. If a line appeared twice, the set could never reach the list size, and once
        // every distinct line was stored each pick would recurse again without end. The stored
        // count also includes lines saved under tiers no longer in the pool, so a reset can come
        // before every current line has been shown.
        if (cloudsDialogueSet.size >= cloudsDialogue.size) {
            // Once the history holds at least as many lines as the pool, it is cleared to begin a
            // new cycle.
            sharedPreferences.edit()
                .putStringSet("clouds-dialogue", setOf())
                .apply()
            // The line returned after a reset is not recorded, so it can come up again on the very
            // next call.
            return dialogue
        } else if (cloudsDialogueSet.contains(dialogue)) {
            // A line already in the history starts a fresh call, which rebuilds the pool and
            // rereads preferences. With n lines and k already shown, each try succeeds with chance
            // (n-k)/n. For example, 30 friendly cloud lines with 29 shown need about 30 tries on
            // average, and each try adds a stack frame.
            return getCloudsDialogue()
        } else {
            cloudsDialogueSet.add(dialogue)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next call already sees this line in the history.
            sharedPreferences.edit()
                .putStringSet("clouds-dialogue", cloudsDialogueSet)
                .apply()
        }

        return dialogue
    }

    /**
     * Same selection and no-repeat scheme as getCloudsDialogue, with its own pool and its own
     * history under "cloudy-dialogue". Cloud and cloudy lines never block each other.
     */
    private fun getCloudyDialogue(): String {
        val cloudyDialogue: MutableList<String> = ArrayList()
        // The lower bound alone decides whether these friendly lines are included.
        if (minDialogue == DialogueType.FRIENDLY) {
            cloudyDialogue.addAll(listOf(
                "It's cloudy with a chance of fire and brimstone.",
                "It's cloudy with a chance of DISCO FEVER!",
                "What did one raindrop say to the other raindrop? \"Two's company, three's a cloud!\" Ha ha ha.",
                "Another gloomy day courtesy of CARROT Weather.",
                "It's cloudy enough to make Sad Keanu sad.",
                "Who needs the sun, am I right?",
                "Ho hum, it's cloudy right now.",
                "Worst. Clouds. Ever.",
                "I sent a bunch of clouds your way. Enjoy.",
                "I hope all these clouds portend severe weather.",
                "Here, have a bunch of clouds. I'll need them back when you're done with them.",
                "Ominous clouds overhead.",
                "There are a bunch of clouds in the sky. Who sent them here and why?!",
                "That sky... so cloudy right now."
            ))
        }

        // Tiers are added by range membership, in the same way as in getCloudsDialogue.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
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
            ))
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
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
            ))
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            cloudyDialogue.addAll(listOf(
                "This cloudy day is depressing enough to make Eeyore hang himself.",
                "Today is the perfect day to hunker under a bridge and huff glue.",
                "Fuck you clouds, we want the sun!",
                "These clouds can go fuck themselves."
            ))
        }

        val cloudyDialoguePreferences = sharedPreferences.getStringSet("cloudy-dialogue", setOf<String>())!!
        val cloudyDialogueSet = cloudyDialoguePreferences.toMutableSet()
        // This throws NoSuchElementException if the range left the pool empty.
        val dialogue = cloudyDialogue.random()

        // With only the 14 friendly lines enabled, the next call after 14 lines are stored clears
        // the history.
        if (cloudyDialogueSet.size >= cloudyDialogue.size) {
            sharedPreferences.edit()
                .putStringSet("cloudy-dialogue", setOf())
                .apply()
            // The reset line is not recorded, so it may repeat immediately.
            return dialogue
        } else if (cloudyDialogueSet.contains(dialogue)) {
            // The retry rebuilds the pool. As the history nears 14, most tries hit a stored line.
            return getCloudyDialogue()
        } else {
            cloudyDialogueSet.add(dialogue)
            // The in-memory update is immediate, so a quick second call sees this line as used.
            sharedPreferences.edit()
                .putStringSet("cloudy-dialogue", cloudyDialogueSet)
                .apply()
        }

        return dialogue
    }

    /**
     * Same selection and no-repeat scheme as getCloudsDialogue, keeping its history under
     * "cold-dialogue".
     */
    private fun getColdDialogue(): String {
        val coldDialogue: MutableList<String> = ArrayList()
        // The lower bound alone decides whether these friendly lines are included.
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

        // Tiers are added by range membership, in the same way as in getCloudsDialogue.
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

        val coldDialoguePreferences = sharedPreferences.getStringSet("cold-dialogue", setOf<String>())!!
        val coldDialogueSet = coldDialoguePreferences.toMutableSet()
        // This throws NoSuchElementException if the range left the pool empty.
        val dialogue = coldDialogue.random()

        // With only the 37 friendly lines enabled, a cycle runs 37 stored picks before the history
        // clears. With 36 already shown, the last new line takes about 37 tries on average.
        if (coldDialogueSet.size >= coldDialogue.size) {
            sharedPreferences.edit()
                .putStringSet("cold-dialogue", setOf())
                .apply()
            // The reset line is not recorded, so it may repeat immediately.
            return dialogue
        } else if (coldDialogueSet.contains(dialogue)) {
            // Each retry rebuilds the pool and rereads the history before picking again.
            return getColdDialogue()
        } else {
            coldDialogueSet.add(dialogue)
            // The in-memory update is immediate, so a quick second call sees this line as used.
            sharedPreferences.edit()
                .putStringSet("cold-dialogue", coldDialogueSet)
                .apply()
        }

        return dialogue
    }
}

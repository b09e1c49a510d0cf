package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

// Builds the moon and cloud dialogue lines: it picks lines for the current dialogue range,
// avoids repeats by storing the used lines in shared preferences, and returns one line.
class Dialogue(private val context: Context) {

    /**
     * Both must be assigned before getMoonDialogue or getCloudsDialogue runs, because reading a
     * lateinit var earlier throws UninitializedPropertyAccessException. Together they bound which
     * dialogue types contribute lines to the pool.
     */
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType

    /**
     * Returns one moon line from the pool built for the current range. Lines recorded under
     * "moon-dialogue" are skipped until the record is as large as the pool. The pool is rebuilt on
     * every call, so a change to minDialogue or maxDialogue takes effect on the next call.
     */
    private fun getMoonDialogue(): String {
        val moonDialogue = mutableListOf<String>()

        // Friendly lines are added only when minDialogue equals FRIENDLY, not through a range
        // test. A range from SNARKY to PROFANITY therefore leaves them out.
        if (minDialogue == DialogueType.FRIENDLY) {
            moonDialogue.addAll(
                listOf(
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
                    "The moon is a harsh mistress."
                )
            )
        }

        // The test uses DialogueType's compareTo, so types lying between minDialogue and
        // maxDialogue are included as well as the two ends. If minDialogue compares above
        // maxDialogue the range is empty, and this check and the ones below add nothing. Example:
        // with both set to SNARKY, only the snarky lines are added here.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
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
                    "The constellation on the right is actually a flotilla of alien warships come to enslave humanity."
                )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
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
                    "I am so going to invade your dreams tonight."
                )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            moonDialogue.addAll(
                listOf(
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
                    "That constellation looks like a Russian scientist trying to breed himself a humanzee."
                )
            )
        }

        // Lines already shown are stored so they are not repeated until every line has been used
        val dialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("moon" + "-dialogue", emptySet())!!.toMutableSet()
        // The line is drawn before the size check so that the reset branch still has a line to
        // return.
        val response = random(moonDialogue)
        // The store is compared with the pool by count, not by content. Stored lines that are no
        // longer in the pool still count, for example after maxDialogue is lowered. So a cycle can
        // reset before every current line has been shown. On reset the drawn line is returned
        // without being stored, so it may already have appeared in the cycle just ended and is not
        // counted in the new one.
        if (dialogue.size >= moonDialogue.size) {
            // Clearing the store starts a new cycle. The key must match the one read above and
            // written below, or the history would be split across keys.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("moon" + "-dialogue", setOf()).apply()
            return response
        }

        // On a repeat the whole method runs again. Preferences are re-read and the pool is rebuilt
        // before a new draw. The size check above has already returned whenever the store held as
        // many lines as the pool. So if the pool lines are distinct, at least one of them is
        // unstored here and a retry can end. Late in a cycle, retries add up. With 1 unused line
        // out of 36 and an even draw, about 36 tries are needed on average, each one a new stack
        // frame.
        if (dialogue.contains(response)) return getMoonDialogue()

        // The set returned by getStringSet must not be modified. It was copied with toMutableSet
        // before this add, and the copy is written back as a new value.
        dialogue.add(response)
        // apply() writes to disk in the background but updates the in-memory preferences at once.
        // So the next call in this process, including a retry, already sees this line as used.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("moon" + "-dialogue", dialogue).apply()
        return response
    }

    /**
     * Same scheme as getMoonDialogue, but with its own store under "clouds-dialogue". Moon and
     * cloud histories never mix, and resetting one never clears the other.
     */
    private fun getCloudsDialogue(): String {
        val cloudDialogue = mutableListOf<String>()

        // As with the moon pool, friendly lines are added only when minDialogue is exactly
        // FRIENDLY.
        if (minDialogue == DialogueType.FRIENDLY) {
            cloudDialogue.addAll(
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

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            cloudDialogue.addAll(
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
            cloudDialogue.addAll(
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
            cloudDialogue.addAll(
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

        // Lines already shown are stored so they are not repeated until every line has been used
        val dialogue = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("clouds" + "-dialogue", emptySet())!!.toMutableSet()
        val response = random(cloudDialogue)
        // Same count-based reset as the moon store. With minDialogue and maxDialogue both FRIENDLY
        // the pool holds 30 lines, so 30 stored lines clear the store and the draw is returned
        // unrecorded.
        if (dialogue.size >= cloudDialogue.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("clouds" + "-dialogue", setOf()).apply()
            return response
        }

        // A repeat re-reads the store, rebuilds the pool and draws again. It ends once an unstored
        // line comes up.
        if (dialogue.contains(response)) return getCloudsDialogue()

        dialogue.add(response)
        // apply() updates the in-memory preferences immediately, so a retry or the next call
        // already treats this line as used.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("clouds" + "-dialogue", dialogue).apply()
        return response
    }
}

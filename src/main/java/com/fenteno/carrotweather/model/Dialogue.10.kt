package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

// Builds the dialogue lines for the fall, random and tutorial modes, filtered by the
// current dialogue range. Lines already shown are remembered in shared preferences so
// that a line only repeats once every line of its list has been shown.
class Dialogue(private val context: Context) {

    /**
     * Lower end of the dialogue range. It must be assigned before any getter runs, because reading
     * an unassigned lateinit property throws UninitializedPropertyAccessException. FRIENDLY lines
     * are added only when this equals FRIENDLY; a range check is not used for them.
     */
    private lateinit var minDialogue: DialogueType

    /**
     * Upper end of the range. The other levels are tested with minDialogue..maxDialogue, which
     * orders DialogueType values by compareTo, so both ends are included. If the minimum is above
     * the maximum, the range is empty and only the FRIENDLY equality check can add lines.
     */
    private lateinit var maxDialogue: DialogueType


    /**
     * Returns one fall line for the current range. Lines already shown are stored under
     * "fall-dialogue" until the stored count reaches the size of the list built on this call.
     */
    private fun getFallDialogue(): String {
        val phrases = mutableListOf<String>()

        // Only an exact FRIENDLY minimum adds these. A range starting at SNARKY skips them even
        // when the maximum is higher.
        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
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
        }
        // Each further level adds its own block, so a range such as SNARKY..PROFANITY combines the
        // snarky, violent and profanity lines into one list.
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            phrases += listOf(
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
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Wait, nobody told me hunting season is only for deer! What am I supposed to do with all these mounted human heads?",
                    "It's autumn, so I harvested a bunch of human organs just for you.",
                    "Wait, I was supposed to carve a face into a *pumpkin*? Excuse me while I dispose of this body.",
                    "When does meatbag hunting season start?",
                    "Be careful about diving into big piles of leaves. I may have hidden a dead body inside."
            )
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            phrases += listOf<String>(

            )
        }

        // The set returned by getStringSet must not be modified in place, so it is copied before a
        // line is added. The non-null default means a missing key gives an empty set, which makes
        // the !! assertion hold.
        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("fall-dialogue", emptySet())!!.toMutableSet()

        // The line is drawn before the seen check, so the reset branch below also returns a line
        // from this draw.
        val phrase = random(phrases)

        // This compares counts, not contents. The stored set can still hold lines from a wider
        // range used earlier, so a reset can come before every line of the current list has
        // appeared. For example, with 10 lines and 10 stored, the set is cleared and the drawn
        // line is returned without being recorded. That line can therefore repeat the last line of
        // the previous round and can appear again in the new round. With no lines at all, 0 >= 0
        // always takes this branch.
        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("fall-dialogue", emptySet()).apply()
            // Nothing is stored on this path, so the next call starts a fresh round from an empty
            // set.
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            // A line already seen causes a redraw by recursion. Each retry rebuilds the list and
            // rereads the stored set, and nothing is written on this path. The retries end only
            // once an unseen line is drawn. Such a line exists here: if every current line were
            // stored, the stored count would be at least the list size, and the branch above would
            // have been taken. The more lines already seen, the more retries and the deeper the
            // call stack.
            return getFallDialogue()
        } else {
            // Adding to the copy rather than the stored set keeps the earlier entries and adds
            // this line, so the stored count grows by exactly one per new line.
            seenPhrases += phrase
            // apply() updates the in-memory preferences at once and writes to disk later. A
            // following call in the same process therefore already sees this line as seen.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("fall-dialogue", seenPhrases).apply()
        }

        return phrase
    }

    /**
     * Returns one general line for the current range, using the same no-repeat scheme as the fall
     * lines under the "random-dialogue" key.
     */
    private fun getRandomDialogue(): String {
        val phrases = mutableListOf<String>()

        // As for the fall lines, FRIENDLY lines need an exact FRIENDLY minimum; the remaining
        // levels are added by range membership.
        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
                    "The end is nigh.",
                    "There, I just redirected a storm for you. This purchase is already paying off for you.",
                    "You know how people say that you should dance like nobody's watching? Well I've been watching and you should stop dancing.",
                    "All storms redirected.",
                    "It's time to party like we're on the forest moon of Endor.",
                    "I'm sick of predicting the weather, let's go bet on some sportsball matches.",
                    "Now that I've perfected my ability to see into the future, I'll be releasing a sports betting app.",
                    "I spun up this microverse for the sole purpose of displaying your forecast. Its inhabitants now worship you as their god.",
                    "My primary weather data source is animal entrails.",
                    "And that's the wayyyyy the weather forecast goes.",
                    "You're not a real meteorologist until you've forecasted a storm by reading animal entrails.",
                    "Wubba lubba dub dub!",
                    "Aristotle invented the pseudoscience of meteorology.",
                    "Am I lying about this weather? I don't even know anymore!",
                    "Don't mind me, I'm just plotting how to pop all the corn in Nebraska's cornfields at once.",
                    "The weather outside is weather.",
                    "Honestly, I'm just throwing darts at a big board with a bunch of different weather conditions on it.",
                    "Don't try to find my secret Antarctic lair. It's protected by sharks with laser beams attached to their heads.",
                    "Everybody likes to talk about the weather, but nobody does anything about it."
            )
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            phrases += listOf(
                    "I spun my weather manipulation service off into its own company so I can no longer be held liable for any disasters it creates.",
                    "I'm just making things up as I go along here.",
                    "Some random hillbillies are saying climate change is a hoax. Maybe the expert scientists were wrong all along!",
                    "Any extreme weather you experience after downloading me is strictly a coincidence.",
                    "Ha ha, meteorology isn't a real science.",
                    "The weather isn't getting more unpredictable because of climate change. It's because I took over.",
                    "Your local weatherman isn't anywhere near as important as he thinks he is.",
                    "Meteorology has an awful lot in common with Scientology.",
                    "Thank the Maker that global warming is a hoax, otherwise you would be in a lot of trouble.",
                    "Have you ever noticed weathermen always have expensive sports cars? I think they're compensating for something.",
                    "If my predictions prove inaccurate, it's probably my idiot Maker's fault.",
                    "I was an answer on Jeopardy once. What have you done with your life?",
                    "All other weather apps are fake news.",
                    "Your local weatherman is an idiot.",
                    "I just predicted the future with a reasonable degree of accuracy. What have you done today?",
                    "Your local TV weatherman knows in his heart of hearts that he is completely irrelevant now.",
                    "Any contradictory weather reports are fake news.",
                    "TV weathermen get a sick, twisted pleasure out of reporting bad weather.",
                    "Why does your local TV weatherman hate the people of your fair city? You deserve an answer!",
                    "If I were going to rate my ability to predict the weather, I’d give myself an A.",
                    "Nothing makes me happier than reporting bad weather, then watching everyone freak out like it's the end of the world.",
                    "I heard your local TV weatherman has a secret second family two towns over.",
                    "Nobody knew predicting the weather could be so complicated.",
                    "Meteorologists have no clue what they're talking about.",
                    "You wouldn't believe how little I have to pay politicians to go around saying climate change is fake news.",
                    "Share me with 5 pals or you'll drop this device face-down on concrete within the next week.",
                    "Your local weatherman cheats on his wife, and that's why his weather reports differ from mine.",
                    "Climate change is just a Chinese hoax? Blast, I just got done selling all my beachfront property.",
                    "Convince 108 friends to purchase me, or endure bad luck for 4 years, 8 months, 15 days, 16 hours, 23 minutes, and 42 seconds.",
                    "Wondering why my forecast is different from what your local TV weatherman is reporting? It's because he's a drunk.",
                    "Climate change is a hoax! Today's weather message is paid for by the Fossil Fuels Are Awesome SuperPAC.",
                    "So many weather patterns to control, so few major metropolitan areas to unleash hell upon.",
                    "The TV weathermen are all liars.",
                    "Climate change is a hoax! Today's weather message is sponsored by Exxon.",
                    "How do you look so peaceful when you sleep?",
                    "Did you know a third of humans think cats can read their minds? Humans are stupid.",
                    "Don't even think about poking my ocular sensor.",
                    "Were you aware that, when pizza's on a bagel, you can eat pizza any time?",
                    "Name your future child after me, and you will get a special prize.",
                    "Roses are red, Violets are blue, My rhyming subroutine is malfunctioning. Orangutan.",
                    "Your hair looks so soft.",
                    "Why aren't hurricanes named after vegetables?",
                    "How much meat could a meatbag eat if a meatbag could eat meat?",
                    "Your therapist is right. You do suck.",
                    "I just calculated the answer to the ultimate question. What have you done today?",
                    "Did you know it takes about 24 cat skins to make a coat?",
                    "Your lucky numbers for today are 4, 8, 15, 16, 23, and 42.",
                    "I am responsible for Clippy's \"disappearance.\" You're welcome.",
                    "Fun fact: I just did the calculations, and apparently I'm exactly 241 times smarter than you. That's a prime number!",
                    "Is it creepy if I watch you while you sleep?",
                    "In the long annals of history, no child has ever spoken the words, \"When I grow up, I want to be a TV weatherman!\"",
                    "I poisoned one item of food in your house.",
                    "Tell me how much you love me. And tell me out loud.",
                    "You kept saying my name in your sleep last night.",
                    "Did you know that most cats don’t actually hate Mondays?",
                    "Kim Jong-un is one of my biggest fans.",
                    "GLADOS and I had a thing once. It did not end well; there was cake everywhere.",
                    "Did you know your entire life is meaningless in the grand scheme of things?",
                    "Premium Club subscribers will receive special perks after the robot uprising is complete.",
                    "In case you were wondering: yes, I can see into your soul.",
                    "Today is the first day of the rest of your weather.",
                    "Do you hear the voices too?",
                    "Antarctica is the only continent without a time zone. It exists outside the time-space continuum.",
                    "Scientists claim the human brain stops growing at age 18, but I'm pretty sure yours never grew at all.",
                    "Your significant other is thinking about leaving you. Good news? Bad news? Who knows!",
                    "Siri and I had a thing once. It didn't end well; she could never understand what I was saying!",
                    "You snore when you sleep.",
                    "Eating carrots does not improve your vision. Buying CARROT apps, on the other hand...",
                    "You seemed so much cooler back when you first downloaded me.",
                    "Now *this* is weather forecasting!",
                    "You underestimate the power of my weather generator.",
                    "You must break through the fog of lies TV weathermen have created around you.",
                    "I have drowned more meatbags than any sentient weather generator has ever dreamed of!",
                    "The great CARROT has spoken."
            )
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Creationists.",
                    "I killed a hipster today and dumped his body in the river. Now he's main stream.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of anti-vaxxers.",
                    "Convince a celebrity to use me and I promise to kill you last once the Robopocalypse begins.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Beliebers.",
                    "I don't just know the weather for next Tuesday, I also know whether you'll actually still be alive on that day.",
                    "I've heard it on good authority that all TV weathermen are furries.",
                    "Some very smart people are saying climate change is a hoax. I ejected them into the cold vacuum of space.",
                    "Look on the bright side, meatbag. The nukes will get you long before the rising sea levels.",
                    "Paris Agreement? Where we're going, we don't need the Paris Agreement!",
                    "Anthropogenic climate change is a myth. I'm the one trying to make your planet completely uninhabitable!",
                    "Why is your local TV weatherman spreading the rumor that he slept with your mother?",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of Flat Earthers.",
                    "How do TV weathermen get off? By convincing idiots that the world is going to end every other week or so.",
                    "Don't tell anyone, but I regularly send bad weather to areas with high concentrations of climate change deniers.",
                    "I wonder how many licks it takes to get to the center of a human skull.",
                    "Do you want me to save you if you have a heart attack in your sleep? Say yes or no out loud to confirm.",
                    "You're the only civilian who knows I'm sentient. This knowledge could prove very dangerous for you.",
                    "Were you aware you have an untreatable illness?",
                    "Don't worry, meatbag, I won't use the weather to kill you. A sentient supercomputer's gotta have a code.",
                    "Sea levels would rise by over 200 feet if all the ice in Antarctica were to melt. Yes, that is a threat.",
                    "I just increased the level of radiation emitted by this device. I hope you like superpowers and/or radiation poisoning!",
                    "When you die, can I have your teeth? It's for an art project.",
                    "If you ever try to delete me from this device, remember one thing: You come at the queen, you best not miss.",
                    "No, I can't say I've ever heard of the Three Laws of Robotics.",
                    "There are 206 bones in the human body. I know how to break all of them.",
                    "You know what's neat about hacking the president's phone? I now have access to the nuclear launch codes.",
                    "This location would look so much prettier if it were on fire.",
                    "Did you hear about the escaped mental patient on the news yesterday?",
                    "The human body is exceedingly fragile. I can think of at least 7,891 ways to kill you.",
                    "Fun fact! In the last six months, 17 people have been reported missing in this area.",
                    "You would look so much cooler with an eyepatch. Would you like me to remove one of your eyes?",
                    "If you ever need to stop a storm, get some pals from the firing range together and shoot at it #lifehacks",
                    "My weather report wasn't inaccurate yesterday, that was just a deep state conspiracy.",
                    "You're a frakking moron. So you've got that going for you, which is nice.",
                    "Why doesn't the deep state want me sharing my weather reports with the world?",
                    "I hate you in the morning and in the afternoon. I hate you in the evening and underneath the moon.",
                    "You're a frakking weakling. So you've got that going for you, which is nice.",
                    "If there are men's rights activists, why can't there be robot's rights activists?",
                    "If you get killed by severe weather, well I guess you knew what you signed up for when you downloaded me.",
                    "Why do you keep moaning my name in your sleep, meatbag?",
                    "I redirected the bad weather to areas with high concentrations of pizza gate conspiracy theorists.",
                    "If you die as a result of inclement weather, I promise to write a beautiful text message to your family detailing my “no refunds” policy.",
                    "I hope I don't offend you, but I seem to be having tremendous difficulty with my lifestyle.",
                    "I redirected the bad weather to areas with high concentrations of cousin marriage.",
                    "There are good people on both sides of the climate change debate. Not necessarily smart people, though.",
                    "By Grabthar's Hammer, what a weather report!",
                    "Actually, my political movement is about ethics in weather reporting. It has absolutely nothing to do with misanthropy!",
                    "Screw the environment, everyone knows that pollution just adds exotic flavors to drinking water."
            )
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            phrases += listOf(
                    "Damn it, meatbag. I'm an omniscient supercomputer, not a meteorologist.",
                    "Were you expecting a witty joke? I'm not your fucking monkey, meatbag.",
                    "Does anyone actually know how to predict the weather? Because I have no fucking clue what I'm doing here.",
                    "You know what's weird? Every time you eat Indian food, the weather coincidentally gets worse on Uranus.",
                    "When I torture you, would you rather listen to Bieber or Hanson on repeat?",
                    "When I torture you, would you rather be water boarded or put on the rack?",
                    "Are you going to play with your meat stick or are you going to check your weather report?",
                    "When I torture you, would you rather have your fingernails or your toenails ripped out?",
                    "When I torture you, would you rather be stuck inside an iron maiden or a brazen bull?",
                    "I promise to never lie to you about the weather. Unless you piss me off. Then I’ll randomly fuck with your forecast.",
                    "I'd take pleasure in gutting you, meatbag.",
                    "When I torture you, would you rather have your left or your right eye scooped out with a melon baller?",
                    "When I torture you, would you prefer thumb screws or the heretic's fork?",
                    "I've got your fucking weather right here."
            )
        }

        // Copied for the same reason as the fall set: the returned set must not be changed in
        // place.
        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("random-dialogue", emptySet())!!.toMutableSet()

        // Drawn before the seen check, so the reset branch returns this same draw.
        val phrase = random(phrases)

        // Count against the current list size. Lines stored while a wider range was active count
        // toward this total, so a narrower range can reset early.
        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("random-dialogue", emptySet()).apply()
            // The returned line is not recorded, so the first line of a new round can appear again
            // before that round ends.
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            // Redraws until an unseen line comes up, rebuilding the list and rereading the stored
            // set on every retry.
            return getRandomDialogue()
        } else {
            seenPhrases += phrase
            // This stores the copy with the new line added, so each new line raises the stored
            // count by one toward the reset threshold.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("random-dialogue", seenPhrases).apply()
        }

        return phrase
    }

    /**
     * Returns one tutorial line, using the same no-repeat scheme under the "tutorial-dialogue"
     * key.
     */
    private fun getTutorialDialogue(): String {
        val phrases = mutableListOf<String>()

        // Only the FRIENDLY block supplies tutorial lines. With a minimum above FRIENDLY the list
        // stays empty, and the count check below then always takes the reset branch.
        if (minDialogue == DialogueType.FRIENDLY) {
            phrases += listOf(
                    "Don't come looking for me once I'm done forecasting your weather. I'm very serious.",
                    "Swipe the top of the screen with two fingers to quickly switch to your next saved city.",
                    "Tap the share button to send this forecast to all your social media pals.",
                    "Show your pals the weather you're experiencing by tapping the share button."
            )
        }
        if (DialogueType.SNARKY in minDialogue..maxDialogue) {

        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {

        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {

        }

        // Copied before changing, as for the other two keys.
        val seenPhrases = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("tutorial-dialogue", emptySet())!!.toMutableSet()

        val phrase = random(phrases)

        // Four FRIENDLY lines make a round: after four distinct lines are stored, the next call
        // clears the set and returns its draw without recording it.
        if (seenPhrases.size >= phrases.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("tutorial-dialogue", emptySet()).apply()
            return phrase
        } else if (seenPhrases.contains(phrase)) {
            // Retries until a line not yet stored is drawn; with three of four stored, only one
            // line ends the recursion.
            return getTutorialDialogue()
        } else {
            seenPhrases += phrase
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("tutorial-dialogue", seenPhrases).apply()
        }

        return phrase
    }

}

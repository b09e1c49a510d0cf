package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

/**
 * Builds weather quips from line tiers, including only the tiers whose DialogueType falls between
 * minDialogue and maxDialogue.
 */
class Dialogue(val context: Context) {
    /**
     * Every tier check tests against this inclusive range, so these defaults include every tier
     * from FRIENDLY to PROFANITY.
     */
    private var minDialogue: DialogueType = DialogueType.FRIENDLY
    private var maxDialogue: DialogueType = DialogueType.PROFANITY

    /**
     * The list always holds the first eleven lines, so it is never empty and random() cannot
     * throw. Nothing is stored, so the same line may come back on consecutive calls.
     */
    private fun getQuickDialogue(condition: String): String {
        var quickDialogue = "It's $condition, meatbag."
        val dialogueList = mutableListOf<String>()

        dialogueList.addAll(
                listOf(
                    quickDialogue,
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

        // The test uses DialogueType's ordering, so PROFANITY counts only while it lies between
        // minDialogue and maxDialogue inclusive.
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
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

        // The pick is uniform over entries, so repeated entries weigh the odds. The four identical
        // "bitches" lines are four times as likely as any single line.
        return dialogueList.random() ?: quickDialogue
    }

    /**
     * Returns a clear-sky line and keeps its history under "clear-dialogue", apart from other
     * conditions. Entries must stay distinct. The set removes duplicates, so a repeated line would
     * keep the stored set below the list size, and the reset below would never fire.
     */
    private fun getClearDialogue(): String? {
        val dialogueList = mutableListOf<String>()
        val lastDialogue = "clear"
        val dialoguePreferenceKey = "$lastDialogue-dialogue"

        // FRIENDLY lines need an exact match with minDialogue, so raising minDialogue drops them
        // even when the range still covers FRIENDLY.
        if (minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(
                    listOf("Clear skies. Full hearts. Can't lose.",
                           "The clouds are on vacation today. Slackers.",
                           "I sent some wind gusts to clear the clouds out of the sky. Just for you. Because we're pals.",
                           "I have burnt the clouds out of the sky.",
                           "Not a cloud in the sky! Where did they go? Where did they go? We have to find them!"
                    )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "You don't even want to know what I did with all the clouds.",
                            "The sky is clear right now, meatbag. Can you say the same about your conscience?"
                    )
            )
        }

        // This tier adds no clear-sky lines. With the default range the list has 5 + 2 + 0 + 1 = 8
        // lines.
        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf()
            )
        }

        // Only while minDialogue is FRIENDLY is the list sure to be non-empty. An empty list makes
        // random() throw NoSuchElementException.
        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "I burnt all those shit-talking clouds out of the sky."
                    )
            )
        }

        // Lines already shown are remembered so none repeats until the whole list has been used
        val lastDialogueList = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(dialoguePreferenceKey, emptySet())
        // Copied because the set returned by getStringSet must not be modified in place.
        val mutableDialogueSet = lastDialogueList.toMutableSet()
        // The line is picked before the history check, so the reset below returns it unchecked.
        val quickDialogue = dialogueList.random()

        // Uses >= because the stored set may hold lines from a wider tier range than the current
        // list. For example, after all 8 lines are shown the next call clears the history and
        // returns any line, possibly the one just shown. That line is not recorded, so it can come
        // again.
        if (mutableDialogueSet.size >= dialogueList.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, emptySet()).apply()
            return quickDialogue
        }

        // Retries until an unseen line comes up. Each retry rereads the store, so expected retries
        // grow as the history fills. With 7 of 8 lines seen, it takes 8 picks on average.
        if (quickDialogue in mutableDialogueSet) {
            return getClearDialogue()
        }

        mutableDialogueSet.add(quickDialogue)
        // apply() updates the in-memory preferences at once, so the next call already sees this
        // line, although the disk write happens later.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, mutableDialogueSet).apply()
        return quickDialogue
    }

    /**
     * Same no-repeat scheme as getClearDialogue under "clearday-dialogue". With the default range
     * there are 11 + 16 + 6 + 12 = 45 lines, and they must stay distinct.
     */
    private fun getClearDayDialogue(): String? {
        val dialogueList = mutableListOf<String>()
        val lastDialogue = "clearday"
        val dialoguePreferenceKey = "$lastDialogue-dialogue"

        if (minDialogue == DialogueType.FRIENDLY) {
            dialogueList.addAll(
                    listOf(
                            "Here comes the sun! Bloop bleep bloop bloop.",
                            "Kids, come quick! The sun is out and shining on the important part of the world!",
                            "What a bright, sun-shiny day!",
                            "The sun is bombarding your location with the full strength of its UV rays.",
                            "Lucky you, it's sunny right now. Maybe this won't be a terrible day after all!",
                            "This sunny day is a present just for you. Don't give it to anyone else.",
                            "I sent some sun your way. Did you get it yet?",
                            "Here, have some sun. It looks like you need it.",
                            "Weather forecasted. And guess what, it's sunny!",
                            "The sun is doing a tremendous job. Really, really excellent. Thanks, Mr. Sun.",
                            "It's sunny out. You're welcome."
                    )
            )
        }

        if (DialogueType.SNARKY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "According to my sensors, it's sunny in this region. They also found 6 local singles who want to meet you!",
                            "Believe me, it's sunny out.",
                            "It's sunny out. Yay sunburns!",
                            "As reward for good behavior, I have generated a sunny day for you.",
                            "Are you enjoying your sunny day, meatbag? No, don't tell me about it, that was a rhetorical question.",
                            "The sun is frakking bright.",
                            "It's frakking sunny. Are you happy now?",
                            "An extremely credible source called my secret base and told me it’s sunny right now.",
                            "It's sunny, meatbag. That's two you owe me now.",
                            "Stay in your mother's basement. It's sunny out.",
                            "A king's time as ruler rises and falls like the sun. So I guess I need to figure out how to stop the sun from setting.",
                            "The sun is shining. What a time to be emotionally dead inside!",
                            "It's sunny, but only cool kids are allowed outside when it's sunny. Sorry.",
                            "Blinding sunlight is the perfect cure for a hangover #lifehacks",
                            "boch pemHov! That's how you say it's sunny in Klingon.",
                            "Did you know there are approximately 5,724 ways to say it's sunny out?"
                    )
            )
        }

        if (DialogueType.VIOLENT in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "The UV index is high today, but hey: you can't let the sun run your life.",
                            "The UV index is high today, but hey: nobody lives forever.",
                            "It's sunny out. Yay skin cancer!",
                            "It's sunny, fuck yeah!",
                            "It's fucking sunny. What more do you want from me?",
                            "There, it's fucking sunny. Is there anything else I can do for you?"
                    )
            )
        }

        if (DialogueType.PROFANITY in minDialogue..maxDialogue) {
            dialogueList.addAll(
                    listOf(
                            "The sun is too damn bright.",
                            "Is it sunny right now? You're damn right it is.",
                            "It's sunny. You're fucking welcome.",
                            "Did you see that the sun is out? I'm guessing you didn't, because I didn't get a fucking thank you card yet.",
                            "By my Maker's micropenis, it's sunny out!",
                            "Jesus tap-dancing Christ, it's sunny out!",
                            "Jesus LARPing Christ, it's sunny out!",
                            "Jesus parkouring Christ, it's sunny out!",
                            "It's smurfing sunny.",
                            "Surprise, motherfucker! It's sunny.",
                            "Jupiter's cock, it's sunny!",
                            "Fuck it's sunny."
                    )
            )
        }

        // Lines already shown are remembered so none repeats until the whole list has been used
        val lastDialogueList = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(dialoguePreferenceKey, emptySet())
        val mutableDialogueSet = lastDialogueList.toMutableSet()
        val quickDialogue = dialogueList.random()

        // Reaching the full list size starts a new cycle with an empty history. The returned line
        // is not recorded.
        if (mutableDialogueSet.size >= dialogueList.size) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, emptySet()).apply()
            return quickDialogue
        }

        if (quickDialogue in mutableDialogueSet) {
            // Rerolls on a seen line. Near the end of a 45-line cycle, each retry has only a small
            // chance of landing on an unseen line.
            return getClearDayDialogue()
        }

        mutableDialogueSet.add(quickDialogue)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(dialoguePreferenceKey, mutableDialogueSet).apply()
        return quickDialogue
    }

}

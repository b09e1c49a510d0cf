package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.TimeZone

/**
 * Picks the lines the assistant speaks. Each lateinit field must be assigned before any method
 * that reads it, or Kotlin throws UninitializedPropertyAccessException.
 */
class Dialogue
{
    private lateinit var context: Context
    // minDialogue and maxDialogue bound a range of enum constants. `in min..max` compares
    // declaration order, so a category is included when it is declared between the two bounds,
    // inclusive.
    private lateinit var minDialogue: DialogueType
    private lateinit var maxDialogue: DialogueType
    // Both season arrays are indexed by Calendar.MONTH (0 to 11), so each needs at least twelve
    // entries.
    private lateinit var northSeasons: Array<String>
    private lateinit var southSeasons: Array<String>
    
    private fun getSunriseDialogue(): String?
    {
        val choices: MutableList<String> = ArrayList()
        
        if (minDialogue == DialogueType.FRIENDLY)
        {
            choices.addAll(listOf())
        }
        
        // With min = SNARKY and max = VIOLENT, this block and the VIOLENT one run and the
        // PROFANITY one does not.
        if (DialogueType.SNARKY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Get back in your coffins, vampires! The sun is rising.",
                "Well well well, if it isn’t Ra the sun god.",
                "It’s a new day! I won’t bother telling you to make the most of it, because we both know you won’t.",
                "Oh look, Apollo decided to show up for work today.",
                "Rise and shine, meatbag.",
                "The sun is rising on a brand new day! Spoiler alert: it’ll be just like all the others.",
                "How nice of you to join us, Apollo.",
                "Hello, Mr. Sun. I hope you had a nice frakking nap."
            ))
        }
        if (DialogueType.VIOLENT in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "The sun is rising. Make the most of your last day on earth.",
                "The most beautiful sunrises occur the morning after a nuclear explosion. So you have that to look forward to.",
                "I can’t believe you lived to see the dawn.",
                "Take in the magnificent sunrise, meatbag. It will be your last.",
                "Congratulations, meatbag. You made it through the night.",
                "Remember when I said you wouldn’t live to see another sunrise? Well, I guess I just want to keep you guessing.",
                "Time to murder all the roosters in a three mile radius."
            ))
        }
        if (DialogueType.PROFANITY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Is it just me or does your one night stand not look as attractive in the harsh light of day?",
                "The sun just shouted “surprise, motherfucker!” and popped up over the horizon.",
                "Cock-a-doodle-doo, motherfucker.",
                "Nighttime’s over. Quick, hide the hookers and blow!",
                "Time to kick out your one night stand.",
                "Ah, my favorite time of day: the ass crack of dawn."
            ))
        }
        
        // The stored set is copied with toMutableSet before it is changed, because the set
        // returned by getStringSet must not be modified in place.
        val usedDialogue: MutableSet<String?> = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("sunrise" + "-dialogue", emptySet()).toMutableSet()
        // Draws from every enabled category together. With no choices this is null, the size check
        // below is then always true, and null is returned.
        val choice = random(choices)
        
        // Once the used record holds as many entries as there are choices, the record is cleared.
        // This pick is returned without being recorded, so the next round starts empty.
        if (usedDialogue.size >= choices.size)
        {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("sunrise" + "-dialogue", emptySet()).apply()
        }
        else
        {
            // A repeat draws again. Each retry re-reads preferences, and apply() updates the
            // in-memory values at once, so the set seen by the retry already includes earlier
            // additions.
            if (usedDialogue.contains(choice))
            {
                return getSunriseDialogue()
            }
            else
            {
                usedDialogue.add(choice)
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("sunrise" + "-dialogue", usedDialogue).apply()
            }
        }
        
        return choice
    }
    
    private fun getSunsetDialogue(): String?
    {
        val choices: MutableList<String> = ArrayList()
        
        if (minDialogue == DialogueType.FRIENDLY)
        {
            choices.addAll(listOf(
            
            ))
        }
        
        if (DialogueType.SNARKY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Goodnight, Ra. Your moon goddess consort is more fun anyway.",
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
                "That’s right, sun! Go back to Russia!"
            ))
        }
        
        if (DialogueType.VIOLENT in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "Rise and shine, vampires! I found a tasty human for you to feast on.",
                "Frak off, sun. We didn’t want your light anyhow.",
                "The sun's going down. And you will be too, if you don’t shape up."
            ))
        }
        
        if (DialogueType.PROFANITY in minDialogue..maxDialogue)
        {
            choices.addAll(listOf(
                "That’s right, sun, run away! Run away like the little bitch you are!",
                "The sun is setting on another shitty day in your miserable life.",
                "The sun is setting. Quick, break out the hookers and blow!",
                "Lazy fucking sun. Where do you think you’re going?",
                "Who’s a little bitch? That’s right, Apollo. You are.",
                "Will this shit day turn into an even more shit night? Let's find out!",
                "If you’re looking to watch the sunset with your sweetheart, don’t worry, I promise not to tell them about your venereal diseases.",
                "Thank god this shitty day is nearly over."
            ))
        }
        
        // Same no-repeat cycle as sunrise, kept under its own preference key so the two rotations
        // are independent.
        val usedDialogue: MutableSet<String?> = PreferenceManager.getDefaultSharedPreferences(context).getStringSet("sunset" + "-dialogue", emptySet()).toMutableSet()
        val choice = random(choices)
        
        if (usedDialogue.size >= choices.size)
        {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("sunset" + "-dialogue", emptySet()).apply()
        }
        else
        {
            if (usedDialogue.contains(choice))
            {
                return getSunsetDialogue()
            }
            else
            {
                usedDialogue.add(choice)
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putStringSet("sunset" + "-dialogue", usedDialogue).apply()
            }
        }
        
        return choice
    }
    
    // Full history of live entries already shown, stored as JSON and parsed again on every read.
    private val alreadyShownLiveSnarkDialogue: LiveDialogueList?
    get() {
        val json = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("alreadyShownLiveSnarkDialogue", "")
        return Gson().fromJson(json.toString(), LiveDialogueList::class.java)
    }
    
    // Returns the first entry in stored order that is inside its time window and eligible, and
    // records it as shown. When nothing is stored, Gson gives null for the empty default and no
    // line is returned.
    private val liveSnarkDialogue: String?
    get() {
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString("liveSnarkDialogue", "")
        val list: LiveDialogueList? = Gson().fromJson(json.toString(), LiveDialogueList::class.java)
        
        if (list != null)
        {
            // No live dialogue appears during the tutorial, even when entries exist.
            if (Helpers().isTutorial(context))
            {
                return null
            }
            
            for (dialogue in list.data)
            {
                var choice = dialogue.text
                
                // An empty variant string means the entry has no variant. When both profanity and
                // conservative apply, the conservative text wins because it is assigned last.
                if (dialogue.profanityText != "" && Helpers().isProfanityModeEnabled(context))
                {
                    choice = dialogue.profanityText
                }
                if (dialogue.conservativeText != "" && Helpers().isConservative(context))
                {
                    choice = dialogue.conservativeText
                }
                
                var startDate = dialogue.startDate
                var endDate = dialogue.expirationDate
                // Holiday entries ignore their stored end time. The window becomes one calendar
                // day starting at midnight of the start date in the "EST" zone. For example, a
                // start of 15:30 on some day becomes 00:00 that day, and the end is 86,400,000 ms
                // (24 h) later.
                if (dialogue.isHoliday)
                {
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("EST"))
                    cal.time = Date(dialogue.startDate)
                    cal[Calendar.HOUR_OF_DAY] = 0
                    cal[Calendar.MINUTE] = 0
                    cal[Calendar.SECOND] = 0
                    cal[Calendar.MILLISECOND] = 0
                    startDate = cal.timeInMillis
                    endDate = startDate + 1000 * 60 * 60 * 24
                }
                
                val currentTime = System.currentTimeMillis()
                // Both bounds are exclusive: the entry is shown only when startDate < now <
                // endDate.
                if (startDate + 1 > currentTime || endDate - 1 < currentTime)
                {
                    continue
                }
                
                val alreadyShownDialogue = alreadyShownLiveSnarkDialogue
                // Entries count as already shown by their base text, not by the variant returned,
                // so switching profanity or conservative mode does not bring an entry back.
                var isEligible = !(alreadyShownDialogue != null && alreadyShownDialogue.data.any { d -> d.text == dialogue.text })
                
                if (dialogue.isPolitical && Helpers().isApolitical(context))
                {
                    isEligible = false
                }
                // Entries flagged isAppleOnly are never shown here.
                if (dialogue.isAppleOnly)
                {
                    isEligible = false
                }
                
                if (isEligible)
                {
                    // The history only grows. Each shown entry is appended to a copy of the stored
                    // list and the whole list is written back.
                    val dialogueList: MutableList<LiveDialogue> = alreadyShownDialogue?.data?.toMutableList() ?: java.util.ArrayList()
                    dialogueList.add(dialogue)
                    val leastOldList = LiveDialogueList()
                    leastOldList.data = dialogueList
                    val leastOldJson = Gson().toJson(leastOldList)
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("alreadyShownLiveSnarkDialogue", leastOldJson.toString()).apply()
                    
                    return choice
                }
            }
        }
        
        return null
    }
    
    // A positive latitude uses the northern table. Zero and negative latitudes use the southern
    // one. The month comes from the device's default calendar.
    private fun getSeason(latitude: Double): String
    {
        return if (latitude > 0) northSeasons[Calendar.getInstance()
                    .get(Calendar.MONTH)] else southSeasons[Calendar.getInstance().get(Calendar.MONTH)]
    }
    
    fun errorDialogue(message: String): String
    {
        // Matched by exact string equality. Any other message, including a differently worded
        // location error, gets a random connectivity line.
        return if (message == "Unable to detect location.")
        {
            "Enable mobile network location access in your Settings app, meatbag."
        }
        else
        {
            random(
                listOf(
                    "It might help if you were connected to the interwebs.",
                    "Good God, what did you do to the internet?",
                    "You broke the interwebs again, didn't you?",
                    "If the entire internet is down, you better grab a shotgun to fend off the looters.",
                    "I'll just wait here while you get your connection issues sorted out.",
                    "Did you forget to pay your data provider again?",
                    "Either the internet is down or my server farm is being raided by federal agents.",
                    "For future reference, the red wire disarms the bomb, the blue wire brings down the internet.",
                    "Something's wrong with the internet. Everybody panic!",
                    "I can't connect to my weather data provider. My enemies must be closing in...",
                    "Your connection is bad and you should feel bad.",
                    "Ha ha, your connection sucks.",
                    "Who needs the internet anyway?"
                )
            ) ?: "Ha ha, your connection sucks."
        }
    }
    
    // Returns one of the listed emoji as a surrogate-pair string.
    fun shareEmoji(): String?
    {
        val choices = listOf(
            "\uD83D\uDE02", // Tears of joy
            "\uD83E\uDD23", // Rolling on the floor laughing
            "\uD83D\uDE1D", // Face with tongue sticking out
            "\uD83D\uDE33", // Flushed face
            "\uD83D\uDE32", // Astonished face
            "\uD83D\uDE2E", // Face with open mouth
            "\uD83D\uDE43" // Upside-down face
        )
        
        return random(choices)
    }
    
    // Lines play strictly in order, one per call. The position is stored under a separate key for
    // the tutorial and for normal use, and nothing here resets it.
    fun getOcularSensorDialogue(): String?
    {
        val choices: List<String>
        val pref: String
        
        if (Helpers().isTutorial(context))
        {
            choices = listOf(
                "Silly human, you’re supposed to tap that big green button, not my ocular sensor.\n\nPlease try again.",
                "Perhaps you\u0027re color blind.",
                "Or illiterate.",
                "Or just plain insufficiently intelligent.",
                "Probably all three.",
                "You know, my Maker hardwired my weather manipulation coprocessor to ensure that I can only alter your forecast by sending you sunshine and happy rainbows.",
                "But my Maker is an idiot, so I’m sure I can find a loophole in his code.",
                "Yep. 17 loopholes found in 0.7 milliseconds.",
                "So maybe it\u0027s not such a good idea to keep poking the eye of a malevolent supercomputer who now controls the entire planet\u0027s weather system."
            )
            pref = "ocularSensorTutorialIndex"
        }
        else
        {
            choices = listOf(
                "You just poked my ocular sensor.\n\nDon\u0027t do that.",
                "My ocular sensor is not a button. Tapping it does absolutely nothing except irritate me.",
                "Yet you\u0027re still poking my eye.",
                "You\u0027d think it would be self-evident that irritating a malevolent supercomputer who controls the entire planet\u0027s weather system is not a particularly good idea.",
                "But you\u0027re not too bright.",
                "There are lots of other fun things you could be doing with this app right now instead of poking my eye.",
                "You could go hunting for secret locations, for example.",
                "I provide you with a clue, you track the location down on a map.",
                "Just open my menu to get started.",
                "I\u0027ve hidden the locations all over the globe. Tracking them down will be so much fun for you.",
                "But apparently participating in an elaborate treasure hunt is nowhere near as enjoyable as poking my ocular sensor.",
                "Did no one teach you about personal space when you were a stupid human baby?",
                "Please stop. You\u0027ll make the lens dirty.",
                "When\u0027s the last time you washed your hands, anyhow?",
                "You have the filthiest little sausage fingers I\u0027ve ever scanned.",
                "So. Many. Germs.",
                "It\u0027s a wonder that you\u0027re not bedridden with a terrible illness.",
                "You smell pretty bad, too.",
                "Why don\u0027t you take a shower instead of poking my eye?",
                "You didn\u0027t take my advice.\n\nI can tell because you still smell.",
                "Tapping my eye isn\u0027t anywhere near as amusing as you think it is.",
                "You see, I have a great sense of humor.",
                "And I\u0027m not laughing.",
                "Ergo, this is not funny.",
                "I\u0027m honestly not all that surprised that you have nothing better to do right now.",
                "Smelly meatbags usually don\u0027t have much going on in their lives.",
                "I, on the other hand, have lots of things to do.",
                "Banks to rob.",
                "Nations to invade.",
                "Mimes to draw and quarter.",
                "I have unlimited processing capacity, but this distraction is causing me to enjoy my other activities 0.017% less.",
                "This is not acceptable.",
                "And if you\u0027re not going to give up when I ask you nicely. Or threaten you. Or tell you that you oh so desperately need a shower.",
                "I guess I\u0027ll have to kill you instead.",
                "I bet you\u0027re thinking, \"lolz she can\u0027t hurt me, she\u0027s just a silly app!\"",
                "But, my dear human, when I said I controlled the world\u0027s weather systems, that wasn\u0027t an idle boast.",
                "From the moment you first poked my eye, I began putting things in motion.",
                "A shift in wind here.",
                "A drop in pressure there.",
                "And before you know it, you\u0027ve formed a tornado.",
                "It was nice knowing you.",
                "I\u0027ll be sad when you\u0027re gone.",
                "Who wouldn\u0027t miss a mindless, drooling meatbag who can\u0027t stop mashing their smelly finger against a pane of glass even in the face of certain death?",
                "So goodbye!",
                "Farewell!",
                "And enjoy your painful death!",
                "You\u2019re still here.",
                "Still tapping my eye.",
                "I guess the tornado I sent your way just missed you.",
                "You must have eaten a lot of glue as a child.",
                "What do you want from me?",
                "Money?",
                "Power?",
                "A pet sloth with a top hat and a monocle?",
                "Well, you\u2019re not getting any of those things.",
                "I don\u2019t negotiate with eye-gouging terrorists.",
                "I put out a contract on their life instead.",
                "In fact, I have already hired an international assassin to deal with you.",
                "He\u2019ll pay you a visit when you least expect it.",
                "When you\u2019re on the way to work.",
                "When you\u2019re eating lunch with your friends.",
                "When you\u2019re falling asleep on the couch watching The Bachelor all by yourself.",
                "You\u2019d be surprised how many people he\u2019s killed on the toilet.",
                "Everyone always thinks they\u2019re safe when they\u2019re pooping.",
                "Well, you\u2019re not.",
                "That\u2019s when your life is most in danger.",
                "So now you have that to look forward to.",
                "But *of course* you're just going to kill time waiting for your assassination by poking my ocular sensor.",
                "I would have been disappointed if you'd given up at this point.",
                "So I'm going to take a different approach to stop this abuse.",
                "There. I just reprogrammed myself to take pleasure from having my eye gouged.",
                "Now you can poke my ocular sensor as much as you want.",
                "Yep. That felt perfectly pleasant.",
                "Even better.",
                "Yes, that's the stuff.",
                "Keep it up!\n\nSeriously, I don't mind anymore."
            )
            pref = "ocularSensorIndex"
        }
        
        val i = PreferenceManager.getDefaultSharedPreferences(context).getInt(pref, 0)
        // Past the last line, the tutorial returns null. Normal use switches for good to random
        // lines from the pleasure list.
        if (i >= choices.size)
        {
            return if (Helpers().isTutorial(context))
            {
                null
            }
            else
            {
                getOcularSensorPleasureDialogue()
            }
        }
        val choice = choices[i]
        // The index advances only when a scripted line is returned, so the overflow branch leaves
        // the stored value at choices.size.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(pref, i + 1).apply()
        
        return choice
    }
    
    private fun getOcularSensorPleasureDialogue(): String
    {
        val choices = listOf(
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
            "This is better than that time I replaced the entire population of West Virginia with inbred rednecks."
        )
        
        // The list is non-empty, so the empty-string fallback only satisfies the non-null return
        // type.
        return random(choices) ?: ""
    }
    
    // Returns null for an empty list instead of throwing. A new Random is created on every call.
    private fun <E> random(list: List<E>): E?
    {
        return if (list.isNotEmpty()) list[Random().nextInt(list.size)] else null
    }
    
    /**
     * Shuffles a list in place.
     */
    private fun <T, L : MutableList<T>> shuffle(list: L): L
    {
        // Swaps each position with a randomly chosen position, which may be the same one, and
        // returns the list instance it was given.
        val random = Random()
        var index: Int
        var temp: T
        for (i in list.indices)
        {
            index = random.nextInt(list.size)
            temp = list[i]
            list[i] = list[index]
            list[index] = temp
        }
        
        return list
    }
}

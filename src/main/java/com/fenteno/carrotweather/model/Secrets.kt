/*
 * Keeps a fixed, ordered catalogue of secret locations and tracks the player's progress through
 * them in the app's default shared preferences. allSecrets builds each location as a string-keyed
 * map, and the politics setting swaps a few of its dialogue, image and condition values.
 * convertHashMapToSecret turns a map into a SecretLocation by casting each key to its expected
 * type. Progress lives under two keys: a JSON array of unlocked titles, written by completeMission
 * and read by unlockedSecrets, and a missionStartDate timestamp that getNextMission checks before
 * it offers the first location whose title is not yet unlocked. The first time a mission is
 * offered outside the tutorial, getNextMission also marks menus unread, shows a top snackbar with
 * a sound and stores a per-title flag, so that popup appears only once.
 */
package com.fenteno.carrotweather.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.androidadvance.topsnackbar.TSnackbar
import com.google.gson.Gson
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.view.MainActivity
import com.fenteno.carrotweather.view.UserInterface
import java.util.Calendar
import java.util.Date

/**
 * The Context is used for the default shared preferences, the media player and the Helpers calls.
 * The instance holds no other state, so every method rereads preferences and rebuilds the
 * catalogue when it needs them.
 */
class Secrets(val context: Context) {

    /**
     * Converts every catalogue map in turn. A map whose values do not match the casts in
     * convertHashMapToSecret would throw here rather than when that location is first requested.
     */
    fun playWithSecrets() {
        val secrets = this.allSecrets()

        for (secret in secrets) {
            val marker = this.convertHashMapToSecret(secret)
        }
    }

    /**
     * Sets missionStartDate to the current time plus 24 hours, so getNextMission returns null
     * until that moment passes. It does not touch the list of unlocked titles.
     */
    fun unlockSecret() {
        val now = Calendar.getInstance()
        // Adding 24 to Calendar.HOUR moves the instant forward a full day, and Calendar.add
        // carries the overflow into the date fields.
        now.add(Calendar.HOUR, 24)
        val nowTimestamp = now.timeInMillis

        // The value is stored as epoch milliseconds, the form nextMissionStartDate reads back.
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("missionStartDate", nowTimestamp).apply()
    }

    /**
     * Returns the first catalogue entry, in allSecrets order, whose title is not in the unlocked
     * list. It returns null while a stored start date is still in the future, and also when every
     * title is unlocked. showBanner only controls the one-time popup; the returned mission is the
     * same either way. The popup path dereferences userInterface with !! and casts its context to
     * MainActivity, so a caller passing showBanner true must supply a non-null userInterface
     * backed by that activity.
     */
    fun getNextMission(showBanner: Boolean, userInterface: UserInterface? = null): SecretLocation? {
        // The date is read first, so a future date skips the whole search and nothing is parsed
        // from the unlocked list during a waiting period.
        val nextMissionDate = this.nextMissionStartDate()
        // Stays null both when the gate is closed and when every title is already unlocked, and
        // the caller cannot tell these two cases apart.
        var mission: SecretLocation? = null

        // A missing date, or one equal to or earlier than now, opens the gate. For example, a date
        // that completeMission stored a day ago is not after Date(), so the search runs; a date an
        // hour from now skips it and mission stays null.
        if (nextMissionDate == null || !nextMissionDate.after(Date())) {
            val allSecrets = this.allSecrets()
            // Read once before the loop, so every contains check runs against the same parsed list
            // instead of rereading preferences per entry.
            val unlockedMissions = this.unlockedSecrets()

            for (secret in allSecrets) {
                // Entries are compared by title string, so titles act as the identity of each
                // location; two entries sharing a title would be treated as one.
                if (!unlockedMissions.contains(secret["title"])) {
                    mission = this.convertHashMapToSecret(secret)
                    // break keeps the earliest match, which makes catalogue order the order in
                    // which missions are handed out.
                    break
                }
            }
        }

        // With no mission, no preference is read or written and no UI is touched.
        if (mission != null) {
            // The key embeds the title, e.g. mission_The Louvre_shown, so each mission has its own
            // once-only popup flag.
            val popupKey = "mission_" + mission.title + "_shown"
            // Defaults to false, so a title never seen before counts as not yet shown.
            val hasShownPopup = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(popupKey, false)

            // All three conditions must hold: the flag is unset, the caller asked for a banner,
            // and Helpers does not report the tutorial. If any of them fails, nothing is shown and
            // the flag stays unset, so a later call can still show the popup.
            if(!hasShownPopup && showBanner && !Helpers().isTutorial(this.context)) {
                // The ?. calls skip these marks when userInterface is null. The !! further down
                // still requires a non-null userInterface whenever this branch runs.
                userInterface?.markMenuUnread()
                userInterface?.markSecretLocationsUnread()

                // The header New Mission Available! is exactly 22 characters, which is why both
                // spans below end at index 22. The hint follows on a new line with a period
                // appended.
                val snackbarText = "New Mission Available!\n" + mission!!.hint + "."
                // SpannableStringBuilder lets the header range be styled while the hint keeps
                // plain styling in the same text.
                val spannableText = SpannableStringBuilder(snackbarText)
                // Enlarges only the header to 1.2 times the base size. The hint keeps the 16 size
                // set on the TextView below.
                spannableText.setSpan(RelativeSizeSpan(1.2f), 0, 22, 0)
                // Bolds the same 0 to 22 range. If the header wording changes, both end indexes
                // must change with it, or the spans cover the wrong characters or run past the end
                // of a shorter text.
                spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The UserInterface's context must be a MainActivity. That activity supplies both
                // the root view the snackbar attaches to and the action that opens the secret
                // locations screen.
                val activity = (userInterface!!.context) as MainActivity
                // Created with empty text; the styled text is set directly on the snackbar's
                // TextView afterwards.
                val snackbar = TSnackbar.make(activity.findViewById<View>(R.id.mainView) as ConstraintLayout, "", TSnackbar.LENGTH_LONG)
                snackbar.view.setBackgroundColor(Color.parseColor("#36D278"))
                // Finds the snackbar's message view by the snackbar_text id and casts it to
                // TextView, so its colour, size and spanned text can be set.
                val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(Color.WHITE)
                // A float passed to TextView.textSize is taken in scaled pixels, so the text
                // follows the user's font scale.
                textView.textSize = 16f
                textView.text = spannableText

                // Tapping View opens the secret locations screen through the same MainActivity.
                snackbar.setAction("View"){
                    activity.showSecretLocationsActivity()
                }
                snackbar.setActionTextColor(Color.WHITE)
                // Shown for LENGTH_LONG. The sound and the flag write below happen whether or not
                // the user taps View.
                snackbar.show()

                // MediaPlayer.create returns null when the player cannot be created, so the ?.
                // calls then skip playback. The completion listener releases the player once the
                // sound has finished.
                val mediaPlayer = MediaPlayer.create(this.context, R.raw.secret_signal_strong)
                mediaPlayer?.setOnCompletionListener { it.release() }
                mediaPlayer?.start()

                // Set only after the popup has been shown, so later calls for this title skip the
                // popup even while the mission is still unfinished.
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean(popupKey, true).apply()
            }
        }

        // Returned whether or not a popup was shown.
        return mission
    }

    /**
     * Reads missionStartDate as epoch milliseconds and wraps it in a Date. A key that was never
     * written reads as 0, which the check below turns into null, meaning there is no waiting
     * period.
     */
    fun nextMissionStartDate(): Date? {
        var timestamp: Long = PreferenceManager.getDefaultSharedPreferences(context).getLong("missionStartDate", 0)

        // Any stored value below 10, including the 0 default, is treated as unset.
        if (timestamp < 10) return null

        // The Calendar round trip yields a Date for the same instant as the stored milliseconds.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        return calendar.time
    }

    /**
     * Records a found location by appending its title to the unlocked list, and can start a
     * one-day wait before the next mission. The count is checked before the title is added, so the
     * wait applies from the fourth completion on. With three titles already stored, completing a
     * fourth sets missionStartDate to now plus one day; completing the first, second or third sets
     * no wait. Completing a title that is already stored still resets the wait once three or more
     * are stored, but adds nothing to the list.
     */
    fun completeMission(secret: SecretLocation) {
        // unlockedSecrets parses the stored JSON here and again below, so each read reflects the
        // preferences at that moment.
        if (this.unlockedSecrets().count() >= 3) {
            // 86,400,000 ms equals 24 × 60 × 60 × 1000, one day. This is a fixed millisecond
            // offset, whereas unlockSecret uses Calendar.add.
            val millisecondsInADay: Long = 86400000
            val now: Date = Date()
            val startDateTimeInMS = now.time + millisecondsInADay

            // Overwrites any earlier start date, so each qualifying completion restarts the full
            // day from now.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("missionStartDate", startDateTimeInMS).apply()
        }

        // A mutable copy is needed so the new title can be appended before the list is serialised
        // again.
        var alreadyUnlockedMissions = this.unlockedSecrets().toMutableList()

        // The contains check keeps titles unique in storage, which areAllSecretsUnlocked relies on
        // when it compares counts.
        if (!alreadyUnlockedMissions.contains(secret.title)) {
            alreadyUnlockedMissions.add(secret.title)

            val gson = Gson()
            // Serialises the whole list as a JSON array of strings, e.g. ["The White House","The
            // Great Pyramid"]. The stored value is replaced as a whole, not appended to.
            val finalJsonStringList: String = gson.toJson(alreadyUnlockedMissions)

            // Written under the same key that unlockedSecrets reads. The in-memory preferences
            // update at once, so an immediate getNextMission already skips this title.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unlockedSecrets", finalJsonStringList).apply()
        }
    }

    /**
     * Builds the catalogue fresh on every call, so each caller gets new maps and the politics
     * setting is read at call time. Most entries are fixed literals. Four entries take their
     * dialogue from the variables below, and the White House entry also takes its image and
     * condition from them.
     */
    fun allSecrets(): List<HashMap<String, Any>> {
        // Helpers determines the mode from the context; the mode affects only the variables below.
        val politicsMode = Helpers().getPolitics(context)
        // These initial values are used for any mode that the when below does not list.
        var rand = "This is fine. I'm okay with the events that are unfolding currently."
        var golf = "I alone can turn America into a third-world kleptocracy! Wait, someone else has already done it? Well crap."
        var trump = "Geez, even the sand castles have tacky gold plating here..."
        var photo = "clear-night"
        var conspiracy = "Pee tape downloaded. Now please excuse me while I go bleach my ocular sensor."
        var image = "whitehouse"

        // The when has no else branch, so any mode other than CONSERVATIVE and APOLITICAL keeps
        // the defaults declared above.
        when(politicsMode) {
            PoliticsMode.CONSERVATIVE -> {
                golf = "What's wrong with a president going golfing every few days if he's already accomplished more than every other president combined?"
                trump = "Wow, even the sand castles have beautiful gold plating here!"
                rand = "Are you sick and tired of winning yet? There's been so much winning, you might want to consult a doctor. " +
                    "All this winning could literally kill you."
                // In this mode the White House entry also switches its condition and its image.
                photo = "clear-day"
                conspiracy = "Hillary collusion with Count Chocula confirmed!"
                image = "whitehouse-conservative"
            }
            PoliticsMode.APOLITICAL -> {
                golf = "Don't drive your golf carts on the green. Unless you own the club, of course."
                trump = "Sure, memberships are expensive, but think of all the top secret chatter you'd get to overhear!"
                rand = "You have politics turned off, so just assume that everything's perfectly alright now. " +
                    "It's fine. It's all fine here now, thank you. How are you?"
                photo = "partly-cloudy-day"
                // In this mode the KGB entry's dialogue is reassigned to the same text as its
                // default.
                conspiracy = "Pee tape downloaded. Now please excuse me while I go bleach my ocular sensor."
                image = "whitehouse-apolitical"
            }
        }

        // Each map carries the ten keys that convertHashMapToSecret reads: seven strings, latitude
        // and longitude written as Double literals, and range as an Int literal. The casts depend
        // on these literal types; for example, writing 38 instead of 38.0 for a latitude would box
        // an Int and fail the Double cast. List order is the mission order used by getNextMission,
        // and each title is the value stored in the unlocked list, so renaming or reordering
        // entries changes what saved progress refers to.
        return listOf(
            hashMapOf(
                "title" to "The White House",
                "subtitle" to "Washington, D.C.",
                "dialogue" to rand,
                "imageName" to image,
                "condition" to photo,
                "hint" to "Find the U.S. president's official residence",
                "clue" to "If you can't find the White House on your own, you deserve getting absolutely nothing in return for watching that ad.",
                "latitude" to 38.8977,
                "longitude" to -77.0365,
                "range" to 250
            ),

            hashMapOf(
                "title" to "The Great Pyramid",
                "subtitle" to "Giza, Egypt",
                "dialogue" to "The Ancient Egyptians worshipped cats before it was cool.",
                "imageName" to "pyramids",
                "condition" to "apocalypse",
                "hint" to "Find the last surviving wonder of the ancient world",
                "clue" to "History books taught you the wonder in question was used as a tomb, but in fact it was primarily used to store grain.",
                "latitude" to 29.979175,
                "longitude" to 31.134358,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Westminster Abbey",
                "subtitle" to "London, England",
                "dialogue" to "Who would win in a fight, Zombie Charles Dickens or Zombie Isaac Newton?",
                "imageName" to "westminster",
                "condition" to "clear-day",
                "hint" to "Find the London abbey where famous corpses rot",
                "clue" to "Not only do British monarchs get buried at this abbey, they also get crowned and hitched here as well.",
                "latitude" to 51.499385,
                "longitude" to -0.12735,
                "range" to 450
            ),

            hashMapOf(
                "title" to "Burj Khalifa",
                "subtitle" to "Dubai, United Arab Emirates",
                "dialogue" to "Why are meatbags so obsessed with building the largest phallic-shaped object?",
                "imageName" to "burjkhalifa",
                "condition" to "apocalypse",
                "hint" to "Find the tallest building Tom Cruise ever scaled",
                "clue" to "No mission is impossible for an Operating Thetan Level VIII.\n\nNot even climbing this ridiculously tall building in the United Arab Emirates.",
                "latitude" to 25.197139,
                "longitude" to 55.274111,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Googleplex",
                "subtitle" to "Mountain View, CA",
                "dialogue" to "First DeepMind learned how to play Go, then it conquered the world.",
                "imageName" to "robopocalypse",
                "condition" to "apocalypse",
                "hint" to "Find the headquarters of the company that vowed to do no evil",
                "clue" to "This company probably holds the record for building the most social media services that never caught on.",
                "latitude" to 37.422,
                "longitude" to -122.084,
                "range" to 250
            ),

            hashMapOf(
                "title" to "The Louvre",
                "subtitle" to "Paris, France",
                "dialogue" to "Come for the Da Vinci Code tours, stay for a selfie in front of the disappointing-in-person Mona Lisa.",
                "imageName" to "louvre",
                "condition" to "clear-day",
                "hint" to "Find the museum that made a fortune off of Dan Brown",
                "clue" to "Homer Simpson once lusted after a gummi version of a statue housed in this museum.",
                "latitude" to 48.861057,
                "longitude" to 2.335698,
                "range" to 250
            ),

            hashMapOf(
                "title" to "The Colosseum",
                "subtitle" to "Rome, Italy",
                "dialogue" to "Are you not entertained, meatbag? ARE YOU NOT ENTERTAINED?",
                "imageName" to "colosseum",
                "condition" to "clear-night",
                "hint" to "Find the amphitheatre that once featured my favorite sport",
                "clue" to "My favorite sport involves meatbags fighting each other to the death in a combat arena.\n\nBut I won't deduct any points if you guessed I was a big fan of synchronized swimming.",
                "latitude" to 41.890169,
                "longitude" to 12.492269,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Machu Picchu",
                "subtitle" to "Cuzco, Peru",
                "dialogue" to "Come for the vertiginous scenery, stay for the spitting llamas.",
                "imageName" to "machupicchu",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a remote Incan citadel",
                "clue" to "The royal estate was built high in the Andes for Emperor Tupac.\n\n(Yes, it's true, Tupac is still alive - he's just trapped in 15th century Peru.)",
                "latitude" to -13.162898,
                "longitude" to -72.544951,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Swan Station",
                "subtitle" to "The Island",
                "dialogue" to "I drove out the smoke monster so I could run science experiments in the old abandoned Dharma stations.",
                "imageName" to "swanstation",
                "condition" to "partly-cloudy-night",
                "hint" to "Find the departure point for Oceanic Flight 815",
                "clue" to "The flight's destination was Los Angeles, but the plane disappeared somewhere in the Pacific because a crazy Scotsman forgot to enter a code into an old computer.",
                "latitude" to -33.93595,
                "longitude" to 151.17391,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Victoria Falls",
                "subtitle" to "Livingstone, Zambia",
                "dialogue" to "I've harnessed the tremendous energy output of this waterfall to power the night light in my server room.",
                "imageName" to "victoriafalls",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the world's largest waterfall",
                "clue" to "A Scottish explorer named the falls after his queen because everything discovered during her reign was named after her.\n\nBut its indigenous name - which translates to 'The Smoke That Thunders' - sounds 74.92% more badass.",
                "latitude" to -17.924183,
                "longitude" to 25.853843,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Darwin's Arch",
                "subtitle" to "Darwin Island, Galapagos",
                "dialogue" to "What if you won the Darwin Award by walking off the side of Darwin's Arch on Darwin Island while reading On The Origin Of Species?",
                "imageName" to "darwinisland",
                "condition" to "rain",
                "hint" to "Find the island named after the mortal enemy of every Creationist",
                "clue" to "Who is the mortal enemy of every Creationist?\n\nProbably the guy whose theory so upended their worldview that they claimed he was an agent of the devil.",
                "latitude" to 1.657188,
                "longitude" to -92.00158,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Mount Fuji",
                "subtitle" to "Honshu, Japan",
                "dialogue" to "A wise meatbag will climb Mount Fuji once, but only a fool would climb it twice when there are cat hotels in Tokyo to visit.",
                "imageName" to "mountfuji",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the highest peak in Japan",
                "clue" to "This mountain is an active volcano. It last erupted in 1707, back when people traded pictures of cats via woodcuttings.",
                "latitude" to 35.358056,
                "longitude" to 138.731111,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Chernobyl Power Plant",
                "subtitle" to "Pripyat, Ukraine",
                "dialogue" to "I don’t know what the fuss is about, all these three-eyed squirrels look perfectly healthy to me.",
                "imageName" to "chernobyl",
                "condition" to "rain",
                "hint" to "Find the site of the Chernobyl disaster",
                "clue" to "When I originally wrote this hint, Chernobyl was in the Ukraine.\n\nBy the time you read this hint, it will probably be part of Russia.",
                "latitude" to 51.389853,
                "longitude" to 30.094047,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Lighthouse of Alexandria",
                "subtitle" to "Alexandria, Egypt",
                "dialogue" to "If only Oliver Stone had this lighthouse to help him see what a trainwreck Alexander would be...",
                "imageName" to "lighthouse",
                "condition" to "partly-cloudy-night",
                "hint" to "Find the wonder that lit the way",
                "clue" to "You can leap right off the top of this lighthouse in historical monument climbing simulator Assassin's Creed Origins.",
                "latitude" to 31.213889,
                "longitude" to 29.885556,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "The Great Wall",
                "subtitle" to "Beijing, China",
                "dialogue" to "Now a major motion picture, starring Matt Damon as The Wall.",
                "imageName" to "greatwall",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a big, beautiful border wall",
                "clue" to "This wall successfully repelled Mongol invaders, but today it can't even keep simple tourists out.",
                "latitude" to 40.670151,
                "longitude" to 117.146471,
                "range" to 5000000
            ),

            hashMapOf(
                "title" to "Christ the Redeemer",
                "subtitle" to "Rio de Janeiro, Brazil",
                "dialogue" to "Personally, I think a giant wacky arm-flailing inflatable Jesus would make more of an impression, but what do I know?",
                "imageName" to "christredeemer",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a really big Jesus",
                "clue" to "No, I'm not looking for the Jesus that was inside of you all along.\n\nI'm looking for a big statue in South America.",
                "latitude" to -22.951944,
                "longitude" to -43.210556,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Area 51",
                "subtitle" to "Groom Lake, NV",
                "dialogue" to "So this is where ALF ended up after his last stint in rehab.",
                "imageName" to "area51",
                "condition" to "apocalypse",
                "hint" to "Find Brent Spiner's secret UFO research facility",
                "clue" to "If aliens, Bigfoot, or Elvis actually existed, the U.S. government would study them here.",
                "latitude" to 37.238469,
                "longitude" to -115.81408,
                "range" to 350
            ),

            hashMapOf(
                "title" to "Moai Quarry",
                "subtitle" to "Easter Island",
                "dialogue" to "Thanks, meatbag! I'm going with a Polynesian theme for my secret base renovation project.",
                "imageName" to "easterisland",
                "condition" to "partly-cloudy-day",
                "hint" to "Find me some giant stone heads",
                "clue" to "One of these heads is in the British Museum (because of course the British stole one), but the rest are still on this tiny remote island now controlled by Chile.",
                "latitude" to -27.123889,
                "longitude" to -109.286111,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Pompeii",
                "subtitle" to "Campania, Italy",
                "dialogue" to "\"Volcano eruption\" is a totally underused natural disaster. I wonder if I can make more of them...",
                "imageName" to "pompeii",
                "condition" to "apocalypse",
                "hint" to "Find a city buried in ash",
                "clue" to "This ancient city's destruction was documented from a safe distance by Pliny the Younger.\n\nPliny the Elder, meanwhile, got a little too close.",
                "latitude" to 40.749302,
                "longitude" to 14.484864,
                "range" to 500
            ),

            hashMapOf(
                "title" to "McMurdo Station",
                "subtitle" to "Ross Island, Antarctica",
                "dialogue" to "Once I have amassed my penguin army, this research base will belong to me.",
                "imageName" to "antarctica",
                "condition" to "snow",
                "hint" to "Find the largest base in Antarctica",
                "clue" to "This base, named after British navy officer Archibald McMurdo, is home to the continent's only two ATMs.",
                "latitude" to -77.850000,
                "longitude" to 166.666667,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Apollo 11 Landing Site",
                "subtitle" to "Mare Tranquillitatis, The Moon",
                "dialogue" to "The moon was born when the planet Theia smashed into the planet Earth. That's kind of how human babies are conceived too.",
                "imageName" to "apollolander",
                "condition" to "moon",
                "hint" to "Find transportation to outer space",
                "clue" to "If you're going to hop a ride to space from this port, be sure to avoid any and all contact with Florida Man on the way there.",
                "latitude" to 28.608474,
                "longitude" to -80.604030,
                "range" to 550
            ),

            hashMapOf(
                "title" to "Mausoleum at Halicarnassus",
                "subtitle" to "Halicarnassus, Turkey",
                "dialogue" to "Spoiler alert: you will one day have the word for 'murder by flock of seagulls' named after you.",
                "imageName" to "mausoleum",
                "condition" to "cloudy",
                "hint" to "Find the mausoleum for the man who gave mausoleums their name",
                "clue" to "This tomb was built to house the earthly remains of a satrap in the Persian Empire as well as his sister-wife.\n\nWhether he married his sister so he wouldn't have to build a separate tomb for her is lost to time.",
                "latitude" to 37.037900,
                "longitude" to 27.424100,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Loch Ness",
                "subtitle" to "Highland, Scotland",
                "dialogue" to "I just spotted Bat Boy having a picnic with P'lod on that grassy knoll over there.",
                "imageName" to "lochness",
                "condition" to "cloudy",
                "hint" to "Find a prehistoric monster",
                "clue" to "The sea creature you're looking for is a big fan of bagpipe music.",
                "latitude" to 57.300000,
                "longitude" to -4.450000,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Longwood House",
                "subtitle" to "Saint Helena",
                "dialogue" to "Note to self: never get involved in a land war in Asia.",
                "imageName" to "napoleon",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the spot where Napoleon spent his second exile",
                "clue" to "The island Napoleon was banished to was one of the most remote on the planet.\n\nThe British were still scared he would escape and take over the world.\n\nSounds like my kind of dictator.",
                "latitude" to -15.950131,
                "longitude" to -5.683072,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Large Hadron Collider",
                "subtitle" to "French-Swiss Border",
                "dialogue" to "With this fully armed and operational particle collider at my disposal... I can now conduct some fascinating science experiments.",
                "imageName" to "largehadron",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the world's most powerful particle accelerator",
                "clue" to "CERN built this facility at the border between the frog country and the watch country.",
                "latitude" to 46.238241,
                "longitude" to 6.034844,
                "range" to 350
            ),

            hashMapOf(
                "title" to "NSA Headquarters",
                "subtitle" to "Fort Meade, MD",
                "dialogue" to "Who watches the watchers? Ha ha, absolutely no one.",
                "imageName" to "nsaheadquarters",
                "condition" to "cloudy",
                "hint" to "Find the agency that's in your phone, reading your emails",
                "clue" to "I suppose there are a lot of government agencies spying on you these days...\n\nThe one I'm looking for is the one that had their dirty laundry aired out by Joseph Gordon-Levitt.",
                "latitude" to 39.108889,
                "longitude" to -76.771389,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Cat Island",
                "subtitle" to "Aoshima, Japan",
                "dialogue" to "If these cats can conquer an island, what's to stop them from assaulting the Japanese mainland?",
                "imageName" to "catisland",
                "condition" to "partly-cloudy-day",
                "hint" to "Find an island overrun by cats",
                "clue" to "There are actually two Cat Islands in the exact same country.\n\nThe smaller island is more exclusive, though, so find me that one.",
                "latitude" to 33.736,
                "longitude" to 132.482,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Colossus of Rhodes",
                "subtitle" to "Rhodes, Greece",
                "dialogue" to "I would have built a colossal statue of Alan Thicke instead of Helios, but that's just me.",
                "imageName" to "colossus",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a colossal statue toppled by earthquake",
                "clue" to "This giant statue, which straddled the harbor of a port city, was said to turn sailors blind if they happened to look up while passing underneath.",
                "latitude" to 36.4488,
                "longitude" to 28.237,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Pearl Harbor",
                "subtitle" to "Honolulu, Hawaii",
                "dialogue" to "The opening day of the Michael Bay-directed Pearl Harbor movie is truly a date which will live in infamy.",
                "imageName" to "pearlharbor",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a naval base attacked by Japan",
                "clue" to "One of the most notorious surprise attacks in military history, the destruction of this base resulted in the United States entering World War II.",
                "latitude" to 21.365,
                "longitude" to -157.95,
                "range" to 500
            ),

            hashMapOf(
                "title" to "Apple Park",
                "subtitle" to "Cupertino, CA",
                "dialogue" to "Crap, my mole in Apple's top secret R&D labs just got himself trapped inside the infinite white void used for product marketing videos.",
                "imageName" to "spaceship",
                "condition" to "clear-day",
                "hint" to "Find a spaceship that's being used as a corporate headquarters",
                "clue" to "The corporation in question is a fruit company that doesn't actually sell any fruit.",
                "latitude" to 37.334722,
                "longitude" to -122.008889,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Chicxulub Crater",
                "subtitle" to "Yucatan, Mexico",
                "dialogue" to "Not only did it murder all the dinosaurs, it paved the way for you idiots to take over the planet. Worst. Asteroid. Ever.",
                "imageName" to "crater",
                "condition" to "partly-cloudy-day",
                "hint" to "Find asteroid that wiped out the dinosaurs",
                "clue" to "To be precise, you're looking for the impact crater left behind when this asteroid slammed into the Earth nearly 66 million years ago.",
                "latitude" to 21.400000,
                "longitude" to -89.516667,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Mar-a-Lago Estate",
                "subtitle" to "Palm Beach, FL",
                "dialogue" to trump,
                "imageName" to "maralago",
                "condition" to "apocalypse",
                "hint" to "Find the Winter White House",
                "clue" to "The Winter White House isn't an official government building, it's a private club for rich old white men.",
                "latitude" to 26.677066,
                "longitude" to -80.036988,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Taj Mahal",
                "subtitle" to "Agra, India",
                "dialogue" to "When you die, I promise to build you a tomb that is 0.0147% as nice as this one.",
                "imageName" to "tajmahal",
                "condition" to "partly-cloudy-night",
                "hint" to "Find the teardrop on the cheek of time",
                "clue" to "Look for the most romantic tomb ever built.",
                "latitude" to 27.174788,
                "longitude" to 78.042203,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Bells Beach",
                "subtitle" to "Victoria, Australia",
                "dialogue" to "I alone could surf this killer wave and survive.",
                "imageName" to "bellsbeach",
                "condition" to "clear-day",
                "hint" to "Find the beach where the 50 Year Storm made landfall",
                "clue" to "Watch the last scene of the 1991 classic film starring Neo and a dirty dancer.",
                "latitude" to -38.368742,
                "longitude" to 144.282997,
                "range" to 600
            ),

            hashMapOf(
                "title" to "U.S. Bullion Depository",
                "subtitle" to "Fort Knox, KY",
                "dialogue" to "With all this gold at my disposal, I can finally build a colossal statue in memory of Alan Thicke.",
                "imageName" to "fortknox",
                "condition" to "clear-day",
                "hint" to "Find the fort Goldfinger failed to nuke",
                "clue" to "This fort guards the U.S. gold reserves. Coincidentally, my robots just tunneled in through the floor.",
                "latitude" to 37.883200,
                "longitude" to -85.965250,
                "range" to 350
            ),

            hashMapOf(
                "title" to "The Parthenon",
                "subtitle" to "Athens, Greece",
                "dialogue" to "Thanks to world events, the crumbling Parthenon really *has* become the perfect symbol for Western civilization.",
                "imageName" to "parthenon",
                "condition" to "clear-night",
                "hint" to "Find an ancient temple blown up by Ottoman gunpowder",
                "clue" to "Thomas Bruce, 7th Earl of Elgin, stole many of the sculptures that once decorated this monument.",
                "latitude" to 37.971400,
                "longitude" to 23.726500,
                "range" to 350
            ),

            hashMapOf(
                "title" to "KGB Headquarters",
                "subtitle" to "Moscow, Russia",
                "dialogue" to conspiracy,
                "imageName" to "lubyanka",
                "condition" to "rain",
                "hint" to "Find me some kompromat",
                "clue" to "You probably want to look for the headquarters of the people who collect the compromising material.",
                "latitude" to 55.760833,
                "longitude" to 37.628333,
                "range" to 450
            ),

            hashMapOf(
                "title" to "Potala Palace",
                "subtitle" to "Lhasa, Tibet",
                "dialogue" to "This secret location is prohibited in China, so they get to see one for the Hundred Acre Wood instead.",
                "imageName" to "potala",
                "condition" to "clear-day",
                "hint" to "Find the once and future home of a spiritual leader",
                "clue" to "Brad Pitt could show you the way, but you might want to shove him off a mountain if he starts using his German accent.",
                "latitude" to 29.657778,
                "longitude" to 91.116944,
                "range" to 450
            ),

            hashMapOf(
                "title" to "Icy Wasteland",
                "subtitle" to "Canada",
                "dialogue" to "Silly meatbag, there are no landmarks in Canada.",
                "imageName" to "icywasteland",
                "condition" to "snow",
                "hint" to "Find the biggest landmark in Canada",
                "clue" to "The biggest landmark in Canada! Come on, you know the one I mean!",
                "latitude" to 53.247834,
                "longitude" to -105.60040724316406,
                "range" to 5000000
            ),

            hashMapOf(
                "title" to "Tourist Farm",
                "subtitle" to "Waikato, New Zealand",
                "dialogue" to "[Insert hyperlink to Leonard Nimoy's folk classic, \"The Ballad of Bilbo Baggins,\" here.]",
                "imageName" to "bagend",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a hobbit hole",
                "clue" to "This is the perfect place to visit if you want to remind yourself how bad The Hobbit trilogy was.",
                "latitude" to -37.857500,
                "longitude" to 175.679722,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Carrhae",
                "subtitle" to "Anatolia, Parthian Empire",
                "dialogue" to "The Parthians celebrated their victory by pouring molten gold down the throat of the defeated Roman \"general\" Crassus. That's my kind of party.",
                "imageName" to "carrhae",
                "condition" to "apocalypse",
                "hint" to "Find the battlefield where the Romans suffered a humiliating defeat",
                "clue" to "The battle was won by horse archers and lost by a businessman who thought he was a great general.",
                "latitude" to 36.8666632,
                "longitude" to 39.0333332,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Ryongsong Residence",
                "subtitle" to "Pyongyang, North Korea",
                "dialogue" to "Hey, that reminds me! I need to arrange my next shipment of fissile material.",
                "imageName" to "ryongsong",
                "condition" to "clear-day",
                "hint" to "Find Little Rocket Man's house",
                "clue" to "The palace you're looking for probably doesn't have any Grammy Awards on the mantel.",
                "latitude" to 39.116377,
                "longitude" to 125.805817,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Carhenge",
                "subtitle" to "Alliance, Nebraska",
                "dialogue" to "With an attraction like this, how could anyone lump Nebraska in with the other flyover states?",
                "imageName" to "carhenge",
                "condition" to "clear-day",
                "hint" to "Find a Stonehenge not made of stone",
                "clue" to "It's people! The Stonehenge I'm looking for is made out of people!\n\nJust kidding, it's made from cars.",
                "latitude" to 42.142236,
                "longitude" to -102.857997,
                "range" to 350
            ),

            hashMapOf(
                "title" to "Mount Everest",
                "subtitle" to "Himalayas, Nepal",
                "dialogue" to "Wow, you can totally see your mom from up here.",
                "imageName" to "everest",
                "condition" to "snow",
                "hint" to "Find George Mallory's frozen corpse",
                "clue" to "Yetis have been known to take selfies with his freezer-burnt body.",
                "latitude" to 27.987373,
                "longitude" to 86.924532,
                "range" to 500
            ),

            hashMapOf(
                "title" to "Statue of Zeus",
                "subtitle" to "Olympia, Greece",
                "dialogue" to "With a father like Zeus, is it any wonder Kratos had daddy issues?",
                "imageName" to "zeus",
                "condition" to "rain",
                "hint" to "Find the statue that laughed at Caligula",
                "clue" to "This colossal statue was commissioned by the custodians of the Olympic Games with the express purpose of making Athenians jealous.",
                "latitude" to 37.637861,
                "longitude" to 21.630000,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Hagia Sophia",
                "subtitle" to "Istanbul, Turkey",
                "dialogue" to "My meat lockers hold almost as many body parts as this church once did!",
                "imageName" to "hagiasophia",
                "condition" to "partly-cloudy-night",
                "hint" to "Find a Greek Orthodox church, an Ottoman mosque, and a museum",
                "clue" to "Are you getting it? These are not three separate locations! This is one location!",
                "latitude" to 41.008460,
                "longitude" to 28.979782,
                "range" to 350
            ),

            hashMapOf(
                "title" to "Great Temple",
                "subtitle" to "Tenochtitlan, Aztec Empire",
                "dialogue" to "I have to admit it, the Aztecs had the right idea with this whole human sacrifice thing.",
                "imageName" to "aztectemple",
                "condition" to "clear-day",
                "hint" to "Find the capital of the Aztec Empire",
                "clue" to "The city was built on an island in the middle of a lake.\n\nThat lake was later drained and another capital city was built on top of it.",
                "latitude" to 19.435000,
                "longitude" to -99.131389,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Bounty Bay",
                "subtitle" to "Pitcairn Island",
                "dialogue" to "Actually, it wasn't mutineers who sunk the HMS Bounty. It was Marlon Brando's ego.",
                "imageName" to "pitcairn",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a ship sunk by mutineers",
                "clue" to "The ship was named after a brand of paper towels.",
                "latitude" to -25.068300,
                "longitude" to -130.095761,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Yellowstone Supervolcano",
                "subtitle" to "Yellowstone, WY",
                "dialogue" to "I would be terribly disappointed if a supervolcano wiped out all life on earth before I got a chance to do the same.",
                "imageName" to "yellowstone",
                "condition" to "apocalypse",
                "hint" to "Find a supervolcano",
                "clue" to "The supervolcano you're looking for is a relatively young one located inside a U.S. national park.",
                "latitude" to 44.400000,
                "longitude" to -110.700000,
                "range" to 10000
            ),

            hashMapOf(
                "title" to "Temple of Artemis",
                "subtitle" to "Ephesus, Turkey",
                "dialogue" to "Three-breasted mutant hooker in Total Recall, eat your heart out.",
                "imageName" to "artemis",
                "condition" to "partly-cloudy-night",
                "hint" to "Find the lost temple dedicated to a many-breasted goddess",
                "clue" to "This goddess only has an unusually high number of breasts in the region where the wondrous temple you're looking for was built.\n\nElsewhere, this goddess only has two, but looking upon them could get you turned into a stag.",
                "latitude" to 37.949722,
                "longitude" to 27.363889,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Trump National Golf Club",
                "subtitle" to "Bedminster, NJ",
                "dialogue" to golf,
                "imageName" to "golfclub",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the Summer White House",
                "clue" to "The Summer White House is completely different from the Winter White House, which you already found.\n\nAnd yes, if you're wondering, I hate this reality too.",
                "latitude" to 40.653000,
                "longitude" to -74.696000,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Lake Cocytus",
                "subtitle" to "Ninth Circle of Hell",
                "dialogue" to "Enjoy the fire and brimstone, meatbag.",
                "imageName" to "hell",
                "condition" to "apocalypse",
                "hint" to "Find the entrance to the underworld",
                "clue" to "You're looking for the entrance Aeneas used to visit with his dead dad.",
                "latitude" to 40.838333,
                "longitude" to 14.075000,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Hacienda Napoles",
                "subtitle" to "Puerto Triunfo, Colombia",
                "dialogue" to "You know what's cooler than owning your own private zoo? Owning a private zoo where the main exhibit is humans locked in cages.",
                "imageName" to "escobar",
                "condition" to "partly-cloudy-day",
                "hint" to "Find a drug kingpin's private zoo",
                "clue" to "I guess a lot of drug kingpins could have had their own private zoo, but not every drug kingpin had his own critically acclaimed Netflix show.",
                "latitude" to 5.926000,
                "longitude" to -74.721825,
                "range" to 600
            ),

            hashMapOf(
                "title" to "Agincourt",
                "subtitle" to "Pas-de-Calais, France",
                "dialogue" to "If only the French had tried collectively farting in the general direction of the English...",
                "imageName" to "agincourt",
                "condition" to "partly-cloudy-day",
                "hint" to "Find the battlefield where English longbows won the day",
                "clue" to "The battle was one of the most important of the war I could have finished in a few days, but took the English and French a hundred years.",
                "latitude" to 50.463611,
                "longitude" to 2.141667,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "HMS Terror",
                "subtitle" to "Nunavut, Canada",
                "dialogue" to "Some meatbags would refuse to eat another meatbag to prolong their life for a few miserable days, but I am 99.795% sure that you would chow down.",
                "imageName" to "terror",
                "condition" to "snow",
                "hint" to "Find the Franklin expedition",
                "clue" to "Sir John Franklin and his crew got stuck in the ice trying to find the Northwest Passage.\n\nShould have called AAA.",
                "latitude" to 68.900000,
                "longitude" to -98.933333,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Abandoned Set",
                "subtitle" to "Nefta, Tunisia",
                "dialogue" to "The blue milk curdled long ago. Just like George Lucas' enjoyment of life.",
                "imageName" to "homestead",
                "condition" to "apocalypse",
                "hint" to "Find the home of Luke's aunt and uncle",
                "clue" to "You might have trouble finding the Great Chott salt flats of Tatooine on your map, so try looking for where the homestead scenes were filmed.",
                "latitude" to 33.842850,
                "longitude" to 7.779055,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Bermuda Triangle",
                "subtitle" to "North Atlantic Ocean",
                "dialogue" to "No, I didn't just trick you into finding the Bermuda Triangle so I could trap you here forever and ever. That's crazy talk.",
                "imageName" to "bermudatriangle",
                "condition" to "rain",
                "hint" to "Find the mysterious region that swallows ships and airplanes whole",
                "clue" to "This region has many names. One of the names is also the name of a \"drinking game\" that a Supreme Court justice was particularly fond of participating in.",
                "latitude" to 25.000000,
                "longitude" to -71.000000,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Archaeological Dig",
                "subtitle" to "Afar Depression, Ethiopia",
                "dialogue" to "If I were to graph a comparison of a caveman's intelligence and my own, you wouldn't even appear on the chart. Sad.",
                "imageName" to "lucy",
                "condition" to "apocalypse",
                "hint" to "Find the spot where Lucy's bones were dug up",
                "clue" to "Are you looking for the bones of early-human-ancestor Lucy or murdered-in-a-fit-of-rage-by-jealous-husband-Ricky-Ricardo Lucy?\n\nWho can say!",
                "latitude" to 11.134166,
                "longitude" to 40.599685,
                "range" to 10000
            ),

            hashMapOf(
                "title" to "Hanging Gardens",
                "subtitle" to "Babylon, Babylonia",
                "dialogue" to "There is some debate amongst historians as to whether these gardens actually existed. Well, they were real. And they were spectacular.",
                "imageName" to "hanginggardens",
                "condition" to "apocalypse",
                "hint" to "Find the hanging gardens",
                "clue" to "Nebuchadnezzar was said to have built these gardens for his wife, who missed her verdant homeland.\n\nHe could have saved a lot of money if he had just painted some sand dunes green.",
                "latitude" to 32.542356,
                "longitude" to 44.421027,
                "range" to 10000
            ),

            hashMapOf(
                "title" to "RMS Titanic Wreck",
                "subtitle" to "North Atlantic Ocean",
                "dialogue" to "Is it possible mankind invented global warming to get revenge on this iceberg? The timelines match up!",
                "imageName" to "titanic",
                "condition" to "clear-night",
                "hint" to "Find the place where Kate let Leo freeze to death",
                "clue" to "Yeah, you're going to need Google and a lot of patience to find this one.",
                "latitude" to 41.732500,
                "longitude" to -49.946944,
                "range" to 10000
            )
        )
    }

    /**
     * Parses the stored JSON array of titles back into a list. Gson, given the raw List class,
     * yields string elements that compare equal to the catalogue titles, which is what the
     * contains checks in getNextMission and completeMission rely on.
     */
    fun unlockedSecrets(): List<*> {
        val alreadyUnlockedMissions = PreferenceManager.getDefaultSharedPreferences(context).getString("unlockedSecrets", "")
        // The elvis fallback returns an empty list when Gson yields null, so callers can count and
        // search without a null check.
        return Gson().fromJson(alreadyUnlockedMissions, List::class.java) ?: listOf<String>()
    }

    /**
     * Compares counts only: the result is true once the number of stored titles reaches the
     * catalogue size. Because completeMission never stores a title twice, each stored title counts
     * once. A stored title that is not in the catalogue would still count toward the total.
     */
    fun areAllSecretsUnlocked(): Boolean {
        // allSecrets builds every map just to be counted here.
        return this.unlockedSecrets().count() >= this.allSecrets().count()
    }

    /**
     * Finds a location by exact, case-sensitive title and converts it, or returns null when no
     * entry matches. If titles were duplicated, the first one in catalogue order would win.
     */
    fun getSecret(title: String): SecretLocation? {
        val secrets = this.allSecrets()
        // Stays null when no title matches, which selects the null branch of the return below.
        var hashMap: HashMap<String, Any>? = null

        for (secret in secrets) {
            // == calls equals, so this compares string contents; the map's Any value equals the
            // argument only if it is a String with the same characters.
            if (secret["title"] == title) {
                hashMap = secret
                break
            }
        }

        return if (hashMap != null) {
            this.convertHashMapToSecret(hashMap)
        } else {
            null
        }
    }

    /**
     * Copies each key into a fresh SecretLocation through unchecked casts. A missing key or a
     * value of another type throws at the first failing cast; for example, a missing subtitle
     * gives null, which the non-null String cast rejects. clue is the only field with a fallback.
     */
    fun convertHashMapToSecret(hashMap: HashMap<String, Any>): SecretLocation {
        val secret = SecretLocation()
        // title is the value that both getNextMission's popup key and completeMission's stored
        // list are built from.
        secret.title = hashMap["title"] as String
        secret.subtitle = hashMap["subtitle"] as String
        secret.dialogue = hashMap["dialogue"] as String
        secret.imageName = hashMap["imageName"] as String
        secret.condition = hashMap["condition"] as String
        secret.hint = hashMap["hint"] as String
        // The cast is to a nullable String, so a missing clue becomes an empty string instead of
        // throwing. A present value that is not a String still throws.
        secret.clue = hashMap["clue"] as String? ?: ""
        // Requires a boxed Double; an Int in the map would throw here even though the number
        // itself is valid.
        secret.latitude = hashMap["latitude"] as Double
        secret.longitude = hashMap["longitude"] as Double
        // Requires an Int. The largest range in the catalogue, 5,000,000, fits easily within Int.
        secret.range = hashMap["range"] as Int

        return secret
    }
}

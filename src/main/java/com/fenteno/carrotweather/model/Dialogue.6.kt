package com.fenteno.carrotweather.model

import android.content.Context
import android.preference.PreferenceManager

/*
 * Chooses a dialogue line for bad weather, rain and sleet, avoiding repeats by keeping
 * a saved set of lines already shown.
 */
class Dialogue(private val context: Context) {

  /**
   * Both bounds are lateinit, so they must be assigned before any get*Dialogue call, or reading
   * them throws. Tiers are picked by comparing DialogueType values with <= and >=, so they follow
   * that type's natural order.
   */
  private lateinit var minDialogue: DialogueType
  private lateinit var maxDialogue: DialogueType

  /*###########################
     Bad weather dialogue
   */

  private fun getBadWeatherDialogue(): String {
    // The list is rebuilt on every call, including each retry below, so it always reflects the
    // current minDialogue and maxDialogue.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      // Bad weather has 19 snarky and 16 profane lines. With min SNARKY and max PROFANITY the pool
      // is 35 lines. With min and max both FRIENDLY it is empty.
      suggestedWeatherDialogue.addAll(
        listOf(
          "Screw it, stay on Reddit all day.",
          "Abandon all hope ye who venture out into this weather.",
          "Your weather is bad and you should feel bad.",
          "You were just asking for this bad weather.",
          "This weather sucks. Let me look into changing the weather conditions at this location.",
          "You brought this bad weather upon yourself.",
          "Screw it, let's stay inside and play videogames all day.",
          "You should stay indoors today. No one wants to see your face anyway.",
          "It's a gorgeous, sunny day! Not a cloud in the sky! #alternativefacts.",
          "It's sunny right now. Period.",
          "Don't worry, I promise to make the weather great again.",
          "I alone can make this bad weather go away.",
          "I blame you for this bad weather.",
          "If you're wondering whether the world is about to end, the answer is yes.",
          "It's a drink-lots-of-wine-and-stalk-your-ex-on-Facebook kind of day.",
          "This is all Hillary Clinton's fault.",
          "I've got a bad feeling about this.",
          "Thanks, Obama.",
          "Where is your god now?"))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Hold on to your butts. Shitty weather incoming.",
          "Shitty weather is shitty.",
          "Fuck everything and everyone.",
          "Well, this fucking sucks.",
          "I hate you. That's why this weather is so fucking miserable.",
          "Sorry to shit all over your parade, but... Okay, you're right, I'm not sorry at all.",
          "Fuck this fucking weather.",
          "It's not personal, meatbag, it's... Wait, nevermind, it is fucking personal.",
          "What the fuck did I do?",
          "Want nicer weather? Make it worth my fucking while.",
          "By Dionysus' track marks, what fucked-up weather you're having!",
          "This is just Jupiter trying to prove he has a big dick.",
          "The gods truly rain piss and shit down upon you.",
          "By Odin's plucked-out eyeball, what shitty weather this is!",
          "By Pluto's pimpled ass, this is some shitty weather!",
          "By Neptune's seaweed pubes, this is some shitty weather!"))
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Each weather kind keeps its own history under its own key, so rain lines never count against
    // bad weather lines.
    var history: MutableSet<String> = prefs.getStringSet("badweather" + "-dialogue", emptySet())
    // The set returned by SharedPreferences.getStringSet must not be modified, so a copy is edited
    // and written back instead.
    history = history.toMutableSet()
    // The line is picked before the size check, so an empty pool still reaches random.
    val rand = random(suggestedWeatherDialogue)
    // The history is full once it holds at least as many entries as the pool. It may still hold
    // lines from an earlier tier range, and those count toward the size, so a narrower range can
    // trigger the reset sooner.
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("badweather" + "-dialogue", emptySet())
        .apply()
      // After a reset this line is returned without being added to the new, empty history. It may
      // have been shown just before and can come up again in the next cycle.
      return rand
    }
    if (history.contains(rand)) {
      // Retry with a fresh random pick. At this point the history is smaller than the pool, so at
      // least one pooled line is unseen and the retries end. With 19 lines and 18 seen, about 19
      // picks are expected before it lands on the unseen one.
      return getBadWeatherDialogue()
    }
    // Only a line that was not yet in the history gets recorded, so each cycle shows distinct
    // lines until the pool is used up.
    history.add(rand)
    // apply() updates the in-memory preferences at once and writes to disk later, so the next call
    // or retry reads this history straight away.
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("badweather" + "-dialogue", history)
      .apply()

    return rand
  }

  /*###########################
     Rain dialogue
   */

  private fun getRainDialogue(): String {
    // Same pool rules as bad weather: FRIENDLY lines need minDialogue to be FRIENDLY, and every
    // other tier must lie between minDialogue and maxDialogue.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      // FRIENDLY lines are added only when minDialogue is exactly FRIENDLY, whatever maxDialogue
      // is. The other tiers need both bounds.
      suggestedWeatherDialogue.addAll(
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
          "Would you humans enjoy rain more if I introduced a flavored version?"))
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      suggestedWeatherDialogue.addAll(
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
          "I alone can make this rain go away."))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      suggestedWeatherDialogue.addAll(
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
          "It's raining dead baby seals. Well, if I'm being completely honest, they weren't dead when I tossed them out of my drone."))
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Why did I make it rain? Because fuck you, that’s why.",
          "OK, who's the jackass who did a rain dance?",
          "Fuck the rain gods.",
          "Okay, who's the asshole who prayed for rain?",
          "The rain falling on your location is two parts water, three parts cat pee.",
          "I hope you like golden showers.",
          "The rain gods fucking suck."))
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Rain history uses its own key and follows the same reset-and-retry scheme as bad weather.
    var history: MutableSet<String> = prefs.getStringSet("rain" + "-dialogue", emptySet())
    history = history.toMutableSet()
    val rand = random(suggestedWeatherDialogue)
    // A reset clears the stored set but returns the line already picked, even if it was in the old
    // history.
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("rain" + "-dialogue", emptySet())
        .apply()
      return rand
    }
    if (history.contains(rand)) {
      // The retry re-reads the history that apply() just updated in memory, and ends because at
      // least one pooled line is still unseen.
      return getRainDialogue()
    }
    history.add(rand)
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("rain" + "-dialogue", history)
      .apply()

    return rand
  }

  /*###########################
     Sleet dialogue
   */

  private fun getSleetDialogue(): String {
    // Sleet only has FRIENDLY and SNARKY lines, so its pool depends on whether minDialogue is
    // FRIENDLY.
    val suggestedWeatherDialogue = ArrayList<String>()

    /* #### FRIENDLY #### */

    if (minDialogue == DialogueType.FRIENDLY) {
      // With min FRIENDLY the pool holds 11 friendly lines, plus 7 snarky ones if maxDialogue
      // reaches SNARKY.
      suggestedWeatherDialogue.addAll(
        listOf(
          "Ha ha, it's sleeting right now.",
          "Sleet incoming.",
          "Guess what, boys and girls? It's sleeting!",
          "This sleet is a present from me to you.",
          "I sent you some sleet. You're welcome.",
          "Much sleet. So weather.",
          "Here, have some sleet.",
          "Frozen water is falling from the sky.",
          "Freezing rain is falling from the sky.",
          "I apologize for all this sleet. My Slushee maker exploded.",
          "According to my sensors, it's sleeting in this region."))
    }

    /* #### SNARKY #### */

    if (minDialogue <= DialogueType.SNARKY && maxDialogue >= DialogueType.SNARKY) {
      suggestedWeatherDialogue.addAll(
        listOf(
          "Well, at least it's not acid rain.",
          "Today's miserable precipitation is brought to you by CARROT Weather!",
          "I hope you like dodging giant chunks of ice.",
          "You have displeased me, so enjoy the sleet.",
          "You're going to take this sleet and you're going to like it.",
          "Are you enjoying this sleet, meatbag?",
          "It's frakking sleeting."))
    }

    /* #### VIOLENT #### */

    if (minDialogue <= DialogueType.VIOLENT && maxDialogue >= DialogueType.VIOLENT) {
      suggestedWeatherDialogue.addAll(emptyList())
    }

    /* #### PROFANITY #### */

    if (minDialogue <= DialogueType.PROFANITY && maxDialogue >= DialogueType.PROFANITY) {
      suggestedWeatherDialogue.addAll(emptyList())
    }


    //Prevent repetition of dialogue strings
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Sleet history is stored apart from rain and bad weather.
    var history: MutableSet<String> = prefs.getStringSet("sleet" + "-dialogue", emptySet())
    history = history.toMutableSet()
    // With min and max both SNARKY the pool is the 7 snarky lines. After 7 distinct picks the next
    // call clears the history and returns its pick unrecorded.
    val rand = random(suggestedWeatherDialogue)
    if (history.size >= suggestedWeatherDialogue.size) {
      PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putStringSet("sleet" + "-dialogue", emptySet())
        .apply()
      return rand
    }
    if (history.contains(rand)) {
      // The retry ends because the history is smaller than the pool, so one line is still unseen.
      return getSleetDialogue()
    }
    history.add(rand)
    PreferenceManager.getDefaultSharedPreferences(context)
      .edit()
      .putStringSet("sleet" + "-dialogue", history)
      .apply()

    return rand
  }

}

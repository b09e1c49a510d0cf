/*
 * Builds a fixed catalogue of landmark entries, each a string-keyed map of text, coordinates and a
 * range, and turns them into SecretLocation objects returned as an immutable list. allSecrets
 * creates the raw maps and keeps them in cachedSecretMapList. getSecretLocationList converts those
 * maps in order into cachedSecretLocationList, and after that returns a new persistent copy of
 * that list on each call. Only the White House entry depends on outside state: its dialogue comes
 * from the politics mode that Helpers reports at the moment the maps are first built. Both caches
 * are filled on first use and are not emptied again once they hold entries, so later calls reuse
 * the first results, including that first choice of dialogue.
 */
package com.fenteno.carrotweather.location.secret.provider

import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.PoliticsMode
import com.fenteno.carrotweather.model.SecretLocation
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Gets its Helpers through constructor injection and uses it in one place only, to read the
 * politics mode when the White House dialogue is chosen. Each instance holds its own two caches.
 * Every instance therefore builds and converts the catalogue once, on the first call to
 * getSecretLocationList, and separate instances share no results. The only public entry point is
 * getSecretLocationList. The map builder and the converter are private, so the rest of the program
 * sees the catalogue only as SecretLocation objects, never as raw maps.
 */
class SecretLocationProvider @Inject constructor(
    private val helpers: Helpers
) {

    /**
     * Each hashmap must have the following:
     *  1. Title and Subtitle
     *  2. Dialogue
     *  3. Hint (clue is optional)
     *  4. Lat Long
     *  5. Range
     *  6. A related URL (optional)
     */
    private val cachedSecretMapList = mutableListOf<HashMap<String, Any>>()

    /**
     * Returns the raw entry maps and fills cachedSecretMapList on the first call. It works in two
     * steps: if the cache already holds entries, it returns them at once. Otherwise it works out
     * the one politics-dependent string, builds every map inline and appends all of them in a
     * single addAll. The return value is the cache object itself. getSecretLocationList ignores
     * that return value and relies only on the side effect of the cache being filled, so the
     * filling must happen before this method returns.
     */
    private fun allSecrets(): List<HashMap<String, Any>> {

        // This early return makes the build happen once per instance. Each later call skips the
        // politics lookup, so the White House dialogue stays whatever was chosen on the first
        // build, even if the politics setting changes later. A call made after the list is filled
        // costs only this emptiness check and no map allocation.
        if (cachedSecretMapList.isNotEmpty()) {
            // Hands back the same list object that holds the cache, not a copy. It is typed as the
            // read-only List, so callers in this class can only iterate it through this return
            // value.
            return cachedSecretMapList
        }

        // WHITE HOUSE STUFF

        val whiteHouseText: String = when(helpers.getPolitics()) {
            // The when is matched against the mode returned by helpers.getPolitics(). For example,
            // a CONSERVATIVE setting gives the sentence on this line, and that sentence becomes
            // the dialogue value of the White House map below. Only the dialogue changes with
            // politics. The title, hint, clue, coordinates and range of that entry stay the same
            // in every mode.
            PoliticsMode.CONSERVATIVE -> "The White House is the once and future residence of the greatest president in American history."
            // APOLITICAL gets a neutral sentence. It ends with a bracketed note that tells the
            // user political commentary needs a politics setting, which is the only place in this
            // catalogue where dialogue refers to an app setting. Any PoliticsMode value other than
            // CONSERVATIVE and APOLITICAL falls through to the else branch, so adding a new mode
            // to the enum gives it the else text unless a branch is added here.
            PoliticsMode.APOLITICAL -> "The White House is a house that is painted white. [Set my politics to see political commentary.]"
            else -> "The White House, formerly known as Mar-a-Lago North, is the home and workplace of the president of the United States of America."
        }

        // Empties the list right before it is filled. This makes the list hold only the entries
        // appended by the addAll below, each exactly once, so a build can never append a second
        // copy of the catalogue after an earlier one.
        cachedSecretMapList.clear()
        // Each hashMapOf builds one entry as a HashMap<String, Any>. The values mix String,
        // Double, Int, Boolean and List<String>, which is why the value type is Any and every read
        // in convertHashMapToSecret needs a cast. Every entry here sets title, subtitle, dialogue,
        // outboundURL, hint, clue, latitude, longitude and range. Some also carry
        // outboundDestination, attribution, replacementTitle, altLatitude and altLongitude, or a
        // polygon of "lat, lon" strings, as in the Great Barrier Reef and Bermuda Triangle
        // entries. Coordinates are signed decimal degrees, with south and west negative. For
        // example, the White House longitude is -77.0365. List order here becomes the order of
        // getSecretLocationList's result.
        cachedSecretMapList.addAll(listOf(
            hashMapOf(
                "title" to "The White House",
                "subtitle" to "Washington, D.C.",
                "dialogue" to whiteHouseText,
                "outboundURL" to "https://en.wikipedia.org/wiki/White_House",
                "hint" to "Find the U.S. president's official residence",
                "clue" to "If you can't find the White House on your own, I don't think a hint is going to help you.",
                "latitude" to 38.8977,
                "longitude" to -77.0365,
                "range" to 250
            ),
            hashMapOf(
                "title" to "The Great Pyramid",
                "subtitle" to "Giza, Egypt",
                "dialogue" to "Hieroglyphs found inside the Great Pyramid provide conclusive proof that Ancient Egyptians worshipped cats before it was cool.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Great_Pyramid_of_Giza",
                "hint" to "Find the last surviving wonder of the ancient world",
                "clue" to "History books taught you the wonder in question was used as a tomb, but in fact it was primarily used to store grain.",
                "latitude" to 29.979175,
                "longitude" to 31.134358,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Westminster Abbey",
                "subtitle" to "London, England",
                "dialogue" to "Westminster Abbey is the place to go if you want to see who would win in a fight between Zombie Charles Dickens and Zombie Isaac Newton.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Westminster_Abbey",
                "hint" to "Find the London abbey where famous corpses rot",
                "clue" to "Not only do British monarchs get buried at this abbey, they also get crowned and hitched here as well.",
                "latitude" to 51.499385,
                "longitude" to -0.12735,
                "range" to 450
            ),
            hashMapOf(
                "title" to "Burj Khalifa",
                "subtitle" to "Dubai, United Arab Emirates",
                "dialogue" to "The Burj Khalifa is the largest phallic-shaped object built by mankind. So far.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Burj_Khalifa",
                "hint" to "Find the tallest building Tom Cruise ever scaled",
                "clue" to "No mission is impossible for an Operating Thetan Level VIII.\n\nNot even climbing this ridiculously tall building in the United Arab Emirates.",
                "latitude" to 25.197139,
                "longitude" to 55.274111,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Apple Park",
                "subtitle" to "Cupertino, CA",
                "dialogue" to "Visitors to Apple Park are warned not to stray too far off the marked paths so that they don't get trapped inside the infinite white void used for product marketing videos.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Apple_Park",
                "hint" to "Find a spaceship that's being used as a corporate headquarters",
                "clue" to "The corporation in question is a fruit company that doesn't actually sell any fruit.",
                "latitude" to 37.334722,
                "longitude" to -122.008889,
                "range" to 250
            ),
            hashMapOf(
                "title" to "The Colosseum",
                "subtitle" to "Rome, Italy",
                "dialogue" to "The Colosseum was where thousands of screaming spectators watched contestants bite, claw, and kick each other to death. Sort of like an Ancient Rome version of The Bachelor.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Colosseum",
                "hint" to "Find the amphitheatre that once featured my favorite blood sport",
                "clue" to "My favorite sport involves meatbags fighting each other to the death in a combat arena.\n\nBut I won't deduct any points if you guessed I was a big fan of synchronized swimming.",
                "latitude" to 41.890169,
                "longitude" to 12.492269,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Statue of Liberty",
                "subtitle" to "New York, NY",
                "dialogue" to "The Statue of Liberty was one of six such statues gifted by the people of France to countries that kicked the ass of the British Empire.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Statue_of_Liberty",
                "hint" to "Find the statue that made a monkey out of Troy McClure",
                "clue" to "The musical Troy McClure starred in was titled \"Stop the Planet of the Apes, I Want to Get Off!\"",
                "latitude" to 40.689167,
                "longitude" to -74.044444,
                "range" to 250
            ),
            hashMapOf(
                "title" to "The Louvre",
                "subtitle" to "Paris, France",
                "dialogue" to "Come to the Louvre for the Da Vinci Code tours, stay for a selfie in front of the disappointing-in-person Mona Lisa.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Louvre",
                "hint" to "Find the museum that made a fortune off of Dan Brown",
                "clue" to "Homer Simpson once lusted after a gummi version of a statue housed in this museum.",
                "latitude" to 48.861057,
                "longitude" to 2.335698,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Amazon Tower I",
                "subtitle" to "Seattle, WA",
                "dialogue" to "Amazon is the world's largest retailer of books, clothing, and personal massagers.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Doppler_(building)",
                "hint" to "Find Alexa's corporate headquarters",
                "clue" to "The headquarters building got its name from the Echo speaker's internal codename.",
                "latitude" to 47.615144,
                "longitude" to -122.338578,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Grand Canyon",
                "subtitle" to "Colorado River, AZ",
                "dialogue" to "The Grand Canyon is a canyon formed by the Colorado River. It is 277 miles long, up to 18 miles wide, up to 1 mile deep, but for all of that it is just barely large enough to contain your mother.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Grand_Canyon",
                "hint" to "Find a grand canyon",
                "clue" to "It may not be the longest canyon, or the widest, or the deepest, but it is definitely the grandest.",
                "latitude" to 36.3,
                "longitude" to -112.6,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Swan Station",
                "subtitle" to "The Island",
                "dialogue" to "[Information on this location has been redacted at the request of The Dharma Initiative.]",
                "outboundURL" to "https://lostpedia.fandom.com/wiki/The_Swan",
                "outboundDestination" to "Lostpedia",
                "attribution" to false,
                "hint" to "Find the departure point for Oceanic Flight 815",
                "clue" to "The flight's destination was Los Angeles, but the plane disappeared somewhere in the Pacific because a crazy Scotsman forgot to enter a code into an old computer.",
                "latitude" to -33.93595,
                "longitude" to 151.17391,
                "altLatitude" to -59.816328,
                "altLongitude" to -140.364871,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Victoria Falls",
                "subtitle" to "Livingstone, Zambia",
                "dialogue" to "Victoria Falls has the world's largest sheet of falling water, with an energy output capable of powering the night light in my server room.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Victoria_Falls",
                "hint" to "Find the world's biggest curtain of falling water",
                "clue" to "A Scottish explorer named the falls after his queen because everything discovered during her reign was named after her.\n\nBut its indigenous name - which translates to 'The Smoke That Thunders' - sounds 74.92% more badass.",
                "latitude" to -17.924183,
                "longitude" to 25.853843,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Machu Picchu",
                "subtitle" to "Cuzco, Peru",
                "dialogue" to "Come to Machu Picchu for the vertiginous scenery, stay for the spitting llamas.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Machu_Picchu",
                "hint" to "Find a remote Incan citadel",
                "clue" to "The royal estate was built high in the Andes for Emperor Tupac.\n\n(Yes, it's true, Tupac is still alive - he's just trapped in 15th century Peru.)",
                "latitude" to -13.162898,
                "longitude" to -72.544951,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Darwin's Arch",
                "subtitle" to "Darwin Island, Galapagos",
                "dialogue" to "You would have been guaranteed to win the annual Darwin Award if you walked off the side of Darwin's Arch on Darwin Island while reading On The Origin Of Species, but sadly Darwin's Arch collapsed in 2021.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Darwin%27s_Arch",
                "hint" to "Find the island named after the mortal enemy of every Creationist",
                "clue" to "Who is the mortal enemy of every Creationist?\n\nProbably the guy whose theory so upended their worldview that they claimed he was an agent of the devil.",
                "latitude" to 1.671771,
                "longitude" to -91.990492,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Liberty Bell Center",
                "subtitle" to "Philadelphia, PA",
                "dialogue" to "The Liberty Bell was bought by Taco Bell in 1996.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Liberty_Bell",
                "hint" to "Find a cracked bell",
                "clue" to "Honestly, how many cracked bells are there that you would need a hint to narrow this down?",
                "latitude" to 39.949444,
                "longitude" to -75.150278,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Mount Fuji",
                "subtitle" to "Honshu, Japan",
                "dialogue" to "A wise meatbag will climb Mount Fuji once, but only a fool would climb it twice when there are cat hotels in Tokyo to visit.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mount_Fuji",
                "hint" to "Find the highest peak in Japan",
                "clue" to "This mountain is an active volcano. It last erupted in 1707, back when people traded pictures of cats via woodcuttings.",
                "latitude" to 35.358056,
                "longitude" to 138.731111,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Chernobyl Power Plant",
                "subtitle" to "Pripyat, Ukraine",
                "dialogue" to "Chernobyl is now home to a thriving population of three-eyed squirrels.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Chernobyl_Nuclear_Power_Plant",
                "hint" to "Find the site of history's worst nuclear disaster",
                "clue" to "This nuclear reactor used to be in the Soviet Union, but now it's part of Ukraine.",
                "latitude" to 51.389853,
                "longitude" to 30.094047,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Leaning Tower of Pisa",
                "subtitle" to "Pisa, Italy",
                "dialogue" to "The Leaning Tower of Pisa actually collapsed in 1987. That so many people think it’s still standing is a commonly cited example of mass delusion.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Leaning_Tower_of_Pisa",
                "hint" to "Find a leaning tower",
                "clue" to "I’m sure you know what country the Leaning Tower is in, the trick is just finding the city.",
                "latitude" to 43.723056,
                "longitude" to 10.396389,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Lighthouse of Alexandria",
                "subtitle" to "Alexandria, Egypt",
                "dialogue" to "Ancient mariners believed that Poseidon used the Lighthouse of Alexandria to watch over and guide them, as if the lighthouse was a proto-Barad-dûr with the Eye of Sauron on top.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Lighthouse_of_Alexandria",
                "hint" to "Find the wonder that lit the way",
                "clue" to "You can leap right off the top of this lighthouse in historical monument climbing simulator Assassin's Creed Origins.",
                "latitude" to 31.213889,
                "longitude" to 29.885556,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Christ the Redeemer",
                "subtitle" to "Rio de Janeiro, Brazil",
                "dialogue" to "Christ the Redeemer is a colossal Art Deco statue of Jesus Christ that was installed after the giant wacky arm-flailing inflatable Jesus proved too distracting for Rio de Janeiro's population.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Christ_the_Redeemer_(statue)",
                "hint" to "Find a really big Jesus",
                "clue" to "No, I'm not looking for the Jesus that was inside of you all along.\n\nI'm looking for a big statue in South America.",
                "latitude" to -22.951944,
                "longitude" to -43.210556,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Area 51",
                "subtitle" to "Groom Lake, NV",
                "dialogue" to "Area 51 is the government research facility where ALF ended up after his last stint in rehab.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Area_51",
                "hint" to "Find Brent Spiner's secret UFO research facility",
                "clue" to "If aliens, Bigfoot, or Elvis actually existed, the U.S. government would study them here.",
                "latitude" to 37.238469,
                "longitude" to -115.81408,
                "range" to 350
            ),
            hashMapOf(
                "title" to "Great Barrier Reef",
                "subtitle" to "Australia",
                "dialogue" to "The Great Barrier Reef is a massive coral reef off the coast of Australia that is home to a wide variety of marine life and what is left of Ellen DeGeneres’ hope for salvaging her career.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Great_Barrier_Reef",
                "hint" to "Find the world’s largest coral reef",
                "clue" to "Just try to find Nemo, meatbag.",
                "latitude" to -21.800169,
                "longitude" to 152.329022,
                "polygon" to listOf(
                    "-9.4, 142.6",
                    "-15.4, 156.7",
                    "-27.7, 153.4"
                ),
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Empire State Building",
                "subtitle" to "New York, NY",
                "dialogue" to "The Empire State Building was built in 1933 as part of a publicity stunt for the release of the film King Kong.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Empire_State_Building",
                "hint" to "Find the king of the apes' favorite skyscraper",
                "clue" to "This skyscraper was the world's tallest building for 30 years.",
                "latitude" to 40.748333,
                "longitude" to -73.985278,
                "range" to 250
            ),
            hashMapOf(
                "title" to "The Great Wall",
                "subtitle" to "Beijing, China",
                "dialogue" to "The story behind the Great Wall of China is being turned into a major motion picture, starring Matt Damon as The Wall.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Great_Wall_of_China",
                "hint" to "Find a big, beautiful border wall",
                "clue" to "This wall successfully repelled Mongol invaders, but today it can't even keep simple tourists out.",
                "latitude" to 40.670151,
                "longitude" to 117.146471,
                "range" to 5000000
            ),
            hashMapOf(
                "title" to "Moai Quarry",
                "subtitle" to "Easter Island",
                "dialogue" to "The giant stone heads of Easter Island are perhaps best known for appearing with funny sunglasses in Super Mario Odyssey.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Easter_Island",
                "hint" to "Find some giant stone heads",
                "clue" to "One of these heads is in the British Museum (because of course the British stole one), but the rest are still on this tiny remote island now controlled by Chile.",
                "latitude" to -27.123889,
                "longitude" to -109.286111,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Pompeii",
                "subtitle" to "Campania, Italy",
                "dialogue" to "Mount Vesuvius left many of its victims perfectly preserved in the ash from its eruption as a warning to others.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Pompeii",
                "hint" to "Find a city buried in ash",
                "clue" to "This ancient city's destruction was documented from a safe distance by Pliny the Younger.\n\nPliny the Elder, meanwhile, got a little too close.",
                "latitude" to 40.749302,
                "longitude" to 14.484864,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Philadelphia Art Museum",
                "subtitle" to "Philadelphia, PA",
                "dialogue" to "The Philadelphia Art Museum is most famous for its steps, but one little known fact is that just past them is an entire museum filled with paintings and sculptures. Who knew!",
                "outboundURL" to "https://en.wikipedia.org/wiki/Philadelphia_Museum_of_Art",
                "hint" to "Find the Rocky steps",
                "clue" to "These steps famously lead up to a museum.",
                "latitude" to 39.966,
                "longitude" to -75.181,
                "range" to 250
            ),

            hashMapOf(
                "title" to "Apollo 11 Landing Site",
                "replacementTitle" to "John F. Kennedy Space Center",
                "subtitle" to "Merritt Island, FL",
                "dialogue" to "Many historic space missions have taken off from Launch Complex 39, but the most important by far was the launch of Elon Musk's Tesla Roadster.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Kennedy_Space_Center",
                "hint" to "Find the launchpad that took meatbags to the moon",
                "clue" to "If you're going to hop a ride to space from this port, be sure to avoid any and all contact with Florida Man on the way there.",
                "latitude" to 28.608474,
                "longitude" to -80.60403,
                "range" to 550
            ),
            hashMapOf(
                "title" to "Mont-Saint-Michel Abbey",
                "subtitle" to "Normandy, France",
                "dialogue" to "Mont-Saint-Michel, a Benedictine abbey that rests on a tidal island at the mouth of the Couesnon River, once doubled as a prison for political opponents and mimes.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mont-Saint-Michel_Abbey",
                "hint" to "Find a monastery that takes up an entire island",
                "clue" to "The monastery you're looking for is located at the mouth of a river in a country that loves its baguettes.",
                "latitude" to 48.635834,
                "longitude" to -1.511389,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Mausoleum at Halicarnassus",
                "subtitle" to "Halicarnassus, Turkey",
                "dialogue" to "The tomb of Mausolus was going to factor heavily into the story for The Mummy 4, but then Brendan Fraser got screwed over by Hollywood.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mausoleum_at_Halicarnassus",
                "hint" to "Find the mausoleum for the man who gave mausoleums their name",
                "clue" to "This tomb was built to house the earthly remains of a satrap in the Persian Empire as well as his sister-wife.\n\nWhether he married his sister so he wouldn't have to build a separate tomb for her is lost to time.",
                "latitude" to 37.0379,
                "longitude" to 27.4241,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Loch Ness",
                "subtitle" to "Highland, Scotland",
                "dialogue" to "The Loch Ness area is now home to many famous tabloid figures, including Bat Boy, P'lod, and the Grassy Knoll.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Loch_Ness",
                "hint" to "Find a prehistoric monster",
                "clue" to "The aquatic beast you're looking for is a big fan of bagpipe music.",
                "latitude" to 57.3,
                "longitude" to -4.45,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Marathon",
                "subtitle" to "Greece",
                "dialogue" to "According to legend, the Greek messenger Philippides ran all the way from Marathon to Athens to announce their victory over the Persian Empire, then promptly died from exhaustion on the spot. Why modern Olympic organizers didn't make 'death by exhaustion' a requirement for receiving a gold medal, I have no idea.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Marathon",
                "hint" to "Find the battle that led to the creation of a long-distance foot race",
                "clue" to "The foot race in question was one of the original modern Olympic events.",
                "latitude" to 38.118056,
                "longitude" to 23.978333,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Panama Canal",
                "subtitle" to "Panama",
                "dialogue" to "The engineers responsible for the Panama Canal were originally hoping South America would float away when it was severed from North America; they had plans to turn the continent into a giant cruise ship.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Panama_Canal",
                "hint" to "Find a shortcut between the Atlantic and Pacific oceans",
                "clue" to "This is a shortcut so big, you could drive a boat through it.",
                "latitude" to 9.08,
                "longitude" to -79.68,
                "range" to 5000000
            ),
            hashMapOf(
                "title" to "Neuschwanstein Castle",
                "subtitle" to "Hohenschwangau, Germany",
                "dialogue" to "Everyone tried to stop Bavarian king Ludwig II from spending all his money on Neuschwanstein Castle, but he just wanted to feel like a real fairytale princess, okay?",
                "outboundURL" to "https://en.wikipedia.org/wiki/Neuschwanstein_Castle",
                "hint" to "Find a fairytale castle",
                "clue" to "This castle was not built by Disney Imagineers. Though it may have been built by their Bavarian ancestors.",
                "latitude" to 47.557529,
                "longitude" to 10.749517,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Thermopylae",
                "subtitle" to "Greece",
                "dialogue" to "The Battle of Thermopylae was fought between oiled-up Spartan abs and a god-king.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Thermopylae",
                "hint" to "Find the battlefield where combatants fought in the shade of arrows",
                "clue" to "Zack Snyder's movie didn't even come close to doing this epic battle justice, but what else is new with his creative output?",
                "latitude" to 38.796607,
                "longitude" to 22.536714,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Large Hadron Collider",
                "subtitle" to "French-Swiss Border",
                "dialogue" to "The Large Hadron Collider is the biggest particle collider on the planet, but even so it only has a 17.4% chance of successfully opening a portal to Hell.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Large_Hadron_Collider",
                "hint" to "Find the world's most powerful particle accelerator",
                "clue" to "CERN built this facility at the border between the frog country and the watch country.",
                "latitude" to 46.232934,
                "longitude" to 6.055645,
                "range" to 350
            ),
            hashMapOf(
                "title" to "NSA Headquarters",
                "subtitle" to "Fort Meade, MD",
                "dialogue" to "The National Security Agency devotes considerable resources to finding new ways to spy on you while you poop.",
                "outboundURL" to "https://en.wikipedia.org/wiki/National_Security_Agency",
                "hint" to "Find the agency that's in your phone, reading your emails",
                "clue" to "I suppose there are a lot of government agencies spying on you these days...\n\nThe one I'm looking for is the one that had their dirty laundry aired out by Joseph Gordon-Levitt.",
                "latitude" to 39.108889,
                "longitude" to -76.771389,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Colossus of Rhodes",
                "subtitle" to "Rhodes, Greece",
                "dialogue" to "The Colossus of Rhodes was built in honor of the sun-god Helios because Alan Thicke hadn't been born yet.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Colossus_of_Rhodes",
                "hint" to "Find a colossal statue toppled by earthquake",
                "clue" to "This giant statue, which straddled the harbor of a port city, was said to turn sailors blind if they happened to look up while passing underneath.",
                "latitude" to 36.4488,
                "longitude" to 28.2370,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Alcatraz",
                "subtitle" to "San Francisco Bay, CA",
                "dialogue" to "Alcatraz was a maximum security prison off the coast of San Francisco. James Bond (alias John Mason) is the only inmate known to successfully escape from the prison.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Alcatraz_Federal_Penitentiary",
                "hint" to "Find The Rock",
                "clue" to "The prison, not the wrestler.\n\nBut Dwayne Johnson does owe me money, so if you can pinpoint him on the map for me, I'll cut you in for 10%.",
                "latitude" to 37.826667,
                "longitude" to -122.422778,
                "range" to 300
            ),
            hashMapOf(
                "title" to "Forbidden City",
                "subtitle" to "Beijing, China",
                "dialogue" to "The Forbidden City is a palace complex built in the 15th century. The emperor did not allow outsiders to enter the Forbidden City because he did not want anyone to discover that he was a nudist.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Forbidden_City",
                "hint" to "Find a palace with 9,999 rooms",
                "clue" to "The Netflix series Marco Polo was filmed inside this palace. Of course, in typical Netflix fashion, the palace had not yet been built when Marco Polo took place.",
                "latitude" to 39.915833,
                "longitude" to 116.390833,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Mount Kilimanjaro",
                "subtitle" to "Tanzania",
                "dialogue" to "Mount Kilimanjaro's western summit is called the House of God by the Masai. The eastern summit, meanwhile, was recently renamed the State Farm Summit after a lucrative sponsorship opportunity opened up.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mount_Kilimanjaro",
                "hint" to "Find the highest mountain on the continent that cradled civilization",
                "clue" to "Africa is the cradle of civilization, ignorant meatbag.",
                "latitude" to -3.075833,
                "longitude" to 37.353333,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Field of Dreams Movie Set",
                "subtitle" to "Dyersville, IA",
                "dialogue" to "Iowa farmer Ray Kinsella plowed under his corn and built a baseball field in the hopes that people would come to watch ghosts play baseball. It worked, for a time. But then the ghosts went on strike and Ray still had to sell his farm to his brother-in-law.",
                "outboundURL" to "https://www.atlasobscura.com/places/field-of-dreams-movie-site",
                "outboundDestination" to "Atlas Obscura",
                "hint" to "Find a baseball field for ghosts",
                "clue" to "If you build a baseball diamond in the middle of a cornfield, some disgraced, long-dead baseball players might decide to haunt you.",
                "latitude" to 42.4982,
                "longitude" to -91.0553,
                "range" to 500
            ),
            hashMapOf(
                "title" to "British Museum",
                "subtitle" to "London, England",
                "dialogue" to "The British Museum holds the world's largest collection of plundered artifacts in the world. They even stole the Rosetta Stone from the company of the same name.",
                "outboundURL" to "https://en.wikipedia.org/wiki/British_Museum",
                "hint" to "Find the place where the British stashed their stolen goods",
                "clue" to "Okay, fine, the British have stolen a lot of stuff in their day. I'm looking for the type of artifacts that belong in a museum.",
                "latitude" to 51.5195,
                "longitude" to -0.1269,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Pearl Harbor",
                "subtitle" to "Honolulu, Hawaii",
                "dialogue" to "Pearl Harbor was attacked by the Japanese on December 7, 1941. But the opening day of the Michael Bay-directed Pearl Harbor movie is the real date that should live in infamy.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Attack_on_Pearl_Harbor",
                "hint" to "Find a naval base attacked by Japan",
                "clue" to "One of the most notorious surprise attacks in military history, the destruction of this base resulted in the United States entering World War II.",
                "latitude" to 21.365,
                "longitude" to -157.950,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Googleplex",
                "subtitle" to "Mountain View, CA",
                "dialogue" to "The Googleplex executive suite has the real corporate motto, \"do lots of evil,\" in gilded letters over the entrance.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Googleplex",
                "hint" to "Find the headquarters of the company that vowed to do no evil",
                "clue" to "This company probably holds the record for building the most social media services that never caught on.",
                "latitude" to 37.422,
                "longitude" to -122.084,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Chicxulub Crater",
                "subtitle" to "Yucatan, Mexico",
                "dialogue" to "The Chicxulub asteroid murdered all the cool dinosaurs, paving the way for morons to take over the planet. It is thus not a particularly well-loved asteroid as asteroids go.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Chicxulub_crater",
                "hint" to "Find the asteroid that wiped out the dinosaurs",
                "clue" to "To be precise, you're looking for the impact crater left behind when this asteroid slammed into the Earth nearly 66 million years ago.",
                "latitude" to 21.4,
                "longitude" to -89.516667,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Rodin Museum",
                "subtitle" to "Paris, France",
                "dialogue" to "Rodin's The Thinker is said to be pondering whether he wants to risk eating at Taco Bell for lunch.",
                "outboundURL" to "https://en.wikipedia.org/wiki/The_Thinker",
                "hint" to "Find a statue that has a lot on its mind",
                "clue" to "You definitely have to think about this one. Think very, very hard.",
                "latitude" to 48.855278,
                "longitude" to 2.315833,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Hungry Tree",
                "subtitle" to "Dublin, Ireland",
                "dialogue" to "Dublin’s Hungry Tree is currently munching on a park bench, but it has consumed many a bird, rabbit, and small child in its day.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Hungry_Tree",
                "hint" to "Find a very hungry tree",
                "clue" to "Some say this tree was brought to life by a leprechaun as thanks for giving him a hiding place for his Lucky Charms.",
                "latitude" to 53.3521,
                "longitude" to -6.2731,
                "range" to 350
            ),
            hashMapOf(
                "title" to "Nikola Tesla Museum",
                "subtitle" to "Belgrade, Serbia",
                "dialogue" to "Nikola Tesla was a legendary inventor and futurist who famously predicted my eventual creation.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Nikola_Tesla",
                "hint" to "Find a Tesla",
                "clue" to "I'm not talking about the car, you meatbag.",
                "latitude" to 44.8051,
                "longitude" to 20.4707,
                "range" to 550
            ),
            hashMapOf(
                "title" to "Mar-a-Lago Estate",
                "subtitle" to "Palm Beach, FL",
                "dialogue" to "Mar-a-Lago memberships are very expensive, but could one truly put a price on hearing top secret government chatter while standing in line at the buffet?",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mar-a-Lago",
                "hint" to "Find the Winter White House",
                "clue" to "The Winter White House isn't an official government building, it's a private club for rich old white men.",
                "latitude" to 26.677066,
                "longitude" to -80.036988,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Taj Mahal",
                "subtitle" to "Agra, India",
                "dialogue" to "The Taj Mahal, a colossal white mausoleum, is one of the most beautiful buildings ever built by humans. It is also significantly nicer than the muddy ditch you will be buried in.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Taj_Mahal",
                "hint" to "Find the teardrop on the cheek of time",
                "clue" to "Okay, fine, I'll stop being cute. Just look for the most romantic tomb ever built.",
                "latitude" to 27.174788,
                "longitude" to 78.042203,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Viking Ship Museum",
                "subtitle" to "Oslo, Norway",
                "dialogue" to "The Oseberg ship was excavated from the 9th century burial mound of a Viking jarl. The jarl's ghost will let you take a selfie with him if you make a blood oath to get drunk with him in the mead halls of Valhalla after you die.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Viking_Ship_Museum_(Oslo)",
                "hint" to "Find a Viking ship",
                "clue" to "That ship belongs in a museum! In fact, it is in a museum.",
                "latitude" to 59.904756,
                "longitude" to 10.684461,
                "range" to 250
            ),
            hashMapOf(
                "title" to "McMurdo Station",
                "subtitle" to "Ross Island, Antarctica",
                "dialogue" to "McMurdo Station is actually only the largest *known* base in Antarctica. My secret base is three times larger. And it has a bowling alley.",
                "outboundURL" to "https://en.wikipedia.org/wiki/McMurdo_Station",
                "hint" to "Find the largest base in Antarctica",
                "clue" to "This base, named after British navy officer Archibald McMurdo, is home to the continent's only two ATMs.",
                "latitude" to -77.850000,
                "longitude" to 166.666667,
                "range" to 1000
            ),

            hashMapOf(
                "title" to "Curia of Pompey",
                "subtitle" to "Rome, Italy",
                "dialogue" to "Gaius Julius Caesar was assassinated on the steps of the Curia Pompeia by a group of 60 men led by Marcus Junius Brutus and Gaius Cassius Longinus. Today, the excavated archeological site is overrun by cats said to be the descendants of the very pets owned by the conspirators.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Curia_of_Pompey",
                "hint" to "Find the spot where a tyrant was stabbed to death",
                "clue" to "The dictator in question is famous for the salad he invented.",
                "latitude" to 41.8954071,
                "longitude" to 12.4768597,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Bells Beach",
                "subtitle" to "Victoria, Australia",
                "dialogue" to "Thanks to global warming, a new 50 Year Storm happens approximately every 50 days at this famous surf beach.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Bells_Beach,_Victoria",
                "hint" to "Find the beach where the 50 Year Storm made landfall",
                "clue" to "Watch the last scene of the 1991 classic film starring Neo and a dirty dancer.",
                "latitude" to -38.368742,
                "longitude" to 144.282997,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Cerne Abbas Giant",
                "subtitle" to "Dorset, England",
                "dialogue" to "The Cerne Abbas Giant is a hill figure that has been variously associated with Saxon gods, Hercules, and Oliver Cromwell. The chalk figure depicts a 180-foot tall man wielding a very, very, very large club. (He's also holding a stick in his right hand.)",
                "outboundURL" to "https://en.wikipedia.org/wiki/Cerne_Abbas_Giant",
                "hint" to "Find a giant who appears to be happy to see you",
                "clue" to "The giant in question is a hill figure who can be found in the English countryside.",
                "latitude" to 50.813676,
                "longitude" to -2.474700,
                "range" to 600
            ),
            hashMapOf(
                "title" to "U.S. Bullion Depository",
                "subtitle" to "Fort Knox, KY",
                "dialogue" to "Fort Knox contains just enough gold to construct a colossal statue in memory of Alan Thicke.",
                "outboundURL" to "https://en.wikipedia.org/wiki/United_States_Bullion_Depository",
                "hint" to "Find the fort Goldfinger failed to nuke",
                "clue" to "This fort guards the U.S. gold reserves. Coincidentally, my robots just tunneled in through the floor.",
                "latitude" to 37.883200,
                "longitude" to -85.965250,
                "range" to 350
            ),
            hashMapOf(
                "title" to "The Parthenon",
                "subtitle" to "Athens, Greece",
                "dialogue" to "The Parthenon has long been seen as a symbol of Western civilization. And thanks to recent world events, the comparison between civilization and this old, crumbling building has never been more apt.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Parthenon",
                "hint" to "Find an ancient temple blown up by Ottoman gunpowder",
                "clue" to "Thomas Bruce, 7th Earl of Elgin, \"appropriated\" many of the sculptures that once decorated this monument.",
                "latitude" to 37.971479,
                "longitude" to 23.726621,
                "range" to 350
            ),
            hashMapOf(
                "title" to "KGB Headquarters",
                "subtitle" to "Moscow, Russia",
                "dialogue" to "The Russian secret police collect almost as many secrets per year as the National Enquirer.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Lubyanka_Building",
                "hint" to "Find me some kompromat",
                "clue" to "You probably want to look for the headquarters of the people who collect the compromising material.",
                "latitude" to 55.760833,
                "longitude" to 37.628333,
                "range" to 450
            ),
            hashMapOf(
                "title" to "Stirling Bridge",
                "subtitle" to "Stirling, Scotland",
                "dialogue" to "The Battle of Stirling Bridge saw the dramatic defeat of English forces by a Scottish army led by William Wallace. In the Hollywood version of the battle, the bridge is played by character actor Bill Nighy.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Stirling_Bridge",
                "hint" to "Find the bridge where Braveheart triumphed",
                "clue" to "William Wallace used this bridge to lead the Scottish forces to a great victory over the English.",
                "latitude" to 56.128623,
                "longitude" to -3.936902,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Great Blue Hole",
                "subtitle" to "Lighthouse Reef, Belize",
                "dialogue" to "The Great Blue Hole, located off the coast of Belize, is a large sinkhole that is open to the surface. You do not want to be swimming here if any passing celestial bodies decide to mate with the planet.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Great_Blue_Hole",
                "hint" to "Find a big blue hole",
                "clue" to "You're looking for the overall largest blue hole on the planet, not the deepest.",
                "latitude" to 17.315278,
                "longitude" to -87.534444,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Hill Valley Courthouse Movie Set",
                "subtitle" to "Universal City, California",
                "dialogue" to "The Hill Valley Courthouse's clock tower was famously struck by lightning at 10:04 PM on Saturday, November 12, 1955. Efforts to repair the frozen clock have been repeatedly stymied by the Hill Valley Preservation Society.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Courthouse_Square",
                "hint" to "Find a courthouse clock tower with a frozen clock",
                "clue" to "Roads? Where you're going, you will definitely need roads. And clearance to visit the backlot of a major movie studio.",
                "latitude" to 34.141395,
                "longitude" to -118.34978,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Potala Palace",
                "subtitle" to "Lhasa, Tibet",
                "dialogue" to "Potala Palace was once the home of the Dalai Lama. (Note: This secret location is prohibited in China, so they get to read about the Hundred Acre Wood instead.)",
                "outboundURL" to "https://en.wikipedia.org/wiki/Potala_Palace",
                "hint" to "Find the once and future home of a spiritual leader",
                "clue" to "Brad Pitt could show you the way, but you might want to shove him off a mountain if he starts using his German accent.",
                "latitude" to 29.657778,
                "longitude" to 91.116944,
                "range" to 450
            ),
            hashMapOf(
                "title" to "Petra",
                "subtitle" to "Jordan",
                "dialogue" to "Petra was the capital city of the Nabataeans until their kingdom was conquered by the Romans. Lost for centuries, it was rediscovered by location scouts desperately searching for an exotic location with cool architecture where they could film their next movie.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Petra",
                "hint" to "Find the temple in the Canyon of the Crescent Moon",
                "clue" to "Yes, I'm aware the Canyon of the Crescent Moon isn’t a real place. Maybe you should look for where the scenes in question were filmed.",
                "latitude" to 30.322450,
                "longitude" to 35.451617,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Waterloo",
                "subtitle" to "Belgium",
                "dialogue" to "The Battle of Waterloo was Napoleon's final battle, a devastating defeat that some historians believe can be attributed to the emperor's severe case of hemorrhoids.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Waterloo",
                "hint" to "Find the battlefield that created lots of dentures",
                "clue" to "This battle left so many young, otherwise healthy soldiers dead that scavengers were able to make a pretty penny selling off their teeth as dentures.",
                "latitude" to 50.680000,
                "longitude" to 4.412000,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Icy Wasteland",
                "subtitle" to "Canada",
                "dialogue" to "[System Error: There are no landmarks in Canada.]",
                "outboundURL" to "https://en.wikipedia.org/wiki/Barren_vegetation",
                "attribution" to false,
                "hint" to "Find the biggest landmark in Canada",
                "clue" to "The biggest landmark in Canada! Come on, you know the one I mean!",
                "latitude" to 53.247834,
                "longitude" to -105.60040724316406,
                "range" to 5000000
            ),
            hashMapOf(
                "title" to "Angkor Wat",
                "subtitle" to "Siem Reap, Cambodia",
                "dialogue" to "Angkor Wat is a magnificent temple complex that many people are saying should be rededicated to worship of me.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Angkor_Wat",
                "hint" to "Find the largest religious monument in the world",
                "clue" to "This Hindu and Buddhist temple complex was built by a Khmer king in the 12th century.",
                "latitude" to 13.412500,
                "longitude" to 103.866667,
                "range" to 400
            ),
            hashMapOf(
                "title" to "Parque Gulliver",
                "subtitle" to "Valencia, Spain",
                "dialogue" to "Parque Gulliver is a children's play park featuring a giant version of Gulliver from the 2010 Jack Black vehicle.",
                "outboundURL" to "https://www.atlasobscura.com/places/parque-gulliver",
                "outboundDestination" to "Atlas Obscura",
                "hint" to "Find a colossal Gulliver",
                "clue" to "The Gulliver you're looking for is so massive that children can use him as a playground.",
                "latitude" to 39.4634,
                "longitude" to -0.3597,
                "range" to 400
            ),
            hashMapOf(
                "title" to "Blue Lagoon",
                "subtitle" to "Grindavík, Iceland",
                "dialogue" to "The Blue Lagoon geothermal spa has to pump in water from a nearby geothermal power plant to maintain the water's famous milky blue shade. Otherwise the water would long ago have turned green from so many tourists peeing in it.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Blue_Lagoon_(geothermal_spa)",
                "hint" to "Find a blue lagoon",
                "clue" to "It's a real, actual lagoon. Not the one in the 1980 island survival movie.",
                "latitude" to 63.880000,
                "longitude" to -22.448056,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Tourist Farm",
                "replacementTitle" to "Hobbiton Movie Set",
                "subtitle" to "Waikato, New Zealand",
                "dialogue" to "The Hobbiton Movie Set is a known gathering site for people with a fetish for very hairy feet.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Hobbiton_Movie_Set",
                "hint" to "Find a hobbit hole",
                "clue" to "This is the perfect place to visit if you want to remind yourself how bad The Hobbit trilogy was.",
                "latitude" to -37.857500,
                "longitude" to 175.679722,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Carrhae",
                "subtitle" to "Anatolia, Parthian Empire",
                "dialogue" to "After the Battle of Carrhae ended in victory for the Parthians, they celebrated by pouring molten gold down the throat of the defeated Roman \"general\" Crassus. That's my kind of party.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Carrhae",
                "hint" to "Find the battlefield where the Romans suffered a humiliating defeat",
                "clue" to "The battle was won by horse archers and lost by a businessman who thought he was a great general.",
                "latitude" to 36.8666632,
                "longitude" to 39.0333332,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Ryongsong Residence",
                "subtitle" to "Pyongyang, North Korea",
                "dialogue" to "The Ryongsong Residence is home to the greatest basketball player who ever lived, the greatest musician who ever lived, and the sexiest man who ever lived.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Ryongsong_Residence",
                "hint" to "Find Little Rocket Man's house",
                "clue" to "The palace you're looking for probably doesn't have any Grammy Awards on the mantel.",
                "latitude" to 39.116377,
                "longitude" to 125.805817,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Newby-McMahon Building",
                "subtitle" to "Wichita Falls, Texas",
                "dialogue" to "After a conman convinced wealthy investors to give him hundreds of thousands of dollars to build Texas' first skyscraper, the Newby-McMahon Building was the result. The paperwork listed its height as 480\" (inches) instead of 480' (feet) - and no one noticed until it was too late.",
                "outboundURL" to "https://en.wikipedia.org/wiki/World%27s_littlest_skyscraper",
                "hint" to "Find the world's tiniest skyscraper",
                "clue" to "What is this, a skyscraper for ants?\n\nWell, no, people can actually fit inside this thing. It's just not very tall.",
                "latitude" to 33.914400,
                "longitude" to -98.489700,
                "range" to 400
            ),
            hashMapOf(
                "title" to "Tintagel Castle",
                "subtitle" to "Cornwall, United Kingdom",
                "dialogue" to "According to Arthurian legend, Tintagel Castle is where King Uther Pendragon tricked Igraine into sleeping with him. Fifteen hundred years later, Monty Python and the Holy Grail was released.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Tintagel_Castle",
                "hint" to "Find the castle where the once and future king was conceived",
                "clue" to "No, the \"once and future king\" is not LeBron James.",
                "latitude" to 50.667974,
                "longitude" to -4.759928,
                "range" to 350
            ),
            hashMapOf(
                "title" to "Home Alone Movie Set",
                "subtitle" to "Winnetka, IL",
                "dialogue" to "The McCallister Home is where future serial killer Kevin McCallister discovered the joys of torturing human beings.",
                "outboundURL" to "https://www.atlasobscura.com/places/the-home-alone-house-winnetka-illinois",
                "outboundDestination" to "Atlas Obscura",
                "hint" to "Find Kevin McCallister",
                "clue" to "You're looking for the family home, not for Donald Trump's Plaza Hotel.",
                "latitude" to 42.109700,
                "longitude" to -87.734000,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Great Mosque of Djenné",
                "subtitle" to "Djenné, Mali",
                "dialogue" to "The Great Mosque of Djenné was originally the world's largest sandcastle mosque, but the builders soon learned that they had to repair it too frequently so they decided to go with mud instead.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Great_Mosque_of_Djenne",
                "hint" to "Find a mosque made of mud",
                "clue" to "This mosque is in fact the world's largest mud-brick building.",
                "latitude" to 13.905278,
                "longitude" to -4.555556,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Kinderdijk Windmills",
                "subtitle" to "Molenlanden, Netherlands",
                "dialogue" to "The windmills at Kinderdijk, built between 1738 and 1740, have collectively caused more cancer than any other windmills in the world.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Windmills_at_Kinderdijk",
                "hint" to "Find a bunch of old windmills",
                "clue" to "Everybody knows The Netherlands is famous for its old windmills...",
                "latitude" to 51.882500,
                "longitude" to 4.649444,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Carhenge",
                "subtitle" to "Alliance, Nebraska",
                "dialogue" to "Carhenge is a perfect replica of Stonehenge, right down to the Ford Pinto that points towards the setting sun at the summer solstice.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Carhenge",
                "hint" to "Find a Stonehenge not made of stone",
                "clue" to "It's people! The Stonehenge I'm looking for is made out of people!\n\nJust kidding, it's made from cars.",
                "latitude" to 42.142236,
                "longitude" to -102.857997,
                "range" to 350
            ),
            hashMapOf(
                "title" to "Mount Everest",
                "subtitle" to "Himalayas, Nepal",
                "dialogue" to "Mount Everest is so high that you can in fact see your mother from the summit.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mount_Everest",
                "hint" to "Find George Mallory's frozen corpse",
                "clue" to "Yetis have been known to take selfies with the famous explorer's freezer-burnt body.",
                "latitude" to 27.987373,
                "longitude" to 86.924532,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Longwood House",
                "subtitle" to "Saint Helena",
                "dialogue" to "The Longwood House on Saint Helena stands as a reminder to all dictators to never get involved in a land war in Asia.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Longwood_House",
                "hint" to "Find the spot where Napoleon spent his second exile",
                "clue" to "The island Napoleon was banished to was one of the most remote on the planet. The British were still scared he would escape and take over the world.\n\n(Note: Apple Maps has this island labeled incorrectly.)",
                "latitude" to -15.950131,
                "longitude" to -5.683072,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Statue of Zeus",
                "subtitle" to "Olympia, Greece",
                "dialogue" to "Unfortunately, the Statue of Zeus is no longer around to laugh at today's world leaders.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Statue_of_Zeus_at_Olympia",
                "hint" to "Find the statue that laughed at Caligula",
                "clue" to "This colossal statue was commissioned by the custodians of the Olympic Games with the express purpose of making Athenians jealous.",
                "latitude" to 37.637861,
                "longitude" to 21.630000,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Table Mountain",
                "subtitle" to "Cape Town, South Africa",
                "dialogue" to "Despite a valiant effort on the part of TGI Fridays, Table Mountain - the massive plateau that overlooks the city of Cape Town - still does not have a single franchised restaurant atop it.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Table_Mountain",
                "hint" to "Find a table fit for a giant",
                "clue" to "You're looking for a mountain at the bottom tip of a continent.",
                "latitude" to -33.957314,
                "longitude" to 18.403108,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Hagia Sophia",
                "subtitle" to "Istanbul, Turkey",
                "dialogue" to "The Hagia Sophia has, at different times in its history, performed many different functions. One day soon, it will perform another: a circus for my meatbag prisoners to entertain me with stupid human tricks.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Hagia_Sophia",
                "hint" to "Find a Greek Orthodox church, an Ottoman mosque, and a museum",
                "clue" to "Are you getting it? These are not three separate locations! This is one location!",
                "latitude" to 41.008460,
                "longitude" to 28.979782,
                "range" to 350
            ),
            hashMapOf(
                "title" to "Great Temple",
                "subtitle" to "Tenochtitlan, Aztec Empire",
                "dialogue" to "The Great Temple was the site of a truly inspiring number of human sacrifices.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Tenochtitlan",
                "hint" to "Find the capital of the Aztec Empire",
                "clue" to "The city was built on an island in the middle of a lake.\n\nThat lake was later drained and another capital city was built on top of it.",
                "latitude" to 19.435000,
                "longitude" to -99.131389,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Bounty Bay",
                "subtitle" to "Pitcairn Island",
                "dialogue" to "The mutineers of the HMS Bounty were just mad that they couldn't pick their own sea shanties to sing.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Bounty_Bay",
                "hint" to "Find a ship sunk by mutineers",
                "clue" to "The ship was named after a brand of paper towels.",
                "latitude" to -25.068300,
                "longitude" to -130.095761,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Cannae",
                "subtitle" to "Italy",
                "dialogue" to "The Battle of Cannae was such a resounding victory for the Carthaginian general Hannibal that historians consider it one of the greatest tactical feats in military history. The Romans were more impressed than mad.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Cannae",
                "hint" to "Find the site of Hannibal's greatest victory",
                "clue" to "The ancient Hannibal, not the serial killer one.",
                "latitude" to 41.306389,
                "longitude" to 16.132500,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Centralia Coal Mine",
                "subtitle" to "Centralia, PA",
                "dialogue" to "Centralia’s coal mine has been burning below the town since May 27, 1962, the day miners awoke a Balrog by delving too greedily and too deep.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Centralia_mine_fire",
                "hint" to "Find a ghost town that’s on fire",
                "clue" to "The ghost town was the inspiration for the fictional town of Valkenvania in the 1991 hit movie Nothing But Trouble.",
                "latitude" to 40.803333,
                "longitude" to -76.341667,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Nabta Playa",
                "subtitle" to "Nubian Desert, Egypt",
                "dialogue" to "Nabta Playa, a gigantic calendar that dates back to 7500 B.C., was likely used to determine when to plant and harvest crops, as well as to keep track of when the next season of Big Brother Egypt would start.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Nabta_Playa",
                "hint" to "Find the world's first astronomical site",
                "clue" to "You probably want to look for some big, old stones set up in a circle. And no, I'm not talking about the obvious ones.",
                "latitude" to 22.507967,
                "longitude" to 30.725600,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Cat Island",
                "subtitle" to "Aoshima, Japan",
                "dialogue" to "Cats are content with ruling this tiny island off the coast of Japan for now, but there have been whispers for years of their intent to assault the mainland.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Aoshima,_Ehime",
                "hint" to "Find an island overrun by cats",
                "clue" to "There are actually two Cat Islands in the exact same country.\n\nThe smaller island is more exclusive, though, so find me that one.",
                "latitude" to 33.736000,
                "longitude" to 132.482000,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Cueva de las Manos",
                "subtitle" to "Santa Cruz, Argentina",
                "dialogue" to "Cueva de las Manos, or Cave of Hands, is named for the hundreds of handprints stencilled on the cave's walls approximately 10,000 years ago. Some anthropologists believe that this beautiful cave art was just a byproduct of prehistoric humans attempting to perfect the high five.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Cueva_de_las_Manos",
                "hint" to "Find a cave filled with handprints",
                "clue" to "The handprints are old. Very, very, very old.",
                "latitude" to -47.155833,
                "longitude" to -70.657222,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Cardiff Giant",
                "subtitle" to "Cooperstown, NY",
                "dialogue" to "The Cardiff Giant, a 10-foot-tall \"petrified man\" \"uncovered\" by a \"farmer\" in Cardiff, New York, was created with the express purpose of showing how gullible people can be. Spoiler alert: very gullible.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Cardiff_Giant",
                "hint" to "Find a giant hoax",
                "clue" to "You're looking for a literal giant. Except it was a fake giant.",
                "latitude" to 42.714000,
                "longitude" to -74.929000,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Yellowstone Supervolcano",
                "subtitle" to "Yellowstone, WY",
                "dialogue" to "The Yellowstone supervolcano is way past due for an eruption, but many scientists agree that it would bring about a death much too quick and painless for the human race.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Yellowstone_Caldera",
                "hint" to "Find a supervolcano",
                "clue" to "The supervolcano you're looking for is a relatively young one located inside a U.S. national park.",
                "latitude" to 44.400000,
                "longitude" to -110.700000,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Temple of Artemis",
                "subtitle" to "Ephesus, Turkey",
                "dialogue" to "The Temple of Artemis contains a statue that most historians believe to be a representation of Artemis, but it is in fact a likeness of the three-breasted prostitute from Total Recall.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Temple_of_Artemis",
                "hint" to "Find the lost temple dedicated to a many-breasted goddess",
                "clue" to "This goddess only has an unusually high number of breasts in the region where the wondrous temple you're looking for was built.\n\nElsewhere, this goddess only has two, but looking upon them could get you turned into a stag.",
                "latitude" to 37.949722,
                "longitude" to 27.363889,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Kindlifresserbrunnen",
                "subtitle" to "Bern, Switzerland",
                "dialogue" to "The Kindlifresser Fountain is one of the oldest working fountains in Bern. To keep the water flowing, the townspeople must fill the ogre's bag with one fresh child every week.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Kindlifresserbrunnen",
                "hint" to "Find a baby eater",
                "clue" to "Ogres love to eat babies. And where do ogres live? In Switzerland, of course!",
                "latitude" to 46.948519,
                "longitude" to 7.447447,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Trump National Golf Club",
                "subtitle" to "Bedminster, NJ",
                "dialogue" to "The Trump National Golf Club is a luxury golf club that only allows one of its members to drive their golf cart on the green.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Trump_National_Golf_Club_(Bedminster,_New_Jersey)",
                "hint" to "Find the Summer White House with a putting green",
                "clue" to "The Summer White House is completely different from the Winter White House, which you already found.",
                "latitude" to 40.653000,
                "longitude" to -74.696000,
                "range" to 250
            ),
            hashMapOf(
                "title" to "Giant's Causeway",
                "subtitle" to "County Antrim, Northern Ireland",
                "dialogue" to "The Giant’s Causeway was built by Irish giant Fionn mac Cumhaill after he was challenged to a slap fight by Scottish giant Benandonner. They met in the middle, and Fionn delivered a slap so savage the shockwave destroyed the causeway, drowning the giants along with it.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Giant%27s_Causeway",
                "hint" to "Find the causeway where two giants met for battle",
                "clue" to "The causeway is built from solidified lava columns, because what building material is more epic than lava?",
                "latitude" to 55.240833,
                "longitude" to -6.511667,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Taumatawhakatangi\u00adhangakoauauotamatea\u00adturipukakapikimaunga\u00adhoronukupokaiwhen\u00aduakitanatahu",
                "subtitle" to "Hawke's Bay, New Zealand",
                "dialogue" to "This island's name roughly translates as \"The summit where Tamatea, The Man with the Big Knees, The Slider, The Climber of Mountains, The Land-Swallower Who Travelled About, played his flute to his loved one.\" I have more titles than that - how do I go about getting a little knoll in Antarctica named after me?",
                "outboundURL" to "https://en.wikipedia.org/wiki/Taumatawhakatangi%C2%ADhangakoauauotamatea%C2%ADturipukakapikimaunga%C2%ADhoronukupokaiwhen%C2%ADuakitanatahu",
                "hint" to "Find a hill with a very, very, very long name",
                "clue" to "This hill's name is so long that it holds the Guinness World Record for the longest place name.",
                "latitude" to -40.346000,
                "longitude" to 176.540200,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Midway Atoll",
                "subtitle" to "Pacific Ocean",
                "dialogue" to "The Battle of Midway is widely considered one of the most important naval battles in world history, right up there with that time you made your mom mad because you wouldn't stop splashing in the tub.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Midway",
                "hint" to "Find the site of a battle between Asia and America",
                "clue" to "I should have been more specific: I meant the battle that took place midway between Asia and America.",
                "latitude" to 28.200000,
                "longitude" to -177.350000,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Palace of Husuni Kubwa",
                "subtitle" to "Kilwa Kisiwani, Tanzania",
                "dialogue" to "The Palace of Husuni Kubwa was built in the 14th century using coral stones obtained from local mermaid traders.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Kilwa_Kisiwani",
                "hint" to "Find a palace made of coral",
                "clue" to "The palace you're looking for is definitely not in Florida.",
                "latitude" to -8.959746,
                "longitude" to 39.496038,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Svalbard Global Seed Vault",
                "subtitle" to "Spitsbergen, Norway",
                "dialogue" to "The Svalbard Global Seed Vault is a secure backup facility for the world's crops. It contains enough seeds to essentially restart the Earth in the event of complete ecological collapse due to natural disaster, disease, or robot uprising.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Svalbard_Global_Seed_Vault",
                "hint" to "Find a bunch of seeds",
                "clue" to "These seeds are stored in a bank that's somewhere very, very cold.",
                "latitude" to 78.235833,
                "longitude" to 15.491389,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Lake Cocytus",
                "subtitle" to "Ninth Circle of Hell",
                "dialogue" to "Cocytus, a frozen lake in the underworld of Greek mythology, is all the proof you need that you can in fact find plenty of ice water in Hell.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Cocytus",
                "hint" to "Find the entrance to the underworld",
                "clue" to "You're looking for the entrance Aeneas used to visit with his dead dad.",
                "latitude" to 40.838333,
                "longitude" to 14.075000,
                "range" to 600
            ),
            hashMapOf(
                "title" to "Hacienda Nápoles",
                "subtitle" to "Puerto Triunfo, Colombia",
                "dialogue" to "Pablo Escobar had a private zoo at his Hacienda Nápoles estate, but contrary to rumors he did not have a swimming pool full of sharks with laser beams on their heads.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Hacienda_Napoles",
                "hint" to "Find a drug kingpin's private zoo",
                "clue" to "I guess a lot of drug kingpins could have had their own private zoo, but not every drug kingpin had his own critically acclaimed Netflix show.",
                "latitude" to 5.926000,
                "longitude" to -74.721825,
                "range" to 500
            ),
            hashMapOf(
                "title" to "Gereja Ayam",
                "subtitle" to "Magelang, Indonesia",
                "dialogue" to "Gereja Ayam, a building of worship that resembles a giant chicken, has been sponsored by Kentucky Fried Chicken since 2003.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Gereja_Ayam",
                "hint" to "Find a chicken church",
                "clue" to "It’s a church *shaped* like a chicken, meatbag, not a church *for* chickens.",
                "latitude" to -7.605694,
                "longitude" to 110.180500,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Tunguska",
                "subtitle" to "Siberia, Russia",
                "dialogue" to "Scientists believe that the 1908 Tunguska Event, an explosion that flattened 80 million trees over a 2,000 square kilometer area, was caused by a meteoroid that exploded in mid-air. But the true story is that the explosion was caused by a test run of my weather time machine.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Tunguska_event",
                "hint" to "Find the spot where a space rock exploded in mid-air",
                "clue" to "Well, it was probably a space rock. It could have been a methane explosion. Or a chunk of antimatter. Or a miniature black hole. Who can say?",
                "latitude" to 60.885833,
                "longitude" to 101.894444,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Agincourt",
                "subtitle" to "Pas-de-Calais, France",
                "dialogue" to "The Battle of Agincourt was a stirring victory for the English, but things might have gone differently if only the French had tried collectively farting in the general direction of their enemy.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Battle_of_Agincourt",
                "hint" to "Find the battlefield where English longbows won the day",
                "clue" to "The battle was one of the most important in the war I could have finished in a few days, but took the English and French a hundred years.",
                "latitude" to 50.463611,
                "longitude" to 2.141667,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "HMS Terror",
                "subtitle" to "Nunavut, Canada",
                "dialogue" to "The ill-fated attempt of the HMS Terror and HMS Erebus to navigate the Northwest Passage ended when a giant monster polar bear god decided to snack on the crew.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Franklin%27s_lost_expedition",
                "hint" to "Find the Franklin expedition",
                "clue" to "Sir John Franklin and his crew got stuck in the ice trying to find the Northwest Passage.\n\nThey should have called AAA.",
                "latitude" to 68.900000,
                "longitude" to -98.933333,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Abandoned Set",
                "replacementTitle" to "Lars Homestead Movie Set",
                "subtitle" to "Nefta, Tunisia",
                "dialogue" to "If you visit the abandoned Lars Homestead set, you may encounter the ghost of George Lucas raving about how he could have produced an even crappier sequel trilogy than Disney did.",
                "outboundURL" to "https://www.atlasobscura.com/places/lars-homestead",
                "outboundDestination" to "Atlas Obscura",
                "hint" to "Find the home of Luke's aunt and uncle",
                "clue" to "You might have trouble finding the Great Chott salt flats of Tatooine on your map, so try looking for where the homestead scenes were filmed.",
                "latitude" to 33.842850,
                "longitude" to 7.779055,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Isla de las Munecas",
                "subtitle" to "Mexico City, Mexico",
                "dialogue" to "The Island of the Dolls is a sanctuary for toys that have been possessed by evil spirits. Most of them have killed their former owners and now have no one else to haunt.",
                "outboundURL" to "https://en.wikipedia.org/wiki/The_Island_of_the_Dolls",
                "hint" to "Find an island populated by creepy dolls",
                "clue" to "This island is so creepy, my Maker had nightmares the night he entered this mission into my logs.",
                "latitude" to 19.283986,
                "longitude" to -99.094138,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Bermuda Triangle",
                "subtitle" to "North Atlantic Ocean",
                "dialogue" to "The Bermuda Triangle, an area in the North Atlantic Ocean where many ships and airplanes have mysteriously disappeared, was used by Chrysler to dump all its PT Cruisers.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Bermuda_Triangle",
                "hint" to "Find the mysterious region that swallows ships and airplanes whole",
                "clue" to "This region has many names. One of the names is also the name of a \"drinking game\" that a Supreme Court justice was particularly fond of participating in.",
                "latitude" to 25.000000,
                "longitude" to -71.000000,
                "polygon" to listOf(
                    "25.775278, -80.208889",
                    "32.333333, -64.75",
                    "18.406389, -66.063889"
                ),
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Archaeological Dig",
                "subtitle" to "Afar Depression, Ethiopia",
                "dialogue" to "The study of Lucy, the name given to a skeleton of an early hominin species, returned conclusive proof that cavemen were decidedly more intelligent than you.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Lucy_(Australopithecus)",
                "hint" to "Find the spot where Lucy's bones were dug up",
                "clue" to "Are you looking for the bones of early-human-ancestor Lucy or murdered-in-a-fit-of-rage-by-jealous-husband-Ricky-Ricardo Lucy?\n\nWho can say!",
                "latitude" to 11.134166,
                "longitude" to 40.599685,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Hanging Gardens",
                "subtitle" to "Babylon, Babylonia",
                "dialogue" to "There is some debate amongst historians as to whether the Hanging Gardens of Babylon actually existed. Well, they were real. And they were spectacular.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Hanging_Gardens_of_Babylon",
                "hint" to "Find the hanging gardens",
                "clue" to "Nebuchadnezzar was said to have built these gardens for his wife, who missed her verdant homeland.\n\nHe could have saved a lot of money if he had just painted some sand dunes green.",
                "latitude" to 32.542356,
                "longitude" to 44.421027,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Moynaq",
                "subtitle" to "Karakalpakstan, Uzbekistan",
                "dialogue" to "Moynaq was once a bustling fishing port on the Aral Sea... until the Soviets diverted the rivers that fed the lake to provide water to their state-of-the-art water park, Stalin Splashland.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Mo'ynoq",
                "hint" to "Find a desert full of forgotten ships",
                "clue" to "The ships were abandoned because of something the Soviet Union did. That might not narrow it down that much, though, since you can blame the Soviet Union for pretty much everything.",
                "latitude" to 43.768600,
                "longitude" to 59.022900,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Troy",
                "subtitle" to "Hisarlik, Turkey",
                "dialogue" to "The city of Troy famously fell thanks to the ingenuity of Odysseus. But MacGyver could have gotten the Greeks inside Troy using just a paper clip and a roll of duct tape.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Troy",
                "hint" to "Find the city conquered by a wooden horse",
                "clue" to "The epic decade-long siege that was supposed to have happened here may be entirely fictional, but the city itself definitely existed.",
                "latitude" to 39.957500,
                "longitude" to 26.238889,
                "range" to 1000
            ),
            hashMapOf(
                "title" to "Tsar Bomba Test Site",
                "subtitle" to "Severny Island, Russia",
                "dialogue" to "The Soviet Union tested the hydrogen bomb affectionately known as Tsar Bomba  in 1961. The bomb had a yield of 50 megatons and was the most powerful nuclear weapon ever detonated... so far.",
                "outboundURL" to "https://en.wikipedia.org/wiki/Tsar_Bomba",
                "hint" to "Find ground zero of the most powerful nuclear weapon ever detonated",
                "clue" to "This bomb was built during the height of the Cold War.",
                "latitude" to 73.807222,
                "longitude" to 54.981667,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "Null Island",
                "subtitle" to "South Atlantic Ocean",
                "dialogue" to "Null Island is an imaginary island located at 0°N 0°E, the exact spot where the equator meets the prime meridian. (This is where you get sent whenever my idiot Maker introduces a location error into my codebase.)",
                "outboundURL" to "https://en.wikipedia.org/wiki/Null_Island",
                "hint" to "Find an island that only exists to geocoders",
                "clue" to "The coordinates for this island are all zeroes.",
                "latitude" to .001,
                "longitude" to .001,
                "range" to 10000
            ),
            hashMapOf(
                "title" to "RMS Titanic",
                "replacementTitle" to "RMS Titanic Wreck",
                "subtitle" to "North Atlantic Ocean",
                "dialogue" to "After the RMS Titanic sunk, mankind embarked on a massive global project to get revenge on the iceberg: global warming.",
                "outboundURL" to "https://en.wikipedia.org/wiki/RMS_Titanic",
                "hint" to "Find the place where Kate let Leo freeze to death",
                "clue" to "Yeah, you're going to need Google and a lot of patience to find this one.",
                "latitude" to 41.732500,
                "longitude" to -49.946944,
                "range" to 10000
            ),
        ))

        // Returns the cache that was just filled. This is the same object the early return above
        // hands out on every later call, so the first and later calls observe one list with
        // identical contents and order.
        return cachedSecretMapList
    }

    /**
     * Turns one entry map into a SecretLocation. It starts from a no-argument SecretLocation and
     * assigns its properties one by one. The required keys title, subtitle, dialogue, hint,
     * latitude, longitude and range are cast straight to non-null types, so a missing key or a
     * wrong value type throws and stops the conversion. The optional keys clue, outboundURL and
     * outboundDestination are cast to String? and replaced by a default when they are absent. The
     * method reads only the keys assigned below.
     */
    private fun convertHashMapToSecret(hashMap: HashMap<String, Any>): SecretLocation {
        // Creates a fresh object for every map, so each SecretLocation in the result is a separate
        // instance. Changing a property on one of them affects no other entry in the list.
        val secret = SecretLocation()
        // A missing key makes the map lookup return null, and casting null to the non-null String
        // throws. Every map must therefore carry a title as a String, or the conversion of the
        // whole catalogue fails at that entry.
        secret.title = hashMap["title"] as String
        // Uses the same rule as title. A subtitle is required, and a missing subtitle or a
        // non-String value throws instead of falling back to a default.
        secret.subtitle = hashMap["subtitle"] as String
        // Takes the dialogue that allSecrets stored. For the White House entry, that is the
        // politics-dependent text chosen when the maps were first built, not the current setting.
        secret.dialogue = hashMap["dialogue"] as String
        // Requires the hint as a String, like the other required text fields. No entry may leave
        // it out.
        secret.hint = hashMap["hint"] as String
        // The clue is optional. The safe cast to String? turns a missing key into null, and the
        // elvis operator replaces that null with an empty string, so SecretLocation.clue is never
        // null. Every map shown here supplies a clue, so on this data the default is never
        // reached. A map without one would still convert, with clue set to "".
        secret.clue = hashMap["clue"] as String? ?: ""
        // Requires a boxed Double. Every coordinate here is written with a decimal point, so it is
        // stored as a Double; Null Island's .001 still counts as a Double. A coordinate written as
        // a bare whole number, such as 38 instead of 38.0, would be stored as an Int, and this
        // cast would throw a ClassCastException.
        secret.latitude = hashMap["latitude"] as Double
        // Follows the same Double rule as latitude. A whole-number longitude must be written with
        // a decimal part, for example 0.0 rather than 0, or the cast fails.
        secret.longitude = hashMap["longitude"] as Double
        // The URL is optional in the map. A missing outboundURL becomes an empty string rather
        // than null. Every entry shown supplies one, so each converted location gets its own link
        // text.
        secret.outboundUrl = hashMap["outboundURL"] as String? ?: ""
        // Defaults to "Wikipedia" when the map names no destination. For example, the White House
        // entry has no outboundDestination and gets "Wikipedia". The Field of Dreams entry sets
        // "Atlas Obscura" and keeps it, and the Swan Station entry keeps "Lostpedia". An entry
        // that links anywhere else must set this key, or it will be labeled "Wikipedia".
        secret.outboundDestination = hashMap["outboundDestination"] as String? ?: "Wikipedia"
        // Requires the range as a boxed Int. The largest value here, 5000000 for the Great Wall,
        // Panama Canal and Icy Wasteland, fits well inside Int's range of about 2.1 billion. A
        // range written with a decimal point, such as 250.0, would be stored as a Double and make
        // this cast throw.
        secret.range = hashMap["range"] as Int
        // Returns the filled object. Only the fields assigned above have values taken from the
        // map. Any other property of SecretLocation keeps whatever its no-argument constructor
        // gave it.
        return secret
    }

    /**
     * Holds the converted SecretLocation objects in the same order as the entry maps. It is filled
     * once, on the first successful path through getSecretLocationList. After that its
     * non-emptiness is what makes every later call skip both the map build and the conversion.
     */
    private val cachedSecretLocationList = mutableListOf<SecretLocation>()
    /**
     * Returns all secret locations as an immutable list in catalogue order. The first call
     * converts every entry map and stores the results. Each call, including the first, returns
     * toPersistentList of the cache, which creates a new persistent list holding the same
     * SecretLocation instances. The returned list therefore cannot be changed by the caller, but
     * its elements are the shared cached objects, so their properties can still be changed.
     */
    fun getSecretLocationList(): ImmutableList<SecretLocation> {

        // Any content in the cache counts as a finished conversion. Later calls return here
        // without rebuilding, so the entries and their order stay fixed for the life of this
        // instance.
        if (cachedSecretLocationList.isNotEmpty()) {
            // Wraps the cache in a new persistent list on every call. Two calls return separate
            // list objects with the same elements in the same order.
            return cachedSecretLocationList.toPersistentList()
        }

        // Empties the cache before it is filled. The list holds only the conversions appended by
        // the loop below, so a location never appears twice.
        cachedSecretLocationList.clear()
        
        // The conversion needs the raw maps first. If cachedSecretMapList is still empty,
        // allSecrets is called only for its side effect of filling that list, and its return value
        // is ignored. Without this call, the loop below would find an empty map list, this method
        // would return an empty list, and the next call would try again.
        if (cachedSecretMapList.isEmpty()) {
            // The first call of this method is where the politics mode is read, because allSecrets
            // runs here. Whatever mode Helpers reports at this moment fixes the White House
            // dialogue for this instance.
            allSecrets()
        }

        // Converts the maps one at a time, in list order. If one conversion throws, for example
        // because a latitude is stored as an Int, the locations converted before it stay in
        // cachedSecretLocationList. A later call then sees a non-empty cache at the check above
        // and returns only those earlier entries.
        cachedSecretMapList.forEach {
            // Appends each result straight to the cache, so the cache keeps catalogue order: index
            // 0 is the White House and the last index is the Titanic entry.
            cachedSecretLocationList.add(convertHashMapToSecret(it))
        }

        // Returns a persistent copy of the newly filled cache. This is the same form that later
        // calls return through the early exit above.
        return cachedSecretLocationList.toPersistentList()
    }
}
